/*
 * Callback passing one ProblemFlagBean, with no position or list attached.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.ProblemFlagBean;

public interface OnSelectProblemListener {
    void onSelectProblem(ProblemFlagBean problemFlagBean);
}

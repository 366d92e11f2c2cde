/*
 * Delivers selections as a Map from Integer key to ProblemFlagBean, plus a per-click callback with
 * position.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.ProblemFlagBean;

import java.util.Map;

/**
 * @Description: 选中签名监听
 **/
public interface OnSelectSignListener {
    void onSelectSign(Map<Integer, ProblemFlagBean> map);

    void onClickSelect(int position, ProblemFlagBean bean);
}

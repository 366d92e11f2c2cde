/*
 * Callbacks for one PersonBookBean at an index, or a whole List of them.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.info.PersonBookBean;

import java.util.List;

public interface OnSelectPersonListener {
    void onSelectPerson(int i, PersonBookBean personBookBean);
    void onSelectedPerson(List<PersonBookBean> list);

}

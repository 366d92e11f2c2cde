/*
 * Carries RolesInfo despite person-style method names: single item with index, or List.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.bean.info.RolesInfo;

import java.util.List;

public interface OnSelectRoleListener {
    void onSelectPerson(int i, RolesInfo info);
    void onSelectedPerson(List<RolesInfo> list);
}

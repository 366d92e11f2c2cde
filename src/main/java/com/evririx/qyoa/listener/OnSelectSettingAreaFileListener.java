/*
 * Generic callbacks for one T at a position, or a List already chosen.
 */
package com.evririx.qyoa.listener;

import java.util.List;

public interface OnSelectSettingAreaFileListener<T> {
    void onSelectSettingFile(int position, T bean);
    void onAlreadySelectSettingFile(List<T> list);
}

/*
 * Item-click callback with a boolean flag, plus a drag callback receiving a ViewHolder.
 */
package com.evririx.qyoa.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnExternalListener {
    void onItemClick(int position,boolean flag);
    void onDrag(int position,RecyclerView.ViewHolder holder);
}

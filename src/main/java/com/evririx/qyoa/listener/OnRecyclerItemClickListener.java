/*
 * Click callback passing only an untyped Object, with no position.
 */
package com.evririx.qyoa.listener;

public interface OnRecyclerItemClickListener {
    void onRecyclerItemClick(Object object);
}

/*
 * Generic callbacks taking an int index with a T, or two int indices.
 */
package com.evririx.qyoa.listener;

public interface OnDeleteSelectPersonListener<T> {
    void onCompileNode(int i,T object);
    void onDeleteSelectPerson(int i, int position);
}

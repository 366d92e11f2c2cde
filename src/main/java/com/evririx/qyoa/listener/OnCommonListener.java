/*
 * Two callbacks for request outcomes: int code plus error String or untyped data.
 */
package com.evririx.qyoa.listener;

public interface OnCommonListener {
    void onRequestError(int code, String error);

    void onRequestSuccess(int code, Object data);
}

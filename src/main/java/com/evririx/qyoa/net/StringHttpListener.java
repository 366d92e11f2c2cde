/*
 * Empty IStringHttpListener implementation, so callers override only the callbacks they care
 * about.
 */
package com.evririx.qyoa.net;

@SuppressWarnings("unused")
public class StringHttpListener implements IStringHttpListener {

    @Override
    public void onSuccess(int requestCode, String resp) {

    }

    @Override
    public void onError(int requestCode, Throwable e) {

    }

    @Override
    public void onFinished(int requestCode) {

    }
}

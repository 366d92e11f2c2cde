/*
 * Stand-in for OkGo's callback base (com.lzy.okgo.callback.AbsCallback). convertResponse runs on
 * the OkHttp thread; onSuccess/onError and then onFinish run on the main thread (see Request).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}

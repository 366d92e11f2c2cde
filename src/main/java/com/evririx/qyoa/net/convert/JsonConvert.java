/*
 * Turns an OkHttp response into T, the type argument fixed by the concrete subclass.
 * convertResponse reads that argument by reflection, then parseType reads the body as a String,
 * JSONObject or JSONArray, or passes the body stream to Convert.fromJson for any other type. Every
 * failure comes back as the same JSONException.
 */
package com.evririx.qyoa.net.convert;

import com.lzy.okgo.convert.Converter;
import com.evririx.qyoa.net.Convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转换器
 */
public class JsonConvert<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws JSONException {
        try {
            // This only works on a subclass that fixes T, such as an anonymous new
            // JsonConvert<Foo>(){}. A plain instance has no parameterized superclass, so the cast
            // throws and the catch below reports it as JSONException.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return parseType(response, type);
        } catch (Throwable e) {
            throw new JSONException("数据解析错误");
        }
    }

    private T parseType(Response response, Type type) throws Throwable {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        // A response without a body yields null rather than an exception.
        if (body == null) {
            return null;
        }
        if (type == String.class) {
            return (T) body.string();
        } else if (type == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (type == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            // 其他类型交给Gson直接解析响应体
            return Convert.fromJson(body.charStream(), type);
        }


    }
}

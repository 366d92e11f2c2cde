/*
 * Wraps one shared Gson instance for converting objects to and from JSON, and for pretty-printing
 * JSON text. The instance sits in a nested holder class, so it is created on first use under the
 * JVM's class-initialization rules and then reused by every call. The fromJson and toJson
 * overloads delegate straight to it. The two formatJson methods parse text into a JsonElement tree
 * and hand it to JsonConvertor for output.
 */
package com.evririx.qyoa.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, type);
    }

    public static String toJson(Object o) {
        return create().toJson(o);
    }

    public static String toJson(Object o, Type type) {
        return create().toJson(o, type);
    }

    /**
     * If parsing or formatting throws, the input comes back unchanged, so callers still get
     * printable text.
     */
    public static String formatJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json);
            json = JsonConvertor.getInstance().toJson(el);
        } catch (Exception ignored) {

        }
        return json;
    }

    /**
     * Unlike the String overload, a failure returns the exception's message instead of the input,
     * and that message may be null.
     */
    public static String formatJson(Object json) {
        try {
            String j = toJson(json);
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(j);
            j = JsonConvertor.getInstance().toJson(el);
            return j;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private static class GsonHolder {
        private static final Gson gson = new Gson();
    }
}

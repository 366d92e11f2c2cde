/*
 * Helpers for JSON strings. getGson makes a Gson that keeps HTML characters as written and writes
 * null fields. isGoodJson only checks for a brace, while isJson requires both braces and a
 * successful fastjson parse. STRING is a Gson adapter that reads and writes JSON null as an empty
 * string.
 */
package com.evririx.qyoa.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 普通的Json字符串变换工具类
 */
public class JsonUtil {

    // NULL值空字符串替换处理适配器
    private static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        // A JSON null token is consumed and returned as "", so Java fields read with this adapter
        // get "" instead of null.
        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        // A null value is written as "", so output made with this adapter has no null for strings.
        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.value("");
                return;
            }
            writer.value(value);
        }
    };

    /**
     * 获取Gson的工具类
     */
    public static Gson getGson() {
        //通过Gson构建实例,生成出的json字符串符合json规则
        GsonBuilder gsonBuilder = new GsonBuilder();
        // 不进行html转义,保留html标签
        gsonBuilder.disableHtmlEscaping();
        // 序列化时保留 null 字段
        gsonBuilder.serializeNulls();
        // Each call builds a new Gson instance.
        return gsonBuilder.create();
    }

    /**
     * 粗略判断字符串是否包含json括号
     * @param json
     * @return
     */
    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            // Finding either brace is enough, so "{" gives true, while "[1,2]" and "abc" give
            // false.
            return (json.contains("{") || json.contains("}"));
        } catch (JsonParseException e) {
            LogUtils.e(json);
            return false;
        }
    }

    public static boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // Both braces must appear before parsing is tried. Any exception thrown by fastjson's
        // parse makes the result false.
        if (!(json.contains("{") && json.contains("}"))) {
            return false;
        }

        try {
            JSON.parse(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

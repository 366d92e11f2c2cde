// Stands in for the app's backend: the answers it sends (the RespBean envelope, raw JSON, files, pages).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The envelope {code, msg, data, token, refreshToken, traceCode, subJoin}; 10000 is success.
 * Ids and dates go out as JSON strings: the app re-serialises data through Gson maps, where a
 * JSON number would come back as "1.0" in a String field.
 */
public final class Resp {

    public static final int OK = 10000;
    /** Common.INVALID_TOKEN_CODE_1: missing or unknown "token" header (the app goes to login). */
    public static final int TOKEN_LOST = 51001;
    /** Common.INVALID_TOKEN_CODE_3: unknown "refreshToken" header on person/refresh/token. */
    public static final int REFRESH_LOST = 51003;
    public static final int PARAM_ERROR = 40001;
    public static final int FORBIDDEN = 40003;
    public static final int NOT_FOUND = 40004;
    public static final int NO_ROUTE = 40404;
    public static final int SERVER_ERROR = 50000;

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    int status = 200;
    String contentType = "application/json;charset=utf-8";
    final Map<String, String> headers = new LinkedHashMap<>();
    private Object json;
    private byte[] raw;

    private Resp() {
    }

    private static Resp envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.put("traceCode", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        Resp r = new Resp();
        r.json = m;
        return r;
    }

    public static Resp ok(Object data) {
        return envelope(OK, "操作成功", data);
    }

    public static Resp error(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** A body that is not the envelope (the file service answers {status:0, data:...}). */
    public static Resp raw(Object body) {
        Resp r = new Resp();
        r.json = body;
        return r;
    }

    static Resp rawError(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", code);
        m.put("msg", msg);
        return raw(m);
    }

    public static Resp bytes(String contentType, byte[] bytes) {
        Resp r = new Resp();
        r.contentType = contentType;
        r.raw = bytes;
        return r;
    }

    public static Resp html(String html) {
        return bytes("text/html;charset=utf-8", Backend.utf8(html));
    }

    /** Sets an envelope field: token, refreshToken, subJoin, msg ... */
    @SuppressWarnings("unchecked")
    public Resp with(String field, Object value) {
        ((Map<String, Object>) json).put(field, value);
        return this;
    }

    public Resp tokens(Store.Session s) {
        return with("token", s.token).with("refreshToken", s.refreshToken);
    }

    public Resp status(int status) {
        this.status = status;
        return this;
    }

    public Resp header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** A map from key, value, key, value ...; null values are left out of the JSON. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    byte[] bytes() {
        return raw != null ? raw : Backend.utf8(GSON.toJson(json));
    }
}

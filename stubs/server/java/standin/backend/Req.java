// Stands in for the app's backend: one incoming request (path vars, query, JSON body, multipart, headers).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET parameters come from the query string (the app does not URL-encode them; "+" is kept).
 * POST/PUT/DELETE bodies are JSON (a map, or a prebuilt string such as "" or a bare array).
 * Uploads are multipart: every field value was JSON-encoded by the app, so field() unquotes it.
 */
public final class Req {

    /** One multipart part that carried a file name. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public final String method;
    public final String path;
    private final HttpExchange ex;
    private final Map<String, String> vars;
    private final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private JsonElement json;
    private Map<String, String> fields;
    private List<Part> parts;
    Store.Session session;

    Req(HttpExchange ex, String path, Map<String, String> vars) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.vars = vars;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
    }

    public Store store() {
        return Backend.store();
    }

    /** The logged-in session (routes that are not open()). */
    public Store.Session session() {
        return session;
    }

    /** The logged-in user. */
    public Store.User user() {
        return store().users.get(session.userId);
    }

    /** A {name} segment of the route. */
    public String var(String name) {
        return vars.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A query parameter; missing, empty and the text "null" all give null. */
    public String query(String name) {
        return blankToNull(query.get(name));
    }

    public int queryInt(String name, int def) {
        String v = query(name);
        try {
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public byte[] body() {
        return body;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body, or JsonNull when it is empty or not JSON. */
    public JsonElement json() {
        if (json == null) {
            try {
                String t = text().trim();
                json = t.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(t);
            } catch (RuntimeException e) {
                json = com.google.gson.JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The JSON body as an object (empty when the body is not an object). */
    public JsonObject obj() {
        JsonElement e = json();
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A body field as text (numbers and booleans as their text); missing/null/"" give null. */
    public String str(String name) {
        return str(obj(), name);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return blankToNull(e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /** A required body field. */
    public String need(String name) {
        String v = str(name);
        if (v == null) {
            throw new ApiException(Resp.PARAM_ERROR, "缺少参数 " + name);
        }
        return v;
    }

    public JsonArray array(String name) {
        JsonElement e = obj().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A multipart field that is not a file, with the app's JSON quoting removed. */
    public String field(String name) {
        parseMultipart();
        String v = fields.get(name);
        if (v != null && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            v = JsonParser.parseString(v).getAsString();
        }
        return blankToNull(v);
    }

    /** The files sent under a multipart field name. */
    public List<Part> files(String name) {
        parseMultipart();
        List<Part> out = new ArrayList<>();
        for (Part p : parts) {
            if (p.name.equals(name)) {
                out.add(p);
            }
        }
        return out;
    }

    /** Page number (1-based) and size from the query, body.pageBean or the body. */
    public int[] paging() {
        JsonObject pb = obj().has("pageBean") && obj().get("pageBean").isJsonObject()
                ? obj().getAsJsonObject("pageBean") : obj();
        int num = queryInt("pageNum", toInt(str(pb, "pageNum"), 1));
        int size = queryInt("pageSize", toInt(str(pb, "pageSize"), 10));
        return new int[]{Math.max(num, 1), size <= 0 ? 10 : size};
    }

    static int toInt(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String blankToNull(String v) {
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** Percent-decoding as UTF-8; "+" stays "+". */
    static String decode(String s) {
        if (s == null || s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (RuntimeException ignored) {
                    // not an escape: keep the '%'
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void parseMultipart() {
        if (parts != null) {
            return;
        }
        parts = new ArrayList<>();
        fields = new LinkedHashMap<>();
        String ct = header("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String b = ct.substring(bi + 9).split(";")[0].trim();
        if (b.startsWith("\"")) {
            b = b.substring(1, b.length() - 1);
        }
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (filename != null) {
                Part p = new Part();
                p.name = name;
                p.filename = filename;
                p.contentType = type;
                p.bytes = content;
                parts.add(p);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

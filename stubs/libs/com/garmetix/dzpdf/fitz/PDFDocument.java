/*
 * Stand-in for the native MuPDF binding (com.garmetix.dzpdf.fitz with libmupdf_java.so), which is
 * not rebuilt. It reads the PDF's own bytes with a small parser: the objects (also those packed in
 * Flate object streams), the page tree from the catalog with inherited MediaBoxes, the /Encrypt
 * entry of the trailer and signature fields. Pages are drawn as plain white sheets of their size;
 * no page content is rendered.
 */
package com.garmetix.dzpdf.fitz;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFDocument {
    private static final Pattern OBJ = Pattern.compile("(\\d{1,9})\\s+\\d{1,5}\\s+obj\\b");
    /** A page with no MediaBox on itself or its ancestors is taken as US Letter. */
    private static final float[] LETTER = {0, 0, 612, 792};

    private final Map<Integer, Object> objects = new LinkedHashMap<>();
    private final List<float[]> pages = new ArrayList<>();
    private Object root;
    private boolean encrypted;
    private boolean signed;

    private PDFDocument(byte[] buffer) {
        String s = new String(buffer, StandardCharsets.ISO_8859_1);
        int header = s.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new RuntimeException("cannot recognize document");
        }
        readObjects(s, buffer);
        for (int t = s.indexOf("trailer"); t >= 0; t = s.indexOf("trailer", t + 7)) {
            Object trailer = new Parser(s, t + 7).parse();
            if (trailer instanceof Map) {
                readTrailer((Map<?, ?>) trailer);
            }
        }
        if (objects.isEmpty()) {
            throw new RuntimeException("no objects found in document");
        }
        Object catalog = resolve(root);
        if (!(catalog instanceof Map) || !((Map<?, ?>) catalog).containsKey("/Pages")) {
            catalog = null;
            for (Object o : objects.values()) {
                if (o instanceof Map && "/Catalog".equals(((Map<?, ?>) o).get("/Type"))) catalog = o;
            }
        }
        if (catalog != null) {
            walk(((Map<?, ?>) catalog).get("/Pages"), null, new HashSet<>());
        }
    }

    /** Only PDF is handled, so magic is not consulted. */
    public static PDFDocument openDocument(byte[] buffer, String magic) {
        return new PDFDocument(buffer);
    }

    /** Frees the document; nothing native is held here, so only the parsed pages go. */
    public void destroy() {
        pages.clear();
    }

    public int countPages() {
        return pages.size();
    }

    public Page loadPage(int number) {
        if (number < 0 || number >= pages.size()) {
            throw new IllegalArgumentException("invalid page number: " + number);
        }
        float[] box = pages.get(number);
        // The page size comes from the MediaBox alone. /CropBox and /Rotate are ignored, unlike
        // MuPDF, which bounds a page by its CropBox and swaps width and height for a page rotated
        // by 90 or 270 degrees.
        return new Page(new Rect(0, 0, Math.abs(box[2] - box[0]), Math.abs(box[3] - box[1])));
    }

    public boolean needsPassword() {
        // Any /Encrypt entry counts as needing a password here, unlike MuPDF, which answers false
        // when the empty user password already opens the document.
        return encrypted;
    }

    /**
     * The stand-in holds no decryption, so it can check no password: an encrypted document stays
     * locked, an open one accepts any.
     */
    public boolean authenticatePassword(String password) {
        return !encrypted;
    }

    /** Whether the file carries a signature: a signature dictionary or a filled signature field. */
    public boolean hasSignature() {
        return signed;
    }

    private void readObjects(String s, byte[] buffer) {
        Matcher m = OBJ.matcher(s);
        int from = 0;
        while (from < s.length() && m.find(from)) {
            Parser p = new Parser(s, m.end());
            Object value = p.parse();
            int num = Integer.parseInt(m.group(1));
            store(num, value);
            from = Math.max(p.pos, m.end());
            p.skipSpace();
            if (!(value instanceof Map) || !s.startsWith("stream", p.pos)) {
                continue;
            }
            int start = p.pos + 6;
            if (start < s.length() && s.charAt(start) == '\r') start++;
            if (start < s.length() && s.charAt(start) == '\n') start++;
            Map<?, ?> dict = (Map<?, ?>) value;
            int end = -1;
            Object length = dict.get("/Length");
            if (length instanceof Double && start + ((Double) length).intValue() <= s.length()) {
                int e = start + ((Double) length).intValue();
                int k = e;
                while (k < s.length() && Character.isWhitespace(s.charAt(k))) k++;
                if (s.startsWith("endstream", k)) end = e;
            }
            if (end < 0) {
                end = s.indexOf("endstream", start);
                if (end < 0) end = s.length();
            }
            if ("/ObjStm".equals(dict.get("/Type"))) {
                readObjectStream(dict, buffer, start, end);
            }
            from = end;
        }
    }

    /** Objects packed in an object stream: N pairs "number offset", objects from /First on. */
    private void readObjectStream(Map<?, ?> dict, byte[] buffer, int start, int end) {
        try {
            byte[] raw = java.util.Arrays.copyOfRange(buffer, start, end);
            Object filter = dict.get("/Filter");
            if (filter instanceof List && ((List<?>) filter).size() == 1) filter = ((List<?>) filter).get(0);
            if ("/FlateDecode".equals(filter)) {
                raw = inflate(raw);
            } else if (filter != null) {
                // Object streams with any filter other than a single FlateDecode are left unread,
                // unlike MuPDF, which also decodes the other standard PDF filters.
                return;
            }
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            int n = ((Double) dict.get("/N")).intValue();
            int first = ((Double) dict.get("/First")).intValue();
            Parser p = new Parser(text, 0);
            int[] header = new int[n * 2];
            for (int i = 0; i < header.length; i++) {
                header[i] = ((Double) p.parse()).intValue();
            }
            for (int i = 0; i < n; i++) {
                store(header[i * 2], new Parser(text, first + header[i * 2 + 1]).parse());
            }
        } catch (RuntimeException | java.util.zip.DataFormatException e) {
            // An encrypted or damaged object stream is left unread.
        }
    }

    private static byte[] inflate(byte[] raw) throws java.util.zip.DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        while (!inflater.finished()) {
            int count = inflater.inflate(chunk);
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(chunk, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }

    private void store(int num, Object value) {
        objects.put(num, value);
        if (value instanceof Map) {
            Map<?, ?> dict = (Map<?, ?>) value;
            if ("/XRef".equals(dict.get("/Type"))) readTrailer(dict);
            if ("/Sig".equals(dict.get("/Type")) || ("/Sig".equals(dict.get("/FT")) && dict.get("/V") != null)) {
                signed = true;
            }
        }
    }

    private void readTrailer(Map<?, ?> trailer) {
        if (trailer.containsKey("/Encrypt")) encrypted = true;
        if (trailer.containsKey("/Root")) root = trailer.get("/Root");
    }

    private Object resolve(Object value) {
        for (int i = 0; value instanceof Ref && i < 32; i++) {
            value = objects.get(((Ref) value).num);
        }
        return value instanceof Ref ? null : value;
    }

    private void walk(Object node, float[] inherited, Set<Integer> seen) {
        if (node instanceof Ref && !seen.add(((Ref) node).num)) return;
        Object value = resolve(node);
        if (!(value instanceof Map)) return;
        Map<?, ?> dict = (Map<?, ?>) value;
        float[] box = box(dict.get("/MediaBox"));
        if (box == null) box = inherited;
        Object kids = resolve(dict.get("/Kids"));
        if (kids instanceof List && !"/Page".equals(dict.get("/Type"))) {
            for (Object kid : (List<?>) kids) walk(kid, box, seen);
        } else if (!"/Pages".equals(dict.get("/Type"))) {
            pages.add(box != null ? box : LETTER);
        }
    }

    private float[] box(Object value) {
        value = resolve(value);
        if (!(value instanceof List) || ((List<?>) value).size() != 4) return null;
        float[] box = new float[4];
        for (int i = 0; i < 4; i++) {
            Object n = resolve(((List<?>) value).get(i));
            if (!(n instanceof Double)) return null;
            box[i] = ((Double) n).floatValue();
        }
        return box;
    }

    /** An indirect reference "num gen R". */
    private static final class Ref {
        final int num;

        Ref(int num) {
            this.num = num;
        }
    }

    /**
     * Reads one PDF value: dictionaries become Maps with "/Key" keys, arrays Lists, numbers
     * Doubles, names "/Name" Strings, references Refs; strings are skipped (read as null).
     */
    private static final class Parser {
        private final String s;
        int pos;

        Parser(String s, int pos) {
            this.s = s;
            this.pos = pos;
        }

        Object parse() {
            skipSpace();
            if (pos >= s.length()) return null;
            char c = s.charAt(pos);
            if (s.startsWith("<<", pos)) {
                pos += 2;
                Map<String, Object> dict = new LinkedHashMap<>();
                while (true) {
                    skipSpace();
                    if (pos >= s.length()) return dict;
                    if (s.startsWith(">>", pos)) {
                        pos += 2;
                        return dict;
                    }
                    Object key = parse();
                    if (key instanceof String && ((String) key).startsWith("/")) {
                        dict.put((String) key, parse());
                    }
                }
            }
            if (c == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                while (true) {
                    skipSpace();
                    if (pos >= s.length()) return list;
                    if (s.charAt(pos) == ']') {
                        pos++;
                        return list;
                    }
                    list.add(parse());
                }
            }
            if (c == '<') {
                int end = s.indexOf('>', pos);
                pos = end < 0 ? s.length() : end + 1;
                return null;
            }
            if (c == '(') {
                int depth = 0;
                for (; pos < s.length(); pos++) {
                    char ch = s.charAt(pos);
                    if (ch == '\\') pos++;
                    else if (ch == '(') depth++;
                    else if (ch == ')' && --depth == 0) break;
                }
                pos++;
                return null;
            }
            int start = pos;
            if (c == '/') pos++;
            while (pos < s.length() && regular(s.charAt(pos))) pos++;
            if (pos == start) {
                pos++;// a stray delimiter
                return null;
            }
            String token = s.substring(start, pos);
            if (!token.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)")) {
                return token;
            }
            if (token.matches("\\d{1,9}")) {
                int save = pos;
                skipSpace();
                int gen = pos;
                while (pos < s.length() && Character.isDigit(s.charAt(pos))) pos++;
                if (pos > gen) {
                    skipSpace();
                    if (pos < s.length() && s.charAt(pos) == 'R' && (pos + 1 == s.length() || !regular(s.charAt(pos + 1)))) {
                        pos++;
                        return new Ref(Integer.parseInt(token));
                    }
                }
                pos = save;
            }
            return Double.valueOf(token);
        }

        void skipSpace() {
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '%') {
                    while (pos < s.length() && s.charAt(pos) != '\n' && s.charAt(pos) != '\r') pos++;
                } else if (c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0) {
                    pos++;
                } else {
                    return;
                }
            }
        }

        private static boolean regular(char c) {
            return "()<>[]{}/% \n\r\t\f\0".indexOf(c) < 0;
        }
    }
}

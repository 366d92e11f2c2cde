// Stands in for the app's backend: the PDFs it makes (documents converted by calvalix-file-template,
// photos merged into one PDF, abandon statements, evidence reports). A real office conversion is out
// of reach: a page holds either the document's text, set in the standard non-embedded Chinese font
// STSong-Light (UniGB-UCS2-H, which PDF readers supply), or one image; the layout is not kept.
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class Pdfs {

    private static final float W = 595.28f, H = 841.89f, MARGIN = 56, SIZE = 11, LEAD = 17, TITLE = 16;

    /** Pages: a List of String[]{x, y, size, text} lines, or a BufferedImage. */
    private final List<Object> pages = new ArrayList<>();
    private final String title;

    public Pdfs(String title) {
        this.title = title;
    }

    /** Adds pages holding the paragraphs (wrapped to the page width), under a centred title. */
    public Pdfs text(String heading, List<String> paragraphs) {
        List<String[]> page = new ArrayList<>();
        float y = H - MARGIN;
        if (heading != null) {
            y -= TITLE;
            page.add(new String[]{String.valueOf(Math.max(MARGIN, (W - width(heading, TITLE)) / 2)), String.valueOf(y),
                    String.valueOf(TITLE), heading});
            y -= LEAD;
        }
        for (String p : paragraphs) {
            for (String line : wrap(p.replace("\t", "    "), W - 2 * MARGIN)) {
                if (y - LEAD < MARGIN) {
                    pages.add(page);
                    page = new ArrayList<>();
                    y = H - MARGIN;
                }
                y -= LEAD;
                page.add(new String[]{String.valueOf(MARGIN), String.valueOf(y), String.valueOf(SIZE), line});
            }
        }
        pages.add(page);
        return this;
    }

    /** Adds one page showing the image, fitted inside the margins (landscape images on a landscape page). */
    public Pdfs image(BufferedImage img) {
        pages.add(img);
        return this;
    }

    public int pageCount() {
        return pages.size();
    }

    static float width(String s, float size) {
        float w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += s.charAt(i) < 0x2E80 ? size / 2 : size;
        }
        return w;
    }

    static List<String> wrap(String p, float max) {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        float w = 0;
        for (int i = 0; i < p.length(); i++) {
            char ch = p.charAt(i);
            float cw = ch < 0x2E80 ? SIZE / 2 : SIZE;
            if (w + cw > max && line.length() > 0) {
                out.add(line.toString());
                line.setLength(0);
                w = 0;
            }
            line.append(ch);
            w += cw;
        }
        out.add(line.toString());
        return out;
    }

    /** The finished PDF file. */
    public byte[] bytes() {
        List<byte[]> objs = new ArrayList<>();
        objs.add(null); // 1 catalog
        objs.add(null); // 2 page tree
        objs.add(ascii("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>"));
        objs.add(ascii("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) "
                + "/Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>"));
        objs.add(ascii("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] "
                + "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        objs.add(ascii("<< /Producer (QYOA stand-in backend) /Title <" + hex(title == null ? "" : title, true)
                + "> /CreationDate (D:" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + ") >>"));
        StringBuilder kids = new StringBuilder();
        for (Object p : pages) {
            int pageNo = objs.size() + 1;
            kids.append(pageNo).append(" 0 R ");
            String content;
            String res;
            float pw = W, ph = H;
            byte[] jpeg = null;
            if (p instanceof BufferedImage) {
                BufferedImage img = (BufferedImage) p;
                if (img.getWidth() > img.getHeight()) {
                    pw = H;
                    ph = W;
                }
                float scale = Math.min((pw - 2 * 28) / img.getWidth(), (ph - 2 * 28) / img.getHeight());
                float iw = img.getWidth() * scale, ih = img.getHeight() * scale;
                content = "q " + f(iw) + " 0 0 " + f(ih) + " " + f((pw - iw) / 2) + " " + f((ph - ih) / 2) + " cm /Im1 Do Q";
                res = "<< /XObject << /Im1 " + (pageNo + 2) + " 0 R >> >>";
                jpeg = jpeg(img);
            } else {
                StringBuilder c = new StringBuilder();
                for (Object o : (List<?>) p) {
                    String[] l = (String[]) o;
                    c.append("BT /F1 ").append(l[2]).append(" Tf ").append(f(Float.parseFloat(l[0]))).append(' ')
                            .append(f(Float.parseFloat(l[1]))).append(" Td <").append(hex(l[3], false)).append("> Tj ET\n");
                }
                content = c.toString();
                res = "<< /Font << /F1 3 0 R >> >>";
            }
            objs.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + f(pw) + " " + f(ph) + "] /Resources " + res
                    + " /Contents " + (pageNo + 1) + " 0 R >>"));
            objs.add(stream("", ascii(content)));
            if (jpeg != null) {
                BufferedImage img = (BufferedImage) p;
                objs.add(stream("/Type /XObject /Subtype /Image /Width " + img.getWidth() + " /Height " + img.getHeight()
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode ", jpeg));
            }
        }
        objs.set(0, ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objs.set(1, ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{'%', 'P', 'D', 'F', '-', '1', '.', '4', '\n', '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        int[] offsets = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            offsets[i] = out.size();
            out.writeBytes(ascii((i + 1) + " 0 obj\n"));
            out.writeBytes(objs.get(i));
            out.writeBytes(ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            x.append(String.format("%010d 00000 n \n", off));
        }
        String id = Store.md5(out.toByteArray());
        x.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R /Info 6 0 R /ID [<").append(id)
                .append("> <").append(id).append(">] >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(ascii(x.toString()));
        return out.toByteArray();
    }

    private static byte[] stream(String dict, byte[] data) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes(ascii("<< " + dict + "/Length " + data.length + " >>\nstream\n"));
        o.writeBytes(data);
        o.writeBytes(ascii("\nendstream"));
        return o.toByteArray();
    }

    private static String f(float v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** UCS-2 hex of the text (characters outside the BMP and controls become "?"). */
    private static String hex(String s, boolean bom) {
        StringBuilder sb = new StringBuilder(bom ? "FEFF" : "");
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            sb.append(String.format("%04X", Character.isSurrogate(ch) || ch < 0x20 ? '?' : (int) ch));
        }
        return sb.toString();
    }

    private static byte[] jpeg(BufferedImage img) {
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(img, 0, 0, null);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(rgb, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ reading documents

    /** The image in the bytes, or null when they are not an image ImageIO reads. */
    public static BufferedImage readImage(byte[] b) {
        try {
            return javax.imageio.ImageIO.read(new ByteArrayInputStream(b));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Lower-case extension without the dot ("" when none). */
    public static String ext(String name) {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    /** Text as UTF-8, or GB18030 when it is not valid UTF-8. */
    public static String decode(byte[] b) {
        try {
            String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(b)).toString();
            return s.startsWith("\uFEFF") ? s.substring(1) : s;
        } catch (CharacterCodingException e) {
            return new String(b, Charset.forName("GB18030"));
        }
    }

    /** The entries of a zip file (office documents), or null when it is not one. */
    public static Map<String, byte[]> unzip(byte[] b) {
        Map<String, byte[]> out = new TreeMap<>();
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(b))) {
            for (ZipEntry e = z.getNextEntry(); e != null; e = z.getNextEntry()) {
                out.put(e.getName(), z.readAllBytes());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return out.isEmpty() ? null : out;
    }

    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    static String xmlText(String s) {
        return TAG.matcher(s).replaceAll("").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** All matches of group 1 of the regex in s, each as plain text. */
    static List<String> all(String regex, String s) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /** Paragraphs of a .docx (word/document.xml). */
    public static List<String> docx(Map<String, byte[]> zip) {
        List<String> out = new ArrayList<>();
        byte[] doc = zip.get("word/document.xml");
        if (doc == null) {
            return null;
        }
        for (String p : all("<w:p[ >](.*?)</w:p>", new String(doc, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            for (String run : all("(<w:t[ >].*?</w:t>|<w:tab/>)", p)) {
                sb.append(run.startsWith("<w:tab") ? "\t" : xmlText(run));
            }
            out.add(sb.toString());
        }
        return out;
    }

    /** One paragraph per row (cells joined by tabs) of each sheet of an .xlsx. */
    public static List<String> xlsx(Map<String, byte[]> zip) {
        List<String> shared = new ArrayList<>();
        byte[] ss = zip.get("xl/sharedStrings.xml");
        if (ss != null) {
            for (String si : all("<si>(.*?)</si>", new String(ss, StandardCharsets.UTF_8))) {
                shared.add(xmlText(si));
            }
        }
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : zip.entrySet()) {
            if (!e.getKey().matches("xl/worksheets/sheet\\d+\\.xml")) {
                continue;
            }
            out.add("[" + e.getKey().substring(14, e.getKey().length() - 4) + "]");
            for (String row : all("<row\\b[^>]*>(.*?)</row>", new String(e.getValue(), StandardCharsets.UTF_8))) {
                StringBuilder sb = new StringBuilder();
                Matcher c = Pattern.compile("<c\\b([^>]*?)(?:/>|>(.*?)</c>)", Pattern.DOTALL).matcher(row);
                while (c.find()) {
                    String body = c.group(2) == null ? "" : c.group(2);
                    List<String> v = all("<v>(.*?)</v>", body);
                    String text = v.isEmpty() ? xmlText(body) : xmlText(v.get(0));
                    if (c.group(1).contains("t=\"s\"") && !v.isEmpty()) {
                        int i = Req.toInt(text, -1);
                        text = i >= 0 && i < shared.size() ? shared.get(i) : "";
                    }
                    sb.append(sb.length() > 0 ? "\t" : "").append(text);
                }
                out.add(sb.toString());
            }
        }
        return out;
    }

    /** The text of each slide of a .pptx, in slide order. */
    public static List<String> pptx(Map<String, byte[]> zip) {
        Map<Integer, byte[]> slides = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : zip.entrySet()) {
            Matcher m = Pattern.compile("ppt/slides/slide(\\d+)\\.xml").matcher(e.getKey());
            if (m.matches()) {
                slides.put(Integer.parseInt(m.group(1)), e.getValue());
            }
        }
        List<String> out = new ArrayList<>();
        for (Map.Entry<Integer, byte[]> e : slides.entrySet()) {
            out.add("[" + e.getKey() + "]");
            for (String p : all("<a:p>(.*?)</a:p>", new String(e.getValue(), StandardCharsets.UTF_8))) {
                out.add(String.join("", all("<a:t>(.*?)</a:t>", p)).replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">"));
            }
        }
        return out;
    }

    /** The images kept in an office zip under a folder (word/media/, ppt/media/). */
    public static List<BufferedImage> media(Map<String, byte[]> zip, String folder) {
        List<BufferedImage> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : zip.entrySet()) {
            BufferedImage img = e.getKey().startsWith(folder) ? readImage(e.getValue()) : null;
            if (img != null) {
                out.add(img);
            }
        }
        return out;
    }

    /** Paragraphs of a text or HTML file. */
    public static List<String> lines(String text, boolean html) {
        if (html) {
            text = xmlText(text.replaceAll("(?is)<(script|style)\\b.*?</\\1>", "")
                    .replaceAll("(?i)<(br|/p|/div|/h\\d|/li|/tr)\\b[^>]*>", "\n"));
        }
        return List.of(text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1));
    }
}

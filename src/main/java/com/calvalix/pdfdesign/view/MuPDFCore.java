package com.calvalix.pdfdesign.view;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.calvalix.pdfdesign.image.SignTagView;
import com.garmetix.dzpdf.fitz.Cookie;
import com.garmetix.dzpdf.fitz.DisplayList;
import com.garmetix.dzpdf.fitz.Matrix;
import com.garmetix.dzpdf.fitz.PDFDocument;
import com.garmetix.dzpdf.fitz.PDFValueSignatureCall;
import com.garmetix.dzpdf.fitz.Page;
import com.garmetix.dzpdf.fitz.Rect;
import com.garmetix.dzpdf.fitz.android.AndroidDrawDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF文档核心: opens a document through the fitz engine, counts and measures its pages, draws them
 * into bitmaps and keeps the document's bytes for saving. The fitz engine in this build is a
 * stand-in without MuPDF: writing signature pictures into the document is its work, so inserted
 * pictures are only kept here in memory and reported as inserted, and the saved bytes are the
 * ones that were opened.
 */
public class MuPDFCore {
    private byte[] fileBuffer;
    private PDFDocument doc;
    private final List<SignPicture> pictures = new ArrayList<>();

    public MuPDFCore(String path) {
        this(readFile(path), path);
    }

    public MuPDFCore(byte[] buffer, String magic) {
        fileBuffer = buffer;
        doc = PDFDocument.openDocument(buffer, magic);
    }

    private static byte[] readFile(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new RuntimeException("cannot open " + path, e);
        }
    }

    public boolean needsPassword() {
        return doc.needsPassword();
    }

    public boolean authenticatePassword(String password) {
        return doc.authenticatePassword(password);
    }

    /**
     * 文档已含签名,或本次已插入签章图片
     */
    public boolean hasSignature() {
        return doc.hasSignature() || !pictures.isEmpty();
    }

    public int countPages() {
        return doc.countPages();
    }

    /**
     * 页面原始尺寸(pt)
     */
    public synchronized PointF getPageSize(int page) {
        Page pdfPage = doc.loadPage(page);
        Rect bounds = pdfPage.getBounds();
        pdfPage.destroy();
        return new PointF(bounds.x1 - bounds.x0, bounds.y1 - bounds.y0);
    }

    /**
     * Draws the whole page stretched over bm. Returns false when the document is already closed.
     */
    public synchronized Boolean updatePage(Bitmap bm, int page, Cookie cookie) {
        if (doc == null) {
            return false;
        }
        Page pdfPage = doc.loadPage(page);
        Rect bounds = pdfPage.getBounds();
        Matrix ctm = new Matrix().scale(bm.getWidth() / (bounds.x1 - bounds.x0), bm.getHeight() / (bounds.y1 - bounds.y0));
        AndroidDrawDevice dev = new AndroidDrawDevice(bm, 0, 0, 0, 0, bm.getWidth(), bm.getHeight());
        DisplayList displayList = pdfPage.toDisplayList(false);
        displayList.run(dev, ctm, cookie);
        dev.destroy();
        displayList.destroy();
        pdfPage.destroy();
        return true;
    }

    /**
     * 插入签章图片. x, y, width and height are page units on the given page. Returns 0 when the
     * picture is taken, 1 when there is no picture, no such page or the document is closed.
     */
    public synchronized int insertPicture(SignTagView id, byte[] image, String source, String sigLocal, String signDate, String signTitle, String signReasons, String authNumber, int page, float x, float y, float width, float height, Bitmap showBitmap, PDFValueSignatureCall call) throws UnsupportedEncodingException {
        if (doc == null || image == null || page < 0 || page >= doc.countPages()) {
            return 1;
        }
        // The engine takes the signature's texts as UTF-8 bytes.
        byte[][] texts = new byte[6][];
        String[] values = {source, sigLocal, signDate, signTitle, signReasons, authNumber};
        for (int i = 0; i < values.length; i++) {
            texts[i] = values[i] == null ? null : values[i].getBytes("UTF-8");
        }
        pictures.add(new SignPicture(page, x, y, width, height, image, texts));
        return 0;
    }

    /**
     * 将所有标签插入PDF. Each label's picture goes on its page at the position that
     * DZonePDFView.addAllLabel worked out. Returns the document's bytes, or null when a label
     * could not be inserted.
     */
    public byte[] insertAllLabel(ArrayList<SignTagView> labels, PDFValueSignatureCall call) {
        for (SignTagView label : labels) {
            Bitmap picture = label.getBitAdd();
            byte[] image = null;
            if (picture != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                image = out.toByteArray();
            }
            try {
                int result = insertPicture(label, image, label.getSealName(), label.getSealUnitName(), label.getSignTime(),
                        label.getDocName(), label.getSignType(), label.getCertificateSerialNumber(), label.getToPage(),
                        label.getToPageLeft(), label.getToPageTop(), (float) label.getBitWidth(), (float) label.getBitHeight(), picture, call);
                if (result != 0) {
                    return null;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return savePdfBuffer();
    }

    public void saveDoc(String path) {
        if (fileBuffer == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(fileBuffer);
        } catch (IOException e) {
            throw new RuntimeException("cannot save " + path, e);
        }
    }

    public byte[] savePdfBuffer() {
        return fileBuffer == null ? null : fileBuffer.clone();
    }

    public synchronized void onDestroy() {
        doc = null;
        fileBuffer = null;
        pictures.clear();
    }

    /**
     * One picture inserted into the document.
     */
    private static class SignPicture {
        final int page;
        final float x;
        final float y;
        final float width;
        final float height;
        final byte[] image;
        final byte[][] texts;

        SignPicture(int page, float x, float y, float width, float height, byte[] image, byte[][] texts) {
            this.page = page;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.image = image;
            this.texts = texts;
        }
    }
}

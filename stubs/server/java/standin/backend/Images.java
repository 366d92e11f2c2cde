// Stands in for the app's backend: the images it draws (captcha puzzles and QR codes),
// made with java.awt and ImageIO.
package standin.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;

public final class Images {

    /** Size of the puzzle background and of the piece. */
    public static final int W = 310, H = 155, PIECE = 47;

    private Images() {
    }

    public static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base64(BufferedImage img) {
        return Base64.getEncoder().encodeToString(png(img));
    }

    /** Pixel left edge of the gap for slider value x (0..100). */
    public static int gapLeft(int x) {
        return x * (W - PIECE) / 100;
    }

    /** [background with a dark gap at gapLeft(x), y; the piece] */
    public static BufferedImage[] puzzle(int x, int y) {
        BufferedImage bg = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setColor(new Color(0x4A90D9));
        g.fillRect(0, 0, W, H);
        g.setColor(new Color(0x2C3E50));
        g.fillRect(gapLeft(x), y, PIECE, PIECE);
        g.dispose();
        BufferedImage piece = new BufferedImage(PIECE, H, BufferedImage.TYPE_INT_ARGB);
        g = piece.createGraphics();
        g.setColor(new Color(0xF5A623));
        g.fillRect(0, y, PIECE, PIECE);
        g.dispose();
        return new BufferedImage[]{bg, piece};
    }

    /** Background with each word drawn at its point. */
    public static BufferedImage words(java.util.List<String> words, java.util.List<int[]> points) {
        BufferedImage bg = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        g.setColor(new Color(0xE8F0FE));
        g.fillRect(0, 0, W, H);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        for (int i = 0; i < words.size(); i++) {
            g.drawString(words.get(i), points.get(i)[0] - 10, points.get(i)[1] + 8);
        }
        g.dispose();
        return bg;
    }

    /** A QR code of the text (black on white). */
    public static BufferedImage qr(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    img.setRGB(i, j, m.get(i, j) ? 0x000000 : 0xFFFFFF);
                }
            }
            return img;
        } catch (WriterException e) {
            throw new ApiException(Resp.PARAM_ERROR, "二维码内容无效");
        }
    }
}

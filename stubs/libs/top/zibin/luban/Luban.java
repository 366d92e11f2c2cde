/*
 * Stand-in for Luban (top.zibin.luban.Luban), the image compressor; no registry serves it.
 * launch() compresses each loaded image on a background thread: it is decoded with BitmapFactory,
 * halved (inSampleSize) until its longer side is at most 1280 px, and written as JPEG (quality 80)
 * to a new file in the target dir (default: the app cache dir). The listener gets onStart, then
 * onSuccess(new file) or onError per image, on the main thread. The source file is left as is.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<File> files = new ArrayList<>();
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        files.add(file);
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        for (final File source : files) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File out = null;
                    Throwable error = null;
                    try {
                        out = compress(source, dir);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final File result = out;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (failure == null) {
                                listener.onSuccess(result);
                            } else {
                                listener.onError(failure);
                            }
                        }
                    });
                }
            }, "Luban").start();
        }
    }

    private static File compress(File source, File dir) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "luban_" + UUID.randomUUID() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // The bitmap is encoded exactly as decoded, with no EXIF orientation applied, unlike
            // Luban, which rotates a JPEG by its orientation tag before encoding, so a photo
            // stored sideways can come out turned here.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                throw new IOException("cannot encode " + out);
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}

// Stand-in for the Tiny image compressor (com.zxy.tiny.Tiny): decodes the source with BitmapFactory,
// re-encodes it as JPEG into the app's cache dir, lowering quality to fit within options.size KB.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public FileCompressEngine source(File file) {
        return new FileCompressEngine(file);
    }

    /**
     * Only size is honoured here; the Tiny library's own options also take quality, width, height
     * and an output file.
     */
    public static class FileCompressOptions {
        public float size;   // target size in KB; 0 = no limit
    }

    public final class FileCompressEngine {
        private final File source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(File source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String outfile = null;
                    Throwable error = null;
                    try {
                        outfile = compressNow();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String out = outfile;
                    final Throwable t = error;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(out != null, out, t);
                        }
                    });
                }
            }).start();
        }

        private String compressNow() throws IOException {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            bitmap.recycle();
            File dir = application != null ? application.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            File out = File.createTempFile("tiny-", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                bytes.writeTo(os);
            }
            return out.getPath();
        }
    }
}

// Stand-in for Luban (not served): compresses each image (BitmapFactory with inSampleSize, then
// JPEG) into the app's cache dir on a background thread and reports each result on the main
// thread. Files of at most ignoreBy KB, and paths the filter rejects, are passed through as they are.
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

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreBy = 100;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            for (int i = 0; i < paths.size(); i++) {
                int index = i;
                try {
                    File file = compress(paths.get(i));
                    main.post(() -> listener.onSuccess(index, file));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> listener.onError(index, e));
                }
            }
        }, "luban").start();
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreBy * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Halving stops once one more would bring the long side under 1280: a 4000-pixel side gets
        // inSampleSize 2 (2000 px). Luban uses its own size rule instead.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The image is not turned by its EXIF orientation here, unlike Luban, which rotates JPEGs
        // upright.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        File target = File.createTempFile("luban", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}

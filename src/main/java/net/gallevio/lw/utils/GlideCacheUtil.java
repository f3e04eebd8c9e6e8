package net.gallevio.lw.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image caches.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Drops the one url from Glide's disk cache, in the background.
     */
    public void deleteCache(Context context, String url) {
        if (url == null) {
            return;
        }
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                File file = Glide.with(app).asFile().load(url).onlyRetrieveFromCache(true).submit().get();
                file.delete();
            } catch (Exception e) {
                // not in the cache
            }
        }).start();
    }

    /**
     * Clears the memory cache on the main thread and the disk cache off it.
     */
    public void clearImageAllCache(Context context) {
        Glide glide = Glide.get(context.getApplicationContext());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            new Thread(glide::clearDiskCache).start();
        } else {
            glide.clearDiskCache();
            new Handler(Looper.getMainLooper()).post(glide::clearMemory);
        }
    }

    /**
     * The bytes of Glide's disk cache.
     */
    public long getCacheSize(Context context) {
        return FileUtils.getFolderSize(Glide.getPhotoCacheDir(context));
    }

    /**
     * The bytes as megabytes, e.g. "1.50MB".
     */
    public static String getMBSize(long bytes) {
        return String.format(Locale.ROOT, "%.2fMB", bytes / 1024.0 / 1024.0);
    }
}

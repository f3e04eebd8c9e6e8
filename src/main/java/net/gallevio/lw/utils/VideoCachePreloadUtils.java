package net.gallevio.lw.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fills the video cache by reading a proxy URL to its end. Blocking: run it off the main thread.
 */
public class VideoCachePreloadUtils {

    public static void preloadFile(String proxyUrl, File cacheDirectory) {
        cacheDirectory.mkdirs();
        try (InputStream in = new URL(proxyUrl).openStream()) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // the proxy keeps what passes through
            }
        } catch (IOException e) {
            Log.e("VideoCachePreload", "preload failed: " + proxyUrl, e);
        }
    }
}

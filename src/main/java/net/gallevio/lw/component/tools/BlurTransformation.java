/*
 * transform shrinks the bitmap, copies it into a mutable ARGB_8888 bitmap and reads its pixels
 * into an array. It then blurs the rows and the columns twice by using transposed passes, and
 * writes the pixels back. The returned bitmap keeps the shrunk size, and outWidth and outHeight
 * are not read. The cache key, equals and hashCode all depend on radius and sampling only, so
 * Glide reuses a result only when both settings match.
 */
package net.gallevio.lw.component.tools;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image for Glide: it shrinks the bitmap by the sampling factor, then runs a box blur of the radius
 * (in shrunk pixels) along the rows and the columns, twice.
 */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, a 1000 x 600 image with sampling 4 becomes 250 x 150; Math.max keeps each
        // side at least one pixel.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        // The copy gives a mutable bitmap that setPixels can write into.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            // The first call blurs the rows and returns the image transposed; the second call,
            // with the sizes swapped, blurs what were the columns and transposes the image back.
            pixels = blur(pixels, width, height);
            pixels = blur(pixels, height, width);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Blurs each row of a width x height image and returns the result transposed (height x width). */
    private int[] blur(int[] in, int width, int height) {
        int[] out = new int[in.length];
        // The radius is capped at width - 1, so a radius of 10 on a row of 5 pixels gives r = 4
        // and a window of 9.
        int r = Math.min(radius, width - 1);
        for (int y = 0; y < height; y++) {
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                // Indexes outside the row are clamped, so the window's first sums repeat the edge
                // pixel r times.
                int p = in[y * width + Math.max(0, Math.min(width - 1, i))];
                a += p >>> 24; red += (p >> 16) & 0xFF; green += (p >> 8) & 0xFF; blue += p & 0xFF;
            }
            int n = 2 * r + 1;
            for (int x = 0; x < width; x++) {
                // The integer division rounds each channel's average down; it is written to the
                // transposed position.
                out[x * height + y] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
                // The window slides one step: the pixel at x + r + 1 comes in and the pixel at x -
                // r goes out, both clamped to the row's ends.
                int add = in[y * width + Math.min(width - 1, x + r + 1)];
                int drop = in[y * width + Math.max(0, x - r)];
                a += (add >>> 24) - (drop >>> 24);
                red += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                green += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                blue += (add & 0xFF) - (drop & 0xFF);
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 10 and sampling 4, the key text is "BlurTransformation10,4".
        messageDigest.update(("BlurTransformation" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // It is built from the same two fields as equals, so equal transformations have equal
        // hashes.
        return 31 * radius + sampling;
    }
}

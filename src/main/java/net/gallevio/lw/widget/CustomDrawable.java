/*
 * Draws a base bitmap and an overlay bitmap on top of it, each scaled to the drawable's bounds.
 * One shared paint means alpha and colour filter apply to both pictures at once.
 */
package net.gallevio.lw.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A picture with an overlay (e.g. a heart) drawn over it, both stretched to the bounds. Its
 * intrinsic size is the picture's.
 */
public class CustomDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Bitmap mOverlay;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CustomDrawable(Bitmap bitmap, Bitmap overlay) {
        mBitmap = bitmap;
        mOverlay = overlay;
    }

    @Override
    public void draw(Canvas canvas) {
        // The order matters: the base goes first so the overlay paints over it. A null source rect
        // scales each whole bitmap into the bounds, whatever its own size.
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        canvas.drawBitmap(mOverlay, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the bitmaps or a set alpha may leave pixels see-through.
        return PixelFormat.TRANSLUCENT;
    }
}

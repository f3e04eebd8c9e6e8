/*
 * Shows one bitmap stretched over the whole view, either set directly or fetched through Glide
 * from a path. Both setters write mPath, and a Glide result is drawn only while mPath still holds
 * the path it was requested for, so the latest call decides what shows.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Draws a photo frame or ad picture stretched over the camera preview.
 */
public class CameraCoverView extends View {

    /**
     * FILTER_BITMAP_FLAG smooths the picture when onDraw scales it to a size unlike its own.
     */
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused by every onDraw so no Rect is allocated per frame.
     */
    private final Rect mBounds = new Rect();
    private Bitmap mBitmap;
    /**
     * Path of the most recent load. It is set to null by a direct bitmap, which makes any Glide
     * result still pending be ignored.
     */
    private String mPath;

    public CameraCoverView(Context context) {
        super(context);
    }

    public CameraCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bitmap the cover, or null to clear it
     */
    public void setBitmap(Bitmap bitmap) {
        mPath = null;
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Loads the cover from a path or URL; a later setBitmap wins over a load still running.
     */
    public void setBitmap(String path) {
        mPath = path;
        Glide.with(getContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The path captured by this request is compared with the current one. After a
                // later setBitmap call, mPath differs or is null, and the stale result is dropped.
                if (path.equals(mPath)) {
                    mBitmap = resource;
                    invalidate();
                }
            }

            // Nothing is done when Glide clears the target, so mBitmap keeps the last picture.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled bitmap cannot be drawn, so it is skipped and only the background shows.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBounds.set(0, 0, getWidth(), getHeight());
            // The null source rect takes the whole bitmap, which is stretched to the view without
            // keeping its proportions, e.g. a 400x300 picture into a 1080x1080 view.
            canvas.drawBitmap(mBitmap, null, mBounds, mPaint);
        }
    }
}

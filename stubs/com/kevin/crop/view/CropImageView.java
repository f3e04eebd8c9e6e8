// Stand-in for the kevin crop library's CropImageView (com.kevin.crop is not served): keeps the
// picture covering a crop rectangle of a target aspect ratio and cuts that rectangle out.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * postScale is not overridden here, so the picture can be scaled without a minimum or maximum,
 * whereas the library's crop view keeps the scale within limits.
 */
public class CropImageView extends TransformImageView {

    protected final RectF mCropRect = new RectF();
    private final Matrix mTempMatrix = new Matrix();
    private float mTargetAspectRatio;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private CropBoundsChangeListener mCropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param targetAspectRatio width over height of the crop rectangle; 0 takes the picture's own
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmapLaidOut) {
            updateCropRect();
            setImageToWrapCropBounds();
        }
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    /**
     * The largest rectangle of the target ratio centred in the view less its padding.
     */
    protected void updateCropRect() {
        Drawable drawable = getDrawable();
        float ratio = mTargetAspectRatio;
        if (ratio <= 0 && drawable != null && drawable.getIntrinsicHeight() > 0) {
            ratio = drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingBottom() - top;
        if (ratio > 0) {
            if (width / height > ratio) {
                left += (width - height * ratio) / 2;
                width = height * ratio;
            } else {
                top += (height - width / ratio) / 2;
                height = width / ratio;
            }
        }
        mCropRect.set(left, top, left + width, top + height);
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(width / height);
        }
    }

    /**
     * Scales the picture to just cover the crop rectangle and centres it there.
     */
    @Override
    protected void onImageLaidOut() {
        Drawable drawable = getDrawable();
        updateCropRect();
        float scale = Math.max(mCropRect.width() / drawable.getIntrinsicWidth(),
                mCropRect.height() / drawable.getIntrinsicHeight());
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(scale, scale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                mCropRect.centerY() - drawable.getIntrinsicHeight() * scale / 2);
        setImageMatrix(mCurrentImageMatrix);
    }

    @Override
    protected void onViewResized() {
        updateCropRect();
        setImageToWrapCropBounds();
    }

    /**
     * Scales up and moves the picture, whatever its rotation, until it covers the crop rectangle.
     */
    public void setImageToWrapCropBounds() {
        // The picture jumps to its wrapped place at once, whereas the library's crop view animates
        // this move.
        Drawable drawable = getDrawable();
        if (drawable == null || !mBitmapLaidOut) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        RectF bounds = cropBoundsInImage();
        float grow = Math.max(bounds.width() / width, bounds.height() / height);
        if (grow > 1) {
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            bounds = cropBoundsInImage();
        }
        float[] shift = {
                bounds.left < 0 ? bounds.left : bounds.right > width ? bounds.right - width : 0,
                bounds.top < 0 ? bounds.top : bounds.bottom > height ? bounds.bottom - height : 0};
        mCurrentImageMatrix.mapVectors(shift);
        postTranslate(shift[0], shift[1]);
    }

    /**
     * The bounding box, in picture pixels, of the crop rectangle.
     */
    private RectF cropBoundsInImage() {
        mCurrentImageMatrix.invert(mTempMatrix);
        RectF bounds = new RectF(mCropRect);
        mTempMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Draws what the crop rectangle shows into a new bitmap at the picture's resolution, no larger
     * than the maximum result size.
     */
    public Bitmap cropImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || mCropRect.isEmpty()) {
            return null;
        }
        float resultScale = 1 / getCurrentScale();
        float resultWidth = mCropRect.width() * resultScale;
        float resultHeight = mCropRect.height() * resultScale;
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                && (resultWidth > mMaxResultImageSizeX || resultHeight > mMaxResultImageSizeY)) {
            resultScale *= Math.min(mMaxResultImageSizeX / resultWidth, mMaxResultImageSizeY / resultHeight);
        }
        int outWidth = Math.max(1, Math.round(mCropRect.width() * resultScale));
        int outHeight = Math.max(1, Math.round(mCropRect.height() * resultScale));
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(outWidth / mCropRect.width(), outHeight / mCropRect.height());
        canvas.translate(-mCropRect.left, -mCropRect.top);
        canvas.concat(mCurrentImageMatrix);
        Bitmap source = getViewBitmap();
        if (source != null) {
            canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            drawable.draw(canvas);
        }
        return result;
    }

    public interface CropBoundsChangeListener {

        void onCropAspectRatioChanged(float cropRatio);
    }
}

// Stand-in for the kevin crop library's TransformImageView (com.kevin.crop is not served): an
// ImageView that loads a picture from a Uri off the main thread and places it with a matrix.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.util.FastBitmapDrawable;

public class TransformImageView extends ImageView {

    protected final Matrix mCurrentImageMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    protected TransformImageListener mTransformImageListener;
    protected boolean mBitmapLaidOut;
    private int mLoadCount;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /**
     * Loads the picture, sampled down to the screen's larger side, on a worker thread; the listener
     * hears onLoadComplete or onLoadFailure on the main thread.
     */
    public void setImageUri(final Uri imageUri) {
        final int load = ++mLoadCount;
        final Context context = getContext().getApplicationContext();
        final int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                // The picture is decoded as stored, with no turn for its EXIF orientation, which
                // the library applies when it loads a picture.
                bitmap = BitmapLoadUtils.decodeSampledBitmap(context, imageUri, maxSize);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            main.post(() -> {
                if (load != mLoadCount) {
                    return;
                }
                if (result != null) {
                    setImageBitmap(result);
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onLoadComplete();
                    }
                } else if (mTransformImageListener != null) {
                    mTransformImageListener.onLoadFailure(failure);
                }
            });
        }, "TransformImageView").start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(new FastBitmapDrawable(bitmap));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmapLaidOut = false;
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            layoutImage();
        } else {
            requestLayout();
        }
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        if (matrix != mCurrentImageMatrix) {
            mCurrentImageMatrix.set(matrix);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getDrawable() != null && (changed || !mBitmapLaidOut)) {
            layoutImage();
        }
    }

    private void layoutImage() {
        boolean first = !mBitmapLaidOut;
        mBitmapLaidOut = true;
        if (first) {
            onImageLaidOut();
        } else {
            onViewResized();
        }
    }

    /**
     * Places a newly set picture: centred at its own size.
     */
    protected void onImageLaidOut() {
        Drawable drawable = getDrawable();
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth()) / 2f,
                (getHeight() - drawable.getIntrinsicHeight()) / 2f);
        setImageMatrix(mCurrentImageMatrix);
    }

    /**
     * The view changed size after the picture was placed.
     */
    protected void onViewResized() {
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof FastBitmapDrawable ? ((FastBitmapDrawable) drawable).getBitmap() : null;
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) Math.hypot(mMatrixValues[Matrix.MSCALE_X], mMatrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) -Math.toDegrees(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]));
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}

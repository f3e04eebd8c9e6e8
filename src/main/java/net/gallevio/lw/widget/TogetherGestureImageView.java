package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kevin.crop.view.GestureCropImageView;

import net.gallevio.lw.data.entity.PictureConfig;

/**
 * One picture of a "photo together": it fills its part of the square, and the user may move,
 * scale and turn it there while touch is enabled, never uncovering the part.
 */
public class TogetherGestureImageView extends GestureCropImageView {

    protected boolean enableTouchEvent;
    private boolean mGestureEnable;
    private boolean mNeedInitScale;
    private PictureConfig mPictureConfig;
    private OnResizeListener mOnResizeListener;

    public TogetherGestureImageView(Context context) {
        super(context);
        init();
    }

    public TogetherGestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TogetherGestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called once from every constructor: touch and gestures start enabled.
     */
    protected void init() {
        enableTouchEvent = true;
        mGestureEnable = true;
    }

    /**
     * Loads a captured picture, turned by its rotation and mirrored as its flags say.
     */
    public void setImageUri(Uri uri, PictureConfig config) {
        mPictureConfig = config;
        super.setImageUri(uri);
    }

    @Override
    public void setImageUri(Uri imageUri) {
        mPictureConfig = null;
        super.setImageUri(imageUri);
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        if (mPictureConfig != null) {
            float x = mCropRect.centerX();
            float y = mCropRect.centerY();
            mCurrentImageMatrix.postRotate(mPictureConfig.getRotate(), x, y);
            mCurrentImageMatrix.postScale(mPictureConfig.isRevertX() ? -1 : 1, mPictureConfig.isRevertY() ? -1 : 1, x, y);
            setImageMatrix(mCurrentImageMatrix);
            setImageToWrapCropBounds();
        }
    }

    /**
     * @param needInitScale whether the picture covers the whole view, not just the rectangle of the
     *                      target ratio, and is placed afresh whenever the view's size changes
     */
    public void setIsNeedInitScale(boolean needInitScale) {
        mNeedInitScale = needInitScale;
    }

    @Override
    protected void updateCropRect() {
        super.updateCropRect();
        if (mNeedInitScale) {
            mCropRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    public void setIsGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    public void enableRoundTouch(boolean enable) {
        enableTouchEvent = enable;
    }

    public void setOnResizeListener(OnResizeListener onResizeListener) {
        mOnResizeListener = onResizeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mNeedInitScale) {
            mBitmapLaidOut = false;
        }
        if (mOnResizeListener != null) {
            mOnResizeListener.onResize(new Rect(0, 0, w, h));
            mOnResizeListener.onSize();
        }
    }

    /**
     * Puts the picture back where it was first placed.
     */
    public void resetToInitialize() {
        if (getDrawable() != null && getWidth() > 0) {
            onImageLaidOut();
        }
    }

    /**
     * The view's bounds on the screen, where a guide starts.
     */
    public Rect getGuidRect() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /**
     * Where a guide ends: the view itself, as it has no line to drag.
     */
    public Rect getGuideEndRect() {
        return getGuidRect();
    }

    /**
     * A plain picture follows no guide.
     */
    public void onGuideChanged(Rect guidView) {
    }

    /**
     * A plain picture draws no centre line.
     */
    public void clearCenterLine() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enableTouchEvent && mGestureEnable && super.onTouchEvent(event);
    }

    public interface OnResizeListener {

        void onResize(Rect rect);

        void onSize();
    }
}

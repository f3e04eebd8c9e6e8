package net.gallevio.lw.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * One element of an {@link ElementContainerView}. Its model is the unscaled size, the offset of its
 * centre from the container's centre, a scale and a rotation in degrees; {@link #update()} applies
 * the model to the view made by {@link #initView()}.
 */
public abstract class WsElement {
    protected ElementContainerView mElementContainerView;
    protected View mElementShowingView;
    protected float mOriginWidth;
    protected float mOriginHeight;
    protected float mMoveX;
    protected float mMoveY;
    protected float mScale = 1f;
    protected float mRotate;
    /**
     * A tap on the element while it is selected reaches {@link #selectedClick(MotionEvent)}.
     */
    protected boolean mIsResponseSelectedClick = true;
    /**
     * True lays the view out at the scaled size instead of scaling it, for views that scale their
     * own content (e.g. text size).
     */
    protected boolean mIsRealUpdateShowingViewParams;

    public WsElement(float originWidth, float originHeight) {
        mOriginWidth = originWidth;
        mOriginHeight = originHeight;
    }

    protected abstract View initView();

    protected void add(ElementContainerView container) {
        mElementContainerView = container;
        mElementShowingView = initView();
        container.addView(mElementShowingView, new AbsoluteLayout.LayoutParams((int) mOriginWidth, (int) mOriginHeight, 0, 0));
    }

    protected void remove() {
        mElementContainerView.removeView(mElementShowingView);
    }

    public void select() {
        mElementShowingView.bringToFront();
    }

    public void unSelect() {
    }

    public void selectedClick(MotionEvent e) {
    }

    /**
     * Moves the element by the finger's travel since the previous move event.
     */
    public void onSingleFingerMoveProcess(float dx, float dy) {
        mMoveX += dx;
        mMoveY += dy;
        update();
    }

    public void onSingleFingerMoveEnd() {
    }

    public boolean hasContent() {
        return true;
    }

    public void update() {
        float showScale = mIsRealUpdateShowingViewParams ? 1f : mScale;
        float width = mIsRealUpdateShowingViewParams ? mOriginWidth * mScale : mOriginWidth;
        float height = mIsRealUpdateShowingViewParams ? mOriginHeight * mScale : mOriginHeight;
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) mElementShowingView.getLayoutParams();
        if (params.width != (int) width || params.height != (int) height) {
            params.width = (int) width;
            params.height = (int) height;
            mElementShowingView.setLayoutParams(params);
        }
        mElementShowingView.setTranslationX(getCenterX() - width / 2f);
        mElementShowingView.setTranslationY(getCenterY() - height / 2f);
        mElementShowingView.setPivotX(width / 2f);
        mElementShowingView.setPivotY(height / 2f);
        mElementShowingView.setScaleX(showScale);
        mElementShowingView.setScaleY(showScale);
        mElementShowingView.setRotation(mRotate);
    }

    protected float getCenterX() {
        return mElementContainerView.getWidth() / 2f + mMoveX;
    }

    protected float getCenterY() {
        return mElementContainerView.getHeight() / 2f + mMoveY;
    }

    /**
     * Whether a container point lies on the element, taking its scale and rotation into account.
     */
    protected boolean isInside(float x, float y) {
        double angle = Math.toRadians(-mRotate);
        float dx = x - getCenterX();
        float dy = y - getCenterY();
        double localX = dx * Math.cos(angle) - dy * Math.sin(angle);
        double localY = dx * Math.sin(angle) + dy * Math.cos(angle);
        return Math.abs(localX) <= mOriginWidth * mScale / 2f && Math.abs(localY) <= mOriginHeight * mScale / 2f;
    }
}

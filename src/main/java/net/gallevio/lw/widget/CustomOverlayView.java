package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kevin.crop.view.OverlayView;

/**
 * The crop view's dimmed overlay, whose crop rectangle can be pinned to a top margin like
 * {@link CustomCropImageView#setMargin(int)}.
 */
public class CustomOverlayView extends OverlayView {

    private int mMarginTop;

    public CustomOverlayView(Context context) {
        super(context);
    }

    public CustomOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
        updateCropViewRect();
        invalidate();
    }

    @Override
    protected void updateCropViewRect() {
        super.updateCropViewRect();
        if (mMarginTop > 0) {
            mCropViewRect.offsetTo(mCropViewRect.left, mMarginTop);
        }
    }
}

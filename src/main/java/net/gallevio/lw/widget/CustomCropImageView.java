package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kevin.crop.view.GestureCropImageView;

/**
 * The crop view's picture: a crop rectangle that can be pinned to a top margin so it lines up
 * with the camera preview square.
 */
public class CustomCropImageView extends GestureCropImageView {

    private int mMargin;

    public CustomCropImageView(Context context) {
        super(context);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param margin distance of the crop rectangle's top from the view's top; 0 centres it
     */
    public void setMargin(int margin) {
        mMargin = margin;
        requestLayout();
    }

    @Override
    protected void updateCropRect() {
        super.updateCropRect();
        if (mMargin > 0) {
            mCropRect.offsetTo(mCropRect.left, mMargin);
        }
    }
}

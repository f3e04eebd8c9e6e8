/*
 * Inflates the crop layout into itself and links its two children, so that every crop-bounds
 * change the picture reports becomes the overlay's target ratio. Callers reach both children
 * through the getters to set margins or images.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import net.gallevio.lw.R;

/**
 * Holds the crop picture under its overlay and keeps the overlay's crop rectangle at the
 * picture's crop ratio.
 */
public class CustomCropView extends FrameLayout {

    private final CustomCropImageView mCropImageView;
    private final CustomOverlayView mOverlayView;

    public CustomCropView(Context context) {
        this(context, null);
    }

    public CustomCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_crop_image, this, true);
        mCropImageView = findViewById(R.id.image_view_crop);
        mOverlayView = findViewById(R.id.view_overlay);
        // The value the picture reports goes straight to the overlay, keeping both rectangles at
        // one ratio.
        mCropImageView.setCropBoundsChangeListener(mOverlayView::setTargetAspectRatio);
    }

    public CustomCropImageView getCropImageView() {
        return mCropImageView;
    }

    public CustomOverlayView getOverlayView() {
        return mOverlayView;
    }
}

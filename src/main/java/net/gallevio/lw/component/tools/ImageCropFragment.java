/*
 * Shows an image in a scalable, non-rotatable crop view and writes the cropped result back to the
 * hosting activity as an activity result. initView looks up the crop view, image view and overlay,
 * applies defaults and wires the done and cancel buttons; onViewCreated then loads the input Uri
 * and crop options from the fragment arguments, attaches the load listener and adjusts layout. The
 * done button crops, saves a JPEG to the output Uri and returns it with RESULT_OK. Load, save or
 * argument failures return result code 96 with the Throwable and usually finish the activity.
 */
package net.gallevio.lw.component.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.kevin.crop.util.BitmapLoadUtils;
import com.kevin.crop.view.TransformImageView;

import java.io.OutputStream;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseFragment;
import net.gallevio.lw.widget.CustomCropImageView;
import net.gallevio.lw.widget.CustomCropView;
import net.gallevio.lw.widget.CustomOverlayView;

public class ImageCropFragment extends BaseFragment {
    CustomCropView mUCropView;
    CustomCropImageView mGestureCropImageView;
    CustomOverlayView mOverlayView;
    View contentView;
    private static final String TAG = "WeiChatCropActivity";
    private Uri mOutputUri;
    /**
     * When loading succeeds, the crop view fades in. When loading fails, the activity finishes
     * with the error result.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.ucrop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view is revealed when the fade starts, and the image is fitted inside
                    // the crop bounds at that same moment rather than after the animation.
                    mUCropView.setVisibility(View.VISIBLE);
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mUCropView.startAnimation(fadeIn);
        }

        @Override
        public void onLoadFailure(Exception e) {
            // The error result is set before finish() so that the caller receives it.
            setResultException(e);
            getActivity().finish();
        }

    };

    @Override
    public void initView(View view) {
        this.contentView=view;
        initCropView();
    }

    /**
     * Relies on initView having already set contentView and the crop view fields. The listener is
     * attached only after setImageUri has been called in setImageData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        setImageData(args);
        initEvent();
        setLayoutData(args);
    }

    private void setLayoutData(Bundle args) {
        // With no topMargin argument, or zero, the layout stays as inflated. With a positive
        // value, the crop container becomes a square of screen width shifted down. For example, a
        // 1080 px wide screen with topMargin 200 gives a 1080x1080 box starting 200 px down, with
        // no padding and no crop frame. The cast requires the parent of ccv_ads to be a
        // FrameLayout.
        int topMargin = args.getInt("topMargin",0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.findViewById(R.id.ccv_ads).getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        if(topMargin>0){
            layoutParams.topMargin = topMargin;
            layoutParams.width = width;
            layoutParams.height = width;

            mOverlayView.setMarginTop(topMargin);
            mGestureCropImageView.setPadding(0,0,0,0);
            mGestureCropImageView.setMargin(topMargin);
            mOverlayView.setPadding(0,0,0,0);
            mOverlayView.setShowCropFrame(false);
            mOverlayView.setBackgroundResource(R.drawable.transparent_33_radius);
        }

    }

    private void setImageData(Bundle args) {
        Uri inputUri = args.getParcelable("com.kevin.crop.InputUri");
        mOutputUri = args.getParcelable("com.kevin.crop.OutputUri");
        // Both Uris are required. If either is missing, the error is recorded and finish() is
        // requested, but this method keeps running, so the ratio and size options below are still
        // applied.
        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                getActivity().finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            getActivity().finish();
        }

        if (args.getBoolean("com.kevin.crop.AspectRatioSet", false)) {
            float aspectRatioX = args.getFloat("com.kevin.crop.AspectRatioX", 0.0F);
            float aspectRatioY = args.getFloat("com.kevin.crop.AspectRatioY", 0.0F);

            if (aspectRatioX > 0 && aspectRatioY > 0) {
                // For example, X=16 and Y=9 give a target ratio of about 1.78, and 4:3 gives about
                // 1.33. If either value is not positive, the ratio falls back to 0.
                mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                // Zero keeps the source image's aspect ratio
                mGestureCropImageView.setTargetAspectRatio(0.0F);
            }
        }

        if (args.getBoolean("com.kevin.crop.MaxSizeSet", false)) {
            int maxSizeX = args.getInt("com.kevin.crop.MaxSizeX", 0);
            int maxSizeY = args.getInt("com.kevin.crop.MaxSizeY", 0);

            // Overrides the screen-width defaults set in initCropView only when both sizes are
            // positive. Otherwise the warning is logged and, on a 1080 px wide screen, the result
            // stays capped at 1080x1080.
            if (maxSizeX > 0 && maxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            } else {
                Log.w(TAG, "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    private void initCropView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        mUCropView = (CustomCropView)contentView.findViewById(R.id.weixin_act_ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setMaxResultImageSizeX(width);
        mGestureCropImageView.setMaxResultImageSizeY(width);
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(false);
        // Done crops and saves. Cancel returns RESULT_CANCELED with no data.
        contentView.findViewById(R.id.done_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });
        contentView.findViewById(R.id.cancel_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });

    }

    private void initEvent() {
        mGestureCropImageView.setTransformImageListener(mImageListener);
    }

    private void cropAndSaveImage() {
        OutputStream outputStream = null;
        try {
            // The bitmap is compressed at JPEG quality 100 into the output Uri and recycled only
            // after it has been written. A null crop sets the error result but leaves the activity
            // open. Any exception sets the error result and finishes. The stream is closed in
            // every case.
            Bitmap croppedBitmap = mGestureCropImageView.cropImage();
            if (croppedBitmap != null) {
                outputStream = getActivity().getContentResolver().openOutputStream(mOutputUri);
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                croppedBitmap.recycle();
                setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
                getActivity().finish();
            } else {
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setResultException(e);
            getActivity().finish();
        } finally {
            BitmapLoadUtils.close(outputStream);
        }
    }


    /**
     * The caller reads the saved Uri from the "data" extra and the target aspect ratio from the
     * CropAspectRatio extra.
     */
    private void setResultUri(Uri uri, float resultAspectRatio) {
        getActivity().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("data", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", resultAspectRatio));
    }


    private void setResultException(Throwable throwable) {
        // 96 is the crop library's error result code
        getActivity().setResult(96, new Intent().putExtra("com.kevin.crop.Error", throwable));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_crop;
    }
}

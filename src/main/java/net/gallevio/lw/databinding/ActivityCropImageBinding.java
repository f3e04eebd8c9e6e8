/*
 * Binds the three custom views of activity_crop_image, whose content is inflated straight into a
 * caller-supplied parent instead of getting a root of its own. inflate attaches the content to
 * parent and then binds parent, so getRoot returns that container, not a view created by the
 * layout. bind also works on any view whose children carry the three ids.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.CameraCoverView;
import net.gallevio.lw.widget.CustomCropImageView;
import net.gallevio.lw.widget.CustomOverlayView;

public final class ActivityCropImageBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container bind was given, not a type the
     * layout fixes.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CameraCoverView ccvAds;

    @NonNull
    public final CustomCropImageView imageViewCrop;

    @NonNull
    public final CustomOverlayView viewOverlay;

    private ActivityCropImageBinding(@NonNull View rootView, @NonNull CameraCoverView ccvAds,
                                     @NonNull CustomCropImageView imageViewCrop,
                                     @NonNull CustomOverlayView viewOverlay) {
        this.rootView = rootView;
        this.ccvAds = ccvAds;
        this.imageViewCrop = imageViewCrop;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails at once with a named exception, because the inflate call below attaches to parent
        // and bind then searches parent.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument overload attaches the inflated content to
        // parent, so no addView step is needed.
        inflater.inflate(R.layout.activity_crop_image, parent);
        // bind gets parent and not the inflater's result, so the lookups search the container's
        // children, where the inflated views now sit.
        return bind(parent);
    }

    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ccv_ads;
            CameraCoverView ccvAds = ViewBindings.findChildViewById(rootView, id);
            if (ccvAds == null) {
                break missingId;
            }

            id = R.id.image_view_crop;
            CustomCropImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCrop == null) {
                break missingId;
            }

            id = R.id.view_overlay;
            CustomOverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // No cast is needed because the root is stored as View, so any container passes as
            // long as the three ids resolve.
            return new ActivityCropImageBinding(rootView, ccvAds, imageViewCrop, viewOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

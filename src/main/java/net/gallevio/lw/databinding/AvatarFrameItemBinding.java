/*
 * Binds the avatar_frame_item layout: a FrameLayout root with two image views and a text view
 * found by id. inflate creates the tree with or without a parent and hands it to bind. bind looks
 * up avatar_box_img, lock_state and wear_status in that order and throws with the name of the
 * first one absent; otherwise it builds the binding.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class AvatarFrameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarBoxImg;

  @NonNull
  public final ImageView lockState;

  @NonNull
  public final TextView wearStatus;

  /**
   * Private; bind passes non-null views only.
   */
  private AvatarFrameItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarBoxImg,
      @NonNull ImageView lockState, @NonNull TextView wearStatus) {
    this.rootView = rootView;
    this.avatarBoxImg = avatarBoxImg;
    this.lockState = lockState;
    this.wearStatus = wearStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; attaching happens only below.
    View root = inflater.inflate(R.layout.avatar_frame_item, parent, false);
    // addView is called directly, so parent must not be null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarFrameItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Falling out of this labeled block means a lookup failed and id still holds that lookup's id.
    missingId: {
      id = R.id.avatar_box_img;
      ImageView avatarBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBoxImg == null) {
        break missingId;
      }

      id = R.id.lock_state;
      ImageView lockState = ViewBindings.findChildViewById(rootView, id);
      if (lockState == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when the two image views were both found.
      id = R.id.wear_status;
      TextView wearStatus = ViewBindings.findChildViewById(rootView, id);
      if (wearStatus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout with another root type throws ClassCastException.
      return new AvatarFrameItemBinding((FrameLayout) rootView, avatarBoxImg, lockState,
          wearStatus);
    }
    // Resolves the failing id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

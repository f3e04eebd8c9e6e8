/*
 * Gives typed access to the views of the min_widget_special layout. Inflation from
 * R.layout.min_widget_special goes through bind, which needs seven child views under a
 * RelativeLayout root: the image, text and play views, without friend_share or local_info. Each
 * found view lands in a public final field. bind either returns a complete instance or throws.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class MinWidgetSpecialBinding implements ViewBinding {
  /**
   * Root after bind's cast to RelativeLayout, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView maxImage;

  @NonNull
  public final TextView noneImage;

  @NonNull
  public final ImageView playButton;

  private MinWidgetSpecialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView imageCenter, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull ImageView maxImage, @NonNull TextView noneImage,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageCenter = imageCenter;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.maxImage = maxImage;
    this.noneImage = noneImage;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinWidgetSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinWidgetSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does so when requested and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.min_widget_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinWidgetSpecialBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups, so a null result exits the block with the ID
    // of the first missing view in the order from avatar to play_button.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.max_image;
      ImageView maxImage = ViewBindings.findChildViewById(rootView, id);
      if (maxImage == null) {
        break missingId;
      }

      id = R.id.none_image;
      TextView noneImage = ViewBindings.findChildViewById(rootView, id);
      if (noneImage == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new MinWidgetSpecialBinding((RelativeLayout) rootView, avatar, imageCenter, imageLeft,
          imageRight, maxImage, noneImage, playButton);
    }
    // For example, a missing image_left gives a message ending in a resource name of the form
    // package:id/image_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

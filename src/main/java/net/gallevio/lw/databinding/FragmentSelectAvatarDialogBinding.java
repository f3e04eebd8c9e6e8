/*
 * Wraps the inflated avatar-selection dialog layout and holds typed references to its LinearLayout
 * root and five child views. Both inflate overloads load the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only when every
 * lookup succeeds. Callers show the view from getRoot and reach the children through the public
 * fields.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentSelectAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarFrame;

  @NonNull
  public final LinearLayout avatarFrameContainer;

  @NonNull
  public final TextView cancelAvatar;

  @NonNull
  public final TextView fromGallery;

  @NonNull
  public final TextView takePhoto;

  private FragmentSelectAvatarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarFrame, @NonNull LinearLayout avatarFrameContainer,
      @NonNull TextView cancelAvatar, @NonNull TextView fromGallery, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatarFrameContainer = avatarFrameContainer;
    this.cancelAvatar = cancelAvatar;
    this.fromGallery = fromGallery;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so the parent only supplies layout parameters
    // and attaching is done by hand below; if attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_avatar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAvatarDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup, so when a child is missing the break leaves
    // id naming that child. For example, if avatar_frame and avatar_frame_container are found but
    // cancel_avatar is not, the exception reports cancel_avatar and the later lookups never run.
    missingId: {
      id = R.id.avatar_frame;
      TextView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_frame_container;
      LinearLayout avatarFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameContainer == null) {
        break missingId;
      }

      id = R.id.cancel_avatar;
      TextView cancelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cancelAvatar == null) {
        break missingId;
      }

      id = R.id.from_gallery;
      TextView fromGallery = ViewBindings.findChildViewById(rootView, id);
      if (fromGallery == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentSelectAvatarDialogBinding((LinearLayout) rootView, avatarFrame,
          avatarFrameContainer, cancelAvatar, fromGallery, takePhoto);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

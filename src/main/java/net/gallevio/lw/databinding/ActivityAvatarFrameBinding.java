/*
 * Holds typed references to the seven required child views of the activity_avatar_frame layout,
 * which has a ConstraintLayout root. Inflation and direct binding both finish in bind. bind looks
 * up each child in the order the constructor takes them, stopping at the first one not found. A
 * successful bind yields a holder whose public fields are all non-null and final, so callers can
 * use them without checks.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ActivityAvatarFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarFrameRecycleview;

  /**
   * Typed as the custom AvatarView, so the layout must place that class at avatar_view or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView backgroundTop;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userName;

  private ActivityAvatarFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarFrameRecycleview, @NonNull AvatarView avatarView,
      @NonNull ImageView backBtn, @NonNull ImageView backgroundTop, @NonNull TextView doneBtn,
      @NonNull TextView text, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarFrameRecycleview = avatarFrameRecycleview;
    this.avatarView = avatarView;
    this.backBtn = backBtn;
    this.backgroundTop = backgroundTop;
    this.doneBtn = doneBtn;
    this.text = text;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters; attaching is left to addView below
    // so that bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_avatar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarFrameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return. The variable id still names the lookup that
    // failed, for example back_btn if avatar_frame_recycleview and avatar_view were both found.
    missingId: {
      id = R.id.avatar_frame_recycleview;
      // The lookup searches rootView's children, not rootView itself. A rootView that is not a
      // ViewGroup makes the first lookup return null.
      RecyclerView avatarFrameRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameRecycleview == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.background_top;
      ImageView backgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTop == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a ConstraintLayout.
      return new ActivityAvatarFrameBinding((ConstraintLayout) rootView, avatarFrameRecycleview,
          avatarView, backBtn, backgroundTop, doneBtn, text, userName);
    }
    // The resource name is resolved only after a failure, so a successful bind never reads
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

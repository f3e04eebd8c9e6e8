/*
 * Gives typed access to R.layout.activity_person_modify: an AvatarView, a FrameLayout, a back
 * image and a RecyclerView. Both inflate overloads route through bind, which finds the four
 * children by id. bind either returns a fully populated instance or throws, naming the first
 * missing id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.avatar.AvatarView;

public final class ActivityPersonModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView apmAvatarView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvRecycler;

  private ActivityPersonModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView apmAvatarView, @NonNull FrameLayout avatarContainer,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvRecycler) {
    this.rootView = rootView;
    this.apmAvatarView = apmAvatarView;
    this.avatarContainer = avatarContainer;
    this.ivBack = ivBack;
    this.rvRecycler = rvRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_person_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonModifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; a null from any of them jumps past the return to the error
    // path.
    missingId: {
      id = R.id.apm_avatarView;
      // The generic lookup returns the requested type directly, so a view with this id but of
      // another class would fail at this assignment with ClassCastException.
      AvatarView apmAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (apmAvatarView == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      // Root cast to ConstraintLayout; the layout's top element must be that type.
      return new ActivityPersonModifyBinding((ConstraintLayout) rootView, apmAvatarView,
          avatarContainer, ivBack, rvRecycler);
    }
    // getResourceName gives a readable name, such as one ending in id/rv_recycler, instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.activity_profile, a ConstraintLayout with a back image and a RecyclerView beneath
 * it, to two public final fields. Callers either inflate through an inflate overload or call bind
 * on an existing root. bind checks both children and throws, naming the first one that is missing.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView asBack;

  @NonNull
  public final RecyclerView settingRecycleView;

  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView asBack, @NonNull RecyclerView settingRecycleView) {
    this.rootView = rootView;
    this.asBack = asBack;
    this.settingRecycleView = settingRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind must
    // receive; the optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // as_back is checked before settingRecycleView, so if both are absent the exception names
      // as_back.
      id = R.id.as_back;
      AppCompatImageView asBack = ViewBindings.findChildViewById(rootView, id);
      if (asBack == null) {
        break missingId;
      }

      id = R.id.settingRecycleView;
      RecyclerView settingRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (settingRecycleView == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, asBack, settingRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

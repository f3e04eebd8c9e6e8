/*
 * Binds the recommend item layout, which has a TextView and an ImageView under a ConstraintLayout
 * root. Once built, the instance holds those three references for its whole life. inflate creates
 * the views from the layout resource and hands the root to bind, so inflating and binding an
 * existing tree produce the same checked wrapper.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentHistoryRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView image;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentHistoryRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTv, @NonNull ImageView image) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_tv;
      // The result type is inferred from this assignment. A view with this id that is not a
      // TextView throws ClassCastException here rather than taking the missing-id path.
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new FragmentHistoryRecommendItemBinding((ConstraintLayout) rootView, addTv, image);
    }
    // For example, if add_tv is present but image is not, id still holds R.id.image and the
    // message ends with that resource's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of a status layout: a Lottie animation view and an inner ConstraintLayout, both
 * under a ConstraintLayout root. Inflating creates the tree and hands it to bind, which resolves
 * history_lottie and then status_container. bind returns a wrapper only when both exist. Otherwise
 * it throws a NullPointerException naming the missing id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class FragmentHistoryStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView historyLottie;

  /**
   * A second ConstraintLayout, distinct from rootView; getRoot returns the outer layout, not this
   * one.
   */
  @NonNull
  public final ConstraintLayout statusContainer;

  private FragmentHistoryStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView historyLottie, @NonNull ConstraintLayout statusContainer) {
    this.rootView = rootView;
    this.historyLottie = historyLottie;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static FragmentHistoryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.history_lottie;
      LottieAnimationView historyLottie = ViewBindings.findChildViewById(rootView, id);
      if (historyLottie == null) {
        break missingId;
      }

      id = R.id.status_container;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment.
      ConstraintLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      return new FragmentHistoryStatusBinding((ConstraintLayout) rootView, historyLottie,
          statusContainer);
    }
    // The id is turned into a name only on failure, so a successful bind never pays for the
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

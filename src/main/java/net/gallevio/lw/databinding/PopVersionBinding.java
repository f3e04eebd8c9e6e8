/*
 * Maps the pop_version layout onto a typed holder: a ConstraintLayout root holding a button row, a
 * background view, a scroll view and several TextViews. Either inflate overload creates the tree
 * and passes its root to bind. bind resolves the seven children in a fixed order and builds the
 * holder only if every one is found. The fields are final and set once by the private constructor,
 * and getRoot hands back the root for adding to a window or container.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PopVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final View pvBg;

  @NonNull
  public final TextView pvContext;

  @NonNull
  public final TextView pvLater;

  @NonNull
  public final TextView pvOk;

  @NonNull
  public final TextView pvTitle;

  @NonNull
  public final ScrollView scrollView2;

  private PopVersionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull View pvBg, @NonNull TextView pvContext, @NonNull TextView pvLater,
      @NonNull TextView pvOk, @NonNull TextView pvTitle, @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.pvBg = pvBg;
    this.pvContext = pvContext;
    this.pvLater = pvLater;
    this.pvOk = pvOk;
    this.pvTitle = pvTitle;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root joins the
    // parent through addView afterwards, so a true attachToParent with a null parent is not
    // supported.
    View root = inflater.inflate(R.layout.pop_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVersionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so when the block is left early it names the child that
    // failed. btn_layout is checked first and scrollView2 last, so if both are missing the message
    // names btn_layout.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.pv_bg;
      View pvBg = ViewBindings.findChildViewById(rootView, id);
      if (pvBg == null) {
        break missingId;
      }

      id = R.id.pv_context;
      TextView pvContext = ViewBindings.findChildViewById(rootView, id);
      if (pvContext == null) {
        break missingId;
      }

      id = R.id.pv_later;
      TextView pvLater = ViewBindings.findChildViewById(rootView, id);
      if (pvLater == null) {
        break missingId;
      }

      id = R.id.pv_ok;
      TextView pvOk = ViewBindings.findChildViewById(rootView, id);
      if (pvOk == null) {
        break missingId;
      }

      id = R.id.pv_title;
      TextView pvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pvTitle == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      return new PopVersionBinding((ConstraintLayout) rootView, btnLayout, pvBg, pvContext, pvLater,
          pvOk, pvTitle, scrollView2);
    }
    // The numeric ID is converted to its resource name for the message. The exception type is
    // NullPointerException, so callers catching that type also catch a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of the pop_hint layout under a ConstraintLayout root: mostly TextViews, plus a
 * background view, a title row and its icon. inflate produces the tree and bind resolves the seven
 * children in declaration order before constructing the holder. A missing child aborts the whole
 * bind, so no partly filled holder is ever returned. Callers wire text and click handling through
 * the public fields afterwards.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PopHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View phBg;

  @NonNull
  public final TextView phCancel;

  @NonNull
  public final TextView phContext;

  @NonNull
  public final TextView phOk;

  @NonNull
  public final TextView phTitle;

  @NonNull
  public final LinearLayout phTitleLly;

  @NonNull
  public final ImageView titleIconIv;

  private PopHintBinding(@NonNull ConstraintLayout rootView, @NonNull View phBg,
      @NonNull TextView phCancel, @NonNull TextView phContext, @NonNull TextView phOk,
      @NonNull TextView phTitle, @NonNull LinearLayout phTitleLly,
      @NonNull ImageView titleIconIv) {
    this.rootView = rootView;
    this.phBg = phBg;
    this.phCancel = phCancel;
    this.phContext = phContext;
    this.phOk = phOk;
    this.phTitle = phTitle;
    this.phTitleLly = phTitleLly;
    this.titleIconIv = titleIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent, and in both cases bind receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.pop_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHintBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each null check jumps out of this block to the error path, skipping the constructor. id
    // carries the most recent ID, so if ph_ok and title_icon_iv are both missing the message names
    // ph_ok.
    missingId: {
      id = R.id.ph_bg;
      View phBg = ViewBindings.findChildViewById(rootView, id);
      if (phBg == null) {
        break missingId;
      }

      id = R.id.ph_cancel;
      TextView phCancel = ViewBindings.findChildViewById(rootView, id);
      if (phCancel == null) {
        break missingId;
      }

      id = R.id.ph_context;
      TextView phContext = ViewBindings.findChildViewById(rootView, id);
      if (phContext == null) {
        break missingId;
      }

      id = R.id.ph_ok;
      TextView phOk = ViewBindings.findChildViewById(rootView, id);
      if (phOk == null) {
        break missingId;
      }

      id = R.id.ph_title;
      TextView phTitle = ViewBindings.findChildViewById(rootView, id);
      if (phTitle == null) {
        break missingId;
      }

      id = R.id.ph_title_lly;
      LinearLayout phTitleLly = ViewBindings.findChildViewById(rootView, id);
      if (phTitleLly == null) {
        break missingId;
      }

      id = R.id.title_icon_iv;
      ImageView titleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIconIv == null) {
        break missingId;
      }

      // Constructed only after all seven lookups pass, and the root cast needs a ConstraintLayout.
      return new PopHintBinding((ConstraintLayout) rootView, phBg, phCancel, phContext, phOk,
          phTitle, phTitleLly, titleIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.dialog_expression_status and holds typed references to three
 * required children: a close ImageView, a ViewPagerGallery and a name TextView. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up each child in that order,
 * throws naming the first missing ID, and otherwise builds the object through the private
 * constructor.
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
import net.gallevio.lw.widget.gallery.ViewPagerGallery;

public final class DialogExpressionStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as ViewPagerGallery, so bind casts the view found under R.id.gallery to that class. A
   * view of any other class there fails with ClassCastException.
   */
  @NonNull
  public final ViewPagerGallery gallery;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so only bind creates instances, and all three fields are non-null.
   */
  private DialogExpressionStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ViewPagerGallery gallery, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.gallery = gallery;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_expression_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressionStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPagerGallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children have been found.
      return new DialogExpressionStatusBinding((RelativeLayout) rootView, closeIv, gallery,
          nameTv);
    }
    // getResourceName gives the package:type/entry name for the ID that failed; for example, a
    // missing gallery yields a message ending with the name of R.id.gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

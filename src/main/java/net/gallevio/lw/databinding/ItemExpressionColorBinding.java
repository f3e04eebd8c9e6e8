/*
 * Binds item_expression_color, a RelativeLayout root with a RoundImageView and an ImageView
 * beneath it. itemColorRly is the root itself, reached by cast, so only two children are actually
 * looked up. Both inflate overloads route through bind, which either returns a fully populated
 * instance or throws naming the first absent view.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;

public final class ItemExpressionColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemColorRly;

  @NonNull
  public final RoundImageView iul2Ima;

  @NonNull
  public final ImageView lockIv;

  private ItemExpressionColorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemColorRly, @NonNull RoundImageView iul2Ima,
      @NonNull ImageView lockIv) {
    this.rootView = rootView;
    this.itemColorRly = itemColorRly;
    this.iul2Ima = iul2Ima;
    this.lockIv = lockIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before any
      // id is checked; id is still unassigned here but is set before every break below.
      RelativeLayout itemColorRly = (RelativeLayout) rootView;

      id = R.id.iul_2_ima;
      // findChildViewById is generic, so the result takes its type from this assignment to
      // RoundImageView; a view with this id of another class fails the implicit cast with
      // ClassCastException.
      RoundImageView iul2Ima = ViewBindings.findChildViewById(rootView, id);
      if (iul2Ima == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      return new ItemExpressionColorBinding((RelativeLayout) rootView, itemColorRly, iul2Ima,
          lockIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

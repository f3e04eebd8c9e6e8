/*
 * Binds item_expression_vp, a RelativeLayout root with a TextView, a LottieAnimationView and a
 * plain View. inflate creates the view and forwards it to bind, which looks up the three children
 * in order and builds the instance only once all are present; otherwise it throws with the name of
 * the first missing id. The root is kept privately and returned from getRoot.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class ItemExpressionVpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final LottieAnimationView itemAnimation;

  /**
   * Declared as plain View, so any view class with id mask_v satisfies the lookup.
   */
  @NonNull
  public final View maskV;

  private ItemExpressionVpBinding(@NonNull RelativeLayout rootView, @NonNull TextView indexTv,
      @NonNull LottieAnimationView itemAnimation, @NonNull View maskV) {
    this.rootView = rootView;
    this.indexTv = indexTv;
    this.itemAnimation = itemAnimation;
    this.maskV = maskV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressionVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressionVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expression_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressionVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      id = R.id.item_animation;
      // The Lottie view is found like any other child; the binding only holds the reference and
      // starts no animation.
      LottieAnimationView itemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimation == null) {
        break missingId;
      }

      id = R.id.mask_v;
      View maskV = ViewBindings.findChildViewById(rootView, id);
      if (maskV == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new ItemExpressionVpBinding((RelativeLayout) rootView, indexTv, itemAnimation, maskV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

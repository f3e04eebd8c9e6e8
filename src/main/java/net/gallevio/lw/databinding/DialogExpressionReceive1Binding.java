/*
 * Wraps the view tree of R.layout.dialog_expression_receive1 and holds typed references to its two
 * required children, a LottieAnimationView and a TextView. The inflate overloads inflate the
 * layout and delegate to bind. bind finds both children or throws naming the first one missing,
 * then calls the private constructor.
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

public final class DialogExpressionReceive1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationLav;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so instances come only from bind, and both child fields are guaranteed non-null.
   */
  private DialogExpressionReceive1Binding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationLav, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.animationLav = animationLav;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressionReceive1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressionReceive1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new root rather than the parent.
    // Attaching happens afterwards through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expression_receive1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressionReceive1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // animation_lav is checked before name_tv. If both are missing, the exception names only
    // animation_lav.
    missingId: {
      id = R.id.animation_lav;
      LottieAnimationView animationLav = ViewBindings.findChildViewById(rootView, id);
      if (animationLav == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, so a wrongly typed root shows up as
      // ClassCastException only when both children exist.
      return new DialogExpressionReceive1Binding((RelativeLayout) rootView, animationLav, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

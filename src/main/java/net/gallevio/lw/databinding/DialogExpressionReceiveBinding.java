/*
 * Wraps the view tree of R.layout.dialog_expression_receive and exposes six required children as
 * typed final fields. Both inflate overloads inflate the layout, optionally add it to a parent,
 * and delegate to bind. bind resolves every child in declaration order, throws
 * NullPointerException naming the first ID it cannot find, and otherwise builds the object through
 * the private constructor.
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

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class DialogExpressionReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared type of each field is the type bind casts the found view to. A view of another
   * class under the same ID makes bind fail with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final LottieAnimationView animationLav;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView respondTv;

  @NonNull
  public final RelativeLayout rly;

  @NonNull
  public final TextView tipsTv;

  /**
   * Reached only from bind, so every field is a lookup result already checked for null.
   */
  private DialogExpressionReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationLav, @NonNull ImageView closeIv,
      @NonNull TextView nameTv, @NonNull TextView respondTv, @NonNull RelativeLayout rly,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.animationLav = animationLav;
    this.closeIv = closeIv;
    this.nameTv = nameTv;
    this.respondTv = respondTv;
    this.rly = rly;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressionReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressionReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root and not the parent.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_expression_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up animation_lav, close_iv, name_tv, respond_tv, rly and tips_tv in that order. For
   * example, if rly is absent, the first four lookups succeed, the fifth returns null, and the
   * message ends with the resource name for R.id.rly; tips_tv is never checked.
   */
  @NonNull
  public static DialogExpressionReceiveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.animation_lav;
      LottieAnimationView animationLav = ViewBindings.findChildViewById(rootView, id);
      if (animationLav == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.respond_tv;
      TextView respondTv = ViewBindings.findChildViewById(rootView, id);
      if (respondTv == null) {
        break missingId;
      }

      id = R.id.rly;
      RelativeLayout rly = ViewBindings.findChildViewById(rootView, id);
      if (rly == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new DialogExpressionReceiveBinding((RelativeLayout) rootView, animationLav, closeIv,
          nameTv, respondTv, rly, tipsTv);
    }
    // getResourceName converts the numeric ID held in id into its package:type/entry name, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

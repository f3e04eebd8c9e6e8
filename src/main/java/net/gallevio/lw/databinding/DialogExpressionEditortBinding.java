/*
 * Wraps the view tree of R.layout.dialog_expression_editort and exposes twenty-three required
 * children as typed public fields, alongside the root. Both inflate overloads funnel into bind,
 * which searches the root for each ID in a fixed order. bind stops at the first absent view and
 * throws with its resource name; if all are found, it hands every view to the private constructor.
 * Once built, the object is immutable: each field is final and refers to a view inside the tree
 * returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class DialogExpressionEditortBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to RelativeLayout. It is private, so callers
   * read it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned once. Its declared type is the type bind casts
   * the found view to, so a view of a different class under the same ID makes bind fail with
   * ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final RelativeLayout animationRly;

  @NonNull
  public final TextView cOPriceTv;

  @NonNull
  public final TextView cPPriceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView colorSelectIv;

  @NonNull
  public final LottieAnimationView editorAnimationView;

  @NonNull
  public final RecyclerView expressionRlv;

  @NonNull
  public final RelativeLayout expressionRly;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView resetIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView sOPriceTv;

  @NonNull
  public final TextView sPPriceTv;

  @NonNull
  public final ImageView sendIv;

  @NonNull
  public final RelativeLayout sendRly;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final RelativeLayout setRly;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final RelativeLayout setUnlockColorRly;

  @NonNull
  public final RelativeLayout setUnlockStatusRly;

  /**
   * Declared as plain View, so the tag_v lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View tagV;

  @NonNull
  public final TextView unlockColorTv;

  /**
   * Takes the root plus the twenty-three children in the same order that bind looks them up. Being
   * private, it is called only from bind, so no field can hold null.
   */
  private DialogExpressionEditortBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout animationRly, @NonNull TextView cOPriceTv,
      @NonNull TextView cPPriceTv, @NonNull ImageView closeIv, @NonNull ImageView colorSelectIv,
      @NonNull LottieAnimationView editorAnimationView, @NonNull RecyclerView expressionRlv,
      @NonNull RelativeLayout expressionRly, @NonNull ImageView leftIv, @NonNull ImageView resetIv,
      @NonNull ImageView rightIv, @NonNull TextView sOPriceTv, @NonNull TextView sPPriceTv,
      @NonNull ImageView sendIv, @NonNull RelativeLayout sendRly, @NonNull TextView sendTv,
      @NonNull ImageView setIv, @NonNull RelativeLayout setRly, @NonNull TextView setTv,
      @NonNull RelativeLayout setUnlockColorRly, @NonNull RelativeLayout setUnlockStatusRly,
      @NonNull View tagV, @NonNull TextView unlockColorTv) {
    this.rootView = rootView;
    this.animationRly = animationRly;
    this.cOPriceTv = cOPriceTv;
    this.cPPriceTv = cPPriceTv;
    this.closeIv = closeIv;
    this.colorSelectIv = colorSelectIv;
    this.editorAnimationView = editorAnimationView;
    this.expressionRlv = expressionRlv;
    this.expressionRly = expressionRly;
    this.leftIv = leftIv;
    this.resetIv = resetIv;
    this.rightIv = rightIv;
    this.sOPriceTv = sOPriceTv;
    this.sPPriceTv = sPPriceTv;
    this.sendIv = sendIv;
    this.sendRly = sendRly;
    this.sendTv = sendTv;
    this.setIv = setIv;
    this.setRly = setRly;
    this.setTv = setTv;
    this.setUnlockColorRly = setUnlockColorRly;
    this.setUnlockStatusRly = setUnlockStatusRly;
    this.tagV = tagV;
    this.unlockColorTv = unlockColorTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to produce
   * layout params from and nothing is attached. The caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static DialogExpressionEditortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater even when attachToParent is true, because attaching there would
   * make inflate return the parent rather than the new root, and bind needs the root. The parent
   * still supplies layout params, and addView then needs it to be non-null.
   */
  @NonNull
  public static DialogExpressionEditortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_expression_editort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children one by one in a fixed order, so when several are missing the message names
   * only the first. For example, if both reset_iv and send_tv are absent, the lookups succeed
   * through left_iv, then reset_iv returns null. id still holds R.id.reset_iv, and the thrown
   * message ends with that resource name.
   */
  @NonNull
  public static DialogExpressionEditortBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id is reassigned just before each lookup, so on a break it still holds the ID of the view
    // that was not found.
    missingId: {
      id = R.id.animation_rly;
      RelativeLayout animationRly = ViewBindings.findChildViewById(rootView, id);
      if (animationRly == null) {
        break missingId;
      }

      id = R.id.c_o_price_tv;
      TextView cOPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cOPriceTv == null) {
        break missingId;
      }

      id = R.id.c_p_price_tv;
      TextView cPPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cPPriceTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.color_select_iv;
      ImageView colorSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectIv == null) {
        break missingId;
      }

      id = R.id.editor_animation_view;
      LottieAnimationView editorAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (editorAnimationView == null) {
        break missingId;
      }

      id = R.id.expression_rlv;
      RecyclerView expressionRlv = ViewBindings.findChildViewById(rootView, id);
      if (expressionRlv == null) {
        break missingId;
      }

      id = R.id.expression_rly;
      RelativeLayout expressionRly = ViewBindings.findChildViewById(rootView, id);
      if (expressionRly == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.reset_iv;
      ImageView resetIv = ViewBindings.findChildViewById(rootView, id);
      if (resetIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.s_o_price_tv;
      TextView sOPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sOPriceTv == null) {
        break missingId;
      }

      id = R.id.s_p_price_tv;
      TextView sPPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sPPriceTv == null) {
        break missingId;
      }

      id = R.id.send_iv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      id = R.id.send_rly;
      RelativeLayout sendRly = ViewBindings.findChildViewById(rootView, id);
      if (sendRly == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.set_iv;
      ImageView setIv = ViewBindings.findChildViewById(rootView, id);
      if (setIv == null) {
        break missingId;
      }

      id = R.id.set_rly;
      RelativeLayout setRly = ViewBindings.findChildViewById(rootView, id);
      if (setRly == null) {
        break missingId;
      }

      id = R.id.set_tv;
      TextView setTv = ViewBindings.findChildViewById(rootView, id);
      if (setTv == null) {
        break missingId;
      }

      id = R.id.set_unlock_color_rly;
      RelativeLayout setUnlockColorRly = ViewBindings.findChildViewById(rootView, id);
      if (setUnlockColorRly == null) {
        break missingId;
      }

      id = R.id.set_unlock_status_rly;
      RelativeLayout setUnlockStatusRly = ViewBindings.findChildViewById(rootView, id);
      if (setUnlockStatusRly == null) {
        break missingId;
      }

      id = R.id.tag_v;
      View tagV = ViewBindings.findChildViewById(rootView, id);
      if (tagV == null) {
        break missingId;
      }

      id = R.id.unlock_color_tv;
      TextView unlockColorTv = ViewBindings.findChildViewById(rootView, id);
      if (unlockColorTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found. A root of
      // another class throws ClassCastException here instead of the missing-view exception.
      return new DialogExpressionEditortBinding((RelativeLayout) rootView, animationRly, cOPriceTv,
          cPPriceTv, closeIv, colorSelectIv, editorAnimationView, expressionRlv, expressionRly,
          leftIv, resetIv, rightIv, sOPriceTv, sPPriceTv, sendIv, sendRly, sendTv, setIv, setRly,
          setTv, setUnlockColorRly, setUnlockStatusRly, tagV, unlockColorTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form to give a readable
    // message. NullPointerException is unchecked, so callers of bind or inflate are not forced to
    // catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.dialog_expression_send and holds typed references to its
 * required children. One of them, select_friends, is exposed as a nested FriendLayoutBinding
 * rather than as a raw view. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up the children in order, builds the nested binding as soon as its root is found, throws
 * naming the first missing ID, and otherwise passes everything to the private constructor.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.gallevio.lw.R;

public final class DialogExpressionSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationLav;

  @NonNull
  public final ImageView closeIv;

  /**
   * Holds a binding object rather than a View; the container view found under R.id.select_friends
   * is wrapped by FriendLayoutBinding.bind before being stored.
   */
  @NonNull
  public final FriendLayoutBinding selectFriends;

  @NonNull
  public final ConstraintLayout sendCly;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final LinearLayout toFriend;

  @NonNull
  public final ImageView uploadSuccess;

  @NonNull
  public final LottieAnimationView uploading;

  /**
   * Private and called only from bind, so each field, including the nested binding, is set from a
   * successful lookup.
   */
  private DialogExpressionSendBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationLav, @NonNull ImageView closeIv,
      @NonNull FriendLayoutBinding selectFriends, @NonNull ConstraintLayout sendCly,
      @NonNull TextView textSend, @NonNull LinearLayout toFriend, @NonNull ImageView uploadSuccess,
      @NonNull LottieAnimationView uploading) {
    this.rootView = rootView;
    this.animationLav = animationLav;
    this.closeIv = closeIv;
    this.selectFriends = selectFriends;
    this.sendCly = sendCly;
    this.textSend = textSend;
    this.toFriend = toFriend;
    this.uploadSuccess = uploadSuccess;
    this.uploading = uploading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressionSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressionSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent.
    // Attaching, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expression_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressionSendBinding bind(@NonNull View rootView) {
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

      id = R.id.select_friends;
      // Looked up as plain View, because only its presence is checked here before it is handed to
      // FriendLayoutBinding.bind.
      View selectFriends = ViewBindings.findChildViewById(rootView, id);
      if (selectFriends == null) {
        break missingId;
      }
      // The nested binding is built as soon as select_friends is found, before send_cly and the
      // later lookups run. Anything FriendLayoutBinding.bind does therefore happens ahead of those
      // checks.
      FriendLayoutBinding binding_selectFriends = FriendLayoutBinding.bind(selectFriends);

      id = R.id.send_cly;
      ConstraintLayout sendCly = ViewBindings.findChildViewById(rootView, id);
      if (sendCly == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.to_friend;
      LinearLayout toFriend = ViewBindings.findChildViewById(rootView, id);
      if (toFriend == null) {
        break missingId;
      }

      id = R.id.upload_success;
      ImageView uploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (uploadSuccess == null) {
        break missingId;
      }

      id = R.id.uploading;
      LottieAnimationView uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. A root of another class
      // throws ClassCastException here.
      return new DialogExpressionSendBinding((RelativeLayout) rootView, animationLav, closeIv,
          binding_selectFriends, sendCly, textSend, toFriend, uploadSuccess, uploading);
    }
    // id still holds the ID whose lookup failed. For example, if uploading is the only absent
    // view, every earlier check passes and the message ends with the resource name for
    // R.id.uploading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

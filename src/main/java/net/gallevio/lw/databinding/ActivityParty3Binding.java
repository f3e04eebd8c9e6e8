/*
 * Binds the views of R.layout.activity_party3, namely two buttons, four images, a NestedScrollView
 * and two text views, to typed final fields. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and hand the root to bind; bind can also be called on a view
 * inflated elsewhere. bind fetches the nine children in a fixed order and throws on the first one
 * not found, so a returned instance has every field set.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityParty3Binding implements ViewBinding {
  /**
   * Top layout element; bind requires it to be a ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin1;

  @NonNull
  public final AppCompatButton btnLogin2;

  @NonNull
  public final AppCompatImageView ivBgLogin;

  @NonNull
  public final AppCompatImageView ivLogin1;

  @NonNull
  public final AppCompatImageView ivLogin2;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private ActivityParty3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin1, @NonNull AppCompatButton btnLogin2,
      @NonNull AppCompatImageView ivBgLogin, @NonNull AppCompatImageView ivLogin1,
      @NonNull AppCompatImageView ivLogin2, @NonNull AppCompatImageView ivLogo,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvOr,
      @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.btnLogin1 = btnLogin1;
    this.btnLogin2 = btnLogin2;
    this.ivBgLogin = ivBgLogin;
    this.ivLogin1 = ivLogin1;
    this.ivLogin2 = ivLogin2;
    this.ivLogo = ivLogo;
    this.scrollView = scrollView;
    this.tvOr = tvOr;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParty3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root to a container itself, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParty3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root rather than parent;
    // attaching with addView afterwards gives the same end state.
    View root = inflater.inflate(R.layout.activity_party3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParty3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first and breaks out on null, so the code after the block knows
    // which id failed.
    missingId: {
      id = R.id.btn_login1;
      AppCompatButton btnLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin1 == null) {
        break missingId;
      }

      id = R.id.btn_login2;
      AppCompatButton btnLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_login;
      AppCompatImageView ivBgLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLogin == null) {
        break missingId;
      }

      id = R.id.iv_login1;
      AppCompatImageView ivLogin1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin1 == null) {
        break missingId;
      }

      id = R.id.iv_login2;
      AppCompatImageView ivLogin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin2 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_or;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // All nine lookups passed; rootView is cast because the field and getRoot are typed
      // ConstraintLayout.
      return new ActivityParty3Binding((ConstraintLayout) rootView, btnLogin1, btnLogin2, ivBgLogin,
          ivLogin1, ivLogin2, ivLogo, scrollView, tvOr, tvPrivacy);
    }
    // Only the first missing id in lookup order is named; e.g. if both tv_or and tv_privacy were
    // absent, the message names tv_or.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the seven required child views of the activity_add_user_name_party3
 * layout, with a ConstraintLayout root. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves every child by ID, in the same order as the constructor parameters, and
 * creates the holder only when all are found. Callers read the public final fields directly after
 * construction; no field is ever reassigned.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityAddUserNameParty3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText aaunName1;

  @NonNull
  public final AppCompatEditText aaunName2;

  @NonNull
  public final TextView adunNext;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountryIma;

  @NonNull
  public final TextView tvCountryName;

  private ActivityAddUserNameParty3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aaunName1, @NonNull AppCompatEditText aaunName2,
      @NonNull TextView adunNext, @NonNull AppCompatImageView ivAvatar,
      @NonNull LinearLayout llCountry, @NonNull TextView tvCountryIma,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.aaunName1 = aaunName1;
    this.aaunName2 = aaunName2;
    this.adunNext = adunNext;
    this.ivAvatar = ivAvatar;
    this.llCountry = llCountry;
    this.tvCountryIma = tvCountryIma;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserNameParty3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. The caller
    // then sets or supplies them when adding the view, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserNameParty3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the same bind call runs in
    // both cases. bind therefore always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_user_name_party3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserNameParty3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null. id is left naming that view, so the error below reports
    // exactly one missing ID even when several are absent.
    missingId: {
      id = R.id.aaun_name1;
      // findChildViewById returns a generic type, so a view with this ID but of an unrelated class
      // fails with ClassCastException here rather than returning null.
      AppCompatEditText aaunName1 = ViewBindings.findChildViewById(rootView, id);
      if (aaunName1 == null) {
        break missingId;
      }

      id = R.id.aaun_name2;
      AppCompatEditText aaunName2 = ViewBindings.findChildViewById(rootView, id);
      if (aaunName2 == null) {
        break missingId;
      }

      id = R.id.adun_next;
      TextView adunNext = ViewBindings.findChildViewById(rootView, id);
      if (adunNext == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup searches only inside rootView's children. If rootView is not a ViewGroup, every
      // lookup returns null and bind fails on the first ID, aaun_name1.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_ima;
      TextView tvCountryIma = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryIma == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityAddUserNameParty3Binding((ConstraintLayout) rootView, aaunName1, aaunName2,
          adunNext, ivAvatar, llCountry, tvCountryIma, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_login1 layout to its root ConstraintLayout and nineteen child views,
 * including a PhoneCode view, an EditText and several text and image views. inflate builds the
 * tree without attaching it and passes it to bind. bind looks up each id in a fixed order. It
 * returns an instance only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. The fields are final, so the binding always refers to the
 * views found during that single pass.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.PhoneCode;

public final class ActivityLogin1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view here is final and is non-null once bind has returned, so callers can use
   * these fields directly without checking them.
   */
  @NonNull
  public final ConstraintLayout alCCountry;

  @NonNull
  public final TextView alCountryCode;

  @NonNull
  public final TextView alCountryIma;

  @NonNull
  public final AppCompatImageView alImportDel;

  @NonNull
  public final AppCompatEditText alImportIphoneNumber;

  @NonNull
  public final TextView alNext;

  @NonNull
  public final AppCompatImageView alSelect1;

  @NonNull
  public final LinearLayout codeLy;

  @NonNull
  public final ImageView codeLyCloseIv;

  @NonNull
  public final TextView codeNumberTv;

  /**
   * Declared as PhoneCode, so the view with id code_pc must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PhoneCode codePc;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTy;

  /**
   * Private; bind is the only caller, and it passes arguments in the same order as the field
   * declarations.
   */
  private ActivityLogin1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alCCountry, @NonNull TextView alCountryCode,
      @NonNull TextView alCountryIma, @NonNull AppCompatImageView alImportDel,
      @NonNull AppCompatEditText alImportIphoneNumber, @NonNull TextView alNext,
      @NonNull AppCompatImageView alSelect1, @NonNull LinearLayout codeLy,
      @NonNull ImageView codeLyCloseIv, @NonNull TextView codeNumberTv, @NonNull PhoneCode codePc,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView countDownTv,
      @NonNull AppCompatImageView ivBack, @NonNull TextView loginTv,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleTy) {
    this.rootView = rootView;
    this.alCCountry = alCCountry;
    this.alCountryCode = alCountryCode;
    this.alCountryIma = alCountryIma;
    this.alImportDel = alImportDel;
    this.alImportIphoneNumber = alImportIphoneNumber;
    this.alNext = alNext;
    this.alSelect1 = alSelect1;
    this.codeLy = codeLy;
    this.codeLyCloseIv = codeLyCloseIv;
    this.codeNumberTv = codeNumberTv;
    this.codePc = codePc;
    this.constraintLayout2 = constraintLayout2;
    this.countDownTv = countDownTv;
    this.ivBack = ivBack;
    this.loginTv = loginTv;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleLayout = titleLayout;
    this.titleTy = titleTy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a standalone root that has no parent layout params and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Attachment is done separately, so bind is given the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_login1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogin1Binding bind(@NonNull View rootView) {
    // Set before each lookup, so at a break it identifies the view that was null.
    int id;
    missingId: {
      id = R.id.al_c_country;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id, which sends control to the error path.
      ConstraintLayout alCCountry = ViewBindings.findChildViewById(rootView, id);
      if (alCCountry == null) {
        break missingId;
      }

      id = R.id.al_country_code;
      TextView alCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (alCountryCode == null) {
        break missingId;
      }

      id = R.id.al_country_ima;
      TextView alCountryIma = ViewBindings.findChildViewById(rootView, id);
      if (alCountryIma == null) {
        break missingId;
      }

      id = R.id.al_import_del;
      AppCompatImageView alImportDel = ViewBindings.findChildViewById(rootView, id);
      if (alImportDel == null) {
        break missingId;
      }

      // The id name uses a different spelling from the field, so renaming the view in the layout
      // means updating this constant as well.
      id = R.id.al_importIphoneNumber;
      AppCompatEditText alImportIphoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (alImportIphoneNumber == null) {
        break missingId;
      }

      id = R.id.al_next;
      TextView alNext = ViewBindings.findChildViewById(rootView, id);
      if (alNext == null) {
        break missingId;
      }

      id = R.id.al_select_1;
      AppCompatImageView alSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (alSelect1 == null) {
        break missingId;
      }

      id = R.id.code_ly;
      LinearLayout codeLy = ViewBindings.findChildViewById(rootView, id);
      if (codeLy == null) {
        break missingId;
      }

      id = R.id.code_ly_close_iv;
      ImageView codeLyCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (codeLyCloseIv == null) {
        break missingId;
      }

      id = R.id.code_number_tv;
      TextView codeNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (codeNumberTv == null) {
        break missingId;
      }

      // Example: if code_pc is missing, the ten lookups before it succeed, id is R.id.code_pc when
      // the break happens, the eight lookups after it are skipped, and the exception names
      // code_pc.
      id = R.id.code_pc;
      PhoneCode codePc = ViewBindings.findChildViewById(rootView, id);
      if (codePc == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_ty;
      TextView titleTy = ViewBindings.findChildViewById(rootView, id);
      if (titleTy == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new ActivityLogin1Binding((ConstraintLayout) rootView, alCCountry, alCountryCode,
          alCountryIma, alImportDel, alImportIphoneNumber, alNext, alSelect1, codeLy, codeLyCloseIv,
          codeNumberTv, codePc, constraintLayout2, countDownTv, ivBack, loginTv, textView2,
          textView3, titleLayout, titleTy);
    }
    // getResourceName converts the id of the failed lookup into its resource name. The result is
    // thrown as a NullPointerException, so a layout that lacks any required view fails at bind
    // time and never later through a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

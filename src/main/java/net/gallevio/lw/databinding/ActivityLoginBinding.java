/*
 * Holds typed references to the views of the login layout R.layout.activity_login, so callers need
 * no id lookups of their own. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up fifteen child views by id in a fixed order and stops at the first one that is absent by
 * throwing. Otherwise it builds an instance whose fields never change afterwards, and getRoot
 * hands back the layout root.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alCCountry;

  @NonNull
  public final TextView alCountryCode;

  @NonNull
  public final TextView alCountryIma;

  @NonNull
  public final AppCompatEditText alImportCode;

  @NonNull
  public final AppCompatImageView alImportDel;

  @NonNull
  public final AppCompatEditText alImportIphoneNumber;

  @NonNull
  public final AppCompatButton alNext;

  @NonNull
  public final AppCompatImageView alSelect1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final AppCompatTextView getCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alCCountry, @NonNull TextView alCountryCode,
      @NonNull TextView alCountryIma, @NonNull AppCompatEditText alImportCode,
      @NonNull AppCompatImageView alImportDel, @NonNull AppCompatEditText alImportIphoneNumber,
      @NonNull AppCompatButton alNext, @NonNull AppCompatImageView alSelect1,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull AppCompatTextView getCode, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.alCCountry = alCCountry;
    this.alCountryCode = alCountryCode;
    this.alCountryIma = alCountryIma;
    this.alImportCode = alImportCode;
    this.alImportDel = alImportDel;
    this.alImportIphoneNumber = alImportIphoneNumber;
    this.alNext = alNext;
    this.alSelect1 = alSelect1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.getCode = getCode;
    this.ivBack = ivBack;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached inflate: with no parent, the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind needs the layout's own root. Attaching is then
    // done by hand with addView, while passing parent still lets the root's layout parameters be
    // built for that container.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error path below, and the block cannot run
    // off its end because its last statement returns.
    missingId: {
      id = R.id.al_c_country;
      // Searches the views beneath rootView; a null result means the layout has no view with this
      // id.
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

      id = R.id.al_import_code;
      AppCompatEditText alImportCode = ViewBindings.findChildViewById(rootView, id);
      if (alImportCode == null) {
        break missingId;
      }

      id = R.id.al_import_del;
      AppCompatImageView alImportDel = ViewBindings.findChildViewById(rootView, id);
      if (alImportDel == null) {
        break missingId;
      }

      id = R.id.al_importIphoneNumber;
      AppCompatEditText alImportIphoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (alImportIphoneNumber == null) {
        break missingId;
      }

      id = R.id.al_next;
      AppCompatButton alNext = ViewBindings.findChildViewById(rootView, id);
      if (alNext == null) {
        break missingId;
      }

      id = R.id.al_select_1;
      AppCompatImageView alSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (alSelect1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.getCode;
      AppCompatTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, alCCountry, alCountryCode,
          alCountryIma, alImportCode, alImportDel, alImportIphoneNumber, alNext, alSelect1,
          constraintLayout2, constraintLayout3, getCode, ivBack, textView2, textView3, titleLayout);
    }
    // Turns the numeric id into its full resource name, e.g. the al_next id becomes a name ending
    // in id/al_next, so the message says which view is absent. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

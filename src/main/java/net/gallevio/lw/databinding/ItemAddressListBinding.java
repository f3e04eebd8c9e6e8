/*
 * Binds an item_address_list view tree with a ConstraintLayout root and exposes fourteen required
 * children, each typed to its layout view class. Both inflate overloads inflate detached, add the
 * root to the parent if asked, and hand it to bind. bind looks the children up one by one in the
 * same order as the constructor parameters and builds the binding only if every lookup succeeds;
 * the first missing ID stops the search and is named in the thrown NullPointerException. Because
 * the fields are final and checked before construction, code using an instance can read any of
 * them without a null check.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iul1Ima;

  @NonNull
  public final AppCompatTextView iul1Title;

  @NonNull
  public final AppCompatTextView iul2Add;

  @NonNull
  public final AppCompatImageView iul2Del;

  /**
   * RoundImageView is a project type; a view found under this ID must be that type or a subclass,
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView iul2Ima;

  @NonNull
  public final RoundImageView iul2Ima1;

  @NonNull
  public final AppCompatTextView iul2Name;

  @NonNull
  public final AppCompatImageView iul2Right;

  @NonNull
  public final ConstraintLayout iul2Send;

  /**
   * Typed as plain View, so this child may be any view class and its lookup cannot fail on type.
   */
  @NonNull
  public final View iul2View;

  @NonNull
  public final AppCompatTextView iulPhoneNumber;

  @NonNull
  public final AppCompatImageView iulSnetIma;

  @NonNull
  public final ConstraintLayout iulStyles1;

  @NonNull
  public final ConstraintLayout iulStyles2;

  private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iul1Ima, @NonNull AppCompatTextView iul1Title,
      @NonNull AppCompatTextView iul2Add, @NonNull AppCompatImageView iul2Del,
      @NonNull RoundImageView iul2Ima, @NonNull RoundImageView iul2Ima1,
      @NonNull AppCompatTextView iul2Name, @NonNull AppCompatImageView iul2Right,
      @NonNull ConstraintLayout iul2Send, @NonNull View iul2View,
      @NonNull AppCompatTextView iulPhoneNumber, @NonNull AppCompatImageView iulSnetIma,
      @NonNull ConstraintLayout iulStyles1, @NonNull ConstraintLayout iulStyles2) {
    this.rootView = rootView;
    this.iul1Ima = iul1Ima;
    this.iul1Title = iul1Title;
    this.iul2Add = iul2Add;
    this.iul2Del = iul2Del;
    this.iul2Ima = iul2Ima;
    this.iul2Ima1 = iul2Ima1;
    this.iul2Name = iul2Name;
    this.iul2Right = iul2Right;
    this.iul2Send = iul2Send;
    this.iul2View = iul2View;
    this.iulPhoneNumber = iulPhoneNumber;
    this.iulSnetIma = iulSnetIma;
    this.iulStyles1 = iulStyles1;
    this.iulStyles2 = iulStyles2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only decides the root's layout parameters.
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    // addView runs on the parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id and breaks out on null, so after the block id names
    // the first child not found.
    missingId: {
      id = R.id.iul_1_ima;
      // The generic lookup takes its type from the assignment; a view with this ID that is not an
      // AppCompatImageView throws ClassCastException here.
      AppCompatImageView iul1Ima = ViewBindings.findChildViewById(rootView, id);
      if (iul1Ima == null) {
        break missingId;
      }

      id = R.id.iul_1_title;
      AppCompatTextView iul1Title = ViewBindings.findChildViewById(rootView, id);
      if (iul1Title == null) {
        break missingId;
      }

      id = R.id.iul_2_add;
      AppCompatTextView iul2Add = ViewBindings.findChildViewById(rootView, id);
      if (iul2Add == null) {
        break missingId;
      }

      id = R.id.iul_2_del;
      AppCompatImageView iul2Del = ViewBindings.findChildViewById(rootView, id);
      if (iul2Del == null) {
        break missingId;
      }

      id = R.id.iul_2_ima;
      RoundImageView iul2Ima = ViewBindings.findChildViewById(rootView, id);
      if (iul2Ima == null) {
        break missingId;
      }

      // iul_2_ima1 is a separate ID from iul_2_ima, and both must be present.
      id = R.id.iul_2_ima1;
      RoundImageView iul2Ima1 = ViewBindings.findChildViewById(rootView, id);
      if (iul2Ima1 == null) {
        break missingId;
      }

      id = R.id.iul_2_name;
      AppCompatTextView iul2Name = ViewBindings.findChildViewById(rootView, id);
      if (iul2Name == null) {
        break missingId;
      }

      id = R.id.iul_2_right;
      AppCompatImageView iul2Right = ViewBindings.findChildViewById(rootView, id);
      if (iul2Right == null) {
        break missingId;
      }

      id = R.id.iul_2_send;
      // Nested ConstraintLayout children are found the same way as leaf views, as long as they
      // carry this ID.
      ConstraintLayout iul2Send = ViewBindings.findChildViewById(rootView, id);
      if (iul2Send == null) {
        break missingId;
      }

      id = R.id.iul_2_view;
      // Only presence is checked for this child; any view type under the ID is accepted.
      View iul2View = ViewBindings.findChildViewById(rootView, id);
      if (iul2View == null) {
        break missingId;
      }

      id = R.id.iul_phone_number;
      // If every lookup before this one succeeded and iul_phone_number is missing, the break
      // leaves id set to it and the last three lookups are skipped.
      AppCompatTextView iulPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (iulPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iul_snet_ima;
      AppCompatImageView iulSnetIma = ViewBindings.findChildViewById(rootView, id);
      if (iulSnetIma == null) {
        break missingId;
      }

      id = R.id.iul_styles_1;
      ConstraintLayout iulStyles1 = ViewBindings.findChildViewById(rootView, id);
      if (iulStyles1 == null) {
        break missingId;
      }

      id = R.id.iul_styles_2;
      // Last lookup; reaching the return below means all fourteen children were found.
      ConstraintLayout iulStyles2 = ViewBindings.findChildViewById(rootView, id);
      if (iulStyles2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; arguments
      // follow the lookup order, so adding a child means keeping the field, the parameter and the
      // lookup in step.
      return new ItemAddressListBinding((ConstraintLayout) rootView, iul1Ima, iul1Title, iul2Add,
          iul2Del, iul2Ima, iul2Ima1, iul2Name, iul2Right, iul2Send, iul2View, iulPhoneNumber,
          iulSnetIma, iulStyles1, iulStyles2);
    }
    // getResourceName maps the int ID to a package:type/entry name, so a missing iul_styles_2
    // gives a message ending in id/iul_styles_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

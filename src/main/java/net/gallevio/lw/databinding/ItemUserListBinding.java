/*
 * Holds typed references to the views of the user list item layout so callers can reach them
 * without repeated id lookups. Both inflate overloads create the layout and hand its root to bind.
 * bind fetches each of the fifteen child views by id in a fixed order and builds the binding only
 * when all of them are present. The root must be a ConstraintLayout, since bind casts it, and the
 * first missing child aborts with a NullPointerException that names that id's resource. All fields
 * are final and set once in the private constructor, so a binding describes one inflated tree.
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
import net.gallevio.lw.widget.avatar.AvatarView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ItemUserListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; every public field points to a view inside it.
   */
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

  @NonNull
  public final RoundImageView iul2Ima1;

  @NonNull
  public final AppCompatTextView iul2Name;

  @NonNull
  public final AppCompatImageView iul2Right;

  @NonNull
  public final ConstraintLayout iul2Send;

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

  @NonNull
  public final AvatarView ivAvatarView;

  @NonNull
  public final AppCompatImageView ivLabelNew;

  /**
   * Stores views that bind has already checked for null; the constructor does no checks of its
   * own.
   */
  private ItemUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iul1Ima, @NonNull AppCompatTextView iul1Title,
      @NonNull AppCompatTextView iul2Add, @NonNull AppCompatImageView iul2Del,
      @NonNull RoundImageView iul2Ima1, @NonNull AppCompatTextView iul2Name,
      @NonNull AppCompatImageView iul2Right, @NonNull ConstraintLayout iul2Send,
      @NonNull View iul2View, @NonNull AppCompatTextView iulPhoneNumber,
      @NonNull AppCompatImageView iulSnetIma, @NonNull ConstraintLayout iulStyles1,
      @NonNull ConstraintLayout iulStyles2, @NonNull AvatarView ivAvatarView,
      @NonNull AppCompatImageView ivLabelNew) {
    this.rootView = rootView;
    this.iul1Ima = iul1Ima;
    this.iul1Title = iul1Title;
    this.iul2Add = iul2Add;
    this.iul2Del = iul2Del;
    this.iul2Ima1 = iul2Ima1;
    this.iul2Name = iul2Name;
    this.iul2Right = iul2Right;
    this.iul2Send = iul2Send;
    this.iul2View = iul2View;
    this.iulPhoneNumber = iulPhoneNumber;
    this.iulSnetIma = iulSnetIma;
    this.iulStyles1 = iulStyles1;
    this.iulStyles2 = iulStyles2;
    this.ivAvatarView = ivAvatarView;
    this.ivLabelNew = ivLabelNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from parent while still returning the layout's own root rather than parent; any
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id names the
    // view that was not found. For example, if iul_2_del is absent, the lookups stop after
    // iul_2_add and the exception names iul_2_del.
    missingId: {
      id = R.id.iul_1_ima;
      // findChildViewById searches below rootView, and its generic result is assigned to the
      // declared widget type. A view of another class under this id therefore fails with
      // ClassCastException rather than with the missing-view error.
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
      ConstraintLayout iul2Send = ViewBindings.findChildViewById(rootView, id);
      if (iul2Send == null) {
        break missingId;
      }

      id = R.id.iul_2_view;
      View iul2View = ViewBindings.findChildViewById(rootView, id);
      if (iul2View == null) {
        break missingId;
      }

      id = R.id.iul_phone_number;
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
      ConstraintLayout iulStyles2 = ViewBindings.findChildViewById(rootView, id);
      if (iulStyles2 == null) {
        break missingId;
      }

      id = R.id.iv_avatarView;
      AvatarView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarView == null) {
        break missingId;
      }

      id = R.id.iv_label_new;
      AppCompatImageView ivLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelNew == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemUserListBinding((ConstraintLayout) rootView, iul1Ima, iul1Title, iul2Add,
          iul2Del, iul2Ima1, iul2Name, iul2Right, iul2Send, iul2View, iulPhoneNumber, iulSnetIma,
          iulStyles1, iulStyles2, ivAvatarView, ivLabelNew);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

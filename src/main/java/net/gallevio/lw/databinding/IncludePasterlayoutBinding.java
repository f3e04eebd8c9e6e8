/*
 * Binds an include_pasterlayout view tree whose FrameLayout root holds seven required children: a
 * PasterTrashContainerView, an EditText and five ImageViews. Creation always runs through bind:
 * the inflate overloads inflate without attaching, add the root to the parent on request, and pass
 * it on. bind resolves the children by ID one after another and builds the binding only when all
 * seven exist, so every public field is non-null. If a child is missing, bind throws with the
 * resource name of the first missing one and checks none after it.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.paster.PasterTrashContainerView;

public final class IncludePasterlayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorSelector;

  @NonNull
  public final PasterTrashContainerView containerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView fontSelector;

  @NonNull
  public final ImageView fontStyle;

  @NonNull
  public final ImageView fontType;

  @NonNull
  public final ImageView pasterStyle;

  private IncludePasterlayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorSelector,
      @NonNull PasterTrashContainerView containerView, @NonNull EditText editText,
      @NonNull ImageView fontSelector, @NonNull ImageView fontStyle, @NonNull ImageView fontType,
      @NonNull ImageView pasterStyle) {
    this.rootView = rootView;
    this.colorSelector = colorSelector;
    this.containerView = containerView;
    this.editText = editText;
    this.fontSelector = fontSelector;
    this.fontStyle = fontStyle;
    this.fontType = fontType;
    this.pasterStyle = pasterStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePasterlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePasterlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching; the parent, when given, only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.include_pasterlayout, parent, false);
    // addView is called on the parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePasterlayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged on a break, so the code after the block
    // knows which child was absent.
    missingId: {
      id = R.id.color_selector;
      ImageView colorSelector = ViewBindings.findChildViewById(rootView, id);
      if (colorSelector == null) {
        break missingId;
      }

      // This resource ID is camel case, unlike the others, and the field name matches it as
      // written.
      id = R.id.containerView;
      // A view with this ID of any type other than PasterTrashContainerView throws
      // ClassCastException here rather than the missing-view error.
      PasterTrashContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // The type comes from the assigned variable, so this child must be an EditText or a subclass
      // of it.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.font_selector;
      ImageView fontSelector = ViewBindings.findChildViewById(rootView, id);
      if (fontSelector == null) {
        break missingId;
      }

      id = R.id.font_style;
      ImageView fontStyle = ViewBindings.findChildViewById(rootView, id);
      if (fontStyle == null) {
        break missingId;
      }

      id = R.id.font_type;
      ImageView fontType = ViewBindings.findChildViewById(rootView, id);
      if (fontType == null) {
        break missingId;
      }

      // Last lookup; if only paster_style is missing, all six earlier views were found and the
      // message names paster_style.
      id = R.id.paster_style;
      ImageView pasterStyle = ViewBindings.findChildViewById(rootView, id);
      if (pasterStyle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException; the constructor
      // keeps the same parameter order as the lookups.
      return new IncludePasterlayoutBinding((FrameLayout) rootView, colorSelector, containerView,
          editText, fontSelector, fontStyle, fontType, pasterStyle);
    }
    // getResourceName converts the int ID into a package:type/entry string for the message, e.g.
    // ending in id/font_type when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

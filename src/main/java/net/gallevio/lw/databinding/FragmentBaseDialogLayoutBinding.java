/*
 * Binds the fragment_base_dialog_layout tree: a root ConstraintLayout plus seven children looked
 * up by id, covering title and content containers, their texts and two button labels. inflate
 * creates the tree and hands it to bind. bind checks every id in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned object always holds all seven
 * views.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class FragmentBaseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonPanel;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final FrameLayout dialogTitle;

  @NonNull
  public final TextView idNagitive;

  @NonNull
  public final TextView idPositive;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, after every argument has been checked for null. Four TextView and
   * three FrameLayout parameters share types, so only the argument order in bind keeps, for
   * example, idPositive from landing in idNagitive.
   */
  private FragmentBaseDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonPanel, @NonNull TextView contentText,
      @NonNull FrameLayout dialogContent, @NonNull FrameLayout dialogTitle,
      @NonNull TextView idNagitive, @NonNull TextView idPositive, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.contentText = contentText;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.idNagitive = idNagitive;
    this.idPositive = idPositive;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout root itself, with parent only supplying
    // layout params; attaching happens below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_base_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id naming the missing view, and the block completes only by
    // returning. Example: if dialog_title is absent, the first three lookups succeed, id holds
    // R.id.dialog_title, and the exception names it.
    missingId: {
      id = R.id.button_panel;
      FrameLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FrameLayout dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.id_nagitive;
      TextView idNagitive = ViewBindings.findChildViewById(rootView, id);
      if (idNagitive == null) {
        break missingId;
      }

      id = R.id.id_positive;
      TextView idPositive = ViewBindings.findChildViewById(rootView, id);
      if (idPositive == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even though every
      // child was found.
      return new FragmentBaseDialogLayoutBinding((ConstraintLayout) rootView, buttonPanel,
          contentText, dialogContent, dialogTitle, idNagitive, idPositive, titleText);
    }
    // The message carries the resource name rather than the raw number, so a missing view can be
    // traced to its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

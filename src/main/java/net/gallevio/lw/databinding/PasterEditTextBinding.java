/*
 * Gives typed access to the paster_edit_text layout: one EditText and three TextViews under a
 * FrameLayout root. inflate builds the tree from R.layout.paster_edit_text and passes it to bind,
 * which finds the four children and hands them to the private constructor. The views are exposed
 * as public final fields and the root through getRoot. A missing child makes bind throw instead of
 * returning a partial binding.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class PasterEditTextBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to FrameLayout. A root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  private PasterEditTextBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull TextView level1, @NonNull TextView level2, @NonNull TextView level3) {
    this.rootView = rootView;
    this.editText = editText;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasterEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasterEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. The addView below
    // performs the attach and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.paster_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasterEditTextBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so breaking on null leaves id naming the missing view.
    // The order runs edit_text, level_1, level_2, level_3, and the first absent one is reported.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.level_1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      return new PasterEditTextBinding((FrameLayout) rootView, editText, level1, level2, level3);
    }
    // For example, if level_2 is missing, getResourceName gives a name of the form
    // package:id/level_2, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

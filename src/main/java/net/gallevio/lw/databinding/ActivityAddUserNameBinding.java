/*
 * Holds typed references to the views of the activity_add_user_name layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the resulting view to bind.
 * bind can also be called directly on a view inflated elsewhere. It looks up the four required
 * children by ID in a fixed order and builds the holder through the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so a holder
 * never has a null field.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityAddUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText aaunName1;

  @NonNull
  public final AppCompatEditText aaunName2;

  @NonNull
  public final AppCompatTextView aaunTitle;

  @NonNull
  public final TextView adunNext;

  private ActivityAddUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aaunName1, @NonNull AppCompatEditText aaunName2,
      @NonNull AppCompatTextView aaunTitle, @NonNull TextView adunNext) {
    this.rootView = rootView;
    this.aaunName1 = aaunName1;
    this.aaunName2 = aaunName2;
    this.aaunTitle = aaunTitle;
    this.adunNext = adunNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a parent here only supplies layout parameters
    // and the attach happens in the explicit addView below. Calling with attachToParent true and a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_add_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block past the return, while id still holds the ID that
    // failed. For example, if aaun_name1 is found and aaun_name2 is not, the message names
    // aaun_name2.
    missingId: {
      id = R.id.aaun_name1;
      AppCompatEditText aaunName1 = ViewBindings.findChildViewById(rootView, id);
      if (aaunName1 == null) {
        break missingId;
      }

      id = R.id.aaun_name2;
      AppCompatEditText aaunName2 = ViewBindings.findChildViewById(rootView, id);
      if (aaunName2 == null) {
        break missingId;
      }

      id = R.id.aaun_title;
      AppCompatTextView aaunTitle = ViewBindings.findChildViewById(rootView, id);
      if (aaunTitle == null) {
        break missingId;
      }

      id = R.id.adun_next;
      TextView adunNext = ViewBindings.findChildViewById(rootView, id);
      if (adunNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityAddUserNameBinding((ConstraintLayout) rootView, aaunName1, aaunName2,
          aaunTitle, adunNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

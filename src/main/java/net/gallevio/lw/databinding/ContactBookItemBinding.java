/*
 * Gives typed access to the contact_book_item layout: a LinearLayoutCompat root holding a text
 * view named charater and a RecyclerView named contacts. inflate creates the tree and calls bind.
 * bind finds both children by id in that order and throws a NullPointerException that names the
 * first missing id.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ContactBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView charater;

  @NonNull
  public final RecyclerView contacts;

  private ContactBookItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView charater, @NonNull RecyclerView contacts) {
    this.rootView = rootView;
    this.charater = charater;
    this.contacts = contacts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params, never attaching at this step.
    View root = inflater.inflate(R.layout.contact_book_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBookItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Success returns inside the block; a break leaves id naming the absent child.
    missingId: {
      id = R.id.charater;
      TextView charater = ViewBindings.findChildViewById(rootView, id);
      if (charater == null) {
        break missingId;
      }

      // Reached only if charater was found, so an error naming contacts means the text view
      // exists.
      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ContactBookItemBinding((LinearLayoutCompat) rootView, charater, contacts);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a date section layout, which has a TextView and a RecyclerView under a
 * LinearLayoutCompat root. Callers can inflate the layout, which creates the views and passes the
 * root to bind. They can also call bind on a view tree that already exists. Either way, bind
 * checks that both ids resolve before any instance is created.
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

public final class FragmentHistorySortByDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RecyclerView historiesofdate;

  private FragmentHistorySortByDateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dateText, @NonNull RecyclerView historiesofdate) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.historiesofdate = historiesofdate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorySortByDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySortByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterwards means bind always gets the
    // inflated layout root itself. Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_history_sort_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySortByDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in declaration order, date_text and then historiesofdate, so if both are missing
    // the error names date_text.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.historiesofdate;
      RecyclerView historiesofdate = ViewBindings.findChildViewById(rootView, id);
      if (historiesofdate == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; a root of another class throws
      // ClassCastException.
      return new FragmentHistorySortByDateBinding((LinearLayoutCompat) rootView, dateText,
          historiesofdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout made of a single TextView. inflate creates it and bind casts the root, so
 * previewView and getRoot return the same TextView object and no id lookups are involved.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.gallevio.lw.R;

public final class JcontactPreviewViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView previewView;

  private JcontactPreviewViewBinding(@NonNull TextView rootView, @NonNull TextView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JcontactPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JcontactPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the TextView itself, which the
    // cast in bind needs.
    View root = inflater.inflate(R.layout.jcontact_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JcontactPreviewViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The preview view is the root itself, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView previewView = (TextView) rootView;

    return new JcontactPreviewViewBinding((TextView) rootView, previewView);
  }
}

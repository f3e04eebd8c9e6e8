/*
 * Binds a guide_together_text layout whose root is itself a TextView, exposed both as the root and
 * as tvContent. Both inflate overloads inflate detached, add the root to the parent if asked, and
 * then call bind, which casts the root without any child lookup.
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

public final class GuideTogetherTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private GuideTogetherTextBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTogetherTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTogetherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; true for attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.guide_together_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTogetherTextBinding bind(@NonNull View rootView) {
    // The annotation does not block null at runtime, so this check fails early with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself, so no ID lookup happens and tvContent and getRoot()
    // return the same object; a non-TextView root throws ClassCastException.
    TextView tvContent = (TextView) rootView;

    return new GuideTogetherTextBinding((TextView) rootView, tvContent);
  }
}

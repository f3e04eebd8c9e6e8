/*
 * Wraps a layout whose root is itself a ViewPager2, so the content field and getRoot refer to the
 * same object. bind does no id lookup: it rejects a null root and casts it. inflate forwards the
 * new root to bind.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.gallevio.lw.R;

public final class ActivityWidgetMainBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  /**
   * Same instance as rootView, exposed under the content name.
   */
  @NonNull
  public final ViewPager2 content;

  private ActivityWidgetMainBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget_main, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetMainBinding bind(@NonNull View rootView) {
    // Explicit check: there is no child lookup, and casting null succeeds, so without this a null
    // root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ViewPager2 content = (ViewPager2) rootView;
    return new ActivityWidgetMainBinding((ViewPager2) rootView, content);
  }
}

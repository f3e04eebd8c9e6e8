/*
 * Wraps a layout whose root is itself a ViewPager2, so there are no child lookups. The page field
 * and the root are the same object.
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

public final class FragmentSwichBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 page;

  private FragmentSwichBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 page) {
    this.rootView = rootView;
    this.page = page;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_swich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwichBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView, and casting null succeeds, so this check is the only thing that
    // rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // page is the root view itself, not a child found by id; a root that is not a ViewPager2
    // throws ClassCastException.
    ViewPager2 pageFragment = (ViewPager2) rootView;

    return new FragmentSwichBinding((ViewPager2) rootView, pageFragment);
  }
}

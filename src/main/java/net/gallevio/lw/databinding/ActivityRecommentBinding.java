/*
 * Binds the activity_recomment layout, whose root is a LinearLayout, to typed fields: two
 * SwitchButtonRecommend widgets, an image view and two text views. inflate turns the layout into a
 * view tree and passes it on. bind looks up the five children by id in a fixed order and either
 * builds the holder or throws, naming the absent view.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;
import net.gallevio.lw.widget.SwitchButtonRecommend;

public final class ActivityRecommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButtonRecommend allowRecommendSbr;

  @NonNull
  public final AppCompatImageView asBack;

  @NonNull
  public final AppCompatTextView itemTitleTv;

  @NonNull
  public final SwitchButtonRecommend recommendSbr;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Only bind calls this, after it has shown each view to be non-null.
   */
  private ActivityRecommentBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButtonRecommend allowRecommendSbr, @NonNull AppCompatImageView asBack,
      @NonNull AppCompatTextView itemTitleTv, @NonNull SwitchButtonRecommend recommendSbr,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.allowRecommendSbr = allowRecommendSbr;
    this.asBack = asBack;
    this.itemTitleTv = itemTitleTv;
    this.recommendSbr = recommendSbr;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached first and is added to parent afterwards only when
    // attachToParent is set; with a null parent that flag must stay false, or addView throws.
    View root = inflater.inflate(R.layout.activity_recomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return; id is left holding
    // the id that failed.
    missingId: {
      id = R.id.allow_recommend_sbr;
      SwitchButtonRecommend allowRecommendSbr = ViewBindings.findChildViewById(rootView, id);
      if (allowRecommendSbr == null) {
        break missingId;
      }

      id = R.id.as_back;
      AppCompatImageView asBack = ViewBindings.findChildViewById(rootView, id);
      if (asBack == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      AppCompatTextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.recommend_sbr;
      SwitchButtonRecommend recommendSbr = ViewBindings.findChildViewById(rootView, id);
      if (recommendSbr == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityRecommentBinding((LinearLayout) rootView, allowRecommendSbr, asBack,
          itemTitleTv, recommendSbr, titleTv);
    }
    // getResourceName turns the int id back into its full resource name for the message; for
    // example, a missing recommend_sbr yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_rewards layout, rooted in a RelativeLayout, and exposes seven of its views as
 * typed public fields. inflate creates the tree from the layout, then bind fetches every child by
 * id in a fixed order. Only a tree containing all seven yields a binding; the first absent view
 * ends the call with an exception naming it.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton agBack;

  @NonNull
  public final AppCompatTextView agTitle;

  @NonNull
  public final LinearLayout dataLy;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final ImageView nullIv;

  @NonNull
  public final RecyclerView rewardRv;

  @NonNull
  public final RelativeLayout titleRly;

  /**
   * Fields are assigned once and never changed; instances exist only through bind.
   */
  private ActivityRewardsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton agBack,
      @NonNull AppCompatTextView agTitle, @NonNull LinearLayout dataLy, @NonNull TextView inviteTv,
      @NonNull ImageView nullIv, @NonNull RecyclerView rewardRv,
      @NonNull RelativeLayout titleRly) {
    this.rootView = rootView;
    this.agBack = agBack;
    this.agTitle = agTitle;
    this.dataLy = dataLy;
    this.inviteTv = inviteTv;
    this.nullIv = nullIv;
    this.rewardRv = rewardRv;
    this.titleRly = titleRly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by addView only when attachToParent is
    // true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ag_back;
      // The null check does not catch a type mismatch: the found view is cast to AppCompatButton
      // on assignment, so a different view class at this id throws ClassCastException.
      AppCompatButton agBack = ViewBindings.findChildViewById(rootView, id);
      if (agBack == null) {
        break missingId;
      }

      id = R.id.ag_title;
      AppCompatTextView agTitle = ViewBindings.findChildViewById(rootView, id);
      if (agTitle == null) {
        break missingId;
      }

      id = R.id.data_ly;
      LinearLayout dataLy = ViewBindings.findChildViewById(rootView, id);
      if (dataLy == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.null_iv;
      ImageView nullIv = ViewBindings.findChildViewById(rootView, id);
      if (nullIv == null) {
        break missingId;
      }

      id = R.id.reward_rv;
      RecyclerView rewardRv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRv == null) {
        break missingId;
      }

      id = R.id.title_rly;
      RelativeLayout titleRly = ViewBindings.findChildViewById(rootView, id);
      if (titleRly == null) {
        break missingId;
      }

      // Reached only after all seven checks pass.
      return new ActivityRewardsBinding((RelativeLayout) rootView, agBack, agTitle, dataLy,
          inviteTv, nullIv, rewardRv, titleRly);
    }
    // The message carries the resource name of whichever lookup failed first, e.g. null_iv if
    // data_ly and invite_tv were found but null_iv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

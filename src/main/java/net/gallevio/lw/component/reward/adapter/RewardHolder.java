/*
 * Binds one reward prop to a list row that shows its title, description, progress, avatar, and a
 * state that depends on whether the goal is met. Clicks on the goto and invite buttons go to a
 * model-aware IViewHolderClick when the listener implements it, and otherwise to a plain click
 * listener. setProperty must run before a click so that getProperty and position refer to the
 * bound model.
 */
package net.gallevio.lw.component.reward.adapter;

import android.view.View;
import android.widget.TextView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.data.entity.response.RewardCenterPropInfo;
import net.gallevio.lw.widget.ProgressBarView;
import net.gallevio.lw.widget.avatar.AvatarView;

public class RewardHolder  extends BaseViewHolder<RewardCenterPropInfo> implements View.OnClickListener {
    View.OnClickListener onClickListener;
    IViewHolderClick holderClick;
    TextView title;
    TextView desc;
    TextView invite;
    TextView gotoText;
    ProgressBarView progressBar;
    View checkedTextView;
    AvatarView avatarView;

    /**
     * Only one of holderClick and onClickListener is set, and holderClick wins when the listener
     * implements both types.
     */
    public RewardHolder(View v, View.OnClickListener listener){
        this(v);
        if (listener instanceof IViewHolderClick) {
            holderClick = (IViewHolderClick) listener;
        } else {
            onClickListener = listener;
        }
    }

    public RewardHolder(View v) {
        super(v);
        title = (TextView) v.findViewById(R.id.title);
        desc = (TextView) v.findViewById(R.id.desc);
        invite = (TextView) v.findViewById(R.id.invite);
        gotoText = (TextView) v.findViewById(R.id.gotoText);
        progressBar = (ProgressBarView) v.findViewById(R.id.progress_pb);
        checkedTextView = v.findViewById(R.id.checkbox);
        avatarView = (AvatarView) v.findViewById(R.id.icon);
        // Both buttons share this holder's onClick; the row itself gets no listener here.
        gotoText.setOnClickListener(this);
        invite.setOnClickListener(this);
    }


    @Override
    public void setProperty(RewardCenterPropInfo model, int position) {
        super.setProperty(model, position);
        title.setText(model.title);
        desc.setText(model.reward_desc);
        progressBar.setProgressBarMax(model.need_count);
        // Progress is clamped to the maximum, so my_count 7 with need_count 5 shows 5 of 5.
        progressBar.setProgress(model.my_count > model.need_count ? model.need_count : model.my_count);


        // Style types 1, 3 and 5 use a non-circular avatar, and every other style uses a circle.
        switch (model.style_type) {
            case 1:
            case 3:
            case 5:
                avatarView.setCircleAvatar(false);
                break;
            default:
                avatarView.setCircleAvatar(true);
                break;
        }

        avatarView.setAvatar(model.banner, "", "", true);
        avatarView.setFrame(model.photo);


        // A met goal shows only the check mark and hides both action buttons, whatever the prop
        // type is.
        if (model.my_count >= model.need_count) {
            checkedTextView.setVisibility(View.VISIBLE);
            gotoText.setVisibility(View.GONE);
            invite.setVisibility(View.GONE);
        } else {
            checkedTextView.setVisibility(View.GONE);
            // Prop types 1 and 2 offer the invite button and all other types offer the goto
            // button; the row shows exactly one of them.
            switch (model.prop_type){
                case 1:
                case 2:
                    gotoText.setVisibility(View.GONE);
                    invite.setVisibility(View.VISIBLE);
                    break;
                default:
                    gotoText.setVisibility(View.VISIBLE);
                    invite.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The model-aware callback gets the bound model and its position instead of the clicked
        // view.
        if (holderClick != null) {
            holderClick.onClick(getProperty(), position);
        } else if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}

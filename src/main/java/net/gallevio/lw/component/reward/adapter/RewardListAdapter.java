/*
 * Shows a list of RewardBean rows in a RecyclerView, one item_reward layout per row. Binding
 * highlights the first number in each row's info text, shows the user's avatar with the reward's
 * frames, and switches on the status. Status 1 shows a progress bar and makes the row unclickable.
 * Any other status shows its label and sends a row tap to the ClickCallback. Status 3 also shows
 * the received mark and selects the row. setData swaps in a new list and redraws every row.
 */
package net.gallevio.lw.component.reward.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallevio.lw.R;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.widget.ProgressBarView;
import net.gallevio.lw.widget.avatar.AvatarView;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<RewardBean> rewardBeans;
    private ClickCallback callback;

    public RewardListAdapter(Context context, List<RewardBean> rewardBeans) {
        this.context = context;
        this.rewardBeans = rewardBeans;
    }

    public void setData(List<RewardBean> rewardBeans) {
        this.rewardBeans = rewardBeans;
        // A full redraw is needed because the whole list reference is replaced.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final RewardBean rewardBean = rewardBeans.get(i);

        // Highlight the first number in the info text
        String subStr = getNumbers(rewardBean.getInfo());
        // For info "Invite 3 friends", subStr is "3", so start is 7 and end is 8, and only the
        // digit is colored. With no digits, subStr is "", start and end are both 0, and the span
        // covers nothing.
        int start = rewardBean.getInfo().indexOf(subStr);
        int end = start + subStr.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rewardBean.getInfo());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ea7601)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.infoTv.setText(spannableStringBuilder);

        // The photo frame view appears only when photo_box is non-null and non-empty.
        if (rewardBean.getPhoto_box() == null || rewardBean.getPhoto_box().equals("")){
            viewHolder.photoAv.setVisibility(View.GONE);
        }else {
            viewHolder.photoAv.setVisibility(View.VISIBLE);
            // Both avatar views use the signed-in user's first and last names next to a fixed
            // image, so getMyUser must return a user here.
            viewHolder.photoAv.setOriginAvatar(R.mipmap.reward_image_0, UserHelp.getInstance().getMyUser().getFirst_name(), UserHelp.getInstance().getMyUser().getLast_name());
            viewHolder.photoAv.setFrame(rewardBean.getPhoto_box());
        }
        viewHolder.avatarAv.setAvatar(R.mipmap.reward_image_1, UserHelp.getInstance().getMyUser().getFirst_name(), UserHelp.getInstance().getMyUser().getLast_name());
        viewHolder.avatarAv.setFrame(rewardBean.getAvatar_box());
        // Status 3 marks a received reward, which shows the check image and puts the row in its
        // selected state.
        viewHolder.isReceiveIv.setVisibility(rewardBean.getStatus() == 3 ? View.VISIBLE : View.GONE);
        viewHolder.itemRly.setSelected(rewardBean.getStatus() == 3);
        if (rewardBean.getStatus() == 1) {
            viewHolder.stateTv.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.setProgressBarMax(rewardBean.getNeed_count());
            viewHolder.progressBar.setProgress(rewardBean.getMy_count());
            // Holders are recycled, so clearing the listener stops a row that was last bound with
            // another status from keeping its old tap handler.
            viewHolder.itemRly.setOnClickListener(null);
            viewHolder.itemRly.setClickable(false);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.stateTv.setVisibility(View.VISIBLE);
            viewHolder.stateTv.setText(rewardBean.getStatus_label());
            // The listener captures this row's bean, so a tap reports the reward shown at bind
            // time.
            viewHolder.itemRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setCallback, or with a null callback, do nothing.
                    if (callback != null) {
                        callback.callback(rewardBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rewardBeans.size();
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the tapped reward, and only for rows whose status is not 1.
     */
    public interface ClickCallback {
        void callback(RewardBean rewardBean);
    }

    /**
     * Caches the row's views once so binding does not look them up again on every scroll.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AvatarView photoAv;
        public AvatarView avatarAv;
        public TextView infoTv;
        public TextView stateTv;
        public ImageView isReceiveIv;
        public ProgressBarView progressBar;
        public RelativeLayout itemRly;

        public ViewHolder(View view) {
            super(view);
            photoAv = view.findViewById(R.id.icon_photo);
            avatarAv = view.findViewById(R.id.icon_avatar);
            infoTv = view.findViewById(R.id.info_tv);
            stateTv = view.findViewById(R.id.state_tv);
            isReceiveIv = view.findViewById(R.id.is_receive_iv);
            progressBar = view.findViewById(R.id.progress_pb);
            itemRly = view.findViewById(R.id.item_rly);
        }

    }

    /**
     * Returns the first run of digits in content, or "" when there is none. For "abc12de34" it
     * returns "12", because the loop returns on its first match.
     */
    public String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+"); // 正则表达式
        Matcher matcher = pattern.matcher(content); // 操作的字符串
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }
}

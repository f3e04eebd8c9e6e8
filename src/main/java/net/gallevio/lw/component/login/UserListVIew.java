/*
 * Binds one user-list row, held in a RecyclerView view holder, to a LoginGuideActivity.Data item,
 * all within the constructor. It first hides every optional view, then chooses one of three
 * layouts by an exact match on data.styles: a section header with an icon and a title, a contact
 * row with an avatar, a name and a right-side view, or a contact row with a phone number and a
 * friend action button. A styles value that matches none of the three leaves the row fully hidden.
 * Because holders are reused, each style turns the views it needs back to visible and sets its own
 * backgrounds.
 */
package net.gallevio.lw.component.login;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.widget.avatar.AvatarView;

public class UserListVIew {

    LoginGuideActivity.Data data;
    AppCompatActivity activity;
    SuperRecyclerview.RecyclerAdapter.ViewHolder holder;


    public UserListVIew(AppCompatActivity activity, LoginGuideActivity.Data data, SuperRecyclerview.RecyclerAdapter.ViewHolder holder) {
        this.data = data;
        this.activity = activity;
        this.holder = holder;

        initStyles();
    }


    /**
     * hideAll runs first so that views left visible by an earlier binding of this reused holder do
     * not show in the new style. data.styles must be non-null, or equals throws.
     */
    private void initStyles() {
        hideAll();
        if (data.styles.equals("列表分类标题")) {
            list_styles_1();
        } else if (data.styles.equals("列表内容_跳转")) {
            list_styles_2_bt();
        } else if (data.styles.equals("列表内容_加和删除好友")) {
            list_styles_2_add_del();
        }
    }


    int itemLayoutRes = R.layout.item_user_list;
    // 接收未读背景
    int sentBackgroundRes = R.drawable.bg_circle_00;
    // 默认
    int defaultBackgroundRes = R.drawable.bg_circle_21;
    // 发送 背景
    int sentButtonBackgroundRes = R.drawable.bg_main_round_16;
    // add 背景
    int addButtonBackgroundRes = R.drawable.bg_main_frame_16;


    /**
     * Shows only the header block. The icon comes from data.srcId and the text from data.title.
     */
    private void list_styles_1() {

        holder.getView(R.id.iul_styles_1).setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);
        AppCompatImageView iul_1_ima = holder.getView(R.id.iul_1_ima);
        iul_1_ima.setVisibility(View.VISIBLE);
        iul_1_ima.setImageResource(data.srcId);

        AppCompatTextView iul_1_title = holder.getView(R.id.iul_1_title);
        iul_1_title.setVisibility(View.VISIBLE);

        iul_1_title.setText(data.title);

    }

    /**
     * Uses data.title for the name, while the add and delete style uses phoneData.name.
     * data.phoneData must be non-null here.
     */
    private void list_styles_2_bt() {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);

        AvatarView iv_avatarView = holder.getView(R.id.iv_avatarView);
        iv_avatarView.setVisibility(View.VISIBLE);
        iv_avatarView.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName);
        iv_avatarView.setFrame(data.phoneData.avatarBox);
        RoundImageView iul_2_ima1 = holder.getView(R.id.iul_2_ima1);
        iul_2_ima1.setVisibility(View.GONE);

        AppCompatTextView iul_2_name = holder.getView(R.id.iul_2_name);
        iul_2_name.setVisibility(View.VISIBLE);
        iul_2_name.setText(data.title);

        holder.getView(R.id.iul_2_right).setVisibility(View.VISIBLE);
    }

    /**
     * friend_status selects the action. 0 shows Sent or Add depending on isSend. 1 shows delete
     * only. 2 shows Accept and the new label. 3 shows delete on the sent background. The row
     * background ends up as the default one for every status except 3, because the reset below
     * replaces the isSend choice. Any other status value leaves the add button visible with the
     * text and background it last had.
     */
    private void list_styles_2_add_del() {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);
        View iul_2_view = holder.getView(R.id.iul_2_view);
        iul_2_view.setVisibility(View.VISIBLE);
        if (data.isSend){
            iul_2_view.setBackgroundResource(sentBackgroundRes);
        }else {
            iul_2_view.setBackgroundResource(defaultBackgroundRes);
        }
        RoundImageView iul_2_ima1 = holder.getView(R.id.iul_2_ima1);
        iul_2_ima1.setVisibility(View.GONE);

        AvatarView iv_avatarView = holder.getView(R.id.iv_avatarView);
        iv_avatarView.setVisibility(View.VISIBLE);
        iv_avatarView.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName);
        iv_avatarView.setFrame(data.phoneData.avatarBox);

        AppCompatTextView iul_2_name = holder.getView(R.id.iul_2_name);
        iul_2_name.setVisibility(View.VISIBLE);
        iul_2_name.setText(data.phoneData.name);


        AppCompatTextView iul_phone_number = holder.getView(R.id.iul_phone_number);
        iul_phone_number.setVisibility(View.VISIBLE);
        String phone = data.phoneData.phone;
        // A null phone is also written back as an empty string in phoneData, so later readers of
        // the same item see an empty string rather than null.
        if (phone == null) {
            data.phoneData.phone = "";
            phone = "";
        }
        // Strips plus signs, spaces and dashes. For example, +1 555-0100 is shown as 15550100.
        phone = phone.replace("+", "");
        phone = phone.replace(" ", "");
        phone = phone.replace("-", "");
        iul_phone_number.setText(phone);

        holder.getView(R.id.iul_2_send).setVisibility(View.VISIBLE);
        AppCompatTextView iul_2_add = holder.getView(R.id.iul_2_add);

        iul_2_add.setVisibility(View.VISIBLE);

        // 重置背景
        holder.getView(R.id.iul_2_view).setBackgroundResource(defaultBackgroundRes);

        // 0是未操作，可以发送新的好友申请
        if (data.friend_status == 0) {
            //0和null是没有好友状态，未申请好友
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
            if (data.isSend) {
                // 无新朋友申请
                iul_2_add.setBackgroundResource(sentButtonBackgroundRes);
                iul_2_add.setText(activity.getString(R.string.sent));
                holder.getView(R.id.iul_snet_ima).setVisibility(View.VISIBLE);
            } else {
                // 无新朋友申请
                iul_2_add.setBackgroundResource(addButtonBackgroundRes);
                holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
                iul_2_add.setText(activity.getString(R.string.add));
            }
        }
        // 1是已经互为好友
        else if (data.friend_status == 1) {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
        }
        // 2是对方发来申请
        else if (data.friend_status == 2) {
            // 显示接受
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            iul_2_add.setBackgroundResource(addButtonBackgroundRes);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.VISIBLE);
            iul_2_add.setText(activity.getString(R.string.accept));
        }
        // 3是等待
        else if (data.friend_status == 3) {
            // 显示删除
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_view).setBackgroundResource(sentBackgroundRes);

            // For a pending request, the new label is hidden when DateUtils.isHideNewState returns
            // true for created_at (cast to int), or when created_at is later than the stored last
            // visit time. Otherwise it is shown. For example, with a last time of 1000, a
            // created_at of 900 can show the label, while 1100 hides it. With no other-info
            // record, the last time is 0, so any positive created_at hides the label.
            int isLastTimeInFriend = 0;
            if (UserHelp.getInstance().getMyOtherInfo()!=null){
                isLastTimeInFriend = UserHelp.getInstance().getMyOtherInfo().getLastTimeInFriendActivity();
            }

            if (DateUtils.isHideNewState((int) data.phoneData.created_at) || isLastTimeInFriend < data.phoneData.created_at){
                holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
            }else {
                // 显示New
                holder.getView(R.id.iv_label_new).setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Does not touch iul_snet_ima, iv_label_new, iul_2_ima1 or any backgrounds. The contact styles
     * set those themselves, so a new style that shows them must also set them.
     */
    private void hideAll() {
        // 所有的都隐藏
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_1_title).setVisibility(View.GONE);
        holder.getView(R.id.iul_1_ima).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_view).setVisibility(View.GONE);
        holder.getView(R.id.iv_avatarView).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_name).setVisibility(View.GONE);
        holder.getView(R.id.iul_phone_number).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_send).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_right).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
    }

}

/*
 * Styles one recycled list row from a UserData entry as soon as it is built. Every optional child
 * view is hidden first, then one of three layouts is shown according to the entry's styles string.
 * One is a header with an image and title. Another is a contact row with avatar, registered badge
 * and the iul_2_right view, and the last is a contact row whose add and delete controls follow
 * friend_status and isSend. SearchListActivity reads the add button's text set here to choose a
 * click action, so the labels in both files must match.
 */
package net.gallevio.lw.component.search;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.utils.TextDrawable;
import net.gallevio.lw.widget.avatar.AvatarView;

public class SearchListVIew {
    AppCompatActivity activity;
    SuperRecyclerview.RecyclerAdapter.ViewHolder holder;
    UserData data;
    int itemUserListLayout = R.layout.item_user_list;
    /**
     * Background ids: circleBgSent for the status circle of sent or befriended entries,
     * circleBgDefault otherwise, and sentButtonBg or addButtonBg for the add button.
     */
    int circleBgSent = R.drawable.bg_circle_00;
    int circleBgDefault = R.drawable.bg_circle_21;
    int sentButtonBg = R.drawable.bg_main_round_16;
    int addButtonBg = R.drawable.bg_main_frame_16;


    public SearchListVIew(AppCompatActivity activity, UserData data, SuperRecyclerview.RecyclerAdapter.ViewHolder holder) {
        this.data = data;
        this.activity = activity;
        this.holder = holder;
        initStyles();
    }

    private void initStyles() {
        // Holders are reused, so hiding everything first keeps views from a differently styled
        // earlier row from staying visible. A styles value matching none of the three leaves the
        // row fully hidden.
        hideAll();

        if (data.styles.equals("列表分类标题")) {
            list_styles_1();
        } else if (data.styles.equals("列表内容_跳转")) {
            list_styles_2_bt();
        } else if (data.styles.equals("列表内容_加和删除好友")) {
            list_styles_2_add_del();
        }
    }

    private void list_styles_1() {
        holder.getView(R.id.iul_styles_1).setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);

        AppCompatImageView image;
        image = (AppCompatImageView) holder.getView(R.id.iul_1_ima);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(data.srcId);

        AppCompatTextView title;
        title = (AppCompatTextView) holder.getView(R.id.iul_1_title);
        title.setVisibility(View.VISIBLE);
        title.setText(data.title);
    }

    private void list_styles_2_bt() {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);
        AvatarView drawable;
        drawable = (AvatarView) holder.getView(R.id.iv_avatarView);
        drawable.setVisibility(View.VISIBLE);
        // This avatar call passes no fallback image, unlike the add/delete style below.
        drawable.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName);
        drawable.setFrame(data.phoneData.avatarBox);

        RoundImageView registerImav = (RoundImageView) holder.getView(R.id.iul_2_ima1);
        registerImav.setVisibility(data.isRegister ? View.VISIBLE : View.GONE);

        AppCompatTextView title;
        title = (AppCompatTextView) holder.getView(R.id.iul_2_name);
        title.setVisibility(View.VISIBLE);
        title.setText(data.title);

        holder.getView(R.id.iul_2_right).setVisibility(View.VISIBLE);


    }

    private void list_styles_2_add_del() {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);
        View view = holder.getView(R.id.iul_2_view);
        view.setVisibility(View.VISIBLE);
        if (data.isSend) {
            view.setBackgroundResource(circleBgSent);
        } else {
            view.setBackgroundResource(circleBgDefault);
        }
        AvatarView drawable;
        drawable = (AvatarView) holder.getView(R.id.iv_avatarView);
        drawable.setVisibility(View.VISIBLE);
        drawable.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName, R.mipmap.user_photo_icon);
        drawable.setFrame(data.phoneData.avatarBox);


        RoundImageView registerImav = (RoundImageView) holder.getView(R.id.iul_2_ima1);
        registerImav.setVisibility(data.isRegister ? View.VISIBLE : View.GONE);

        AppCompatTextView title = (AppCompatTextView) holder.getView(R.id.iul_2_name);
        title.setVisibility(View.VISIBLE);
        title.setText(data.phoneData.name);

        AppCompatTextView phoneNumber = (AppCompatTextView) holder.getView(R.id.iul_phone_number);
        phoneNumber.setVisibility(View.VISIBLE);
        // Existing entries show "+code phone"; for example, code 44 and phone 2079460000 give "+44
        // 2079460000". Others show cw_id, which the activity checks for a cw or CW prefix.
        if (data.isExist) {
            phoneNumber.setText("+" + data.phoneData.code + " " + data.phoneData.phone);
        } else {
            phoneNumber.setText(data.cw_id);
        }

        holder.getView(R.id.iul_2_send).setVisibility(View.VISIBLE);

        // The add button starts visible and its circle starts on the default background; the
        // branches below hide or relabel it per status.
        AppCompatTextView aTv = (AppCompatTextView) holder.getView(R.id.iul_2_add);
        aTv.setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_2_view).setBackgroundResource(circleBgDefault);

        // is_self hides every action. For friend_status, 0 shows add or sent according to isSend,
        // 1 and 3 swap add for delete (3 also uses the sent circle), and 2 shows accept with the
        // new label.
        if (data.is_self) {
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_send).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
        } else if (data.friend_status == 0) {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
            if (data.isSend) {
                aTv.setBackgroundResource(sentButtonBg);
                aTv.setText(activity.getString(R.string.sent));
                holder.getView(R.id.iul_snet_ima).setVisibility(View.VISIBLE);
            } else {
                aTv.setBackgroundResource(addButtonBg);
                holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
                aTv.setText(activity.getString(R.string.add));

            }
        } else if (data.friend_status == 1) {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
        } else if (data.friend_status == 2) {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            aTv.setBackgroundResource(addButtonBg);

            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.VISIBLE);
            aTv.setText(activity.getString(R.string.accept));
        } else if (data.friend_status == 3) {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_view).setBackgroundResource(circleBgSent);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
        }

    }

    /**
     * Resets every optional child of both layouts, including the registered badge, to GONE.
     */
    private void hideAll() {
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
        holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
        holder.getView(R.id.iv_label_new).setVisibility(View.GONE);

        holder.getView(R.id.iul_2_ima1).setVisibility(View.GONE);
    }


    /**
     * Builds a round text drawable with the first character of str on a khaki background; null or
     * empty str gives an empty label. For example, "Anna" with font size 20 in a 40x40 box draws
     * "A".
     */
    private TextDrawable getDefaultDrawable(String str, int TextSize, int w, int h) {
        if (str == null || str.equals("")) {
            str = "";
        } else {
            if (str.length() != 1) {
                str = str.substring(0, 1);
            }
        }
        return TextDrawable.builder()
                .beginConfig()
                .fontSize(TextSize)
                .width(w)
                .height(h)
                .endConfig()
                .buildRound(str, activity.getResources().getColor(R.color.khaki));
    }


}

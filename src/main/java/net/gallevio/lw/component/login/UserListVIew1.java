/*
 * Binds one row of a user list into a recycler view holder, picking one of four layouts from
 * data.styles. The constructor does all the work. initStyles first hides every sub-view through
 * hideAll, then calls the one style method whose string matches, and that method turns on and
 * fills only its own views from data. A row whose style matches none of the four strings stays
 * fully hidden. The add/delete style also uses friend_status, isSend and the user's last
 * friend-activity time from UserHelp to choose the button, the circle background and the new
 * label.
 */
package net.gallevio.lw.component.login;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.AdBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.TextDrawable;
import net.gallevio.lw.widget.avatar.AvatarView;

/**
 * The only public member is the constructor, which binds at once, so each row bind needs a new
 * instance.
 */
public class UserListVIew1 {
    AppCompatActivity activity;

    UserData data;
    SuperRecyclerview.RecyclerAdapter.ViewHolder holder;
    int itemLayoutId= R.layout.item_user_list;

    /**
     * Circle backgrounds go on iul_2_view and the round ones on the iul_2_add button; the sent
     * variants mark a request already sent.
     */
    int sentCircleBgId= R.drawable.bg_circle_00;
    int defaultCircleBgId= R.drawable.bg_circle_21;
    int sentButtonBgId= R.drawable.bg_main_round_16;
    int addButtonBgId= R.drawable.bg_main_frame_16;

    public UserListVIew1(AppCompatActivity activity, UserData data, SuperRecyclerview.RecyclerAdapter.ViewHolder holder) {
        this.data=data;
        this.activity=activity;
        this.holder=holder;
        // Binding runs inside the constructor, so the holder's views must already exist when the
        // object is built.
        initStyles();
    }

    /**
     * hideAll runs first because the holder can come from an earlier row, and this clears whatever
     * that row showed. data.styles must not be null, since equals is called on it.
     */
    private void initStyles(){
        hideAll();
        if (data.styles.equals("列表分类标题")){
            list_styles_1();
        }else if (data.styles.equals("列表内容_跳转")){
            list_styles_2_bt();
        }else if (data.styles.equals("列表内容_加和删除好友")){
            list_styles_2_add_del();
        }else if (data.styles.equals("好友列表广告")){
            list_styles_3();
        }
    }
    /**
     * Section-header row: shows the first container with the icon resource data.srcId and the text
     * data.title.
     */
    private void list_styles_1(){
        holder.getView(R.id.iul_styles_1).setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);

        AppCompatImageView iul_1_ima= (AppCompatImageView) holder.getView(R.id.iul_1_ima);
        iul_1_ima.setVisibility(View.VISIBLE);
        iul_1_ima.setImageResource(data.srcId);

        AppCompatTextView iul_1_title= (AppCompatTextView) holder.getView(R.id.iul_1_title);
        iul_1_title.setVisibility(View.VISIBLE);
        iul_1_title.setText(data.title);

    }

    /**
     * Tappable contact row in the second container: the avatar with its frame from phoneData, the
     * badge iul_2_ima1 only for registered users, data.title as the name, and iul_2_right. The
     * phone line and buttons stay hidden from hideAll.
     */
    private void list_styles_2_bt(){
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);
        AvatarView iv_avatarView = (AvatarView) holder.getView(R.id.iv_avatarView);
        iv_avatarView.setVisibility(View.VISIBLE);
        iv_avatarView.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName);
        iv_avatarView.setFrame(data.phoneData.avatarBox);

        RoundImageView iul_2_ima1= (RoundImageView) holder.getView(R.id.iul_2_ima1);
        if (data.isRegister){
            iul_2_ima1.setVisibility(View.VISIBLE);
        }else {
            iul_2_ima1.setVisibility(View.GONE);
        }
        AppCompatTextView iul_1_title= (AppCompatTextView) holder.getView(R.id.iul_2_name);
        iul_1_title.setVisibility(View.VISIBLE);
        iul_1_title.setText(data.title);

        holder.getView(R.id.iul_2_right).setVisibility(View.VISIBLE);

    }

    /**
     * Contact row with friend actions: avatar, phoneData.name and a number line, then buttons by
     * friend_status. Status 0 shows add or sent, 1 shows only delete, 2 shows accept with the new
     * label, and 3 shows delete and decides the new label from timestamps. Other status values set
     * no buttons beyond the add view made visible below.
     */
    private void list_styles_2_add_del(){
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);
        View iul_2_view= holder.getView(R.id.iul_2_view);
        iul_2_view.setVisibility(View.VISIBLE);

        if (data.isSend){
            iul_2_view.setBackgroundResource(sentCircleBgId);
        }else {
            iul_2_view.setBackgroundResource(defaultCircleBgId);
        }

        AvatarView iv_avatarView = (AvatarView) holder.getView(R.id.iv_avatarView);
        iv_avatarView.setVisibility(View.VISIBLE);
        iv_avatarView.setAvatar(data.phoneData.photoUri, data.phoneData.firstName, data.phoneData.lastName);
        iv_avatarView.setFrame(data.phoneData.avatarBox);

        RoundImageView iul_2_ima1= (RoundImageView) holder.getView(R.id.iul_2_ima1);
        if (data.isRegister){
            iul_2_ima1.setVisibility(View.VISIBLE);
        }else {
            iul_2_ima1.setVisibility(View.GONE);
        }
        AppCompatTextView iul_2_name= (AppCompatTextView) holder.getView(R.id.iul_2_name);
        iul_2_name.setVisibility(View.VISIBLE);
        iul_2_name.setText(data.phoneData.name);

        AppCompatTextView iul_phone_number= (AppCompatTextView) holder.getView(R.id.iul_phone_number);
        iul_phone_number.setVisibility(View.VISIBLE);
        // When isExist is true the line is plus, country code, a space and the number, so code 44
        // and phone 7700 give "+44 7700". Otherwise cw_id is shown.
        iul_phone_number.setText(data.isExist ? "+" + data.phoneData.code + " " + data.phoneData.phone : data.cw_id);
        holder.getView(R.id.iul_2_send).setVisibility(View.VISIBLE);
        AppCompatTextView iul_2_add= (AppCompatTextView) holder.getView(R.id.iul_2_add);

        iul_2_add.setVisibility(View.VISIBLE);

        // Resets the circle to the default background before the status branches; of these, only
        // status 3 sets the sent background again.
        holder.getView(R.id.iul_2_view).setBackgroundResource(defaultCircleBgId);
        // hideAll never touches iv_label_new or iul_snet_ima, so each branch sets them itself.
        if (data.friend_status==0) {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
            if (data.isSend){
                iul_2_add.setBackgroundResource(sentButtonBgId);
                iul_2_add.setText(activity.getString(R.string.sent));
                holder.getView(R.id.iul_snet_ima).setVisibility(View.VISIBLE);
            }else {
                iul_2_add.setBackgroundResource(addButtonBgId);
                holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
                iul_2_add.setText(activity.getString(R.string.add));

            }

        }else if (data.friend_status==1) {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
        }else if (data.friend_status==2) {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            // Status 2 keeps the add view visible from above and relabels it accept on the add
            // background.
            iul_2_add.setBackgroundResource(addButtonBgId);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iv_label_new).setVisibility(View.VISIBLE);
            iul_2_add.setText(activity.getString(R.string.accept));

        }
        else if (data.friend_status==3) {

            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_view).setBackgroundResource(sentCircleBgId);
            // lastTime stays 0 when UserHelp has no other-info object. Any positive created_at is
            // then greater, so the new label is hidden.
            int lastTime = 0;
            if (UserHelp.getInstance().getMyOtherInfo() != null) {
                lastTime = UserHelp.getInstance().getMyOtherInfo().getLastTimeInFriendActivity();
            }
            // 判断是否隐藏new标记
            if (DateUtils.isHideNewState((int) data.phoneData.created_at) || lastTime < data.phoneData.created_at) {
                holder.getView(R.id.iv_label_new).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_label_new).setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Advert row: shows the third container, loads the banner through Glide, sets the avatar from
     * the ad photo with empty names, and puts the info text in the title and the ad title on
     * iul_3_go. data.getAdBean must return a bean.
     */
    private void list_styles_3(){
        holder.getView(R.id.iul_styles_3).setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);

        AvatarView friend_avatar = (AvatarView) holder.getView(R.id.friend_avatar);
        AppCompatTextView iul_3_title= (AppCompatTextView) holder.getView(R.id.iul_3_title);
        AppCompatTextView iul_3_go= (AppCompatTextView) holder.getView(R.id.iul_3_go);
        ImageView iul_3_ima= (ImageView) holder.getView(R.id.iul_3_ima);

        AdBean adBean=data.getAdBean();

        Glide.with(activity).load(adBean.getBanner()).into(iul_3_ima);
        friend_avatar.setAvatar(adBean.getPhoto(),"","" );
        iul_3_title.setText(adBean.getInfo() );
        iul_3_go.setText(adBean.getTitle() );
    }

    /**
     * Hides the containers and their children too, so a style method must turn on each child it
     * uses, not only its container.
     */
    private void hideAll(){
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
        holder.getView(R.id.iul_2_ima1).setVisibility(View.GONE);

        holder.getView(R.id.iul_styles_3).setVisibility(View.GONE);
    }
    /**
     * Builds a round letter drawable in the khaki colour from the first char of title, so "Mona"
     * gives "M". A null or empty title gives an empty label, and textId is passed as the font
     * size.
     */
    private TextDrawable getDefaultDrawable(String title,int textId,int width,int height){
        if (title==null||title.equals("")){
            title="";
        }else if (title.length()!=1){
            title=title.substring(0,1);
        }

        TextDrawable textDrawable = TextDrawable.builder()
                .beginConfig()
                .fontSize(textId)
                .width(width)
                .height(height)
                .endConfig()
                .buildRound(title,  activity.getResources().getColor(R.color.khaki));
        return  textDrawable;

    }
}

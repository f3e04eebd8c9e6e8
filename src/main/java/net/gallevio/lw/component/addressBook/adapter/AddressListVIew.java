/*
 * Binds one address-book row held by an AddressViewHolder according to the text of data.styles.
 * The constructor does all the work: it hides every child view, then one of three style methods
 * reveals and fills only the views that style uses, so a recycled row keeps nothing from its
 * previous item. The header style shows an icon and a title. The two content styles show an avatar
 * with an optional photo and a registered badge, plus either a forward arrow or add, accept and
 * delete controls driven by friend_status.
 */
package net.gallevio.lw.component.addressBook.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.utils.TextDrawable;

public class AddressListVIew
{

    AppCompatActivity activity;
    UserData data;

    int itemLayoutRes = R.layout.item_user_list;
    /**
     * Backgrounds for the avatar area in the sent and default states, and for the add button when
     * a request was sent or can still be made.
     */
    int sentBackgroundRes = R.drawable.bg_circle_00;
    int defaultBackgroundRes = R.drawable.bg_circle_21;
    int sentButtonBackgroundRes = R.drawable.bg_main_round_16;
    int addButtonBackgroundRes =  R.drawable.bg_main_frame_16;
    AddressViewHolder holder;

    public AddressListVIew(AppCompatActivity activity, UserData data, AddressViewHolder holder)
    {
        this.data = data;
        this.activity = activity;
        this.holder = holder;

        initStyles();
    }

    private void initStyles()
    {
        // Every child is hidden first so views revealed for an earlier item of this reused holder
        // do not remain. A styles value matching none of the three strings leaves the row blank.
        // data.styles must not be null, since equals is called on it.
        hideAll();

        if(data.styles.equals("列表分类标题"))
        {
            list_styles_1();
        }
        else if(data.styles.equals("列表内容_跳转"))
        {
            list_styles_2_bt();
        }
        else if(data.styles.equals("列表内容_加和删除好友"))
        {
            list_styles_2_add_del();
        }
    }



    private void list_styles_1()
    {
        holder.getView(R.id.iul_styles_1).setVisibility(View.VISIBLE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);

        AppCompatImageView ar1 = holder.getView(R.id.iul_1_ima);
        ar1.setVisibility(View.VISIBLE);
        ar1.setImageResource(data.srcId);

        AppCompatTextView ar2 = holder.getView(R.id.iul_1_title);
        ar2.setVisibility(View.VISIBLE);
        ar2.setText(data.title);
    }

    private void list_styles_2_bt()
    {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);

        RoundImageView iul_2_ima = holder.getView(R.id.iul_2_ima);
        iul_2_ima.setVisibility(View.VISIBLE);
        // Clearing cancels any Glide load still pending for this reused view, so an earlier row's
        // photo cannot arrive over this one. The resource image then stands until a photo loads.
        Glide.with(activity).clear(iul_2_ima);
        iul_2_ima.setImageResource(data.srcId);
        // A photo is loaded only when photoUri is non-null and non-empty; otherwise the srcId
        // image stays.
        if(data.phoneData.photoUri != null && data.phoneData.photoUri.length() > 0 )
        {
            Glide.with(activity).load(data.phoneData.photoUri).into(iul_2_ima);
        }

        ((RoundImageView) holder.getView(R.id.iul_2_ima1)).setVisibility(data.isRegister?View.VISIBLE:View.GONE);

        AppCompatTextView ar2 = holder.getView(R.id.iul_2_name);
        ar2.setVisibility(View.VISIBLE);
        ar2.setText(data.title);

        holder.getView(R.id.iul_2_right).setVisibility(View.VISIBLE);
    }

    private void list_styles_2_add_del()
    {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_styles_2).setVisibility(View.VISIBLE);

        View bgColor = holder.getView(R.id.iul_2_view);
        bgColor.setVisibility(View.VISIBLE);
        // This choice by isSend is replaced further down, where the background is set again before
        // the friend_status branches.
        if(data.isSend)   bgColor.setBackgroundResource(sentBackgroundRes);
        else  bgColor.setBackgroundResource(defaultBackgroundRes);

        RoundImageView ar2 = holder.getView(R.id.iul_2_ima);
        ar2.setVisibility(View.VISIBLE);
        Glide.with(activity).clear(ar2);
        ar2.setImageResource(data.srcId);
        if(data.phoneData.photoUri != null && data.phoneData.photoUri.length() > 0 )
        {
            Glide.with(activity).load(data.phoneData.photoUri).into(ar2);
        }

        ((RoundImageView) holder.getView(R.id.iul_2_ima1)).setVisibility(data.isRegister?View.VISIBLE:View.GONE);

        // Rows with add and delete controls show phoneName rather than title, with the number
        // beneath it.
        AppCompatTextView ar3 = holder.getView(R.id.iul_2_name);
        ar3.setVisibility(View.VISIBLE);
        ar3.setText(data.phoneName);

        AppCompatTextView ar4 = holder.getView(R.id.iul_phone_number);
        ar4.setVisibility(View.VISIBLE);
        // The number is shown as a plus sign, the country code, a space and the number; for
        // example, code 44 and phone 7000 give +44 7000.
        ar4.setText("+"+data.phoneData.code+" "+data.phoneData.phone);

        holder.getView(R.id.iul_2_send).setVisibility(View.VISIBLE);
        AppCompatTextView add = holder.getView(R.id.iul_2_add);
        add.setVisibility(View.VISIBLE);

        // Every status keeps the default background here except 3, which switches it to the sent
        // background.
        holder.getView(R.id.iul_2_view).setBackgroundResource(defaultBackgroundRes);
        // Status 0 shows add, or sent with its icon when isSend is true. Statuses 1 and 3 replace
        // add with delete, and 2 offers accept. Any other value changes neither the text nor the
        // background of the visible add button, so those keep whatever the layout or an earlier
        // binding set.
        if(data.friend_status == 0) //默认
        {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            if(data.isSend)
            {
                add.setBackgroundResource(sentButtonBackgroundRes);
                add.setText(activity.getString(R.string.sent));
                holder.getView(R.id.iul_snet_ima).setVisibility(View.VISIBLE);
            }
            else
            {
                add.setBackgroundResource(addButtonBackgroundRes);
                holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
                add.setText(activity.getString(R.string.add));
            }

        }
        else if(data.friend_status == 1) //已经是好友
        {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
        }
        else if(data.friend_status == 2) //别人发的
        {
            holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
            add.setBackgroundResource(addButtonBackgroundRes);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            add.setText(activity.getString(R.string.accept));
        }
        else if(data.friend_status == 3) //发送成功
        {
            holder.getView(R.id.iul_2_del).setVisibility(View.VISIBLE);
            holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
            holder.getView(R.id.iul_2_view).setBackgroundResource(sentBackgroundRes);
        }
    }

    private void hideAll()
    {
        holder.getView(R.id.iul_styles_1).setVisibility(View.GONE);
        holder.getView(R.id.iul_1_title).setVisibility(View.GONE);
        holder.getView(R.id.iul_1_ima).setVisibility(View.GONE);

        holder.getView(R.id.iul_styles_2).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_view).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_ima).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_name).setVisibility(View.GONE);
        holder.getView(R.id.iul_phone_number).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_send).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_del).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_right).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_add).setVisibility(View.GONE);
        holder.getView(R.id.iul_2_ima1).setVisibility(View.GONE);
        holder.getView(R.id.iul_snet_ima).setVisibility(View.GONE);
    }

    private TextDrawable getDefaultDrawable(String name,int fontSize, int width, int height)
    {
        String tempName;
        if(name!=null&&!name.equals(""))
        {
            if(name.length()!=1) tempName = name.substring(0,1);
            else tempName = name;
        }
        else tempName = "";

        return TextDrawable.builder().beginConfig().fontSize(fontSize).width(width).height(height).endConfig().buildRound(tempName, activity.getResources().getColor(R.color.khaki));
    }

}

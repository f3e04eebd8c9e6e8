/*
 * Lists users as avatar tiles in a RecyclerView, with one extra trailing tile that shows an add
 * label instead of an avatar. setUserList appends a blank User to the given list to create that
 * tile, and binding treats whatever sits at the last position as the add tile. Each tile is a
 * quarter of the screen width read at construction. Taps go to the callback along with whether the
 * tapped tile is the last one.
 */
package net.gallevio.lw.component.expression.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.widget.avatar.AvatarView;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewPagerViewHolder> {
    private List<User> userList = new ArrayList<>();
    private Context context;
    /**
     * Display width in pixels at construction time; nothing here updates it later.
     */
    private int width;
    public UserAdapter(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.context = context;
        width = dm.widthPixels;
    }

    /**
     * Stores the given list itself and appends a blank User, so the caller's list grows by one,
     * and passing the same list again appends another. Example: three users become four items, the
     * fourth being the add tile. A null argument is ignored and keeps the current list.
     */
    public void setUserList(List<User> userList) {
        if (userList != null){
            this.userList = userList;
            userList.add(new User());
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
        User user = userList.get(position);
        if (user!=null){
            // Example: a 1080-pixel-wide screen gives tiles 270 pixels wide, four across.
            holder.cLayout.getLayoutParams().width = width/4;
            holder.indexTv.setText(position+"");
            // Chosen by position alone, so the last element becomes the add tile whatever User it
            // holds.
            if (position == userList.size()-1){
                holder.addTv.setVisibility(View.VISIBLE);
                holder.avatarViewRly.setVisibility(View.GONE);
                holder.expressionIv.setVisibility(View.GONE);
            }else {
                holder.addTv.setVisibility(View.GONE);
                holder.avatarViewRly.setVisibility(View.VISIBLE);
                holder.expressionIv.setVisibility(View.VISIBLE);
                holder.avatarView.setAvatar(user.getAvatar(), user.getFirst_name(),user.getLast_name());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isLast is checked at tap time against the list's current size, using the
                    // position captured when the tile was bound.
                    if (callBack != null)
                        callBack.onClick(user,position == userList.size()-1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cLayout;
        TextView indexTv;
        ImageView expressionIv;
        AvatarView avatarView;
        RelativeLayout avatarViewRly;
        TextView addTv;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            cLayout = itemView.findViewById(R.id.item_expression_rly);
            expressionIv = itemView.findViewById(R.id.expression_iv);
            avatarView = itemView.findViewById(R.id.iv_avatarView);
            avatarViewRly = itemView.findViewById(R.id.avatarView_rly);
            indexTv = itemView.findViewById(R.id.index_tv);
            addTv = itemView.findViewById(R.id.add_tv);
        }
    }

    public interface UserAdapterCallBack {
        void onClick(User user,boolean isLast);
    }

    private UserAdapterCallBack callBack;

    public void setCallBack(UserAdapterCallBack callBack) {
        this.callBack = callBack;
    }
}

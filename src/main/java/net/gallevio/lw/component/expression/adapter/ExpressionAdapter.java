/*
 * Shows a list of users as RecyclerView pages, each with a Lottie animation and its position
 * number. If the last user in the list has uid -1, it is treated as a trailing placeholder and
 * left out of the count. Only the page whose position equals the index from setIndex has its
 * animation loaded. Tapping a page passes its animation view and the user's ids to the registered
 * callback.
 */
package net.gallevio.lw.component.expression.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.ExpressionUtil;

public class ExpressionAdapter extends RecyclerView.Adapter<ExpressionAdapter.ViewPagerViewHolder> {

    private List<User> users;
    private int index;
    /**
     * Set once in the constructor from the last list element, so later changes to the list do not
     * update it.
     */
    private boolean isNullBean;
    private Context context;

    public ExpressionAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;
        if (users != null && users.size() > 0) {
            User user = users.get(users.size() - 1);
            if (user.getUid() == -1) {
                isNullBean = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: five users whose last one has uid -1 give four items, so the placeholder is
        // never bound.
        if (users == null) {
            return 0;
        } else if (isNullBean) {
            return users.size() - 1;
        }else
            return users.size();
    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_vp, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
        User user = users.get(position);
        // Users with uid -1 elsewhere in the list get no animation, text or click listener.
        if (user.getUid() != -1) {
            // index starts at 0, so before setIndex is called the first page is the one whose
            // animation is loaded.
            if (index == position) {
                ExpressionUtil.loadJson(holder.lottieAnimationView, user.getStatus_name(),
                        user.getMotion_name(), user.getDefault_value(), user.getChangeValue());
            }
            holder.valueTv.setText(position + "");
            // The listener reads callback when tapped, so a callback set after binding still
            // receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null){
                        callback.itemClick(holder.lottieAnimationView,user.getUser_id(),user.getColor_id(),
                                user.getStatus_id());
                    }
                }
            });
        }
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView lottieAnimationView;
        TextView valueTv;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            lottieAnimationView = itemView.findViewById(R.id.item_animation);
            valueTv = itemView.findViewById(R.id.index_tv);
        }
    }

    /**
     * Does not rebind anything; the new index takes effect only when a page is next bound.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void itemClick(LottieAnimationView lottieAnimationView,int userId,int colorId,int statusId);
    }
}

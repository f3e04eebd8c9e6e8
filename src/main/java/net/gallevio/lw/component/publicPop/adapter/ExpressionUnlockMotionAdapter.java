/*
 * Shows emoticon entries as 70x83dp cells, each with a 60dp image loaded from the entry's URL by
 * Glide and the entry's action name as text. A tap reports the adapter position, not the entry, so
 * the receiver must look the entry up in the same list it gave this adapter. The list is held by
 * reference and must not be null, because getItemCount reads its size directly. The callback is
 * optional and is read at tap time.
 */
package net.gallevio.lw.component.publicPop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.utils.SizeUtil;

public class ExpressionUnlockMotionAdapter extends RecyclerView.Adapter<ExpressionUnlockMotionAdapter.ViewHolder> {


    private Context context;
    private UserAdapterCallBack callBack;
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList;

    public ExpressionUnlockMotionAdapter(Context context,List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList) {
        this.context = context;
        this.lockList = lockList;
    }


    @Override
    public ExpressionUnlockMotionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return new ExpressionUnlockMotionAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expression_unlock_m, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpressionUnlockMotionAdapter.ViewHolder holder, int position) {
        ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
        // The cell size is set in code on every bind, overriding the item layout.
        itemLayoutParams.width = SizeUtil.dp2px(70);
        itemLayoutParams.height = SizeUtil.dp2px(83);

        ReEmoticonProductListResource.ItemProduct.ListBeam listBeam = lockList.get(position);

        ViewGroup.LayoutParams layoutParams = holder.iconIv.getLayoutParams();
        // The image size is fixed at 60dp before the load starts.
        layoutParams.width = SizeUtil.dp2px(60);
        layoutParams.height = SizeUtil.dp2px(60);
        Glide.with(context).load(listBeam.getUrl()).into(holder.iconIv);


        holder.actionNameTv.setText(listBeam.getAction_name());

        // The position is the one captured when this view was bound. It matches the list only as
        // long as the list is not changed without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null){
                    callBack.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here.
        return lockList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView actionNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.unlock_iv);
            actionNameTv = itemView.findViewById(R.id.action_name_tv);
        }
    }

    public void setCallBack(UserAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the bind-time adapter position of the tapped cell.
     */
    public interface UserAdapterCallBack {
        void onClick(int position);
    }
}

/*
 * Shows emoticon product entries as 56dp square tiles in a RecyclerView and hands the tapped entry
 * to an optional callback. The type given to the constructor fixes the look of every tile. Type 1
 * draws a rounded bitmap filled with the entry's colour. Any other type loads the entry's URL with
 * Glide and pads the image by 5dp. The list is held by reference and read on each bind. The
 * callback field is read only when a tap happens, so setCallBack works before or after binding.
 */
package net.gallevio.lw.component.publicPop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

public class ExpressionUnlockAdapter extends RecyclerView.Adapter<ExpressionUnlockAdapter.ViewHolder> {


    private Context context;
    private UserAdapterCallBack callBack;
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList;
    private int type;// 1: rounded colour tile, otherwise an image loaded from its URL

    public ExpressionUnlockAdapter(Context context,List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList,int type) {
        this.context = context;
        this.lockList = lockList;
        this.type = type;
    }


    @Override
    public ExpressionUnlockAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        return new ExpressionUnlockAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expression_unlock, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpressionUnlockAdapter.ViewHolder holder, int position) {
        // Binding never runs for a null list, because getItemCount reports 0 in that case.
        ReEmoticonProductListResource.ItemProduct.ListBeam listBeam = lockList.get(position);
        ViewGroup.LayoutParams itemLayoutParams = holder.itemView.getLayoutParams();
        // The tile size is set in code on every bind, so it overrides whatever size the item
        // layout declares.
        itemLayoutParams.width = SizeUtil.dp2px(56);
        itemLayoutParams.height = SizeUtil.dp2px(56);
        if (type == 1){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every type 1 entry needs a valid colour string.
            Bitmap bitmap = BitmapUtil.createBitmap(SizeUtil.dp2px(56),
                    SizeUtil.dp2px(56), Color.parseColor(listBeam.getColor()));
            // The plain bitmap is replaced by the result of createCornerBitmap, which gets 5dp
            // twice, 1dp and the same colour.
            bitmap = BitmapUtil.createCornerBitmap(bitmap, SizeUtil.dp2px(5),  SizeUtil.dp2px(5),
                    false, SizeUtil.dp2px(1), Color.parseColor(listBeam.getColor()));
            Glide.with(context).load(bitmap).into(holder.iconIv);
        }else {
            // Type never changes for an adapter, so every holder takes the same branch. Padding
            // set here therefore never carries over into a colour tile.
            holder.iconIv.setPadding(SizeUtil.dp2px(5),SizeUtil.dp2px(5),SizeUtil.dp2px(5),SizeUtil.dp2px(5));
            Glide.with(context).load(listBeam.getUrl()).into(holder.iconIv);
        }

        // A new listener is set on each bind and captures this bind's entry. A recycled view
        // reports whichever entry it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack!=null){
                    callBack.onClick(listBeam);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return lockList == null ? 0 : lockList.size();
    }

    /**
     * Caches the single image view so bind does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;

        public ViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.unlock_iv);
        }
    }

    public void setCallBack(UserAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the tapped entry itself, not its position.
     */
    public interface UserAdapterCallBack {
        void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam);
    }
}

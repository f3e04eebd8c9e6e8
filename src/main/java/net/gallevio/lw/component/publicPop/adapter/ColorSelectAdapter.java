/*
 * Lists the colour choices of an ItemProduct in a RecyclerView, one swatch per entry of its list.
 * Each bind draws a small square bitmap filled with the entry's colour, shows a lock icon for
 * entries whose is_use is 0, and forwards taps to the ColorCallback set through setCallback. The
 * adapter keeps no selection state; acting on a choice is left to the callback.
 */
package net.gallevio.lw.component.publicPop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource.ItemProduct;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

public class ColorSelectAdapter extends RecyclerView.Adapter<ColorSelectAdapter.ViewPagerViewHolder> {
    private Context context;
    private ColorCallback callback;
    private ItemProduct colorsProduct;

    public ColorSelectAdapter(Context context, ItemProduct colorsProduct) {
        this.context = context;
        this.colorsProduct = colorsProduct;
    }

    @Override
    public int getItemCount() {
        // A null product, a null list or an empty list gives zero rows.
        if (colorsProduct != null && colorsProduct.getList() != null && colorsProduct.getList().size()>=1){
            return colorsProduct.getList().size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_color, parent, false);
        ViewPagerViewHolder viewPagerViewHolder = new ViewPagerViewHolder(view);
        return viewPagerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorSelectAdapter.ViewPagerViewHolder holder, int position) {
        ItemProduct.ListBeam listBeam=colorsProduct.getList().get(position);
        // The swatch is dp2px(15) pixels on each side. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse, so every entry's colour
        // must be in a format it accepts.
        Bitmap bitmap= BitmapUtil.createBitmap(SizeUtil.dp2px(15),SizeUtil.dp2px(15), Color.parseColor(listBeam.getColor()));
        Glide.with(context).load(bitmap).into(holder.iul_2_ima);
        listBeam.setColorPercent();
        // Any is_use other than 0 hides the lock. INVISIBLE rather than GONE keeps the lock's
        // space in the row.
        holder.lockIv.setVisibility(listBeam.getIs_use()==0?View.VISIBLE:View.INVISIBLE);
        holder.colorRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read at click time, so a callback set after binding still
                // receives taps.
                if (callback!=null)callback.selectColor(listBeam);
            }
        });
        Log.d("getColorPercent","---:"+listBeam.getColorPercent()+" -------------: "+listBeam.getColor());
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView iul_2_ima;
        ImageView lockIv;
        RelativeLayout colorRly;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            iul_2_ima = itemView.findViewById(R.id.iul_2_ima);
            colorRly = itemView.findViewById(R.id.item_color_rly);
            lockIv=itemView.findViewById(R.id.lock_iv);
        }
    }

    public void setCallback(ColorCallback callback) {
        this.callback = callback;
    }

    public interface ColorCallback{
        void selectColor(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam);
    }
}

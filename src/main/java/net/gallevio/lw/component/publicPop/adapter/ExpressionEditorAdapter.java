/*
 * Shows the entries of an ItemProduct as a grid of expression images, marking one selected entry
 * and locking entries whose is_use is 0. Each entry's display URL is derived from its base URL
 * with a colour suffix: from the signed-in user's colour at construction and in setStatusProduct,
 * or from an explicit colour in setData. The selection lives in currentIndex and changes on a tap,
 * on a title match in setCurrentIndex, or on reset. Every change triggers a full refresh, and taps
 * also report the entry to the callback.
 */
package net.gallevio.lw.component.publicPop.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.gallevio.lw.R;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource.ItemProduct;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.SizeUtil;

public class ExpressionEditorAdapter extends RecyclerView.Adapter<ExpressionEditorAdapter.ViewPagerViewHolder> {
    private Context context;
    public ReEmoticonProductListResource.ItemProduct statusProduct;
    /**
     * Usable row width: the screen width minus dp2px(60), split into five cells on bind.
     */
    private int width;
    private UserAdapterCallBack callBack;
    /**
     * Position of the marked entry. It starts at 0, so the first entry is marked until something
     * changes it.
     */
    private int currentIndex;

    public ExpressionEditorAdapter(Context context, ReEmoticonProductListResource.ItemProduct statusProduct) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.context = context;
        this.statusProduct = statusProduct;
        setCurrentUrl();
        width = dm.widthPixels - SizeUtil.dp2px(60);

    }

    // image urls carry the user's colour as a suffix, e.g. name_<color>.png
    private void setCurrentUrl() {
        User user = UserHelp.getInstance().getMyUser();
        if (statusProduct != null && statusProduct.getList() != null) {
            for (ItemProduct.ListBeam listBeam : statusProduct.getList()) {
                String url = listBeam.getUrl();
                if (user != null) {
                    // String.replace swaps every ".png" occurrence; for example, "smile.png" with
                    // colour name "red" becomes "smile_red.png". Without a signed-in user, the
                    // base URL is used unchanged.
                    url = url.replace(".png", "_" + user.getColor_name() + ".png");
                }
                listBeam.setCurrentUrl(url);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the display URLs for the new product from the user's colour; a colour set earlier
     * through setData is not carried over.
     */
    public void setStatusProduct(ItemProduct statusProduct) {
        this.statusProduct = statusProduct;
        setCurrentUrl();
        notifyDataSetChanged();
    }

    /**
     * Marks the first entry whose title equals the given title. If none match, currentIndex and
     * the display stay as they were. Every entry up to the match needs a non-null title.
     */
    public void setCurrentIndex(String title) {
        if (statusProduct != null && statusProduct.getList() != null) {
            for (int i = 0; i < statusProduct.getList().size(); i++) {
                final ItemProduct.ListBeam updateBean = statusProduct.getList().get(i);
                if (updateBean.getTitle().equals(title)) {
                    currentIndex = i;
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Builds each display URL from getUrl, not from the current display URL, with color as the
     * suffix. Unlike setCurrentUrl, it applies the suffix even when no user is signed in.
     */
    public void setData(String color) {
        if (statusProduct != null && statusProduct.getList() != null) {
            for (ItemProduct.ListBeam listBeam : statusProduct.getList()) {
                String url = listBeam.getUrl().replace(".png", "_" + color + ".png");
                listBeam.setCurrentUrl(url);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_editor, parent, false);
        ViewPagerViewHolder viewPagerViewHolder = new ViewPagerViewHolder(view);
        return viewPagerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, final int position) {
        final ViewGroup.LayoutParams params = holder.relativeLayout.getLayoutParams();
        // Example: if width is 900 and dp2px(5) returns 15, each cell is 165 pixels wide and 180
        // tall.
        params.width = width / 5-SizeUtil.dp2px(5);
        params.height = width / 5;
        // Shows the zero-based position, not a value from the entry.
        holder.indexTv.setText(position + "");
        final ItemProduct.ListBeam listBeam =statusProduct.getList().get(position);
        listBeam.setColorPercent();
        Log.d("listBeam",listBeam.getCurrentUrl());
        Glide.with(context).load(listBeam.getCurrentUrl()).into(holder.expressionIv);
        holder.statusIv.setVisibility(currentIndex == position ? View.VISIBLE : View.INVISIBLE);
        // The lock is shown only when is_use is 0; INVISIBLE keeps its space.
        holder.lockIv.setVisibility(listBeam.getIs_use()==0?View.VISIBLE:View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind. The full refresh rebinds every row, so
                // the marker moves to the tapped cell before the callback runs.
                currentIndex = position;
                notifyDataSetChanged();
                if (callBack != null) callBack.onClick(listBeam);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (statusProduct != null && statusProduct.getList() != null) {
            return statusProduct.getList().size();
        }
        return 0;
    }

    /**
     * Moves the mark back to the first entry.
     */
    public void reset() {
        currentIndex = 0;
        notifyDataSetChanged();
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        public TextView indexTv;
        public ImageView statusIv;
        public ImageView expressionIv;
        public ImageView lockIv;
        RelativeLayout relativeLayout;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.item_expression_rly);
            indexTv = itemView.findViewById(R.id.index_tv);
            statusIv = itemView.findViewById(R.id.status_iv);
            expressionIv = itemView.findViewById(R.id.expression_iv);
            lockIv = itemView.findViewById(R.id.lock_iv);
        }
    }

    public void setCallBack(UserAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public interface UserAdapterCallBack {
        void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam);
    }
}

/*
 * Lists the actions of an ItemProduct as titled rows in a RecyclerView. Each row shows the entry's
 * title, shows unlock_iv unless is_use is 1, and passes the entry to the UserAdapterCallBack on
 * tap. motions is public, so callers can swap it, but the list only redraws after they call a
 * notify method themselves.
 */
package net.gallevio.lw.component.publicPop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.gallevio.lw.R;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;

public class ExpressionActionAdapter extends RecyclerView.Adapter<ExpressionActionAdapter.ViewHolder> {
    private Context context;
    public ReEmoticonProductListResource.ItemProduct motions;
    private UserAdapterCallBack callBack;


    public ExpressionActionAdapter(Context context, ReEmoticonProductListResource.ItemProduct motions) {
        this.context = context;
        this.motions = motions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_action, parent, false);
        ViewHolder viewPagerViewHolder = new ViewHolder(view);
        return viewPagerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressionActionAdapter.ViewHolder holder, int position) {
        final ReEmoticonProductListResource.ItemProduct.ListBeam listBeam=motions.getList().get(position);
        holder.nameTv.setText(listBeam.getTitle());
        // Only is_use == 1 hides the icon; 0 or any other value shows it. GONE also removes the
        // icon's space from the row.
        holder.unlockIv.setVisibility(listBeam.getIs_use()==1?View.GONE:View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry captured at bind time; while no callback is set, the tap does
                // nothing.
                if (callBack != null) callBack.onClick(listBeam);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null product, a null list or an empty list gives zero rows.
        if (motions != null && motions.getList() != null&&motions.getList().size()>=1){
            return motions.getList().size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView unlockIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv= itemView.findViewById(R.id.name_tv);
            unlockIv= itemView.findViewById(R.id.unlock_iv);
        }
    }

    public void setCallBack(UserAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public interface UserAdapterCallBack {
        void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam listBeam);
    }
}

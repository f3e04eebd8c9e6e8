/*
 * Binds one date-group row: a date label plus a three-column grid of that group's items. The grid
 * adapter is fetched from the HistoryUiHandler passed in through bindConstants, so bindConstants
 * must run before setProperty.
 */
package net.gallevio.lw.component.main.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.data.entity.Histories;
import net.gallevio.lw.utils.SizeUtil;

public class HistoryViewHolder extends ContainerViewHolder<Histories,HistoryUiHandler> {
    IViewHolderClick listener;

    static final int SPAN_COUNT =3;

    HistoryUiHandler handler;
    public HistoryViewHolder(View v,View.OnClickListener listener){
        super(v);
        // The click listener must also implement IViewHolderClick, or this cast throws.
        this.listener=(IViewHolderClick)listener;

    }
    @Override
    public void bindConstants(HistoryUiHandler handler) {
        this.handler=handler;
    }

    TextView textView;
    public RecyclerView recyclerView;
    @Override
    public void onBindView(View v) {
        textView=v.findViewById(R.id.date_text);
        recyclerView=v.findViewById(R.id.historiesofdate);
        GridLayoutManager mgr=new GridLayoutManager(v.getContext(),SPAN_COUNT);
        recyclerView.setLayoutManager(mgr);
        //宽度为屏幕宽度减去左右各16dp,间距9dp
        recyclerView.getLayoutParams().width=v.getContext().getResources().getDisplayMetrics().widthPixels- SizeUtil.dp2px(16)*2;
        recyclerView.addItemDecoration(new SmallImageDecoration(SPAN_COUNT, SizeUtil.dp2px(9), recyclerView.getLayoutParams().width));
    }

    @Override
    public void setProperty(Histories histories) {
        super.setProperty(histories);
        textView.setText(histories.getDate());
        // Reusing the handler's cached adapter for this date lets add and remove notify the same
        // grid this row shows.
        BaseRecyclerViewAdapter adapter=handler.getSmallPictureAdapter(listener,histories.getDate());
        adapter.setData(histories.getItems());
        recyclerView.setAdapter( adapter);
    }


}

/*
 * Binds one address-book entry that is either a bare TextView title or a layout holding a title
 * and a nested RecyclerView of contact rows. The constructor picks the kind from the type of
 * itemView. setProperty then either loads the entry's datas list into the nested adapter or, when
 * there is no nested adapter, applies the selected style. The one click listener goes either onto
 * the bare title or down to every nested ContactItemHolder row.
 */
package net.gallevio.lw.component.addressBook.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.addressBook.Model.CharaterEntity;
import net.gallevio.lw.widget.FixedLinearLayoutManager;

//通讯录组件
public class ContactHolder extends BaseViewHolder<CharaterEntity> {

    public TextView title;//标记
    public RecyclerView recyclerView;
    /**
     * Stays null for the bare-title kind or when R.id.contacts is missing or is not a
     * RecyclerView; setProperty branches on this field.
     */
    public BaseRecyclerViewAdapter adapter = null;

    public ContactHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        if (itemView instanceof TextView) {
            title = (TextView) itemView;
            title.setOnClickListener(clickListener);
        } else {
            View view = itemView.findViewById(R.id.contacts);
            if (view != null && (view instanceof RecyclerView)) {
                recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new FixedLinearLayoutManager(itemView.getContext()));
                adapter = new BaseRecyclerViewAdapter(ContactItemHolder.class, R.layout.item_address_list, clickListener);
                // Gives the nested adapter an empty list so it has data before the first
                // setProperty replaces it.
                adapter.setData(new ArrayList());
                recyclerView.setAdapter(adapter);
            }
            view = itemView.findViewById(R.id.charater);
            if (view != null && (view instanceof TextView))
                title = (TextView) view;
        }
    }

    //设置选中
    public void setSelect(boolean isSelect) {
        // Writes the flag back into the bound entity, so a later setProperty on a recycled holder
        // restores the same style; a property must already be bound and title must be non-null.
        getProperty().selected = isSelect;
        if (isSelect) {
            itemView.setBackgroundResource(R.drawable.bg_main_round_20);
            title.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
        } else {
            // Colour 0 is fully transparent, clearing the rounded selected background.
            itemView.setBackgroundColor(0);
            title.setTextColor(itemView.getContext().getResources().getColor(R.color.disable_text_color));
        }
    }

    public int position;

    @Override
    public void setProperty(CharaterEntity data, int position) {
        super.setProperty(data, position);
        this.position = position;
        if (title != null)
            title.setText(data.charater);
        // Only one branch runs: entries with a nested list are never styled as selected, and bare
        // titles never touch an adapter.
        if (adapter != null) {
            adapter.setData(data.datas);
            adapter.notifyDataSetChanged();
        } else {
            setSelect(data.selected);
        }
    }

}

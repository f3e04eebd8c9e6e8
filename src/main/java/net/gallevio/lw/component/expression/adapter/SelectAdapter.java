/*
 * Fills a RecyclerView with four pages, each titled "item n" and given a background from a fixed
 * list of four system colors.
 */
package net.gallevio.lw.component.expression.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewPagerViewHolder> {
    /**
     * The order sets both the page count and the background of each position.
     */
    private List<Integer> colors = new ArrayList<>();

    public SelectAdapter(){
        colors.add(android.R.color.black);
        colors.add(android.R.color.holo_purple);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_green_light);

    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_viewpage, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
        // Example: position 2 shows "item 2" on holo_blue_dark; positions stay below four because
        // the count comes from this list.
        holder.mTvTitle.setText("item " + position);
        holder.mContainer.setBackgroundResource(colors.get(position));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mContainer;
        TextView mTvTitle;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the holder is rebound.
            mContainer = itemView.findViewById(R.id.container);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }


}

/*
 * Supplies a RecyclerView with pages inflated from the action item layout. There is one page per
 * entry in a fixed list of eight color resources, and the list only sets how many pages there are.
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

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewPagerViewHolder> {
    /**
     * Holds eight entries, so getItemCount reports eight pages; repeated colors are harmless
     * because only the list's size is read.
     */
    private List<Integer> colors = new ArrayList<>();

    public ActionAdapter(){
        colors.add(android.R.color.black);
        colors.add(android.R.color.holo_purple);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_green_light);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_green_light);
        colors.add(android.R.color.black);
        colors.add(android.R.color.holo_purple);

    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false uses the parent for layout parameters without attaching the view, since
        // RecyclerView adds item views itself.
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expression_action, parent, false));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
    }

    static class ViewPagerViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mContainer;
        TextView mTvTitle;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
        }
    }


}

/*
 * Paged list adapter for history items. Each row is a VideoHolder inflated against the parent. The
 * supplied DiffUtil callback decides item identity during updates.
 */
package net.gallevio.lw.component.main.holders;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import net.gallevio.lw.data.entity.WidgetItem;

public class HistoryPagerAdapter extends PagingDataAdapter<WidgetItem, VideoHolder> {

    public HistoryPagerAdapter(@NonNull DiffUtil.ItemCallback<WidgetItem> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new VideoHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // With placeholders enabled, Paging returns null for rows not yet loaded, and that null is
        // handed to setProperty unchanged.
        WidgetItem item = getItem(position);
        holder.setProperty(item);

    }
}

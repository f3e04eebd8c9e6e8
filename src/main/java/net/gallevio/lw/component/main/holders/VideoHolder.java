/*
 * Binds a widget item to a HistoryView player, giving it a thumbnail and the video path on each
 * bind; ready and intterupt start and stop playback only for file_type 2 items.
 */
package net.gallevio.lw.component.main.holders;

import android.view.View;

import androidx.annotation.NonNull;

import net.gallevio.lw.R;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.widget.HistoryView;

public class VideoHolder extends ContainerViewHolder<WidgetItem, Integer> {
    int holderPosition;
    HistoryView historyView;
    int mUid;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        historyView = itemView.findViewById(R.id.playerView);
    }

    public VideoHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        this(itemView);
    }

    @Override
    public void bindConstants(Integer integer) {
        mUid = integer;
    }

    @Override
    public void setProperty(WidgetItem property, int holderPosition) {
        // Only the position is stored here; the player is configured by the single-argument
        // setProperty.
        this.holderPosition = holderPosition;
    }

    @Override
    public void setProperty(WidgetItem property) {


        // The player is set up on every bind, including when a different id replaces the
        // current item.
        super.setProperty(property);
        // Any exception while configuring the player is printed and swallowed, so a bad item
        // leaves the player partly set up instead of crashing the bind.
        try {
            historyView.setImageShortcut(property.small_img_url, SizeUtil.dp2px(33));
            historyView.setOnVideoTypeChanged(true, false);
            historyView.setVideoPath(property.url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void intterupt() {
        // getProperty must be non-null here, so call this only after a setProperty(property) bind.
        if (getProperty().file_type == 2) {
            historyView.stopPlay();
        }
    }

    public void ready() {
        if (getProperty().file_type == 2) {
            historyView.startToPlay();
        }
    }

}

/*
 * Binds a color swatch item: taps on the whole item go to the supplied listener, and setProperty
 * fills the item's background drawable with the StickerText color.
 */
package net.gallevio.lw.component.main.paster;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.data.StickerText;

public class StickerColorItemHolder extends BaseViewHolder<StickerText> {

   View color;

    public StickerColorItemHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        itemView.setOnClickListener(onClickListener);
        color = itemView.findViewById(R.id.color);
    }

    @Override
    public void setProperty(StickerText property) {
        super.setProperty(property);
        // A color of 0 leaves the fill untouched. The cast requires the item's background to be a
        // GradientDrawable.
        if (property.color != 0) {
            GradientDrawable drawable = (GradientDrawable) itemView.getBackground();
            drawable.setColor(property.color);
        }
    }
}

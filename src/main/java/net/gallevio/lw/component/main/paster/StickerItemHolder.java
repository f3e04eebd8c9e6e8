/*
 * Binds a selectable text chip whose item view is itself the TextView. setProperty applies the
 * StickerText font and its selected or default look. reverseSelect flips the select flag on the
 * bound StickerText and restyles the chip to match.
 */
package net.gallevio.lw.component.main.paster;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.data.StickerText;

public class StickerItemHolder extends BaseViewHolder<StickerText> {

    TextView textView;

    public StickerItemHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        // The cast requires the item layout's root to be a TextView.
        textView = (TextView) itemView;
        itemView.setOnClickListener(onClickListener);
    }

    public void reverseSelect() {
        // The flag is written into the bound StickerText itself, so the new state persists when
        // the item is rebound.
        getProperty().select = !getProperty().select;
        updateColor(getProperty().select);
    }

    private void updateColor(boolean select) {
        if (select) {
            itemView.setBackgroundResource(R.drawable.sticker_text_select_bg);
            // selectColor and defaultColor are resolved as color resource ids, not used as raw
            // color values.
            textView.setTextColor(itemView.getContext().getResources().getColor(getProperty().selectColor));
        } else {
            itemView.setBackgroundResource(R.drawable.sticker_text_bg);
            textView.setTextColor(itemView.getContext().getResources().getColor(getProperty().defaultColor));
        }
    }

    @Override
    public void setProperty(StickerText property) {
        super.setProperty(property);
        Typeface typeface = Typeface.create(property.fontType, Typeface.NORMAL);
        textView.setTypeface(typeface);
        updateColor(property.select);
    }
}

/*
 * Thin TextSticker subclass whose two constructors pass the context, and optionally a drawable,
 * straight to the parent.
 */
package net.gallevio.lw.component.main.paster;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.gallevio.lw.paster.TextSticker;

public class FontFamillySticker extends TextSticker {

    public FontFamillySticker(Context context) {
        super(context);
    }

    public FontFamillySticker(Context context,Drawable drawable){
        super(context,drawable);
    }

}

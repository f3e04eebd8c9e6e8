/*
 * Holds one text style chosen from four power-of-two constants and lets callers advance through
 * them in a fixed cycle. Instances come from createTextConfig or the default constructor, which
 * starts at NORMAL.
 */
package net.gallevio.lw.component.main.paster;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TextConfig {

    @IntDef(value = {Style.NORMAL, Style.STYLE_1, Style.STYLE_2, Style.STYLE_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        int NORMAL = 1;
        int STYLE_1 = 2;
        int STYLE_2 = 4;
        int STYLE_3 = 8;

    }

    private int style = Style.NORMAL;

    public static TextConfig createTextConfig(@Style int style) {
        TextConfig textConfig = new TextConfig();
        textConfig.style = style;
        return textConfig;
    }

    public int getStyle() {
        return style;
    }

    // Cycles NORMAL -> STYLE_1 -> STYLE_2 -> STYLE_3 -> NORMAL
    public int nextStyle() {
        // A style outside the four constants matches no case and is returned unchanged.
        switch (style) {
            case Style.NORMAL:
                style = Style.STYLE_1;
                break;
            case Style.STYLE_1:
                style = Style.STYLE_2;
                break;
            case Style.STYLE_2:
                style = Style.STYLE_3;
                break;
            case Style.STYLE_3:
                style = Style.NORMAL;
                break;
        }
        return style;
    }

    public TextConfig getConfig() {
        // Returns this same instance, so changes made through the result affect this object.
        return this;
    }
}

/*
 * Callbacks for text and paster style toggles and for font, color and paster picks.
 */
package net.gallevio.lw.component.main.paster;

public interface PasterListener {
    void onTextStyleChanged(boolean b);

    void onTextSelect(String font);

    void onPasterStyleChanged(boolean b);

    void onPasterSelect();

    void onColorSelect(int color);
}

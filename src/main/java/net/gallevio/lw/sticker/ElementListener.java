package net.gallevio.lw.sticker;

import android.view.View;

/**
 * Supplies and follows the views of a {@link TextElement}.
 */
public interface ElementListener {
    void onViewAdd(View container);

    View findView(int index);

    void onElementContentChange(String text);

    void onUpdate();
}

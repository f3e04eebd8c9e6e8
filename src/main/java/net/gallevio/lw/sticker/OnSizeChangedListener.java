package net.gallevio.lw.sticker;

import android.view.View;

/**
 * Told when an element's view needs another size; the offsets are what it lacks in px.
 */
public interface OnSizeChangedListener {
    void onSizeChanged();

    boolean notifySizeChange(View view, float offsetX, float offsetY);
}

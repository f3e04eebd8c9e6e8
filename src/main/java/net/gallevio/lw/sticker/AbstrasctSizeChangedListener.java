/*
 * A default size-change listener whose onSizeChanged does nothing and whose notifySizeChange
 * returns true for any view, scale or rotation.
 */
package net.gallevio.lw.sticker;

import android.view.View;

public abstract class AbstrasctSizeChangedListener implements OnSizeChangedListener{
    @Override
    public void onSizeChanged() {

    }

    @Override
    public boolean notifySizeChange(View view, float scale, float rotation) {
        return true;
    }
}

package net.gallevio.lw.paster;

import android.view.MotionEvent;

/**
 * What touching a {@link BitmapStickerIcon} does to the current sticker.
 */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}

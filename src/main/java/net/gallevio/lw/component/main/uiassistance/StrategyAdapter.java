/*
 * Gives empty default bodies for every IPicturePatternStrategy callback and the onUpdate it takes
 * from AbstractAssistant. A subclass therefore overrides only the callbacks it needs. The query
 * methods return false or null.
 */
package net.gallevio.lw.component.main.uiassistance;

import io.reactivex.Observable;

import net.gallevio.lw.component.main.IPicturePatternStrategy;
import net.gallevio.lw.data.entity.PictureConfig;

public class StrategyAdapter<T> extends AbstractAssistant implements IPicturePatternStrategy {
    @Override
    public boolean beforeTakePicture() {
        // Callers get false from this default unless a subclass overrides it.
        return false;
    }

    @Override
    public void onPicturing(PictureConfig config) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onChanged(Object o) {

    }

    @Override
    public void onCancelPicture() {

    }

    @Override
    public void recycle() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onPictured(boolean isFront) {

    }

    @Override
    public void onPictureReady() {

    }

    @Override
    public void saveTo(int position) {

    }

    /**
     * Returns null rather than an Observable, so a caller of the default must not subscribe to the
     * result.
     */
    @Override
    public Observable handleFile(PictureConfig config) {
        return null;
    }

    @Override
    public void onPictureDone(boolean b, String content) {

    }

    @Override
    public PictureConfig getCurrentPicture() {
        return null;
    }

    @Override
    public void onKeyBack() {

    }
}

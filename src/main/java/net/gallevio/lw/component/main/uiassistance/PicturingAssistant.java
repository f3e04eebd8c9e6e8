/*
 * Provides a take-picture assistant that can be built from either of two view bindings. Each
 * constructor stores only the binding it receives, so one of the two fields stays null. Every
 * interface callback here has an empty body, and getData returns null.
 */
package net.gallevio.lw.component.main.uiassistance;

import android.graphics.Rect;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;

import net.gallevio.lw.component.main.services.IAssistant;
import net.gallevio.lw.component.main.services.ITool;
import net.gallevio.lw.databinding.FragmentAndroidxPictureBinding;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;

public class PicturingAssistant implements IAssistant, ViewTreeObserver.OnGlobalLayoutListener {
    FragmentTakePictureBinding binding;
    FragmentAndroidxPictureBinding binding2;

    Size visibleSize;

    public PicturingAssistant (FragmentTakePictureBinding binding, int role){
        this.binding = binding;
    }

    public PicturingAssistant(FragmentAndroidxPictureBinding binding2, int role) {
        this.binding2 = binding2;
    }

    @Override
    public void setAssistantTool(ITool tool) {
    }

    @Override
    public void onUIReady() {}

    @Override
    public <T> void onUpdate(T value) {
    }


    /**
     * Fills a new Rect with the part of v that is visible, in global (root view) coordinates.
     */
    private Rect getViewRect(View v){
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public <T> void notifyUpdate(int what) {

    }

    @Override
    public <T> T getData(int flag) {
        return null;
    }
}

/*
 * A stand-in for CameraX's PreviewView (androidx.camera:camera-view): the device camera is not available here. It
 * shows the colour of the camera in use (black until a controller is set).
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public enum ImplementationMode {
        COMPATIBLE
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setController(CameraController controller) {
        controller.previewView = this;
        setBackgroundColor(controller.cameraColor());
    }

    /** The preview is a plain colour in every mode. */
    public void setImplementationMode(ImplementationMode mode) {
    }
}

/* A stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core): the device camera is not available here. */
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}

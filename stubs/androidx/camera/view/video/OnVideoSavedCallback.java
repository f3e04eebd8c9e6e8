/* A stand-in for the old CameraX OnVideoSavedCallback (androidx.camera:camera-view before 1.1): the device camera is not available here. */
package androidx.camera.view.video;

public interface OnVideoSavedCallback {

    void onVideoSaved(OutputFileResults outputFileResults);

    void onError(int videoCaptureError, String message, Throwable cause);
}

/* A stand-in for the old CameraX video OutputFileResults (androidx.camera:camera-view before 1.1): the device camera is not available here. */
package androidx.camera.view.video;

import android.net.Uri;

public final class OutputFileResults {
    private final Uri savedUri;

    public OutputFileResults(Uri savedUri) {
        this.savedUri = savedUri;
    }

    public Uri getSavedUri() {
        return savedUri;
    }
}

/* A stand-in for CameraX's CameraXConfig (androidx.camera:camera-core): the device camera is not available here. */
package androidx.camera.core;

public final class CameraXConfig {

    public interface Provider {

        CameraXConfig getCameraXConfig();
    }
}

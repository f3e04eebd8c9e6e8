/*
 * A stand-in for the old CameraX VideoCapture use case (androidx.camera:camera-core before 1.1; no served version has
 * it): the device camera is not available here. The stand-in's clip holds no pictures, so the settings are accepted
 * and not used.
 */
package androidx.camera.core;

import android.util.Size;

public final class VideoCapture {

    public static final class Builder {

        public Builder setVideoFrameRate(int frameRate) {
            return this;
        }

        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setBitRate(int bitRate) {
            return this;
        }

        public Builder setDefaultResolution(Size size) {
            return this;
        }

        public Builder setMaxResolution(Size size) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}

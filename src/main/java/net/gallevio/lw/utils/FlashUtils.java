/*
 * Shows the flash button only while the activity's selector is the default back camera, and hides
 * it as GONE for any other selector.
 */
package net.gallevio.lw.utils;

import android.view.View;

import androidx.camera.core.CameraSelector;

import net.gallevio.lw.base.BaseCameraActivity;

public class FlashUtils {

    public static void switchCameraMode(BaseCameraActivity cameraActivity, View btnFlash) {
        CameraSelector cameraSelector = cameraActivity.getCameraSelector();
        // Compared by reference, so a separately built back-camera selector counts as not back.
        boolean showFlash = cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA;
        if (showFlash) {
            btnFlash.setVisibility(View.VISIBLE);
        } else {
            btnFlash.setVisibility(View.GONE);
        }
    }
}

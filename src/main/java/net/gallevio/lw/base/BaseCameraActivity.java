/*
 * Activity base that owns a CameraX LifecycleCameraController created in onCreate and bound to the
 * activity's lifecycle, starting on the front camera with image capture and flash off. Only one
 * use case is enabled at a time: setVideoUsage switches between them, and takePicture and
 * takeVideo enable their own before capturing. Lens and flash toggles keep their current value in
 * fields, and the capture wrappers catch exceptions and report failure through return values.
 * Every method except bindPreview uses the controller unchecked, so none may run before onCreate.
 */
package net.gallevio.lw.base;

import android.os.Bundle;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraController;
import androidx.camera.view.LifecycleCameraController;
import androidx.camera.view.PreviewView;
import androidx.camera.view.video.OnVideoSavedCallback;
import androidx.camera.view.video.OutputFileOptions;

import java.util.concurrent.Executor;

import net.gallevio.lw.utils.ReflectUtils;

public class BaseCameraActivity extends BaseBindingActivity{

    LifecycleCameraController cameraController;

    /**
     * Only ever holds one of the two DEFAULT_ selector constants, which lets isFrontCam and
     * switchCameraMode compare by reference.
     */
    CameraSelector camera_type = CameraSelector.DEFAULT_FRONT_CAMERA;
    int flashMode = ImageCapture.FLASH_MODE_OFF;

    public CameraSelector getCameraSelector() {
        return camera_type;
    }

    public boolean isFrontCam() {
        return camera_type == CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCameraController();

    }

    private void initCameraController() {
        cameraController = new LifecycleCameraController(this);
        cameraController.bindToLifecycle(this);
        // setEnabledUseCases replaces the whole set, so enabling image capture here leaves video
        // capture off until it is requested.
        cameraController.setEnabledUseCases(LifecycleCameraController.IMAGE_CAPTURE);
        cameraController.setImageCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        cameraController.setCameraSelector(camera_type);

        // Fixed 480x480 output at 30 fps with a bit rate of 600 * 1024 = 614,400 bits per second
        // and rotation 0.
        VideoCapture videoCapture = new VideoCapture.Builder()
                .setVideoFrameRate(30)
                .setTargetResolution(new Size(480, 480))
                .setBitRate(600 * 1024)
                .setDefaultResolution(new Size(480, 480))
                .setMaxResolution(new Size(480, 480))
                .setTargetRotation(Surface.ROTATION_0)
                .build();
        // Swap the controller's private video use case for a fixed 480x480 one
        ReflectUtils.reflectProperty(cameraController, CameraController.class, "mVideoCapture", videoCapture);
    }

    public void bindPreview(PreviewView previewView, Size size) {
        if (cameraController == null || previewView == null) {
            return;
        }
        previewView.setController(cameraController);
    }

    public void setImageCapture(Size size) {
        cameraController.setImageCaptureTargetSize(new CameraController.OutputSize(size));
    }

    public void setVideoUsage(boolean use) {
        try {
            // Exceptions from switching are printed and swallowed, so the caller gets no sign that
            // the switch failed.
            if (use)
                cameraController.setEnabledUseCases(LifecycleCameraController.VIDEO_CAPTURE);
            else
                cameraController.setEnabledUseCases(LifecycleCameraController.IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoSize(Size size) {
        cameraController.setVideoCaptureTargetSize(new CameraController.OutputSize(size));
    }

    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        try {
            // Turning image capture on here turns video capture off, since only the chosen use
            // case stays enabled.
            if (!cameraController.isImageCaptureEnabled())
                cameraController.setEnabledUseCases(LifecycleCameraController.IMAGE_CAPTURE);

            cameraController.takePicture(options, executor,
                    callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean takeVideo(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        try {
            if (!cameraController.isVideoCaptureEnabled()) {
                cameraController.setEnabledUseCases(LifecycleCameraController.VIDEO_CAPTURE);
            }
            cameraController.startRecording(options, executor, callback);
            // True means recording started; whether the file was saved is reported later through
            // the callback.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public int setFlashMode(@ImageCapture.FlashMode int flashMode) {
        this.flashMode = flashMode;
        cameraController.setImageCaptureFlashMode(this.flashMode);
        return this.flashMode;
    }

    public CameraSelector switchCameraMode(){
        CameraSelector oldMode = camera_type;
        try {
            // On an exception the field is restored and the previous selector is returned, so
            // callers can compare the result with what they asked for.
            if (camera_type==CameraSelector.DEFAULT_FRONT_CAMERA) {
                camera_type = CameraSelector.DEFAULT_BACK_CAMERA;
            } else {
                camera_type = CameraSelector.DEFAULT_FRONT_CAMERA;
            }
            cameraController.setCameraSelector(camera_type);
            return camera_type;
        } catch (Exception e) {
            e.printStackTrace();
            camera_type = oldMode;
            return oldMode;
        }
    }

    public int switchFlashMode() {
        // Toggles only between OFF and ON; any other mode set through setFlashMode, such as
        // FLASH_MODE_AUTO, goes to OFF.
        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            return setFlashMode(ImageCapture.FLASH_MODE_ON);
        } else {
            return setFlashMode(ImageCapture.FLASH_MODE_OFF);
        }
    }

    public boolean isRecording() {
        return cameraController.isRecording();
    }

    public boolean stopRecording() {
        try {
            // Returns true also when nothing was recording; false only when stopping throws.
            if (cameraController.isRecording()) {
                cameraController.stopRecording();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

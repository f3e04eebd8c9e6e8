/*
 * A stand-in for CameraX's CameraController (androidx.camera:camera-view, with the old video API that no served
 * version has): the device camera is not available here. A picture is a solid-colour JPEG of the requested size (else
 * the preview's), one colour per camera, lighter with the flash on; a clip is an MP4 header that gives its duration.
 */
package androidx.camera.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.video.OnVideoSavedCallback;
import androidx.camera.view.video.OutputFileOptions;
import androidx.camera.view.video.OutputFileResults;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class CameraController {

    public static final int IMAGE_CAPTURE = 1;
    public static final int VIDEO_CAPTURE = 4;

    private static final int FRONT_COLOR = 0xFFD08040;
    private static final int BACK_COLOR = 0xFF3070A0;

    LifecycleOwner lifecycleOwner;
    PreviewView previewView;
    /** The app swaps in its own use case by reflection. */
    private VideoCapture mVideoCapture;
    private CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
    private int enabledUseCases = IMAGE_CAPTURE;
    private int flashMode = ImageCapture.FLASH_MODE_OFF;
    private Size imageSize;
    private OutputFileOptions recordingOptions;
    private Executor recordingExecutor;
    private OnVideoSavedCallback recordingCallback;
    private long recordingStart;

    public static final class OutputSize {
        private final Size resolution;

        public OutputSize(Size resolution) {
            this.resolution = resolution;
        }
    }

    public void setEnabledUseCases(int useCases) {
        enabledUseCases = useCases;
    }

    public boolean isImageCaptureEnabled() {
        return (enabledUseCases & IMAGE_CAPTURE) != 0;
    }

    public boolean isVideoCaptureEnabled() {
        return (enabledUseCases & VIDEO_CAPTURE) != 0;
    }

    /** There is one capture mode here. */
    public void setImageCaptureMode(int captureMode) {
    }

    public void setImageCaptureFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void setCameraSelector(CameraSelector selector) {
        cameraSelector = selector;
        if (previewView != null) {
            previewView.setBackgroundColor(cameraColor());
        }
    }

    public void setImageCaptureTargetSize(OutputSize size) {
        imageSize = size == null ? null : size.resolution;
    }

    /** The clip holds no pictures, so its size is not used. */
    public void setVideoCaptureTargetSize(OutputSize size) {
    }

    int cameraColor() {
        return cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA ? FRONT_COLOR : BACK_COLOR;
    }

    /**
     * The JPEG is written on the calling thread before this returns, and only the callback goes to
     * the executor. CameraX instead returns at once and captures and saves in the background.
     */
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                            ImageCapture.OnImageSavedCallback callback) {
        checkReady(isImageCaptureEnabled(), "ImageCapture");
        File file = options.getFile();
        Size size = imageSize;
        if (size == null) {
            boolean laidOut = previewView != null && previewView.getWidth() > 0 && previewView.getHeight() > 0;
            size = laidOut ? new Size(previewView.getWidth(), previewView.getHeight()) : new Size(480, 640);
        }
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(flashMode == ImageCapture.FLASH_MODE_ON
                ? ColorUtils.blendARGB(cameraColor(), Color.WHITE, 0.5f) : cameraColor());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Cannot write " + file, e)));
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Only the start time, file and callback are noted, and nothing is written until
     * stopRecording, unlike CameraX, which starts encoding into the file at once.
     */
    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        checkReady(isVideoCaptureEnabled(), "VideoCapture");
        if (isRecording()) {
            throw new IllegalStateException("Recording already in progress.");
        }
        recordingOptions = options;
        recordingExecutor = executor;
        recordingCallback = callback;
        recordingStart = SystemClock.elapsedRealtime();
    }

    public boolean isRecording() {
        return recordingOptions != null;
    }

    /**
     * The whole clip is written on the calling thread before this returns. CameraX's stopRecording
     * only asks the recording to end and finishes the file afterwards.
     */
    public void stopRecording() {
        if (!isRecording()) {
            return;
        }
        File file = recordingOptions.getFile();
        Executor executor = recordingExecutor;
        OnVideoSavedCallback callback = recordingCallback;
        recordingOptions = null;
        try {
            writeClip(file, SystemClock.elapsedRealtime() - recordingStart);
            executor.execute(() -> callback.onVideoSaved(new OutputFileResults(Uri.fromFile(file))));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(1, "Cannot write " + file, e));
        }
    }

    /** The camera is open only while the bound lifecycle is started. */
    private void checkReady(boolean enabled, String useCase) {
        if (lifecycleOwner == null || !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("Camera not initialized.");
        }
        if (!enabled) {
            throw new IllegalStateException(useCase + " disabled.");
        }
    }

    /** An MP4 file of an ftyp box and a moov box holding only the movie header (timescale 1000, the duration). */
    private static void writeClip(File file, long durationMs) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(20);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            out.writeBytes("isom");
            out.writeInt(116);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.write(new byte[12]);
            out.writeInt(1000);
            out.writeInt((int) durationMs);
            out.writeInt(0x00010000);
            out.writeShort(0x0100);
            out.write(new byte[10]);
            for (int value : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
                out.writeInt(value);
            }
            out.write(new byte[24]);
            out.writeInt(1);
        }
    }
}

/*
 * Runs the camera capture screen and passes every capture, gallery pick and button press to one
 * PictureStrategy chosen in onViewCreated. The choice depends on the fragment arguments and on
 * openCode, so takingAvatar has to be called before the view is created. Camera captures come back
 * through onImageSaved. Gallery and login-guide results come back through the launcher registered
 * in onCreate. Both paths build a PictureConfig for the strategy. Activity-scoped ViewModel
 * actions and application-wide LiveData events are also forwarded to the same strategy, which is
 * recycled in onDestroy.
 */
package net.gallevio.lw.component.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.adjust.LogCenter;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseBindingFragment;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.component.main.services.IVideo;
import net.gallevio.lw.component.photoTogether.TogetherStrategy;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.component.set.SetActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.constants.abtest.AbtestStartActivity;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.PictureConfig;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.ClickHelper;
import net.gallevio.lw.utils.FlashUtils;
import net.gallevio.lw.utils.ReflectUtils;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.VibrateHelp;
import net.gallevio.lw.widget.ShootVideoView;

public class AndroidXPictureFragment extends BaseBindingFragment<WidgetMainViewModel, FragmentTakePictureBinding> implements
        CameraXConfig.Provider, View.OnClickListener, ImageCapture.OnImageSavedCallback {
    /**
     * Set from getArguments in onViewCreated. When it is non-null, the together or group strategy
     * is chosen and result callbacks are posted on togetherCapturePreview instead of
     * capturePreview.
     */
    private Bundle arguments;
    /**
     * Stays -1 unless takingAvatar sets it. Any positive value selects AvatarStrategy, 111 also
     * opens the picker at once, and 115 makes onResume and action 3 read requestIntent.
     */
    int openCode = -1;
    Intent requestIntent;
    ClickHelper clickHelper;
    ActivityResultLauncher<Intent> setIntent;

    /**
     * Assigned once in onViewCreated and cleared by the back button. The handlers below, apart
     * from onDestroy, call it without a null check, so they rely on the view having been created.
     */
    PictureStrategy filter;


    /**
     * Only has an effect when called before onViewCreated, because that is where openCode is read
     * to pick the strategy.
     */
    public void takingAvatar(int code, Intent intent) {
        openCode = code;
        requestIntent = intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickHelper = ClickHelper.getInstance();
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED. The picker, the login guide and the invite dialog all report
        // back through this one callback.
        setIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A result code of 99 is dropped. Any other result is handed to onIntentGet 100 ms
                // later on the main thread, queued on whichever preview view matches the current
                // mode.
                if (result.getResultCode() != 99) {
                    if (arguments == null) {
                        binding.capturePreview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onIntentGet(result.getResultCode(), result.getData());
                            }
                        }, 100);
                    } else {
                        binding.togetherCapturePreview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onIntentGet(result.getResultCode(), result.getData());
                            }
                        }, 100);
                    }
                }
            }
        });
    }

    private void pickImage() {
        // Results from the selector arrive in the setIntent callback and then in onIntentGet.
        Constants.launchPictureSelector(setIntent, (BaseActivity) getActivity(), false);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is forwarded, so auto-repeated events from a held key are
        // ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            filter.onKeyBack();
        }
    }

    private void onIntentGet(int resultCode, Intent intent) {
        // If parseResult returns null, nothing is sent to the strategy and the result is silently
        // ignored.
        Uri uri = Constants.parseResult(resultCode, intent, getActivity());
        if (uri != null) {
            String from = intent.getStringExtra("source");
            PictureConfig config = new PictureConfig();
            if (from != null) {
                // The gallery flag is what lets the cancel button reopen the picker for this
                // picture later.
                if ("gallery".equals(from)) {
                    config.setFromGallery(true);
                }
            }
            config.setFileUri(uri);
            // From is 1 for picked images and 0 for camera shots in onImageSaved. The share button
            // logs this value.
            config.setFrom(1);
            filter.onPicturing(config);
        }
    }

    private void uriFromIntent(Intent intent) {
        // Used for openCode 115. The config carries only the Uri, so from and the gallery flag
        // keep whatever defaults PictureConfig has.
        if (intent.getData() != null && intent.getData() instanceof Uri) {
            Uri uri = Constants.parseResult((Uri) intent.getData(), getActivity());
            if (uri != null) {
                PictureConfig config = new PictureConfig();
                config.setFileUri(uri);
                filter.onPicturing(config);
            }

        }
    }

    private void loadFirstGallery(String path) {
        if (path != null) {
            // Loads a 38 dp thumbnail into both album buttons and gives them a rounded background.
            // Using the application context keeps the Glide request independent of this fragment's
            // lifecycle.
            Glide.with(getActivity().getApplicationContext()).load(Uri.fromFile(new File(path))).override(SizeUtil.dp2px(38)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.baseSetting.setImageDrawable(resource);
                    binding.togetherBaseSetting.setImageDrawable(resource);
                    binding.baseSetting.setBackgroundResource(R.drawable.bg_2_w_round_6);
                    binding.togetherBaseSetting.setBackgroundResource(R.drawable.bg_2_w_round_6);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_take_picture;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentTakePictureBinding.bind(view);
        Log.e("AndroidXPictureFragment","onViewCreated");
        // The host must be a BaseCameraActivity or this cast throws. A null activity skips camera
        // setup but still runs the code below.
        BaseCameraActivity backCamera = (BaseCameraActivity) getActivity();
        if (backCamera != null) {
            int width = getActivity().getResources().getDisplayMetrics().widthPixels;
            // The preview and capture are square at screen width, for example 1080 px wide gives
            // 1080x1080. Video is fixed at 480x480 regardless of screen.
            final Size screenLevel = new Size(width, width);
            backCamera.bindPreview(binding.layoutCameraPreview, screenLevel);
            backCamera.setImageCapture(screenLevel);
            backCamera.setVideoSize(new Size(480, 480));
        }
        binding.pictureButton.setOnClickListener(this);
        binding.flashSwitcher.setOnClickListener(this);
        binding.cameraSwitcher.setOnClickListener(this);
        binding.afterPictured.setOnClickListener(this);
        binding.pictureCancel.setOnClickListener(this);
        binding.saveToHistory.setOnClickListener(this);
        binding.friend.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.switchToHistory.setOnClickListener(this);
        binding.baseSetting.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.togetherPictureButton.setOnClickListener(this);
        binding.togetherCameraSwitcher.setOnClickListener(this);
        binding.togetherBaseSetting.setOnClickListener(this);
        binding.videoButton.setOnClickListener(this);

        binding.captureGuideSkipTv.setOnClickListener(this);
        // When the shoot-video view finishes its drawing, recording is stopped through the host
        // activity.
        binding.videoButton.setCallback(new ShootVideoView.Callback() {
            @Override
            public void drawFinish() {
                ((BaseCameraActivity) getActivity()).stopRecording();
            }
        });
        // Scoped to the activity, so the actions observed below are shared with the activity and
        // any other fragment using the same provider.
        viewModel = new ViewModelProvider(getActivity()).get(WidgetMainViewModel.class);
        arguments = getArguments();
        // Arguments present means a together session: AB test "27" gives GroupImageStrategy,
        // otherwise TogetherStrategy. No arguments means AvatarStrategy when openCode is above 0,
        // else the plain PictureStrategy.
        if (arguments != null) {
            if (AbTest.getInstance().isAbtestActive("27")) {
                filter = new GroupImageStrategy(binding, viewModel, backCamera);
                binding.halfOtherPicture.setVisibility(View.GONE);
                // The reflection points the binding's halfOtherPicture field at
                // halfOtherPictureCover. The GONE call therefore hides the original view, and the
                // VISIBLE call after it shows the cover, since the field now refers to the cover.
                ReflectUtils.reflectProperty(binding, FragmentTakePictureBinding.class, "halfOtherPicture", binding.halfOtherPictureCover);
                binding.halfOtherPicture.setVisibility(View.VISIBLE);
            } else {
                filter = new TogetherStrategy(binding, viewModel, backCamera);
            }

        } else {
            if (openCode > 0) {
                filter = new AvatarStrategy(backCamera, binding, viewModel);
                if (openCode == 111) {
                    pickImage();
                }
            } else {
                filter = new PictureStrategy(binding, viewModel, backCamera);
            }
        }
        // Observed with the fragment itself as owner rather than the view lifecycle. Null friend
        // data is skipped, and the friends list is passed to the strategy.
        BaseApplication.getEventViewModel().getFriendInfo().observe(this, new Observer<ResponseFriend1>() {
            @Override
            public void onChanged(ResponseFriend1 friend) {
                if (friend != null) {
                    filter.onChanged(friend.getFriends_list());
                }
            }
        });
        ((WidgetMainViewModel) viewModel).actions.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer action) {
                // 1 shows a dialog whose two buttons save with codes 5 and 4. 2 shows a dialog
                // whose button does nothing. 3 retries the openCode 115 Uri. 5 opens the picker.
                // Any other value is ignored.
                switch (action) {
                    case 1:
                        ((BaseActivity) getActivity()).showHint(R.string.Delivered, R.string.Delivered_set_avatar, R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                filter.saveTo(5);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                filter.saveTo(4);
                            }
                        });
                        break;
                    case 2:
                        ((BaseActivity) getActivity()).showHint(R.string.Delivered, R.string.Delivered_select_aleast_1, R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        break;
                    case 3:
                        if (openCode == 115 && requestIntent != null) {
                            uriFromIntent(requestIntent);
                        }
                        break;
                    case 5:
                        pickImage();
                        break;
                }
            }
        });
        // Written only when no value is stored yet. The listener removes itself after the first
        // layout pass, so the saved value is previewRect's top from that first pass.
        if (SPUtil.get(getActivity(), "PREVIEW_TOP", null) == null) {
            binding.previewRect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    SPUtil.put(getActivity(), "PREVIEW_TOP", binding.previewRect.getTop());
                    binding.previewRect.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // COMPATIBLE makes CameraX render the preview through a TextureView rather than a
        // SurfaceView.
        binding.layoutCameraPreview.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
        // Sets the initial red dot from cached user info. Afterwards the Firebase notification
        // LiveData below controls it.
        if (UserHelp.getInstance().getMyOtherInfo() != null && UserHelp.getInstance().getMyOtherInfo().isHasMainMsgRedDot()) {
            binding.redDot.setVisibility(View.VISIBLE);
        }
        BaseApplication.getEventViewModel().getRewardBean().observe(this, new Observer<RewardBean>() {
            @Override
            public void onChanged(RewardBean rewardBean) {
                if (rewardBean != null) {
                    filter.onChanged(rewardBean);
                }
            }
        });
        // A null notification hides the dot with INVISIBLE, which keeps its layout space. Any
        // non-null notification shows it.
        BaseApplication.getEventViewModel().getRedDotLivedata().observe(this, new Observer<RemoteMessage.Notification>() {
            @Override
            public void onChanged(RemoteMessage.Notification message) {
                if (message == null) {
                    binding.redDot.setVisibility(View.INVISIBLE);
                } else {
                    Log.e("Firebase", "onChanged  notification body=" + message.getBody());
                    binding.redDot.setVisibility(View.VISIBLE);
                }
            }
        });
        // Called last, after the strategy and every observer are in place.
        filter.onEmpty();
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the same request Uri is passed to the strategy again each
        // time while openCode stays 115 and requestIntent is kept.
        if (openCode == 115 && requestIntent != null) {
            uriFromIntent(requestIntent);
        }
        filter.onResume();
    }

    /**
     * Shown when the strategy's beforeTakePicture returns false. The invite button opens the login
     * guide through setIntent, so its result goes to the onCreate callback.
     */
    private void alertAddFriends() {
        ((BaseActivity) getActivity()).showHint(getActivity().getString(R.string.list_title3), getActivity().getString(R.string.you_need_invite), getActivity().getString(R.string.invite_now),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AbtestStartActivity.setStartLoginGuideActivityResult(getActivity(), false, setIntent);
                    }
                });
    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // The vibration and clearAnimation run before the fast-click check, so even rejected taps
        // vibrate.
        VibrateHelp.vSimple(v.getContext(), 60);
        v.clearAnimation();
        if (!clickHelper.checkFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.picture_button:
            case R.id.togetherPictureButton:
                try {
                    if (!filter.beforeTakePicture()) {
                        alertAddFriends();
                    } else {
                        v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                        // The millisecond timestamp in the name gives each capture its own cache
                        // file. The result is delivered on the main executor to onImageSaved or
                        // onError.
                        String name = "photo_cache" + System.currentTimeMillis() + ".jpg";
                        File imageFile = Constants.createNewPhotoFile(name,getActivity());
                        ImageCapture.OutputFileOptions fileOptions =
                                new ImageCapture.OutputFileOptions.Builder(
                                        imageFile)
                                        .build();
                        ((BaseCameraActivity) getActivity()).takePicture(fileOptions,
                                ContextCompat.getMainExecutor(getActivity()), this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.video_button:
                try {
                    startVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.togetherCameraSwitcher:
            case R.id.camera_switcher:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                ((BaseCameraActivity) getActivity()).switchCameraMode();
                // The flash state is only refreshed after switching cameras when the mode switch
                // shows the photo label.
                if (binding.switchButtonSw.getImageType() == R.id.id_photo_text) {
                    //只有在拍照模式下才会触发闪光灯
                    FlashUtils.switchCameraMode(((BaseCameraActivity) getActivity()), binding.flashSwitcher);
                }
                break;
            case R.id.flash_switcher:
                v.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shaking));
                // switchFlashMode returns the new mode. Only FLASH_MODE_OFF shows the disabled
                // icon, and every other mode shows the enabled one.
                int flashMode = ((BaseCameraActivity) getActivity()).switchFlashMode();
                if (flashMode == ImageCapture.FLASH_MODE_OFF) {
                    Glide.with(v.getContext()).load(R.mipmap.camera_flash_disabled).into((ImageView) v);
                } else {
                    Glide.with(v.getContext()).load(R.mipmap.camera_flash_enabled).into((ImageView) v);
                }
                break;
            case R.id.base_setting:
            case R.id.together_base_setting:
                LogCenter.clickAlbum(new Bundle());
                pickImage();
                break;
            case R.id.picture_cancel:
                // In video mode only the video is cancelled, and the return skips the picture
                // reset below.
                if (binding.switchButtonSw.getImageType() == R.id.id_video_text) {
                    filter.onCancelVideo();
                    return;
                }

                // The current picture is read before the cancel and reset calls. If it had come
                // from the gallery, the picker opens again so another image can be chosen.
                PictureConfig currentPicture = filter.getCurrentPicture();
                filter.onCancelPicture();
                filter.reset();
                if (currentPicture != null) {
                    if (currentPicture.isFromGallery()) {
                        pickImage();
                    }
                }
                break;
            case R.id.after_pictured:
                // In photo mode, the add-friends dialog replaces saving when beforeTakePicture
                // fails. In video mode, saveTo(6) runs with no such check.
                if (binding.switchButtonSw.getImageType() == R.id.id_photo_text) {
                    Bundle bundle = new Bundle();
                    LogCenter.clickSharePhotoBtn(bundle, "" + filter.getCurrentPicture().getFrom());
                    if (!filter.beforeTakePicture()) {
                        alertAddFriends();
                        return;
                    }
                    filter.saveTo(1);
                } else {
                    //保存到视频
                    filter.saveTo(6);
                }
                break;
            case R.id.switch_to_history:
                // The host is cast to WidgetMainActivity here, a narrower type than the
                // BaseCameraActivity used elsewhere.
                WidgetMainActivity activity = (WidgetMainActivity) getActivity();
                if (activity != null) {
                    activity.toNext();
                }
                break;
            case R.id.save_to_history:
                filter.saveTo(2);
                break;
            case R.id.setting:
                SetActivity.start(getActivity());
                break;
            case R.id.friend:
                LogCenter.EnterAddFriend();
                AbtestStartActivity.setStartLoginGuideActivityResult(getActivity(), false, setIntent);
                break;
            case R.id.back_btn:
                // The activity finishes with result 113. Because filter is nulled here, the null
                // check in onDestroy then skips recycle for this strategy.
                getActivity().setResult(113);
                getActivity().finish();
                filter = null;
                break;
            case R.id.capture_guide_skip_tv:
                binding.captureGuideRly.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filter != null) {
            filter.recycle();
        }
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        try {
            // The path of the saved Uri is used as a local file because the output options were
            // built from a File.
            File file = new File(outputFileResults.getSavedUri().getPath());
            int degree = BitmapUtil.readPictureDegree(file.getAbsolutePath());
            Log.d("onImageSaved", "degree:" + degree);
            // 90, 180, 270 and 1 rotate the saved image 90 degrees. 0, 2, 4 and 5 mirror it
            // horizontally first and then rotate it 90 degrees. Any other value leaves the file
            // untouched. The image is rewritten before the config is built, so the strategy gets
            // the rewritten file.
            switch (degree) {
                case 1:
                case 180:
                case 270:
                case 90:
                    setBitmap(file, false);
                    break;
                case 2:
                case 4:
                    setBitmap(file, true);
                    break;
                case 0:
                case 5:
                    setBitmap(file, true);
                    break;
            }

            Log.e("lightWidget", "degree:" + degree);
            PictureConfig config = new PictureConfig();
            config.setFile(file);
            config.setFrom(0);
            // The raw degree read before rewriting is still passed on as the rotation, whatever
            // setBitmap did to the pixels.
            config.setRotate(degree);
            // Front-camera shots are marked for horizontal mirroring through revertX.
            if (((BaseCameraActivity) getActivity()).isFrontCam()) {
                config.setRevertX(true);
            }
            filter.onPicturing(config);

            // After each capture, the album button goes back to the placeholder icon.
            Glide.with(getActivity().getApplicationContext()).load(R.mipmap.gallery_unauthor).into(binding.baseSetting);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        // Capture failures are only printed, and the strategy is not told about them.
        exception.printStackTrace();
    }

    private void startVideo() {
        // Works as a toggle: while the host is recording, the strategy is set to IDLE; otherwise
        // it is set to RECORDING.
        if (((BaseCameraActivity) getActivity()).isRecording()) {
            filter.setRecordState(IVideo.RecordState.IDLE);
        } else {
            //开始录制
            filter.setRecordState(IVideo.RecordState.RECORDING);
        }
    }

    private void setBitmap(File file, boolean isLeft) {
        Log.d("lightWidget", "MODEL:" + Build.MODEL + "," + Build.BRAND);
        // These devices already deliver correctly rotated images
        if (!(Build.BRAND.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("HONOR") || (Build.BRAND.equalsIgnoreCase("Redmi") && Build.MODEL.equalsIgnoreCase("M2004J7BC")))) {
            Bitmap bitmap = BitmapUtil.getBitmapPath(file.getPath());
            if (bitmap != null) {
                Log.e("lightWidget", "手动旋转90度：" + isLeft);
                Bitmap rotate = null;
                if (isLeft) {
                    rotate = BitmapUtil.scaleX(bitmap);
                    rotate = BitmapUtil.rotate(rotate, 90);
                } else {
                    rotate = BitmapUtil.rotate(bitmap, 90);
                }
                // The original path is overwritten with the transformed bitmap, so later readers
                // of the file see the rotated image.
                BitmapUtil.saveFile(file.getPath(), rotate);
            }
        }
    }

}

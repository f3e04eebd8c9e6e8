/*
 * Runs the camera screen's capture-to-share flow for photos and videos. It switches views on
 * FragmentTakePictureBinding when the view model's pageIndex changes or the tab switcher moves,
 * and it runs uploads through RxJava. A capture enters through onPicturing, which stores
 * pictureConfig. For a photo it then shows a rounded preview; for a video it builds a
 * RequestUploadVideo with a thumbnail and starts playback. saveTo then starts a share, a history
 * save, an avatar update or a video upload, and each upload reports through onPictureDone, which
 * moves to the UI thread, shows a toast and resets the screen two seconds later. Recording follows
 * the recordState field, which the CameraX saved-video callback reads to decide whether to keep or
 * delete the file.
 */
package net.gallevio.lw.component.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.video.OnVideoSavedCallback;
import androidx.camera.view.video.OutputFileOptions;
import androidx.camera.view.video.OutputFileResults;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.adjust.LogCenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseBindingActivity;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.component.expression.ExpressionEntry;
import net.gallevio.lw.component.main.services.IVideo;
import net.gallevio.lw.component.main.uiassistance.AbstractAssistant;
import net.gallevio.lw.component.main.uiassistance.AnimationAssistant;
import net.gallevio.lw.component.main.uiassistance.FriendAssistant;
import net.gallevio.lw.component.reward.bean.RewardBean;
import net.gallevio.lw.constants.ReviewUtils;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.PictureConfig;
import net.gallevio.lw.data.entity.request.RequestUploadVideo;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.entity.response.ResponseUploadVideo;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.FileUtils;
import net.gallevio.lw.utils.FlashUtils;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.widget.TextSwitchButton;
import net.gallevio.lw.widget.VideoPlayer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 处理图片，视频的状态变化。
 */
public class PictureStrategy implements IPicturePatternStrategy, IVideo, TextSwitchButton.SwitchCallback, BaseBindingActivity.SlideCallback {
    /**
     * Shared by setRecordState and the OnVideoSavedCallback. The callback keeps the saved file
     * only when it still sees RECORDING, deletes it when it sees INTERRUPTING, and in both of
     * those cases sets the state back to IDLE.
     */
    IVideo.RecordState recordState = IVideo.RecordState.IDLE;
    /**
     * The methods here call activity.get() without a null check, so they must run while the
     * activity is still alive.
     */
    protected WeakReference<BaseActivity> activity;
    private static final String FRIEND_SELECT_STATE = "FRIEND_SELECT_STATE";
    /**
     * Static, so every PictureStrategy instance shares it. getThingsByType(0) returns it, and
     * onPicturing attaches it to each photo capture as its frame.
     */
    protected static Bitmap photoBox;
    protected FragmentTakePictureBinding binding;
    protected WidgetMainViewModel viewModel;
    protected AbstractAssistant friendAssistant;
    protected AbstractAssistant animationAssistant;
    protected AbstractAssistant expressionAssistant;
    /**
     * Created only when A/B switch "37" is active. When it is non-null it takes over file handling
     * in handleFile and receives the picture lifecycle callbacks.
     */
    protected IPicturePatternStrategy paster; // 贴纸功能
    protected static String photoBoxUrl;
    /**
     * The current capture. onPicturing sets it, and share, history save, cancel and the avatar
     * update read it. An interrupted recording sets it back to null.
     */
    protected PictureConfig pictureConfig;
    /**
     * Filled by handleVideoFile with the recorded video and its thumbnail. Both upload paths send
     * these two files, and onVideoUploadFinish deletes them.
     */
    RequestUploadVideo requestUploadVideo;
    //处于编辑照片页面
    private boolean pictureEditing = false;
    //是否正在上传
    boolean onUploading = false;
    /**
     * Absolute path of the last recorded video, which playVideo hands to the player.
     */
    private String videoFilepath;
    // 根据播放状态切换播放按钮图标
    VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onPrepared() {
            binding.videoPlayState.setVisibility(View.VISIBLE);
            binding.videoPlayState.setImageResource(R.mipmap.video_stop);
        }

        @Override
        public void onPlaying() {
            binding.videoPlayState.setVisibility(View.VISIBLE);
            binding.videoPlayState.setImageResource(R.mipmap.video_stop);
        }

        @Override
        public void onPaused() {
            binding.videoPlayState.setVisibility(View.VISIBLE);
            binding.videoPlayState.setImageResource(R.mipmap.video_play);
        }

        @Override
        public void onStoped() {
            binding.videoPlayState.setVisibility(View.GONE);
        }

        @Override
        public void onPlayComplete() {
            binding.videoPlayState.setVisibility(View.VISIBLE);
            binding.videoPlayState.setImageResource(R.mipmap.video_play);
        }

        // Leaves the icon unchanged while preparing; onPrepared shows it.
        @Override
        public void onPreparing() {

        }
    };

    /**
     * Wraps the activity in a WeakReference and delegates to the main constructor.
     */
    public PictureStrategy(FragmentTakePictureBinding bind, WidgetMainViewModel viewModel, BaseActivity activity) {
        this(bind, viewModel, new WeakReference<>(activity));
    }

    /**
     * Wires the assistants, the player listener, the tab switcher and the pageIndex observer. The
     * expression and paster helpers are created only when their A/B switches are active, so later
     * code null-checks them.
     */
    public PictureStrategy(FragmentTakePictureBinding bind,
                           WidgetMainViewModel viewModel, WeakReference<BaseActivity> act) {
        this.binding = bind;
        this.viewModel = viewModel;
        this.activity = act;
        this.friendAssistant = new FriendAssistant(bind);
        this.animationAssistant = new AnimationAssistant(bind);
        // 贴纸
        if (AbTest.getInstance().isAbtestActive("37")) {
            this.paster = new PasterWorker(binding, viewModel, act.get());
        }
        binding.videoPlay.registerPlayerListener(playerListener);
        binding.videoPlayState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.videoPlay.playOrNo();
            }
        });
        binding.switchButtonSw.setButtons(createSwitchButton());
        binding.switchButtonSw.setCallback(this);
        // The same switch "49" also adds the status tab in createSwitchButton, so the status tab
        // and its handler are present together.
        if (AbTest.getInstance().isAbtestActive("49")) // 表情
            expressionAssistant = new ExpressionEntry(binding, act, viewModel);
        int width = act.get().getResources().getDisplayMetrics().widthPixels;
        int height = act.get().getResources().getDisplayMetrics().heightPixels;
        // Allocated once so isInTouchView can pass it to getGlobalVisibleRect on every touch; that
        // call overwrites the starting size.
        visibileRect = new Rect(0, 0, width, height);
        // Maps pageIndex 0, 1 and 2 to the photo, video and status tab ids. Any other value leaves
        // target at 0, so switchType is skipped and updateUi matches no branch. For example,
        // pageIndex 1 while the photo tab is current calls switchType(video), hides the flash
        // switch and shows the video button.
        viewModel.pageIndex.observe(act.get(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Cleared on every change and set to true only for page 2.
                BaseApplication.isStatusHistory = false;
                int current = binding.switchButtonSw.getImageType();
                int target = 0;
                switch (integer) {
                    case 0:
                        target = R.id.id_photo_text;
                        FlashUtils.switchCameraMode((BaseCameraActivity) act.get(), binding.flashSwitcher);
                        break;
                    case 1:
                        target = R.id.id_video_text;
                        binding.flashSwitcher.setVisibility(View.GONE);
                        break;
                    case 2:
                        target = R.id.id_status_text;
                        BaseApplication.isStatusHistory = true;
                        LogCenter.PhotoToEmotion();
                        break;
                    default:
                }
                // Switches only when the tab actually differs. A target of 0 means the index was
                // not recognised.
                if (target != current && target != 0) {
                    binding.switchButtonSw.switchType(target);
                }
                updateUi(target);
            }
        });
    }

    /**
     * A LinkedHashMap keeps insertion order, so the tabs appear as photo, video and then, only
     * when switch "49" is active, status.
     */
    private Map<Integer, Integer> createSwitchButton() {
        Map<Integer, Integer> maps = new LinkedHashMap<>();
        maps.put(R.id.id_photo_text, R.string.PHOTO);
        maps.put(R.id.id_video_text, R.string.VIDEO);
        if (AbTest.getInstance().isAbtestActive("49"))
            maps.put(R.id.id_status_text, R.string.EMOTION);
        return maps;
    }

    /**
     * Waits 2700 ms, longer than the 2000 ms reset in onUploadCallback, so the friend panel update
     * normally lands after the screen has gone back to capture.
     */
    protected void afterShareFriends() {
        // 分享好友的时候是不能点的
        binding.selectFriends.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                friendAssistant.notifyUpdate(4);
            }
        }, 2700L);
    }

    /**
     * Called from reset; it makes the friend panel selectable again after 700 ms.
     */
    private void afterNotShare() {
        // 选择人之后是可以点的
        binding.selectFriends.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                friendAssistant.notifyUpdate(5);
            }
        }, 700L);
    }

    @Override
    public void onChanged(Object o) {
        if (o instanceof List) { // 更新好友信息
            friendAssistant.onUpdate(o);
        } else if (o instanceof RewardBean) {
        }
    }

    /**
     * 文件上传完毕之后，恢复正常
     */
    protected void onUploadDone() {
        binding.uploadSuccess.setVisibility(View.GONE);
        binding.uploading.setVisibility(View.GONE);
        binding.normal.setVisibility(View.VISIBLE);
        binding.afterPictured.setVisibility(View.GONE);
        binding.capturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        if (!isChildHandle()) { // 优先交给子类处理
            onPictured(false);
        }
    }

    /**
     * @param b       true 上传成功  false 上传失败
     * @param message 提示消息
     */
    private void onUploadCallback(boolean b, String message) {
        // 1.弹出提示消息
        // 2.延迟2秒，切换回准备拍摄
        onUploading = false;
        if (b) {
            binding.uploadSuccess.setVisibility(View.VISIBLE);
            binding.uploading.setVisibility(View.GONE);
            Toast.makeText(viewModel.getApplication(), message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(viewModel.getApplication(), message, Toast.LENGTH_SHORT).show();
        }
        binding.uploadSuccess.postDelayed(new Runnable() {
            @Override
            public void run() {
                onUploadDone();
                // The file type is read when the delayed runnable runs, so it follows whatever
                // pictureConfig holds at that moment.
                if (pictureConfig != null && "VIDEO".equals(pictureConfig.getFileType()))
                {
                    onVideoUploadFinish();
                }
                if (paster != null)
                    paster.onPictureDone(b, message);
            }
        }, 2000L);
        if (friendAssistant != null)
            friendAssistant.notifyUpdate(7);
    }

    @Override
    public boolean beforeTakePicture() {
        return ((Integer) friendAssistant.getData(2)) > 0;
    }


    /**
     * True when the user already has an avatar. Otherwise it reads the FIRST_AVATAR JSON written
     * by saveUserSetting and returns true only when its uid matches and isAlert is 1. For example,
     * stored {"uid":42,"isAlert":1} gives true for user 42 and false for user 7.
     */
    protected boolean checkAvatar() {

        if (TextUtils.isEmpty(UserHelp.getInstance().getMyUser().getAvatar())) {
            int uid = UserHelp.getInstance().getMyUser().getUid();
            JSONObject object = JSON.parseObject(SPUtil.getString(viewModel.getApplication(), "FIRST_AVATAR", null));
            if (object != null && object.getInteger("uid") == uid) {
                if (object.getInteger("isAlert") != 1) {
                    return false;
                }
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void reset() {
        binding.openSelector.setVisibility(View.VISIBLE);
        binding.bottomView.setVisibility(View.VISIBLE);
        binding.afterPictured.setVisibility(View.GONE);
        afterNotShare();
        binding.videoPlayState.setVisibility(View.GONE);
        binding.videoPlay.setVisibility(View.GONE);
    }

    @Override
    public void onPictureReady() {
        RequestBuilder<Drawable> b = loadDrawable(pictureConfig);
        if (b != null) {
            b.apply(new RequestOptions().transforms(new RoundedCorners(SizeUtil.dp2px(33f))));
            b.into(binding.capturePreview);
        }
        binding.capturePreview.setVisibility(View.VISIBLE);
        binding.layoutCameraPreview.setVisibility(View.INVISIBLE);
        onPictured(true);
    }

    @Override
    public void onPictureDone(boolean b, String message) {
        activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUploadCallback(b, message);
            }
        });

    }

    @Override
    public void onCancelPicture() {
        LogCenter.cancelPhoto(new Bundle());
        onPictured(false);
        binding.capturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        onEmpty();
        if (pictureConfig != null) {
            if ("VIDEO".equals(pictureConfig.getFileType()))
            {
                binding.videoPlay.stop();
                binding.videoPlay.setVisibility(View.GONE);
            }
            if (pictureConfig.getFile() != null) {
                pictureConfig.getFile().delete();
            }
            if (pictureConfig.getFileUri() != null) {
                File f = new File(pictureConfig.getFileUri().getPath());
                f.delete();
            }
        }
        if (paster != null) {
            paster.onCancelPicture();
        }
    }

    @Override
    public PictureConfig getCurrentPicture() {
        return pictureConfig;
    }

    /**
     * Sends the video as video/mp4 and the thumbnail as image/jpeg in multipart parts named
     * video_name and photo_name. It then uses flatMap to share the returned video id with the
     * selected friends. Both files in requestUploadVideo must be set, because the name of each is
     * read.
     */
    private void uploadVideo() {
        if (requestUploadVideo != null) {
            MultipartBody.Builder body = new MultipartBody.Builder();
            RequestBody fileBody1 = RequestBody.create(MediaType.parse("video/mp4"), requestUploadVideo.getVideo_name());
            RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpeg"), requestUploadVideo.getPhoto_name());
            body.addFormDataPart("video_name", requestUploadVideo.getVideo_name().getName(), fileBody1);
            body.addFormDataPart("photo_name", requestUploadVideo.getPhoto_name().getName(), fileBody2);
            LightWidgetRepository.getInstance().uploadVideo(body.build().parts()).flatMap(new Function<ResponseUploadVideo, ObservableSource<Void>>() {
                @Override
                public ObservableSource<Void> apply(ResponseUploadVideo responseUploadVideo) throws Exception {
                    // The friends string is read when the upload response arrives, not when the
                    // upload starts.
                    String friends = getShareFriends();
                    int imageId = responseUploadVideo.getVideo_id();
                    return viewModel.shareToFriend(imageId, friends);
                }
            }).subscribe(new FastObserver<Void>() {
                @Override
                public void onComplete() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(requestUploadVideo.getVideo_name().getAbsolutePath());
                        String dt = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The metadata duration is in milliseconds and is turned into whole
                        // seconds. For example, "12500" gives 12. A missing duration makes
                        // parseInt throw, which the catch block absorbs, so the analytics call is
                        // skipped but the success callback still runs.
                        int second = Integer.parseInt(dt) / 1000;
                        retriever.release();
                        LogCenter.sendVideoSuccess((Integer) friendAssistant.getData(2), second);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (IOException e) {
                        }
                    }
                    ReviewUtils.onSharing(activity.get());
                    activity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPictureDone(true, viewModel.getApplication().getString(R.string.upload_share_success));
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    activity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onPictureDone(false, viewModel.getApplication().getString(R.string.upload_fail));
                        }
                    });
                    // Reports the failure to the UI before the base observer handles the error.
                    super.onError(e);
                }

                @Override
                public void _onNext(Void aVoid) {

                }
            });
        } else {
            Log.d("onVideoSaved", "not file");
        }
    }

    /**
     * 描述：点击分享之后调用，也是复用的上传功能。
     */
    public void share() {
        share(new FastObserver<Void>() {
            @Override
            public void onComplete() {
                Bundle bundle = new Bundle();
                bundle.putString("eventSource", ((pictureConfig.getFrom()) + ""));
                LogCenter.sharePhotoSuccess(bundle);
                Bundle bundle1 = new Bundle();
                bundle1.putString("eventSource", ((Integer) friendAssistant.getData(3)).intValue() + "");
                LogCenter.sharePhotoSuccessToFriend(bundle1);
                if (paster != null) { // 贴纸清理收工
                    paster.onChanged(true);
                }
                ReviewUtils.onSharing(activity.get());
                onPictureDone(true, viewModel.getApplication().getString(R.string.upload_share_success));
                afterShareFriends();
            }

            @Override
            public void onError(Throwable e) {
                Bundle bundle = new Bundle();
                bundle.putString("eventSource", ((pictureConfig.getFrom()) + ""));
                LogCenter.sharePhotoFail(bundle);
                onPictureDone(false, viewModel.getApplication().getString(R.string.upload_fail));
                afterShareFriends();
                super.onError(e);
            }

            @Override
            public void _onNext(Void aVoid) {

            }
        });
    }


    /**
     * 文件处理，子类重写，目的是为了流程标准化
     */
    @Override
    public Observable handleFile(PictureConfig pictureConfig) {
        if (paster != null) { // 使用paster 就返回它们的处理结果
            return paster.handleFile(pictureConfig).timeout(1000 * 30, TimeUnit.MILLISECONDS); // 最多等30S
        }
        return viewModel.justUploadImage(pictureConfig);
    }

    /**
     * Runs the file handling on the io scheduler. It takes the image id and path from the first
     * response; an empty or null list gives id 0 and no path. The path is stored as savingPath,
     * which saveTo(5) later uses for the avatar. The observer gets its results on whatever thread
     * shareToFriend emits on.
     */
    public void share(io.reactivex.Observer observer) {
        handleFile(pictureConfig).subscribeOn(Schedulers.io()).flatMap(new Function<List<ImageUploadResponse>, ObservableSource<Void>>() {
            @Override
            public ObservableSource<Void> apply(List<ImageUploadResponse> imageUploadResponses) throws Exception {
                int imageId = 0;
                if (imageUploadResponses != null && imageUploadResponses.size() > 0) {
                    imageId = imageUploadResponses.get(0).getImage_id();
                }
                String friends = getShareFriends();
                //加入分享图片的url
                if (imageUploadResponses != null && imageUploadResponses.size() > 0) {
                    String url = imageUploadResponses.get(0).getPath();
                    pictureConfig.setSavingPath(url);
                }
                return viewModel.shareToFriend(imageId, friends);
            }
        }).subscribe(observer);
    }

    /**
     * Logs the save event and subscribes with no scheduler change, so the threads depend on what
     * handleFile returns.
     */
    public void saveToHistory(io.reactivex.Observer observer) {
        LogCenter.savePhoto(new Bundle());
        handleFile(pictureConfig).subscribe(observer);
    }

    /**
     * A non-empty response list counts as success, and an empty list is reported as a failed save.
     */
    public void saveToHistory() {
        saveToHistory(new FastObserver<List<ImageUploadResponse>>() {

            @Override
            public void _onNext(List<ImageUploadResponse> responses) {
                boolean isSuccess = responses.size() > 0;
                onPictureDone(isSuccess, viewModel.getApplication().getString(isSuccess ? R.string.upload_to_history_success : R.string.upload_to_history_fail));
                LogCenter.saveHistoryPhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
            }

            @Override
            public void onError(Throwable e) {
                onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                LogCenter.saveHistoryPhotoFail(new Bundle(), pictureConfig.getFrom() + "");
            }
        });
    }

    /**
     * Entry 1 of friendAssistant as a String. saveTo treats a null or empty result as no friends
     * selected.
     */
    protected String getShareFriends() {
        String friends = (String) friendAssistant.getData(1);
        return friends;
    }

    /**
     * Writes {"uid":…, "isAlert":alert} under FIRST_AVATAR, the record that checkAvatar reads.
     */
    void saveUserSetting(int alert) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserHelp.getInstance().getMyUser().getUid());
        maps.put("isAlert", alert);
        SPUtil.put(viewModel.getApplication(), "FIRST_AVATAR", JSON.toJSONString(maps));
    }

    @Override
    public void saveTo(int mode) {
        switch (mode) {
            case 1:
                String friends = getShareFriends();
                if (friends != null && friends.length() > 0) {
                    share();
                    onUploading();
                } else {
                    viewModel.actions.postValue(2);
                }
                break;
            case 2:
                if (pictureConfig != null && "VIDEO".equals(pictureConfig.getFileType())) {
                    shareVideoToHistory();
                } else {
                    saveToHistory();
                }
                // The uploading UI is shown after the request starts; the request reports back
                // later through onPictureDone.
                onUploading();
                break;
            case 4:
                saveUserSetting(1);
                break;
            case 5:
                saveUserSetting(1);
                // 设置图像到头像
                String url = pictureConfig.getSavingPath();
                if (url != null) {
                    LightWidgetRepository.getInstance().uploadAvatar(url).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FastObserver<Void>() {
                                @Override
                                public void onComplete() {
                                    // The cached user gets the new avatar only after the server
                                    // call completes.
                                    UserHelp.getInstance().getMyUser().setAvatar(url);
                                    UserHelp.getInstance().putMyUser(UserHelp.getInstance().getMyUser());
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void _onNext(Void aVoid) {

                                }
                            });
                }
                break;
            case 6:
                friends = getShareFriends();
                if (friends != null && friends.length() > 0) {
                    uploadVideo();
                    onUploading();
                } else {
                    viewModel.actions.postValue(2);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        if (UserHelp.getInstance().getMyUser() != null) {
            if ((TextUtils.isEmpty(UserHelp.getInstance().getMyUser().getAvatar()))) {
                binding.redDotAvatar.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(UserHelp.getInstance().getMyUser().getAvatar())) {
                binding.redDotAvatar.setVisibility(View.VISIBLE);
            } else {
                binding.redDotAvatar.setVisibility(View.GONE);
            }
        }
        friendAssistant.onUIReady();
    }


    @Override
    public void recycle() {

    }

    /**
     * 说明已经没有图片了
     */
    @Override
    public void onEmpty() {
        // 切换导航控制
        if (AbTest.getInstance().isAbtestActive("15")) {
            binding.switchButtonSw.setVisibility(View.VISIBLE);
            ((BaseBindingActivity) activity.get()).setSlideCallback(this);
            binding.switchButtonSw.setCallback(this);
            onGuideShow(R.id.id_photo_text); // 初始化的时候默认是照片tab
        } else {
            binding.switchButtonSw.setCallback(null);
            binding.switchButtonSw.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyBack() {

    }

    /**
     * When recording is in progress it first moves to INTERRUPTING, so the saved-video callback
     * deletes the partial file, and then turns off video use.
     */
    private void backToPicture() {
        binding.pictureButton.setVisibility(View.VISIBLE);
        binding.videoButton.setVisibility(View.GONE);
        if (((BaseCameraActivity) activity.get()).isRecording()) {
            setRecordState(IVideo.RecordState.INTERRUPTING);
        }
        binding.pictureButton.setVisibility(View.VISIBLE);
        binding.videoButton.setVisibility(View.GONE);
        ((BaseCameraActivity) activity.get()).setVideoUsage(false);
        binding.baseSetting.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the record button, turns on video use and hides the base settings.
     */
    private void backToVideo() {
        binding.pictureButton.setVisibility(View.GONE);
        binding.videoButton.setVisibility(View.VISIBLE);
        binding.pictureButton.setVisibility(View.GONE);
        binding.videoButton.setVisibility(View.VISIBLE);
        ((BaseCameraActivity) activity.get()).setVideoUsage(true);
        binding.baseSetting.setVisibility(View.GONE);
    }

    @Override
    public void callback(int adTab) {
        onGuideShow(adTab);
        Bitmap bitmap = getThingsByType(adTab);
        binding.ccvAds.setBitmap(bitmap);
    }

    /**
     * Switches the visible controls for a tab id. An id of 0 changes nothing.
     */
    private void updateUi(int tabIndex) {
        if (tabIndex == R.id.id_photo_text) {
            backToPicture();
        } else if (tabIndex == R.id.id_status_text) {
            // 表情页隐藏拍照相关的内容
            binding.pictureOptPanel.setVisibility(View.GONE);
            binding.photoArea.setVisibility(View.GONE);
            binding.expressionLayout.getRoot().setVisibility(View.VISIBLE);
            binding.expressionContainer.setVisibility(View.VISIBLE);
        } else if (tabIndex == R.id.id_video_text) {
            backToVideo();
        }

    }

    @Override
    public void callback(int id, int adTab) {
        callback(adTab);
        if (adTab == R.id.id_photo_text) {
            viewModel.pageIndex.setValue(0);
            backToPicture();
        } else if (adTab == R.id.id_status_text) {
            viewModel.pageIndex.setValue(2);
        } else if (adTab == R.id.id_video_text) {
            viewModel.pageIndex.setValue(1);
            backToVideo();
        }
        if (expressionAssistant != null && id != 0) {
            expressionAssistant.notifyUpdate(id, adTab);
        }
    }

    Rect visibileRect;

    /**
     * 判断触摸区域是否落在 view 内，编辑照片时总是返回 true
     */
    private boolean isInTouchView(View view, float x, float y, float x2, float y2) {
        if (pictureEditing) return true;
        if (view.getVisibility() == View.VISIBLE && view.getGlobalVisibleRect(visibileRect)) {
            int[] outLocation = new int[2];
            view.getLocationOnScreen(outLocation);
            int startX = outLocation[0];
            int startY = outLocation[1];
            int endX = startX + view.getWidth();
            int endY = startY + view.getHeight();
            boolean b = false;
            b = x >= startX && y >= startY && x2 <= endX && y2 <= endY;
            return b;
        }
        return false;
    }


    @Override
    public boolean ifInView(float x, float y, float x2, float y2) {
        return isInTouchView(binding.selectFriends.getRoot(), x, y, x2, y2);
    }

    /**
     * Reads the entry source from the event view model, using 0 when it is missing. It skips the
     * guide when that source is 5 or the tab type is 0, then passes the new tab view to
     * expressionAssistant.
     */
    private void onSwitch(View view, int imageType) {
        int last = BaseApplication.getEventViewModel().getEnterFrom() != null && BaseApplication.getEventViewModel().getEnterFrom().getValue() != null ? BaseApplication.getEventViewModel().getEnterFrom().getValue() : 0;
        if (imageType != 0 && last != 5) { // 切换的时候检查显示引导
            onGuideShow(imageType);
        }
        if (view != null && expressionAssistant != null) {
            expressionAssistant.onUpdate(view);
        }

    }

    /**
     * 切换到下一个 tab
     */
    @Override
    public void slideLeft() {
        View view = binding.switchButtonSw.next();
        int type = binding.switchButtonSw.getImageType();
        onSwitch(view, type);
    }

    /**
     * 切换到上一个 tab
     */
    @Override
    public void slideRight() {
        View view = binding.switchButtonSw.prev();
        int type = binding.switchButtonSw.getImageType();
        onSwitch(view, type);
    }

    /**
     * Marks an upload as in progress, shows the spinner in place of the share controls and
     * notifies the friend panel. onUploadCallback clears the flag.
     */
    protected void onUploading() {
        onUploading = true;
        binding.toFriend.setVisibility(View.GONE);
        binding.uploading.setVisibility(View.VISIBLE);
        binding.uploadSuccess.setVisibility(View.GONE);
        binding.beforeShare.setVisibility(View.INVISIBLE);
        if (friendAssistant != null)
            friendAssistant.notifyUpdate(6);

    }

    /**
     * 加载文件
     *
     * @param pictureConfig
     */
    protected RequestBuilder<Drawable> loadDrawable(PictureConfig pictureConfig) {
        RequestBuilder<Drawable> b = null;
        if ((pictureConfig.getFile() != null)) {
            b = Glide.with(viewModel.getApplication()).load(pictureConfig.getFile());
        } else if ((pictureConfig.getFileUri() != null)) {
            b = Glide.with(viewModel.getApplication()).load(pictureConfig.getFileUri());
        }
        return b;
    }

    /**
     * Posts to capturePreview so the preview loads on the UI thread after the current frame.
     */
    protected void onPictureReady(PictureConfig pictureConfig) {
        binding.capturePreview.post(new Runnable() {
            @Override
            public void run() {
                onPictureReady();
            }
        });
    }

    /**
     * 拍照处理
     *
     * @param populate true 已经就绪 false 就是没有图片
     */
    @Override
    public void onPictured(boolean populate) {
        binding.afterPictured.setVisibility(populate ? View.VISIBLE : View.GONE);
        binding.normal.setVisibility(populate ? View.GONE : View.VISIBLE);
        binding.toFriend.setVisibility(populate ? View.VISIBLE : View.GONE);
        // 拍摄之后，闪光灯开关不显示
        if (populate)
            binding.flashSwitcher.setVisibility(View.GONE);
        else
            FlashUtils.switchCameraMode((BaseCameraActivity) activity.get(), binding.flashSwitcher);
        binding.selectFriends.getRoot().setVisibility(populate ? View.VISIBLE : View.INVISIBLE);
        // Leaving the edit state lets onEmpty decide whether the tab switcher comes back; entering
        // it hides the switcher.
        if (!populate)
            onEmpty();
        else
            binding.switchButtonSw.setVisibility(View.INVISIBLE);
        binding.beforeShare.setVisibility(populate ? View.VISIBLE : View.GONE);
        binding.beforePicture.setVisibility(populate ? View.GONE : View.VISIBLE);
        binding.bottomView.setVisibility(populate ? View.GONE : View.VISIBLE);
        binding.selectFriends.friends.setVisibility(populate ? View.VISIBLE : View.GONE);
        ((WidgetMainActivity) activity.get()).setPagerTouchEnable(!populate); // 编辑照片的时候，不能通过滑动切换TAB
        if (paster != null) {
            paster.onPictured(populate);
        }
        pictureEditing = populate;
    }

    /**
     * 描述：拍摄中
     */
    @Override
    public void onPicturing(PictureConfig pictureConfig) {
        this.pictureConfig = pictureConfig;
        int width = activity.get().getResources().getDisplayMetrics().widthPixels;
        pictureConfig.setHeight(width);
        pictureConfig.setWidth(width);
        binding.layoutCameraPreview.post(new Runnable() {
            @Override
            public void run() {
                if ("VIDEO".equals(pictureConfig.getFileType())) {
                    checkRecording(false);
                    onVideoSuccess(pictureConfig);
                } else {
                    LogCenter.takePhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
                    PictureStrategy.this.onPictureReady(pictureConfig);
                    // Runs before the preview load itself, because onPictureReady(PictureConfig)
                    // posts again.
                    pictureConfig.setPhoto_frame(photoBox);
                }
            }
        });

    }

    //上传视频到历史记录
    private void shareVideoToHistory() {
        MultipartBody.Builder body = new MultipartBody.Builder();
        RequestBody fileBody1 = RequestBody.create(MediaType.parse("video/mp4"), requestUploadVideo.getVideo_name());
        RequestBody fileBody2 = RequestBody.create(MediaType.parse("image/jpeg"), requestUploadVideo.getPhoto_name());
        body.addFormDataPart("video_name", requestUploadVideo.getVideo_name().getName(), fileBody1);
        body.addFormDataPart("photo_name", requestUploadVideo.getPhoto_name().getName(), fileBody2);
        LightWidgetRepository.getInstance().uploadVideo(body.build().parts())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FastObserver<ResponseUploadVideo>() {
            @Override
            public void onComplete() {
                onPictureDone(true, viewModel.getApplication().getString(R.string.upload_to_history_success));
            }

            @Override
            public void onError(Throwable e) {
                onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                LogCenter.saveHistoryPhotoFail(new Bundle(), pictureConfig.getFrom() + "");
            }

            @Override
            public void _onNext(ResponseUploadVideo responseUploadVideo) {

            }
        });
    }

    /**
     * 描述：视频拍摄成功
     */
    private void onVideoSuccess(PictureConfig pictureConfig) {
        try {
            if (pictureConfig.getFile() != null && pictureConfig.getFile().exists()) {
                binding.layoutCameraPreview.setVisibility(View.INVISIBLE);
                // 显示准备相关逻辑
                binding.idVideoPrepare.setVisibility(View.VISIBLE);
                ((BaseBindingActivity) activity.get()).showProgressing();
                handleVideoFile(pictureConfig.getFile());
                binding.pasterLayout.getRoot().setVisibility(View.GONE); //文件生成之后，贴纸元素不显示
            } else {
                onCancelVideo();

            }
        } catch (Exception e) {
            e.printStackTrace();
            onCancelVideo();
        }
    }

    /**
     * Builds the upload request from the video and a thumbnail of the frame returned by
     * getFrameAtTime, which runs synchronously on the calling thread. The thumbnail stays unset if
     * the saved file does not exist. The method then records the path and moves on to
     * videoSuccess.
     */
    private void handleVideoFile(File file) {
        RequestUploadVideo configFile = new RequestUploadVideo();
        File videoFile = new File(file.getAbsolutePath());
        if (videoFile.exists()) {
            configFile.setVideo_name(videoFile);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(videoFile.getAbsolutePath());
                Bitmap bitmap = mmr.getFrameAtTime();
                File thumbFile = BitmapUtil.saveBitmap(activity.get(), bitmap);
                if (thumbFile.exists()) {
                    configFile.setPhoto_name(thumbFile);
                }
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                }
            }
        }
        setRequestUploadVideo(configFile);
        setVideoFilepath(file.getAbsolutePath());
        videoSuccess(file.getAbsolutePath());
    }

    /**
     * 描述：录像状态变化处理
     *
     * @param b 是否正在录像
     */
    private void checkRecording(boolean b) {
        if (activity.get() instanceof WidgetMainActivity) {
            WidgetMainActivity mainActivity = (WidgetMainActivity) activity.get();
            mainActivity.setPagerTouchEnable(!b);
            mainActivity.setSlideCallback(b ? null : this);
        }
        binding.cameraSwitcher.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.flashSwitcher.setVisibility(View.GONE);
        binding.baseSetting.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.setting.setVisibility(b ? View.GONE : View.VISIBLE);
        if (!b &&
                (TextUtils.isEmpty(UserHelp.getInstance().getMyUser()
                        .getAvatar()) || TextUtils.isEmpty(UserHelp.getInstance().getMyUser()
                        .getAvatar()))) {
            binding.redDotAvatar.setVisibility(View.VISIBLE);
        } else {
            binding.redDotAvatar.setVisibility(View.GONE);
        }
        // 正在录像的时候，左侧设置不出现
        binding.switchToHistory.setVisibility(b ? View.GONE : View.VISIBLE);

        binding.friend.setVisibility(b ? View.GONE : View.VISIBLE);
        binding.switchButtonSw.setVisibility(b ? View.GONE : View.VISIBLE);

    }


    @Override
    public void setRecordState(IVideo.RecordState recordState) {
        BaseCameraActivity act = (BaseCameraActivity) activity.get();
        if (recordState == IVideo.RecordState.RECORDING) { // 开始录像
            binding.videoButton.starProgress();
            this.recordState = IVideo.RecordState.RECORDING;
            LogCenter.clickShoot((Integer) getThingsByType(-9));
            if (ActivityCompat.checkSelfPermission(activity.get().getApplicationContext(),
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            boolean isOk = act.takeVideo(OutputFileOptions.builder(Constants.createNewMediaFile(activity.get().getApplicationContext())).build(), ContextCompat.getMainExecutor(activity.get())
                    , new OnVideoSavedCallback() {
                        @Override
                        public void onVideoSaved(OutputFileResults outputFileResults) {
                            File file = FileUtils.uri2File(outputFileResults.getSavedUri(), act);
                            PictureConfig pictureConfig = new PictureConfig();
                            // Camera id 0 means the back camera and 1 any other.
                            pictureConfig.setCameraId(act.getCameraSelector() == CameraSelector.DEFAULT_BACK_CAMERA ? 0 : 1);
                            pictureConfig.setFile(file);
                            pictureConfig.setFileType("VIDEO");
                            if (PictureStrategy.this.recordState == IVideo.RecordState.RECORDING) {
                                onPicturing(pictureConfig);
                                PictureStrategy.this.recordState = IVideo.RecordState.IDLE;
                            } else if (PictureStrategy.this.recordState == IVideo.RecordState.INTERRUPTING) {
                                //删除拍摄的视频文件 设置IDLE
                                file.delete();
                                PictureStrategy.this.pictureConfig = null;
                                PictureStrategy.this.recordState = IVideo.RecordState.IDLE;
                            }
                        }

                        @Override
                        public void onError(int i, @NonNull String s, @Nullable Throwable throwable) {
                            Log.e("BaseCameraActivity", "videoCaptureError:" + i + "  message:" + s);
                            if (throwable != null)
                                throwable.printStackTrace();
                            PictureStrategy.this.recordState = IVideo.RecordState.IDLE;
                            binding.videoButton.stopProgress();
                            onCancelVideo();
                        }

                    }
            );
            // When recording fails to start, it goes back to IDLE and restores the controls 50 ms
            // later.
            if (!isOk) {
                //开启失败 IDLE 状态
                binding.videoButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRecordState(IVideo.RecordState.IDLE);
                        checkRecording(false);
                    }
                }, 50);
            } else {
                checkRecording(true);
            }
        } else if (recordState == IVideo.RecordState.INTERRUPTING) { // 中断录像，OnVideoSavedCallback 中删除文件并回到IDLE状态
            binding.videoButton.stopProgress();
            PictureStrategy.this.recordState = IVideo.RecordState.INTERRUPTING;
            if (!act.stopRecording()) {
                onCancelVideo();
            }
        } else if (recordState == IVideo.RecordState.IDLE) {
            binding.videoButton.stopProgress();
            if (!act.stopRecording()) {
                onCancelVideo();
            }
        }
    }

    @Override
    public IVideo.RecordState getRecordState() {
        return recordState;
    }

    @Override
    public void videoSuccess(String path) {
        binding.idVideoPrepare.setVisibility(View.GONE);
        ((BaseBindingActivity) activity.get()).hideProgressing();
        // 拍摄完成就直接准备播放
        onPictured(true);
        playVideo();
    }

    /**
     * 描述：准备视频播放
     */
    @Override
    public void playVideo() {
        binding.capturePreview.setVisibility(View.GONE);
        binding.videoPlay.setVisibility(View.VISIBLE);
        binding.videoPlay.sound(true);
        binding.videoPlay.setRepeat(false);
        binding.videoPlay.setDataPath(getVideoPath());
    }

    /**
     * 描述：视频上传结束或取消后，停止播放并删除相关文件
     */
    private void onVideoUploadFinish() {
        binding.videoPlay.stop();
        binding.videoPlay.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        binding.videoPlayState.setVisibility(View.GONE);
        binding.videoPlay.setVisibility(View.GONE);
        if (requestUploadVideo != null) {
            if (requestUploadVideo.getVideo_name() != null)
                requestUploadVideo.getVideo_name().delete();
            if (requestUploadVideo.getPhoto_name() != null)
                requestUploadVideo.getPhoto_name().delete();
        }
    }

    @Override
    public void onCancelVideo() {
        checkRecording(false);
        onPictured(false);
        onVideoUploadFinish();
    }

    /**
     * 选项引导
     */
    @Override
    public void onGuideShow(int type) {
        if ((boolean) SPUtil.get(BaseApplication.getInstance(), "is_first_run_status_app", true) && type == R.id.id_status_text
                && expressionAssistant != null) {
            ((WidgetMainActivity) activity.get()).disableTouchEvent();
            expressionAssistant.notifyUpdate(0);
        }
    }


    /**
     * Expects the image background to be an AnimationDrawable. It starts the animation, then after
     * 2 seconds stops it, re-enables touch and hides the guide. When the animation is already
     * running or missing, it only re-enables touch.
     */
    private void starGuideAnim(int id, int act) {
        binding.captureGuideRly.setVisibility(View.VISIBLE);
        binding.captureGuideIv.setBackgroundResource(id);
        binding.captureGuideTv.setText(activity.get().getResources().getString(act));
        final AnimationDrawable background = (AnimationDrawable) binding.captureGuideIv.getBackground();
        if (background != null && !background.isRunning()) {
            background.start();
            //2秒后停止动画并隐藏引导
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    background.stop();
                    ((WidgetMainActivity) activity.get()).enableTouchEvent();
                    binding.captureGuideRly.setVisibility(View.GONE);
                }
            }, 2000);
        } else {
            ((WidgetMainActivity) activity.get()).enableTouchEvent();
        }
    }


    public String getVideoPath() {
        return videoFilepath;
    }

    public void setVideoFilepath(String videoFilepath) {
        this.videoFilepath = videoFilepath;
    }

    @Override
    public RequestUploadVideo getRequestUploadVideo() {
        return requestUploadVideo;
    }

    @Override
    public <T> T getThingsByType(int type) {
        T t = null;
        switch (type) {
            case 0:
                return (T) photoBox;
            case -9:
                return (T) friendAssistant.getData(2);
        }

        return t;
    }

    public void setRequestUploadVideo(RequestUploadVideo requestUploadVideo) {
        this.requestUploadVideo = requestUploadVideo;
    }

    /**
     * 让子类来决定是否使用父类的方法
     */
    protected boolean isChildHandle() {
        return false;
    }

}

/*
 * Builds a side-by-side "together" photo: a source widget picture is downloaded into a half-screen
 * overlay, the user's capture fills a square preview underneath, and the photo area is then
 * flattened into one bitmap for upload. The constructor must run in order: install the
 * friend-sorting tool, read the screen width, create the config, load the source and start the
 * download, then set up the views. The mode and position in mTogetherConfig are changed by the
 * switch and the swap button, and updateTogetherMode reads them to size and anchor the overlay.
 * Saving uploads through handleFile and links the upload to the source image with setBeMerge;
 * sharing then also sends it to the selected friends, while onUploading and onUploadDone lock and
 * unlock gestures around the upload.
 */
package net.gallevio.lw.component.photoTogether;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.adjust.LogCenter;
import com.kevin.crop.view.TransformImageView;
import com.luck.picture.lib.utils.DoubleUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseCameraActivity;
import net.gallevio.lw.component.main.PictureStrategy;
import net.gallevio.lw.component.main.services.ITool;
import net.gallevio.lw.component.photoTogether.guide.GuideControl;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.data.entity.PictureConfig;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.entity.request.RequestSetBeMerge;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.FriendState;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.FlashUtils;

public class TogetherStrategy extends PictureStrategy implements View.OnClickListener {

    /**
     * Screen width in pixels, read once in the constructor; it is the side of both square previews
     * and the base for the overlay's half size.
     */
    private final int widths;
    /**
     * Local file Glide downloaded for the source picture; it is set only in onResourceReady, so it
     * stays null until the download succeeds.
     */
    private File halfOtherFile;
    /**
     * Holds the split mode and overlay position; the switch and the swap button change it, and
     * updateTogetherMode turns it into layout.
     */
    private TogetherConfig mTogetherConfig;
    /**
     * Created on first use in showGuide and reused on later taps.
     */
    private GuideControl mGuideControl;
    /**
     * 上个页面传递的
     */
    private WidgetItem mSource = new WidgetItem();

    /**
     * Attached to the overlay when the download completes; only load failures do anything, and
     * they are just logged.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onLoadFailure(Exception e) {
            Log.e("TogetherStrategy", "TransformImageListener    onLoadFailure  e=" + e.toString());
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }
    };


    /**
     * fillFuel keeps a reference to the caller's list and using sorts that same list in place, so
     * fillFuel must run first or datas is still null when sorted.
     */
    private ITool createTool() {
        return new ITool<List<FriendState>>() {
            List<FriendState> datas;

            @Override
            public void fillFuel(List<FriendState> data) {
                this.datas = data;
            }

            @Override
            public void using() {
                // Orders the friend list in place. A friend whose user id equals mSource.belongTo
                // is marked selected as a side effect and moved ahead. Otherwise selected friends
                // go before unselected ones. An entry with no Friend goes before those with one.
                Collections.sort(datas, new Comparator<FriendState>() {
                    @Override
                    public int compare(FriendState o1, FriendState o2) {
                        Friend friend1 = o1.getFriend();
                        Friend friend2 = o2.getFriend();
                        if (friend1 == null) {
                            return friend2 == null ? 0 : -1;
                        }
                        if (friend2 == null) {
                            return 1;
                        }

                        boolean match1 = mSource != null && mSource.belongTo == friend1.getUser_id();
                        boolean match2 = mSource != null && mSource.belongTo == friend2.getUser_id();
                        if (match1) {
                            o1.setSelect(true);
                        }
                        if (match2) {
                            o2.setSelect(true);
                        }
                        if (match1 != match2) {
                            return match1 ? -1 : 1;
                        }
                        boolean select1 = o1.isSelect();
                        boolean select2 = o2.isSelect();
                        if (select1 ^ select2) {
                            return select1 ? -1 : 1;
                        }
                        // Remaining ties order by created_at, newest first: with values 100 and
                        // 200, compare returns 1, so the entry created at 200 sorts ahead; equal
                        // values return 0.
                        if (friend1.getCreated_at() < friend2.getCreated_at()) {
                            return 1;
                        }
                        return friend1.getCreated_at() > friend2.getCreated_at() ? -1 : 0;
                    }
                });
            }
        };
    }


    /**
     * Order matters: mTogetherConfig and widths must exist before initData, because the download
     * callback calls updateTogetherMode, and the host must be a PhotoTogetherActivity for the cast
     * in initData to succeed.
     */
    public TogetherStrategy(FragmentTakePictureBinding fp, WidgetMainViewModel vm, BaseActivity activity) {
        super(fp, vm, activity);
        friendAssistant.setAssistantTool(createTool());
        widths = activity.getResources().getDisplayMetrics().widthPixels;
        mTogetherConfig = new TogetherConfig();
        initData();
        onCreateView();
    }

    @Override
    public void onClick(View v) {
        // A second tap inside DoubleUtils' fast-click window is dropped, so a quick double tap
        // does not swap the position and then swap it back.
        if (DoubleUtils.isFastDoubleClick()) return;
        final int id = v.getId();
        if (id == R.id.changePosition) {
            mTogetherConfig.changePosition();
            updateTogetherMode();
        } else if (id == R.id.togetherTips) {
            showGuide();
        }

    }

    private void initData() {
        // The cast throws ClassCastException for any other host; mSource has to be set before
        // downloadPic reads mSource.url.
        mSource = ((PhotoTogetherActivity) activity.get()).getSource();
        downloadPic();
    }

    private void onCreateView() {
        // Hides the normal capture controls and shows the together-mode ones: tips, position swap
        // and the mode switch.
        binding.bottomView.setVisibility(View.GONE);
        binding.setting.setVisibility(View.GONE);
        binding.friend.setVisibility(View.GONE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.beforePicture.setVisibility(View.GONE);
        binding.normal.setVisibility(View.GONE);
        binding.togetherTips.setVisibility(View.VISIBLE);
        binding.changePosition.setVisibility(View.VISIBLE);
        binding.togetherMode.setVisibility(View.VISIBLE);
        binding.togetherTips.setOnClickListener(this);
        binding.changePosition.setOnClickListener(this);
        // The listener ignores isChecked and simply toggles the mode, so the switch and the config
        // stay matched only as long as every change fires exactly once.
        binding.togetherSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mTogetherConfig.changeMode();
                updateTogetherMode();
            }
        });
        binding.halfOtherPicture.setIsNeedInitScale(true);
    }

    private void showGuide() {
        if (mGuideControl == null) {
            mGuideControl = new GuideControl(activity.get());
        }
        mGuideControl.showTogetherMode1(binding.togetherSwitch, binding.changePosition);
    }

    @Override
    public void onPicturing(PictureConfig pictureConfig) {
        // The capture size is forced to a square of the screen width to match the 1:1 previews; on
        // a screen 1080 pixels wide the config becomes 1080 by 1080 whatever the camera preview's
        // size.
        int widthPixels = activity.get().getResources().getDisplayMetrics().widthPixels;
        Log.e("TogetherStrategy", "onPicturing  widthPixels=" + widthPixels
                + "  width=" + binding.layoutCameraPreview.getWidth() + "   height=" + binding.layoutCameraPreview.getHeight());
        pictureConfig.setHeight(widthPixels);
        pictureConfig.setWidth(widthPixels);
        LogCenter.takePhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
        this.pictureConfig = pictureConfig;
        // Goes through the overridden onPictureReady(config), which posts the real preview setup
        // to the UI queue.
        onPictureReady(this.pictureConfig);
    }

    @Override
    public void reset() {
        binding.openSelector.setVisibility(View.VISIBLE);
        binding.afterPictured.setVisibility(View.GONE);
    }

    @Override
    public void onPictureReady() {
        try {
            // A file takes priority over a uri; if neither is set, nothing is loaded but sizing
            // and visibility still change. Any exception returns early, so the camera preview
            // stays visible and onPictured is not called.
            if (pictureConfig.getFile() != null) {
                binding.togetherCapturePreview.setImageUri(Uri.fromFile(pictureConfig.getFile()), pictureConfig);
            } else if (pictureConfig.getFileUri() != null) {
                binding.togetherCapturePreview.setImageUri(pictureConfig.getFileUri(), pictureConfig);
            }
            binding.togetherCapturePreview.setMaxHeight(widths);
            binding.togetherCapturePreview.setMaxWidth(widths);
            binding.togetherCapturePreview.setTargetAspectRatio(1);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        binding.togetherCapturePreview.setVisibility(View.VISIBLE);
        binding.layoutCameraPreview.setVisibility(View.INVISIBLE);
        onPictured(true);
        // Only after a capture is the friend picker shown, because choosing recipients needs a
        // picture to share.
        binding.selectFriends.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmpty() {
        binding.switchButtonSw.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.redDotAvatar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelPicture() {
        onPictured(false);
        binding.togetherCapturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.selectFriends.friends.setVisibility(View.GONE);
        // Removes the capture from disk on cancel; for a uri the uri's path is used directly as a
        // file path.
        if (pictureConfig != null) {
            if (pictureConfig.getFile() != null) {
                pictureConfig.getFile().delete();
            } else if (pictureConfig.getFileUri() != null) {
                File deleteFile = new File(pictureConfig.getFileUri().getPath());
                deleteFile.delete();
            }
        }
    }


    /**
     * 下载图片
     */
    private void downloadPic() {
        // downloadOnly gives a cached File rather than a bitmap, so the overlay can load it by uri
        // and crop it to the same square limits as the capture preview.
        Glide.with(viewModel.getApplication()).downloadOnly().load(mSource.url).dontAnimate().into(new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                halfOtherFile = resource;
                try {
                    binding.halfOtherPicture.setVisibility(View.VISIBLE);
                    binding.halfOtherPicture.setTransformImageListener(mImageListener);
                    binding.halfOtherPicture.setImageUri(Uri.fromFile(halfOtherFile));
                    binding.halfOtherPicture.setMaxHeight(widths);
                    binding.halfOtherPicture.setMaxWidth(widths);
                    binding.halfOtherPicture.setTargetAspectRatio(1);
                    // The guide shows once: the stored flag defaults to "0", and after the guide
                    // opens 300 ms later it is written as "1", so later downloads skip it.
                    if (SPUtil.getString(viewModel.getApplication(), "guide_together_mode", "0").equals("0")) {
                        binding.halfOtherPicture.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showGuide();
                                SPUtil.put(viewModel.getApplication(), "guide_together_mode", "1");
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the overlay gets the current layout even if setting it
                // up threw.
                updateTogetherMode();
            }

        });
    }

    /**
     * Mode 1 splits vertically: on a 1080-pixel screen the overlay is 540 wide and 1080 tall. Any
     * other mode splits horizontally at 1080 by 540. Position 0 anchors it to the start or top,
     * and any other value to the end or bottom.
     */
    private void updateTogetherMode() {

        // The cast assumes the overlay's parent is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.halfOtherPicture.getLayoutParams();
        if (mTogetherConfig.getMode() == 1) {
            layoutParams.width = widths / 2;
            layoutParams.height = widths;
        } else {
            layoutParams.height = widths / 2;
            layoutParams.width = widths;
        }
        if (mTogetherConfig.getPosition() == 0) {
            layoutParams.gravity = mTogetherConfig.getMode() == 1
                    ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.gravity = mTogetherConfig.getMode() == 1
                    ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        binding.halfOtherPicture.setLayoutParams(layoutParams);
    }

    @Override
    public void saveTo(int to) {
        Log.e("TogetherStrategy", "saveTo type=" + to);
        // The whole photo area, overlay and capture together, is flattened into one bitmap and
        // stored on pictureConfig before either branch runs.
        Bitmap bitmap = BitmapUtil.togetherBitmap(binding.photoArea);
        pictureConfig.setTogetherPicture(bitmap);
        // 1 shares to friends, but with no friends chosen it only posts action 2 to the view model
        // and no upload starts; 2 saves to history; any other value only composes the bitmap.
        if (to == 1) {
            String friends = getShareFriends();
            if (friends == null || friends.length() <= 0) {
                viewModel.actions.postValue(2);
            } else {
                share();
                onUploading();
            }
        } else if (to == 2) {
            saveToHistory();
            onUploading();
        }
    }

    @Override
    public void share() {
        // Chain: handleFile uploads, the first response is linked to the source by setBeMerge,
        // then shared with the friends, and finally its image id is emitted; the work runs on the
        // io scheduler and results arrive on the main thread.
        handleFile(pictureConfig)
                .flatMap(new Function<List<ImageUploadResponse>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(List<ImageUploadResponse> responses) throws Exception {

                Log.e("TogetherStrategy", "lightWidget 顺序22222222");
                if (responses != null && responses.size() > 0) {
                    int imageId = 0;
                    String path = "";
                    // Only the first upload response is used; if it is null, imageId stays 0 and
                    // the path stays empty.
                    ImageUploadResponse resp = responses.get(0);
                    if (resp != null) {
                        imageId = resp.getImage_id();
                        path = resp.getPath();
                    }
                    String friends = getShareFriends();
                    pictureConfig.setSavingPath(path);
                    // Completable.fromObservable drops items and waits for completion, so the
                    // share starts only after the merge finishes, and the image id is emitted only
                    // after both.
                    return Completable.fromObservable(setBeMerge(resp)
                            .andThen(viewModel.shareToFriend(imageId, friends)))
                            .andThen(Observable.just(imageId));
                } else {
                    // A null or empty response list becomes an error carrying the upload_fail
                    // text, which ends in onError below.
                    return Observable.error(new Exception(activity.get().getString(R.string.upload_fail)));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastObserver<Integer>() {
            @Override
            public void onError(String message) {
                // On failure the event is logged with its source, the UI is reset through
                // onPictureDone and the friend selection is cleaned up with afterShareFriends.
                Bundle bundle = new Bundle();
                bundle.putString("eventSource", pictureConfig.getFrom() + "");
                LogCenter.sharePhotoFail(bundle);
                onPictureDone(false, viewModel.getApplication().getString(R.string.upload_fail));
                afterShareFriends();
                Log.e("TogetherStrategy", message);
            }

            @Override
            public void _onNext(Integer integer) {
                // On success the paster is notified, a toast is shown and onKeyBack closes the
                // screen before the friend selection is cleaned up.
                LogCenter.sameFrameSuccess(integer);

                if (paster != null) paster.onChanged(true);
                Toast.makeText(viewModel.getApplication(), viewModel.getApplication().getString(R.string.upload_share_success), Toast.LENGTH_SHORT).show();
                onKeyBack();
                afterShareFriends();
            }
        });

    }

    /**
     * Pairs the new upload's image id with the source widget's id, so the server can record which
     * image this one was merged with.
     */
    private Completable setBeMerge(ImageUploadResponse resp) {
        int imageId = resp.getImage_id();
        RequestSetBeMerge request = new RequestSetBeMerge();
        request.setImage_id(imageId);
        request.setSource_image_id(mSource.id);
        Log.e("TogetherStrategy", "LightWidgetRepository 顺序0000000");
        return Completable.fromObservable(LightWidgetRepository.getInstance().setBeMerge(request));
    }

    @Override
    public void saveToHistory(Observer listener) {
        LogCenter.savePhoto(new Bundle());
        // Same upload and merge as share, but without sharing to friends; the first response is
        // emitted to the listener. Unlike share, no subscribeOn is applied here.
        handleFile(pictureConfig).flatMap(new Function<List<ImageUploadResponse>, ObservableSource<ImageUploadResponse>>() {
            @Override
            public ObservableSource<ImageUploadResponse> apply(List<ImageUploadResponse> responses) throws Exception {
                if (responses != null && responses.size() > 0) {

                    return setBeMerge(responses.get(0)).andThen(Observable.just(responses.get(0)));

                } else {
                    return Observable.error(new Exception(activity.get().getApplicationContext().getString(R.string.upload_fail)));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);
    }

    @Override
    public void saveToHistory() {
        // A response closes the screen with a success toast; an error resets the UI through
        // onPictureDone with the history failure text. Both outcomes are logged with the event
        // source.
        saveToHistory(new DefaultObserver<ImageUploadResponse>() {
            @Override
            public void onNext(ImageUploadResponse response) {
                Log.e("TogetherStrategy", "LightWidgetRepository  shareToHistory onNext11111111111");
                boolean success = response != null;
                if (success) {
                    Toast.makeText(viewModel.getApplication(), viewModel.getApplication().getString(R.string.upload_to_history_success), Toast.LENGTH_SHORT).show();
                    onKeyBack();
                } else {
                    onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                }
                LogCenter.saveHistoryPhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TogetherStrategy", "LightWidgetRepository  shareToHistory onError11111111111 e=" + e.toString());
                onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                LogCenter.saveHistoryPhotoFail(new Bundle(), pictureConfig.getFrom() + "");
            }

            @Override
            public void onComplete() {
                Log.e("TogetherStrategy", "LightWidgetRepository  shareToHistory onComplete11111111111");
            }
        });
    }

    @Override
    protected void onUploadDone() {
        // Returns to the camera and re-enables the gestures turned off in onUploading;
        // isChildHandle is always false here, so onPictured(false) always runs.
        binding.uploadSuccess.setVisibility(View.GONE);
        binding.togetherCapturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        binding.halfOtherPicture.setRotateEnabled(true);
        binding.halfOtherPicture.setScaleEnabled(true);
        binding.halfOtherPicture.setIsGestureEnable(true);
        binding.togetherCapturePreview.setRotateEnabled(true);
        binding.togetherCapturePreview.setScaleEnabled(true);
        binding.togetherCapturePreview.setIsGestureEnable(true);
        if (!isChildHandle()) onPictured(false);
    }

    @Override
    protected void onUploading() {
        super.onUploading();
        // Freezes the overlay and the capture preview while uploading, so the composed layout
        // cannot be moved mid-upload.
        binding.halfOtherPicture.setRotateEnabled(false);
        binding.halfOtherPicture.setScaleEnabled(false);
        binding.halfOtherPicture.setIsGestureEnable(false);
        binding.togetherCapturePreview.setRotateEnabled(false);
        binding.togetherCapturePreview.setScaleEnabled(false);
        binding.togetherCapturePreview.setIsGestureEnable(false);
    }

    @Override
    protected void onPictureReady(PictureConfig config) {
        // Posting lets the preview's pending layout pass finish before the image is loaded and
        // sized.
        binding.togetherCapturePreview.post(new Runnable() {
            @Override
            public void run() {
                onPictureReady();
            }
        });
    }

    @Override
    protected boolean checkAvatar() {
        // The avatar check always passes for this strategy.
        return true;
    }

    @Override
    public void onPictured(boolean pictured) {
        binding.afterPictured.setVisibility(pictured ? View.VISIBLE : View.GONE);
        binding.togetherMode.setVisibility(pictured ? View.GONE : View.VISIBLE);
        if (pictured){
            binding.flashSwitcher.setVisibility(View.GONE);
        }else{
            // On returning to the camera, FlashUtils restores the flash switcher; the cast
            // requires the host to be a BaseCameraActivity.
            FlashUtils.switchCameraMode(( BaseCameraActivity)activity.get(), binding.flashSwitcher);
        }
        if (paster != null) paster.onPictured(pictured);
    }

    @Override
    protected boolean isChildHandle() {
        return false;
    }

    @Override
    public void onKeyBack() {
        // If the activity is gone and get() returns null, the resulting exception is caught and
        // printed instead of crashing.
        try {
            activity.get().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

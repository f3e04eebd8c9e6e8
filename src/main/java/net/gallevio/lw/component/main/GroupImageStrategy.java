/*
 * Builds a joint photo from another user's picture and the user's own shot, uploads it, links it
 * to the source picture, and then shares it with selected friends or to the user's own page. The
 * constructor takes the source item from the hosting activity, downloads its image into the
 * half-size view and sets up the screen. After that the flow is onPicturing, then a posted
 * onPictureReady, then saveTo, which ends in share or shareToHistory. Along that path,
 * pictureConfig holds the captured photo and mSource holds the picture being joined. The screen
 * width in widths sizes both square previews and the half view.
 */
package net.gallevio.lw.component.main;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.main.services.ITool;
import net.gallevio.lw.component.photoTogether.PhotoTogetherActivity;
import net.gallevio.lw.component.photoTogether.TogetherConfig;
import net.gallevio.lw.component.photoTogether.guide.BaseComponent;
import net.gallevio.lw.component.photoTogether.guide.GuideControl;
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
import net.gallevio.lw.widget.TogetherGestureImageView;

public class GroupImageStrategy extends PictureStrategy implements View.OnClickListener {
    /**
     * Picture being joined; initData replaces it with the activity's source. Its url feeds the
     * download, its id goes into setBeMerge, and its belongTo orders the friend list.
     */
    private WidgetItem mSource = new WidgetItem();
    private GuideControl mGuideControl;
    private TogetherConfig mTogetherConfig ;
    private File halfOtherFile;
    /**
     * Screen width in pixels, read once; both previews use it as their square side, and the half
     * view uses half of it for its short side.
     */
    private final int widths ;
    /**
     * Only load failures do anything here (a log line); the rotate, scale and complete callbacks
     * are empty.
     */
    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {

        }

        @Override
        public void onLoadFailure(Exception e) {
            Log.e("lwtag", "TransformImageListener    onLoadFailure  e="+e.toString());
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }
    };
    /**
     * The calls run in this order: super first so binding and activity are set, then the friend
     * tool and config, and then initData before onCreateView.
     */
    public GroupImageStrategy(FragmentTakePictureBinding binding, WidgetMainViewModel viewModel,BaseActivity activity) {
        super(binding, viewModel,activity);
        friendAssistant.setAssistantTool(createTool());
        mTogetherConfig = new TogetherConfig();
        widths = activity.getResources().getDisplayMetrics().widthPixels;
        initData();
        onCreateView();
    }
    /**
     * The tool keeps the list given to fillFuel and sorts that same list in place when using runs,
     * so fillFuel has to come first. Sort order: null friends, then the owner of the source, then
     * selected friends, then newer created_at first. Example: A owns the source, B is selected, C
     * was created at 200 and D at 100; the result is A, B, C, D.
     */
    private ITool createTool() {
        return new ITool<List<FriendState>>( ) {
            List<FriendState> datas ;
            @Override
            public void fillFuel(List<FriendState> fuel) {
                this.datas  = fuel;
            }

            @Override
            public void using() {
                Collections.sort(datas, new Comparator<FriendState>() {
                    @Override
                    public int compare(FriendState f1, FriendState f2) {
                        // Two null friends compare equal. A null friend sorts before a non-null one.
                        if(f1.getFriend() == null || f2.getFriend() == null){
                            return f1.getFriend() == null ? (f2.getFriend() == null ? 0 : -1) : 1;
                        }
                        // If mSource is null, no friend counts as the owner.
                        boolean own1 = mSource != null && mSource.belongTo ==f1.getFriend().getUser_id();
                        boolean own2 = mSource != null && mSource.belongTo ==f2.getFriend().getUser_id();
                        // Comparing also changes the data: the owner of the source is marked
                        // selected, so the owner stays selected after sorting.
                        if(own1){
                            f1.setSelect(true);
                        }
                        if(own2){
                            f2.setSelect(true);
                        }
                        if(own1 != own2){
                            return own1 ? -1 : 1;
                        }
                        // The XOR is true only when exactly one of the two is selected; that
                        // friend goes first.
                        boolean c1= f1.isSelect();
                        boolean c2 = f2.isSelect();
                        boolean c3 = c1 ^c2;
                        if(c3){
                            return f1.isSelect()?-1:1;
                        }
                        // Otherwise the one created later sorts first.
                        int c4 = f1.getFriend().getCreated_at() < f2.getFriend().getCreated_at() ? 1
                                : (f1.getFriend().getCreated_at() > f2.getFriend().getCreated_at() ? -1 : 0);
                        return c4;
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored so the position does not flip twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.changePosition:
                // Flip the stored position first; updateTogetherMode reads it to place the half
                // view.
                mTogetherConfig.changePosition();
                updateTogetherMode();
                break;
                case R.id.togetherTips:
                    showGuide();
                break;
        }
    }
    private void initData() {
        // The cast requires the hosting activity to be a PhotoTogetherActivity. downloadPic reads
        // mSource.url, so it must run after this assignment.
        mSource = ((PhotoTogetherActivity)activity.get()).getSource();
        downloadPic();
    }

    /**
     * 页面初始化
     */
    private void onCreateView() {
        // Hides the normal capture controls and shows the together controls (back, tips, position,
        // mode). The half view is asked to scale itself on first load.
        binding.bottomView.setVisibility(View.GONE);
        binding.setting.setVisibility(View.GONE);
        binding.friend.setVisibility(View.GONE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.normal.setVisibility(View.GONE);
        binding.togetherTips.setVisibility(View.VISIBLE);
        binding.changePosition.setVisibility(View.VISIBLE);
        binding.togetherMode.setVisibility(View.VISIBLE);
        binding.togetherTips.setOnClickListener(this);
        binding.halfOtherPicture.setIsNeedInitScale(true );
    }
    /**
     * GuideControl is created on first use. The half view is reset to its initial transform so
     * that its guide rectangles match what the guide draws. Each guide move is passed on to the
     * view, and the guide closes when movement stops.
     */
    private  void showGuide(){
        if (mGuideControl == null) {
            mGuideControl = new GuideControl(activity.get());
        }
        binding.halfOtherPicture.resetToInitialize();
        mGuideControl.showTogetherMode4(activity.get().getApplicationContext(),binding.halfOtherPicture.getGuidRect(), binding.halfOtherPicture.getGuideEndRect(), new BaseComponent.OnChangePositionListener() {
            @Override
            public void onPositionChanged(Rect rect) {
                binding.halfOtherPicture.onGuideChanged(rect);
            }

            @Override
            public void onPositionStopChanged() {
                if (mGuideControl != null) {
                    mGuideControl.dismiss();
                }
            }
        });
    }
    @Override
    public void onPicturing(PictureConfig pictureConfig) {
        int widthPixels = activity.get().getResources().getDisplayMetrics().widthPixels;
        Log.e("lwtag", "onPicturing  widthPixels="+widthPixels+"  width="+binding.layoutCameraPreview.getWidth()+"   height="+binding.layoutCameraPreview.getHeight());

        // The output is forced to a square of the screen width, whatever the camera preview
        // measured.
        pictureConfig.setHeight(widthPixels);
        pictureConfig.setWidth(widthPixels);
        LogCenter.takePhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
        // Stored before onPictureReady because the posted no-argument onPictureReady reads this
        // field.
        this.pictureConfig = pictureConfig;
        onPictureReady(pictureConfig);
    }
    @Override
    public void reset() {
        binding.openSelector.setVisibility(View.VISIBLE);
        binding.afterPictured.setVisibility(View.GONE);

    }

    @Override
    public void onPictureReady() {
        try {
            // The file is preferred over the URI. If neither is set, nothing is loaded but the
            // preview settings still apply.
            if (pictureConfig.getFile() != null) {
                binding.togetherCapturePreview.setImageUri(Uri.fromFile(pictureConfig.getFile()),pictureConfig);
            } else if (pictureConfig.getFileUri() != null) {
                binding.togetherCapturePreview.setImageUri(pictureConfig.getFileUri(),pictureConfig);
            }
            binding.togetherCapturePreview.setMaxHeight(widths);
            binding.togetherCapturePreview.setMaxWidth(widths);
            binding.togetherCapturePreview.setTargetAspectRatio(1.0F);
            binding.togetherCapturePreview.setRotateEnabled(true);
            binding.togetherCapturePreview.setScaleEnabled(true);
            binding.togetherCapturePreview.setIsGestureEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        binding.togetherCapturePreview.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the camera area's layout space.
        binding.layoutCameraPreview.setVisibility(View.INVISIBLE);
        onPictured(true);
        binding.backBtn.setVisibility(View.GONE);
        binding.selectFriends.friends.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelPicture() {
        onPictured(false);
        binding.togetherCapturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.selectFriends.friends.setVisibility(View.GONE);
        if (pictureConfig != null) {
            if (pictureConfig.getFile() != null) {
                pictureConfig.getFile().delete();
            } else if (pictureConfig.getFileUri() != null) {
                new File(pictureConfig.getFileUri().getPath()).delete();
            }
        }
    }

    @Override
    protected boolean checkAvatar() {
        return true;
    }

    @Override
    public void onResume() {
        // Hides controls on resume, including changePosition, which onCreateView had shown.
        binding.switchButtonSw.setVisibility(View.GONE);
        binding.changePosition.setVisibility(View.GONE);
        binding.togetherSwitch.setVisibility(View.GONE);
        binding.friend.setVisibility(View.GONE);
        binding.mainLogo.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onKeyBack() {
        // Any exception from getting or finishing the activity is printed and swallowed.
        try {
            activity.get().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downloadPic() {
        // Glide downloads the source image to a local file, which is then loaded into the half
        // view as a square limited by the screen width.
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
                    binding.halfOtherPicture.setTargetAspectRatio(1.0F);
                    binding.halfOtherPicture.setOnResizeListener(new TogetherGestureImageView.OnResizeListener() {
                        @Override
                        public void onResize(Rect rect) {

                        }

                        @Override
                        public void onSize() {
                            if (SPUtil.getString(viewModel.getApplication(),"guide_together_mode","0").equals("0")) {
                                binding.halfOtherPicture.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showGuide();
                                        SPUtil.put(viewModel.getApplication(),"guide_together_mode","1");
                                    }
                                },300);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mode 1 is a side-by-side split and any other mode is top and bottom. Position 0 puts the
     * half view at the start or top, and any other position puts it at the end or bottom. Example:
     * widths 1080, mode 1, position 1 gives 540×1080 at END|CENTER_VERTICAL.
     */
    private void updateTogetherMode() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.halfOtherPicture.getLayoutParams();
        if (mTogetherConfig.getMode() == 1) {
            layoutParams.width = widths / 2;
            layoutParams.height = widths;
        } else {
            layoutParams.height = widths / 2;
            layoutParams.width = widths;
        }
        if (mTogetherConfig.getPosition() == 0) {
            layoutParams.gravity = mTogetherConfig.getMode() == 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            layoutParams.gravity = mTogetherConfig.getMode() == 1 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        binding.halfOtherPicture.setLayoutParams(layoutParams);
    }


    @Override
    public void saveTo(int type) {
         Log.e("lwtag", "saveTo type="+type);
        // The center line is cleared first, and the 100 ms delay lets the view redraw without it
        // before photoArea is captured.
        binding.halfOtherPicture.clearCenterLine();
        binding.togetherCapturePreview.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The combined bitmap is stored on pictureConfig for every type; only types 1 and
                // 2 go on to upload.
                Bitmap bitmap = BitmapUtil.togetherBitmap(binding.photoArea);
                pictureConfig.setTogetherPicture(bitmap);
                if (type == 1) {
                    String beShareFriend = getShareFriends();
                    // With no friends chosen, nothing is uploaded and action 2 is posted to the
                    // view model instead.
                    if(beShareFriend != null && beShareFriend.length()>0){
                        share();
                        onUploading();
                    }else {
                        viewModel.actions.postValue(2);
                    }
                } else if (type == 2) {
                    shareToHistory();
                    onUploading();
                }
            }
        }, 100);

    }

    /**
     * 分享到好友
     */
    @Override
    public void share() {
        // An upload error becomes an empty list, so it reaches the flatMap's upload_fail error
        // rather than failing on its own.
        handleFile(pictureConfig).onErrorResumeNext(new Function<Throwable, ObservableSource<List<ImageUploadResponse>>>() {
            @Override
            public ObservableSource<List<ImageUploadResponse>> apply(Throwable throwable) throws Exception {
                List<ImageUploadResponse> c = new ArrayList<>();
                return Observable.just(c);
            }
        }).flatMap(new Function<List<ImageUploadResponse>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(List<ImageUploadResponse> responses) throws Exception {
                Log.e("lwtag", "lightWidget 顺序22222222");
                if (responses != null && responses.size() > 0) {
                    // Only the first upload response is used. If it is null, imageId is 0 and the
                    // saving path is empty.
                    ImageUploadResponse data = responses.get(0);
                    int imageId = 0;
                    String path = "";
                    if (data != null) {
                        imageId = data.getImage_id();
                        path = data.getPath();
                    }

                    String beShareFriend = getShareFriends();
                    pictureConfig.setSavingPath(path);
                    Completable setBeMerge = setBeMerge(data);
                    ObservableSource<Void> source = viewModel.shareToFriend(imageId, beShareFriend);
                    // The merge link must complete before the friend share starts. Any items
                    // either emits are ignored, and once both complete the chain emits imageId.
                    return io.reactivex.Completable.fromObservable(setBeMerge.andThen(source)).andThen(Observable.just(imageId));
                } else {
                    return Observable.error(new Exception(activity.get().getString(R.string.upload_fail)));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastObserver<Integer>() {

                    @Override
                    public void _onError(int errorCode, int errCode, Throwable e) {
                        // On failure, the fail event is logged, onPictureDone is reported with
                        // upload_fail, and afterShareFriends runs.
                        Bundle bundle = new Bundle();
                        bundle.putString("eventSource", pictureConfig.getFrom() + "");
                        LogCenter.sharePhotoFail(bundle);

                        onPictureDone(false, viewModel.getApplication().getString(R.string.upload_fail));
                        afterShareFriends();
                        Log.e("lwtag", "");
                    }

                    @Override
                    public void _onNext(Integer s) {
                        // On success, the paster is told of the change, a toast is shown and the
                        // screen closes through onKeyBack.
                        LogCenter.sameFrameSuccess(s);
                        if (paster != null) {
                            paster.onChanged(true);
                        }
                        Toast.makeText(viewModel.getApplication(), viewModel.getApplication().getString(R.string.upload_share_success), Toast.LENGTH_SHORT).show();
                        onKeyBack();
                        afterShareFriends();
                    }
                });
    }





    /**
     * Builds a request that links the newly uploaded image id to the source picture's id.
     * Converting to a Completable drops any items, so only completion or error is passed on.
     */
    private Completable setBeMerge(ImageUploadResponse data) {
        int imageId = data.getImage_id();
        RequestSetBeMerge merge = new RequestSetBeMerge();
        merge.setImage_id(imageId);
        merge.setSource_image_id(mSource.id);
        Log.e("lwtag", "LightWidgetRepository 顺序0000000");
        Observable<Void> observable = LightWidgetRepository.getInstance().setBeMerge(merge);
        return Completable.fromObservable(observable);
    }


    /**
     * 分享给自己主页
     */
    private void shareToHistory() {
        LogCenter.savePhoto(new Bundle());
        // The upload is followed by the merge link, and then the first response is emitted. An
        // empty result becomes an upload_fail error. There is no onErrorResumeNext here, so upload
        // errors go straight to onError.
        Observable<ImageUploadResponse> observable = handleFile(pictureConfig)
                .flatMap(new Function<List<ImageUploadResponse>, ObservableSource<ImageUploadResponse>>() {
                    @Override
                    public ObservableSource<ImageUploadResponse> apply(List<ImageUploadResponse> responses) throws Exception {
                        if (responses != null && responses.size() > 0) {
                            return setBeMerge(responses.get(0)).andThen(Observable.just(responses.get(0)));

                        } else {
                            return Observable.error(new Exception(activity.get().getApplicationContext().getString(R.string.upload_fail)));
                        }

                    }
                });
        // Unlike share, no subscribeOn is set here, so the thread the work runs on is the one
        // handleFile's Observable uses.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ImageUploadResponse>() {
                    @Override
                    public void onNext(ImageUploadResponse data) {
                        Log.e("lwtag", "LightWidgetRepository  shareToHistory onNext11111111111");
                        boolean isSuccess = data != null;
                        if (isSuccess) {
                            Toast.makeText(viewModel.getApplication(), viewModel.getApplication().getString(R.string.upload_to_history_success), Toast.LENGTH_SHORT).show();
                            onKeyBack();
                        } else {
                            onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                        }
                        // This success event is logged on every onNext, including the branch where
                        // data is null.
                        LogCenter.saveHistoryPhotoSuccess(new Bundle(), pictureConfig.getFrom() + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("lwtag", "LightWidgetRepository  shareToHistory onError11111111111 e="+e.toString());

                        onPictureDone(false, viewModel.getApplication().getString(R.string.upload_to_history_fail));
                        LogCenter.saveHistoryPhotoFail(new Bundle(), pictureConfig.getFrom() + "");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("lwtag", "LightWidgetRepository  shareToHistory onComplete11111111111");
                    }
                });
    }

    /**
     * 上传完成
     */
    @Override
    protected void onUploadDone() {
        // Restores the pre-capture screen: camera shown, upload views hidden, and half-view touch
        // and preview gestures enabled again.
        super.onUploadDone();
        binding.uploadSuccess.setVisibility(View.GONE);
        binding.afterPictured.setVisibility(View.GONE);
        binding.capturePreview.setVisibility(View.GONE);
        binding.layoutCameraPreview.setVisibility(View.VISIBLE);
        binding.togetherTips.setVisibility(View.VISIBLE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.halfOtherPicture.enableRoundTouch(true);
        binding.togetherCapturePreview.setRotateEnabled(true);
        binding.togetherCapturePreview.setScaleEnabled(true);
        binding.togetherCapturePreview.setIsGestureEnable(true);
        // isChildHandle returns false in this class, so this branch always calls
        // onPictured(false).
        if (!isChildHandle()) {
            onPictured(false);
        }
        binding.normal.setVisibility(View.GONE);
        binding.toFriend.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isChildHandle() {
        return false;
    }

    /**
     * 上传中
     */
    @Override
    protected void onUploading() {
        // Locks the preview's rotate, scale and gestures while uploading, so the photo can't be
        // moved; onUploadDone unlocks them.
        super.onUploading();
        binding.togetherCapturePreview.setRotateEnabled(false);
        binding.togetherCapturePreview.setScaleEnabled(false);
        binding.togetherCapturePreview.setIsGestureEnable(false);
        binding.togetherTips.setVisibility(View.GONE);
    }

    @Override
    protected void onPictureReady(PictureConfig pictureConfig) {
        // Defers the no-argument onPictureReady to the preview view's message queue, so it runs on
        // the main thread after the current work.
        binding.togetherCapturePreview.post(new Runnable() {
            @Override
            public void run() {
                onPictureReady();
            }
        });
    }

    /**
     * 拍照过了
     */
    @Override
    public void onPictured(boolean pictured) {

        // Switches between the before-capture and after-capture control sets. Once a photo is
        // taken, the half view stops taking round touches so it can't be moved.
        binding.afterPictured.setVisibility(pictured ? View.VISIBLE : View.GONE);
        binding.togetherMode.setVisibility(pictured ? View.GONE : View.VISIBLE);
        binding.selectFriends.getRoot().setVisibility(pictured ? View.VISIBLE : View.INVISIBLE);
        binding.beforeShare.setVisibility(pictured ? View.VISIBLE : View.GONE);
        binding.beforePicture.setVisibility(pictured ? View.GONE : View.VISIBLE);
        binding.halfOtherPicture.enableRoundTouch( !pictured );
        if (paster != null) {
            paster.onPictured(pictured);
        }
    }
}

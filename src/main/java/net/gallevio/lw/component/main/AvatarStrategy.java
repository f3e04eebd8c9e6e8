/*
 * Specializes the picture-taking flow for setting an avatar. It hides the history, flash and
 * social controls, uploads the picture as an avatar through the view model, and returns the
 * outcome to the calling activity. Cancelling and finishing an upload both end in isChildHandle,
 * which sets an activity result and finishes the activity. That result carries the picture's file
 * or URI, or uses another code when no picture exists. Type 2 saves are left to the parent
 * strategy.
 */
package net.gallevio.lw.component.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.example.adjust.LogCenter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.data.binding.viewmodels.WidgetMainViewModel;
import net.gallevio.lw.databinding.FragmentTakePictureBinding;
import net.gallevio.lw.utils.ToastTools;

/**
 * 头像
 */
public class AvatarStrategy extends PictureStrategy {

    public AvatarStrategy(BaseActivity baseActivity, FragmentTakePictureBinding binding
            , WidgetMainViewModel viewModel) {
        // The parent constructor takes binding, view model, then activity, in a different order
        // from this constructor.
        super(binding, viewModel, baseActivity);
    }

    @Override
    public void onPictureReady() {
        super.onPictureReady();
        // Runs after the parent handler, so these two controls stay hidden whatever the parent
        // made visible.
        binding.saveToHistory.setVisibility(View.GONE);
        binding.flashSwitcher.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        binding.bottomView.setVisibility(View.GONE);
        binding.setting.setVisibility(View.GONE);
        binding.friend.setVisibility(View.GONE);
        binding.backBtn.setVisibility(View.VISIBLE);
        binding.switchButtonSw.setVisibility(View.GONE);
        binding.mainLogo.setVisibility(View.GONE);
        binding.beforeShare.setVisibility(View.GONE);
        binding.beforePicture.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        binding.redDotAvatar.setVisibility(View.GONE);
    }

    /**
     * 取消拍照
     */
    @Override
    public void onCancelPicture() {
        // Restores the normal view before the captured picture is discarded.
        onPictured(false);
        if (null != pictureConfig) {
            if (null != pictureConfig.getFile()) {
                // Both the file and the URI path are deleted because either may hold the capture.
                // Nulling them afterwards makes isChildHandle fall through to the no-picture
                // result.
                pictureConfig.getFile().delete();
            }
            if (null != pictureConfig.getFileUri()) {
                new File(pictureConfig.getFileUri().getPath()).delete();
            }
            pictureConfig.setFile(null);
            pictureConfig.setFileUri(null);
        }
        isChildHandle();
    }

    @Override
    protected void onUploading() {
        super.onUploading();
        binding.backBtn.setVisibility(View.GONE);
    }

    @Override
    public boolean beforeTakePicture() {
        return true;
    }

    /**
     * 保存照片
     *
     * @param type
     *         1:avatar 2:super
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveTo(int type) {
        if (type == 1) {
            String shareFriends = getShareFriends();
            // Without a config or view model there is nothing to upload, so a failure toast and
            // log event replace the upload.
            if (null == pictureConfig || null == viewModel) {
                ToastTools.showToast(activity.get(), activity.get().getString(R.string.upload_fail));
                Bundle bundle = new Bundle();
                bundle.putString("param1", "用户希望上传头像但pictureConfig is null");
                LogCenter.sharePhotoFail(bundle);
                return;
            }
            // The disposable is not kept, so this class never cancels the upload. Its outcome
            // arrives only through onComplete or onError.
            viewModel.saveAsAvatar(pictureConfig, shareFriends).subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                    // A positive count from getData(3) logs the not-shared event, tagged with
                    // getData(2) as its source. A count of 0 logs the shared event instead.
                    if ((int) friendAssistant.getData(3) > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventSource", String.valueOf(friendAssistant.getData(2)));
                        LogCenter.updateProfileAndNotShare(bundle);
                    } else {
                        LogCenter.updateProfileAndShare(new Bundle());
                    }
                    LogCenter.avatarSittingSuccess();
                    onPictureDone(true, viewModel.getApplication()
                            .getString(R.string.upload_avatar_success));
                }

                @Override
                public void onError(Throwable e) {
                    onPictureDone(false, viewModel.getApplication()
                            .getString(R.string.upload_avatar_fail));
                }
            });
            // Called right after subscribing, so the uploading UI shows while the completable
            // runs.
            onUploading();
        } else if (type == 2) {
            super.saveTo(type);
        }
    }

    @Override
    protected boolean checkAvatar() {
        return true;
    }

    @Override
    protected void onUploadDone() {
        // In this class isChildHandle always returns true after finishing the activity.
        if (!isChildHandle()) {
            onPictured(false);
        }
    }

    @Override
    public void onPictured(boolean offBack) {
        // Passing true shows the after-picture panel and friend selector and hides the normal
        // view; false does the reverse.
        binding.afterPictured.setVisibility(offBack ? View.VISIBLE : View.GONE);
        binding.normal.setVisibility(offBack ? View.GONE : View.VISIBLE);
        binding.selectFriends.getRoot().setVisibility(offBack ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
    }

    /**
     * 页面跳转处理
     */
    @Override
    protected boolean isChildHandle() {
        //返回图片上传结果
        Intent intent = new Intent();
        // A file takes priority over a URI. If both are set, the result data is the file's URI,
        // and the stored URI is ignored.
        if (null != pictureConfig && null != pictureConfig.getFile()) {
            intent.setData(Uri.fromFile(pictureConfig.getFile()));
            activity.get().setResult(114, intent);
        } else if (null != pictureConfig && null != pictureConfig.getFileUri()) {
            intent.setData(pictureConfig.getFileUri());
            activity.get().setResult(114, intent);
        } else {
            activity.get().setResult(115);
        }
        activity.get().finish();
        return true;
    }

    @Override
    public void onKeyBack() {
        // Any exception from the activity call is printed rather than propagated.
        try {
            activity.get().setResult(114);
            activity.get().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

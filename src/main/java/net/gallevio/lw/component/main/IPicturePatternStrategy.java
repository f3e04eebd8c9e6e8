/*
 * Defines the states a picture screen passes through: capture or pick, ready, cancel, upload
 * result, back, resume, and where to save (type 1 friends, type 2 own page). It extends the
 * lifecycle Observer so a strategy can also observe LiveData.
 */
package net.gallevio.lw.component.main;

import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import net.gallevio.lw.data.entity.PictureConfig;

/**
 * 状态切换代理
 */
public interface IPicturePatternStrategy extends Observer {
    /**
     * 拍照开始
     */
    void onPicturing(PictureConfig pictureConfig);

    /**
     * 本地选图完成
     */
    void onPictureReady();

    /**
     * 重置状态
     */
    void reset();

    void recycle();

    void onCancelPicture();

    /**
     * 当拍完照，或者选完图
     */
    void onPictured(boolean picture);

    /**
     * 在拍照
     */
    boolean beforeTakePicture();

    void onEmpty();

    /**
     * 返回键
     */
    void onKeyBack();

    /**
     * 获取当前照片
     */
    PictureConfig getCurrentPicture();

    /**
     * 读取完成
     */
    void onPictureDone(boolean isSuccess, String message);

    /**
     * Returns a raw Observable; GroupImageStrategy treats it as emitting lists of upload
     * responses.
     */
    Observable handleFile(final PictureConfig pictureConfig);

    /**
     * 恢复
     */
    void onResume();

    /**
     * 保存到不同的页面
     * 1-分享给好友 2-分享到自己的页面
     */
    void saveTo(int type);
}

/*
 * Builds paths under one root folder on external storage: mFolderPath is computed once when the
 * class loads, and each getter appends a sub-folder name and a separator, so every returned folder
 * path ends with the separator. bornImgPath and bornMusicFolder build file and sub-folder paths on
 * top of those getters. getSdcarStatus reports whether external storage is mounted for reading and
 * writing.
 */
package net.gallevio.lw.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件夹管理工具
 */
public class UtilFolder {
    protected static final String TAG = "UtilFolder";

    //声音、其他、视频
    public static final String voiceFolderStr = "voice";// 声音
    public static final String otherFolderStr = "other";
    public static final String videoFolderStr = "video";// 视频
    //音乐
    public static final String musicFolderStr = "music";// 音乐
    public static final String mlyFolderStr = "DCIM";

    /**
     * The leading dot makes these folder names hidden on Unix-like file systems.
     */
    public static final String albumFolderStr = ".album";
    public static final String webViewFolderStr = ".webView";
    public static final String pthFolderStr = "photo";

    //后缀：
    public static final String mJpgSuffix = ".jpg";
    public static final String mMp3Suffix = ".mp3";
    public static final String mPngSuffix = ".png";

    /**
     * Lists the eight sub-folder names defined above.
     */
    public static final String[] mFoldArray = { voiceFolderStr, otherFolderStr, albumFolderStr, videoFolderStr, mlyFolderStr,
            musicFolderStr, webViewFolderStr, pthFolderStr};
    /**
     * Index 0 is the short and index 1 the long music sub-folder; bornMusicFolder indexes into
     * this array.
     */
    public static final String[] musicType={"shortMusic","longMusic"};

    // the root folder is on the sdcard
    public static String mFolderPath = getRootFolderPath();

    /**
     * music folder
     * 
     * @return
     */
    public static String getMusicFolderPath() {
        // Example: mFolderPath ending in "lightco/" gives a path ending in "lightco/music/".
        return mFolderPath + musicFolderStr + File.separator;
    }

    /**
     * mly picture folder
     * 
     * @return
     */
    public static String getMLYFolderPath() {
        return mFolderPath + mlyFolderStr + File.separator;
    }

    /**
     * the photos folder
     * 
     * @return
     */
    public static String getAlbumFolderPath() {
        return mFolderPath + albumFolderStr + File.separator;
    }

    public static String getPthFolderPath() {
        return mFolderPath + pthFolderStr + File.separator;
    }

    /**
     * the HTML cache folder
     * 
     * @return
     */
    public static String getWebViewFolderPath() {
        return mFolderPath + webViewFolderStr + File.separator;
    }

    /**
     * other files folder
     * 
     * @return
     */
    public static String getOtherFolderPath(){
    	return	mFolderPath + otherFolderStr + File.separator;
    }

    /**
     * the video file path folder
     * 
     * @return
     */
    public static String getVideoFolderPath() {
        return mFolderPath + videoFolderStr + File.separator;
    }

    public static String getVoiceFolderPath() {
        return mFolderPath + voiceFolderStr + File.separator;
    }

    // collects the folder of the given type; nothing is deleted
    public static void clearTypeFolder(String type) {
        final ArrayList<String> dirs = new ArrayList<String>();
        // TextUtils.equals accepts null, so a null type matches neither name.
        if (TextUtils.equals(otherFolderStr, type)) {
            dirs.add(getOtherFolderPath());
        } else if (TextUtils.equals(videoFolderStr, type)) {
            dirs.add(getVideoFolderPath());
        }
    }
    public static void clearOldFolds() {
        final ArrayList<String> dirs = new ArrayList<String>();

        dirs.add(mFolderPath + albumFolderStr + File.separator);
        dirs.add(mFolderPath + pthFolderStr + File.separator);
    }

    public void createFolder() {
    }

    private static UtilFolder sInstance;

    public static UtilFolder getInstance() {
        // Creates the instance on the first call and returns the same one afterwards.
        if (sInstance == null) {
            sInstance = new UtilFolder();
        }
        return sInstance;
    }

    /**
     *
     * @param pictureNail
     * @return path of the jpg in the photo folder
     */
    public static String bornImgPath(String pictureNail) {
        // Example: "abc" gives mFolderPath followed by "photo/abc.jpg".
        return getPthFolderPath() + pictureNail + mJpgSuffix;

    }

    /**
     *
     * @param musicNail index into musicType
     * @return music sub folder path
     */
    public static String bornMusicFolder(int musicNail) {

        // musicNail must be 0 or 1, or the array access throws ArrayIndexOutOfBoundsException; 1
        // gives a path ending in "music/longMusic/".
        return getMusicFolderPath()  + musicType[musicNail] + File.separator;

    }

    public static String bornMusicPath(int type,String musicNail) {

            return null;


    }

    public static String getUpImagePath() {
        return null;
    }

    public static String bornVoicePath(String s) {
        return null;
    }

    /**
     * 获取根目录
     * 
     * @return
     */
    public static String getRootFolderPath() {
        // The root is the "lightco" folder directly under external storage, with a trailing
        // separator.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "lightco" + File.separator;
    }

    /**
     * 获取sdcard运行状态
     * 
     * @return true 可读写，false，只读
     */
    public static boolean getSdcarStatus() {
        // Returns false for any state other than MEDIA_MOUNTED, including read-only, unmounted and
        // removed.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    public static void clearOldFolders() {
        // Each call starts a new thread and returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The "mly" folder lies directly under external storage, not under mFolderPath.
                File oldMLY = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "mly"
                        + File.separator);
                oldMLY.exists();
            }
        }).start();
    }
}

/*
 * Gathers shared request, result, action and intent-extra codes, with helpers for in-app purchase,
 * cache file paths and image picking. Image picking runs in two stages: a launcher built by
 * createFileSelector receives the picked image and forwards it to ImageCropActivity, together with
 * a fresh output file from createNewPhotoFile, through a second launcher the caller supplies.
 * launchPictureSelector opens the gallery picker through a launcher the caller supplies. The
 * parseResult overloads turn a picker result into a Uri, resolving media content to a file path
 * where they can. startPay drives a purchase through GooglePay and reports it to the server before
 * notifying its caller.
 */
package net.gallevio.lw.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.main.ImageCropActivity;
import net.gallevio.lw.component.tools.PictureSelectorActivity;
import net.gallevio.lw.component.tools.PictureSelectorGlideEngine;
import net.gallevio.lw.data.entity.request.RequestCheckTrade;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.payment.AbstractPayListener;
import net.gallevio.lw.payment.GooglePay;
import net.gallevio.lw.payment.entity.PayResult;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.UtilFolder;

public class Constants {

    public static final int MY_FRIEND_DATA_CODE = 99;

    public static final String ACTION_ENTER_BY_WIDGET = "net.gallevio.l"+
    "w.WIDGET_ENTER";

    public static final String OPEN_BY_PUSHING_MSG_STATUS_HISTORY = "net.gallevio.lw."+
            "STATUS_HISTORY";

    /**
     * Request and result codes for the picture, avatar and profile flows. The values 115 and 116
     * are each shared by two names, so a receiver that switches on these codes treats each of
     * those pairs as one case.
     */
    public static final int PICK_IMAGE = 111;
    public static final int TAKE_PICTURE = 112;
    public static final int CANCEL_AVATAR = 113;

    public static final int TAKE_AVATAR = 114;
    public static final int PICK_IMAGE_SUCCESS = 115;
    public static final int CANCEL_PICTURE = 116;

    public static final int SET_AVATAR_FRAME = 117;
    public static final int CANCEL_SET_AVATAR_FRAME = 116;
    public static final int SET_PROFILE = 118;
    public static final int PROFILE_SET_SUCCESS = 119;
    public static final int CANCEL_UPLOAD_AVATAR = 115;

    public static final String LOGIN_TYPE_PHONE = "5";
    public static final String SHARE_PREFERENCE_KEY_PICTURE_SHARE_COUNT = "SP_KEY_SHARE_COUNT";

    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FILE_TYPE_VIDEO = 2;

    public static final int FILE_TYPE_STATUS = 3;
    public static final int FILE_TYPE_RECOMMEND = 4;

    public static final int ACTION_SHOW_HINT1 = 1;
    public static final int ACTION_SHOW_HINT2 = 2;
    public static final int ACTION_RELOAD = 3;
    public static final int ACTION_REPICK_IMAGE = 5;


    public static final String PARAM_RESID = "PARAM_RESID";
    public static final String PARAM_FROM = "PARAM_FROM";
    public static final String PARAM_FROM_VALUE = "PARAM_FROM_VALUE";
    public static final String PARAM_FROM_ADD_FRIEND = "PARAM_FROM_ADD_FRIEND";
    public static final String PARAM_FROM_ENTER_FROM_ADD_FRIEND = "add-friend";
    public static final String VALUE_TAKE_PHOTO = "TAKE_PHOTO";

    public static final String KEY_MESSAGING_FRIEND_SHARE_PHOTO = "send-photo-to-friend";
    public static final String KEY_MESSAGING_FRIEND_SHARE_PHOTO_RING = "send-unphoto-to-friend";//no photo
    public static final String KEY_MESSAGING_FRIEND_SHARE_MERGE_PHOTO = "send-merge-photo-to-friend";
    public static final String KEY_MESSAGING_FRIEND_SHARE_MOTION= "send-status-to-friend";
    public static final String KEY_MESSAGING_ADD_FRIEND = "add-friend";

    public static final String KEY_MESSAGING_ANSWER_AFTER_ADD_FRIEND = "answer-after-add-friend";//Answer add friend

    public static final int OPEN_FRIEND_LIST_NOW = -2;
    public static final int OPEN_HISTORY_JUMPTO_STATUS = 5;
    public static final int OPEN_HISTORY_JUMPTO_OTHER = -3;//open history, jump to other intent


    public static final int FINISH_ACTIVITY = -99;

    /**
     * Share-target codes: each value from 1 to 6 is used exactly once, and
     * SHARE_SAVE_AS_AVATAR_AND_SHARE_TO_FRIEND (5) is its own code rather than a combination of 1
     * and 3.
     */
    public static final int SHARE_TO_FRIENDS = 1;
    public static final int SHARE_TO_FRIENDS_VIDEO = 6;

    public static final int SHARE_TO_HISTORY = 2;

    public static final int SHARE_NOT_SET_AVATAR = 4;

    public static final int SHARE_SAVE_AS_AVATAR = 3;

    public static final int SHARE_SAVE_AS_AVATAR_AND_SHARE_TO_FRIEND = 5;

    public static final String MY_FRIEND_DATA = "MY_FRIEND_DATA";



    public static final String FIRST_AVATAR = "FIRST_AVATAR";

    public static final String KEY_AUTO_INSTALL_WIDGET = "AUTO_INSTALL_WIDGET";

    public static final String KEY_ACTION = "ACTION";

    /**
     * Preferences key for the top margin passed to ImageCropActivity as "topMargin"; both
     * createFileSelector overloads read it with a default of 0.
     */
    public static final String KEY_PREVIEW_TOP = "PREVIEW_TOP";

    public static final String KEY_REWARN = "REWARN";


    /**
     * Shows the loading dialog and starts a Google Play purchase of productKey. Once a payType-1
     * result arrives, it reports the trade to the server and then calls callBack.updateDate. It
     * must run on a thread with a Looper, because the no-argument Handler binds to the current
     * thread's looper.
     */
    public static void startPay(BaseActivity activity,String productKey, PayCallBack callBack){
        activity.showLoadingDialog();
        // Fallback that hides the loading dialog after 60 seconds (60 * 1000 ms), whether or not
        // the purchase has reported back by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.dismissDialogLoading();
            }
        }, 60 * 1000);

        GooglePay.getInstance().buy(activity, productKey, new AbstractPayListener() {
            @Override
            public void onPayed(PayResult paySource) {
                // Only payType 1 is handled. Any other result leaves the dialog to the 60-second
                // fallback and never reaches the server or callBack.
                if (paySource.getPayType() == 1) {
                    Purchase purchase = (Purchase) paySource.getPayData();
                    RequestCheckTrade requestCheckTrade = new RequestCheckTrade();
                    // The order names only the first product in the purchase and uses the purchase
                    // token as the transaction id; platform is sent as 2.
                    requestCheckTrade.platform = 2;
                    requestCheckTrade.shop_goods_key = purchase.getProducts().get(0);
                    requestCheckTrade.transaction_id = purchase.getPurchaseToken();
                    // The dialog is hidden before the server call, so the upload does not block
                    // the user. callBack and the toast fire only when setOrder completes without
                    // error.
                    activity.dismissDialogLoading();
                        LightWidgetRepository.getInstance().setOrder(requestCheckTrade)
                                .subscribe(new FastCompeleteObserver() {
                                    @Override
                                    public void onComplete() {
                                        callBack.updateDate();
                                        Toast.makeText(activity, "已经上传状态", Toast.LENGTH_SHORT).show();
                                    }
                                });
                }

            }
        });
    }

    /**
     * Builds a name of the form photo_cache_<current millis>.jpg so successive captures get
     * distinct paths, then resolves it through createNewPhotoFile(String, Context).
     */
    public static File createNewPhotoFile(Context context) {
        String name = "photo_cache_" + System.currentTimeMillis() + ".jpg";
        return createNewPhotoFile(name, context);
    }

    /**
     * Same as createNewPhotoFile(Context) but with an .mp4 name and a media_cache_ prefix, placed
     * by the same directory choice.
     */
    public static File createNewMediaFile(Context context) {
        String name = "media_cache_" + System.currentTimeMillis() + ".mp4";
        return createNewPhotoFile(name,context);
    }
    /**
     * Returns a named directory, creating it if missing. It prefers the external cache, then the
     * internal cache, then UtilFolder.bornImgPath. Exceptions are printed and not rethrown.
     */
    public static File createNewFolder(Context context, String name) {
        File folder;
        try {
            if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
                folder = new File(context.getExternalCacheDir(), name);
            } else if (context.getCacheDir().exists()) {
                folder = new File(context.getCacheDir(), name);
            } else {
                folder = new File(UtilFolder.bornImgPath(name));
            }
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }catch (Exception e){
            e.printStackTrace();
            folder = new File("");
        }
        return folder;
    }

    /**
     * Uses the same directory order as createNewFolder but creates nothing: it only returns a
     * path, deleting any file already there so the caller starts from an empty target.
     */
    public static File createNewPhotoFile(String name, Context context) {
        File captureFile;
        if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
            captureFile = new File(context.getExternalCacheDir(), name);
        } else if (context.getCacheDir().exists()) {
            captureFile = new File(context.getCacheDir(), name);
        } else {
            captureFile = new File(UtilFolder.bornImgPath(name));
        }
        if (captureFile.exists()) {
            captureFile.delete();
        }
        return captureFile;
    }

    /**
     * Registers a launcher that acts only when the picker returns RESULT_OK. It sends the picked
     * Uri to ImageCropActivity with a fresh output file from createNewPhotoFile, a 1:1 aspect
     * ratio, JPEG output and a size cap of screen width by screen width, then launches cropImg.
     * Like any registerForActivityResult call, it must happen before the fragment is started.
     */
    public static ActivityResultLauncher<Intent> createFileSelector(Fragment fragment, ActivityResultLauncher<Intent> cropImg) {
        return fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri input = result.getData().getData();
                    // The crop cap is a square sized to the screen width: on a 1080-pixel-wide
                    // screen, MaxSizeX and MaxSizeY are both 1080.
                    int screenWidth = fragment.getActivity().getResources().getDisplayMetrics().widthPixels;
                    File output = Constants.createNewPhotoFile(fragment.getActivity());
                    Intent target = new Intent(fragment.getActivity(), ImageCropActivity.class);
                    // Aspect ratio and compression format go into a Bundle that putExtras merges
                    // in at the end, while the Uris, size cap and topMargin are put directly on
                    // the intent; all of them reach ImageCropActivity as extras.
                    target.putExtra("com.kevin.crop.InputUri",input);
                    target.putExtra("com.kevin.crop.OutputUri", Uri.fromFile(output));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.kevin.crop.AspectRatioSet",true);
                    bundle.putFloat("com.kevin.crop.AspectRatioX",1);
                    bundle.putFloat("com.kevin.crop.AspectRatioY",1);
                    target.putExtra("topMargin",(int)SPUtil.get(fragment.getActivity(),KEY_PREVIEW_TOP,0));
                    bundle.putString("com.kevin.crop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                    target.putExtra("com.kevin.crop.MaxSizeSet",true);
                    target.putExtra("com.kevin.crop.MaxSizeX",screenWidth);
                    target.putExtra("com.kevin.crop.MaxSizeY",screenWidth);
                    target.putExtras(bundle);
                    cropImg.launch(target);
                }
            }
        });
    }

    /**
     * Activity counterpart of the Fragment overload, with the same crop settings; it must be
     * registered before the activity is started.
     */
    public static ActivityResultLauncher<Intent> createFileSelector(ComponentActivity activity, ActivityResultLauncher<Intent> cropImg) {

        return activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri input = result.getData().getData();
                    int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    File output = Constants.createNewPhotoFile(activity);
                    Intent target = new Intent(activity, ImageCropActivity.class);
                    target.putExtra("com.kevin.crop.InputUri",input);
                    target.putExtra("com.kevin.crop.OutputUri", Uri.fromFile(output));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.kevin.crop.AspectRatioSet",true);
                    bundle.putFloat("com.kevin.crop.AspectRatioX",1);
                    bundle.putFloat("com.kevin.crop.AspectRatioY",1);
                    target.putExtra("topMargin",(int)SPUtil.get(activity,KEY_PREVIEW_TOP,0));
                    bundle.putString("com.kevin.crop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
                    target.putExtra("com.kevin.crop.MaxSizeSet",true);
                    target.putExtra("com.kevin.crop.MaxSizeX",screenWidth);
                    target.putExtra("com.kevin.crop.MaxSizeY",screenWidth);
                    target.putExtras(bundle);
                    cropImg.launch(target);

                }
            }
        });
    }

    /**
     * The builder's result is not kept. The selection is then launched through the supplied
     * launcher with the selector's config.
     */
    public static void launchPictureSelector(ActivityResultLauncher launcher, FragmentActivity activity,boolean isActivityResultBack) {
        // Configures the PictureSelector gallery for a single image with the Glide engine. It then
        // reads the shared SelectorConfig from SelectorProviders to set its flags before starting
        // PictureSelectorActivity.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine());
        SelectorConfig selectionModel = SelectorProviders.getInstance().getSelectorConfig();
        // A fast double tap skips the launch entirely, so a second tap cannot start two picker
        // activities. Otherwise isResultListenerBack is cleared and isActivityResultBack is taken
        // from the argument before the activity is launched.
        if (!DoubleUtils.isFastDoubleClick()) {
            selectionModel.isResultListenerBack = false;
            selectionModel.isActivityResultBack = isActivityResultBack;
            launcher.launch(new Intent(activity, PictureSelectorActivity.class));
            // The enter animation comes from the selector style's window animation, and the
            // outgoing screen uses ps_anim_fade_in.
            activity.overridePendingTransition(selectionModel.selectorStyle.getWindowAnimationStyle().activityEnterAnimation, R.anim.ps_anim_fade_in);
        }
    }
    /**
     * Resolves a content Uri to its MediaStore DATA file path and returns that path as a Uri. If
     * the query yields no cursor or no row, or the column is missing, the exception is printed and
     * the original uri is returned unchanged.
     */
    public static Uri parseResult(Uri uri, Context context) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // The result carries no scheme: a path such as /storage/emulated/0/DCIM/a.jpg becomes
            // a Uri holding only that path.
            uri = Uri.parse(cursor.getString(columnIndex));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Turns a picker result into an image Uri, or returns null when the intent is null or
     * resultCode is not RESULT_OK. Sources are tried in order. First comes the intent's data Uri,
     * resolved through parseResult(Uri, Context). Next is a "data" extra: a Bitmap is saved as a
     * JPEG, and a Uri is returned as it is. Last, the action string is parsed as a Uri and
     * resolved the same way.
     */
    public static Uri parseResult(int resultCode,Intent intent, Context context) {
        Uri imageUri = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent.getData() != null && intent.getData() instanceof Uri) {
                    imageUri = parseResult((Uri) intent.getData(), context);
                } else if (intent.getExtras() != null && intent.getExtras().getParcelable("data") != null) {
                    if (intent.getExtras().getParcelable("data") instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) intent.getExtras().getParcelable("data");
                        // A Bitmap extra is written to <cache dir>/<current millis>.jpg; if
                        // BitmapUtil.saveFile reports failure, the method returns null.
                        String filePath = context.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
                        if (BitmapUtil.saveFile(filePath,bitmap)) {
                            imageUri = Uri.parse(filePath);
                        }
                    } else if (intent.getExtras().getParcelable("data") instanceof Uri) {
                        imageUri = (Uri) intent.getExtras().getParcelable("data");

                    }
                } else if (intent.getAction() != null) {
                    imageUri = Constants.parseResult(Uri.parse(intent.getAction()), context);
                }
            }
        }
        return imageUri;
    }

    /**
     * Called by startPay once the server has accepted the purchase order.
     */
    public interface PayCallBack{
        void updateDate();
    }

}

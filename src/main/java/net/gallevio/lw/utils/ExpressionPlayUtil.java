/*
 * Loads a Lottie animation JSON for an expression, recolors it and plays it on the model's view.
 * setAnimation packs its arguments into an ExpressionModel for loadJson. loadJson reads a local
 * resource file through loadJsonFile, and if that yields an empty string it fetches the JSON
 * through Initializer.loadNotExistResource; either way the result reaches playAnimation on the
 * main thread. The vibrator and callback fields are shared by every play on one instance, and
 * playEnd reaches whichever callback is set when an animation ends.
 */
package net.gallevio.lw.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.constants.Initializer;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.utils.bean.ExpressionModel;

public class ExpressionPlayUtil {
    /**
     * Fetched from the application context on the first play that has a vibration pattern, then
     * reused by later plays on this instance.
     */
    private Vibrator vibrator = null;
    /**
     * Stays null until setCallback is called; while it is null, playEnd is skipped.
     */
    private AnimationCallback callback;

    /**
     * Recoloring is a plain text replace in pair order, and the two lists use different
     * separators. For example, defaultColor "a,b,c" and toColor "x-y" replace a with x and b with
     * y, and c stays as it is.
     */
    public void playAnimation(ExpressionModel expressionModel) {

        if (expressionModel == null || TextUtils.isEmpty(expressionModel.getJsonValue())) {
            return;
        }

        String jsonValueNew = expressionModel.getJsonValue();
        String[] defaultColors = expressionModel.getDefaultColor().split(",");
        String toColor = expressionModel.getToColorValue();
        String[] toColors = toColor.split("-");
        // 按位置将默认颜色替换为目标颜色
        if (defaultColors.length > 0 && toColors.length > 0) {
            for (int i = 0; i < defaultColors.length; i++) {
                if (i < toColors.length) {
                    // Each replace works on the already changed string, so a target that equals a
                    // later default is replaced again. With defaults "a,b" and targets "b-c", a
                    // becomes b, then every b becomes c.
                    jsonValueNew = jsonValueNew.replace(defaultColors[i], toColors[i]);
                }
            }
        }
        // Stops and clears whatever is running on the view before its composition is replaced by
        // the new JSON.
        expressionModel.getAnimationView().cancelAnimation();
        expressionModel.getAnimationView().clearAnimation();
        // Images that the JSON refers to are looked up in the "images/" assets folder.
        expressionModel.getAnimationView().setImageAssetsFolder("images/");
        expressionModel.getAnimationView().setAnimationFromJson(jsonValueNew);

        // With loop(true) the animation repeats with no end; otherwise a repeat count of 0 plays
        // it once.
        if(expressionModel.isLoopPlay()) {
            expressionModel.getAnimationView().loop(true);
        }else{
            expressionModel.getAnimationView().setRepeatCount(0);
        }

        if (!TextUtils.isEmpty(expressionModel.getVibrationTime())) {
            if (vibrator == null) {
                vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            }

            // This listener is added only when a vibration pattern is set, so without one playEnd
            // is never called. Earlier listeners are removed before a new one is added, and again
            // in onAnimationEnd when the fast-play check passes.
            expressionModel.getAnimationView().removeAllAnimatorListeners();
            expressionModel.getAnimationView().addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Log.d("playEnd", "onAnimationStart");
                    if (vibrator != null) {
                        // Stops any pattern still running from an earlier start, so patterns do
                        // not overlap.
                        vibrator.cancel();
                        if (!TextUtils.isEmpty(expressionModel.getVibrationTime())) {
                            String vibration = expressionModel.getVibrationTime();
                            String[] array = vibration.split(",");
                            long[] vibrations = new long[array.length];
                            for (int i = 0; i < array.length; i++) {
                                // The vibration string holds comma-separated millisecond values,
                                // e.g. "0,100,50,200" becomes [0,100,50,200]. A non-numeric entry
                                // makes Long.parseLong throw NumberFormatException.
                                vibrations[i] = Long.parseLong(array[i]);
                            }
                            // A repeat index of -1 plays the pattern once and does not repeat it.
                            vibrator.vibrate(vibrations, -1);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Log.d("playEnd", "onAnimationEnd");
                    // playEnd is forwarded only when checkFastExpressionPlay returns true;
                    // otherwise this listener stays attached.
                    boolean isNext = ClickHelper.getInstance().checkFastExpressionPlay();
                    if (isNext) {
                        Log.d("playEnd", "---onAnimationEnd");
                        expressionModel.getAnimationView().removeAllAnimatorListeners();
                        if (callback != null) {
                            callback.playEnd();
                        }
                    }
                }
            });
        }
        // When isPlay is false, the composition is loaded and set up but does not start.
        if(expressionModel.isPlay()) {
            expressionModel.getAnimationView().playAnimation();
        }
    }

    /**
     * 读取本地表情json数据，文件不存在时返回空字符串
     */
    public Observable<String> loadJsonFile(String fileName,String motionName) {
        // Observable.just("") only supplies one trigger value, which map ignores. Status "happy"
        // with motion "wave" reads "happy_wave.json" under Initializer.getResourcePath(); with no
        // motion it reads "happy.json". A missing file yields "".
        Observable<String> observable = Observable.just("").map(new Function<String, String>() {
            @Override
            public String apply(String observableID) throws Exception {
               String name1;
                if(motionName != null && !motionName.equals("")){
                    name1 = fileName + "_" + motionName + ".json";
                }else{
                    name1 = fileName + ".json";
                }

                File file = new File(Initializer.getResourcePath(), name1);
                if (file.exists()) {
                    String jsonValue = FileUtils.read(file.getAbsolutePath());
                    return jsonValue;
                }
                return "";
            }
        });
        // The file is read on the io scheduler and the result is delivered on the main thread, so
        // observers can touch views.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> loadOnlineJson(String fileName) {
        // The map passes each value through unchanged; only the io/main scheduler switch is added.
        Observable<String> observable = Initializer.loadNotExistResource(fileName)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return s;
                    }
                });

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns at once when the model is null; otherwise the result is applied asynchronously.
     */
    public void loadJson(final ExpressionModel expressionModel) {
        if (expressionModel == null) {
            return;
        }
        String fileName = expressionModel.getStatusName();
        String motionName = expressionModel.getMotionName();
        Observable<String> observable = loadJsonFile(fileName,motionName);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastObserver<String>() {
                    @Override
                    public void _onNext(String s) {
                        // An empty result covers both a missing local file and an empty one; both
                        // lead to the online path.
                        if (!TextUtils.isEmpty(s)) {
                            expressionModel.setJsonValue(s);
                            playAnimation(expressionModel);
                        } else {
                            // 本地没有json时从服务器加载
                            String key = expressionModel.getStatusName();
                            String motionName = expressionModel.getMotionName();
                            String newKey;
                            // Builds the key the same way as the local file name without ".json",
                            // so "happy" with "wave" asks for "happy_wave".
                            if(motionName != null && !motionName.equals("")) {
                                newKey = key + "_" + expressionModel.getMotionName();
                            }else{
                                newKey = key;
                            }
                            Observable<String> observable = loadOnlineJson(newKey);
                            observable.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastObserver<String>() {
                                        @Override
                                        public void _onNext(String s) {
                                            // The downloaded string is stored even when empty;
                                            // playAnimation then returns at its empty-JSON check.
                                            expressionModel.setJsonValue(s);
                                            Log.d("loadOnlineJson", "下载完成");
                                            // Its return value is ignored here, unlike in
                                            // onAnimationEnd.
                                            ClickHelper.getInstance().checkFastExpressionPlay();
                                            playAnimation(expressionModel);

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * splitTimes becomes the vibration pattern. Null or empty skips both the vibration and the end
     * listener.
     */
    public void setAnimation(final LottieAnimationView animationView, String statusName, String motionName,String defaultColor,String toColor,String splitTimes,boolean isLoopPlay,boolean isPlay) {
        ExpressionModel expressionModel = new ExpressionModel();
        expressionModel.setAnimationView(animationView);
        expressionModel.setStatusName(statusName);
        expressionModel.setMotionName(motionName);
        expressionModel.setDefaultColor(defaultColor);
        expressionModel.setToColorValue(toColor);
        expressionModel.setVibrationTime(splitTimes);
        expressionModel.setLoopPlay(isLoopPlay);
        expressionModel.setPlay(isPlay);
        loadJson(expressionModel);
    }

    /**
     * Replaces any earlier callback. The listener reads this field when an animation ends, so the
     * last one set gets playEnd.
     */
    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Called from onAnimationEnd once a vibrating expression ends and the fast-play check returns
     * true.
     */
    public interface AnimationCallback {
        void playEnd();
    }
}

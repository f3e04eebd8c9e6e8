/*
 * Loads Lottie animation JSON by status and motion name, recolors it by plain text replacement,
 * and plays it on a LottieAnimationView with an optional one-shot vibration. Lookup first reads
 * "<status>_<motion>.json", or "<status>.json" when there is no motion, from Initializer's
 * resource directory on an io thread. If that yields an empty string, it asks
 * Initializer.loadNotExistResource for the same base name and plays the result on the main thread.
 * Two parallel paths exist: one takes loose parameters and the other bundles them in an
 * ExpressionModel. Both share static state: a lazily fetched Vibrator, the currentJson* record of
 * the last requested animation, and one AnimationCallback run from the end listener.
 */
package net.gallevio.lw.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Service;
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

public class ExpressionUtil {
    /**
     * Placeholder strings searched for in the animation JSON text; testPlayAnimation replaces five
     * of these keys with an empty string.
     */
    public final static String DEFAULT_TOP_MAIN_TONE = "5555555";
    public final static String DEFAULT_TOP_SHADOW_TONE = "6666666";

    public final static String DEFAULT_FACE_MAIN_TONE = "1111111";
    public final static String DEFAULT_FACE_SHADOW_TONE = "2222222";

    public final static String DEFAULT_FINGER_MAIN_TONE = "3333333";
    public final static String DEFAULT_FINGER_SHADOW_TONE = "4444444";

    /**
     * Record of the last animation requested with isNotPlay false. loadJson fills the name and
     * color fields with trimmed values or "", and playAnimation fills currentJsonValue with the
     * JSON before recoloring.
     */
    public static String currentJsonStatusName;
    public static String currentJsonMotionName;
    public static String currentJsonDefaultColor;
    public static String currentJsonToColor;
    public static String currentJsonValue;

    /**
     * Shared Vibrator fetched lazily from the application context. It is fetched by a non-looping
     * call to the loose-parameter playAnimation, by testPlayAnimation, or by the model path when a
     * vibration pattern is given.
     */
    private static Vibrator vibrator;

    /**
     * Recolors jsonValue, loads it into the view and, unless isNotPlay, starts it; an empty
     * jsonValue leaves the view untouched. defaultColor is a comma-separated key list and
     * toColorValue a dash-separated value list, paired by index. Example: keys "a,b,c" with values
     * "x-y" replace every a with x and every b with y, while c stays because there is no third
     * value.
     */
    public static void playAnimation(LottieAnimationView animationView, String jsonValue, String defaultColor, String toColorValue, boolean loopPlay, String vibrationTime, boolean isNotPlay) {
        if(!loopPlay && vibrator == null) {
            vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }
        if (!TextUtils.isEmpty(jsonValue)) {
            if(!isNotPlay) {
                // Stored before recoloring, so currentJsonValue keeps the JSON with its original
                // placeholder keys.
                currentJsonValue = jsonValue;
            }
            //替换默认颜色
            String[] colorkeys = defaultColor.split(",");
            String[] colorVaules = toColorValue.split("-");
            if(colorkeys.length>0 && colorVaules.length>0) {
                for (int i = 0; i < colorkeys.length; i++) {
                    if (i < colorVaules.length) {
                        // String.replace swaps every occurrence, and pairs run in order, so text
                        // inserted by an earlier pair can be matched by a later key.
                        jsonValue = jsonValue.replace(colorkeys[i], colorVaules[i]);
                    }
                }
            }
            // Stops the running animation before the new composition is set on the same view.
            animationView.cancelAnimation();
            animationView.clearAnimation();
            // Images referenced by the JSON are resolved under the "images/" asset folder.
            animationView.setImageAssetsFolder("images/");
            animationView.setAnimationFromJson(jsonValue);

            if (loopPlay) {
                animationView.loop(true);
            } else {
                // Non-looping plays once; listeners are cleared first so repeated calls don't
                // stack start and end listeners on the same view.
                animationView.setRepeatCount(0);
                animationView.removeAllAnimatorListeners();
                animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (vibrator != null) {
                            vibrator.cancel();
                            if (!TextUtils.isEmpty(vibrationTime)) {
                                String[] vibrationsStr = vibrationTime.split(",");
                                long[] vibrations = new long[vibrationsStr.length];
                                for (int i = 0; i < vibrationsStr.length; i++) {
                                    vibrations[i] = Long.parseLong(vibrationsStr[i]);
                                }
                                vibrator.vibrate(vibrations, -1);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (callback != null) {
                            callback.playEnd();
                        }
                    }
                });
            }
            // With isNotPlay true the view is prepared and listeners attached, but nothing starts
            // until the caller plays it.
            if(!isNotPlay) {
                animationView.playAnimation();
            }
        }
    }

    /**
     * Loads the "Humph.json" asset, blanks five placeholder keys, loops it on the view, and
     * vibrates once with the pattern {200, 300}: wait 200 ms, then vibrate 300 ms.
     */
    public static void testPlayAnimation(LottieAnimationView animationView) {
        String jsonValue = AssetsUtil.getStates(BaseApplication.getInstance(), "Humph.json");
        //替换默认颜色
        jsonValue = jsonValue.replace(DEFAULT_FACE_MAIN_TONE, "");
        jsonValue = jsonValue.replace(DEFAULT_FACE_SHADOW_TONE, "");

        jsonValue = jsonValue.replace(DEFAULT_FINGER_MAIN_TONE, "");
        jsonValue = jsonValue.replace(DEFAULT_FINGER_SHADOW_TONE, "");

        jsonValue = jsonValue.replace(DEFAULT_TOP_MAIN_TONE, "");

        animationView.setImageAssetsFolder("images/");
        animationView.setAnimationFromJson(jsonValue);
        animationView.loop(true);
        animationView.playAnimation();
        if(vibrator == null) {
            vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
        }
        vibrator.cancel();
        long[] vibrations = {200, 300};
        vibrator.vibrate(vibrations,-1);
    }

    /**
     * Emits the JSON text for the name pair, read on an io thread and delivered on the main
     * thread, or "" when the file doesn't exist.
     */
    public static Observable<String> loadJson(String statusName, String motionName) {
        //json的文件名
        return Observable.just("")
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Example: ("happy", "wave") reads "happy_wave.json", while ("happy", "")
                        // or a null motion reads "happy.json".
                        String fileName = (motionName != null && !motionName.equals("") ? statusName+"_"+motionName : statusName)+".json";
                        File file = new File(Initializer.getResourcePath(), fileName);
                        if (file.exists()) {
                            return FileUtils.read(file.getAbsolutePath());
                        }
                        return "";
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Convenience overload that plays as soon as the JSON is loaded.
     */
    public static void loadJson(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue, boolean loopPlay, String vibrationTime) {
        loadJson(animationView, statusName, motionName, defaultColor, toColorValue, loopPlay, vibrationTime ,false);
    }

    /**
     * Resolves the JSON locally, falling back to the online loader, and passes it to playAnimation
     * with the same options. statusName, defaultColor and toColorValue are trimmed without a null
     * check, so callers must pass non-null values.
     */
    public static void loadJson(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue, boolean loopPlay, String vibrationTime, boolean isNotPlay) {
        // Only a playing request updates the current-animation record; a prepare-only call leaves
        // the record pointing at the last played animation.
        if(!isNotPlay) {
            currentJsonStatusName = TextUtils.isEmpty(statusName) ? "" : statusName.trim();
            currentJsonMotionName = TextUtils.isEmpty(motionName) ? "" : motionName.trim();
            currentJsonDefaultColor = TextUtils.isEmpty(defaultColor) ? "" : defaultColor.trim();
            currentJsonToColor = TextUtils.isEmpty(toColorValue) ? "" : toColorValue.trim();
        }
        loadJson(statusName.trim(), TextUtils.isEmpty(motionName) ? "" : motionName.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastObserver<String>() {
                    @Override
                    public void _onNext(String jsonValue) {
                        // An empty result means the local file is missing or empty, so the same
                        // base name is requested online. playAnimation ignores an empty online
                        // result as well.
                        if (!TextUtils.isEmpty(jsonValue)) {
                            playAnimation(animationView, jsonValue, defaultColor.trim(), toColorValue.trim(), loopPlay, vibrationTime, isNotPlay);
                        } else {
                            //在线下载
                            loadOnlineJson((motionName != null && !motionName.equals("") ? statusName+"_"+motionName : statusName))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastObserver<String>() {
                                        @Override
                                        public void _onNext(String jsonValue) {
                                            playAnimation(animationView, jsonValue, defaultColor.trim(), toColorValue.trim(), loopPlay, vibrationTime, isNotPlay);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Overload that plays once with no vibration pattern.
     */
    public static void loadJson(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue) {
        loadJson(animationView, statusName, motionName, defaultColor, toColorValue, false, "");
    }


    //加载在线json表情
    public static Observable<String> loadOnlineJson(String fileName) {
        return Initializer.loadNotExistResource(fileName)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String jsonValue) throws Exception {
                        return jsonValue;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Model-based counterpart of playAnimation with the same index-paired recoloring. Here the
     * start and end listener is attached whether or not the model loops, and playback starts only
     * when isPlay is set. getDefaultColor and getToColorValue are split directly, so both must be
     * non-null.
     */
    public static void playAnimation(ExpressionModel expressionModel) {
        if (expressionModel != null && !TextUtils.isEmpty(expressionModel.getJsonValue())) {
            String jsonValue = expressionModel.getJsonValue();
            //替换默认颜色
            String[] colorkeys = expressionModel.getDefaultColor().split(",");
            String[] colorVaules = expressionModel.getToColorValue().split("-");
            if(colorkeys.length>0 && colorVaules.length>0) {
                for (int i = 0; i < colorkeys.length; i++) {
                    if (i < colorVaules.length) {
                        jsonValue = jsonValue.replace(colorkeys[i], colorVaules[i]);
                    }
                }
            }

            expressionModel.getAnimationView().cancelAnimation();
            expressionModel.getAnimationView().clearAnimation();
            expressionModel.getAnimationView().setImageAssetsFolder("images/");
            expressionModel.getAnimationView().setAnimationFromJson(jsonValue);
            if (expressionModel.isLoopPlay()) {
                expressionModel.getAnimationView().loop(true);
            } else {
                expressionModel.getAnimationView().setRepeatCount(0);
            }
            // The Vibrator is fetched only when the model carries a vibration pattern; otherwise
            // the start listener has nothing to vibrate with until some other call fetches it.
            if (!TextUtils.isEmpty(expressionModel.getVibrationTime()) && vibrator == null) {
                vibrator = (Vibrator) BaseApplication.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
            }
            // Clearing first keeps a single listener on the view across repeated calls.
            expressionModel.getAnimationView().removeAllAnimatorListeners();
            expressionModel.getAnimationView().addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Log.d("playEnd", "onAnimationStart");
                    if (vibrator != null) {
                        vibrator.cancel();
                        if (!TextUtils.isEmpty(expressionModel.getVibrationTime())) {
                            String[] vibrationsStr = expressionModel.getVibrationTime().split(",");
                            long[] vibrations = new long[vibrationsStr.length];
                            for (int i = 0; i < vibrationsStr.length; i++) {
                                vibrations[i] = Long.parseLong(vibrationsStr[i]);
                            }
                            vibrator.vibrate(vibrations, -1);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Log.d("playEnd", "onAnimationEnd");
                    // playEnd runs only when ClickHelper's checkFastExpressionPlay returns true.
                    // Listeners are then removed, so this view's callback fires at most once per
                    // prepared animation; on false they stay attached and the callback is skipped.
                    if(ClickHelper.getInstance().checkFastExpressionPlay()) {
                        Log.d("playEnd", "---onAnimationEnd");
                        expressionModel.getAnimationView().removeAllAnimatorListeners();
                        if (callback != null) {
                            callback.playEnd();
                        }
                    }
                }
            });
            // When isPlay is false the view is loaded and listened to but left idle.
            if(expressionModel.isPlay()) {
                expressionModel.getAnimationView().playAnimation();
            }
        }
    }

    /**
     * Local file first, then the online loader with the same "<status>_<motion>" or "<status>"
     * name. The found JSON is stored on the model before playAnimation reads it, and a null model
     * is ignored.
     */
    public static void loadJson(ExpressionModel expressionModel) {
        if(expressionModel == null) {
            return;
        }
        loadJson(expressionModel.getStatusName(), expressionModel.getMotionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastObserver<String>() {
                    @Override
                    public void _onNext(String jsonValue) {
                        if (!TextUtils.isEmpty(jsonValue)) {
                            expressionModel.setJsonValue(jsonValue);
                            playAnimation(expressionModel);
                        } else {
                            //在线下载
                            loadOnlineJson((expressionModel.getMotionName() != null && !expressionModel.getMotionName().equals("") ? expressionModel.getStatusName()+"_"+expressionModel.getMotionName() : expressionModel.getStatusName()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastObserver<String>() {
                                        @Override
                                        public void _onNext(String jsonValue) {
                                            expressionModel.setJsonValue(jsonValue);
                                            Log.d("loadOnlineJson", "");
                                            // Called before playing with its result ignored,
                                            // unlike in the end listener, where the result gates
                                            // the callback.
                                            ClickHelper.getInstance().checkFastExpressionPlay();
                                            playAnimation(expressionModel);
                                        }
                                    });
                        }
                    }
                });
    }


    /**
     * Builds a looping, auto-playing request without vibration.
     */
    public static void setAnimation(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue) {
        setAnimation(animationView, statusName, motionName, defaultColor, toColorValue, "", true, true);
    }

    /**
     * Packs the arguments into a fresh ExpressionModel and starts the model loading path; the
     * model is not stored in currentExpressionModel.
     */
    public static void setAnimation(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue, String vibrationTime, boolean loopPlay, boolean isPlay) {
        ExpressionModel expressionModel = new ExpressionModel();
        expressionModel.setAnimationView(animationView);
        expressionModel.setStatusName(statusName);
        expressionModel.setMotionName(motionName);
        expressionModel.setDefaultColor(defaultColor);
        expressionModel.setToColorValue(toColorValue);
        expressionModel.setVibrationTime(vibrationTime);
        expressionModel.setLoopPlay(loopPlay);
        expressionModel.setPlay(isPlay);
        loadJson(expressionModel);
    }

    /**
     * Holds the model set by setCurrentExpressionModel; nothing in this class loads or plays it.
     */
    private static ExpressionModel currentExpressionModel;
    public static ExpressionModel getCurrentExpressionModel() {
        return currentExpressionModel;
    }
    /**
     * Builds the model the same way as setAnimation but only stores it; passing
     * getCurrentExpressionModel() to loadJson would load and play it.
     */
    public static void setCurrentExpressionModel(LottieAnimationView animationView, String statusName, String motionName, String defaultColor, String toColorValue, String vibrationTime, boolean loopPlay, boolean isPlay) {
        ExpressionModel expressionModel = new ExpressionModel();
        expressionModel.setAnimationView(animationView);
        expressionModel.setStatusName(statusName);
        expressionModel.setMotionName(motionName);
        expressionModel.setDefaultColor(defaultColor);
        expressionModel.setToColorValue(toColorValue);
        expressionModel.setVibrationTime(vibrationTime);
        expressionModel.setLoopPlay(loopPlay);
        expressionModel.setPlay(isPlay);
        currentExpressionModel = expressionModel;
    }

    /**
     * One static listener shared by both paths: setting a new one replaces the previous, and null
     * turns notifications off.
     */
    private static AnimationCallback callback;
    public interface AnimationCallback {
        void playEnd();
    }
    public static void setCallback(AnimationCallback cb) {
        callback = cb;
    }
}

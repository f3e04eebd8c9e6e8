/*
 * Plain mutable holder: each field has one getter and one setter with no checks, so values come
 * back exactly as stored and unset ones stay null, false or 0.
 */
package net.gallevio.lw.utils.bean;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One expression as it plays: the view, the status and motion animations, their colours, vibration and JSON.
 */
public class ExpressionModel {
    /**
     * A live view reference, so the model keeps the view and its Context alive for as long as the
     * model is held.
     */
    private LottieAnimationView animationView;
    private String statusName;
    private String motionName;
    /**
     * Colours are kept as text, not parsed ints, both here and in toColorValue.
     */
    private String defaultColor;
    private String toColorValue;
    /**
     * Also text rather than a number; nothing here converts it.
     */
    private String vibrationTime;
    private String jsonValue;
    private boolean loopPlay;
    private boolean play;
    /**
     * Ids default to 0, which can't be told apart from an id of 0 that was set.
     */
    private int colorId;
    private int statusId;

    public LottieAnimationView getAnimationView() {
        return animationView;
    }

    /**
     * Only swaps the reference; the view isn't started, stopped or given the JSON here.
     */
    public void setAnimationView(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMotionName() {
        return motionName;
    }

    public void setMotionName(String motionName) {
        this.motionName = motionName;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public String getToColorValue() {
        return toColorValue;
    }

    public void setToColorValue(String toColorValue) {
        this.toColorValue = toColorValue;
    }

    public String getVibrationTime() {
        return vibrationTime;
    }

    public void setVibrationTime(String vibrationTime) {
        this.vibrationTime = vibrationTime;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    public void setJsonValue(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public boolean isLoopPlay() {
        return loopPlay;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}

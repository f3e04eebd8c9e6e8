package net.gallevio.lw.utils;

import android.os.SystemClock;

/**
 * Throttles for taps and for the end of expression animations.
 */
public class ClickHelper {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static final long MIN_PLAY_INTERVAL = 500;
    private static final ClickHelper instance = new ClickHelper();
    private long lastClickTime;
    private long lastPlayTime;

    public static ClickHelper getInstance() {
        return instance;
    }

    /**
     * True when the tap may act: the last accepted one was at least 500 ms ago.
     */
    public synchronized boolean checkFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Marks a moment of expression playing (a call as a plain statement marks its start) and tells whether the
     * previous mark is at least 500 ms old, so an animation end reported twice in a row counts once.
     */
    public synchronized boolean checkFastExpressionPlay() {
        long now = SystemClock.elapsedRealtime();
        boolean allowed = now - lastPlayTime >= MIN_PLAY_INTERVAL;
        lastPlayTime = now;
        return allowed;
    }
}

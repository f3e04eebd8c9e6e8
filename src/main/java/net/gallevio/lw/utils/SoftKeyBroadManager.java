package net.gallevio.lw.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Watches the soft keyboard of a screen: while enabled, it tells its listeners when the keyboard opens or closes
 * and keeps the input panel (if any) shown just above it. The keyboard counts as open when it covers more than a
 * quarter of the root view.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final Activity activity;
    private final View rootView;
    private final View inputPanel;
    private final Set<SoftKeyboardStateListener> listeners = new LinkedHashSet<>();
    private boolean enabled;
    private boolean opened;

    public SoftKeyBroadManager(Activity activity, View rootView, View inputPanel) {
        this.activity = activity;
        this.rootView = rootView;
        this.inputPanel = inputPanel;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Switches the watching on or off; switching off closes the keyboard and hides the panel.
     */
    public void enableSoftKeyboard(boolean enable) {
        enabled = enable;
        if (!enable) {
            View focus = activity.getCurrentFocus();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow((focus != null ? focus : rootView).getWindowToken(), 0);
            opened = false;
            placePanel(0);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!enabled) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = rootView.getRootView().getHeight() - visible.bottom;
        boolean open = keyboardHeight > rootView.getRootView().getHeight() / 4;
        if (open && !opened) {
            opened = true;
            placePanel(visible.bottom);
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (!open && opened) {
            opened = false;
            placePanel(0);
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Shows the panel with its bottom at visibleBottom (screen y), or hides it for 0.
     */
    private void placePanel(int visibleBottom) {
        if (inputPanel == null) {
            return;
        }
        if (visibleBottom == 0) {
            inputPanel.setTranslationY(0);
            inputPanel.setVisibility(View.GONE);
            return;
        }
        inputPanel.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        inputPanel.getLocationOnScreen(location);
        float bottom = location[1] - inputPanel.getTranslationY() + inputPanel.getHeight();
        inputPanel.setTranslationY(Math.min(0, visibleBottom - bottom));
    }
}

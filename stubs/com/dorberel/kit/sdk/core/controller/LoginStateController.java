package com.dorberel.kit.sdk.core.controller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A stand-in for the Snapchat login SDK's LoginStateController: tells listeners of logins and logouts. */
public class LoginStateController {

    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        /**
         * No method here fires onLoginFailed, while the Snapchat login SDK's controller reports
         * failed logins to listeners.
         */
        void onLoginFailed();

        void onLogout();
    }

    private final List<OnLoginStateChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        listeners.remove(listener);
    }

    public void onLoginSucceeded() {
        for (OnLoginStateChangedListener listener : listeners) {
            listener.onLoginSucceeded();
        }
    }

    public void onLogout() {
        for (OnLoginStateChangedListener listener : listeners) {
            listener.onLogout();
        }
    }
}

/*
 * Adds or clears WindowManager.LayoutParams.FLAG_SECURE so windows are kept out of screenshots and
 * screen recordings. setVideoBan changes an activity window directly, and videoBan_Application
 * does so for each activity created after it is registered. videoBan_PopWindows swaps a
 * PopupWindow's private window manager for a dynamic proxy whose invoke edits the layout params of
 * addView before forwarding every call to the real manager. If the field cannot be read, an attach
 * listener applies the flag to the popup's root view instead.
 */
package com.draletro.versioncontrol.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class VideoBan {
    /**
     * Written only by setVideoBan and read through isOpen(); the popup path keeps its own flag per
     * proxy.
     */
    private static boolean isOpen = false;

    public static void setVideoBan(Activity activity, boolean isOpen) {
        VideoBan.isOpen = isOpen;
        if (isOpen)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);// 禁止录屏
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);// 关闭防录屏
    }

    public static boolean isOpen() {
        return isOpen;
    }

    /**
     * Only onActivityCreated acts, so activities created before registration are unchanged, and
     * each creation also sets the static isOpen to true.
     */
    public static void videoBan_Application(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setVideoBan(activity, true);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Each call makes a new proxy, which holds its own real window manager and flag for this one
     * popup.
     */
    public static void videoBan_PopWindows(PopupWindow popupWindow, boolean isOpen) {
        PopNoRecordProxy popNoRecordProxy = new PopNoRecordProxy();
        popNoRecordProxy.noScreenRecord(popupWindow, isOpen);
    }

    public static class PopNoRecordProxy implements InvocationHandler {
        private boolean isOpenT = false;
        /**
         * The real manager taken from the popup; every call on the proxy is forwarded to it in
         * invoke.
         */
        private Object mWindowManager;

        public void noScreenRecord(PopupWindow popupWindow, boolean isOpen) {
            isOpenT = isOpen;
            if (popupWindow == null) {
                return;
            }

            // If the private field is missing or blocked, the exception is printed and the flag is
            // set on the popup window once its content is attached.
            try {
                //获取popupWindow对象的mWindowManager对象
                Field mWindowManagerField = PopupWindow.class.getDeclaredField("mWindowManager");
                //开启mWindowManager对象的权限
                mWindowManagerField.setAccessible(true);
                //获取mWindowManager对象
                mWindowManager = mWindowManagerField.get(popupWindow);
                // With no manager to wrap, the popup is left as it is and no attach fallback is
                // used.
                if (mWindowManager == null) {
                    return;
                }
                //创建一个代理对象
                Object proxyInstance = Proxy.newProxyInstance(Handler.class.getClassLoader(), new Class[]{WindowManager.class}, this);
                //设置popupWindow的mWindowManager为此代理对象
                mWindowManagerField.set(popupWindow, proxyInstance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                // The fallback needs the content view to be set already; otherwise the popup stays
                // unchanged.
                applyOnAttach(popupWindow);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                applyOnAttach(popupWindow);
            }
        }

        private void applyOnAttach(PopupWindow popupWindow) {
            View content = popupWindow.getContentView();
            if (content == null) {
                return;
            }
            content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removed on the first attach, so the flag is applied once and later
                    // re-attachments are not changed.
                    v.removeOnAttachStateChangeListener(this);
                    View root = v.getRootView();
                    // The root view of an added window carries the window's own layout params,
                    // which are edited in place and pushed back with updateViewLayout.
                    if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) root.getLayoutParams();
                        if (isOpenT)
                            setNoScreenRecord(layoutParams);
                        else
                            setAllowScreenRecord(layoutParams);
                        ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, layoutParams);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                if (method != null && method.getName() != null) {
                    // Only the two-argument addView, which creates the window, is edited;
                    // updateViewLayout and all other calls pass through with their params
                    // unchanged.
                    if (method.getName().equals("addView") && args != null && args.length == 2) {
                        // A params object of another type throws here; the outer catch prints it
                        // and the call is still forwarded unchanged.
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) args[1];
                        //在addView时给窗口参数添加或清除防录屏标识
                        if (isOpenT)
                            setNoScreenRecord(layoutParams);
                        else
                            setAllowScreenRecord(layoutParams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exceptions from the real manager arrive wrapped in InvocationTargetException. The
            // original cause is rethrown so callers see the real exception type.
            try {
                // Runs even when the flag edit failed, so the window is always added or updated by
                // the real manager.
                return method.invoke(mWindowManager, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        /**
         * 禁止屏幕录制
         * 设置防截屏就是设置 WindowManager.LayoutParams.FLAG_SECURE
         */
        private void setNoScreenRecord(WindowManager.LayoutParams layoutParams) {
            // Sets both flag and mask to FLAG_SECURE, turning the bit on and leaving every other
            // flag as it was.
            setFlags(layoutParams, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        /**
         * 允许屏幕录制 WindowManager.LayoutParams.FLAG_SECURE
         * 所以清楚了就是允许录制了
         */
        private void setAllowScreenRecord(WindowManager.LayoutParams layoutParams) {
            // Flag value 0 under the FLAG_SECURE mask clears only that bit.
            setFlags(layoutParams, 0, WindowManager.LayoutParams.FLAG_SECURE);
        }

        /**
         * 对layoutParams设置 flags
         */
        private void setFlags(WindowManager.LayoutParams layoutParams, int flags, int mask) {
            // Null params are skipped without error.
            if (layoutParams == null) {
                return;
            }
            // Bits under the mask are replaced and others kept: with FLAG_SECURE as 0x2000 and
            // existing flags 0x0008, setting gives 0x2008 and clearing 0x2008 gives 0x0008 again.
            try {
                //设置layoutParams的flags
                layoutParams.flags = (layoutParams.flags & (~mask)) |
                        (flags & mask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

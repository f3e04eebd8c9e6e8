package net.gallevio.lw.component.tools;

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

    private static boolean isOpen=false;

    public static void setVideoBan(Activity activity,boolean isOpenT){
        isOpen=isOpenT;
        if(isOpenT){
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);//关闭防截屏
        }
    }

    public static boolean isOpen() {
        return isOpen;
    }

    public static void videoBan_Application(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setVideoBan(activity,true);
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

    public static void videoBan_PopWindows(PopupWindow popupWindow,boolean isOpen){
        new PopNoRecordProxy().noScreenRecord(popupWindow,isOpen);
    }

    public static class PopNoRecordProxy implements InvocationHandler {

        private Object mWindowManager;
        private boolean isOpenT = false;

        public PopNoRecordProxy(){}

        public void noScreenRecord(PopupWindow popupWindow,boolean isOpen) {
            if (isOpen) {
                this.isOpenT = true;
            } else {
                this.isOpenT = false;
            }
            if (popupWindow == null) {
                return;
            }

            try {
                Field mWindowManagerField = PopupWindow.class.getDeclaredField("mWindowManager");
                mWindowManagerField.setAccessible(true);

                mWindowManager = mWindowManagerField.get(popupWindow);
                if (mWindowManager == null) {
                    return;
                }
                Object mWindowManagerProxy = Proxy.newProxyInstance(Handler.class.getClassLoader(),
                        new Class[]{WindowManager.class}, this);
                mWindowManagerField.set(popupWindow, mWindowManagerProxy);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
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
                    v.removeOnAttachStateChangeListener(this);
                    View root = v.getRootView();
                    if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
                        if (isOpenT) {
                            setNoScreenRecord(p);
                        } else {
                            setAllowScreenRecord(p);
                        }
                        ((WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, p);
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
                if (method != null && method.getName() != null && method.getName().equals("addView")) {
                    if (args != null && args.length == 2) {
                        WindowManager.LayoutParams p = (WindowManager.LayoutParams) args[1];
                        if (isOpenT) {
                            setNoScreenRecord(p);
                        } else {
                            setAllowScreenRecord(p);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                return method.invoke(mWindowManager, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        /**
         * 禁止录屏
         */
        private void setNoScreenRecord(WindowManager.LayoutParams p) {
            setFlags(p, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        /**
         * 恢复录屏
         */
        private void setAllowScreenRecord(WindowManager.LayoutParams p) {
            setFlags(p, 0, WindowManager.LayoutParams.FLAG_SECURE);
        }

        private void setFlags(WindowManager.LayoutParams p, int flags, int mask) {
            if (p == null) {
                return;
            }
            try {
                p.flags = (flags & mask) | (p.flags & ~mask);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}

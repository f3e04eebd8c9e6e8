/*
 * Shows a subclass-supplied view in a PopupWindow over a ComponentActivity, optionally dimming the
 * activity's window while the popup is up. The constructor inflates getLayout() into the content
 * view. Every show overload funnels into show(w, h, x, y, view), which builds a new focusable
 * PopupWindow whose dismiss listener undoes the dimming and clears isShow. The activity and the
 * latest window are held only through weak references, and hide() dismisses that latest window.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.Pop;

public abstract class AbstractPopView {
    /**
     * Set by a show call and cleared by the dismiss listener or hide(); while it is true, further
     * show calls open no second window.
     */
    public boolean isShow = false;
    protected WeakReference<PopupWindow> popupWindowWeakReference;
    protected WeakReference<ComponentActivity> activityReference;
    View view;
    Pop.Status status;
    public boolean isAnimation = true;
    /**
     * Window alpha used when isBG is set; 0.7 leaves the activity at 70% opacity behind the popup.
     */
    float grayValue = 0.7f;
    boolean isBG = false;
    int animationStyle = R.style.pop_animation_2;

    /**
     * Called from the base constructor before the subclass's field initializers run, so an
     * override must not read the subclass's own fields.
     */
    protected int getLayout(){
        return 0;
    }

    public AbstractPopView(Activity activity) {
       this(activity,false);
    }

    public AbstractPopView(Activity activity, boolean isBG) {
        // Throws ClassCastException unless the activity is a ComponentActivity.
        activityReference = new WeakReference<>((ComponentActivity) activity);
        this.isBG = isBG;
        initBG();
        initView(getContentView());
    }

    public AbstractPopView(Fragment context) {
        this(context.getActivity());
    }

    public AbstractPopView(Fragment context,boolean isBG) {
        this(context.getActivity(),isBG);
    }

    protected View getContentView() {
        return LayoutInflater.from(activityReference.get()).inflate(getLayout(), null, false);
    }

    protected void initView(View _view) {
        if (_view != null)
            view = _view;
    }

    public void show(View align) {
        hideKeyBoard();
        showView(align);
    }

    public void show() {
        hideKeyBoard();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so this fills both dimensions at offset 0,0.
        show(-1, -1, 0, 0, view);
    }

    //next to
    public void showView(View align) {
        // Puts the popup's top at the anchor's bottom edge, using the anchor's position in its
        // parent; for example, an anchor at y=100 with height 40 gives y=140.
        show((int) (align.getX()), (int) (align.getY() + align.getHeight()));
    }

    //align
    public void showAlign(View align) {
        show((int)(align.getX()),(int)(align.getY()+align.getHeight()));
    }

    //XY start
    public void show(int x, int y) {
        show(-1, ViewGroup.LayoutParams.WRAP_CONTENT, x, y, view);
    }

    //new view to
    public void show(int x,int y,View convertView){
        show(-1,ViewGroup.LayoutParams.WRAP_CONTENT,x,y,convertView);
    }

    public void show(int w,int h,int x,int y,View convertView) {
        // Status is notified before the isShow guard, so it also hears show calls that open
        // nothing.
        if (status != null) status.show();
        if (isShow) return;
        isShow = true;
        PopupWindow popupWindow = new PopupWindow(convertView, w, h, true);
        if (isAnimation)
            popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(isBG)setBackgroundAlpha(activityReference.get(), 1f);
                isShow = false;
                if (status != null) status.hide();
            }
        });
        popupWindow.showAtLocation(convertView, Gravity.TOP, x, y);
        popupWindow.showAsDropDown(convertView);
        // The activity is dimmed only after the window is shown; the dismiss listener sets alpha
        // back to 1.
        if(isBG)setBackgroundAlpha(activityReference.get(), grayValue);
        popupWindowWeakReference = new WeakReference<>(popupWindow);
    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view has a window
     * token.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activityReference.get().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()
                && activityReference.get().getCurrentFocus() != null) {
            if (activityReference.get().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activityReference.get().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hide() {
        // Needs an earlier show, because the weak reference is set only there; dismissing also
        // runs the dismiss listener.
        popupWindowWeakReference.get().dismiss();
        isShow = false;
    }

    /**
     * Lowers the alpha of the activity's own window, which fades the whole screen behind the
     * popup.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        window.setBackgroundDrawable(new ColorDrawable());
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    public void initBG(){
        if (isBG)setBackgroundAlpha(activityReference.get(), 1f);
    }


    public void setAnimationOnOff(boolean animationOnOff) {
        isAnimation = animationOnOff;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setGrayValue(float grayValue) {
        this.grayValue = grayValue;
    }

}

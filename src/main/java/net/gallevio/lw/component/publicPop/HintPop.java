/*
 * Shows a modal hint built from the pop_hint layout inside a Pop, with a title, a message, an OK
 * button and an optional cancel button. The constructor inflates the layout once and wires default
 * listeners that only hide the pop. Each show variant then rewrites the texts, the title
 * visibility, the cancel visibility and the OK listener before calling pop.show(). Views and
 * listeners persist between calls, so anything a variant does not reset (cancel text, cancel
 * listener, and in some variants cancel visibility) keeps what an earlier call left. The getters
 * expose the views so callers can restyle them.
 */
package net.gallevio.lw.component.publicPop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.Pop;

/**
 * Description: pop ，普通提示
 */
public class HintPop {
    AppCompatActivity activity;
    Pop.Status status;
    Pop pop;
    TextView titleTV;
    TextView contextTV;
    TextView ok;
    /**
     * Reachable both directly and through getCancelView; a caller that sets its own listener here
     * replaces the hide-only listener installed by init.
     */
    public TextView cancel;
    /**
     * When true, a tap on the ph_bg background hides the pop. In the five-argument show with
     * isShowCancel, the OK button also hides the pop after the caller's listener. Defaults to
     * true.
     */
    boolean isTouchable = true;
    ImageView titleIconIv;
    /**
     * Keeps background-tap dismissal on; status may be null, in which case init substitutes one
     * that does nothing.
     */
    public HintPop(AppCompatActivity activity, Pop.Status status) {
        this.activity = activity;
        this.status = status;
        init();
    }

    /**
     * Same as the two-argument constructor, but lets the caller turn off hiding on background taps
     * and the auto-hide of OK in the isShowCancel variant.
     */
    public HintPop(AppCompatActivity activity, Pop.Status status,boolean isTouchable){
        this.activity = activity;
        this.status = status;
        this.isTouchable = isTouchable;
        init();
    }

    private void init(){
        final View itemView = LayoutInflater.from(activity).inflate(R.layout.pop_hint, null);
        Pop.Status popStatus = status;
        // Pop always receives a Status object: a null status becomes one whose show and hide do
        // nothing.
        if (popStatus == null){
            popStatus = new Pop.Status() {
                @Override
                public void show() {

                }

                @Override
                public void hide() {

                }
            };
        }
        pop = new Pop(activity, itemView, false, popStatus);
        pop.setAnimationOnOff(false);
        titleTV = itemView.findViewById(R.id.ph_title);
        contextTV = itemView.findViewById(R.id.ph_context);
        ok = itemView.findViewById(R.id.ph_ok);
        cancel = itemView.findViewById(R.id.ph_cancel);
        titleIconIv = itemView.findViewById(R.id.title_icon_iv);
        // The title icon starts hidden; callers reach it through getTitleIconIv to fill and show
        // it.
        titleIconIv.setVisibility(View.GONE);
        // Default cancel behaviour is only to hide. The six-argument show and both show3 variants
        // replace this listener when given a cancel callback, and that replacement stays in place
        // for later calls.
        itemView.findViewById(R.id.ph_cancel).setOnClickListener((v) -> {
            hide();
        });
        itemView.findViewById(R.id.ph_bg).setOnClickListener((v)->{
            if (isTouchable){
                hide();
            }
        });
        // Default OK listener; every show variant replaces it before showing.
        ok.setOnClickListener((v) -> {
            hide();
        });
    }

    public ImageView getTitleIconIv() {
        return titleIconIv;
    }
    public TextView getTitleView(){
        return titleTV;
    }
    public TextView getContextView(){
        return contextTV;
    }
    public TextView getOkView(){
        return ok;
    }

    public TextView getCancelView() {
        return cancel;
    }
    /**
     * Last title and message passed to a show variant, written on every call.
     */
    String title;
    String contextT;

    /**
     * Delegates with no listener, so the cancel button is hidden and OK only hides the pop.
     */
    public void show(String title, String contextT, String okS) {
        show(title, contextT, okS, null);
    }

    /**
     * A non-null listener turns this into a two-button prompt: cancel becomes visible, and OK runs
     * the listener and then hides. Without a listener, cancel is hidden and OK just hides. For
     * example, show("Tip", "Saved", "OK", null) gives a single OK button.
     */
    public void show(String title, String contextT, String okS, View.OnClickListener onClickListener) {
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        // A null title hides the title view. Any other title makes it visible again.
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if (onClickListener != null) {
            cancel.setVisibility(View.VISIBLE);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs before hide, while the pop is still showing.
                    onClickListener.onClick(v);
                    HintPop.this.hide();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            ok.setOnClickListener(view->hide());
        }
        pop.show();
    }

    /**
     * Cancel visibility comes from isShowCancel rather than from the listener. With a listener, OK
     * closes the pop afterwards only when the instance was built with isTouchable true; otherwise
     * the caller must call hide.
     */
    public void show(String title, String contextT, String okS, View.OnClickListener onClickListener, boolean isShowCancel) {
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if (isShowCancel){
            cancel.setVisibility(View.VISIBLE);
        }else {
            cancel.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    if (isTouchable) {
                        HintPop.this.hide();
                    }
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
        pop.show();
    }

    /**
     * Cancel is shown with cancelS as its text only when cancelS is non-empty. For null or "", its
     * visibility and text stay as an earlier call set them. Its click listener is not touched
     * here.
     */
    public void show(String title, String contextT, String cancelS, String okS, View.OnClickListener onClickListener){
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if (!TextUtils.isEmpty(cancelS)){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelS);
        }
        if (onClickListener != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    HintPop.this.hide();
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
            // Exceptions from pop.show() are printed and swallowed, so the method returns normally
            // even when showing threw.
            try {
                pop.show();
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * Cancel is shown with cancelS only when onClickCancel is given; its listener then runs the
     * callback and hides. Otherwise cancel is hidden. OK follows the same rule as in the
     * four-argument show.
     */
    public void show(String title, String contextT, String cancelS, String okS, View.OnClickListener onClickListener, View.OnClickListener onClickCancel){
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if(onClickCancel != null){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelS);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCancel.onClick(v);
                    HintPop.this.hide();
                }
            });
        }else {
            cancel.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    HintPop.this.hide();
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
        try {
            pop.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Performs exactly the same steps as the six-argument show.
     */
    public void show3(String title, String contextT, String cancelS, String okS, View.OnClickListener onClickListener, View.OnClickListener onClickCancel){
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if(onClickCancel != null){
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(cancelS);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCancel.onClick(v);
                    HintPop.this.hide();
                }
            });
        }else {
            cancel.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    HintPop.this.hide();
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
        try {
            pop.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like the six-argument show3, but leaves the cancel text unchanged, so the button keeps the
     * layout's text or whatever an earlier call set.
     */
    public void show3(String title, String contextT, String okS, View.OnClickListener onClickListener, View.OnClickListener onClickCancel){
        this.title = title;
        this.contextT = contextT;
        titleTV.setText(title);
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        contextTV.setText(contextT);
        ok.setText(okS);
        if(onClickCancel != null){
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCancel.onClick(v);
                    HintPop.this.hide();
                }
            });
        }else {
            cancel.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                    HintPop.this.hide();
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
        try {
            pop.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like the five-argument show with isShowCancel, but the OK wrapper never hides the pop,
     * whatever isTouchable is. Cancel still hides through its current listener.
     */
    public void show2(String title,String contextT, String okS, View.OnClickListener onClickListener, boolean isShowCancel) {
        this.title = title;
        this.contextT = contextT;
        if (title == null){
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
        }
        titleTV.setText(title);
        contextTV.setText(contextT);
        ok.setText(okS);
        if (isShowCancel){
            cancel.setVisibility(View.VISIBLE);
        }else {
            cancel.setVisibility(View.GONE);
        }
        if (onClickListener != null) {
            // the pop stays open; the caller decides when to hide it
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        } else {
            ok.setOnClickListener(view->hide());
        }
        pop.show();
    }
    /**
     * The buttons and the background all route here; it only forwards to the wrapped Pop.
     */
    public void hide(){
        pop.hide();
    }
}

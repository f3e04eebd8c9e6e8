/*
 * Shows a loading dialog with a message and a frame animation. Constructor arguments are only
 * stored; onCreate reads them to set the text and the cancel rules, and to start the animation.
 * Later message changes go through setMessage, which queues a Handler message.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import net.gallevio.lw.R;

public class LoadProgressDialog extends Dialog {
    private TextView textView;
    private String message;
    private boolean canCancel;
    private ImageView animIv;

    public LoadProgressDialog(Context context,String message) {
        this(context,message,false);
    }
    /**
     * With canCancel false (the two-argument default), both back-key and outside-touch cancelling
     * are blocked.
     */
    public LoadProgressDialog(Context context,String message,boolean canCancel){
        super(context, R.style.LoadProgressDialog);
        this.message = message;
        this.canCancel = canCancel;
    }

    /**
     * Stores the text and posts what 0; the handler copies it into textView, which exists only
     * after onCreate.
     */
    public void setMessage(String message) {
        this.message = message;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loadprogress);
        textView = findViewById(R.id.tv_message);
        animIv=findViewById(R.id.load_anim_iv);
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
        textView.setText(message);
        starGuideAnim();
    }
    private void starGuideAnim(){
        // The cast needs load_anim_iv's background to be an AnimationDrawable or null; start is
        // skipped if the animation is already running.
        AnimationDrawable background=(AnimationDrawable) animIv.getBackground();
        if (background!=null&&!background.isRunning()){
            background.start();
        }
    }
    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * constructs the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                textView.setText(message);
            }
        }
    };
}

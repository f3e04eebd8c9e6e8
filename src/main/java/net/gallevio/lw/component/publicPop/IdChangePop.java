/*
 * Wraps a Pop around the pop_change_id layout, whose tv_content shows the text given at
 * construction. The text is set only once, so a new message needs a new instance. The constructor
 * runs initData and then init, which builds the Pop with a do-nothing Status and animation off.
 * The public methods only forward to that Pop.
 */
package net.gallevio.lw.component.publicPop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.tools.Pop;

public class IdChangePop {
    BaseActivity activity;
    Pop pop;
    String text;

    public IdChangePop(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
        initData();
        init();
    }

    private void init() {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.pop_change_id, null);
        TextView textView = itemView.findViewById(R.id.tv_content);
        textView.setText(text);
        pop = new Pop(activity, itemView, false, new Pop.Status() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {

            }
        });
        initList();
        pop.setAnimationOnOff(false);
    }

    /**
     * Forwards the anchor view to pop.showView; nothing is hidden here.
     */
    public void showAndHide(View v) {
        pop.showView(v);
    }

    public void showAndHide(int gravity, int time) {
        pop.showAndHide(gravity, time);

    }

    public void hide() {
        pop.hide();
    }

    public void setFocusable(boolean focusable) {
        pop.setFocusable(focusable);
    }

    private void initData() {

    }

    private void initList() {
    }
}

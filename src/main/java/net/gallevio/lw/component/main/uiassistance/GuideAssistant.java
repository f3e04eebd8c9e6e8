/*
 * Shows a one-time guide on a history picture's together button and tells a listener when it ends.
 * onUpdate stores a WidgetItem as the item to match. A later View update looks up that view's
 * PictureHolder in the RecyclerView under maxHistoryView, and the guide is shown only if the
 * holder's item is that same object. Dismissal and failure both save the guide_together_launcher
 * flag and pass true to the listener.
 */
package net.gallevio.lw.component.main.uiassistance;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.main.holders.PictureHolder;
import net.gallevio.lw.component.photoTogether.guide.GuideControl;
import net.gallevio.lw.constants.IResourceListener;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.databinding.FragmentHisrotyLayout2Binding;

public class GuideAssistant extends AbstractAssistant<FragmentHisrotyLayout2Binding> {

    WidgetItem  showingItem;
    /**
     * Held weakly so this assistant does not keep the activity alive; the callbacks read it
     * through get().
     */
    WeakReference<WidgetMainActivity> activity;
    IResourceListener<Boolean> listener;
    GuideControl mGuideControl;

    public GuideAssistant(WidgetMainActivity activity, FragmentHisrotyLayout2Binding binding, IResourceListener<Boolean> listener) {
        salvee = binding;
        this.activity = new WeakReference<>(activity);
        mGuideControl  = new GuideControl(activity);
        this.listener = listener;
    }


    @Override
    public <T> void onUpdate(T value) {
        if(value instanceof WidgetItem){
            showingItem = (WidgetItem) value;
        }else if(value instanceof View){
            showGuide((View)value);
        }
    }

    @Override
    public <T> void notifyUpdate(int what) {
        super.notifyUpdate(what);
    }

    private void showGuide(View v) {
        // The first child of maxHistoryView is cast to RecyclerView, and getChildViewHolder needs
        // v to be a direct child of that list.
        PictureHolder holder = (PictureHolder) ((RecyclerView)salvee.maxHistoryView.getChildAt(0))
                .getChildViewHolder(v);
        // Compares by reference, so an equal but different WidgetItem instance does not bring up
        // the guide.
        if(holder != null && showingItem == holder.getProperty()){
            GuideControl.CallBack callBack = new GuideControl.CallBack() {
                @Override
                public void show() {
                }

                @Override
                public void dismiss() {
                    Log.e("HistoryFragment","显示成功");
                    SPUtil.put(activity.get().getApplicationContext(), "guide_together_launcher","1");
                    onFinally();
                }

                // Shared ending: the flag is saved and the listener gets true, so the caller
                // continues the same way after success or failure.
                private void onFinally() {
                    SPUtil.put(activity.get().getApplicationContext(), "guide_together_launcher","1");
                    listener.onResourceReady(true);
                }

                @Override
                public void failed() {
                    Log.e("HistoryFragment","显示失败！！！！！");
                    onFinally();
                }
            };
            mGuideControl.showTogetherLauncher(activity.get(),v.findViewById(R.id.id_picture_together),callBack);
        }
    }
}

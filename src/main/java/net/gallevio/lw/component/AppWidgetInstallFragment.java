/*
 * Shows a full-width dialog at the bottom of the screen with two buttons. Each button asks the
 * launcher to pin one widget to the home screen. onClick maps the button id to MinWidget or
 * MaxWidget, and bindToDesktop sends the pin request through AppWidgetManager.requestPinAppWidget.
 * Below API 26, or when the launcher does not support pinning, a tap does nothing.
 */
package net.gallevio.lw.component;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import net.gallevio.lw.R;
import net.gallevio.lw.base.AbstractAlertFragment;
import net.gallevio.lw.widget.MaxWidget;
import net.gallevio.lw.widget.MinWidget;

public class AppWidgetInstallFragment extends AbstractAlertFragment implements View.OnClickListener {

    /**
     * Looked up from the layout in initView, and both buttons share this fragment as their click
     * listener.
     */
    View maxWidget,minWidget;

    @Override
    protected void initView(View contentView) {
        minWidget=contentView.findViewById(R.id.min_btn);
        maxWidget=contentView.findViewById(R.id.max_btn);
        minWidget.setOnClickListener(this);
        maxWidget.setOnClickListener(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.layout_appwidget_install_fragment;
    }

    @Override
    public void onStart() {

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Full width with wrapped height, anchored to the bottom, with a transparent background so
        // the layout's own shape shows.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Ids other than the two buttons fall through, so no request is made.
        switch (view.getId()){
            case R.id.min_btn:
                bindToDesktop(MinWidget.class);
                break;
            case R.id.max_btn:
                bindToDesktop(MaxWidget.class);
                break;
        }
    }

    private void bindToDesktop(Class cls){
        // requestPinAppWidget was introduced in API 26 (Android 8.0), so older devices skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            AppWidgetManager mAppWidgetManager = getActivity().getApplicationContext().getSystemService(AppWidgetManager.class);
            ComponentName myProvider = new ComponentName(getActivity().getApplication(), cls);
            // The launcher decides whether pinning is available, and when it is not, the tap ends
            // here with no feedback.
            if (mAppWidgetManager.isRequestPinAppWidgetSupported()){
                // This is an explicit broadcast to the widget provider class itself, which the
                // system sends only if the user confirms the pin.
                Intent pinnedWidgetCallbackIntent = new Intent(getActivity(), cls);
                PendingIntent successCallback = PendingIntent.getBroadcast(getActivity().getApplicationContext(), 0,
                        pinnedWidgetCallbackIntent, 0);
                // The empty Bundle means no extra options are passed with the pin request.
                mAppWidgetManager.requestPinAppWidget(myProvider, new Bundle(), successCallback);
            }


        }
    }
}

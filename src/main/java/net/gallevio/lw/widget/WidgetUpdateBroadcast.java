/*
 * Broadcast receiver, marked deprecated, whose onReceive does nothing, so every broadcast is
 * ignored.
 */
package net.gallevio.lw.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class WidgetUpdateBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

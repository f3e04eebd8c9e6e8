/*
 * Shows each placed instance of the 2x2 home-screen widget as one image that opens StartActivity
 * when tapped. The flow matches the 4x4 widget. The system update callback draws the bundled
 * placeholder, and a custom broadcast carrying a WidgetItem loads its url for every id stored
 * under MIN_WIDGETS. Both paths finish in the Bitmap overload, which pushes a RemoteViews. This
 * class differs in its smaller sizes, rounded corners on remote images, the min_widget layout, and
 * a check in onEnabled that reports widgets added within seconds of a stored timestamp.
 */
package net.gallevio.lw.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.adjust.LogCenter;

import net.gallevio.lw.R;
import net.gallevio.lw.base.AbstractWidget;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.utils.SizeUtil;

public class MinWidget extends AbstractWidget<WidgetItem> {

    /**
     * Preference key holding this widget's instance ids as one semicolon-separated string,
     * separate from the 4x4 widget's list.
     */
    private static final String MIN_WIDGETS = "MIN_WIDGETS";

    /** 特殊布局及头像尺寸、圆边宽度的配置 */
    public static SparseIntArray getPosition() {
        // Same key layout as the 4x4 configuration, but with smaller pixel values: a 42dp centre,
        // 36dp sides and a 2dp round width.
        SparseIntArray data = new SparseIntArray();
        data.put(R.id.id_positive, R.layout.min_widget_special);
        data.put(R.id.id_avatar_center_size, SizeUtil.dp2px(42));
        data.put(R.id.id_avatar_left_size, SizeUtil.dp2px(36));
        data.put(R.id.id_avatar_right_size, SizeUtil.dp2px(36));
        data.put(R.id.id_avatar_round_width, SizeUtil.dp2px(2));
        return data;
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        // The id -1 is dropped before the placeholder is requested.
        if (appWidgetId == -1) {
            return;
        }
        updateAppWidget(context, appWidgetManager, appWidgetId, R.mipmap.widget_none_content);
    }

    /** 显示默认数据的情况下 */
    public void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
                                final int appWidgetId , int none_data) {
        if (appWidgetId == -1) {
            return;
        }
        // The bitmap reaches the widget only through onResourceReady; if the load fails, nothing
        // is pushed. The placeholder gets no rounded corners, unlike remote images.
        Glide.with(context)
                .asBitmap()
                .load(none_data)
                .override(SizeUtil.dp2px(110))
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(
                            Bitmap bitmap, Transition<? super Bitmap> transition) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, bitmap);
                    }
                });
    }

    /** 重写onReceive，处理挂件更新广播 */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only this action carries a WidgetItem, under "PARAM"; all other actions go to the
        // superclass.
        if ("net.gallevio.lw.update_action".equals(action)) {
            WidgetItem data = intent.getParcelableExtra("PARAM");
            onUpdate(context, data);
        } else {
            super.onReceive(context, intent);
        }
    }

    /** 按地址加载图片，限制尺寸并加圆角后显示 */
    @SuppressLint("CheckResult")
    public void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, String imageUrl) {
        if (appWidgetId == -1) {
            return;
        }
        // Remote images are loaded as a 150dp square.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(SizeUtil.dp2px(150), SizeUtil.dp2px(150))
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtil.dp2px(20))))
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(
                            Bitmap bitmap, Transition<? super Bitmap> transition) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, bitmap);
                    }
                });
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                Bitmap imgBitmap) {
        // Uses the min_widget layout but the same view ids as the 4x4 layout. It sets every
        // property the instance needs because the push replaces the whole view state.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.min_widget);
        views.setImageViewBitmap(R.id.max_image, imgBitmap);
        views.setViewVisibility(R.id.none_image, View.VISIBLE);
        Intent startActivity = new Intent(context, StartActivity.class);
        // Tells StartActivity the launch came from this widget.
        startActivity.putExtra("from", "MinWidget");
        PendingIntent mPendingIntent;
        // Android 12 (S) and later require an explicit mutability flag on a PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(context, 0, startActivity, PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(context, 0, startActivity, 0);
        }
        views.setOnClickPendingIntent(R.id.max_image, mPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override protected void onUpdate(final Context context, WidgetItem data) {
        // For example, a stored value of "5;9" gives two entries. Each entry is converted by
        // getWidgetId and then loads data.url independently.
        String widgetId = SPUtil.getString(context, MIN_WIDGETS, null);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (widgetId != null) {
            String[] widgetIds = widgetId.split(";");
            String url = data.url;
            for (int i = 0; i < widgetIds.length; i++) {
                updateAppWidget(context, appWidgetManager, getWidgetId(widgetIds[i]), url);
            }
        }
    }

    @Override public void onUpdate(
            Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Runs on the system's ids before drawing. These ids get the placeholder; item images
        // arrive through onUpdate(Context, WidgetItem).
        checkWidgetId(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override protected String getClassPath() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }

    @Override public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.e("test", "挂件可用");
        try {
            // The stored value is read as a Long of epoch seconds, because it is compared with
            // currentTimeMillis divided by 1000. A value of any other type throws here and is
            // caught below.
            Long input = (Long) SPUtil.get(context, "AUTO_INSTALL_WIDGET", null);
            if (input != null) {
                // For example, a stored 1000 and a current time of 1004 give 4, which is within
                // the 5-second window, so the widget counts as added automatically.
                long value = System.currentTimeMillis() / 1000 - input;
                if (value <= 5) {
                    Log.e("MinWidget", "自动安装的");
                    LogCenter.directlyAddWidget();
                }
            }
        } catch (Exception e) {
            // A failed check only prints its trace, so registration below still runs.
            e.printStackTrace();
        }
        LogCenter.widgetSuccess("2x2");
        Log.e("MinWidget", "挂件启用");
        WidgetDataLoader loader = WidgetDataLoader.getInstance(context);
        // Registers the class name that onDisabled removes again. "MINWIDGET" is the refresh tag,
        // not the preference key.
        loader.onWidgetEnable(MinWidget.class.getName());
        loader.callToRefresh("MINWIDGET");
    }

    @Override public void onDisabled(Context context) {
        // Runs once the last instance is removed, so the loader keeps feeding the others until then.
        super.onDisabled(context);
        Log.e("test", "挂件禁用");
        // 挂件删除
        WidgetDataLoader loader = WidgetDataLoader.getInstance(context);
        loader.onWidgetDisable(MinWidget.class.getName());
    }

    @Override public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.e("test", "挂件删除");
        // Records each removal batch under "2x2", while onDisabled runs only after the last
        // instance is gone.
        LogCenter.widgetDel("2x2");
    }
}

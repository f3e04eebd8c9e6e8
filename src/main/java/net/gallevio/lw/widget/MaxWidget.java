/*
 * Shows each placed instance of the 4x4 home-screen widget as one image that opens StartActivity
 * when tapped. There are two paths in. The system update callback draws the bundled placeholder
 * for the ids it is given. A custom broadcast carrying a WidgetItem reads the stored id list and
 * loads that item's url for every listed instance. Both paths load the image asynchronously
 * through Glide and finish in the Bitmap overload of updateAppWidget, which builds the RemoteViews
 * and pushes them. onEnabled and onDisabled register and unregister this class with
 * WidgetDataLoader.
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

public class MaxWidget extends AbstractWidget<WidgetItem> {

    /**
     * Preference key holding this widget's instance ids as one semicolon-separated string; it is
     * read by onUpdate(Context, WidgetItem).
     */
    private static final String MAX_WIDGET = "MAX_WIDGET";

    /** 特殊布局及头像尺寸、圆边宽度的配置 */
    public static SparseIntArray getPosition() {
        // A new map is built on every call, keyed by resource id. id_positive maps to a layout
        // resource, while the other keys map to pixel lengths converted from dp, so a reader must
        // treat each key according to its kind.
        SparseIntArray data = new SparseIntArray();
        data.put(R.id.id_positive, R.layout.min_widget_special);
        data.put(R.id.id_avatar_center_size, SizeUtil.dp2px(90));
        data.put(R.id.id_avatar_left_size, SizeUtil.dp2px(82));
        data.put(R.id.id_avatar_right_size, SizeUtil.dp2px(82));
        data.put(R.id.id_avatar_round_width, SizeUtil.dp2px(4));
        return data;
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        // The id -1 is dropped here before any image work starts.
        if (appWidgetId == -1) {
            return;
        }
        // The placeholder is decoded and cropped through Glide like remote images rather than set
        // directly as a resource.
        updateAppWidget(context, appWidgetManager, appWidgetId, R.mipmap.widget_none_content);
    }

    /** 显示默认数据的情况下 */
    public void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
                                final int appWidgetId , int none_data) {
        if (appWidgetId == -1) {
            return;
        }
        // The widget changes only when the bitmap arrives in onResourceReady, so a failed load
        // leaves the widget showing its previous content. The single-argument override asks for a
        // square of that many pixels, and CenterCrop fills it by trimming the longer side.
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
        // Only this action carries a WidgetItem, under the "PARAM" extra. Every other action,
        // including the system widget broadcasts, is passed to the superclass unchanged.
        if ("net.gallevio.lw.update_action".equals(action)) {
            WidgetItem data = intent.getParcelableExtra("PARAM");
            onUpdate(context, data);
        } else {
            super.onReceive(context, intent);
        }
    }

    /** 按地址加载图片，限制尺寸后显示 */
    @SuppressLint("CheckResult")
    public void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId, String imageUrl) {
        if (appWidgetId == -1) {
            return;
        }
        // Remote images are requested as a 150dp square, larger than the 110dp placeholder.
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .override(SizeUtil.dp2px(150), SizeUtil.dp2px(150))
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(
                            Bitmap bitmap, Transition<? super Bitmap> transition) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, bitmap);
                    }
                });
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                                Bitmap imgBitmap) {
        // A fresh RemoteViews replaces the instance's whole view state, so the image, the
        // none_image visibility and the click action must all be set on it before the push.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.max_widget);
        views.setImageViewBitmap(R.id.max_image, imgBitmap);
        views.setViewVisibility(R.id.none_image, View.VISIBLE);
        Intent startActivity = new Intent(context, StartActivity.class);
        // The "from" extra tells StartActivity which widget launched it.
        startActivity.putExtra("from", "MaxWidget");
        PendingIntent mPendingIntent;
        // From Android 12 (S), a PendingIntent must declare its mutability or creation fails;
        // earlier versions accept 0 as the flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(context, 0, startActivity, PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(context, 0, startActivity, 0);
        }
        // Only the image view responds to taps.
        views.setOnClickPendingIntent(R.id.max_image, mPendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override protected void onUpdate(final Context context, WidgetItem data) {
        // For example, a stored value of "12;34" splits into two entries, and each entry is
        // converted by getWidgetId before it is drawn.
        String widgetId = SPUtil.getString(context, MAX_WIDGET, null);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (widgetId != null) {
            String[] widgetIds = widgetId.split(";");
            String url = data.url;
            for (int i = 0; i < widgetIds.length; i++) {
                // Starts one Glide load per stored entry, all with the same url, and each load
                // finishes independently.
                updateAppWidget(context, appWidgetManager, getWidgetId(widgetIds[i]), url);
            }
        }
    }

    @Override public void onUpdate(
            Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Runs on the system's ids before drawing. Each of those ids gets only the placeholder
        // here; item images come through onUpdate(Context, WidgetItem).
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
        LogCenter.widgetSuccess("4x4");
        Log.e("MaxWidget", "挂件启用");
        WidgetDataLoader loader = WidgetDataLoader.getInstance(context);
        // The class name registered here is the one unregistered in onDisabled. The refresh tag
        // "MAXWIDGET" is a different string from the preference key MAX_WIDGET.
        loader.onWidgetEnable(MaxWidget.class.getName());
        loader.callToRefresh("MAXWIDGET");
    }

    @Override public void onDisabled(Context context) {
        // Runs once the last instance is removed, so the loader keeps feeding the others until then.
        super.onDisabled(context);
        // 挂件删除
        WidgetDataLoader loader = WidgetDataLoader.getInstance(context);
        loader.onWidgetDisable(MaxWidget.class.getName());
    }

    @Override public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Unlike onDisabled, this runs for every removal batch, so each deletion is recorded under
        // the "4x4" label.
        LogCenter.widgetDel("4x4");
    }
}

/*
 * Rotates through a list of recommended images and shows the current one on the home-screen
 * widgets. WorkManager runs it with JSON-encoded recommendation data under the input key "data".
 * The constructor parses that data and clamps the rotation index. doWork reads the image at the
 * index, starts an asynchronous Glide bitmap load and advances the index, wrapping to 0 at the end
 * of the list. The index is static, so every worker instance in the process shares it, and the
 * rotation carries over between runs while the process lives. The widgets are updated later, in
 * the Glide callback, after doWork has already returned success.
 */
package net.gallevio.lw.base;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import net.gallevio.lw.R;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.entity.response.RecommandResponseData;
import net.gallevio.lw.widget.MaxWidget;
import net.gallevio.lw.widget.MinWidget;

@Deprecated
public class SwitchWorker extends Worker {
    static String Tag="MMMWorker";
    /**
     * Parsed once per worker instance. It stays null when parsing throws, and doWork treats null
     * as failure.
     */
    RecommandResponseData responseData;
    public SwitchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        String data=workerParams.getInputData().getString("data");
        try {
            responseData=JSON.parseObject(data,RecommandResponseData.class);
            // Clamps the shared index when the new list is shorter than the last one, so index 5
            // with a 3-item list restarts at 0. Any exception from parsing or from this check is
            // only printed.
            if(index>=responseData.getList().size()){
                index=0;
            }
            Log.e(Tag,"SwitchWorker初始化");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Static, so each new worker continues from where the previous run stopped instead of always
     * showing the first image.
     */
    static int index=0;
    @NonNull
    @Override
    public Result doWork() {
        Log.e(Tag,"SwitchWorker is Running");
        // Nothing is parsed or the total is 0, so no image is requested and no widget changes.
        if(responseData==null||responseData.getTotal()==0){
            Log.e(Tag,"responseData is null");
            return Result.failure();
        }
        RecommandImage image=responseData.getList().get(index);

        Log.e(Tag,"切换到这张图片:"+ JSON.toJSONString(image));
        String url=image.getUrl();
        String created_at=image.getCreated_at();
        // Glide delivers the bitmap to SwitchTarget.onResourceReady asynchronously, so the widgets
        // may change after this method has returned.
        Glide.with(getApplicationContext()).asBitmap().load(url).into(new SwitchTarget(getApplicationContext()));
        // Advances after the load is started, so the next run shows the next image; with 3 images
        // the index goes 0, 1, 2, 0.
        index++;
        if(index>=responseData.getList().size()){
            index=0;
        }
        return Result.success();
    }

    /**
     * A non-static inner class, so it can reach the worker's getApplicationContext when it gets
     * the AppWidgetManager.
     */
    private class SwitchTarget extends SimpleTarget<Bitmap> {

        Context context;

        public SwitchTarget(Context context) {
            this.context = context;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // This first update targets the MinWidget provider. Both providers are given
            // R.layout.min_widget, with the bitmap and the click action on max_image.
            ComponentName maxWidget=new ComponentName(context,MinWidget.class);//通过getPackageName先拿到包名.最大和最小widget用的都是min的布局
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.min_widget);

            //放入配置项
            Intent intent=new Intent(context,WidgetMainActivity.class);
            PendingIntent pendingIntent=null;
            // From Android 12 (S), a PendingIntent must state its mutability, so FLAG_MUTABLE is
            // passed there; older versions accept 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent=PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_MUTABLE);
            }else{
                pendingIntent=PendingIntent.getActivity(context,0,intent,0);
            }
            rv.setOnClickPendingIntent(R.id.max_image,pendingIntent);//点击监听

            //更新
            rv.setImageViewBitmap(R.id.max_image,resource);
            AppWidgetManager instance = AppWidgetManager.getInstance(getApplicationContext());
            // Updating by ComponentName replaces the views of every placed instance of that
            // provider.
            instance.updateAppWidget(maxWidget,rv);
            ComponentName minget=new ComponentName(context,MaxWidget.class);//通过getPackageName先拿到包名.最大和最小widget用的都是min的布局
            // A separate RemoteViews with the same bitmap and click action is built for the
            // MaxWidget provider.
            RemoteViews rv2 = new RemoteViews(context.getPackageName(), R.layout.min_widget);
            rv2.setImageViewBitmap(R.id.max_image,resource);
            rv2.setOnClickPendingIntent(R.id.max_image,pendingIntent);//点击监听
            instance.updateAppWidget(minget,rv2);
        }
    }
}

/*
 * Deprecated WorkManager worker whose only job is to start WidgetService from the application
 * context and report success.
 */
package net.gallevio.lw.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

@Deprecated
public class PullWorker extends Worker {
    static String Tag = "MMMWorker";
    public PullWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        Log.e(Tag,"PullWorker 初始化");
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e(Tag,"PullWorker is Running");
        Intent timerIntent = new Intent(getApplicationContext(),WidgetService.class);
        try {
            // A failed start, such as a background-start restriction on newer Android versions, is
            // only printed; success is still returned, so WorkManager does not retry.
            getApplicationContext().startService(timerIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
        return ListenableWorker.Result.success();
    }
}

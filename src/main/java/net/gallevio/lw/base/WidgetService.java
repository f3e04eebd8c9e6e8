/*
 * Handles start commands for widget data. An intent with the extra "action" set to "quit" resets
 * the data loader. With no such extra, the intent action "net.gallevio.lw.NeedToRefresh" asks the
 * loader to refresh with the reason "SERVICE_UPDATE". Both paths act only while loadingThread is
 * non-null. onGetViewFactory returns null, so the service supplies no collection views.
 */
package net.gallevio.lw.base;

import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViewsService;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.gallevio.lw.data.WidgetDataLoader;

@Deprecated
public class WidgetService extends RemoteViewsService {
    static String Tag="MMMWorker";
    Executor executor= Executors.newFixedThreadPool(2);
    WidgetDataLoader loadingThread;
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all handling and goes straight to the default return.
        if(intent!=null){
            String action=intent.getStringExtra("action");
            // The "action" extra takes precedence, and the intent's own action is read only when
            // that extra is absent.
            if(action!=null){
                if("quit".equals(action)){
                    Log.e(Tag,"登出..需要重置数据");
                    if(loadingThread!=null){
                        loadingThread.reset();
                    }
                }else if("login".equals(action)){

                }else if("我是测试".equals(action)){
                    Log.e("-------------------",action);
                }


            }else{
                String action1=intent.getAction();
                Log.d("MyFirebaseMsgService",action1==null?"刚刚启动时！！！！":action1);
                if("net.gallevio.lw.NeedToRefresh".equals(action1)){
                    if(loadingThread!=null){
                        Log.e("-------------------",intent.getStringExtra("data"));
                        loadingThread.callToRefresh("SERVICE_UPDATE");
                    }

                }
            }


        }
        // The return value comes from the base class, so restart behavior is left to
        // RemoteViewsService.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return null;
    }
}

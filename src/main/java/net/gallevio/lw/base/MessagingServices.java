/*
 * Receives Firebase Cloud Messaging intents and tokens. Each push is routed by its "event" data
 * key to app-wide LiveData updates and repository refreshes, and a system notification is posted
 * when the app is not in the foreground. handleIntent converts incoming intents into a
 * RemoteMessage and calls onMessageReceived directly, and onNewToken hands new tokens to
 * sendRegistrationToServer. Notifications are built in sendNotification, which can wait for a
 * Glide-loaded picture through an RxJava Observable before creating the channel and posting. Each
 * notification uses id 0, so a new one replaces the previous one.
 */
package net.gallevio.lw.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.adjust.LogCenter;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.WidgetDataLoader;
import net.gallevio.lw.data.entity.response.MoodHistory;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.OtherInfo;
import net.gallevio.lw.data.user.ResponseFriend1;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.BandageUtil;
import net.gallevio.lw.utils.FastUtil;

public class MessagingServices extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Overrides the library's dispatch so both message actions are handled here and always reach
     * onMessageReceived, in place of the library's own handling of them.
     */
    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        Log.e(TAG, JSON.toJSONString(intent));
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action)) {
            Log.e(TAG, "自己处理");
            Bundle bundle = intent.getExtras();
            // The RemoteMessage is rebuilt straight from the intent extras, which hold the
            // message's data pairs and notification fields.
            RemoteMessage remoteMessage = new RemoteMessage(bundle);
            onMessageReceived(remoteMessage);
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            // New tokens arrive under the "token" extra and go through onNewToken.
            onNewToken(intent.getStringExtra("token"));
        } else {
            // String.valueOf turns a null action into "null", so only an empty action logs the
            // bare prefix.
            action = String.valueOf(intent.getAction());
            Log.d("FirebaseMessaging", action.length() != 0 ? "Unknown intent action: ".concat(action) : new String("Unknown intent action: "));
        }
    }

    /**
     * Requests the friend list on the io scheduler. Only a synchronous failure while building the
     * request is handled here, by posting null to the friend-info LiveData.
     */
    private void updateFriend(){
        try {
            LightWidgetRepository.getInstance()
                    .requestFriendList1(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new FastObserver<ResponseFriend1>() {
                        @Override
                        public void _onNext(ResponseFriend1 result) {

                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
            BaseApplication.getEventViewModel().getFriendInfo().postValue(null);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, JSON.toJSONString(remoteMessage));
        Log.d(TAG, "packageName=" + getPackageName());
        if (remoteMessage.getData() != null) {
            // Pushes without a non-empty event key are dropped: no LiveData update, no
            // notification and no push logging.
            String event = remoteMessage.getData().get("event");
            if(!TextUtils.isEmpty(event)){
                // Every push that has an event is logged on receipt, including status pushes that
                // the test check later ignores.
                LogCenter.clientReceivingPush(event);
                Intent backIntent = null;
                String channelId ;
                // Known event names become the channel id, giving each kind its own Android
                // notification channel; the status event and any unknown event use the default
                // channel.
                switch (event){
                    case "add-friend":
                    case "answer-after-add-friend":
                        channelId = event;
                        // Friend requests and replies refresh the friend list and post the
                        // notification payload, which may be null, to the red-dot LiveData.
                        updateFriend();
                        BaseApplication.getEventViewModel().getRedDotLivedata().postValue(remoteMessage.getNotification());
                        break;
                    case "send-photo-to-friend":
                        channelId = event;
                        // A received photo asks the widget data loader to refresh, tagged with the
                        // push source.
                        WidgetDataLoader.getInstance(getApplicationContext()).callToRefresh("MESSAGING_PUSH");
                        break;
                    case "send-merge-photo-to-friend":
                        channelId = event;
                        break;
                    case "send-unphoto-to-friend":
                        channelId = event;
                        BaseApplication.getEventViewModel().getRedDotLivedata().postValue(remoteMessage.getNotification());
                        break;
                    case "send-status-to-friend":
                        // With test 49 inactive the status push is ignored entirely, before
                        // channel selection, notification or push logging.
                        if (!AbTest.getInstance().isAbtestActive("49")) {
                            return;
                        }
                        // Only this event sets backIntent, which opens StartActivity with a
                        // PARAM_FROM extra and later selects the sendNotification overload that
                        // carries the push title.
                        backIntent = new Intent(this, StartActivity.class);
                        backIntent.putExtra("PARAM_FROM", "net.gallevio.lw.STATUS_HISTORY");
                        LightWidgetRepository.getInstance().getMoodHistory().subscribe(new FastObserver<MoodHistory>() {
                            @Override
                            public void _onNext(MoodHistory result) {
                                // from = 1 marks this mood history as coming from the push path
                                // before it is posted to the motion-event LiveData.
                                result.from = 1;
                                BaseApplication.getEventViewModel().getMotionEvent().postValue(result);
                            }
                        });
                        // Both requests are subscribed without scheduler operators, so they run on
                        // whatever threads the repository's observables use; results reach
                        // LiveData through postValue.
                        LightWidgetRepository.getInstance().getSendFriendList(false).subscribe(new FastObserver<List<User>>() {
                            @Override
                            public void _onNext(List<User> resultst) {
                                BaseApplication.getEventViewModel().getFriendStatus().postValue(resultst);
                            }
                        });
                        // falls through: status pushes use the default channel
                    default:
                        channelId = "default_channel";
                        break;
                }

                // Data-only pushes get no notification and are logged with code 2; pushes with a
                // notification body log code 1 whether or not a notification is shown.
                if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {

                    // A null count defaults to 1, which sets both the notification number and the
                    // launcher badge.
                    Integer backNum = remoteMessage.getNotification().getNotificationCount();
                    if(backNum == null)
                        backNum = 1;

                    // Notifications and the friend red-dot bookkeeping below happen only while the
                    // package is not running in the foreground.
                    if(!FastUtil.isRunningForeground(this, "net.gallevio.lw")){
                        if(backIntent != null) {
                            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), backNum, channelId, remoteMessage.getNotification().getImageUrl(), backIntent);
                        }else{
                            // The generic path titles the notification with the app name and opens
                            // StartActivity without extras.
                            sendNotification(remoteMessage.getNotification().getBody(),backNum, channelId, remoteMessage.getNotification().getImageUrl(), remoteMessage.getData().get("avatar"));
                        }

                        if(channelId.equals("answer-after-add-friend") || channelId.equals("add-friend")){ // 加好友给redDot
                            BaseApplication.getEventViewModel().getEnterFrom().postValue(-2);
                            // The stored OtherInfo, when present, is flagged with a main red dot
                            // and the unread count, then saved back.
                            OtherInfo otherInfo = UserHelp.getInstance().getMyOtherInfo();
                            if(otherInfo != null) {
                                otherInfo.setHasMainMsgRedDot(true);
                                otherInfo.setNotificationCount(backNum);
                                UserHelp.getInstance().putMyOtherInfo(otherInfo);
                            }
                        }

                    }
                    LogCenter.inPushMessage(1);

                }else{
                    LogCenter.inPushMessage(2);
                }
            }
        }
    }

    private void scheduleJob() {

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Logs the token and publishes it to the token LiveData. It is bound on the server only when a
     * user is signed in; otherwise it is only held in the LiveData.
     */
    private void sendRegistrationToServer(String token) {
        LogCenter.clientTokenRefreshing(token);
        //存储token到EventViewModel
        BaseApplication.getEventViewModel().getFireBaseToken().postValue(token);
        if(UserHelp.getInstance().getMyUser() != null)
            LightWidgetRepository.getInstance().bindMessagingToken(token);

    }

    // 封装的发射器
    interface NotificationObservableOnSubscribe <T> extends ObservableOnSubscribe<T>{
        void setNotification(T notification);
    }

    /**
     * Wraps one Glide bitmap load as a cold Observable, so each subscription starts a fresh load
     * from the given source, such as the Uri or String used here.
     */
    private <T> Observable<Bitmap> loadImage(T source) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(source)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // A failed load reports an error and never completes; returning
                                // false lets Glide still run its own failure handling on the
                                // target.
                                emitter.onError(new Exception("no image"));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide also deliver the bitmap to the target
                                // below, so onNext is emitted here before the target completes the
                                // stream.
                                emitter.onNext(resource);
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    // 默认的发送器
    private class DeafaultNotificationOnSubscribe implements NotificationObservableOnSubscribe<NotificationCompat.Builder>{
        /**
         * The anonymous subclasses below override subscribe and use the builder captured in
         * sendNotification rather than this field.
         */
        protected NotificationCompat.Builder  builder;

        @Override
        public void setNotification(NotificationCompat.Builder notification) {
            this.builder = notification;
        }

        @Override
        public void subscribe(ObservableEmitter<NotificationCompat.Builder> emitter) throws Exception {

        }
    }

    //DefaultNotification
    private void sendNotification(String title, String messageBody, int count, String channelId, Uri uri, Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
        // replaces its extras, so the newest PARAM_FROM value wins.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Auto-cancel removes the notification on tap, and the count becomes the notification
        // number.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setNumber(count)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // With an image, the builder is emitted only after the picture loads and has been set as a
        // BigPictureStyle; without one it is emitted at once. Either way, posting happens in the
        // single subscriber below.
        Observable observable;
        if(uri != null) {
            Observable<Bitmap> images = loadImage(uri);
            observable = Observable.create(new DeafaultNotificationOnSubscribe(){
                @Override
                public void subscribe(ObservableEmitter<NotificationCompat.Builder> emitter) throws Exception {
                    // The notification is shown only once the picture arrives; a load error goes
                    // to this inner observer.
                    images.subscribe(new FastObserver<Bitmap>() {
                        @Override
                        public void _onNext(Bitmap bitmap) {
                            notificationBuilder.setStyle(
                                    new NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap)
                            );
                            emitter.onNext(notificationBuilder);
                            emitter.onComplete();
                        }
                    });
                }
            });
        } else {
            observable = Observable.just(notificationBuilder);
        }
        // The builder reaches this subscriber once, and the result argument is the same object as
        // notificationBuilder.
        observable.subscribe(new FastObserver<NotificationCompat.Builder>() {
            @Override
            public void _onNext(NotificationCompat.Builder result) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel's id and visible name are both channelId, at default importance
                    // and with launcher badges enabled.
                    NotificationChannel channel = new NotificationChannel(channelId,
                            channelId,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                }
                Notification notification = notificationBuilder.build();
                // The count and the built notification go to BandageUtil to set the launcher badge
                // number.
                BandageUtil.setLauncherBadgeNum(getApplicationContext(), count, notification);
                // The fixed id 0 means each new push notification replaces the one already shown.
                notificationManager.notify(0, notification);
            }
        });
    }

    /**
     * Variant that titles the notification with the app name.
     */
    private void sendNotification(String messageBody, int count, String channelId, Uri uri, Intent intent) {
        sendNotification(getString(R.string.app_name), messageBody, count, channelId, uri, intent);
    }

    private void sendNotification(String messageBody, int count, String channelId, Uri uri, String avatar) {

        // Opens StartActivity without extras; with request code 0 it shares and updates the
        // PendingIntent used by the other overload.
        Intent intent = new Intent(this, StartActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setNumber(count)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        Observable observable;
        if(uri != null) {
            // As in the other overload, the notification waits for this picture when a uri is
            // given.
            Observable<Bitmap> images = loadImage(uri);
            if (avatar != null) {
                loadImage(avatar)
                        .onErrorResumeNext(images)
                        .flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
                            @Override
                            public ObservableSource<Bitmap> apply(Bitmap bitmap) throws Exception {
                                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                                        .bigLargeIcon(bitmap);
                                notificationBuilder.setStyle(bigPictureStyle);
                                return images;
                            }
                        });
            }
            // Only the picture load feeds this emitter; it sets BigPictureStyle on the shared
            // builder before emitting it.
            observable = Observable.create(new DeafaultNotificationOnSubscribe(){
                @Override
                public void subscribe(ObservableEmitter<NotificationCompat.Builder> emitter) throws Exception {
                    images.subscribe(new FastObserver<Bitmap>() {
                        @Override
                        public void _onNext(Bitmap bitmap) {
                            notificationBuilder.setStyle(
                                    new NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap)
                            );
                            emitter.onNext(notificationBuilder);
                            emitter.onComplete();
                        }
                    });
                }
            });
        } else {
            observable = Observable.just(notificationBuilder);
        }

        // Posts on the same channel scheme and id 0 as the other overload, so either path replaces
        // the current notification.
        observable.subscribe(new FastObserver<NotificationCompat.Builder>() {
            @Override
            public void _onNext(NotificationCompat.Builder result) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(channelId,
                            channelId,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                }
                Notification notification = notificationBuilder.build();
                BandageUtil.setLauncherBadgeNum(getApplicationContext(), count, notification);
                notificationManager.notify(0/* ID of notification */, notification);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the widget data loader's repeating work when the messaging service is destroyed.
        WidgetDataLoader.getInstance(getApplicationContext()).stopCirculate();
    }
}

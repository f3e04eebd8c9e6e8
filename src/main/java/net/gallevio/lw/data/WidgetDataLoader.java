/*
 * Keeps the widgets supplied with images by cycling through a list fetched from
 * LightWidgetRepository, one image per fixed share of a five-minute cycle, and falls back to
 * friend entries or an empty state when no list is loaded. One pool thread runs the consumer loop
 * in run(), taking Events from a bounded queue. The other runs TickTokThread, which re-offers its
 * current event every sleepTime milliseconds. Callers never touch the queue: they swap the
 * ticker's event and interval through sendEventNow or sendEventNextTime. A RELOAD fetches the list
 * and switches the ticker to REFRESH, each REFRESH shows the next image, and the last image
 * schedules another RELOAD.
 */
package net.gallevio.lw.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.gallevio.lw.R;
import net.gallevio.lw.data.db.SuggestionPhoneData;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.entity.response.RecommandResponseData;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.data.util.SPUtil;
import net.gallevio.lw.data.widget.SuggestionFriendOnSubscribe;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.widget.MaxWidget;
import net.gallevio.lw.widget.MinWidget;
import net.gallevio.lw.widget.WidgetBitmap;

/**
 * Singleton whose run() is the queue consumer; run() and the ticker it starts each hold one of the
 * two pool threads for as long as they loop.
 */
public class WidgetDataLoader implements Runnable{
    /**
     * Set once by init, so later getInstance calls keep the Context passed on the first call.
     */
    static WidgetDataLoader self;

    private static final String MAX_WIDGET = MaxWidget.class.getName();
    private static final String MIN_WIDGET = MinWidget.class.getName();

    /** 图片自然切换时间 */
    private final long TIME_VAL = 1000 * 60 * 5;

    /**
     * Current batch and the position of the next image to show; between batches index is -1 and
     * items is null.
     */
    List<RecommandImage> items;
    int index = -1;

    /**
     * Set by imagesInitialize and cleared when the batch runs out or is reset; imageRolling does
     * nothing while it is false.
     */
    boolean listLoaded = false;

    public static synchronized WidgetDataLoader getInstance(Context context){
        if(self == null){
            init(context);
        }
        return self;
    }

    public static synchronized void init(Context context){
        if(self == null){
            self = new WidgetDataLoader(context);
        }
    }

    static String Tag = "MMMWorker";

    Context context;
    /**
     * Keyed by widget class name; binding skips any widget without an entry here.
     */
    ArrayMap<String, WidgetBitmap> widgets;
    TickTokThread tickTokThread;

    /**
     * Interval handed to the ticker: TIME_VAL after a reset, TIME_VAL divided by the batch size
     * after a load. It is 0 until either happens, and Object.wait(0) blocks until notified, so a
     * callToRefresh before then makes the ticker offer one RELOAD and then sleep until the next
     * send call.
     */
    long waitTime;

    Executor executor = Executors.newFixedThreadPool(2);

    /**
     * Read once here and used as the fallback content whenever no image is bound.
     */
    List<SuggestionPhoneData> myFriends;

    private WidgetDataLoader(Context context){
        this.context = context;

        int width = context.getResources().getDisplayMetrics().widthPixels;
        Size size = new Size(width, width);

        widgets = new ArrayMap<>();

        imageLoader = new ImageObservableOnSubscribe(size);

        // When preferences count no widget of either kind, both renderers are created anyway; the
        // stored counts are not written.
        if(checkWidget(MIN_WIDGET) + checkWidget(MAX_WIDGET) == 0){
            checkWidget(MIN_WIDGET, 1);
            checkWidget(MAX_WIDGET, 1);
        }

        // Starts the consumer loop, which starts the ticker; the ticker's first event is a RELOAD,
        // so loading begins right away.
        executor.execute(this);
        myFriends = DbRepository.getInstance().getMyFriend(UserHelp.getInstance().getMyId());
    }

    /**
     * Reads the stored count for a widget and creates its renderer when the count is positive. A
     * value with semicolons counts its parts, so "a;b;c" gives 3, a plain number is parsed, and
     * anything else, such as "-1", counts as 0.
     */
    private int checkWidget(String widget){
        String num = SPUtil.getString(context, widget, "0");
        if(num.contains(";")){
            String[] ar = num.split(";");
            int val = ar.length;
            checkWidget(widget, ar.length);
            return val;
        }else if(TextUtils.isDigitsOnly(num)){
            int val = Integer.parseInt(num);
            checkWidget(widget, val);
            return val;
        }else {
            checkWidget(widget, 0);
            return 0;
        }
    }

    /**
     * Creates a renderer only when num is positive and none exists yet, so repeated calls are
     * harmless; it never removes one, and names other than the two widget classes are ignored.
     */
    private void checkWidget(String widgetName, int num){
        if(num > 0 && !widgets.containsKey(widgetName)){
            if(MaxWidget.class.getName().equals(widgetName)){
                widgets.put(MAX_WIDGET, new WidgetBitmap(context, MaxWidget.class,
                        R.layout.max_widget,
                        new Size(SizeUtil.dp2px(296),
                                SizeUtil.dp2px(296)),
                        new Size(SizeUtil.dp2px(40),
                                SizeUtil.dp2px(40)),
                        new Size(SizeUtil.dp2px(100),
                                SizeUtil.dp2px(100)),
                        MaxWidget.getPosition()));
            }if(MinWidget.class.getName().equals(widgetName)){
                widgets.put(MIN_WIDGET, new WidgetBitmap(context, MinWidget.class,
                        R.layout.min_widget,
                        new Size(SizeUtil.dp2px(128),
                                SizeUtil.dp2px(128)),
                        new Size(SizeUtil.dp2px(20),
                                SizeUtil.dp2px(20)),
                        new Size(SizeUtil.dp2px(44),
                                SizeUtil.dp2px(44)),
                        MinWidget.getPosition()));
            }
        }
    }

    /**
     * 当其中一个widget被创建时调用此回调
     * @param type
     */
    public void onWidgetEnable(String type){
        // The stored count rises by one per enabled instance. A value that is not a plain integer,
        // such as the semicolon form checkWidget(String) accepts, makes parseInt throw, and the
        // count restarts at 1.
        String num = SPUtil.getString(context, type, "0");
        try{
            int count = Integer.parseInt(num);
            count ++;
            SPUtil.put(context, type, "" + count);
            checkWidget(type, count);
        }catch(Exception e){
            e.printStackTrace();
            SPUtil.put(context, type, "1");
            checkWidget(type, 1);
        }
    }

    /**
     * 当其中一个widget被移除时调用此回调
     * @param type
     */
    public void onWidgetDisable(String type){
        // The count drops without a floor, so disabling at 0 stores -1 and a later enable brings
        // it back only to 0, which creates no renderer. At or below 0 the renderer is dumped and
        // dropped; after a parse failure, 0 is stored but an existing renderer stays.
        String num = SPUtil.getString(context, type, "0");
        try{
            int count = Integer.parseInt(num);
            count --;
            SPUtil.put(context, type, "" + count);
            checkWidget(type, count);
            if(count <= 0 && widgets.containsKey(type)){
                widgets.get(type).dump();
                widgets.remove(type);
            }
        }catch(Exception e){
            e.printStackTrace();
            SPUtil.put(context, type, "0");
            checkWidget(type, 0);
        }
    }

    @Override
    public void run() {
        // The null check keeps a second run() from starting a second ticker.
        if(tickTokThread == null){
            tickTokThread = new TickTokThread(TIME_VAL);
            executor.execute(tickTokThread);
        }
        boolean isLooping = true;
        while(isLooping){
            try{
                // take blocks until the ticker offers an event, so loads and image changes run
                // here one at a time, in queue order.
                Event event = events.take();
                if(event != null){
                    Log.e(Tag, event.actionName + "  取出执行任务");
                    switch (event.type){
                        // Only RELEASE ends this loop; the ticker keeps running and offering
                        // events afterwards.
                        case Event.TYPE_RELEASE :
                            isLooping = false;
                            break;
                        case Event.TYPE_REFRESH :
                            imageRolling();
                            break;
                        case Event.TYPE_RELOAD :
                            loadData();
                            break;
                    }
                }else{
                    break;
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.e("WidgetLoader", String.valueOf(e.getMessage()));
            }
        }
        Log.e("WidgetLoader", "WidgetDataLoader is release");
    }

    /**
     * offer drops the event while 10 events are waiting, and the ticker holds locker while it offers.
     */
    ArrayBlockingQueue<Event> events = new ArrayBlockingQueue<>(10);

    /**
     * Reached from the repository callback thread. Example: 10 images give a gap of 300000 / 10 =
     * 30000 ms, so the batch spans one five-minute cycle. sendEventNow wakes the ticker at once,
     * so the first REFRESH is offered immediately and another every gap.
     */
    private synchronized void imagesInitialize(List<RecommandImage> list){
        Log.e(Tag, "加载到" + list.size() + "条数据");
        listLoaded = true;
        items = list;
        index = 0;
        long gap = TIME_VAL / list.size();

        Log.e(Tag, "图片切换时间" + gap);

        waitTime = gap;

        if(tickTokThread != null){
            tickTokThread.sendEventNow(new Event(Event.TYPE_REFRESH, "执行刷新图片事件"), gap);
        }
    }

    /**
     * Asks for a RELOAD now at the current interval; while a batch is running, the ticker then
     * repeats RELOAD every gap until a load switches it back to REFRESH.
     */
    public void callToRefresh(String reason){
        if(tickTokThread != null){
            tickTokThread.sendEventNow(new Event(Event.TYPE_RELOAD, reason), waitTime);
        }
    }

    /**
     * 加载数据
     */
    private void loadData(){
        Log.e(Tag, "开始加载数据");
        LightWidgetRepository repository = LightWidgetRepository.getInstance();
        Map<String, String> map = new HashMap<>();
        // The last stored timestamp goes to the server as last-time; when none is stored, the map
        // stays empty.
        String effective_time = SPUtil.getString(context,"effective_time",null);
        if(effective_time != null) {
            map.put("last-time",effective_time);
            try {
                Integer.parseInt(effective_time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both the request and its callbacks run on io threads rather than the loop's thread;
        // imagesInitialize and resetParam are synchronized, and the ticker's fields change only
        // under locker.
        repository.getRecommandList(map)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new FastObserver<RecommandResponseData>(){
                    @Override
                    public void _onNext(RecommandResponseData data) {
                        // Only a non-empty result replaces the batch, and the first entry's
                        // creation time becomes the next last-time.
                        if(data != null && data.getTotal() > 0){
                            RecommandImage first = data.getList().get(0);
                            if(first != null && first.getCreated_timestamp() > 0){
                                SPUtil.put(context,"effective_time", first.getCreated_timestamp() +"");
                            }
                            imagesInitialize(data.getList());
                        }else{
                            Log.e(Tag, "加载不到图片，5分钟后执行下一次加载所有图片");
                            resetNextTime();
                        }
                    }

                    @Override
                    public void _onError(int code, int errorType, Throwable t) {
                        // This only logs the message resource; scheduling the next attempt is done
                        // in onError.
                        Log.e(Tag, context.getString(code));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(Tag, "图片加载异常！！");
                        // A failed load shows the fallback and requests the next RELOAD one full
                        // TIME_VAL later.
                        resetNextTime();
                        super.onError(e);
                    }
                });
    }

    /**
     * 开始将手中的数据一条条分发到各个widget中
     */
    private synchronized void imageRolling(){
        // Two overlapping loads queue a refresh each for one list: the later one finds it used up.
        if(!listLoaded){
            return;
        }
        // Each REFRESH shows items[index] and advances. With 3 items, successive calls show 0, 1
        // and 2, and the third call then clears the batch.
        RecommandImage data = items.get(index);
        Log.e(Tag, "播放图片：" + (index + 1) + "/" + items.size());
        if(data != null){
             bindImage(data);
        }
        index ++;
        if(index >= items.size()){
            index = -1;
            listLoaded = false;
            items = null;
            // sendEventNextTime makes the ticker skip its next offer, so the last image stays up
            // for one more waitTime before the RELOAD arrives.
            if(tickTokThread != null){
                tickTokThread.sendEventNextTime(new Event(Event.TYPE_RELOAD, "重置线程"), waitTime);
            }
            Log.e(Tag, "图片已达到最后一张，数据已重置");
        }
    }

    private void bindImage(RecommandImage data){
        Log.e("MMMWorker", "绑定中:" + data);
        if(data != null){
            // The single imageLoader is reused: its URL is set just before Observable.create, and
            // subscribing with no scheduler runs subscribe immediately, so Glide reads this URL.
            imageLoader.setImageUrl(data.getUrl());
            Observable.create(imageLoader)
                    .subscribe(new FastObserver<Bitmap>(){
                        @Override
                        public void _onNext(Bitmap bitmap) {
                            // One bitmap feeds both widgets, each wrapped in its own Observable
                            // and followed by the image record.
                            bindImage(MAX_WIDGET, data, Observable.just(bitmap));
                            bindImage(MIN_WIDGET, data, Observable.just(bitmap));
                        }
                    });
        }else{
            // With no image, each widget gets one SuggestionFriendOnSubscribe per friend, in list
            // order, or the empty state when there are none.
            if(myFriends != null && myFriends.size() > 0){
                List<SuggestionFriendOnSubscribe> list = new ArrayList<>();
                for(int i = 0; i < myFriends.size(); i ++){
                    SuggestionPhoneData friend = myFriends.get(i);
                    list.add(new SuggestionFriendOnSubscribe(context, friend.getPhotoUri(), friend.getFirstName(), friend.getLastName()));
                }
                bindImage(MAX_WIDGET, list);
                bindImage(MIN_WIDGET, list);
            }else{
                bindNothing(MAX_WIDGET);
                bindNothing(MIN_WIDGET);
            }
        }
    }

    private void bindNothing(String widgetName){
        if(widgets.containsKey(widgetName)){
            widgets.get(widgetName).loadNothing();
            Log.e(Tag, widgetName + "  啥都没有");
        }
    }

    /**
     * Binds the bitmap source before the record, and only for widgets that have a renderer.
     */
    private void bindImage(String widgetName, RecommandImage data, Observable observable){
        if(widgets.containsKey(widgetName)){
            widgets.get(widgetName).load(observable);
            Log.e(Tag, widgetName + "  开始挂载图片");
            widgets.get(widgetName).load(data);
        }
    }

    private void bindImage(String widgetName, List<SuggestionFriendOnSubscribe> list){
        if(widgets.containsKey(widgetName)){
            widgets.get(widgetName).load(list);
            Log.e(Tag, widgetName + "  开始挂载头像");
        }
    }

    String fromWhere = "LOCAL";

    /**
     * Shows the fallback, then waits a full TIME_VAL before the next RELOAD, because sendNextTime
     * skips the immediate offer.
     */
    void resetNextTime(){
        resetParam();
        fromWhere = "LOCAL";
        if(tickTokThread != null){
            tickTokThread.sendEventNextTime(new Event(Event.TYPE_RELOAD, "重置线程"), waitTime);
        }
    }

    /**
     * 直接重置加载和图片滚动数据
     */
    public void reset(){
        // Unlike resetNextTime, the RELOAD is offered at once and repeated every TIME_VAL until a
        // load switches the ticker to REFRESH.
        resetParam();
        fromWhere = "LOCAL";
        if(tickTokThread != null){
            tickTokThread.sendEventNow(new Event(Event.TYPE_RELOAD, "重置线程"), waitTime);
        }
    }

    /**
     * Shares the instance lock with imageRolling and imagesInitialize, so a reset cannot
     * interleave with an image step. The fallback is bound before the flags are cleared.
     */
    private synchronized void resetParam(){
        bindImage(null);
        Log.e(Tag, "重置数据");
        listLoaded = false;
        index = -1;
        waitTime = TIME_VAL;
    }

    /**
     * 立即发送重新加载事件，并将间隔设为1秒
     */
    public void stopCirculate(){
        // The RELOAD is then re-offered every second, each starting another request, until a load
        // result or reset changes the ticker's event.
        if(tickTokThread != null){
            tickTokThread.sendEventNow(new Event(Event.TYPE_RELOAD, "ServiceCall"), 1000);
        }
    }

    ImageObservableOnSubscribe imageLoader;

    /**
     * Emits one bitmap per subscribe at the screen-width square size, whether or not the load
     * succeeds, and never completes.
     */
    private class ImageObservableOnSubscribe implements ObservableOnSubscribe<Bitmap> {
        Size size;
        String imageUrl;

        public ImageObservableOnSubscribe(Size size) {
            this.size = size;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
            // Glide delivers to the target asynchronously, so subscribe returns before any bitmap
            // is emitted.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .override(size.getWidth(), size.getHeight())
                    .error(R.mipmap.widget_none_content)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            emitter.onNext(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure a blank ARGB_8888 bitmap of the requested size is
                            // emitted, with the error drawable stretched over it when Glide
                            // supplies one, so subscribers still receive a bitmap.
                            Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
                            if(errorDrawable != null){
                                errorDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                errorDrawable.draw(new Canvas(bitmap));
                            }
                            emitter.onNext(bitmap);
                        }
                    });
        }
    }

    /**
     * The send methods change the event and interval under locker and call notifyAll, which ends
     * the current wait early.
     */
    class TickTokThread implements Runnable{
        long sleepTime;

        Event pushingEvent;

        /**
         * Guards pushingEvent, sleepTime and sendNextTime, and is the monitor the ticker waits on.
         */
        Object locker = new Object();

        /**
         * When set, the next pass clears it and skips one offer, delaying the new event by one
         * full interval.
         */
        boolean sendNextTime = false;

        TickTokThread(long sleepTime){
            this.sleepTime = sleepTime;
            pushingEvent = new Event(Event.TYPE_RELOAD, "初始化事件");
        }

        /**
         * 立即发送事件并重置时间
         * @param event
         * @param timeVal
         */
        void sendEventNow(Event event, long timeVal){
            synchronized (locker){
                pushingEvent = event;
                sleepTime = timeVal;
                sendNextTime = false;
                locker.notifyAll();
            }
        }

        /**
         * 在下一个周期发送事件并重置时间
         * @param event
         * @param timeVal
         */
        void sendEventNextTime(Event event, long timeVal) {
            synchronized (locker) {
                pushingEvent = event;
                sendNextTime = true;
                sleepTime = timeVal;
                locker.notifyAll();
            }
        }

        @Override
        public void run() {
            while(true){
                try {
                    synchronized (locker){
                        if(sendNextTime){
                            sendNextTime = false;
                        }else{
                            events.offer(pushingEvent);
                        }
                        Log.e(Tag, pushingEvent.actionName + "  正在工作中！！");
                        // wait releases locker so the send methods can run; after a notify or
                        // timeout the loop offers again, and a sleepTime of 0 waits until
                        // notified.
                        locker.wait(sleepTime);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    class Event{
        public static final int TYPE_RELEASE = -1;
        /** 开始读取数据 */
        public static final int TYPE_RELOAD = 1;
        /** 图片刷新 */
        public static final int TYPE_REFRESH = 2;

        /**
         * This default is always replaced by the constructor.
         */
        int type = TYPE_RELOAD;
        String actionName;

        Event(int type, String actionName){
            this.type = type;
            this.actionName = actionName;
        }
    }
}

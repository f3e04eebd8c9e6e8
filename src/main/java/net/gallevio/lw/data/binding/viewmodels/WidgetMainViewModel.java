/*
 * Android ViewModel for the main widget screen. It saves edited pictures into the app's external
 * cache directory, uploads them as history images or as the user's avatar, and builds day-grouped
 * history lists. Remote history records are stamped with the current user's uid and stored through
 * DBFlow, so getLocalHistory can read them back by that uid. Both the local and the remote path
 * end in combineData, which turns each RecommandImage into a WidgetItem and buckets the items by
 * calendar day into a VisibleItems. Most work is returned as RxJava streams that do nothing until
 * the caller subscribes.
 */
package net.gallevio.lw.data.binding.viewmodels;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.main.holders.HistoryDateFormater;
import net.gallevio.lw.component.main.holders.HistoryUiHandler;
import net.gallevio.lw.component.tools.RecommendUtil;
import net.gallevio.lw.data.entity.Histories;
import net.gallevio.lw.data.entity.PictureConfig;
import net.gallevio.lw.data.entity.VisibleItems;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.entity.request.RequestMoodHistory;
import net.gallevio.lw.data.entity.response.ImageUploadResponse;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.entity.response.RecommandImage_Table;
import net.gallevio.lw.data.entity.response.UserHistoryList;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.CustomResponseException;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.DateUtils;
import net.gallevio.lw.utils.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WidgetMainViewModel extends AndroidViewModel implements CacheListener {
    /**
     * Holds the most recently constructed instance, which getInstance returns; creating a second
     * instance replaces the first here.
     */
    static WidgetMainViewModel self;
    /**
     * Day-level pattern with no time fields; combineData formats and re-parses through it to cut
     * timestamps down to midnight.
     */
    final static String formateStr = "MMMM dd,yyyy";
    public MutableLiveData<Integer> actions = new MutableLiveData<>(0);
    public MutableLiveData<WidgetItem> source = new MutableLiveData<>();
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>(0);
    public MutableLiveData<Integer> historyIndex = new MutableLiveData<>(0);

    public boolean historyShowing = false;
    public boolean guideShow = false;


    //widget是否可见
    public boolean statusVisible = true;
    /**
     * Size limit handed to BitmapUtil when compressing; the unit is whatever BitmapUtil applies.
     */
    final static int MAX_FILE_SIZE = 2048;
    /**
     * Holds the relative-time templates used by compareDate, keyed "just_now", "minutes", "hours"
     * and "days"; the last three are String.format patterns with one %s slot.
     */
    Map<String, String> timeStr = new HashMap<>();
    public HistoryUiHandler handler;
    HistoryDateFormater dateFormater;

    public WidgetMainViewModel(@NonNull Application application) {
        super(application);
        self = this;

        // The formatter is built before the handler because the history pipelines read
        // dateFormater inside combineData to find today's and yesterday's keys.
        dateFormater = new HistoryDateFormater(application.getString(R.string.today), application.getString(R.string.yesterday), formateStr);
        // Passes both the local-cache pipeline and the remote pipeline to the handler; neither is
        // subscribed in this constructor.
        handler = new HistoryUiHandler(initializeHistory(), getUserHistories(), dateFormater);

        // Right-to-left layouts place the number after the unit word, so "minutes" becomes "<word>
        // %s " there and "%s <word>" otherwise.
        if (application.getResources().getBoolean(R.bool.is_right_to_left)) {
            timeStr.put("just_now", application.getString(R.string.just_now));
            timeStr.put("minutes", application.getString(R.string.minute) + " %s ");
            timeStr.put("hours", application.getString(R.string.hours)+" %s ");
            timeStr.put("days", getApplication().getString(R.string.days)+" %s ");
        } else {
            timeStr.put("just_now", application.getString(R.string.just_now));
            timeStr.put("minutes","%s "+ application.getString(R.string.minute));
            timeStr.put("hours", "%s "+application.getString(R.string.hours));
            timeStr.put("days", "%s "+getApplication().getString(R.string.days));
        }
    }

    /**
     * Returns the last constructed instance and throws a checked Exception when none has been
     * created yet, so callers must run after an activity or fragment has obtained the ViewModel.
     */
    public static WidgetMainViewModel getInstance() throws Exception {
        if (self == null) {
            throw new Exception("尚未初始化viewmodel,需要绑定到activity或者fragment");
        }
        return self;
    }

    /**
     * Turns an age into a label with whole-unit truncation; for example, a gap of 9,000,000 ms
     * gives hours = 2 and min = 30, so the "hours" template is used with 2.
     */
    @Deprecated
    private String compareDate(Date now, Date source) {
        final long diff = now.getTime() - source.getTime();
        long hours = diff / 1000 / 3600;
        // Minutes left over after removing whole hours; a gap of 7 min 40 s gives hours = 0 and
        // min = 7.
        long min = (diff / 1000 - hours * 3600) / 60;
        // The order of checks matters: 1 to 23 hours uses the hour template, 24 or more shows the
        // formatted date, and under an hour only more than 5 minutes shows minutes, so 5 minutes
        // or fewer reads as "just now".
        if (hours >= 1 && hours < 24) {
            return String.format(timeStr.get("hours"), hours);
        } else if (hours >= 24) {

            return DateUtils.format(formateStr, source);
        } else if (min > 5) {
            return String.format(timeStr.get("minutes"), min);
        } else {
            return timeStr.get("just_now");
        }
    }

    /**
     * Writes the bitmap on the io scheduler and delivers the saved path on the main thread; a
     * false return from BitmapUtil.saveFile becomes onError.
     */
    public Observable<String> saveBitmap(Bitmap bitmap) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // File names have one-second resolution, so two saves within the same second
                // target the same path.
                String path = getApplication().getExternalCacheDir() + "/" + DateUtils.format("yyyyMM-ddHHmmss", new Date()) + ".jpg";
                if (BitmapUtil.saveFile(path, bitmap)) {
                    emitter.onNext(path);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("share image share error"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Scales and compresses to the config's size and marks the config as saved; no scheduler is
     * set here, so the work runs on the subscribing thread.
     */
    public Observable<File> saveBitmapAndReplace(Bitmap bitmap, PictureConfig config) {
        return Observable.just(bitmap).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Exception {
                String path = getApplication().getExternalCacheDir() + "/" + DateUtils.format("yyyyMM-ddHHmmss", new Date()) + ".jpg";
                if (BitmapUtil.scaleAndCompressAndSave(bitmap, MAX_FILE_SIZE, path, config.getWidth(), config.getHeight())) {
                    config.setSaveAlready(true);
                    return new File(path);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * Produces the final image file for a PictureConfig and caches the result in the config. Once
     * isSaveAlready is true, later calls re-emit config.getFile() without writing again.
     */
    public Observable<File> saveFile(PictureConfig config, boolean needToDeleteSource) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                if (config.isSaveAlready()) {
                    emitter.onNext(config.getFile());
                    emitter.onComplete();
                    return;
                }
                // The new file always goes to a fresh timestamped path in the external cache, and
                // the source file is left where it was.
                String path = getApplication().getExternalCacheDir() + "/" + DateUtils.format("yyyyMM-ddHHmmss", new Date()) + ".jpg";

                if (config.getFile() != null || config.getTogetherPicture() != null) {
                    boolean result;
                    // A combined picture takes priority over the raw file; only the file branch
                    // applies rotation, mirroring and the photo frame.
                    if (config.getTogetherPicture() != null) {
                        result = BitmapUtil.scaleAndCompressAndSave(config.getTogetherPicture(), 2048, path, config.getWidth(), config.getHeight());
                    } else {
                        String str = null;
                        if (config.isRevertX()) {
                            str = "x";
                        }
                        // When both mirror flags are set, "y" overwrites "x", so only the Y flip
                        // is passed on.
                        if (config.isRevertY()) {
                            str = "y";
                        }

                        result = BitmapUtil.rotateAndScaleAndCompressAndSave(config.getFile(), config.getRotate(), str, MAX_FILE_SIZE, path, config.getPhoto_frame(), config.getWidth(), config.getHeight());
                    }

                    // The source is deleted only after a successful save, and only when the caller
                    // asked for it and a source file exists.
                    if (result && needToDeleteSource && config.getFile() != null) {
                        config.getFile().delete();
                    }
                    // On failure saveAlready is set to false, so a later call retries the save
                    // instead of taking the shortcut.
                    config.setSaveAlready(result);
                    if (result) {
                        // Replaces the config's file with the saved output, which the saveAlready
                        // shortcut then re-emits.
                        config.setFile(new File(path));
                        emitter.onNext(config.getFile());
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("Save File to " + path + "  faile"));
                    }
                } else if (config.getFileUri() != null) {
                    emitter.onNext(new File(config.getFileUri().toString()));
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Saves the picture, deleting the source file, then uploads the result as a single "img[]"
     * multipart part and emits the server's response list.
     */
    public Observable<List<ImageUploadResponse>> saveToHistory(PictureConfig config) {
        return saveFile(config, true).flatMap(new Function<File, ObservableSource<List<ImageUploadResponse>>>() {
            @Override
            public ObservableSource<List<ImageUploadResponse>> apply(File file) throws Exception {

                LightWidgetRepository instance = LightWidgetRepository.getInstance();
                MultipartBody.Builder build = new MultipartBody.Builder();

                RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                build.addFormDataPart("img[]", file.getName(), body);

                return instance.uploadImage(build.build().parts());

            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * Unlike saveToHistory, the multipart body is built as soon as this method is called rather
     * than on subscription, and no scheduler is applied here.
     */
    public Observable<List<ImageUploadResponse>> uploadToHistory(File file) {
        LightWidgetRepository instance = LightWidgetRepository.getInstance();
        MultipartBody.Builder build = new MultipartBody.Builder();

        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        build.addFormDataPart("img[]", file.getName(), body);

        return instance.uploadImage(build.build().parts());
    }


    /**
     * Saves the picture while keeping the source, uploads it under the "avatar" field, and records
     * the returned path on the cached user. It then registers that path as the avatar, and when
     * sid is non-null it also sends the uploaded image to sid once the avatar call completes.
     */
    public Completable saveAsAvatar(final PictureConfig pictureConfig, String sid) {

        return saveFile(pictureConfig, false).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .flatMap(new Function<File, ObservableSource<List<ImageUploadResponse>>>() {
                    @Override
                    public ObservableSource<List<ImageUploadResponse>> apply(File aFile) throws Exception {
                        LightWidgetRepository instance = LightWidgetRepository.getInstance();
                        MultipartBody.Builder build = new MultipartBody.Builder();
                        // Points the config at the saved output so later steps and callers see the
                        // uploaded file.
                        pictureConfig.setFile(aFile);
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), aFile);
                        build.addFormDataPart("avatar", aFile.getName(), body);
                        return instance.uploadImage(build.build().parts());
                    }
                }).flatMapCompletable(new Function<List<ImageUploadResponse>, CompletableSource>() {
                    @Override
                    public CompletableSource apply(List<ImageUploadResponse> imageUploadResponses) throws Exception {
                        // Only the first response is used; an empty list makes get(0) throw, which
                        // ends the Completable with an error.
                        String avaturl = imageUploadResponses.get(0).getPath();

                        // Updates the in-memory user and then persists it through putMyUser, so
                        // the local avatar changes before the server call finishes.
                        UserHelp.getInstance().getMyUser().setAvatar(avaturl);
                        UserHelp.getInstance().putMyUser(UserHelp.getInstance().getMyUser());

                        // andThen makes sendImage start only after the uploadAvatar stream
                        // completes; an error in the first call skips the send.
                        if (sid != null) {
                            Completable c1=Completable.fromObservable(LightWidgetRepository.getInstance().uploadAvatar(avaturl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()));
                            return Completable.fromObservable(c1.andThen(LightWidgetRepository.getInstance().sendImage(imageUploadResponses.get(0).getImage_id(), sid)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()));
                        } else {
                            return Completable.fromObservable(LightWidgetRepository.getInstance().uploadAvatar(avaturl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()));
                        }
                    }
                });
    }


    /**
     * Same pipeline as saveToHistory, so the source file is deleted after a successful save.
     */
    public Observable<List<ImageUploadResponse>> justUploadImage(PictureConfig config) {
        return saveToHistory(config);
    }

    public Observable<Void> shareToFriend(int fileId, String id) {
        return LightWidgetRepository.getInstance().sendImage(fileId, id);
    }

    public Observable<String> deleteHisory(int image_id){
        return LightWidgetRepository.getInstance().deleteHisroty(image_id);
    }

    /**
     * Copies a server record into a WidgetItem; the remaining fields are copied one to one.
     */
    private void copyTo(RecommandImage o,WidgetItem n){
        // Turns an ISO-like created_at such as "yyyy-MM-ddTHH:mm:ss.000000Z" into "yyyy-MM-dd
        // HH:mm:ss" by swapping the "T" and dropping the suffix, with no time-zone conversion.
        n.create_at= DateUtils.parse("yyyy-MM-dd HH:mm:ss",o.getCreated_at().replace("T"," ").replace(".000000Z",""));
        n.id=o.getImage_id();
        n.url=o.getUrl();
        n.belongTo=o.getUser_id();
        n.belongName=o.getNice_name();
        n.small_img_url=o.getSmall_url();
        n.created_timestamp = o.getCreated_timestamp();
        //2代表视频，1代表图片
        n.file_type=o.getFile_type();

        n.color_id = o.getColor_id();
        n.color_name = o.getColor_name();
        n.color_value = o.getColor_value();
        n.motion_id = o.getMotion_id();
        n.motion_name = o.getMotion_name();
        n.status_id = o.getStatus_id();
        n.status_url = o.getStatus_url();
        n.status_name = o.getStatus_name();
        n.default_value = o.getDefault_value();
        n.actual_value = o.getActual_value();
    }

    /**
     * Builds one labelled day group when the day key is present, or returns null when check is
     * null or absent.
     */
    private Histories handleSimpleDate(String date, Date check, Map<Date,  SparseArray<WidgetItem>> maps) {
        if (check != null && maps.containsKey(check)) {
            Histories histories = new Histories();
            histories.setDate(check);
            histories.setDate(date);
            histories.setItems(maps.get(check),true);
            // Removing the key keeps combineData's later loop over the remaining days from adding
            // today or yesterday a second time.
            maps.remove(check);
            return histories;
        } else {
            return null;
        }
    }

    /**
     * For video records (file_type 2), starts a background preload into the video proxy cache
     * unless the URL is already cached; the result is not awaited.
     */
    private void prepareVideoResource(RecommandImage item, HttpProxyCacheServer videoCacheServer) {
            if(2==item.getFile_type()){

                Observable.just(item).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new FastObserver<RecommandImage>() {
                    @Override
                    public void _onNext(RecommandImage image) {
                        // The proxy used for the cache check and the preload comes from
                        // BaseApplication.getInstance() at run time.
                        HttpProxyCacheServer videoCacheServer= BaseApplication.getInstance().getVideoProxy();
                        if(!videoCacheServer.isCached(image.getUrl())){
                            videoCacheServer.justPreload(image.getUrl());
                        }
                    }
                });

            }
    }

    /**
     * Reads the cached records whose whoLoad equals the current user's uid; those rows are written
     * by the remote loaders, which stamp whoLoad before saving.
     */
    public Observable<List<RecommandImage>> getLocalHistory(){
        return Observable.create(new ObservableOnSubscribe<List<RecommandImage>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecommandImage>> emitter) throws Exception {
                // Assumes getMyUser() is non-null here; the remote loaders fall back to uid 0 when
                // it is null.
                List<RecommandImage> localList= SQLite.select().from(RecommandImage.class).where(RecommandImage_Table.whoLoad.is(UserHelp.getInstance().getMyUser().getUid())).queryList();
                if(localList!=null){
                    emitter.onNext(localList);
                    emitter.onComplete();
                }else{
                    emitter.onError(new Exception("NO DATA"));
                }
            }
        });
    }


    /**
     * Builds groups from the local cache only; an empty cache ends the stream with an error
     * instead of emitting an empty VisibleItems.
     */
    public Observable<VisibleItems>  initializeHistory(){

        return getLocalHistory().flatMap(new Function<List<RecommandImage>, ObservableSource<VisibleItems>>() {
            @Override
            public ObservableSource<VisibleItems> apply(List<RecommandImage> recommandImages) throws Exception {
                if(recommandImages.size()>0)
                    return combineData(recommandImages);
                else return Observable.error(new Exception("No Data"));
            }
        });
    }

    /**
     * Converts records into WidgetItems, preloads videos, re-saves each record, and groups items
     * by calendar day: today first, then yesterday, then older days newest to oldest. An empty or
     * null list yields a VisibleItems with empty groups and empty content.
     */
    public Observable<VisibleItems> combineData(List<RecommandImage> recommandImages){

        String todayStr = getApplication().getString(R.string.today);
        String yesterdayStr = getApplication().getString(R.string.yesterday);

        HttpProxyCacheServer videoProxy= BaseApplication.getVideoProxy();
        if(recommandImages!=null&&recommandImages.size()>0) {
            List<Histories> histories = new ArrayList<>();
            // newest day first
            Map<Date, SparseArray<WidgetItem>> maps = new TreeMap<Date, SparseArray<WidgetItem>>(new Comparator<Date>() {
                @Override
                public int compare(Date o1, Date o2) {
                    return o2.compareTo(o1);
                }
            });
            // Within a day, items are keyed by id in a SparseArray, so a duplicate id keeps only
            // the last item seen.
            SparseArray<WidgetItem> onceTime=null;

            for (int i = 0; i < recommandImages.size(); i++) {
                RecommandImage item=recommandImages.get(i);
                prepareVideoResource(item,videoProxy);
                WidgetItem newItem=new WidgetItem();
                copyTo(item,newItem);
                // created_timestamp is in seconds and is multiplied by 1000L in long arithmetic to
                // get milliseconds.
                Date itemTime = new Date(newItem.created_timestamp * 1000L);
                // Formatting with "MMMM dd,yyyy" and parsing back drops the time of day, so items
                // at 09:15 and 18:40 on the same day share one key.
                Date simple = DateUtils.stringtoDate(
                        DateUtils.dateToString(itemTime
                                , formateStr),
                        formateStr);
                if (!maps.containsKey(simple)) {
                    onceTime = new SparseArray<>();
                    maps.put(simple, onceTime);
                } else {
                    onceTime = maps.get(simple);
                }
                // The relative-time label comes from DateUtils.compareDate, not from this class's
                // deprecated compareDate.
                newItem.setFromNow(DateUtils.compareDate(newItem.created_timestamp));
                onceTime.put(newItem.id, newItem);
                // Records are saved again here, with whatever whoLoad they already carry.
                item.saveOrUpdate();
            }

           // Today and yesterday get the localized labels and are removed from the map; every
           // other day is labelled through dateFormater.getDate.
           Histories tmp = handleSimpleDate(todayStr, dateFormater.getToday(), maps);
            if (tmp != null) histories.add(tmp);
            tmp = handleSimpleDate(yesterdayStr, dateFormater.getYesterDay(), maps);
            if (tmp != null) histories.add(tmp);
            for (Date one : maps.keySet()) {
                Histories his = new Histories();
                his.setDate(one);
                his.setDate(dateFormater.getDate(one));
                his.setItems(maps.get(one),true);
                histories.add(his);
            }
            VisibleItems items = new VisibleItems();

            items.setGroups(histories);
            return Observable.just(items);
        }else{
            VisibleItems items = new VisibleItems();
            items.setGroups(new ArrayList<Histories>());
            items.setAllContent(new ArrayList<>());
            return Observable.just(items);
        }

    }

    /**
     * Fetches one page of history, merges the user's own uploads with files friends sent (own
     * first), stamps and stores them for the local cache, and then groups them.
     */
    public Observable<VisibleItems> loadHistoryByPage(RequestMoodHistory payload) {

        return LightWidgetRepository.getInstance().getPagingOfGpaiHistory(payload).flatMap(new Function<UserHistoryList, ObservableSource<VisibleItems>>() {
            @Override
            public ObservableSource<VisibleItems> apply(UserHistoryList userHistoryList) throws Exception {

                List<RecommandImage> merge=new ArrayList<>();
                merge.addAll(userHistoryList.getSelf_upload_file_list().getList());
                merge.addAll(userHistoryList.getFriends_send_file_list().getList());
                // With no signed-in user, the records are stamped with uid 0 and so do not match a
                // later getLocalHistory for a real user.
                int uid=UserHelp.getInstance().getMyUser()!=null?UserHelp.getInstance().getMyUser().getUid():0;
                for(int i=0;i<merge.size();i++){
                        merge.get(i).setWhoLoad(uid);
                        merge.get(i).saveOrUpdate();
                }

                return combineData(merge);
            }
        });
    }

    /**
     * Fetches the whole history in one request by asking for a page size of Integer.MAX_VALUE.
     */
    public Observable<VisibleItems> getUserHistoriesWithNewApi() {
        RequestMoodHistory rmh=new RequestMoodHistory();
        rmh.setSize(Integer.MAX_VALUE);

        return LightWidgetRepository.getInstance().getPagingOfGpaiHistory(rmh).flatMap(new Function<UserHistoryList, ObservableSource<VisibleItems>>() {
            @Override
            public ObservableSource<VisibleItems> apply(UserHistoryList userHistoryList) throws Exception {

                List<RecommandImage> merge=new ArrayList<>();
               merge.addAll(userHistoryList.getList());
                int uid=UserHelp.getInstance().getMyUser()!=null?UserHelp.getInstance().getMyUser().getUid():0;
                for(int i=0;i<merge.size();i++){
                     merge.get(i).setWhoLoad(uid);
                     merge.get(i).saveOrUpdate();
                 }

                // Groups the same records that were just stamped and saved, taken from the
                // response's list.
                return combineData(userHistoryList.getList());
            }
        });
    }

    /**
     * Adds the stored history recommendation, when there is one, into the flat content list and
     * then numbers every entry with its position in maxViewIndex.
     */
    public Observable<VisibleItems>getUserHistories(){
        return getUserHistoriesWithNewApi().flatMap(new Function<VisibleItems, ObservableSource<? extends VisibleItems>>() {
            @Override
            public ObservableSource<? extends VisibleItems> apply(VisibleItems visibleItems) throws Exception {
            if(UserHelp.getInstance().getHistoryRecommend()!=null){
                if (visibleItems.getAllContent().size() > 0) {
                    // The insert position is capped at the list size; for example, getIndex() = 5
                    // with 3 entries inserts at 3, which appends.
                    int index = Math.min(RecommendUtil.getIndex(), visibleItems.getAllContent().size());
                    visibleItems.getAllContent().add(index, UserHelp.getInstance().getHistoryRecommend());
                }else{
                    visibleItems.getAllContent().add(0,UserHelp.getInstance().getHistoryRecommend());
                }
                // Each content entry is cast to WidgetItem, so every element, the recommendation
                // included, must be a WidgetItem or the cast throws.
                for(int i=0;i<visibleItems.getAllContent().size();i++){
                    ((WidgetItem) visibleItems.getAllContent().get(i)).maxViewIndex=i;
                }
            }
                return Observable.just(visibleItems);
            }
        });
    }


    /**
     * Same merge, stamp and save steps as loadHistoryByPage, but the data comes from
     * getUserHistoryWithGo.
     */
    public Observable<VisibleItems> getUserHistoriesWithOldApi() {

        return LightWidgetRepository.getInstance().getUserHistoryWithGo().flatMap(new Function<UserHistoryList, ObservableSource<VisibleItems>>() {
            @Override
            public ObservableSource<VisibleItems> apply(UserHistoryList userHistoryList) throws Exception {

                List<RecommandImage> merge=new ArrayList<>();
                merge.addAll(userHistoryList.getSelf_upload_file_list().getList());
                merge.addAll(userHistoryList.getFriends_send_file_list().getList());
               int uid=UserHelp.getInstance().getMyUser()!=null?UserHelp.getInstance().getMyUser().getUid():0;
                for(int i=0;i<merge.size();i++){
                    merge.get(i).setWhoLoad(uid);
                    merge.get(i).saveOrUpdate();
                }

                return combineData(merge);
            }
        });

            }


    /**
     * Produces a local file to share. A video is taken only from the proxy cache, while an image
     * is fetched through Glide and copied to a fixed share path.
     */
    public Observable<File> shareToApp(final WidgetItem processItem) {
        if (processItem.file_type == 2) {
            return Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    BaseApplication app= (BaseApplication) getApplication();
                    HttpProxyCacheServer videoCacheServer= BaseApplication.getVideoProxy();
                    // Only a video already in the proxy cache can be shared; otherwise a 404
                    // CustomResponseException carries the "file not ready" message.
                    if(videoCacheServer.isCached(processItem.url)){
                        File file=videoCacheServer.getCacheFile(processItem.url);
                        emitter.onNext(file);
                        emitter.onComplete();
                    }else{
                        emitter.onError(new CustomResponseException(404, getApplication().getString(R.string.tipes_file_not_ready)));
                    }
                }
            });
        }else {
            return Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                    // submit().get() blocks until Glide has the file, and this stream sets no
                    // scheduler, so it must be subscribed off the main thread.
                    File file = Glide.with(getApplication()).asFile().load(processItem.url).submit().get();
                    if (file != null) {
                        // Every image share writes the same file name, so each share overwrites
                        // the previous copy.
                        String path = getApplication().getExternalCacheDir() + "/share_picture.jpg";
                        FileUtils.copyFile(file.getAbsolutePath(), path);
                        emitter.onNext(new File(path));
                        emitter.onComplete();
                    } else {
                        emitter.onError(new CustomResponseException(404, getApplication().getString(R.string.tipes_picture_not_ready)));
                    }
                }
            });
        }

    }

    /**
     * Implements the video cache callback and only writes a log line with the URL.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
         Log.e("WidgetMainModel", "url:" + url + "  预存结束");
  }
}

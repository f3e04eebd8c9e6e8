/*
 * Keeps the history list in memory and drives three kinds of RecyclerView adapters from it: one
 * full-size list of every item, one list of date groups, and one small grid adapter per group
 * date. loadHistory subscribes to a local source and then a network source. The first emission
 * becomes the shown data, and later emissions are diffed by id into calls to remove and add. Those
 * calls edit the lists in place and keep each item's maxViewIndex, parentIndex and smallViewIndex
 * in step with its position, because remove looks items up by those indexes.
 */
package net.gallevio.lw.component.main.holders;

import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.ContainerAdapter;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.constants.ResourceListener;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.entity.Histories;
import net.gallevio.lw.data.entity.VisibleItems;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.repository.DbRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.GlideCacheUtil;

public class HistoryUiHandler {
    HistoryDateFormater historyDateFormater;
    Observable<VisibleItems> localHistory,networkHistory;
    VisibleItems data;
    ContainerAdapter maxAdapter,minAdapter;
    /**
     * Grid adapters keyed by group date, created by getSmallPictureAdapter and dropped when their
     * group becomes empty.
     */
    ArrayMap<String,BaseRecyclerViewAdapter> smallAdapter=new ArrayMap<>();
    ResourceListener listener;
    public Lifecycle lifecycle;
    /**
     * Read once at construction: the current user's uid, or 0 when no user is present; passed to
     * picture holders as common data.
     */
    int mId=UserHelp.getInstance().getMyUser()!=null?UserHelp.getInstance().getMyUser().getUid():0;
public HistoryUiHandler(Observable<VisibleItems> localHistory,Observable<VisibleItems> networkHistory,HistoryDateFormater historyDateFormater){
    this.localHistory=localHistory;
    this.historyDateFormater=historyDateFormater;
    this.networkHistory=networkHistory;
}
public HistoryUiHandler(Lifecycle lifecycle, Observable<VisibleItems> localHistory, Observable<VisibleItems> networkHistory, HistoryDateFormater historyDateFormater){
        this(localHistory,networkHistory,historyDateFormater);
        this.lifecycle=lifecycle;
}
public void registerResourceListener(ResourceListener listener){
    this.listener=listener;
}
    /**
     * Each call builds a new observer, so the local and network subscriptions in loadHistory get
     * separate ones that share the handler's data field.
     */
    private FastObserver<VisibleItems> createSubscribe(){
        return  new FastObserver<VisibleItems>() {
            @Override
            public void _onNext(VisibleItems data) {
                // Whichever emission arrives first while data is null is taken whole, so if the
                // local source emits nothing, the first network result plays this role.
                if(HistoryUiHandler.this.data==null){
                    //本地数据
                    HistoryUiHandler.this.data=data;
                    if(listener!=null){
                        listener.onResourceReady(HistoryUiHandler.this.data);
                    }
                   // Waits 460 ms, then on the main thread applies the pending entry selection,
                   // giving the listener time to show the data first.
                   Observable.just(460).delay(460, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastObserver<Integer>() {
                        @Override
                        public void _onNext(Integer o) {
                            postDefaultSelect();

                        }
                    });
                }else{
                    // Every later emission is merged into the existing data rather than replacing
                    // it, so the adapters keep their objects.
                    onHistoryLoaded(data);
                }
            }

            @Override
            public void _onError(int errorCode, int errorType, Throwable e) {
            }
        };
    }

public void loadHistory(){
    if(data==null){
         // The network load starts in doFinally, so it runs only after the local source completes
         // or fails, never alongside it.
         localHistory.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doFinally(new Action() {
             @Override
             public void run() throws Exception {
                 networkHistory.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe( createSubscribe());
             }
         }).subscribe(createSubscribe());
    }else{
        networkHistory.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(  createSubscribe());
    }
}

    /**
     * Diffs by id: current ids {1,2,3} against new ids {2,3,4} give removeList [1] and addList
     * [4], so item 1 is removed and item 4 is added while items 2 and 3 stay untouched.
     */
    void onHistoryLoaded(VisibleItems data){
        //为了方便对比以及提高效率，转成SparseArray
        SparseArray<WidgetItem> srcSparrow=toSparseArray(this.data.getAllContent());
        SparseArray<WidgetItem> dstSparrow=toSparseArray(data.getAllContent());
        List<WidgetItem> removeList=new ArrayList<>();
        // Starts with every shown item; whatever is still left after the loop is absent from the
        // new data.
        removeList.addAll(this.data.getAllContent());
        List<WidgetItem> addList=new ArrayList<>();
        //对比网络获取的数据和已展示的item
        for (int j = 0,max=dstSparrow.size(); j<max; j++) {
            int id=dstSparrow.keyAt(j);
            WidgetItem item=srcSparrow.get(id);
            if(item!=null){
                //找到就从removeList里面移除
                removeList.remove(srcSparrow.get(id));
            }else{
                //没找到就插入到addList里面
                addList.add(dstSparrow.get(id));
            }
        }
        int startViewIndex=-1;
        //移除未找到的数据
        for (int j = removeList.size()-1; j >= 0; j--) {
            WidgetItem item=removeList.get(j);
            remove(item);
        }
        //添加未找到的数据
        for (int j =addList.size()-1 ; j >= 0; j--) {
            startViewIndex=add(addList.get(j));
        }
        //回调全部刷新
        if(startViewIndex>=0&&startViewIndex<this.data.getAllContent().size()&&listener!=null){
            listener.onResourceReady(this.data,startViewIndex);
        }
        if(this.data.getAllContent()!=null){
            List<WidgetItem> vList=this.data.getAllContent();
            //更新最大ViewIndex
            for (int j = 0,max=vList.size();j<max; j++) {
                WidgetItem it=vList.get(j);
                it.maxViewIndex=j;
            }
        }



    }

    /**
     * Consumes a pending entry id from the shared event view model: the first item with that id is
     * reported to the listener, and the value is reset to -1 so it is applied only once.
     */
    private void postDefaultSelect() {
        if(BaseApplication.getEventViewModel().getEnterFrom().getValue()!=null){
            Integer id=BaseApplication.getEventViewModel().getEnterFrom().getValue();
            if(id!=null&&id>=0){
                if(data!=null&&data.getAllContent()!=null){
                    int index=-1;
                    for (int i = 0,max=data.getAllContent().size(); i < max; i++) {
                         WidgetItem item=data.getAllContent().get(i);
                         if(item.id==id){
                             index=i;
                             break;
                         }
                    }
                    if(index!=-1){
                    listener.onResourceReady(data,index);
                    BaseApplication.getEventViewModel().getEnterFrom().setValue(-1);
                    }


                }
            }

        }
    }

    /**
     * If two items share an id, the later one replaces the earlier one in the array.
     */
    private SparseArray<WidgetItem> toSparseArray(List<WidgetItem> dst) {
    SparseArray<WidgetItem> sa=new SparseArray<>();
        for (int i = 0; i < dst.size(); i++) {
        WidgetItem item=dst.get(i);
            sa.put(item.id,item);
        }
        return sa;
    }

    /**
     * Used for the grid, group and full lists. Removing the last row re-announces the whole range,
     * removing the old count and inserting the new one; any other row gets a single removal
     * notice.
     */
    private void beforeNotifyRemove(RecyclerView.Adapter minAdapter, List<?> groups,int parentIndex) {
        if(parentIndex==groups.size()-1){
            int count=groups.size();
            groups.remove(parentIndex);
            minAdapter.notifyItemRangeRemoved(0,count);
            minAdapter.notifyItemRangeInserted(0,groups.size());
        }else{
            groups.remove(parentIndex);
            minAdapter.notifyItemRemoved(parentIndex);
        }
    }

    /**
     * The removed range is one shorter than the inserted one, which matches a list that has just
     * grown by one; add calls this right after the group gains the item.
     */
    private void beforeNotifyInsert(BaseRecyclerViewAdapter smallAdapter, List<WidgetItem> items) {
        smallAdapter.notifyItemRangeRemoved(0,items.size()-1);
        smallAdapter.notifyItemRangeInserted(0, items.size());
    }

    /**
     * Does not renumber maxViewIndex, so remove can no longer find later items until the indexes
     * are rebuilt.
     */
    public void removeAllContent(WidgetItem item) {
        data.getAllContent().remove(item);
        maxAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the item that now sits at the removed item's position, the item itself when it was
     * last, null when its group index is out of range, or the item after any exception. Removing B
     * from [A,B,C] returns C, and removing C returns C.
     */
    public  WidgetItem remove(WidgetItem item) {
        WidgetItem result=item;
    try {
        Log.e("HistoryFragment","准备删除:大图下标:"+item.maxViewIndex+"===所在分组:"+item.parentIndex+" =====小图下标"+item.smallViewIndex);

            if(data.getGroups().size()>item.parentIndex){
                //删除小图
                Histories group=data.getGroups().get(item.parentIndex);
                WidgetItem minItem= group.getItems().get(item.smallViewIndex);
                // Removes by index only when the object stored there is this exact item, so stale
                // indexes leave the grid untouched.
                if(minItem==item){
                    Log.e("HistoryFragment","可以执行删除小图，因为数据是正确的！！" );
                    BaseRecyclerViewAdapter small=smallAdapter.get(group.getDate());
                    if(small!=null){
                        beforeNotifyRemove(small, group.getItems(),item.smallViewIndex);
                    }else{
                        group.getItems().remove(item.smallViewIndex);
                    }
                }else{
                    Log.e("HistoryFragment","无法删除，数据不正确" );
                }
                // Renumbers the remaining grid positions so the next removal in this group finds
                // its item.
                if(group.getItems().size()>0){
                    //更新smallViewIndex
                    for (int i = 0,max=group.getItems().size(); i < max; i++) {
                        WidgetItem it=group.getItems().get(i);
                        it.smallViewIndex=i;
                    }
                }else{
                    //删除空的分组
                    smallAdapter.remove(group.getDate());
                    // An empty group also loses its row in the group list, and every item's group
                    // index shifts.
                    beforeNotifyRemove(minAdapter,data.getGroups(),item.parentIndex);
                    updateItemGroupIndex();
                }

                //删除大图

               WidgetItem middleItem=data.getAllContent().get(item.maxViewIndex) ;
                // Renumbering starts one before the removed position, clamped to 0, because
                // earlier items keep their indexes.
                int startViewIndex=item.maxViewIndex-1;
                if(middleItem==item){
                    Log.e("HistoryFragment","可以执行删除大图" );
                    beforeNotifyRemove(maxAdapter,data.getAllContent(),middleItem.maxViewIndex);
                }else{
                    Log.e("HistoryFragment","无法删除大图，下标不一致" );

                }
                // If no items are left, the listener is told that nothing is available to show.
                if(data.getAllContent().size()>0){
                    //更新maxViewIndex
                    for (int i =startViewIndex<0?0:startViewIndex,max=data.getAllContent().size(); i < max; i++) {
                        WidgetItem it =data.getAllContent().get(i);
                        it.maxViewIndex=i;
                    }
                    //处于被删除状态,返回将要展示的对象
                    if(item.maxViewIndex<data.getAllContent().size()){
                        result=data.getAllContent().get(item.maxViewIndex);
                    }
                }else{
                    //0个item，通知已没有可展示的资源
                    if(listener!=null)   listener.onResourceReady(data,false);
                }

            }else{
                Log.e("HistoryFragment","未找到指定的图片删除");
                updateItemGroupIndex();
                return null;
            };
            }catch (Exception e){
            e.printStackTrace();
            // After an exception the local files and records are kept, because recycling below is
            // skipped.
            return item;
        }

    // Runs only after the in-memory removal; the deletion itself happens asynchronously on the io
    // scheduler.
    try{
        //删除本地的所有资源（数据库记录、缓存以及图片文件）
        recycleLocalResource(item);
    }catch (Exception e){
        e.printStackTrace();
    }
        return  result;
    }

    /**
     * Deletes the item's database record and cached media off the main thread. Video items
     * (file_type 2) lose the video proxy cache file and the cover, and every other type loses both
     * the cover and the full image from the Glide cache.
     */
    private void recycleLocalResource(WidgetItem item) {
        Observable.just(item).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new FastObserver<WidgetItem>() {
            @Override
            public void _onNext(WidgetItem widgetItem) {
                //删除数据库
                DbRepository.getInstance().deleteHistory(widgetItem.id);
                if(widgetItem.file_type==2){
                    //删除视频缓存资源
                    File file=BaseApplication.getVideoProxy().getCacheFile(widgetItem.url);
                    if(file!=null&&file.exists()){
                        file.delete();
                    }
                    //删除视频封面资源
                    GlideCacheUtil.getInstance().deleteCache(BaseApplication.getInstance(),widgetItem.small_img_url);
                }else{
                    //删除图片封面和图片缓存
                    GlideCacheUtil.getInstance().deleteCache(BaseApplication.getInstance(),widgetItem.small_img_url);
                    GlideCacheUtil.getInstance().deleteCache(BaseApplication.getInstance(),widgetItem.url);
                }
            }
        });
    }


    /**
     *
     * @param item
     * @return 插入后的最小的viewIndex
     */
    private int add( WidgetItem item) {
      // Stays -1 only if data.addItem throws; a failure after that still returns the inserted
      // position.
      int startViewIndex=-1;
        try {
            startViewIndex=data.addItem(item);
            item.maxViewIndex=startViewIndex;
            maxAdapter.notifyItemInserted(startViewIndex);
            //先找到所在的组
            Histories his=data.findHistory(item);
            // No group matches the item, so a new date group is built from create_at and inserted,
            // which shifts all group indexes.
            if(his==null){
                //不存在，构建一个新的group，变更minAdapte
                Log.e("HistoryFragment","添加日期group");
                Histories  emh=new  Histories();
                String date=historyDateFormater.getDate(item.create_at);
                emh.setDate(historyDateFormater.getDate(date));
                emh.setDate(date);
                int index=data.createNewHistory(item,emh);
                Log.e("HistoryFragment","添加group 到 index:"+index);
                updateItemGroupIndex();
                if(index>=0){
                    minAdapter.notifyItemInserted(index);
                }
            }else{
                // For an existing group, only that group's row is refreshed, and its grid, if one
                // was created, is rebound in full.
                int index=his.addItem(item);
                Log.e("HistoryFragment","group已经存在,刷新下标："+index);
                updateItemGroupIndex();
                minAdapter.notifyItemChanged(item.parentIndex);
                if(index>=0&&smallAdapter.containsKey(his.getDate())){
                    Log.e("HistoryFragment","条件满足");
                    beforeNotifyInsert(smallAdapter.get(his.getDate()), his.getItems());
                    Log.e("HistoryFragment","添加完成");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return startViewIndex;
    }

    /**
     * Rebuilds parentIndex and smallViewIndex for every item from the current group order; remove
     * and add rely on these being current.
     */
    private void updateItemGroupIndex() {
        for (int  i= 0; i <  data.getGroups().size(); i++) {
            Histories his=data.getGroups().get(i);
            for (int j = 0; j < his.getItems().size(); j++) {
                WidgetItem item=his.getItems().get(j);
                item.parentIndex=i;
                item.smallViewIndex=j;
            }
        }
    }

    /**
     * Created once; later calls return the same adapter and ignore the new listeners.
     */
    public ContainerAdapter getMaxAdapter(View.OnClickListener listener, View.OnClickListener guideClick, View.OnClickListener statusClick,View.OnClickListener onRecommendClick) {
        if(maxAdapter==null){
          (maxAdapter=new ContainerAdapter(VideoHolder.class,R.layout.fragment_hisroty_max_image,listener){
              // While A/B test "13" is active, one extra row is added after the data for the guide
              // view.
              @Override
              public int getItemCount() {
                  if(getData()!=null){
                      if (!AbTest.getInstance().isAbtestActive("13")) {
                          return getData().size();
                      }
                      if(getData().size()>=0){
                          return  getData().size()+1;
                      }
                  }
                  return 0;
              }

              @Override
              public int getItemViewType(int position) {
                  // The position just past the data is the guide row (-1); otherwise file_type 2,
                  // 3 and 4 map to video, status and recommend views, and any other type maps to a
                  // picture view.
                  if(position==getData().size()){
                      return -1;
                  }else if (position<getData().size()){
                      WidgetItem item=(WidgetItem) getData().get(position);
                      if(item.file_type==2){
                          return 1;
                      }else if(item.file_type==3){
                          return 2;
                      }else if(item.file_type==4){
                          return 3;
                      }else{
                      return 0;
                      }
                  }
                  return position;

              };

              @Override
              public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                  ContainerViewHolder h=null;
                  //增加引导页布局

                  if(viewType==-1){
                      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.historyfragment_guide_layout, parent, false);
                      h=new GuideViewHolder(v,guideClick);
                  }else if(viewType==1){
                     View v=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_hisroty_max_image,parent,false);
                      h=new VideoHolder(v);
                  }else if(viewType==2){
                      //状态view配图
                     View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_status,parent,false);
                      h=new StatusHolder(v,statusClick);
                  }else if (viewType==3){
                      //推荐view
                      View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_recommend_item,parent,false);
                      h=new HistoryRecommendHolder(v);
                  }else{
                     View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_picture_item,parent,false);
                      h=new PictureHolder(v,listener);
                      // Only picture holders receive the common data, which is the user id set
                      // through setCommonData(mId).
                      h.bindConstants(commonData);
                  }
                  return h;
              }
          }).setCommonData(mId);
            if(data!=null){
                maxAdapter.setData(data.getAllContent());
            }
        }
          return maxAdapter;
    }

    /**
     * The handler itself becomes the common data, so each date row can fetch its grid adapter from
     * getSmallPictureAdapter.
     */
    public ContainerAdapter getMinAdapter(View.OnClickListener listener) {
        if(minAdapter==null){

            (minAdapter=new ContainerAdapter(HistoryViewHolder.class,R.layout.fragment_history_sort_by_date,listener,this){
                @Override
                public ContainerViewHolder onCreateViewHolder(ViewGroup group, int type) {
                    ContainerViewHolder h=   (ContainerViewHolder)createViewHolder(LayoutInflater.from(group.getContext()).inflate(layoutId, group, false));
                    h.bindConstants(commonData);
                    return h;
                }
            }).setCommonData(this);
            if(data!=null){
                minAdapter.setData(data.getGroups());
            }
        }
        return minAdapter;
    }

    /**
     * Rows that share a date get the same adapter, and a rebound row reuses the adapter it had
     * before.
     */
    public BaseRecyclerViewAdapter getSmallPictureAdapter(View.OnClickListener listener,String groupDate) {
       BaseRecyclerViewAdapter adapter;
        if(!smallAdapter.containsKey(groupDate)){
            adapter=new BaseRecyclerViewAdapter< WidgetItem>(SmallPictureHolder.class,R.layout.fragment_history_image_item,listener);
            smallAdapter.put(groupDate,adapter);
        }else{
            adapter=smallAdapter.get(groupDate);
        }
        return adapter;
    }


    /**
     * Before any load, the caller gets a fresh empty list that is not connected to the handler.
     */
    public List<WidgetItem> getAllContent(){
        if(data!=null){
            return data.getAllContent();
        }
        return new ArrayList<>();
    }
}

/*
 * Wraps an existing RecyclerView so a caller can show a chosen number of identical placeholder
 * rows from one item layout, with each row filled through a RecyclerItemData callback. The caller
 * sets options first (orientation, scroll flags, spacing, row count, optional right-hand menu
 * layout), then calls one start method. That method installs a layout manager and runs Dispose,
 * which builds the adapter, item decoration and touch listener; the item and notify methods need
 * the adapter created there. With a menu layout set, each row is a LeftSlideView that can be
 * swiped left to reveal the menu, and the last row reported open is kept so a touch elsewhere
 * closes it. It also offers a swipe-to-page touch mode, a flow layout manager that wraps items
 * into rows, and reflection helpers for the top scroll glow and for fling scrolling.
 */
package net.gallevio.lw.component.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SuperRecyclerview {


    private RecyclerView recyclerView;
    private Context mContent;
    /**
     * Dispose replaces this with a new list and passes that same list to the adapter, so size
     * checks here and additions through adapter.mData see the same rows.
     */
    private List<Data> mData = new ArrayList<>();
    private RecyclerAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private FlowLayoutManager flowLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Last row whose menu was reported open through its status listener; recyclerOnTouch asks it
     * to close when a new touch lands outside it.
     */
    private LeftSlideView leftSlideView;
    /**
     * Read live by the anonymous linear and staggered managers on each scroll check, so changing
     * either flag later takes effect without rebuilding the manager.
     */
    private boolean isScrollY = true;
    private boolean isScrollX = true;
    /**
     * Orientation flag: 1 for vertical, 0 for horizontal. It is passed straight to
     * LinearLayoutManager, whose VERTICAL and HORIZONTAL constants have these values, and is
     * mapped explicitly for the staggered grid.
     */
    private int setVH = 1;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerItemData recyclerItemData;
    /**
     * showItem is the row count Dispose creates; RecyclerItem is the layout resource inflated for
     * every row.
     */
    private int showItem, RecyclerItem;
    /**
     * Item offsets in pixels, copied into a RecyclerSpacing when Dispose runs, so setItemSpacing
     * must be called before a start method to take effect.
     */
    private int Top;
    private int Bottom;
    private int Left;
    private int Right;
    /**
     * Layout resource for the swipe menu; 0 means rows are plain inflated views with no
     * LeftSlideView wrapper.
     */
    private int viewRightLayout;
    private int changeNumber;
    private int itemnumber;
    private int remainItem;
    private int RecyclerId;


    /**
     * Stores references only; nothing is shown until one of the start methods runs.
     */
    public SuperRecyclerview(Context mContent, RecyclerView recyclerView, int RecyclerItem) {
        this.mContent = mContent;
        this.recyclerView = recyclerView;
        this.RecyclerItem = RecyclerItem;
    }

    /**
     * 处理实现Recyclerview的一些基础操作
     */
    private void Dispose() {

        // Builds a fresh list and adapter on each call, so rows from an earlier start are dropped.
        mData = new ArrayList<>();
        adapter = new RecyclerAdapter(mData);
        // Runs before setAdapter, so the range-insert notification goes to an adapter not yet
        // attached; the rows are picked up when the adapter is set below.
        itemAddNumber(showItem);//设置要显示的数据
        // Each call adds one more decoration and, through recyclerOnTouch, one more item touch
        // listener, so calling a start method again adds both a second time.
        recyclerView.addItemDecoration(new RecyclerSpacing(Top, Bottom, Left, Right));//设置item之间的间隔
        recyclerView.setAdapter(adapter);
        recyclerOnTouch();

    }


    private void linear() {

        // The manager is created once, so its orientation is fixed at that point, while the
        // canScroll overrides read isScrollX and isScrollY on every check. A manager passed in
        // through setLinearLayoutManager is used as given, without these overrides.
        if (null == linearLayoutManager) {
            linearLayoutManager = new LinearLayoutManager(mContent, setVH, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return isScrollX;
                }

                @Override
                public boolean canScrollVertically() {
                    return isScrollY;
                }
            };

        }
        // Lets the manager size the RecyclerView from its items when the view's own size is
        // wrap_content.
        linearLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);


    }


    private void grid() {

    }

    private void staggeredGrid(int spanCount) {

        int setVH;//设置纵向还是横向
        // Maps the stored flag onto the staggered manager's constants: 0 becomes HORIZONTAL, and
        // any other value becomes VERTICAL.
        if (this.setVH == 0) {
            setVH = StaggeredGridLayoutManager.HORIZONTAL;
        } else {
            setVH = StaggeredGridLayoutManager.VERTICAL;
        }

        // Created once per wrapper, like the linear manager, so the span count and orientation
        // from the first call stay in effect for later calls.
        if (null == staggeredGridLayoutManager) {
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount,
                    setVH) {
                @Override
                public boolean canScrollHorizontally() {
                    return isScrollX;
                }

                @Override
                public boolean canScrollVertically() {
                    return isScrollY;
                }
            };

        }
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }


    private void flowLayout() {

        if (null == flowLayoutManager) {
            // Created with isFullyLayout true, so its scrollVerticallyBy reports the whole
            // requested distance as consumed even when clamping moved less.
            flowLayoutManager = new FlowLayoutManager(mContent, true);
        }
        recyclerView.setLayoutManager(flowLayoutManager);
    }

    /**
     * Only records the count for Dispose to use; rows already shown are not changed, which is what
     * setItemNewNumber is for.
     */
    public void setItemnumber(int itemnumber) {
        this.itemnumber = itemnumber;
        showItem = itemnumber;
    }

    /**
     * 设置条目数量
     *
     * @param itemnumber
     */
    public void setItemNewNumber(int itemnumber) {
        if (null == mData) {
            mData = new ArrayList<>();
        }
        // Trims from the front or pads at the end. With 5 rows, a target of 3 calls itemDle(2),
        // which removes positions 0 and 1; a target of 7 calls itemAddNumber(2).
        if (mData.size() > itemnumber) {
            itemDle(mData.size() - itemnumber);
        } else {
            itemAddNumber(itemnumber - mData.size());
        }
        this.itemnumber = itemnumber;
        showItem = itemnumber;
        notifyDataSetChanged();
    }


    /**
     * 调用的时候，必须调用这个方法,否则不显示。
     */
    public void startRecycler() {

        // The layout manager is installed before Dispose sets the adapter.
        linear();
        Dispose();
    }

    /**
     * 启动所有
     */
    public void startAllRecycler() {

        // Nested scrolling is turned off so the list does not share its scrolls with a scrolling
        // parent, and setHasFixedSize tells RecyclerView that adapter changes do not change its
        // own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        linear();
        Dispose();
    }

    /**
     * 调用的时候，必须调用这个方法,否则不显示。
     */
    public void startStaggeredGridRecycler(int spanCount) {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滚动时的光圈
        staggeredGrid(spanCount);
        Dispose();
    }

    /**
     * 调用的时候，必须调用这个方法,否则不显示。
     */
    public void startFlowLayoutRecycler() {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滚动时的光圈
        flowLayout();
        Dispose();
    }

    public void recyclerOnTouch() {
        // Watches every touch the list sees without taking any. On each finger-down, the last
        // opened slide row is asked to close unless the raw touch point falls inside it. Returning
        // false from onInterceptTouchEvent leaves every gesture to the children.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {


            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (leftSlideView != null) {
                            // Raw screen coordinates are passed on; restoreItemView compares them
                            // with the row's location in its window.
                            Point point = new Point((int) e.getRawX(), (int) e.getRawY());
                            leftSlideView.restoreItemView(point);
                        }
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {


            }
        });
    }




    /**
     * 设置是否可以纵向滚动
     */
    public void setScrollY(boolean scrollY) {
        isScrollY = scrollY;
    }

    /**
     * 设置是否可以横向滚动
     */
    public void setScrollX(boolean scrollX) {
        isScrollX = scrollX;
    }

    /**
     * 设置成垂直方向
     */
    public void setVertical() {

        // Only affects a manager that has not been created yet, since linear and staggeredGrid
        // build their managers once.
        this.setVH = 1;
    }

    /**
     * 设置成水平方向
     */
    public void setHorizontal() {
        this.setVH = 0;

    }


    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {

        // Replaces the manager that linear() would build. It is used unwrapped, so setScrollX and
        // setScrollY have no effect on it.
        this.linearLayoutManager = linearLayoutManager;
    }


    /**
     * 设置View的上下左右间距
     */
    public void setItemSpacing(int Top, int Bottom, int Left, int Right) {

        this.Left = Left;
        this.Right = Right;
        this.Bottom = Bottom;
        this.Top = Top;
    }


    /**
     * 只有在RecyclerView静止且正在布局时才返回false
     */
    public boolean ifrecyclerLayout() {

        return recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout();
    }


    /**
     * 刷新所有列表
     */
    public void notifyDataSetChanged() {

        // Needs the adapter built by a start method.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新单条
     */
    public void notifyItemChanged(int i) {

        adapter.notifyItemChanged(i);
    }


    /**
     * 隐藏顶部边缘光晕
     */
    public void hideScrollBg() {
        // Installed with setOnScrollListener, so it replaces any earlier listener set that way.
        // Listeners added with addOnScrollListener, such as the one in setVideoListOnTouch, are
        // kept.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Field field = null;
                EdgeEffect edgeEffectCompat = null;
                try {
                    // getDeclaredField looks only at the exact runtime class. If the field is
                    // missing or holds something other than an EdgeEffect, the exception is
                    // printed and the glow is left alone.
                    field = recyclerView.getClass().getDeclaredField("mTopGlow");//获取recyclerView的顶部边缘滑动光
                    if (field != null) {
                        field.setAccessible(true);//修改访问权限
                        edgeEffectCompat = (EdgeEffect) field.get(recyclerView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs on every scroll callback, so a glow started by the latest pull is
                // shrunk and finished right away.
                if (edgeEffectCompat != null) {
                    //去除顶部边缘光晕
                    edgeEffectCompat.setSize(0, 0);
                    edgeEffectCompat.finish();
                }

            }
        });
    }


    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Null until linear() runs, and it stays null when the list was started with the staggered or
     * flow layout.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;

    }

    /**
     * 添加数量
     *
     * @param number
     */
    public void itemAddNumber(int number) {
        // Zero returns at once. Any other count needs the adapter that a start method creates.
        if (number == 0) {
            return;
        }
        // The size is read before adding, so the notification covers the new tail: 3 rows plus 2
        // gives notifyItemRangeInserted(3, 2).
        int originalSize = adapter.mData.size();
        // One Data object is added number times, so every new row holds the same instance. Rows
        // differ only by the position passed to the bind callback.
        Data data = new Data("", 1);
        for (int i = 0; i < number; i++) {
            adapter.mData.add(data);
        }

        adapter.notifyItemRangeInserted(originalSize, number);
    }

    /**
     * 删除多个数量
     *
     * @param number
     */
    public void itemDle(int number) {
        // Removes rows from the head of the list one at a time. With 4 rows, itemDle(1) turns the
        // former positions 1 to 3 into 0 to 2.
        if (number == 0) {
            return;
        }
        for (int i = 0; i < number; i++) {
            adapter.mData.remove(0);
        }

        // A full refresh is used because every remaining row's position has shifted.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除单个数量
     *
     * @param position
     */
    public void itemDleOne(int position) {


        // Rows after the removed one move down by one. The full refresh rebinds them, and click
        // handlers read the adapter position at click time.
        adapter.mData.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除全部数量
     */
    public void itemClear() {

        adapter.mData.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空后重新填充指定数量
     *
     * @param number
     */
    public void itemDelNumber(int number) {
        if (number == 0) {

            return;
        }
        // Works on this.mData, the list Dispose handed to the adapter; setData then points the
        // adapter at this same list.
        mData.clear();
        // Every row gets the same Data object, with one fixed name and id 1.
        Data data = new Data("\u5199\u6570\u636e\u5440", 1);
        for (int i = 0; i < number; i++) {
            mData.add(data);
        }
        // The whole list is refreshed once the new items are in place.
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 从新设置数量
     *
     * @param number
     */
    public void itemNumberRevise(int number) {
        // Zero returns without changing anything, so this method cannot empty the list; itemClear
        // does that. An unchanged count reaches itemDle(0), which also returns at once.
        if (number == 0) {

            return;
        }
        int originalSize = mData.size();
        if (number > originalSize) {
            itemAddNumber(number - originalSize);
        } else {

            itemDle(originalSize - number);
        }

        notifyDataSetChanged();
    }


    /**
     * Adapter over Data rows whose views come from RecyclerItem and, when set, the menu layout.
     * Binding and clicks are handed to the outer RecyclerItemData and OnItemClickListener, which
     * are read at bind time.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        private List<Data> mData = new ArrayList<>();
        /**
         * Holds the content view of the most recently created holder, not of any particular row.
         */
        private View layoutView;

        public RecyclerAdapter() {

        }

        public RecyclerAdapter(List<Data> mData) {
            this.mData = mData;
        }

        /**
         * Replaces the list reference without notifying, so callers must refresh afterwards.
         */
        public void setData(List<Data> mData) {
            this.mData = mData;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public View getLayoutView() {

            return layoutView;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            layoutView = LayoutInflater.from(parent.getContext()).inflate(RecyclerItem, parent, false);

            if (viewRightLayout == 0) {
                ViewHolder holder = new ViewHolder(mContent, layoutView, parent);
                return holder;
            } else {
                // A new menu view is inflated for each holder and placed to the right of the
                // content inside a new LeftSlideView.
                View viewRight = LayoutInflater.from(parent.getContext()).inflate(viewRightLayout, parent, false);
                LeftSlideView leftSlideView = new LeftSlideView(mContent);
                leftSlideView.addContentView(layoutView);
                leftSlideView.addMenuView(viewRight);
                leftSlideView.setRecyclerView(recyclerView);
                // Only openings are recorded. A row that closes stays as the outer reference, and
                // its reset returns at once when its scroll is already 0.
                leftSlideView.setStatusChangeLister(new OnDelViewStatusChangeLister() {
                    @Override
                    public void onStatusChange(boolean isOpen) {

                        if (isOpen) {
                            SuperRecyclerview.this.leftSlideView = leftSlideView;
                        }
                    }
                });
                // The holder's itemView is the slide wrapper, so click listeners attach to the
                // wrapper rather than to the inflated content.
                ViewHolder holder = new ViewHolder(mContent, leftSlideView, parent);
                return holder;
            }


        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {


            if (recyclerItemData != null) {
                recyclerItemData.RecyclerItemData(holder, i);
            }
            // Listeners are set again on every bind. Reading getAdapterPosition at click time
            // gives the row's current position even after earlier rows are removed.
            if (mOnItemClickListener != null) {

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onClick(v, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getAdapterPosition();
                        mOnItemClickListener.onLongClick(v, position);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private Context context;
            private View itemView;
            private SparseArray<View> views;


            public ViewHolder(Context context, View itemView, ViewGroup parent) {
                super(itemView);
                this.context = context;
                this.itemView = itemView;
                this.views = new SparseArray<>();
            }

            /**
             * Caches findViewById results by id, so repeated lookups while binding search the view
             * tree once. A lookup that finds nothing stores null, so that id is searched again
             * next time.
             */
            public <T extends View> T getView(int viewId) {
                View view = views.get(viewId);
                if (null == view) {
                    view = itemView.findViewById(viewId);
                    views.put(viewId, view);
                }
                // The cast is unchecked, so asking for the wrong view type fails with
                // ClassCastException where the caller assigns the result.
                return (T) view;
            }
        }
    }


    /**
     * Placeholder row model. The adapter never reads name or id, and row content comes only from
     * the position passed to RecyclerItemData.
     */
    public class Data {
        private String name;
        private int id;

        Data(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * Called from onBindViewHolder for each bound row with its holder and position; the caller
     * fills the views it looks up through getView.
     */
    public interface RecyclerItemData {

        void RecyclerItemData(RecyclerAdapter.ViewHolder holder, int i);

    }


    /***
     * RecyclerView的Item事件监听
     */
    public interface OnItemClickListener {
        /***
         * 短按
         *
         * @param v        当前点击item的view
         * @param position 当前点击的item位置
         */
        void onClick(View v, int position);

        /***
         * 长按
         *
         * @param v
         * @param position
         */
        void onLongClick(View v, int position);
    }

    /**
     * Read at bind time, so rows already bound keep their previous handlers until they are bound
     * again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public void setRecyclerItemData(RecyclerItemData recyclerItemData) {

        this.recyclerItemData = recyclerItemData;
    }

    /***
     * 设置item右边布局
     */

    public void setViewRight(int viewRight) {

        // Read in onCreateViewHolder, so it must be set before the adapter creates holders, which
        // normally means before a start method.
        this.viewRightLayout = viewRight;
    }

    /**
     * dip转化为像素
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10 dp at density 1.75 is 17.5, plus 0.5 gives 18.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Gesture state for setVideoListOnTouch. position is the item the list is paged to, x1/y1 and
     * x2/y2 are the start and end of the current drag, and distance is the minimum drag in pixels
     * that counts as a swipe.
     */
    int position = 0;
    long scrollingTime_start = 0;
    long scrollingTime_end = 0;
    int distance = 50;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    /**
     * Screen size in pixels, read in setVideoListOnTouch; height decides the half-screen check at
     * either end of the list.
     */
    int height;
    int width;

    private void toZero() {
        // Zeroing the start point makes the next ACTION_MOVE record a fresh start if no
        // ACTION_DOWN arrives first.
        x1 = 0;
        x2 = 0;
        y1 = 0;
        y2 = 0;
        scrollingTime_start = 0;
        scrollingTime_end = 0;

    }


    public void setVideoListOnTouch(int distance) {
        // Turns the list into a pager that moves one item per swipe: moves are swallowed, and on
        // lift a vertical drag longer than distance scrolls to the next or previous item.
        stopInertiaRolling();
        DisplayMetrics dm = recyclerView.getContext().getResources().getDisplayMetrics();
        height = dm.heightPixels;
        width = dm.widthPixels;
        // The current item is refreshed from the first attached child's adapter position whenever
        // the scroll state changes, so the next swipe starts from what is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//设置滚动监听
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    try {
                        position = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        SuperRecyclerview.this.distance = distance;


        // setOnTouchListener runs before the view's own onTouchEvent; returning true consumes the
        // event there.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    x1 = event.getX();
                    y1 = event.getY();
                    scrollingTime_start = System.currentTimeMillis();
                    // Returning false lets the list handle the down event itself.
                    return false;
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // A zero start means toZero ran or no down was recorded, so the first move
                    // becomes the start point.
                    if (x1 == 0 || y1 == 0 || scrollingTime_start == 0) {
                        x1 = event.getX();
                        y1 = event.getY();
                        scrollingTime_start = System.currentTimeMillis();
                    }
                    // Every move is consumed, so the list does not follow the finger through its
                    // own touch handling; movement comes from the scroll on lift.
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollingTime_end = System.currentTimeMillis();
                    x2 = event.getX();
                    y2 = event.getY();
                    // Positive y means the finger moved up. With distance 50, a drag from y1 = 800
                    // to y2 = 700 gives y = 100, which exceeds 50 and advances one item; a
                    // 40-pixel drag falls through and returns false.
                    float y = y1 - y2;
                    float x = x1 - x2;

                    if (y > 0) {
                        if (Math.abs(y) <= SuperRecyclerview.this.distance) {

                        } else {
                            long sc_time = scrollingTime_end - scrollingTime_start;
                            // While the list is not on the last item, an upward swipe steps
                            // forward exactly one item.
                            if (position + 1 < adapter.getItemCount()) {
                                position = position + 1;
                                moveToPosition(position);
                                toZero();
                                return true;
                            } else {

                                if (Math.abs(y1 - y2) >

                                        (height / 2)) {
                                    position = position + 1;
                                }

                                moveToPosition(position);
                                toZero();
                                return true;

                            }
                        }

                    } else if (y < 0) {
                        // A downward swipe longer than distance steps back one item through
                        // moveToPosition2, and Math.max keeps the target at 0 or above.
                        if (Math.abs(y) <= SuperRecyclerview.this.distance) {

                        } else {
                            long sc_time = scrollingTime_end - scrollingTime_start;

                            if (position - 1 >= 0) {
                                position = position - 1;
                                moveToPosition2(position);
                                toZero();
                                return true;
                            } else {

                                if (Math.abs(y2 - y1) >

                                        (height / 2)) {
                                    position = position - 1;
                                }
                                int positon = Math.max(position, 0);
                                moveToPosition2(positon);
                                toZero();
                                return true;

                            }
                        }


                    } else if (x > 0) {//向左滑
                        // Horizontal branches are reached only when the vertical difference is
                        // exactly zero; a horizontal drag longer than distance only clears the
                        // gesture state.
                        if (Math.abs(x) <= SuperRecyclerview.this.distance) {

                        } else {
                            toZero();
                        }


                    } else if (x < 0) {//像右滑
                        if (Math.abs(x) <= SuperRecyclerview.this.distance) {

                        } else {
                            toZero();
                        }


                    }
                }
                return false;
            }


        });
    }


    public void moveToPosition(int pos) {
        //先从RecyclerView中获取第一项和最后一项的Position
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // The layout positions of the first and last attached children mark which targets already
        // have a view on screen.
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //然后区分情况
        if (pos < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.smoothScrollToPosition(pos);

        } else if (pos <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(pos - firstItem).getTop();
            // The child index is pos minus firstItem: with first 3 and pos 5 this picks child 2,
            // and scrolling by its top brings it to the top edge.
            recyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.smoothScrollToPosition(pos);
        }
    }


    public void moveToPosition2(int pos) {
        // Only LinearLayoutManager and its subclasses are handled; with the staggered or flow
        // manager this method does nothing.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            //屏幕中第一个可见的项在Adapter中是第几个
            int firstItemPos = layoutManager.findFirstVisibleItemPosition();
            //屏幕中最后一个可见的项在Adapter中是第几个
            int lastItemPos = layoutManager.findLastVisibleItemPosition();
            if (pos >= firstItemPos && pos <= lastItemPos) {
                //如果跳转的位置在第一个可见项之后，且在最后一个可见项之前
                //则获取该位置的view距离RecyclerView顶部的距离，根据这个距离来滑动
                int top = recyclerView.getChildAt(pos - firstItemPos).getTop();
                // Visible positions come from the manager, so the child index is pos minus the
                // first visible position, and scrolling by that child's top brings it to the top
                // edge, as in moveToPosition.
                recyclerView.smoothScrollBy(0, top);
            } else {
                //如要跳转的项未显示在界面中，直接跳转即可
                recyclerView.smoothScrollToPosition(pos);
            }
        }

    }


    //停止惯性滑动
    public void stopInertiaRolling() {
        try {
            // getDeclaredMethod searches only the runtime class itself. If the list is a subclass
            // or the method is absent, the exception is printed and the scroll keeps going.
            Method method = recyclerView.getClass().getDeclaredMethod("cancelScroll");
            method.setAccessible(true);
            method.invoke(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置item的基本间隔
     */
    public static class RecyclerSpacing extends RecyclerView.ItemDecoration {
        /**
         * Every item gets the same four offsets, so neighbours in a vertical list sit Bottom plus
         * Top apart: 8 and 8 give 16 px between rows, while the list edges get one side only.
         */
        int Top, Bottom, Left, Right;

        RecyclerSpacing(int top, int bottom, int left, int right) {
            this.Left = left;
            this.Right = right;
            this.Bottom = bottom;
            this.Top = top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = Left;
            outRect.right = Right;
            outRect.bottom = Bottom;
            outRect.top = Top;

        }

    }






    /**
     * Places every item into wrapped rows during onMeasure, attaching all of them at once, then
     * lays out the cached views in onLayoutChildren, shifted up by the vertical scroll offset.
     * Views are not recycled while scrolling; scrolling only moves the attached children.
     */
    public class FlowLayoutManager extends RecyclerView.LayoutManager {

        private final String TAG = getClass().getName();

        /**
         * Both arrays are keyed by adapter position: the attached view and its unscrolled
         * rectangle from the last onMeasure. onLayoutChildren reads both for every position, so it
         * relies on onMeasure having run for the current item count.
         */
        private SparseArray<View> cachedViews = new SparseArray<>();
        private SparseArray<Rect> layoutPoints = new SparseArray<>();

        //可见区域的高度
        private int totalHeight;
        //可用的宽度
        private int totalWidth;
        //内容的高度，在测量过程中计算
        private int mContentHeight;

        /**
         * Distance already scrolled down, kept between 0 and mContentHeight minus totalHeight by
         * scrollVerticallyBy.
         */
        private int mOffset;
        /**
         * When true, scrollVerticallyBy reports the full dy as consumed even when clamping moved
         * less.
         */
        private boolean mIsFullyLayout;

        public FlowLayoutManager(Context context, boolean isFullyLayout) {
            this.mIsFullyLayout = isFullyLayout;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

            for (int i = 0; i < getItemCount(); i++) {
                View view = cachedViews.get(i);
                Rect pointRect = layoutPoints.get(i);
                // Subtracting mOffset keeps a relayout at the current scroll position instead of
                // jumping back to the top.
                layoutDecorated(view, pointRect.left, pointRect.top - mOffset, pointRect.right, pointRect.bottom - mOffset);
            }
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Reports dx as consumed without moving any child, so horizontal drags are absorbed
            // and nothing shifts sideways.
            return dx;
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            int travel = 0;
            // Scrolling only happens when the content is taller than the viewport; otherwise
            // travel stays 0. With content 1000, viewport 600 and offset 350, dy = 100 would reach
            // 450, past the 400 limit, so travel is 50; dy = -500 gives travel -350, back to 0.
            if (mContentHeight - totalHeight > 0) {
                //limit vertical traversal
                if (mOffset + dy >= 0) {


                    if (mOffset + dy > mContentHeight - totalHeight) {
                        travel = mContentHeight - totalHeight - mOffset;
                    } else {
                        travel = dy;
                    }


                } else {
                    travel = -mOffset;
                }

                mOffset += travel;
                // Children move opposite to the offset: scrolling down by 50 shifts them up by 50.
                offsetChildrenVertical(-travel);
            }
            if (mIsFullyLayout) {
                return dy;
            } else {
                return travel;
            }

        }

        @Override
        public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
            // All attached views are dropped on an adapter swap; the next measure adds them again
            // from the new adapter.
            removeAllViews();
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);

            //把子项逐个排成行，放不下时换到下一行
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            // The specs decide the row width and, below, whether the measured height follows the
            // content.
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = View.MeasureSpec.getSize(heightSpec);

            if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                Log.d(TAG, "WidthMode is unspecified.");
            }

            // All views are recycled and the recycler cache is cleared, then every item is
            // fetched, attached and measured again, so each measure costs work for the whole item
            // count.
            removeAndRecycleAllViews(recycler);
            recycler.clear();
            cachedViews.clear();
            //定义边界值
            int borderLeft, rowTop, borderBottom;

            mContentHeight = 0;
            //不算paddingLeft和paddingRight的屏幕宽
            totalWidth = width - getPaddingRight() - getPaddingLeft();
            // Placement starts at the top-left padding corner; borderBottom tracks the lowest
            // bottom edge reached so far.
            borderLeft = getPaddingLeft();
            borderBottom = getPaddingTop();

            //缓存所有子View
            for (int i = 0; i < getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);  //需要添加布局在测量
                measureChildWithMargins(child, 0, 0);
                cachedViews.put(i, child);
            }

            rowTop = borderBottom;
            for (int i = 0; i < getItemCount(); i++) {
                View child = cachedViews.get(i);
                // Decorated sizes include item decoration offsets, so RecyclerSpacing margins
                // count toward wrapping.
                int measureChildWidth = getDecoratedMeasuredWidth(child);
                int measureChildHeight = getDecoratedMeasuredHeight(child);

                // With no padding and totalWidth 300, a child 80 wide at borderLeft 250 does not
                // fit in the remaining 50, so it starts a new row at the lowest bottom reached so
                // far.
                if (measureChildWidth > totalWidth - borderLeft) {
                    //换行,新行从目前最低的位置开始
                    borderLeft = getPaddingLeft();
                    rowTop = borderBottom;
                }
                int borderRight = borderLeft + measureChildWidth;
                int childBottom = rowTop + measureChildHeight;

                //记录缓存测量View的位置
                Rect rect = new Rect(borderLeft, rowTop, borderRight, childBottom);
                layoutPoints.put(i, rect);
                // Keeps the tallest child of the row, so the next row starts below it.
                if (childBottom >= borderBottom) {
                    borderBottom = childBottom;
                }
                borderLeft = borderRight;
            }
            // Content height excludes the top padding, so it matches the scrollable range used by
            // scrollVerticallyBy.
            mContentHeight = borderBottom - getPaddingTop();
            int contentHeight = mContentHeight + getPaddingTop() + getPaddingBottom();
            // With AT_MOST, the content height is used when it fits, otherwise the limit is kept:
            // limit 800 with content 500 gives 500, and with content 900 gives 800. UNSPECIFIED
            // always takes the content height, and EXACTLY keeps the given size.
            if (heightMode == View.MeasureSpec.AT_MOST ? contentHeight <= height : heightMode != View.MeasureSpec.EXACTLY) {
                height = contentHeight;
            }
            // totalHeight is the visible area that scrollVerticallyBy clamps against.
            totalHeight = height - getPaddingTop() - getPaddingBottom();
            //设置测量宽高
            setMeasuredDimension(width, height);
        }

        //当item添加或者删除时调用
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return true;
        }

    }











    /**
     * Horizontal row of a full-width content view and a fixed-width menu to its right. Dragging
     * left scrolls the row by scrollTo to reveal up to mRightCanSlide pixels of menu, and on
     * release it animates to fully open or fully closed. It works with an outer RecyclerView,
     * ViewPager or CardView through requestDisallowInterceptTouchEvent.
     */
    public static class LeftSlideView extends LinearLayout {
        public static final String TAG = "LeftSlideView";
        private Context mContext;
        private View mContentView;
        private View mMenuView;

        private RecyclerView mRecyclerView;
        private ViewPager mViewPager;
        private CardView mCardView;

        private int mTouchSlop;
        /**
         * Menu width and maximum scroll in pixels, converted from mDelLength dp in init: 76 dp at
         * density 2 is 152 px.
         */
        private int mRightCanSlide;
        private int mAnimDuring = 200;
        private int mDelLength = 76;
        /**
         * Lets each gesture send the RecyclerView one intercept request; it is set back to true on
         * up or cancel.
         */
        private boolean isReCompute =true;
        private OnDelViewStatusChangeLister mStatusChangeLister;

        /**
         * mInitX stores the down point plus the scroll at that time, so mInitX minus the current
         * raw x is the total scroll the finger asks for.
         */
        private float mInitX;
        private float mInitY;

        private ValueAnimator mValueAnimator;

        public LeftSlideView(Context context) {
            this(context, null);
        }

        public LeftSlideView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);

        }

        public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mContext = context;
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(p);
            init();
        }


        private void init() {
            // Touch slop is the system's scaled minimum distance before a move counts as a drag.
            mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
            mRightCanSlide = dip2px(mContext, mDelLength);
            setBackgroundColor(Color.TRANSPARENT);
            setOrientation(LinearLayout.HORIZONTAL);
            initView();
        }

        private void initView() {

        }

        /**
         * 添加内容View
         *
         * @param view
         */
        public void addContentView(View view) {
            mContentView = view;
            mContentView.setTag("contentView");

            // The new view is tagged before it is added, so findViewWithTag finds only the
            // previous content view, which is removed first.
            View viewWithTag = findViewWithTag("contentView");
            if (viewWithTag != null) {
                removeView(viewWithTag);
            }
            LayoutParams contentParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mContentView, contentParams);
        }

        /**
         * 添加滑动的View
         *
         * @param view
         */
        public void addMenuView(View view) {
            mMenuView = view;


            mMenuView.setTag("menuView");
            View viewWithTag = findViewWithTag("menuView");
            if (viewWithTag != null) {
                removeView(viewWithTag);
            }

            // The menu is exactly mRightCanSlide wide, so a fully open row shows the whole menu.
            LayoutParams menuParams = new LayoutParams(
                    mRightCanSlide, LayoutParams.MATCH_PARENT);
            // A view can have only one parent, so the menu is detached from any earlier parent
            // first.
            ViewGroup parent = (ViewGroup) mMenuView.getParent();
            if (parent != null) {
                parent.removeView(mMenuView);
            }
            addView(mMenuView, menuParams);
        }

        /**
         * 设置外部的ViewPager控件
         *
         * @param viewpager
         */
        public void setViewPager(ViewPager viewpager) {
            mViewPager = viewpager;
        }

        /**
         * 设置外部的RecyclerView
         *
         * @param recyclerView
         */
        public void setRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /**
         * 设置外部的CardView
         *
         * @param cardView
         */
        public void setCardView(CardView cardView) {
            mCardView = cardView;
        }

        public void setStatusChangeLister(OnDelViewStatusChangeLister lister) {
            mStatusChangeLister = lister;
        }


        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {

            // Decides whether the row takes the gesture. A leftward horizontal drag past the touch
            // slop is intercepted so onTouchEvent can slide the row, while vertical drags and
            // rightward moves are left to the children and the list.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    // Adding the current scroll means a drag that starts on a partly open row
                    // continues from where it is.
                    mInitX = ev.getRawX() + getScrollX();
                    mInitY = ev.getRawY();

                    // clearAnim ends any running open or close animation at its final value, so
                    // the new drag starts from a settled position.
                    clearAnim();

                    if (mViewPager != null) {
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                    }

                    if (mCardView != null) {
                        mCardView.requestDisallowInterceptTouchEvent(true);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The finger is to the right of where it started, so the row does not
                    // intercept and the RecyclerView is allowed to intercept again.
                    if(mInitX - ev.getRawX()<0){
                        if (mRecyclerView != null && isReCompute) {
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }
                        if (mViewPager != null) {
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        return false;

                    }


                    // mInitX minus rawX minus scrollX is the finger's horizontal travel since
                    // down, because mInitX already includes the scroll at down. Vertical travel
                    // past the slop that is larger than the horizontal travel leaves the gesture
                    // to the list.
                    if (Math.abs(ev.getRawY() - mInitY) >= mTouchSlop && Math.abs(ev.getRawY() - mInitY) > Math.abs(mInitX - ev.getRawX() - getScrollX())) {
                        if (mRecyclerView != null && isReCompute) {

                            //请将recyclerView添加requestDisallowInterceptTouchEvent为false，
                            // 允许recyclerView的onInterceptTouchEvent方法接受点击事件
                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }
                        return false;

                    }
                    // Horizontal travel past the slop that is at least as large as the vertical
                    // travel makes the row intercept, so the following moves reach onTouchEvent.
                    if (Math.abs(mInitX - ev.getRawX() - getScrollX()) >= mTouchSlop && Math.abs(ev.getRawY() - mInitY) <= Math.abs(mInitX - ev.getRawX() - getScrollX())) {

                        if (mRecyclerView != null && isReCompute) {

                            //横向滑动时禁止recyclerView拦截触摸事件
                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute = false;
                        }
                        return true;

                    }



                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Up or cancel ends the gesture, so the list may intercept again and the next
                    // gesture may send a new request.
                    if (mRecyclerView != null) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute=true;
                    }
                    break;
            }

            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    mInitX = event.getRawX() + getScrollX();
                    mInitY = event.getRawY();

                    clearAnim();

                    if (mViewPager != null) {
                        mViewPager.requestDisallowInterceptTouchEvent(true);
                    }

                    if (mCardView != null) {
                        mCardView.requestDisallowInterceptTouchEvent(true);
                    }
                    // A down that reaches the row itself starts closing it, and returning true
                    // makes the later moves and the up come here.
                    resetDelStatus();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    //向右移动的时候
                    if(mInitX - event.getRawX()<0){

                        //请将recyclerView添加requestDisallowInterceptTouchEvent为false，
                        // 允许recyclerView的onInterceptTouchEvent方法接受点击事件
                        if (mRecyclerView != null && isReCompute) {

                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }


                        //禁止ViewPager拦截触摸事件
                        if (mViewPager != null) {
                            mViewPager.requestDisallowInterceptTouchEvent(true);
                            isReCompute=false;
                        }


                    }

                    if (Math.abs(event.getRawY() - mInitY) >= mTouchSlop && Math.abs(event.getRawY() - mInitY) > Math.abs(mInitX - event.getRawX() - getScrollX())) {
                        if (mRecyclerView != null && isReCompute) {

                            mRecyclerView.requestDisallowInterceptTouchEvent(false);
                            isReCompute = false;
                        }

                    }
                    if (Math.abs(mInitX - event.getRawX() - getScrollX()) >= mTouchSlop && Math.abs(event.getRawY() - mInitY) <= Math.abs(mInitX - event.getRawX() - getScrollX())) {

                        if (mRecyclerView != null && isReCompute) {

                            mRecyclerView.requestDisallowInterceptTouchEvent(true);
                            isReCompute = false;
                        }


                    }


                    // The requested scroll is mInitX minus the finger's raw x: with scroll 0 and
                    // the down at 500, a finger at 420 gives 80 px open.
                    float currentDelLength = mInitX - event.getRawX();

                    //最大允许可移动
                    if (currentDelLength > mRightCanSlide) {
                        // Past the maximum, the start point moves so the overshoot is not stored:
                        // with a 152 maximum and the finger at 300, mInitX becomes 452, so moving
                        // back right starts closing at once.
                        mInitX = event.getRawX() + mRightCanSlide;
                    }

                    //禁止右滑
                    if (currentDelLength < 0) {
                        // Past the closed position the start point follows the finger, so a later
                        // leftward move opens from 0 without first retracing the rightward
                        // overshoot.
                        mInitX = event.getRawX();
                    }
                    // The offset is clamped to the range 0 to mRightCanSlide before it is applied
                    // with scrollTo.
                    currentDelLength = currentDelLength > mRightCanSlide ? mRightCanSlide : currentDelLength;
                    currentDelLength = currentDelLength < 0 ? 0 : currentDelLength;
                    if (currentDelLength <= mRightCanSlide && currentDelLength >= 0) {
                        scrollTo((int) currentDelLength, 0);
                        return true;
                    }

                    return true;
                // resetDelStatus starts a close animation, but the scroll has not moved yet, so
                // upAnim below sees the same position and replaces it with a snap to the nearer
                // end. Only when the item is exactly closed or fully open does upAnim return early
                // and stop the close animation where it stands.
                case MotionEvent.ACTION_UP:
                    //抬起时先复位，之后与取消时的处理相同
                    resetDelStatus();
                case MotionEvent.ACTION_CANCEL:
                    if (mRecyclerView != null) {
                        mRecyclerView.requestDisallowInterceptTouchEvent(false);
                        isReCompute=true;
                    }

                    // upAnim settles a partly open row at the nearer end and reports the result to
                    // the status listener.
                    upAnim();

                    return true;
            }

            return true;
        }

        /**
         * end() jumps the animation to its final value, applying it through the update listener,
         * before the animator is cancelled and dropped.
         */
        private void clearAnim() {
            if (mValueAnimator == null) {
                return;
            }
            mValueAnimator.end();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }

        /**
         * Snaps to fully open when scrolled at least half the menu width, otherwise to closed:
         * with a 152 maximum, 90 opens and 60 closes. The listener hears the target state as the
         * animation starts, not when it ends; at exactly 0 or the maximum it only reports the
         * state.
         */
        private void upAnim() {
            int scrollXX = getScrollX();
            if (scrollXX == mRightCanSlide || scrollXX == 0) {
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                    mValueAnimator = null;
                }
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(scrollXX == mRightCanSlide);
                }
                return;
            }
            clearAnim();
            if (scrollXX >= (mRightCanSlide / 2)) {
                mValueAnimator = ValueAnimator.ofInt(scrollXX, mRightCanSlide);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollX = (int) animation.getAnimatedValue();
                        scrollTo(scrollX, 0);
                    }
                });
                mValueAnimator.setDuration(mAnimDuring);
                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(true);
                }

            } else {
                mValueAnimator = ValueAnimator.ofInt(scrollXX, 0);
                mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int scrollX = (int) animation.getAnimatedValue();
                        scrollTo(scrollX, 0);
                    }
                });

                mValueAnimator.setDuration(mAnimDuring);

                mValueAnimator.start();
                if (mStatusChangeLister != null) {
                    mStatusChangeLister.onStatusChange(false);
                }
            }
        }

        public void resetDelStatus() {
            // Animates from the current scroll back to 0 over mAnimDuring ms. An already closed
            // row returns at once, and the status listener is not notified here.
            int scrollX = getScrollX();
            if (scrollX == 0) {
                return;
            }

            clearAnim();
            mValueAnimator = ValueAnimator.ofInt(scrollX, 0);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int scrollX = (int) animation.getAnimatedValue();
                    scrollTo(scrollX, 0);
                }
            });
            mValueAnimator.setDuration(mAnimDuring);

            mValueAnimator.start();
        }

        /**
         * 点击的点不在自身区域内时复位
         *
         * @param rawPoint
         */
        private void restoreItemView(Point rawPoint) {
            // Resets the row when the point lies outside the rectangle formed by its window
            // location and size; points on the edge count as inside.
            int[] location = new int[2];
            this.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + this.getWidth();
            int bootom = top + this.getHeight();
            if (rawPoint.x < left ||
                    rawPoint.y < top ||
                    rawPoint.x > right ||
                    rawPoint.y > bootom) {
                resetDelStatus();
            }
        }
    }


    /**
     * isOpen is true when the row has reached, or has started animating toward, the fully open
     * position.
     */
    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean isOpen);
    }

}

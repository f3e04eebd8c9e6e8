/*
 * Builds ViewPager pages for a list of users, each showing a Lottie expression animation, and a
 * last user with uid -1 is treated as a placeholder and not counted. instantiateItem holds each
 * inflated page back until one page per counted user exists. It then adds them all to the
 * container in position order and keeps them in mViews, which destroyItem and setPlayCurrent index
 * by position. The page at index is set up as the current expression and is the only one whose
 * taps reach the callback; setPlayCurrent restarts it and pauses its neighbours.
 */
package net.gallevio.lw.component.expression.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.utils.ExpressionUtil;

public class ExpressionGalleryAdapter extends PagerAdapter {
    public interface Callback{
        void itemClick(LottieAnimationView lottieAnimationView, User user,
                       int position);
    }

    private List<User> users;
    /**
     * Filled only during the batch add, so it stays empty until every page has been instantiated
     * and setPlayCurrent returns early until then.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Keyed by position so the batch add can insert views in position order, whatever order
     * instantiateItem was called in.
     */
    private Map<Integer, View> ViewList = new HashMap<>();

    private int index;
    /**
     * Counts instantiateItem calls, not distinct positions.
     */
    private int size;
    private boolean isNullBean;
    private Context context;

    public ExpressionGalleryAdapter(Context context, List<User> users){
        super();
        this.context = context;
        this.users = users;
        if (users != null && users.size() >0){
            User user = users.get(users.size() - 1);
            if (user.getUid()==-1) {
                isNullBean = true;
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getCount() {
        if (users == null) {
            return 0;
        }
        if (isNullBean){
            return users.size()-1;
        }
        return users.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity test works because instantiateItem returns the page view itself as its key
        // object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the container supplies default layout parameters when the
        // view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_expression_vp, null);
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.item_animation);
        User user = users.get(position);
        // Both branches configure the animation, but only the current page passes true as the last
        // argument and is also registered through setCurrentExpressionModel.
        if (position == index) {
            ExpressionUtil.setAnimation(lottieAnimationView,user.getStatus_name(),
                    user.getMotion_name(), user.getDefault_value(),user.getChangeValue(),"",
                    true,true);
            ExpressionUtil.setCurrentExpressionModel(lottieAnimationView,user.getStatus_name(),
                    user.getMotion_name(),user.getDefault_value(),
                    user.getChangeValue(),"",true,true);
        } else {
            ExpressionUtil.setAnimation(lottieAnimationView,user.getStatus_name(),
                    user.getMotion_name(), user.getDefault_value(),user.getChangeValue(),"",
                    true,false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("isAndMotion","index:"+index+",id:"+user.getUser_id()+",isAndMotion:"+user.isAndMotion());
                // position is compared with index at tap time, so once setIndex moves on, an
                // earlier page stops forwarding taps.
                if (callback !=null && position == index){
                    callback.itemClick(lottieAnimationView,user,position);
                }
            }
        });
        // Earlier calls return their view without adding it to the container. Example with three
        // counted users: calls for positions 1, 0 and 2 raise size to 1, 2 and 3, and only the
        // third call adds views 0, 1 and 2.
        size++;
        ViewList.put(position, view);

        //等于总数
        if (size == getCount()) {
            for (int i = 0; i < size; i++) {
                container.addView(ViewList.get(i), i);
                mViews.add(i, ViewList.get(i));
            }
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes by position from mViews, so it depends on that list having been filled in
        // position order by the batch add.
        container.removeView(mViews.get(position));
    }

    public void setPlayCurrent (){
        if (mViews == null || mViews.size() == 0 || users == null || users.size() == 0){
            return;
        }
        // With three pages, index 0 pauses page 1, index 2 pauses page 1, and index 1 pauses pages
        // 0 and 2. index 0 is tested first, so a single page pauses nothing and never reaches the
        // branch that reads index - 1.
        if (index == 0){
            if (mViews.size()>1){
                LottieAnimationView pausePlayAnimation = (LottieAnimationView) mViews.get(index + 1).findViewById(R.id.item_animation);
                pausePlayAnimation.pauseAnimation();//暂停相邻动画
            }
        }else if (index == mViews.size()-1){
            LottieAnimationView pausePlayAnimation = (LottieAnimationView) mViews.get(index - 1).findViewById(R.id.item_animation);
            pausePlayAnimation.pauseAnimation();//暂停相邻动画
        }else {
            LottieAnimationView pausePlayAnimation = (LottieAnimationView) mViews.get(index + 1).findViewById(R.id.item_animation);
            LottieAnimationView pausePlayAnimation_0 = (LottieAnimationView) mViews.get(index - 1).findViewById(R.id.item_animation);
            pausePlayAnimation.pauseAnimation();//暂停相邻动画
            pausePlayAnimation_0.pauseAnimation();//暂停相邻动画
        }
        LottieAnimationView lottieAnimationView = mViews.get(index).findViewById(R.id.item_animation);
        User user = users.get(index);
        Log.d("isAndMotion","---index:"+index+",id:"+user.getUser_id()+",isAndMotion:"+user.isAndMotion());
        // Clears the user's andMotion flag before restarting the page. setAnimation then gets an
        // empty motion name, while setCurrentExpressionModel still receives the user's motion
        // name.
        user.setAndMotion(false);
        ExpressionUtil.setAnimation(lottieAnimationView,user.getStatus_name(),
                "", user.getDefault_value(),user.getChangeValue(),"",
                true,true);
        ExpressionUtil.setCurrentExpressionModel(lottieAnimationView,user.getStatus_name(),
                user.getMotion_name(),user.getDefault_value(),
                user.getChangeValue(),"",true,true);
    }

    /**
     * Read on each tap rather than at bind time.
     */
    Callback callback;
    public void setCallback(Callback callback){
        this.callback = callback;
    }
}

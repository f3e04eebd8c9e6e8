/*
 * ViewPager set up as a gallery. After init it spans 98% of the screen width, pages overlap
 * through a negative margin so neighbors show at the sides, and GalleryTransformer shrinks and
 * turns them. Call init only once the view has a parent, because it also unclips that parent and
 * forwards its touches.
 */
package net.gallevio.lw.widget.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.SizeUtil;

public class ViewPagerGallery extends ViewPager {

    private Context mContext;
    private ViewGroup.LayoutParams mLayoutParams;

    public ViewPagerGallery(Context context) {
        this(context, null);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.viewpagergallery);
        a.recycle();
    }

    public void init() {
        int dm = mContext.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080px-wide screen gives 1058px. When no params exist yet, -1 is
        // MATCH_PARENT for the height.
        int width = (int) (dm * 0.98f);
        mLayoutParams = getLayoutParams();
        if (mLayoutParams == null) {
            mLayoutParams = new ViewGroup.LayoutParams(width, -1);
        } else {
            mLayoutParams.width = width;
        }
        setLayoutParams(mLayoutParams);

        setPageMargin(SizeUtil.dp2px(-190));
        setPageTransformer(true, new GalleryTransformer());
        setClipChildren(false);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.setClipChildren(false);
            // 将父布局的触摸事件转交给画廊，使两侧露出的页面也能滑动
            parent.setOnTouchListener((v, event) -> dispatchTouchEvent(event));
        }
    }
}

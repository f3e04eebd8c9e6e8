/*
 * Specializes the trash-aware sticker container. Once layout finishes, it places a 44dp trash icon
 * 8dp in from the bottom-left corner, registers an enlarged zone around it and adds the icon as a
 * hidden child view. The base class's drag callbacks swap the icon between its normal and pressed
 * images and vibrate on entry. hasElement, getDrawingCache and clearElement all read mElementList,
 * so an empty container reports no content and yields no bitmap.
 */
package net.gallevio.lw.component.main.paster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import net.gallevio.lw.R;
import net.gallevio.lw.sticker.TrashElementContainerView;
import net.gallevio.lw.utils.SizeUtil;

public class PasterTrashContainerView extends TrashElementContainerView {

    public PasterTrashContainerView(Context context) {
        super(context);
    }

    public PasterTrashContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasterTrashContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PasterTrashContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void viewLayoutComplete() {
        super.viewLayoutComplete();
        float  margin = SizeUtil.dp2px(8);
        float trashLeft = 0 + margin;
        // The top edge sits one margin plus the icon height above the bottom. With an 8dp margin
        // and a 44dp icon, the square spans 8dp to 52dp horizontally and ends 8dp above the bottom
        // edge.
        float trashTop = getHeight() - margin - SizeUtil.dp2px(44);
        float tramsRight = margin + SizeUtil.dp2px(44);
        float trashbottom = trashTop +  SizeUtil.dp2px(44);
        mTrashRect.set(trashLeft, trashTop, tramsRight, trashbottom);
        // The added rect extends half the icon size past each side, so a 44dp icon yields an 88dp
        // square centred on the trash rect.
        mNoRuleRectList.add(new RectF(mTrashRect.left - mTrashRect.width() / 2f,
                mTrashRect.top - mTrashRect.height() / 2f,
                mTrashRect.right + mTrashRect.width() / 2f,
                mTrashRect.bottom + mTrashRect.height() / 2f));
        // initTrashView reads mTrashRect for its size and position, so mTrashRect has to be set
        // before this call.
        mTrashView = initTrashView();
        addView(mTrashView);
        mTrashView.setVisibility(GONE);
    }

    @Override
    protected View initTrashView() {
        ImageView imageView = new ImageView(getContext());
        // AbsoluteLayout params pin the icon exactly at mTrashRect, with sizes and offsets
        // truncated to whole pixels.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams((int) mTrashRect.width(), (int)mTrashRect.height(),(int) mTrashRect.left, (int)mTrashRect.top);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.icon_delete_red_36_nor);
        return imageView;
    }

    @Override
    protected void elementEnterTrash(MotionEvent event) {
        // Buzzes for 40 milliseconds each time an element enters the trash area.
        mVibrator.vibrate(40);
        if (mTrashView != null) {
            ((ImageView)mTrashView).setImageResource(R.mipmap.icon_delete_red_36_pre);
        }
        // The cast requires every registered listener to be a TrashElementActionListener; any
        // other type throws ClassCastException.
        callListener(elementActionListener -> ((TrashElementActionListener) elementActionListener).onEnterInTrashRect());
    }

    @Override
    protected void elementLeaveTrash(MotionEvent event) {
        if (mTrashView != null) {
            ((ImageView)mTrashView).setImageResource(R.mipmap.icon_delete_red_36_nor);
        }
    }

    public void hideTrash() {
        if (mTrashView != null) {
            this.mTrashView.setVisibility(GONE);
        }
    }

    /***
     * 是否添加了PasterText
     */
    public boolean hasElement() {
        if (mElementList != null &&  mElementList.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public Bitmap getDrawingCache() {
        int size = mElementList != null ? mElementList.size() : 0;
        // An empty or missing element list returns null instead of the base cache, so callers get
        // no image for an empty container.
        if (size <= 0) {
            return null;
        }
        return super.getDrawingCache();
    }

    public void clearElement() {
        // size is read once, so deleteElement runs as many times as there were elements at the
        // start. deleteElement takes no index, so the base class decides which element each call
        // removes.
        int size = mElementList != null ? mElementList.size() : 0;
        for (int i = 0; i < size; i++) {
            deleteElement();
        }
    }
}

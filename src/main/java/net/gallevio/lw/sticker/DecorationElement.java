/*
 * Adds a frame view for an element to the container. The frame is shown and brought to the front
 * on select and hidden on unselect. After each update it is re-fitted to the element's size,
 * scale, centre and rotation.
 */
package net.gallevio.lw.sticker;

import android.view.View;
import android.widget.AbsoluteLayout;

/**
 * An element that shows a frame around itself while it is selected.
 */
public abstract class DecorationElement extends WsElement {
    protected View mDecorationView;

    public DecorationElement(float originWidth, float originHeight) {
        super(originWidth, originHeight);
    }

    @Override
    protected void add(ElementContainerView container) {
        super.add(container);
        mDecorationView = new View(container.getContext());
        mDecorationView.setBackground(Sticker.createFrame());
        mDecorationView.setVisibility(View.GONE);
        // The frame starts at zero size; updateDecoration gives it its real size and place.
        container.addView(mDecorationView, new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
    }

    @Override
    protected void remove() {
        super.remove();
        mElementContainerView.removeView(mDecorationView);
    }

    @Override
    public void select() {
        super.select();
        mDecorationView.setVisibility(View.VISIBLE);
        // The frame is brought to the front so it draws over the other views in the container.
        mDecorationView.bringToFront();
    }

    @Override
    public void unSelect() {
        super.unSelect();
        mDecorationView.setVisibility(View.GONE);
    }

    @Override
    public void update() {
        super.update();
        updateDecoration();
    }

    /**
     * Fits the frame to the element's current size, scale, place and rotation.
     */
    public void updateDecoration() {
        // The frame is the scaled element plus padding on each side. For example, a 100x50 element
        // at scale 2 with 8 px padding gets a 216x116 frame. It is centred on the element's centre
        // and turned about its own middle.
        int padding = Sticker.framePadding();
        float width = mOriginWidth * mScale + 2 * padding;
        float height = mOriginHeight * mScale + 2 * padding;
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) mDecorationView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        mDecorationView.setLayoutParams(params);
        mDecorationView.setTranslationX(getCenterX() - width / 2f);
        mDecorationView.setTranslationY(getCenterY() - height / 2f);
        mDecorationView.setPivotX(width / 2f);
        mDecorationView.setPivotY(height / 2f);
        mDecorationView.setRotation(mRotate);
    }
}

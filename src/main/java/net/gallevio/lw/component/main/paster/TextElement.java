/*
 * Sticker element that wraps an editable PasterTextView. initView creates the view, hands it the
 * element's StickerText and resizes the element when the view reports drag offsets, keeping it at
 * least minWidth by minHeight. Keyboard open and close callbacks keep isKeyboardShow current. That
 * flag decides whether unselecting forces the keyboard shut and whether a tap on a selected
 * element refocuses the text. bindConfig merges values into the StickerText the view was given,
 * and updateConfig asks the view to refresh.
 */
package net.gallevio.lw.component.main.paster;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import net.gallevio.lw.data.StickerText;
import net.gallevio.lw.sticker.AbstrasctSizeChangedListener;
import net.gallevio.lw.sticker.DecorationElement;
import net.gallevio.lw.utils.SoftKeyBroadManager;
import net.gallevio.lw.widget.PasterTextView;

public class TextElement extends DecorationElement implements SoftKeyBroadManager.SoftKeyboardStateListener {

    private PasterTextView textView;
    boolean isKeyboardShow = false;
    StickerText stickerText = new StickerText();
    /**
     * Lower bounds for resizing. The two-argument constructor leaves both at 0, so only negative
     * sizes get clamped.
     */
    float minWidth, minHeight;

    public TextElement(float originWidth, float originHeight) {
        super(originWidth, originHeight);
    }

    public TextElement(float originWidth, float originHeight, float minWidth, float minHeight) {
        this(originWidth, originHeight);
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public void setSoftKeyboardListener(SoftKeyBroadManager softKeyBroadManager) {
        // A null manager is ignored, and isKeyboardShow then stays false.
        if (softKeyBroadManager != null) {
            softKeyBroadManager.addSoftKeyboardStateListener(this);
        }
    }

    public void bindConfig(StickerText stickerText) {
        // Fields are merged one by one: a color of -1, an empty fontType, a toColor of 0 or a null
        // config keeps the current value. A null argument throws NullPointerException.
        if (this.stickerText != null) {
            if (stickerText.color != -1) {
                this.stickerText.color = stickerText.color;
            }
            if (!TextUtils.isEmpty(stickerText.fontType)) {
                this.stickerText.fontType = stickerText.fontType;
            }
            if (stickerText.toColor != 0) {
                this.stickerText.toColor = stickerText.toColor;
            }
            if (stickerText.config != null) {
                if (this.stickerText.config != stickerText.config) {
                    this.stickerText.config = stickerText.config;
                }
            }
        }
    }

    public StickerText getConfig() {
        return stickerText;
    }

    @Override
    protected View initView() {
        // mElementContainerView must already be set, since its context builds the view and
        // initializes stickerText.
        textView = new PasterTextView(mElementContainerView.getContext());
        stickerText.init(mElementContainerView.getContext());
        textView.bindConfig(stickerText);
        textView.setOnSizeChangedListener(new AbstrasctSizeChangedListener() {
            @Override
            public boolean notifySizeChange(View view, float offsetX, float offsetY) {
                // Offsets are added to the current size, and width and height are clamped. For example,
                // width 200 with offsetX -150 and minWidth 80 gives 80.
                float newWidth = view.getWidth() + offsetX;
                float newHeight = view.getHeight() + offsetY;
                if (newWidth < minWidth) {
                    newWidth = minWidth;
                }
                if (newHeight < minHeight) {
                    newHeight = minHeight;
                }
                // Layout params are changed in place and the element's origin size follows, so
                // updateDecoration and update redraw at the new size. Sizes are truncated to int
                // pixels.
                view.getLayoutParams().width = (int) newWidth;
                view.getLayoutParams().height = (int) newHeight;
                mOriginWidth = newWidth;
                mOriginHeight = newHeight;
                updateDecoration();
                update();
                return false;
            }
        });
        return textView;
    }

    public void updateConfig() {
        textView.updateConfig();
    }

    @Override
    public void unSelect() {
        super.unSelect();
        // The keyboard is forced shut only when it is known to be open.
        if (isKeyboardShow) {
            textView.forceCloseSoftKeyboard();
        }
    }

    @Override
    public void onSingleFingerMoveProcess(float eventX, float eventY) {
        super.onSingleFingerMoveProcess(eventX, eventY);
        // 移动了就直接收起来
        textView.forceCloseSoftKeyboard();
    }

    @Override
    public void select() {
        super.select();
        textView.onFocus();
    }

    /**
     * 移出焦点
     */
    public void clearFocus() {
        textView.forceCloseSoftKeyboard();
    }

    @Override
    public void onSingleFingerMoveEnd() {
        super.onSingleFingerMoveEnd();
    }

    @Override
    public void selectedClick(MotionEvent event) {
        Log.e("aaa", "触摸了view:" + event.getX() + "-->" + event.getY());
        // A tap on an already selected element starts editing only if the keyboard is not already
        // up.
        if (!isKeyboardShow) {
            textView.onFocus();
        }
    }

    @Override
    public boolean hasContent() {
        // This check has a side effect: empty text also forces the keyboard closed.
        boolean hasContent = !TextUtils.isEmpty(textView.getText());
        if (!hasContent) {
            clearFocus();
        }
        return hasContent;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        isKeyboardShow = true;
    }

    @Override
    public void onSoftKeyboardClosed() {
        isKeyboardShow = false;
    }
}

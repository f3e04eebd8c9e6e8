/*
 * Shows editable text as a decoration: initView inflates the layout given by layoutId, takes its
 * EditText from the listener, applies the stored color, size, unit and typeface, and opens the
 * soft keyboard once the text has been laid out. Style setters store a value and push it to the
 * EditText only after initView has found one, so values set earlier are applied there instead.
 * Each text change widens the element to fit the text and calls update, which sizes the text by
 * mScale. Without a listener no EditText is found, and the element shows only its inflated layout.
 */
package net.gallevio.lw.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class TextElement extends DecorationElement {
    private EditText mEditText;
    private FrameLayout container;
    ElementListener listener;
    int textColor;
    int layoutId;
    /**
     * A value of -1 for textSize or unit means it is not set; initView and update apply a size
     * only when textSize is set, and use the unit only when both are set.
     */
    float textSize = -1;
    int unit = -1;

    Typeface typeface;

    private TextElement(float x, float y) {
        super(x, y);
    }

    /**
     * Leaves layoutId at 0; the five-argument constructor chains here and then sets it.
     */
    private TextElement(float x, float y, int color) {
        super(x, y);
        textColor = color;
    }

    public TextElement(int layoutId, float x, float y, int color) {
        super(x, y);
        textColor = color;
        this.layoutId = layoutId;
    }

    public TextElement(int layoutId, float x, float y, int color, Typeface typeface) {
        this(x, y, color);
        this.layoutId = layoutId;
        this.typeface = typeface;
    }

    public TextElement(int layoutId, float x, float y, int color, Typeface typeface, float textSize) {
        this(layoutId, x, y, color, typeface);
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void changeTextColor(int color) {
        this.textColor = color;
        if (mEditText != null) {
            mEditText.setTextColor(color);
        }
    }

    public void changeTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (mEditText != null) {
            mEditText.setTypeface(typeface);
        }
    }

    /**
     * Leaves unit as it is, so a unit set earlier is still used with the new size by initView and
     * update.
     */
    public void setTextSize(float size) {
        this.textSize = size;
        if (mEditText != null) {
            mEditText.setTextSize(size);
        }
    }

    public void setTextSize(int unit, float size) {
        this.unit = unit;
        this.textSize = size;
        if (mEditText != null) {
            mEditText.setTextSize(unit, size);
        }
    }

    public void setElementListener(ElementListener listener){
        this.listener = listener;
    }

    @Override
    protected View initView() {
        mIsResponseSelectedClick = true;
        mIsRealUpdateShowingViewParams = true;
        // Inflated with no parent; the listener's onViewAdd gets the container before findView(0)
        // is asked for the EditText.
        container = (FrameLayout) LayoutInflater.from(mElementContainerView.getContext()).inflate(layoutId, null, false);
        if (listener != null) {
            listener.onViewAdd(container);
            mEditText = (EditText) listener.findView(0);
            if (mEditText != null) {
                mEditText.setHint(" ");
                mEditText.setBackgroundResource(0);
                mEditText.setTextColor(textColor);
                // With only a size, the one-argument setTextSize uses Android's default unit,
                // scaled pixels.
                if (unit != -1 && textSize != -1) {
                    mEditText.setTextSize(unit, textSize);
                } else if (textSize != -1) {
                    mEditText.setTextSize(textSize);
                }
                if (typeface != null) {
                    mEditText.setTypeface(typeface);
                }
                // The keyboard waits for a layout pass that gives the EditText a nonzero width;
                // the listener then removes itself, so this runs only once.
                mEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mEditText.getWidth() > 0) {
                            openSoftKeyBoard();
                            mEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text changes nothing and notifies no one, so clearing the text
                        // keeps the last width.
                        if (!TextUtils.isEmpty(s)) {
                            // Width is the measured text plus 1 plus the container's left and
                            // right padding, and never less than 200: text measuring 150 with 10
                            // padding on each side gives 171, raised to 200; text measuring 300
                            // gives 321. The value goes into mOriginWidth and the container's
                            // layout width before the listener, updateDecoration and update run.
                            float pW = mEditText.getPaint().measureText(s.toString()) + 1 + container.getPaddingLeft() + container.getPaddingRight();
                            if (pW <= 200) {
                                pW = 200;
                            }
                            mOriginWidth = pW;
                            container.getLayoutParams().width = (int) mOriginWidth;
                            if (listener != null) {
                                listener.onElementContentChange(s.toString());
                            }
                            updateDecoration();
                            update();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        }

        return container;
    }

    @Override
    public void select() {
        // The base selection runs first; the keyboard is then opened on the EditText.
        super.select();
        openSoftKeyBoard();
    }

    private void openSoftKeyBoard(){
        if (mEditText != null) {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            // The input service comes from the context of mElementContainerView.
            InputMethodManager imm = (InputMethodManager) mElementContainerView.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditText, 0);
        }
    }
    public float getScale(){
        return mScale;
    }
    @Override
    public void update() {
        super.update();
        // The stored textSize is multiplied by mScale but never overwritten, so repeated updates
        // do not compound: a size of 20 at scale 1.5 is shown as 30 each time.
        if (mEditText != null && unit != -1 && textSize != -1) {
            mEditText.setTextSize(unit, textSize * mScale);
        } else if (mEditText != null && textSize != -1) {
            mEditText.setTextSize(textSize * mScale);
        }
        if (listener != null) {
            listener.onUpdate();
        }
    }
}

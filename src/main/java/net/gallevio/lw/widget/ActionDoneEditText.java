/*
 * Forces the keyboard's action key to Done by editing the EditorInfo after the base class fills
 * it.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line field whose keyboard still shows "Done" and reports IME_ACTION_DONE.
 */
public class ActionDoneEditText extends AppCompatEditText {

    public ActionDoneEditText(Context context) {
        super(context);
    }

    public ActionDoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Replaces only the action bits, so other flags stay.
        outAttrs.imeOptions = (outAttrs.imeOptions & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_DONE;
        // TextView sets this for multi-line fields so Enter adds a newline; clearing it makes the
        // key send Done.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}

package net.gallevio.lw.component.tools;

import android.text.Html;
import android.widget.TextView;

public class PictureSprite {
    /**
     * Convert Html tags to normal
     *
     */
    public static String convert(String str) {
        return Html.fromHtml(str).toString();
    }

    /**
     * Sets the text if the view is not null
     *
     * @param textView
     * @param text
     */
    public static void setText(TextView textView, CharSequence text) {
        // A null view is ignored.
        if (textView != null) {
            textView.setText(text);
        }
    }
}

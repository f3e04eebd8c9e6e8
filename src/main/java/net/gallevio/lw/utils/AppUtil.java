/*
 * Both short overloads of getLoginTVSpan2 fill in defaults and pass to the six-argument one. That
 * one resolves the colour once, then calls link for the terms word and again for the privacy word.
 * Each call attaches a ClickableSpan that opens its page and paints the link. onMainThread
 * compares the calling thread's looper with the main one.
 */
package net.gallevio.lw.utils;

import android.content.Context;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;

/**
 * The sign-in notes whose "User Agreement" and "Privacy Policy" open those pages, and a thread check.
 */
public class AppUtil {

    public static boolean onMainThread() {
        // A thread without a looper gets null from myLooper, so it reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static SpannableString getLoginTVSpan2(Context context) {
        return getLoginTVSpan2(context, R.color.blue, context.getString(R.string.selectServiceText));
    }

    public static SpannableString getLoginTVSpan2(Context context, int colorRes, String text) {
        // The words are fixed English; a text that lacks them comes back with no links.
        return getLoginTVSpan2(context, colorRes, text, "User Agreement", "Privacy Policy", true);
    }

    /**
     * The text with the terms word linked to the terms page and the privacy word to the privacy policy, both in
     * colorRes, underlined when asked.
     */
    public static SpannableString getLoginTVSpan2(Context context, int colorRes, String text, String termsWord,
                                                  String privacyWord, boolean underline) {
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        link(span, termsWord, BaseApplication.web_terms, color, underline);
        link(span, privacyWord, BaseApplication.web_policy, color, underline);
        return span;
    }

    private static void link(SpannableString span, String word, String url, int color, boolean underline) {
        // Only the first, case-sensitive occurrence is linked; a missing word leaves the text
        // plain.
        int start = span.toString().indexOf(word);
        if (start < 0) {
            return;
        }
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtils.openWeb(widget.getContext(), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // Setting colour and underline here replaces the default link look for the span's
                // range.
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

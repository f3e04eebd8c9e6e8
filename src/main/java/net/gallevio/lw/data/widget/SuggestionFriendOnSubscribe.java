/*
 * Acts as the source of an RxJava Observable. On subscribe it either draws the initials at once or
 * asks Glide for the contact photo at the configured size, then emits one ringed circular bitmap.
 * setSize must be called before subscribing, since width and height otherwise stay 1 pixel for
 * both the Glide override and the initials bitmap. No onComplete or onError is sent, so the
 * subscriber sees a single onNext and the stream stays open.
 */
package net.gallevio.lw.data.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.gallevio.lw.utils.BitmapUtil;

/**
 * Emits the round avatar of a suggested friend from the address book, with a white ring, for the
 * widget when no picture has come in yet. A contact without a photo, or whose photo fails to
 * load, gets the initials instead.
 */
public class SuggestionFriendOnSubscribe implements ObservableOnSubscribe<Bitmap> {

    private final Context context;
    private final String photoUri;
    private final String firstName;
    private final String lastName;
    /**
     * Defaults of 1 keep the Glide override and the bitmap size positive if setSize is never
     * called.
     */
    private int width = 1;
    private int height = 1;
    private int roundWidth;

    public SuggestionFriendOnSubscribe(Context context, String photoUri, String firstName, String lastName) {
        this.context = context;
        this.photoUri = photoUri;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * roundWidth is the ring's width in pixels.
     */
    public void setSize(Size size, int roundWidth) {
        // Math.max clamps a zero or negative size to 1 before it reaches Glide or the bitmap.
        this.width = Math.max(1, size.getWidth());
        this.height = Math.max(1, size.getHeight());
        this.roundWidth = roundWidth;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        // TextUtils.isEmpty covers both null and "", so either one skips loading.
        if (TextUtils.isEmpty(photoUri)) {
            emitter.onNext(round(initials()));
            return;
        }
        // Glide delivers the listener and target callbacks on the main thread, so the emission
        // happens there whatever scheduler the subscription ran on.
        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(photoUri))
                .override(width, height)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        emitter.onNext(round(initials()));
                        // Returning false passes the failure on to the target, whose onLoadFailed
                        // SimpleTarget leaves empty, so the initials are emitted only here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the bitmap go on to the target below, where it is
                        // rounded and emitted.
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Runs on success only, so the success and failure paths never both emit
                        // for one load.
                        emitter.onNext(round(resource));
                    }
                });
    }

    private Bitmap initials() {
        // The text size is half the width, as for the widget's own avatars.
        return BitmapUtil.fromText(width / 2f, firstChar(firstName) + firstChar(lastName), width, height);
    }

    private Bitmap round(Bitmap bitmap) {
        // The flag argument is true only for a positive roundWidth, so the default 0 asks for no
        // ring.
        return BitmapUtil.createCircleBitmap(bitmap, 1, roundWidth > 0, roundWidth, Color.WHITE);
    }

    private static String firstChar(String name) {
        // A missing name gives a space, so "Ann" with no last name yields "A " and two missing
        // names yield two spaces.
        return TextUtils.isEmpty(name) ? " " : name.substring(0, 1);
    }
}

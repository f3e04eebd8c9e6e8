/*
 * Shows a sticker image in a container element and lets repeated clicks cycle its look. setSticker
 * and initView both lead to loadImages, and whichever runs once both the sticker and the image
 * view exist does the loading. Glide bitmap loads are wrapped as RxJava Observables, so two images
 * can be zipped into one CustomDrawable overlay. The type field stores the cycle step, and
 * canBeChange gates the cycle; it is set only when the sticker has a paster image.
 */
package net.gallevio.lw.component.main.paster;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.BiFunction;

import net.gallevio.lw.R;
import net.gallevio.lw.data.entity.response.Sticker;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.sticker.DecorationElement;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.widget.CustomDrawable;

public class PasterElement extends DecorationElement {
    /**
     * Read by PasterAssistant.collectInfo to key usage stats.
     */
    Sticker sticker;
    private ImageView pasterImage;
    /**
     * True only after loadImages picked the paster image, so photo-only stickers never cycle.
     */
    boolean canBeChange = false;


    /**
     * Current cycle step; starting at 1 sends the first click to the love overlay.
     */
    int type = 1  ;

    public PasterElement(float width, float height) {
        super(width, height);
    }

    /**
     * Before initView the view is null, so loading waits for initView.
     */
    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
        if (pasterImage != null) {
                loadImages(sticker);
        }
    }

    /**
     * Emits one bitmap decoded at mOriginWidth, truncated to int, then completes; a failed load
     * emits an error with an empty message. Both listener callbacks return false, so Glide goes on
     * to notify the target as usual, and the bitmap reaches the emitter through the SimpleTarget.
     */
    private Observable<Bitmap> loadImage(Object url){
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Glide.with(mElementContainerView.getContext()).asBitmap().load(url).override((int) mOriginWidth).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                      emitter.onError(new Exception(""));
                      return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        emitter.onNext(resource);
                        emitter.onComplete();
                    }

                });
            }
        });

    }

    /**
     * Each click advances 1→2→3→0→1: love overlay, star overlay, plain image, circle crop. type is
     * updated before loading starts, so the step advances even if the load later fails.
     */
    private void handleClick() {
        if (canBeChange) {
            switch (type) {
                case 0:
                {
                    type = 1;
                    getImageRequest(sticker).apply(new RequestOptions().transform(new CircleCrop())).into(pasterImage);
                    break;
                }
                case 1:{
                    type = 2;
                    // zipWith waits for both loads and passes the paster bitmap first and the
                    // overlay second.
                    loadImage(sticker.paster).zipWith(loadImage(R.drawable.ic_love), new BiFunction<Bitmap, Bitmap, Drawable>() {
                        @Override
                        public Drawable apply(Bitmap bitmap, Bitmap bitmap2) throws Exception {
                            // The love overlay is scaled to the base bitmap's width and height
                            // when the widths differ; for example, a 100-wide heart over a
                            // 300-wide paster is scaled to the paster's size.
                            Bitmap waterBitmap = bitmap2;
                            if(bitmap.getWidth()!=waterBitmap.getWidth()){
                                waterBitmap = BitmapUtil.scaleWithWH(bitmap2,bitmap.getWidth(),bitmap.getHeight());

                            }

                            CustomDrawable drawable = new CustomDrawable(bitmap,waterBitmap);
                            return drawable;
                        }

                    }
                    ).subscribe(new FastObserver<Drawable>() {

                        @Override
                        public void _onNext(Drawable s) {
                            pasterImage.setImageDrawable(s);
                        }
                    });
                    break;
                }
                case 2:{
                    type = 3;
                    // Unlike the love step, the star bitmap is used at its loaded size.
                    loadImage(sticker.paster).zipWith(loadImage(R.drawable.ic_star), new BiFunction<Bitmap, Bitmap, Drawable>() {
                        @Override
                        public Drawable apply(Bitmap bitmap, Bitmap bitmap2) throws Exception {
                            CustomDrawable drawable = new CustomDrawable(bitmap,bitmap2);
                            return drawable;
                        }

                    }
                    ).subscribe(new FastObserver<Drawable>() {

                        @Override
                        public void _onNext(Drawable s) {
                            pasterImage.setImageDrawable(s);
                        }
                    });
                    break;
                }
                case 3:{
                    // Returns to the plain bitmap; loadImages also recomputes canBeChange.
                    type = 0;
                    loadImages(sticker);
                    break;
                }
            }
        }
    }

    @Override
    public void selectedClick(MotionEvent e) {
        handleClick();
    }


    /**
     * Prefers paster over photo, as loadImages does, and loads at the element's origin width.
     */
    private RequestBuilder<Drawable>getImageRequest(Sticker sticker){
        if(sticker.paster != null){
            return Glide.with(mElementContainerView.getContext()).load(sticker.paster).override((int) mOriginWidth);
        }
        else{
            return Glide.with(mElementContainerView.getContext()).load(sticker.photo).override((int) mOriginWidth);
        }
    }

    /**
     * If neither paster nor photo is set, nothing loads and canBeChange keeps its old value.
     */
    private void loadImages(Sticker sticker){
        Observable<Bitmap> result = null;
        if(sticker.paster != null){
            canBeChange = true;
            result = loadImage(sticker.paster);
        }
        else if(sticker.photo != null){
            canBeChange = false;
            result = loadImage(sticker.photo);
        }
        if(result!=null)
        result.subscribe(new FastObserver<Bitmap>() {

            @Override
            public void _onNext(Bitmap s) {
                pasterImage.setImageBitmap(s);
            }
        });

    }


    /**
     * Creates the image view with the container's context and loads the sticker if setSticker ran
     * first.
     */
    @Override
    protected View initView() {
        pasterImage = new AppCompatImageView(mElementContainerView.getContext());
        if (sticker != null) {
            loadImages(sticker);
        }
        return pasterImage;
    }
}

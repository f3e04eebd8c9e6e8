/*
 * Shows one widget item as a small round-cornered thumbnail, with a video marker for file_type 2
 * and a cover for file_type 3. setProperty prefers status_url over url, asks loadImage for an
 * Observable of a Glide request, and applies the 8 dp corner transform and the placeholder when it
 * emits. loadImage chooses between a plain URL load and decrypting to a File, which is then
 * wrapped in EncryptFile. Each emission is dropped if the holder was rebound in the meantime.
 */
package net.gallevio.lw.component.main.holders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.aes.CryptFileLoader;
import net.gallevio.lw.utils.aes.EncryptFile;

public class SmallPictureHolder extends BaseViewHolder<WidgetItem> {
    IViewHolderClick viewHolderClick;
    ImageView icon, imageView;
    View coverView;
    View.OnClickListener listener;

    public SmallPictureHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image_icon);
        icon = itemView.findViewById(R.id.video_tag);
        coverView = itemView.findViewById(R.id.coverview);
    }

    public SmallPictureHolder(View itemView, View.OnClickListener onClickListener) {
        this(itemView);
        // The listener must implement IViewHolderClick or this cast throws; the one-argument
        // constructor leaves both the listener and click handling unset.
        this.viewHolderClick = (IViewHolderClick) onClickListener;
        itemView.setOnClickListener(onClickListener);
    }

    @Override
    public void setProperty(WidgetItem property) {
        super.setProperty(property);
        if (property.file_type == 2) {
            icon.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> requestBuilder = Glide.with(icon).load(R.mipmap.video_play)
                    .override(SizeUtil.dp2px(32), SizeUtil.dp2px(32));
            requestBuilder.into(icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        String imageUrl = property.status_url;
        // A non-empty status_url wins; an empty or null one falls back to the item's own url.
        if(TextUtils.isEmpty(imageUrl)) {
            imageUrl = property.url;
        }

        loadImage(imageUrl).subscribe(new FastObserver<RequestBuilder<Drawable>>() {
            @Override
            public void _onNext(RequestBuilder<Drawable> drawableRequestBuilder) {
                // The holder may have been rebound to another item while decrypting.
                if (getProperty() != property) {
                    return;
                }
                drawableRequestBuilder.transform(new CenterCrop(),new RoundedCorners(SizeUtil.dp2px(8))).placeholder(R.mipmap.placeholder).into(imageView);
            }
        });

        handleObserverable(property, loadImage(imageUrl));

        if(property.file_type == 3) {
            // Type 3 items get the widget_bg colour behind the image and a visible cover, and
            // every other type resets both, which matters for recycled holders.
            imageView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.widget_bg));
            coverView.setVisibility(View.VISIBLE);
        }else {
            imageView.setBackgroundColor(Color.TRANSPARENT);
            coverView.setVisibility(View.GONE);
        }
    }

    private void handleObserverable(WidgetItem property, Observable<RequestBuilder<Drawable>> observable) {
        observable.subscribe(new FastObserver<RequestBuilder<Drawable>>() {
            @Override
            public void _onNext(RequestBuilder<Drawable> requestBuilder) {
                // This is a reference comparison, so an equal but distinct WidgetItem bound later
                // still counts as a different item.
                if (getProperty() != property) {
                    return;
                }
                requestBuilder.transform(new CenterCrop(),new RoundedCorners(SizeUtil.dp2px(8))).placeholder(R.mipmap.placeholder).into(imageView);
            }

            @Override
            public void onError(Throwable e) {
                if (getProperty() == property) {
                    // A plain placeholder without the corner transform, shown only while this item
                    // is still bound.
                    Glide.with(itemView.getContext()).load(R.mipmap.placeholder).into(imageView);
                }
                // Passed on so that FastObserver's own error handling still runs.
                super.onError(e);
            }
        });
    }

    private Observable<RequestBuilder<Drawable>> loadImage(String url) {
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(url);
        // URLs without a file extension point to encrypted files
        if(!TextUtils.isEmpty(mimeType)) {
            // Observable.just emits at once, so this path delivers its request synchronously when
            // subscribed.
            return Observable.just(Glide.with(itemView.getContext()).load(url));
        }else {
        return CryptFileLoader.load(itemView.getContext(),url).map(new Function<File, RequestBuilder<Drawable>>() {
            @Override
            public RequestBuilder<Drawable> apply(File s) throws Exception {
                // The decrypted File is wrapped in EncryptFile before loading, so Glide gets an
                // EncryptFile model rather than a File.
                return Glide.with(itemView.getContext()).load(new EncryptFile(s));
            }
        });
        }

    }
}

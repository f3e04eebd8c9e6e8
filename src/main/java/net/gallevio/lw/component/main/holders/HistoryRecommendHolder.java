/*
 * Shows a recommended widget item as an image with an add button. The add button reports the item
 * currently bound. URLs without a file extension are downloaded and decrypted through
 * CryptFileLoader, then shown square with rounded corners. Other URLs load straight into Glide
 * with a blur transform. currentItem is set on each bind and checked after asynchronous
 * decryption, so results for an earlier item are dropped.
 */
package net.gallevio.lw.component.main.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.component.tools.BlurTransformation;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.aes.CryptFileLoader;

public class HistoryRecommendHolder extends ContainerViewHolder<WidgetItem, Integer> {
    public ImageView imageView;
    public TextView addTv;
    public int mUid;
    /**
     * Updated on every bind; both the click callback and the stale-result check read it.
     */
    public WidgetItem currentItem;
    private OnClickCallback callback;

    public interface OnClickCallback {
        void add(WidgetItem item);
    }

    public HistoryRecommendHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        addTv = itemView.findViewById(R.id.add_tv);
        width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Raises the add button above its siblings so the image can't cover it or take its clicks.
        addTv.bringToFront();
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Passes the item bound at click time, not the one bound when the listener was
                    // created.
                    callback.add(currentItem);
                }
            }
        });
    }

    /**
     * Plain-URL path: a blurred drawable request with the placeholder shown while loading.
     */
    private RequestBuilder<Drawable> loadImage(String url) {
        return Glide.with(itemView.getContext()).asDrawable().load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(itemView.getContext(), 25,
                        3))).placeholder(R.mipmap.placeholder);
    }

    @Override
    public void bindConstants(Integer uid) {
        // Stores the uid handed in through bindConstants.
        mUid = uid;
    }

    private void loadImage(String url, RequestListener listener) {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        // No detectable extension is taken as an encrypted resource. For example, a URL ending in
        // a bare token goes through decryption, while one ending in .png goes through the blurred
        // path.
        if (TextUtils.isEmpty(fileExtensionFromUrl)) {//Aes url
            CryptFileLoader.load(itemView.getContext(), url).subscribe(new FastObserver<File>() {

                @Override
                public void _onNext(File file) {
                    // The holder may have been rebound to another item while decrypting.
                    if (currentItem == null || !TextUtils.equals(url, currentItem.url)) {
                        return;
                    }
                    // Decrypted images are center-cropped, rounded to 33dp and decoded at width by
                    // width; the caller's listener is not attached here.
                    loadImage(Glide.with(itemView.getContext()).load(file).transform(new CenterCrop(), new RoundedCorners(SizeUtil.dp2px(33))).override(width, width)
                            .placeholder(R.mipmap.placeholder), null);
                }

                @Override
                public void onError(Throwable e) {
                    if (listener != null) {
                        // The listener is told of the failure even when the holder has since moved
                        // to another item.
                        listener.onLoadFailed(null, null, null, false);
                    }
                    // The placeholder goes in only if the holder still shows this URL, so a late
                    // failure won't overwrite a newer image.
                    if (currentItem != null && TextUtils.equals(url, currentItem.url)) {
                        Glide.with(itemView.getContext()).load(R.mipmap.placeholder).transform(new CenterCrop(), new RoundedCorners(SizeUtil.dp2px(33))).override(width, width).into(imageView);
                    }
                }
            });

        } else {
            loadImage(loadImage(url), listener);
        }
    }

    private void loadImage(RequestBuilder<Drawable> builder, RequestListener listener) {
        if (listener != null) {
            builder.listener(listener);
        }
        builder.into(imageView);

    }

    /**
     * Screen width in pixels, set in the constructor. It is used for both dimensions of the
     * decrypted image.
     */
    int width;

    @Override
    public void setProperty(WidgetItem property) {
        super.setProperty(property);
        // This must come before loadImage, since the decryption callback compares its URL against
        // currentItem.
        currentItem = property;
        loadImage(currentItem.url, null);

    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }
}

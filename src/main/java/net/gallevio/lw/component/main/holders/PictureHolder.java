/*
 * Binds one widget item to a square, round-cornered image and, for items owned by another user, to
 * a launcher button and a readiness callback. setProperty picks the path: items owned by someone
 * else load with a listener that toggles the launcher and reports to the IViewHolderClick, and all
 * other items hide the launcher. loadImage(String, …) first decrypts URLs that have no file
 * extension to a File, then hands a RequestBuilder to the two-argument loadImage. The success
 * callback and setOnPositionFixed each set one flag, and whichever runs second fires
 * onFriendPictureShown, which resets both.
 */
package net.gallevio.lw.component.main.holders;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.utils.SizeUtil;
import net.gallevio.lw.utils.aes.CryptFileLoader;

public class PictureHolder extends ContainerViewHolder<WidgetItem, Integer> {
    int holderPosition;
    ImageView imageView;
    IViewHolderClick viewHolderClick;
    boolean isFixed = false;
    boolean isDataLoaded = false;
    int mUid;
    /**
     * When true, a successful load calls setOnPositionFixed itself after 460 ms instead of waiting
     * for an outside call; onFriendPictureShown clears it again.
     */
    private boolean waittingRefresh = false;
    /**
     * Screen width in pixels, used for both override dimensions, so every image is decoded as a
     * square as wide as the display.
     */
    int width;

    ImageView launcher;


    public PictureHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        // The listener must also implement IViewHolderClick, or this cast throws
        // ClassCastException.
        this.viewHolderClick = (IViewHolderClick) onClickListener;
        imageView = itemView.findViewById(R.id.image);
        launcher = itemView.findViewById(R.id.id_picture_together);
        width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Raised above its sibling views so it draws over the image.
        launcher.bringToFront();
        launcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getProperty is read inside the callback, so the click reports the maxViewIndex
                // of the item bound at click time, not at construction.
                viewHolderClick.onClick(v,getProperty().maxViewIndex);
            }
        });
    }

    private RequestBuilder<Drawable> loadImage(String url) {
        // Center crop, then 33 dp corners; the decrypted-file and error paths repeat the same
        // transform, so all three results look alike.
        RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).asDrawable().load(url).transform(new CenterCrop(),new RoundedCorners(SizeUtil.dp2px(33f)));
        return requestBuilder.override(width, width).placeholder(R.mipmap.placeholder);
    }

    @Override
    public void bindConstants(Integer integer) {
        mUid = integer;
    }

    /**
     * Either order works: if the image has not loaded yet, only isFixed is set, and the success
     * callback sends the notification later.
     */
    public void setOnPositionFixed() {
        isFixed = true;
        if (isDataLoaded) {
            onFriendPictureShown();
        }
    }

    private void onFriendPictureShown() {
        if(waittingRefresh) {
            waittingRefresh = false;
        }
        if (viewHolderClick != null) {
            viewHolderClick.onResourceReady(itemView, true);
        }
        // Clearing both flags allows only one notification per load until the flags are set again.
        isFixed = false;
        isDataLoaded = false;
    }

    public void setWaitForReourceReady(boolean waitForReourceReady) {
        this.waittingRefresh = waitForReourceReady;
    }

    private void loadImage(String url, RequestListener requestListener) {
        String mimiType = MimeTypeMap.getFileExtensionFromUrl(url);
        // URLs without a file extension point to encrypted files
        if(TextUtils.isEmpty(mimiType)) {
            CryptFileLoader.load(itemView.getContext(),url).subscribe(new FastObserver<File>() {
                @Override
                public void _onNext(File file) {
                    // The holder may have been rebound to another item while decrypting.
                    if (getProperty() == null || !TextUtils.equals(url, getProperty().url)) {
                        return;
                    }
                    RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).load(file)
                            .transform(new CenterCrop(),new RoundedCorners(SizeUtil.dp2px(33f)))
                            .override(width, width).placeholder(R.mipmap.placeholder);
                    loadImage(requestBuilder,requestListener);
                }

                @Override
                public void onError(Throwable e) {
                    if(requestListener!=null) {
                        // Failure goes through the same listener Glide would use, with null
                        // exception, model and target, so the launcher is hidden and
                        // onResourceReady(itemView, false) is sent.
                        requestListener.onLoadFailed(null, null, null, false);
                    }
                    if (getProperty() != null && TextUtils.equals(url, getProperty().url)) {
                        RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).load(R.mipmap.placeholder).transform(new CenterCrop(),new RoundedCorners(SizeUtil.dp2px(33f)));
                        // The placeholder replaces the image only while the holder still shows
                        // this url; no listener is attached, so the failure is not reported twice.
                        loadImage(requestBuilder.override(width, width), null);
                    }
                }
            });
        }else {
            loadImage(loadImage(url), requestListener);
        }
    }

    private void loadImage(RequestBuilder<Drawable> requestBuilder, RequestListener requestListener) {
        if (requestListener != null) {
            requestBuilder.listener(requestListener);
        }
        requestBuilder.into(imageView);
    }


    @Override
    public void setProperty(WidgetItem property) {
        super.setProperty(property);
        // Only a nonzero owner that differs from mUid, and only while the AbTest check passes,
        // takes the launcher path; mUid comes from bindConstants, so that must run before this
        // comparison means anything.
        if (property.belongTo != mUid && property.belongTo!=0 && AbTest.getInstance().isAbtestActive("17")) {
            // Flags are reset before loading because a recycled holder may still carry them from
            // its previous item.
            isDataLoaded = false;
            isFixed = false;
            loadImage(property.url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    launcher.setVisibility(View.GONE);
                    if (viewHolderClick != null) {
                        viewHolderClick.onResourceReady(itemView, false);
                    }
                    // Returning false lets Glide still apply its own failure handling to the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    launcher.setVisibility(View.VISIBLE);
                    isDataLoaded = true;
                    if (isFixed) {
                        onFriendPictureShown();
                    }
                    if(waittingRefresh) {
                        // Example: with waittingRefresh set and isFixed false, the image appears,
                        // and 460 ms later setOnPositionFixed finds isDataLoaded true and sends
                        // the notification.
                        imageView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setOnPositionFixed();
                            }
                        }, 460);
                    }
                    return false;
                }
            });
        } else {
            // Items owned by this user, or with no owner, get no launcher and no readiness
            // callback.
            launcher.setVisibility(View.GONE);
            loadImage(property.url,null);
        }
    }


}

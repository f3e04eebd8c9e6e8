/*
 * Binds one Sticker cell in the picker grid. onBindView looks up the image and lock views and
 * forwards taps on the image to the supplied listener as clicks on the whole item view.
 * setProperty shows the lock for status 1 and loads the picture with Glide. setProperty uses the
 * views found by onBindView, so onBindView must have run first.
 */
package net.gallevio.lw.component.main.paster;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.data.entity.response.Sticker;

public class StickerHolder extends BaseViewHolder<Sticker> {

    ImageView locker;
    ImageView sticker_item;
    View.OnClickListener onClickListener;

    public StickerHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
    }

    @Override
    public void setProperty(Sticker property) {
        super.setProperty(property);

        if (property.status == 1) {
            locker.setVisibility(View.VISIBLE);
        } else {
            locker.setVisibility(View.GONE);
        }

        // Source precedence: a non-zero drawableId overrides photo, which overrides the null model
        // used when neither is set.
        RequestBuilder<Drawable> builder = Glide.with(itemView.getContext()).load((String) null);
        if (!TextUtils.isEmpty(property.photo)) {
             builder = Glide.with(itemView.getContext()).load(property.photo);
        }

        if (property.drawableId != 0) {
            builder = Glide.with(itemView.getContext()).load(property.drawableId);
        }

        // dontneedcircle skips the CircleCrop transform, so those images keep their own shape.
        // Both paths show the same circular placeholder while loading.
        if (property.dontneedcircle) {
            builder.placeholder(R.drawable.bg_frame_solid_circle).into(sticker_item);
        } else {
            builder.apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.drawable.bg_frame_solid_circle).into(sticker_item);
        }
    }

    @Override
    public void onBindView(View itemView) {
        sticker_item = itemView.findViewById(R.id.sticker_item);
        locker = itemView.findViewById(R.id.locker);

        sticker_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passing itemView rather than the tapped image lets the listener resolve this
                    // holder through getChildViewHolder.
                    onClickListener.onClick(StickerHolder.this.itemView);
                }
            }
        });
    }
}

/*
 * Two-option toggle built from an inflated layout: tapping the image half or the video half sets
 * imageType to 0 or 1, swaps both icons to mark the choice and reports the type to the
 * SwitchCallback. Taps change nothing until a callback is set, while setImageType updates the
 * selection and icons without calling back.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.gallevio.lw.R;

public class SwitchButton extends LinearLayout {

    private RelativeLayout imageRly;
    private RelativeLayout videoRly;
    private ImageView imageIV;
    private ImageView videoIV;
    /**
     * 0 means image and 1 means video; any non-zero value shows the video icons.
     */
    private int imageType = 0;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clicks are handled on the two halves, not on this layout, so enabling must reach them
        // directly.
        imageRly.setEnabled(enabled);
        videoRly.setEnabled(enabled);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views as children, so the lookups below
        // search this layout.
        View view = inflater.inflate(R.layout.layout_switch, this);

        imageRly = (RelativeLayout) view.findViewById(R.id.switch_image_rly);
        videoRly = (RelativeLayout) view.findViewById(R.id.switch_video_rly);

        imageIV = (ImageView) view.findViewById(R.id.switch_image_tv);
        videoIV = (ImageView) view.findViewById(R.id.switch_video_tv);

        imageRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the tap is ignored entirely, icons included.
                if (callback != null) {
                    imageType = 0;
                    switchType();
                    callback.callback(imageType);
                }
            }
        });
        videoRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    imageType = 1;
                    switchType();
                    callback.callback(imageType);
                }
            }
        });
    }

    /**
     * Sets the selected icon on one half and the unselected icon on the other, based only on
     * whether imageType is 0.
     */
    public void switchType() {
        if (imageType == 0) {
            imageIV.setImageResource(R.mipmap.switch_image_1);
            videoIV.setImageResource(R.mipmap.switch_video_0);
        } else {
            imageIV.setImageResource(R.mipmap.switch_image_0);
            videoIV.setImageResource(R.mipmap.switch_video_1);
        }


    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int type) {
        // Unlike a tap, this never calls the callback.
        imageType = type;
        switchType();
    }

    SwitchCallback callback;

    public interface SwitchCallback {
        void callback(int type);
    }

    public void setCallback(SwitchCallback callback){
        this.callback = callback;
    }
}

/*
 * Stacks two centered ImageViews in a FrameLayout: an avatar loaded through Glide and cropped to a
 * circle or a square, with a frame image drawn over it. Sizes come from styled attributes, and the
 * avatar defaults to 40dp. A frame left at zero size takes the view's own measured size in
 * onMeasure. Each setAvatar call loads the given source, or for a null or empty string builds a
 * bitmap from the first character of the name and surname on bgColor; a failed load falls back to
 * those initials or to the placeholder. isCircleAvatar and defaultPlaceHolder persist across
 * calls, so setting either one affects every later load.
 */
package net.gallevio.lw.widget.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import net.gallevio.lw.R;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

public class AvatarView extends FrameLayout implements AvatarInterface {

    private ImageView mAvatar;         //  头像
    private ImageView mFrame;          //  背景帧
    private int mAvatarWidth;          //  头像宽
    private int mAvatarHeight;         //  头像高
    private int mFrameWidth;           //  帧布局宽
    private int mFrameHeight;          //  帧布局高
    private final Context mContext;

    /**
     * Shown while a load runs and whenever names are missing; the four-argument setAvatar replaces
     * it for all later loads.
     */
    private int defaultPlaceHolder = R.mipmap.user_photo_icon;      //  默认占位图
    /**
     * Picks circle or center-crop options at load time; setOriginAvatar clears it, and only
     * setCircleAvatar sets it back.
     */
    private boolean isCircleAvatar = true;

    private int defaultAvatarSize;     //  默认头像大小

    public void setCircleAvatar(boolean circleAvatar) {
        isCircleAvatar = circleAvatar;
    }

    @SuppressLint("NewApi")
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // 加载自定义的属性集合
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AvatarViewAttrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, records where each attribute value came from so layout
            // inspection tools can show it; older versions lack this method.
            saveAttributeDataForStyleable(context, R.styleable.AvatarViewAttrs, attrs,
                    typedArray, defStyleAttr, 0);
        }

        defaultAvatarSize = SizeUtil.dp2px(40);
        // Attributes are read by position in the AvatarViewAttrs array, so reordering that
        // styleable changes which value lands in each field. Avatar sizes fall back to 40dp and
        // frame sizes to 0, which onMeasure later replaces.
        mAvatarWidth = (int) typedArray.getDimension(
                4,
                defaultAvatarSize
        );
        mAvatarHeight = (int) typedArray.getDimension(
                3,
                defaultAvatarSize
        );
        mFrameHeight = typedArray.getDimensionPixelOffset(
                1, 0);
        mFrameWidth = typedArray.getDimensionPixelOffset(
                2, 0);
        // Background color of the generated initials bitmap; it defaults to black.
        bgColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        mContext = context;
        // Must run after the sizes are read, because the child layout params are built from them.
        init();
    }

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 如果宽高没有配置，按照自己进行以宽高
        if (Math.min(mFrameHeight, mFrameWidth) == 0) {
            mFrameHeight = this.getMeasuredHeight();
            mFrameWidth = this.getMeasuredWidth();
            LayoutParams frameParams = (LayoutParams) mFrame.getLayoutParams();
            frameParams.width = mFrameWidth;
            frameParams.height = mFrameHeight;
            // Measures again because the frame's params object was changed in place, without
            // setLayoutParams, after the first pass had used the old size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }


    private void init() {
        // Order matters: the avatar child is added first, so the frame image draws over it.
        initAvatar();
        initFrame();
    }

    private void initAvatar() {
        mAvatar = new ImageView(mContext);
        //  创建布局参数
        LayoutParams params = new LayoutParams(mAvatarWidth, mAvatarHeight);
        params.gravity = Gravity.CENTER;
        this.addView(mAvatar, params);
    }

    private void initFrame() {
        mFrame = new ImageView(mContext);
        //  创建布局参数
        LayoutParams params = new LayoutParams(mFrameWidth, mFrameHeight);
        params.gravity = Gravity.CENTER;
        this.addView(mFrame, params);
    }

    @Override
    public void setAvatar(Object url, String name, String surname) {
        // A null source or an empty string skips the network load and renders initials from the
        // names. Any other object goes to Glide, with the initials as the failure fallback.
        if (url == null || (url instanceof String && ((String) url).isEmpty())) {
            glideAvatar(name, surname);
        } else {
            glideAvatar(url, name, surname, true, false);
        }
    }

    public void setAvatar(Object url, String name, String surname, boolean isSurnameAvatar) {
        if (url == null || (url instanceof String && ((String) url).isEmpty())) {
            glideAvatar(name, surname);
        } else {
            // Here the flag only decides whether the request gets a cache signature based on the
            // names.
            glideAvatar(url, name, surname, true, isSurnameAvatar);
        }
    }

    @Override
    public void setAvatar(Object url, String name, String surname, int placeHolder) {
        // The placeholder is stored on the field, so it also applies to every later load from this
        // view.
        defaultPlaceHolder = placeHolder;
        setAvatar(url, name, surname);
    }

    @Override
    public void setOriginAvatar(Object url, String name, String surname) {
        setOriginAvatar(url, name, surname, false);
    }

    public void setOriginAvatar(Object url, String name, String surname, boolean showLastName) {
        // Switches this view to non-circular crops for this load and for all later ones.
        isCircleAvatar = false;
        setAvatar(url, name, surname);
    }

    @Override
    public void setFrame(Object url) {
        glideFrame(url);
    }

    private RequestBuilder<Drawable> loadImageRes(Object url) {
        return Glide.with(mContext)
                .load(url);
    }

    private void glideAvatar(Object url, String firstName, String lastName, Boolean isShowFirstLast, Boolean isSurnameAvatar) {

        try {
            RequestOptions requestOptions
                    = isCircleAvatar ? getCircleRequestOptions() : getOriginalRequestOptions();
            RequestBuilder<Drawable> builder = loadImageRes(url);
            if (isSurnameAvatar) {
                // Makes the cache entry depend on the names as well as on the source.
                builder.signature(new ObjectKey(firstName + lastName));
            }
            builder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            Log.e("kunggka", "new~~  glideAvatar onLoadFailed isShowFirstLast=" + isShowFirstLast);


                            // The fallback is posted so the new request starts outside this
                            // callback, after Glide has finished with the failed one. Returning
                            // false below leaves Glide's own failure handling in place.
                            AvatarView.this.post(() -> {

                                // The initials path passes false here, so a failed initials load
                                // ends at the placeholder instead of retrying the initials again
                                // and again.
                                if (isShowFirstLast) {
                                    glideAvatar(firstName, lastName);

                                } else {
                                    Glide.with(mContext)
                                            .load(defaultPlaceHolder)
                                            .into(mAvatar);
                                }
                            });

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .placeholder(defaultPlaceHolder)
                    .override(mAvatarWidth, mAvatarHeight)
                    .apply(requestOptions)
                    .into(mAvatar);

        } catch (Exception e) {
            // An exception while building or starting the request falls back to a plain
            // placeholder load, which skips the crop options.
            e.printStackTrace();
            Glide.with(mContext)
                    .load(defaultPlaceHolder)
                    .into(mAvatar);
            Log.e("kunggka", "eeeee:" + e);

        }
    }

    private void glideAvatar(String firstname, String lastName) {
        // Both names must be non-empty. With only one of them known, the placeholder is shown
        // instead of a single initial.
        if (firstname == null || lastName == null ||
                firstname.isEmpty() || lastName.isEmpty()) {
            Glide.with(mContext)
                    .load(defaultPlaceHolder)
                    .into(mAvatar);
        } else {
            // Takes the first char of each name; for example, "Ana" and "Lopez" give "AL", drawn
            // on bgColor at the avatar's size.
            String first = getChar(firstname);
            String last = getChar(lastName);


            // The generated bitmap goes back through the URL path with isShowFirstLast false and a
            // signature based on the names, so it gets the same crop, placeholder and override
            // size as a loaded image.
            glideAvatar(BitmapUtil.fromText(SizeUtil.sp2px(mAvatarWidth / 2f), first + last,
                    SizeUtil.dp2px(mAvatarWidth), SizeUtil.dp2px(mAvatarHeight), bgColor), firstname, lastName, false, true);
        }
    }

    private void glideFrame(Object url) {
        // A frame that fails to load becomes transparent, which leaves the avatar visible.
        RequestBuilder<Drawable> builder = Glide.with(mContext)
                .load(url).error(R.color.transparent);

        builder.into(mFrame);
    }

    /**
     * 配置头像尺寸和背景尺寸
     *
     * @param frameWidth  背景总宽
     * @param frameHeight 背景总高
     * @param imageWidth  图片宽
     * @param imageHeigh  图片高
     */
    public void setFrameDimen(int frameWidth, int frameHeight, int imageWidth, int imageHeigh) {
        // Stores the sizes for later Glide loads and for onMeasure, then resizes both existing
        // children right away; setFrame_2 only does the storing.
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        mAvatarWidth = imageWidth;
        mAvatarHeight = imageHeigh;
        LayoutParams frameParams = (LayoutParams) mFrame.getLayoutParams();
        frameParams.width = frameWidth;
        frameParams.height = frameHeight;
        mFrame.setLayoutParams(frameParams);
        LayoutParams avatarParams = (LayoutParams) mAvatar.getLayoutParams();
        avatarParams.width = imageWidth;
        avatarParams.height = imageHeigh;
        mAvatar.setLayoutParams(avatarParams);
    }

    /**
     * Only updates the stored sizes. Existing children keep their layout params, so the change
     * shows up in later avatar loads and in the onMeasure zero-size check, not in the current
     * layout.
     */
    public void setFrame_2(int frameWidth, int frameHeight, int imageWidth, int imageHeigh) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        mAvatarWidth = imageWidth;
        mAvatarHeight = imageHeigh;
    }


    /**
     * Returns the first char, or a single space for null or empty text.
     */
    private String getChar(String text) {
        if (!TextUtils.isEmpty(text) && text.length() >= 1) {
            return text.substring(0, 1);
        } else {
            return " ";
        }
    }

    /**
     * Center-crops to fill the override size first, then masks the result to a circle.
     */
    private RequestOptions getCircleRequestOptions() {
        return new RequestOptions()
                .transforms(new CenterCrop(), new CircleCrop());
    }

    private RequestOptions getOriginalRequestOptions() {
        return new RequestOptions().transforms(new CenterCrop());
    }

    /**
     * Read from styled attribute index 0; used only as the background of the generated initials.
     */
    int bgColor;
}

/*
 * Renders the home-screen widget by building bitmaps and pushing them through RemoteViews to
 * AppWidgetManager for the provider class given at construction. Each load overload builds RxJava
 * observables backed by Glide: avatar, avatar frame, main image and play icon, or up to three
 * friend-suggestion avatars. It zips their emissions into a BitmapHolder, whose subscriber passes
 * it to createRemoteView. A resId of -1 selects the local-info layouts; any other value selects
 * the shared-content layout. The three inner subscribers are created once and changed through
 * setters before each Observable.create, so load(Observable) must store the image source before
 * the URL overload subscribes. A null RecommandImage makes Glide load a placeholder into this
 * object, which arrives at onResourceReady.
 */
package net.gallevio.lw.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.component.start.StartActivity;
import net.gallevio.lw.constants.abtest.AbTest;
import net.gallevio.lw.data.entity.response.RecommandImage;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.widget.SuggestionFriendOnSubscribe;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

/**
 * Extends Glide's SimpleTarget so the instance can itself receive the placeholder bitmap requested
 * by load(RecommandImage) with null.
 */
public class WidgetBitmap extends SimpleTarget<Bitmap> {

    /**
     * Main image source that ImageObservableOnSubscribe subscribes to, so it must be set before
     * the URL-based load runs.
     */
    Observable<Bitmap> imageResource;
    Context context;
    /**
     * Provider class used to build the ComponentName passed to updateAppWidget, which updates all
     * widget instances of that provider.
     */
    Class component;
    Size defaultSize = new Size(SizeUtil.dp2px(80), SizeUtil.dp2px(80));
    /**
     * Int values keyed by resource ids: avatar pixel sizes and ring width read in setSize, and
     * under R.id.id_positive an alternative layout id.
     */
    SparseIntArray defaultLocalAvatar;
    /**
     * Layout inflated for every RemoteViews unless id_positive overrides it; also compared with
     * min_widget and max_widget to choose the sticker zoom.
     */
    int layoutId;
    /**
     * The three subscribers below are shared by every load call; each call overwrites their fields
     * before creating a new Observable from them.
     */
    AvatarObservableOnSubscribe avatarObservableOnSubscribe;
    ImageObservableOnSubscribe imageObservableOnSubscribe;
    AvatarBoxObservableOnSubscribe boxObservableOnSubscribe;

    private WidgetBitmap(Context context, Class component, int layoutId) {
        this.context = context;
        this.component = component;
        this.layoutId = layoutId;
    }

    /**
     * The avatar size doubles as the image subscriber's default size, so it sets both the
     * placeholder size and the image corner radius.
     */
    private WidgetBitmap(Context context, Class component, int layoutId, Size imageSize, Size avatarSize, Size boxSize) {
        this(context, component, layoutId);
        avatarObservableOnSubscribe = new AvatarObservableOnSubscribe(avatarSize.getWidth(), avatarSize.getHeight());
        imageObservableOnSubscribe = new ImageObservableOnSubscribe(imageSize, avatarSize);
        boxObservableOnSubscribe = new AvatarBoxObservableOnSubscribe(boxSize);
    }

    /**
     * defaultLocalAvatar is dereferenced without a check in setSize, so load(List) needs it
     * non-null; the other paths check it for null.
     */
    public WidgetBitmap(Context context, Class component, int layoutId, Size imageSize, Size avatarSize, Size boxSize, SparseIntArray defaultLocalAvatar) {
        this(context, component, layoutId, imageSize, avatarSize, boxSize);
        this.defaultLocalAvatar = defaultLocalAvatar;
    }

    /**
     * Returns the first character, or a single space when str is null or empty; for "Anna" it
     * returns "A".
     */
    private String getChar(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 1) {
            return " ";
        }
        return str.substring(0, 1);
    }

    /**
     * Only stores the source; nothing is subscribed until the URL-based load creates the image
     * observable.
     */
    public void load(Observable<Bitmap> bitmap) {
        this.imageResource = bitmap;
    }

    /**
     * A null or empty list changes nothing. For three entries, each is sized for left, center and
     * right slots. For two entries, the slots are center and right. Any other count, including
     * four or more, uses only the first entry in the center slot.
     */
    public void load(List<SuggestionFriendOnSubscribe> result) {
        if (result != null && result.size() > 0) {
            Observable<BitmapHolder> observable = null;
            if (result.size() == 3) {
                Observable<Bitmap> sb0 = setSize(result.get(0), R.id.id_avatar_left_size, R.id.id_avatar_round_width);
                Observable<Bitmap> sb1 = setSize(result.get(1), R.id.id_avatar_center_size, R.id.id_avatar_round_width);
                Observable<Bitmap> sb2 = setSize(result.get(2), R.id.id_avatar_right_size, R.id.id_avatar_round_width);
                // zipWith pairs the nth emission of each source. The first two are swapped so
                // bitmap1 holds the center avatar and bitmap2 the left one, which become
                // image_center and image_left later.
                observable = sb0.zipWith(sb1, new BiFunction<Bitmap, Bitmap, BitmapHolder>() {
                    @Override
                    public BitmapHolder apply(Bitmap bitmap, Bitmap bitmap2) throws Exception {
                        BitmapHolder bitmapHolder = new BitmapHolder();
                        // -1 routes createRemoteView to the local-info layouts instead of the
                        // shared-content one.
                        bitmapHolder.resId = -1;
                        bitmapHolder.bitmap1 = bitmap2;
                        bitmapHolder.bitmap2 = bitmap;
                        return bitmapHolder;
                    }
                }).zipWith(sb2, new BiFunction<BitmapHolder, Bitmap, BitmapHolder>() {
                    @Override
                    public BitmapHolder apply(BitmapHolder bitmapHolder, Bitmap bitmap) throws Exception {
                        bitmapHolder.bitmap3 = bitmap;
                        return bitmapHolder;
                    }
                });
            } else if (result.size() == 2) {
                Observable<Bitmap> sb1 = setSize(result.get(0), R.id.id_avatar_center_size, R.id.id_avatar_round_width);
                Observable<Bitmap> sb2 = setSize(result.get(1), R.id.id_avatar_right_size, R.id.id_avatar_round_width);
                observable = sb1.zipWith(sb2, new BiFunction<Bitmap, Bitmap, BitmapHolder>() {
                    @Override
                    public BitmapHolder apply(Bitmap bitmap, Bitmap bitmap2) throws Exception {
                        BitmapHolder bitmapHolder = new BitmapHolder();
                        bitmapHolder.resId = -1;
                        bitmapHolder.bitmap1 = bitmap;
                        bitmapHolder.bitmap2 = bitmap2;
                        return bitmapHolder;
                    }
                });
            } else {
                observable = setSize(result.get(0), R.id.id_avatar_center_size, R.id.id_avatar_round_width).map(new Function<Bitmap, BitmapHolder>() {
                    @Override
                    public BitmapHolder apply(Bitmap bitmap) throws Exception {
                        BitmapHolder bitmapHolder = new BitmapHolder();
                        bitmapHolder.resId = -1;
                        bitmapHolder.bitmap1 = bitmap;
                        return bitmapHolder;
                    }
                });
            }
            if (observable != null) {
                // Each zipped emission rebuilds and pushes the whole widget view.
                observable.subscribe(new FastObserver<BitmapHolder>() {
                    @Override
                    public void _onNext(BitmapHolder bitmapHolder) {
                        createRemoteView(bitmapHolder.bitmap1, bitmapHolder.bitmap2, bitmapHolder.bitmap3, bitmapHolder.resId, -1);
                    }
                });
            }
        }
    }

    /**
     * Reads pixel size and ring width from defaultLocalAvatar; a key missing from the
     * SparseIntArray yields 0. The suggestion object itself becomes the observable source, so its
     * size must be set before subscription.
     */
    private Observable<Bitmap> setSize(SuggestionFriendOnSubscribe result, int sizeId, int round_width) {
        int size = defaultLocalAvatar.get(sizeId);
        int round_width_size = defaultLocalAvatar.get(round_width);
        result.setSize(new Size(size, size), round_width_size);
        return Observable.create(result);
    }

    /**
     * The avatar is added only when A/B test "9" is active. A video (file_type 2) also gets a play
     * icon zipped in. The result is subscribed here at once, so the shared subscribers' current
     * fields are the ones used.
     */
    public void load(String imgUrl, String urlAvatar, String avatarBoxUrl, String first_name, String last_name, int file_type, int resId) {
        Log.e("MMMWorker", "图片:" + imgUrl + " \n头像：" + urlAvatar + " \n 头像框：" + avatarBoxUrl + "  \nfirst_name:" + first_name + " last_name:" + last_name + "  fileType:" + (file_type == 1 ? "图片" : file_type == 2 ? "视频" : file_type == 3 ? "表情" : "介是噶呀"));
        Observable<Bitmap> avatarObservable = null;
        if (AbTest.getInstance().isAbtestActive("9")) {
            // Needs an avatar URL or both names, because a failed URL load falls back to a circle
            // drawn from the initials.
            if (!TextUtils.isEmpty(urlAvatar) || (!TextUtils.isEmpty(first_name) && !TextUtils.isEmpty(last_name))) {
                avatarObservableOnSubscribe.setAvatar(urlAvatar, first_name, last_name);
                avatarObservable = Observable.create(avatarObservableOnSubscribe);
                if (!TextUtils.isEmpty(avatarBoxUrl) && boxObservableOnSubscribe != null) {
                    boxObservableOnSubscribe.setAvatarBoxUrl(avatarBoxUrl);
                    // Pairs each avatar with a frame bitmap and merges them into one with
                    // combineBitmap; a failed frame still emits a blank bitmap, so the avatar is
                    // not held back.
                    avatarObservable = avatarObservable.zipWith(Observable.create(boxObservableOnSubscribe), new BiFunction<Bitmap, Bitmap, Bitmap>() {
                        @Override
                        public Bitmap apply(Bitmap avatar, Bitmap bitmapBox) throws Exception {
                            //处理头像框
                            return BitmapUtil.combineBitmap(avatar, bitmapBox);
                        }
                    });
                }
            }
        }

        // Emits the play icon from the listener. On failure it completes without emitting, and a
        // zip with a source that completes empty emits nothing, so a video would then get no
        // widget update.
        Observable<Bitmap> playObservable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.video_play)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                emitter.onComplete();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                emitter.onNext(resource);
                                // Returning false lets Glide go on to the target, whose callback
                                // is empty because the bitmap was already emitted.
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            }
                        });
            }
        });
        // Copies the current image source and file type onto the shared subscriber before
        // Observable.create, since they are read at subscribe time.
        imageObservableOnSubscribe.setResource(imageResource);
        imageObservableOnSubscribe.setFileType(file_type);
        Observable<BitmapHolder> observable = null;
        Observable<Bitmap> imageObservable = Observable.create(imageObservableOnSubscribe);
        if (avatarObservable != null) {
            // Pairs the nth avatar with the nth image; the avatar ends in bitmap2 and the image in
            // bitmap1.
            observable = avatarObservable.zipWith(imageObservable, new BiFunction<Bitmap, Bitmap, BitmapHolder>() {
                @Override
                public BitmapHolder apply(Bitmap headBitmap, Bitmap imgBitmap) throws Exception {
                    BitmapHolder holder = new BitmapHolder();
                    holder.resId = resId;
                    // Stickers are scaled to 100 dp for min_widget or 220 dp for max_widget. With
                    // any other layout, bitmap1 stays null and setResource leaves max_image unset.
                    if (file_type == 3) {//Sticker特殊情况，图片需要缩放
                        if (layoutId == R.layout.min_widget) {
                            holder.bitmap1 = BitmapUtil.zoomBitmap(imgBitmap, SizeUtil.dp2px(100), SizeUtil.dp2px(100));
                        } else if (layoutId == R.layout.max_widget) {
                            holder.bitmap1 = BitmapUtil.zoomBitmap(imgBitmap, SizeUtil.dp2px(220), SizeUtil.dp2px(220));
                        }
                    } else {
                        holder.bitmap1 = imgBitmap;
                    }
                    holder.bitmap2 = headBitmap;
                    return holder;
                }
            });

        } else {
            // Without an avatar, each image is wrapped alone; the null bitmap2 makes setResource
            // hide the avatar view.
            observable = imageObservable.flatMap(new Function<Bitmap, ObservableSource<BitmapHolder>>() {
                @Override
                public ObservableSource<BitmapHolder> apply(Bitmap bitmap) throws Exception {
                    BitmapHolder holder = new BitmapHolder();
                    holder.bitmap1 = bitmap;
                    holder.resId = resId;
                    return Observable.just(holder);
                }
            });
        }

        if (file_type == 2) {
            // The play icon becomes bitmap3, which setResource shows in play_button.
            observable = playObservable.zipWith(observable, new BiFunction<Bitmap, BitmapHolder, BitmapHolder>() {
                @Override
                public BitmapHolder apply(Bitmap bitmap, BitmapHolder bitmapHolder) throws Exception {
                    bitmapHolder.bitmap3 = bitmap;
                    return bitmapHolder;
                }
            });
        }

        observable.subscribe(new FastObserver<BitmapHolder>() {
            @Override
            public void _onNext(BitmapHolder bitmapHolder) {
                // Holders carrying -1 are dropped, so this path only ever updates the
                // shared-content layout; a caller passing resId -1 gets no update.
                if (bitmapHolder.resId != -1) {
                    createRemoteView(bitmapHolder.bitmap1, bitmapHolder.bitmap2, bitmapHolder.bitmap3, bitmapHolder.resId, file_type);
                }
            }
        });
    }

    /**
     * A non-null image goes through the URL load with its image id as resId. For null, the
     * placeholder is loaded at the avatar size into this target, and onResourceReady shows it as a
     * center-only local view.
     */
    public void load(RecommandImage image) {
        if (image != null) {
            load(image.getUrl(), image.getAvatar(),
                    image.getAvatar_box(), image.getFirst_name(), image.getLast_name(), image.getFile_type(), image.getImage_id());
        } else {
            Size size = imageObservableOnSubscribe.getNoneImageSize();
            Glide.with(context)
                    .asBitmap()
                    .load(R.mipmap.widget_none_content)
                    .override(size.getWidth(), size.getHeight())
                    .into(this);
        }
    }

    /**
     * -1 is the marker for the local-info layouts; any other resId selects the shared-content
     * layout with file-type handling.
     */
    private void createRemoteView(Bitmap imgBitmap, Bitmap avatarBitmap, Bitmap playBitmap, int resId, int file_type) {
        if (resId != -1) {
            setResource(imgBitmap, avatarBitmap, playBitmap, resId, file_type);
        } else {
            setResource(imgBitmap, avatarBitmap, playBitmap);
        }
    }

    /**
     * Shows only the center image and hides both sides; a null bitmap leaves the view untouched.
     */
    private void setResource(RemoteViews view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageViewBitmap(R.id.image_center, bitmap);
            view.setViewVisibility(R.id.image_right, View.GONE);
            view.setViewVisibility(R.id.image_left, View.GONE);
        }
    }

    /**
     * Three cases by which bitmaps are present. If all three are present, they fill the center,
     * left and right images. If only the center and third are present, the third is shown at the
     * right, possibly in the id_positive layout. If only the center is present, it is shown alone.
     * In every case friend_share is hidden and local_info is shown.
     */
    private void setResource(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2) {
        RemoteViews view = null;
        ComponentName componentName = new ComponentName(context, component);
        if (bitmap != null && bitmap2 != null && bitmap1 != null) {
            //本地图片
            view = new RemoteViews(context.getPackageName(), layoutId);
            view.setViewVisibility(R.id.friend_share, View.GONE);
            view.setViewVisibility(R.id.local_info, View.VISIBLE);
            view.setImageViewBitmap(R.id.image_center, bitmap);
            view.setImageViewBitmap(R.id.image_left, bitmap1);
            view.setImageViewBitmap(R.id.image_right, bitmap2);
        } else if (bitmap != null && bitmap2 != null) {
            // get with a -1 default tells a missing key apart from a stored layout id, since a
            // missing key would otherwise read as 0.
            if (defaultLocalAvatar != null && defaultLocalAvatar.get(R.id.id_positive, -1) != -1) {
                view = new RemoteViews(context.getPackageName(), defaultLocalAvatar.get(R.id.id_positive));
            } else {
                //本地图片
                view = new RemoteViews(context.getPackageName(), layoutId);
            }
            view.setViewVisibility(R.id.friend_share, View.GONE);
            view.setViewVisibility(R.id.local_info, View.VISIBLE);
            setResource(view, bitmap, bitmap2);
        } else if (bitmap != null) {
            //本地图片
            view = new RemoteViews(context.getPackageName(), layoutId);
            view.setViewVisibility(R.id.friend_share, View.GONE);
            view.setViewVisibility(R.id.local_info, View.VISIBLE);
            setResource(view, bitmap);
        }
        bindIntent(view, componentName, -1, -1);
    }

    /**
     * Only makes image_right visible and sets its bitmap; the first bitmap argument is not used
     * here.
     */
    private void setResource(RemoteViews view, Bitmap bitmap, Bitmap bitmap2) {
        view.setViewVisibility(R.id.image_right, View.VISIBLE);
        view.setImageViewBitmap(R.id.image_right, bitmap2);
    }

    /**
     * Builds the tap action to StartActivity and pushes the view. Stickers add extras naming the
     * history screen and the provider class. Using the class name's hash as request code gives
     * each provider its own PendingIntent.
     */
    private void bindIntent(RemoteViews view, ComponentName componentName, int resId, int file_type) {
        Intent intent = new Intent(context, StartActivity.class);
        if (file_type == 3) {//表情
            intent.putExtra("PARAM_FROM", "net.gallevio.lw.STATUS_HISTORY");
            intent.putExtra("PARAM_FROM_VALUE", componentName.getClassName());
        }
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pintent = null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is added only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // One request code per widget provider with FLAG_UPDATE_CURRENT: extras do not count
            // toward matching, so this widget's earlier extras are replaced, while the other
            // widget's and the notifications' (request code 0) are left alone.
            pintent = PendingIntent.getActivity(context, componentName.getClassName().hashCode(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pintent = PendingIntent.getActivity(context, componentName.getClassName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The tap target is max_image in every layout, including the local-info ones.
        view.setOnClickPendingIntent(R.id.max_image, pintent);
        // the click intent must be set before the views are pushed to the widget
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, view);
    }

    /**
     * Shared-content layout: friend_share is shown and local_info hidden. A null avatar hides the
     * avatar view, a play icon is shown only when present, and stickers show the widget_bg_iv
     * background.
     */
    private void setResource(Bitmap bitmap, Bitmap bitmap1, Bitmap bitmap2, int resId, int file_type) {
        RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);
        ComponentName componentName = new ComponentName(context, component);
        view.setViewVisibility(R.id.friend_share, View.VISIBLE);
        view.setViewVisibility(R.id.local_info, View.GONE);
        if (bitmap != null) {
            view.setImageViewBitmap(R.id.max_image, bitmap);
        }
        if (bitmap1 != null) {
            view.setImageViewBitmap(R.id.avatar, bitmap1);
        } else {
            view.setViewVisibility(R.id.avatar, View.GONE);
        }
        if (bitmap2 != null) {
            view.setViewVisibility(R.id.play_button, View.VISIBLE);
            view.setImageViewBitmap(R.id.play_button, bitmap2);
        } else {
            view.setViewVisibility(R.id.play_button, View.GONE);
        }
        if (file_type == 3) {//表情
            view.setViewVisibility(R.id.widget_bg_iv, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.widget_bg_iv, View.GONE);
        }
        bindIntent(view, componentName, resId, file_type);
    }

    /**
     * Loads the avatar URL center-cropped and circle-cropped at the avatar size. On failure it
     * emits a circle drawn from the initials, so a failed avatar still emits one bitmap per
     * attempt.
     */
    private class AvatarObservableOnSubscribe implements ObservableOnSubscribe<Bitmap> {
        int avatarWidth;
        int avatarHeight;
        String avatar;
        String first_name;
        String last_name;

        public AvatarObservableOnSubscribe(int avatarWidth, int avatarHeight) {
            this.avatarWidth = avatarWidth;
            this.avatarHeight = avatarHeight;
        }

        public void setAvatar(String avatar, String first_name, String last_name) {
            this.avatar = avatar;
            this.first_name = first_name;
            this.last_name = last_name;
        }

        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
            Glide.with(context)
                    .asBitmap()
                    .load(avatar)
                    .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop()))
                    .override(avatarWidth, avatarHeight)
                    .signature(new ObjectKey(first_name + last_name))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Builds initials from each name's first character; "Anna" and "Lee"
                            // give "AL", and an empty name gives a space.
                            String first = getChar(first_name);
                            String last = getChar(last_name);
                            Bitmap temp = BitmapUtil.createCircleBitmap(BitmapUtil.fromText(avatarWidth / 2, first + last, avatarWidth, avatarHeight), 1, false, 0, 0);
                            emitter.onNext(temp);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Success is emitted by the target below rather than here, so a loaded
                            // avatar is emitted once.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            emitter.onNext(resource);
                        }
                    });
        }
    }

    /**
     * For each bitmap from the stored source, reruns it through Glide to force the image size,
     * crop it to center and round its corners, then emits the result.
     */
    private class ImageObservableOnSubscribe implements ObservableOnSubscribe<Bitmap> {
        Size size;
        Size defaultSize;
        Observable<Bitmap> resource;

        int fileType;

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public ImageObservableOnSubscribe(Size size, Size defaultSize) {
            this.size = size;
            this.defaultSize = defaultSize;
        }

        public Size getSize() {
            return size;
        }

        public void setResource(Observable<Bitmap> resource) {
            this.resource = resource;
        }

        public Size getNoneImageSize() {
            return defaultSize;
        }

        public void setSize(Size size) {
            this.size = size;
        }

        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
            // Subscribes to the stored source on every subscription, so setResource must have been
            // called with a non-null observable first.
            resource.subscribe(new FastObserver<Bitmap>() {
                @Override
                public void _onNext(Bitmap bitmap) {
                    Glide.with(context)
                            .asBitmap()
                            .load(bitmap)
                            .override(size.getWidth(), size.getHeight())
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(defaultSize.getWidth())))
                            .error(R.mipmap.widget_none_content)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    emitter.onNext(resource);
                                }
                            });
                }
            });


        }
    }

    /**
     * Loads the avatar frame at half the given size; a 200x200 size loads at 100x100.
     */
    private class AvatarBoxObservableOnSubscribe implements ObservableOnSubscribe<Bitmap> {
        String avatarBoxUrl;
        Size size;

        public AvatarBoxObservableOnSubscribe(Size size) {
            this.size = size;
        }

        public void setAvatarBoxUrl(String avatarBoxUrl) {
            this.avatarBoxUrl = avatarBoxUrl;
        }

        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
            Glide.with(context)
                    .asBitmap()
                    .override(size.getWidth() / 2, size.getHeight() / 2)
                    .load(avatarBoxUrl)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure it emits a blank ARGB_8888 bitmap of the same half size,
                            // whose pixels start transparent, so the zip with the avatar still
                            // completes a pair.
                            emitter.onNext(Bitmap.createBitmap(size.getWidth() / 2, size.getHeight() / 2, Bitmap.Config.ARGB_8888));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            emitter.onNext(resource);
                            return false;
                        }
                    })
                    .preload();

        }
    }


    /**
     * Receives the placeholder from load(null) and shows it as a center-only local-info view.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        createRemoteView(resource, null, null, -1, -1);
    }

    public void loadNothing() {
    }

    public void dump() {
    }

    /**
     * bitmap1 holds the main or center image, bitmap2 the avatar or left/right image, and bitmap3
     * the play icon or right image. A resId of -1 marks the local-info layouts.
     */
    private class BitmapHolder {
        Bitmap bitmap1;
        Bitmap bitmap2;
        Bitmap bitmap3;
        int resId = -1;
    }
}

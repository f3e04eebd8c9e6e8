/*
 * Shows one entry as a rounded, center-cropped thumbnail with a VideoPlayer, a progress bar, a
 * play icon and a sound icon stacked above it. setVideoPath sends the URL through the shared
 * HttpProxyCacheServer. If the video is already cached it plays at once. Otherwise it shows the
 * progress bar, registers a CacheListener and preloads the file on a worker thread, then starts
 * playback when the listener reports 100 percent. The player's state callbacks decide which child
 * is visible and on top. Attach and detach drop or restore the pending listener.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.utils.VideoCachePreloadUtils;

public class HistoryView extends FrameLayout implements View.OnClickListener, VideoPlayer.PlayerListener {

	ImageView mPicture;
	ImageView soundIcon;
	ImageView icon;
	VideoPlayer player;
	ProgressBar progressBar;

	/**
	 * Taken from the first layout pass and used by setImageShortcut as the target size, so it is
	 * zero before that pass.
	 */
	int width;
	/**
	 * Static, so toggling sound in one HistoryView carries over to every instance and is read
	 * again on each startToPlay.
	 */
	static boolean SOUND_STATE = false;

	private String imageShortcut;

	private boolean isVideo = false;//是否是动态壁纸
	private boolean isPrepare =false;
	public HistoryView(Context context) {
		super(context);
		init();
	}

	public HistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public HistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		Log.e("HistoryView","init");
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_historyview, null, false);
		// -1 is MATCH_PARENT, so the inflated layout fills this frame in both directions.
		addView(view, new FrameLayout.LayoutParams(-1, -1));
		mPicture = view.findViewById(R.id.m_picture);
		soundIcon = view.findViewById(R.id.m_sound);
		soundIcon.setOnClickListener(this);
		icon = view.findViewById(R.id.m_icon);
		icon.setOnClickListener(this);
		player = view.findViewById(R.id.m_video_player);
		// Registering here lets the on* callbacks below drive visibility and stacking order.
		player.registerPlayerListener(this);
		player.setOnClickListener(this);
		progressBar=view.findViewById(R.id.progress_bar);
	}

	public void setImageShortcut(String imageShortcut, final int radius) {
		// Loads a square of side width, center-cropped and then rounded by radius pixels, with the
		// placeholder shown until it arrives.
		Glide.with(getContext())
				.asDrawable()
				.load(imageShortcut)
				.transform(new CenterCrop(), new RoundedCorners(radius))
				.override(width, width)
				.placeholder(R.mipmap.placeholder)
				.into(mPicture);
	}



	/**
	 * Proxy URL given to the player; null while the video is still caching, so startToPlay returns
	 * early.
	 */
	private String videoPath;
	/**
	 * Last URL passed to setVideoPath; it is both the repeat-call key and the key the listener is
	 * registered under.
	 */
	private String sourceUrl;
	/**
	 * Non-null only while a download for sourceUrl waits to reach 100 percent.
	 */
	private CacheListener cacheListener;

	/**
	 * 使用代理，请求一个视频url
	 * 返回一个Local url的缓存地址
	 * 再做一次检测是否已经缓存成功，成功则回调实现播放
	 * @param videoUrl 视频地址
	 */
	public void setVideoPath(String videoUrl) {
		Log.e("HistoryView","setVideoPath");
		// A repeat call with the same URL does nothing, so a running download or playback is not
		// restarted; videoUrl must be non-null.
		if (videoUrl.equals(sourceUrl)) {
			return;
		}

		HttpProxyCacheServer proxy = BaseApplication.getVideoProxy();
		// The old listener captured the old URL and would start playing the old video on its 100
		// percent call, so it is removed before switching.
		if (cacheListener != null) {
			proxy.unregisterCacheListener(cacheListener, sourceUrl);
			cacheListener = null;
		}
		sourceUrl = videoUrl;
		// Cleared so that startToPlay cannot replay the previous video while the new one
		// downloads.
		videoPath = null;
		if (!proxy.isCached(videoUrl)) {
			setVisibility(progressBar,VISIBLE);
			if (icon != null) {
				setVisibility(icon,GONE);
			}

			Log.e("HistoryView",videoUrl + "未缓存~~");
			//尚未缓存
			CacheListener listener = new CacheListener() {
				@Override
				public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
					//百分比0->100
					if (percentsAvailable == 100 && !url.contains(".download")) {
						//直到100缓存完成，就在回调去开始播放
						videoPath = proxy.getProxyUrl(videoUrl);
						setVisibility(progressBar,GONE);
						Log.e("HistoryView",url + ":" + "缓存到：" + videoPath + " ,进度：" + percentsAvailable);
						startToPlay();
						//不再回调
						proxy.unregisterCacheListener(this, videoUrl);
						cacheListener = null;
					}
				}
			};
			//只注册未缓存的监听事件
			proxy.registerCacheListener(listener, videoUrl);
			cacheListener = listener;
			//缓存使用子线程且无回调
			final HttpProxyCacheServer finalProxy = proxy;
			// The preload gives no result of its own; progress reaches this view only through the
			// listener registered above.
			new Thread(new Runnable() {
				@Override
				public void run() {
					VideoCachePreloadUtils.preloadFile(
							finalProxy.getProxyUrl(videoUrl),
							finalProxy.getCacheDirectory());
				}
			}).start();
		} else {
			setVisibility(progressBar,GONE);
			setVisibility(icon,VISIBLE);
			setVisibility(soundIcon,VISIBLE);
			videoPath = proxy.getProxyUrl(videoUrl);
			//视频已缓存则即可播放
			startToPlay();
		}
	}

	public void showIcon(boolean show) {
		icon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public void setSoundIcon() {
		soundIcon.setImageResource(SOUND_STATE ? R.mipmap.sound_open : R.mipmap.sound_close);
	}
	/**
	 * 切换动态壁纸，需要替换播放类型
	 * @param isVideo   是否动态
	 */
	public  void setOnVideoTypeChanged(boolean isVideo,boolean playNow){
		Log.e("HistoryView","setOnVideoTypeChanged"+"    isVideo:"+isVideo);
		this.isVideo = isVideo;
		if (isVideo) {
			soundIcon.setOnClickListener(this);
			setVisibility(soundIcon,VISIBLE);
			setSoundIcon();
		} else {
			setVisibility(soundIcon,GONE);
		}
	}



	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (cacheListener != null) {
			HttpProxyCacheServer proxy = BaseApplication.getVideoProxy();
			// Unregistering first keeps the listener from being registered twice when it is added
			// again below.
			proxy.unregisterCacheListener(cacheListener, sourceUrl);
			if (proxy.isCached(sourceUrl)) {
				// Caching finished while detached: the listener missed the 100 percent call.
				cacheListener.onCacheAvailable(proxy.getCacheFile(sourceUrl), sourceUrl, 100);
			} else {
				proxy.registerCacheListener(cacheListener, sourceUrl);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (cacheListener != null) {
			// The field is kept so that onAttachedToWindow can restore or complete the listener.
			BaseApplication.getVideoProxy().unregisterCacheListener(cacheListener, sourceUrl);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Log.e("HistoryView","onLayout");
		// Set only once, so later resizes do not change the thumbnail size.
		if (width == 0) {
			width = getWidth();
		}
	}

	private void preparePlayer() {
		player.sound(SOUND_STATE);
		player.setOnClickListener(this);
		player.registerPlayerListener(this);
	}

	public void startToPlay() {
		Log.e("HistoryView","startToPlay");
		if(TextUtils.isEmpty(videoPath))return;
		try {
			// Registers the sound state, click handler and listener again on each play.
			preparePlayer();
			player.sound(SOUND_STATE);
			setSoundIcon();
			player.setDataPath(videoPath);
			showIcon(false);
			Log.e("HistoryView", "开始播放:" + videoPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	public void stopPlay() {
		Log.e("HistoryView","stopPlay");
		if (player!=null) {
			player.stop();
			showIcon(true);
			Log.e("HistoryView", "停止:" + videoPath);
		}

	}

	@Override
	public void onClick(View v) {
		if (player!=null) {
			if (v == player) {
				player.playOrNo();
			} else if (v == soundIcon) {
				// Flipping the static state changes the default for every view, not just this
				// player.
				SOUND_STATE = !SOUND_STATE;
				player.sound(SOUND_STATE);
				setSoundIcon();
			} else if (v == icon) {
				player.playOrNo();
			}
		}
	}



	@Override
	public void onPreparing() {
		if (progressBar != null) {
			// The spinner is brought above the thumbnail, which stays visible until onPrepared.
			setVisibility(progressBar,VISIBLE);
			progressBar.bringToFront();
		}
		setVisibility(mPicture,VISIBLE);
	}

	@Override
	public void onPrepared() {
		if (progressBar != null) {
			setVisibility(progressBar,GONE);
		}
		// The thumbnail is hidden only once frames can show; the sound icon then goes above the
		// player.
		setVisibility(mPicture,GONE);
		setVisibility(player,VISIBLE);
		onPlayerVisible();
	}
	private void onPlayerVisible(){
		player.bringToFront();
		if (soundIcon != null) {
			soundIcon.bringToFront();//将view controller view置于显示列表的最顶端
		}
	}
	@Override
	public void onPlaying() {
		setVisibility(player,VISIBLE);
		onPlayerVisible();
	}

	@Override
	public void onPaused() {
		if (progressBar != null) {
			setVisibility(progressBar,GONE);
		}
		if (icon != null) {
			setVisibility(icon,VISIBLE);
			icon.bringToFront();
		}
	}
	/**
	 * Changes visibility only when it differs; view must be non-null.
	 */
	private void setVisibility(View view,int visibility){
		if(view.getVisibility()!=visibility){
			view.setVisibility(visibility);
		}
	}

	@Override
	public void onStoped() {
		if (progressBar != null) {
			setVisibility(progressBar,GONE);
		}
		// The thumbnail is restored, with the sound and play icons stacked over it, before the
		// player is hidden.
		setVisibility(mPicture,VISIBLE);
		mPicture.bringToFront();
		if (soundIcon != null) {
			soundIcon.bringToFront();
		}

		if (icon != null) {
			setVisibility(icon,VISIBLE);
			icon.bringToFront();
		}
		setVisibility(player,GONE);
	}

	@Override
	public void onPlayComplete() {

	}
}

/*
 * Each setDataPath releases any previous player and builds a new MediaPlayer, which is prepared
 * asynchronously and started from its prepared callback. The Surface comes from the TextureView's
 * texture callbacks and is attached to whichever player exists, so a path may be set before or
 * after the texture is ready. mPrepared guards playOrNo and refitting, and release clears it.
 * Sound and repeat live in fields so each new player starts with them, and errors or detaching
 * release the player.
 */
package net.gallevio.lw.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video file or URL with a MediaPlayer on a TextureView, cropped to fill the view,
 * and reports its states to one listener.
 */
public class VideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null before any path and after stop, an error or detaching.
     */
    private MediaPlayer mPlayer;
    /**
     * Wraps the current SurfaceTexture; null until it is available and after it is destroyed.
     */
    private Surface mSurface;
    private PlayerListener mListener;
    /**
     * True only from the prepared callback until the next release.
     */
    private boolean mPrepared;
    private boolean mSound = true;
    private boolean mRepeat = true;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void registerPlayerListener(PlayerListener listener) {
        mListener = listener;
    }

    /**
     * Prepares the video and plays it as soon as it is ready.
     */
    public void setDataPath(String path) {
        // Drops any earlier player and resets mPrepared before the new player is made.
        release();
        MediaPlayer player = new MediaPlayer();
        // Assigned before setDataSource so that stop() on failure releases this player too.
        mPlayer = player;
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            Log.e("VideoPlayer", "setDataPath " + path, e);
            // The half-built player is released and onStoped is reported; onPreparing is never
            // sent.
            stop();
            return;
        }
        player.setLooping(mRepeat);
        player.setVolume(mSound ? 1 : 0, mSound ? 1 : 0);
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mListener != null) {
                mListener.onPrepared();
            }
            // Playback starts by itself once preparation ends, and the listener hears onPrepared,
            // then onPlaying.
            mp.start();
            if (mListener != null) {
                mListener.onPlaying();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo(width, height));
        player.setOnCompletionListener(mp -> {
            // Reported only when repeat is off.
            if (!mRepeat && mListener != null) {
                mListener.onPlayComplete();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e("VideoPlayer", "error " + what + "/" + extra);
            stop();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        if (mListener != null) {
            mListener.onPreparing();
        }
        player.prepareAsync();
    }

    /**
     * Pauses a playing video, or plays a paused or finished one.
     */
    public void playOrNo() {
        // Before preparation ends the player cannot start or pause, so the call does nothing.
        if (mPlayer == null || !mPrepared) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            if (mListener != null) {
                mListener.onPaused();
            }
        } else {
            mPlayer.start();
            if (mListener != null) {
                mListener.onPlaying();
            }
        }
    }

    public void stop() {
        release();
        if (mListener != null) {
            mListener.onStoped();
        }
    }

    public void sound(boolean on) {
        mSound = on;
        if (mPlayer != null) {
            mPlayer.setVolume(on ? 1 : 0, on ? 1 : 0);
        }
    }

    public void setRepeat(boolean repeat) {
        mRepeat = repeat;
        if (mPlayer != null) {
            mPlayer.setLooping(repeat);
        }
    }

    private void release() {
        if (mPlayer != null) {
            // Frees the native player; the listener is told only through stop.
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    /**
     * Scales the picture so the video keeps its proportions and fills the view.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Takes the larger factor so the video covers the view. Example: view 1080x1920 and video
        // 1920x1080 give scale 1.7778, so x becomes 3413/1080=3.16 and y 1920/1920=1. The
        // stretched texture regains the video's proportions, overflows sideways and is cropped
        // about the centre.
        float scale = Math.max(getWidth() / (float) videoWidth, getHeight() / (float) videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Attached to the player if one exists already; otherwise setDataPath attaches it.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mPlayer != null && mPrepared) {
            // Refits after a resize, but only once prepared, since the video size is known then.
            fitVideo(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; the Surface
        // wrapper was released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window frees the player without telling the listener.
        release();
    }

    public interface PlayerListener {

        void onPreparing();

        void onPrepared();

        void onPlaying();

        void onPaused();

        void onStoped();

        void onPlayComplete();
    }
}

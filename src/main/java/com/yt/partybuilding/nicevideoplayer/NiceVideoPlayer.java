/*
 * Plays one video address with MediaPlayer onto a TextureView, inside a black container that also
 * holds a TxVideoPlayerController. Calls go setUp, setController, then start: start registers this
 * player with NiceVideoPlayerManager, adds the TextureView and moves to PREPARING. The MediaPlayer
 * is created only when onSurfaceTextureAvailable hands over a SurfaceTexture, and prepareAsync
 * then leads to PLAYING. Every state change passes through setState, which sets keep-screen-on and
 * notifies the controller. Full screen moves the whole container into the activity's content view
 * and back while keeping the same SurfaceTexture, and changeUrl and releasePlayer take the player
 * back to IDLE.
 */
package com.yt.partybuilding.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 视频播放器, 用 MediaPlayer 在 TextureView 上播放
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int TYPE_IJK = 111; // 保留类型常量, 实际都用 MediaPlayer

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    /**
     * Holds the TextureView at index 0 with the controller above it; it is this container, not the
     * player view, that moves into the activity content for full screen.
     */
    private FrameLayout mContainer;
    private TxVideoPlayerController mController;
    private TextureView mTextureView;
    /**
     * Non-null once a player was opened on it; onSurfaceTextureDestroyed uses this to stop the
     * TextureView releasing it while the video is still in use.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mCurrentState = STATE_IDLE;
    /**
     * Milliseconds to seek to after the next prepare; set by changeUrl and reset to 0 after use
     * and in releasePlayer.
     */
    private int mStartPosition;
    /**
     * The video size reported by MediaPlayer; while either value is 0 the TextureView simply takes
     * its measured size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private boolean mFullScreen;
    /**
     * The decor view's flags saved by enterFullScreen, so exitFullScreen can put them back.
     */
    private int mSystemUiVisibility;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * IjkPlayer 不可用, 任何类型都用 MediaPlayer 播放
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * Only stores the address and headers that openMediaPlayer reads; it does not reopen a running
     * player, which changeUrl does.
     */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * Replaces any earlier controller, links it back to this player and sends the current state at
     * once, so its widgets match a player that has already started.
     */
    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mController.onPlayStateChanged(mCurrentState);
    }

    /**
     * 开始播放: 等 TextureView 的 SurfaceTexture 可用后异步准备, 准备好即播放
     */
    public void start() {
        // Only an idle player can start; after an error, restart calls releasePlayer first so that
        // this check passes.
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        // Registering releases whatever other player was current, so starting this one stops the
        // previous video.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mTextureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                // Fits the video inside the given size while keeping its ratio: in a 1080x1080 box
                // a 1920x1080 video gives 1920*1080 > 1080*1080, so height becomes 1080*1080/1920
                // = 607.
                if (mVideoWidth > 0 && mVideoHeight > 0) {
                    if (mVideoWidth * height > width * mVideoHeight) {
                        height = width * mVideoHeight / mVideoWidth;
                    } else {
                        width = height * mVideoWidth / mVideoHeight;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        // Opening the player waits for the surface callback, because MediaPlayer needs a Surface
        // made from this view's SurfaceTexture.
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 keeps the video under the controller that was already added to the container.
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(STATE_PREPARING);
    }

    /**
     * 暂停或播放完成后继续播放, 出错后重新打开
     */
    public void restart() {
        // PAUSED and COMPLETED resume the same MediaPlayer; ERROR rebuilds everything; in IDLE,
        // PREPARING or PLAYING nothing happens.
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_ERROR) {
            releasePlayer();
            start();
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * 全屏: 把播放画面移到 Activity 的 content 中并隐藏系统栏
     */
    public void enterFullScreen() {
        if (mFullScreen) {
            return;
        }
        // 未开始播放也能全屏, 返回键要能找到这个播放器
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        Activity activity = getActivity();
        View decorView = activity.getWindow().getDecorView();
        // The current flags are saved before they are changed, so exitFullScreen can restore
        // exactly what was there.
        mSystemUiVisibility = decorView.getSystemUiVisibility();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Moving the container detaches the TextureView from the window; onSurfaceTextureDestroyed
        // then returns false, so the SurfaceTexture survives and is set again in
        // onSurfaceTextureAvailable.
        removeView(mContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        // The controller must already be set here, since it is told about the change to relabel
        // its button.
        mController.onFullScreenChanged(true);
    }

    /**
     * 退出全屏, 播放画面回到播放器中; 不在全屏时返回false
     */
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        Activity activity = getActivity();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        mController.onFullScreenChanged(false);
        return true;
    }

    /**
     * 换地址(切换清晰度), 已开始播放的从当前位置接着播
     */
    void changeUrl(String url) {
        // Any state other than IDLE reopens with the new address; for example, paused at 42000 ms
        // it reopens and seeks to 42000, but COMPLETED, ERROR or PREPARING reopen from 0 because
        // only PLAYING and PAUSED read a position.
        boolean started = mCurrentState != STATE_IDLE;
        int position = 0;
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED) {
            position = mMediaPlayer.getCurrentPosition();
        }
        releasePlayer();
        mUrl = url;
        if (started) {
            // Set after releasePlayer, because releasePlayer resets mStartPosition to 0.
            mStartPosition = position;
            start();
        }
    }

    void release() {
        // Leaving full screen first returns the container to this view and restores the system
        // bars; it does nothing when not in full screen.
        exitFullScreen();
        releasePlayer();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The TextureView is removed while mSurfaceTexture is still set, so
        // onSurfaceTextureDestroyed returns false and the texture is released only below, once.
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
        mStartPosition = 0;
        // Ending in IDLE is what allows start to run again.
        setState(STATE_IDLE);
    }

    private void openMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek comes after start, and the position is cleared so that a later prepare
                // starts from the beginning.
                mp.start();
                if (mStartPosition > 0) {
                    mp.seekTo(mStartPosition);
                    mStartPosition = 0;
                }
                setState(STATE_PLAYING);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                // Re-runs the TextureView's onMeasure so the new width and height take effect.
                mTextureView.requestLayout();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.d("onError ——> what：" + what + ", extra: " + extra);
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        // A failure while setting the source or surface goes straight to ERROR, from where restart
        // can reopen.
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            mSurface = new Surface(mSurfaceTexture);
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("打开播放器发生错误", e);
            setState(STATE_ERROR);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        // The screen stays on only while a video is actually playing.
        mContainer.setKeepScreenOn(state == STATE_PLAYING);
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    /**
     * Unwraps ContextWrapper layers until the Activity underneath is reached, since the view's
     * context may be a wrapper.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first SurfaceTexture opens the player; later calls come from the container being
        // moved for full screen.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else {
            // 全屏切换后 TextureView 重新挂上窗口, 继续用原来的 SurfaceTexture
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returns false, keeping the texture, while a player uses it; true only after
        // releasePlayer has cleared it.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

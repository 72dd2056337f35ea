/*
 * Keeps the one NiceVideoPlayer currently in use, inside a lazily created process-wide singleton.
 * Registering a different player releases the previous one, which is how starting a second video
 * stops the first. The back-key path asks the current player to leave full screen.
 */
package com.yt.partybuilding.nicevideoplayer;

/**
 * 管理当前正在使用的播放器, 同一时间只有一个播放器工作
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // Registering the same player again does nothing, so repeated start or full-screen calls
        // do not release it.
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            NiceVideoPlayer player = mVideoPlayer;
            // The field is cleared first, so once release runs the manager no longer holds any
            // player.
            mVideoPlayer = null;
            player.release();
        }
    }

    /**
     * 全屏时退出全屏并返回true, 否则返回false
     */
    public boolean onBackPressd() {
        return mVideoPlayer != null && mVideoPlayer.exitFullScreen();
    }
}

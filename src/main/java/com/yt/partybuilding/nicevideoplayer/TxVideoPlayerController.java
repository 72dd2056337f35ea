/*
 * Draws the player's overlay in code: cover image, title bar, a bottom bar with play/pause,
 * length, clarity and full-screen buttons, a centre play button, a status message and a clarity
 * list. NiceVideoPlayer attaches it through setNiceVideoPlayer, then reports every state through
 * onPlayStateChanged and full-screen changes through onFullScreenChanged. Clicks are turned back
 * into start, pause, restart, full-screen and changeUrl calls on that player. The clarity chosen
 * with setClarity decides which address the player gets.
 */
package com.yt.partybuilding.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * 播放器控制层: 标题、封面、播放按钮、时长、清晰度选择和全屏
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {

    /**
     * Null until setController on the player links it; the click handlers assume it is set.
     */
    private NiceVideoPlayer mNiceVideoPlayer;
    /**
     * The last state the player reported; onClick chooses start, pause or restart from it.
     */
    private int mState = NiceVideoPlayer.STATE_IDLE;
    private ImageView mImage;
    private ImageView mCenterStart;
    private TextView mMessage;
    private LinearLayout mTop;
    private TextView mTitle;
    private LinearLayout mBottom;
    private ImageView mRestartPause;
    private TextView mLength;
    private TextView mClarity;
    private TextView mFullScreen;
    /**
     * Full-size overlay listing the clarities; clicking its background hides it again.
     */
    private LinearLayout mClarityView;
    private List<Clarity> mClarities;
    /**
     * Index into mClarities of the quality that is playing or will play.
     */
    private int mClarityIndex;

    /**
     * Children are added in drawing order, so each later one is drawn above the earlier ones:
     * cover, top bar, bottom bar, centre button, message, then the clarity overlay on top of all.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTop = new LinearLayout(context);
        // Translucent black behind the bar keeps the white text readable over the video.
        mTop.setBackgroundColor(0x66000000);
        mTop.setPadding(dp(12), dp(8), dp(12), dp(8));
        mTitle = whiteText(16);
        mTitle.setSingleLine(true);
        mTop.addView(mTitle);
        addView(mTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottom = new LinearLayout(context);
        mBottom.setBackgroundColor(0x66000000);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setPadding(dp(8), 0, dp(12), 0);
        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(android.R.drawable.ic_media_play);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mLength = whiteText(13);
        mBottom.addView(mLength, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClarity = whiteText(13);
        mClarity.setPadding(dp(8), dp(8), dp(8), dp(8));
        // Stays hidden until setClarity supplies a list to choose from.
        mClarity.setVisibility(GONE);
        mClarity.setOnClickListener(this);
        mBottom.addView(mClarity);
        mFullScreen = whiteText(13);
        mFullScreen.setText("全屏");
        mFullScreen.setPadding(dp(8), dp(8), 0, dp(8));
        mFullScreen.setOnClickListener(this);
        mBottom.addView(mFullScreen);
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        addView(mCenterStart, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mMessage = whiteText(14);
        mMessage.setVisibility(GONE);
        // Clickable so that the error text works as a retry button, handled like the play buttons.
        mMessage.setOnClickListener(this);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mClarityView = new LinearLayout(context);
        mClarityView.setOrientation(LinearLayout.VERTICAL);
        mClarityView.setGravity(Gravity.CENTER);
        mClarityView.setBackgroundColor(0xaa000000);
        mClarityView.setVisibility(GONE);
        mClarityView.setOnClickListener(this);
        addView(mClarityView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Clicks that no child handles land here; onClick uses them to show or hide the bars
        // during playback.
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 视频时长, 毫秒
     */
    public void setLenght(long length) {
        // Whole minutes are not wrapped into hours: 125000 ms gives 125 s and "02:05", and 3725 s
        // gives "62:05".
        long seconds = length / 1000;
        mLength.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * 封面图
     */
    public ImageView imageView() {
        return mImage;
    }

    /**
     * 可选的清晰度及默认的那一个, 默认清晰度的地址交给播放器
     */
    public void setClarity(List<Clarity> clarities, int defaultIndex) {
        // defaultIndex must be a valid index into a non-empty list, since selectClarity reads that
        // entry at once.
        mClarities = clarities;
        mClarityIndex = defaultIndex;
        mClarityView.removeAllViews();
        for (int i = 0; i < clarities.size(); i++) {
            final int index = i;
            TextView item = whiteText(15);
            item.setText(clarities.get(i).grade + " " + clarities.get(i).p);
            item.setPadding(dp(24), dp(10), dp(24), dp(10));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClarityView.setVisibility(GONE);
                    // Picking the quality already playing only closes the list and does not
                    // reload.
                    if (index != mClarityIndex) {
                        selectClarity(index);
                    }
                }
            });
            mClarityView.addView(item);
        }
        mClarity.setVisibility(VISIBLE);
        // With a player already linked this switches its address; otherwise setNiceVideoPlayer
        // passes the address later.
        selectClarity(defaultIndex);
    }

    void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
        if (mClarities != null) {
            // Covers setClarity being called before setController: the chosen address goes to the
            // player, with no headers.
            mNiceVideoPlayer.setUp(mClarities.get(mClarityIndex).videoUrl, null);
        }
    }

    void onPlayStateChanged(int state) {
        mState = state;
        // The cover shows only before playback has produced frames, that is in IDLE and PREPARING.
        mImage.setVisibility(state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING
                ? VISIBLE : GONE);
        mCenterStart.setVisibility(state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PAUSED
                || state == NiceVideoPlayer.STATE_COMPLETED ? VISIBLE : GONE);
        mRestartPause.setImageResource(state == NiceVideoPlayer.STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (state == NiceVideoPlayer.STATE_PREPARING) {
            mMessage.setText("正在准备...");
            mMessage.setVisibility(VISIBLE);
        } else if (state == NiceVideoPlayer.STATE_ERROR) {
            mMessage.setText("播放错误，点击重试");
            mMessage.setVisibility(VISIBLE);
        } else {
            mMessage.setVisibility(GONE);
        }
        // The bars are forced visible in every state except PLAYING; while playing, their
        // visibility is left to the tap toggle in onClick.
        if (state != NiceVideoPlayer.STATE_PLAYING) {
            mTop.setVisibility(VISIBLE);
            mBottom.setVisibility(VISIBLE);
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        mFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
    }

    @Override
    public void onClick(View v) {
        // The centre button, bottom button and error message share one action chosen from the
        // state: IDLE starts, PLAYING pauses, and anything else goes to restart, which does
        // nothing while PREPARING.
        if (v == mCenterStart || v == mRestartPause || v == mMessage) {
            if (mState == NiceVideoPlayer.STATE_IDLE) {
                mNiceVideoPlayer.start();
            } else if (mState == NiceVideoPlayer.STATE_PLAYING) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == mClarity) {
            mClarityView.setVisibility(VISIBLE);
        } else if (v == mClarityView) {
            mClarityView.setVisibility(GONE);
        } else if (v == this && mState == NiceVideoPlayer.STATE_PLAYING) {
            // 播放中点击画面显示/隐藏上下栏
            int visibility = mBottom.getVisibility() == VISIBLE ? GONE : VISIBLE;
            mTop.setVisibility(visibility);
            mBottom.setVisibility(visibility);
        }
    }

    private void selectClarity(int index) {
        mClarityIndex = index;
        // Only the grade is shown on the button, while the list items show grade and p.
        mClarity.setText(mClarities.get(index).grade);
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.changeUrl(mClarities.get(index).videoUrl);
        }
    }

    private TextView whiteText(int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(sp);
        return textView;
    }

    private int dp(int dp) {
        // Converts dp to pixels rounding to nearest: dp(12) at density 2.625 gives 31.5 + 0.5 =
        // 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

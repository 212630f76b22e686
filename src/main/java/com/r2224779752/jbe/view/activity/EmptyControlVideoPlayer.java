/*
 * Video player view built on GSYVideoPlayer's standard player that uses its own layout, ignores
 * double taps, and keeps full-screen swipes from changing playback position, volume or brightness.
 */
package com.r2224779752.jbe.view.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.r2224779752.jbe.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 自定义播放器
 */

public class EmptyControlVideoPlayer extends StandardGSYVideoPlayer {
    public EmptyControlVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideoPlayer(Context context) {
        super(context);
    }

    public EmptyControlVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写滑动逻辑
     * 全屏滑动时不调整进度、音量和亮度
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // The parent sets these three flags from the swipe distances; clearing them right after
        // means the later move handling finds no gesture to apply.
        mChangePosition = false;//设置不需要变化
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
        //不触发
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video_player;
    }
}

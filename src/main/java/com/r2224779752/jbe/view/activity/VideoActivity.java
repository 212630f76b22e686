package com.r2224779752.jbe.view.activity;

import com.r2224779752.jbe.R;
import com.r2224779752.jbe.base.BaseActivity;

/**
 * Plays the video given in the "video_url" extra under the "video_title" extra.
 */
public class VideoActivity extends BaseActivity {

    private EmptyControlVideoPlayer videoPlayer;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        videoPlayer = findViewById(R.id.videoPlayer);
        videoPlayer.setUp(getIntent().getStringExtra("video_url"), true,
                getIntent().getStringExtra("video_title"));
        videoPlayer.startPlayVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }
}

package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Stand-in for the GSY player manager (no registry serves it): knows the player last started. */
public class GSYVideoManager {
    private static StandardGSYVideoPlayer sCurrentPlayer;

    private GSYVideoManager() {
    }

    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        sCurrentPlayer = player;
    }

    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.release();
            sCurrentPlayer = null;
        }
    }
}

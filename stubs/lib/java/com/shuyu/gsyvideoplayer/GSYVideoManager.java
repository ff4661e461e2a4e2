// Stands in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served; a video
// renderer is not rebuilt): keeps the one player in use, which the screens pause, resume and
// release.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer current;
    private static boolean pausedByLifecycle;

    /** A player that starts playing takes over from the one before. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.onVideoPause();
        }
        current = player;
    }

    public static void onPause() {
        if (current != null && current.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
            current.onVideoPause();
            pausedByLifecycle = true;
        }
    }

    public static void onResume() {
        if (current != null && pausedByLifecycle) {
            current.onVideoResume();
        }
        pausedByLifecycle = false;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
        current = null;
        pausedByLifecycle = false;
    }
}

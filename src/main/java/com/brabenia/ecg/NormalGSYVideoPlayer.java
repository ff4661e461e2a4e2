/*
 * A video player view that keeps the standard GSY player behavior but uses its own layout and
 * play-button icons. The parent inflates the layout that getLayoutId supplies. Each time the
 * parent refreshes the start button, updateStartImage shows a playing icon while playing and a
 * play icon in every other state.
 */
package com.brabenia.ecg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 更新开始按钮状态
     */
    @Override
    protected void updateStartImage() {
        // Only an ImageView start button is updated; a start button of any other view type keeps
        // whatever the layout gives it.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_video_playing);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_play);
            } else {
                imageView.setImageResource(R.drawable.ic_play);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_video_player;
    }
}

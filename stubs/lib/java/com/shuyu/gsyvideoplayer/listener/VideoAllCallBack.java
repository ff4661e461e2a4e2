// Stands in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer, not served): told of
// the player's state changes.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);
}

/*
 * Adds duration and play-count text to VideoInfo; both are kept as strings, and the detail adapter
 * hides the duration label when the duration is empty.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class VideoDetailItem extends VideoInfo {

    private String videoDuration;
    private String videoPlayCount;

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoPlayCount() {
        return videoPlayCount;
    }

    public void setVideoPlayCount(String videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }
}

/*
 * Carries a video, its new favorite state and an integer source code in public fields set by the
 * constructor.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class FavoriteEvent {

    public VideoInfo videoInfo;
    public boolean isFavorite;
    public int source;

    public FavoriteEvent(VideoInfo info, boolean isFavorite,int source) {
        this.videoInfo = info;
        this.isFavorite = isFavorite;
        this.source = source;
    }

}

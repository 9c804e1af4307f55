/*
 * Wrapper for a video list payload; list stays null when nothing sets it.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SmallVideoList {
    private List<VideoDetailItem> list;

    public List<VideoDetailItem> getList() {
        return list;
    }

    public void setList(List<VideoDetailItem> list) {
        this.list = list;
    }
}

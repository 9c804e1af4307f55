/*
 * Extends BaseResponse with one SmallVideoList payload behind a plain getter and setter; data
 * stays null until set.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class SmallVideoListResponse extends BaseResponse {
    private SmallVideoList data;

    public SmallVideoList getData() {
        return data;
    }

    public void setData(SmallVideoList data) {
        this.data = data;
    }
}

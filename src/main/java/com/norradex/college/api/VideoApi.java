package com.norradex.college.api;

import com.norradex.business.core.http.HttpCallback;
import com.norradex.business.core.http.HttpClient;
import com.norradex.college.model.SmallVideoListResponse;

public class VideoApi {

    public void getVideoList(int categoryId, HttpCallback<SmallVideoListResponse> callback) {
        HttpClient.request("video/list?category_id=" + categoryId, null, callback);
    }
}

/*
 * Sends user profile updates through HttpClient as POST bodies: the nickname as UTF-8 bytes and
 * the avatar as the raw file contents.
 */
package com.norradex.college.api;

import com.norradex.business.core.http.HttpCallback;
import com.norradex.business.core.http.HttpClient;
import com.norradex.business.core.http.response.BaseResponse;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.Charset;

public class UserApi {

    public void updateNickName(String nickName, HttpCallback<BaseResponse<String>> callback) {
        byte[] body = nickName.getBytes(Charset.forName("UTF-8"));
        HttpClient.request("user/nickname", new ByteArrayInputStream(body), callback);
    }

    public void updateAvatar(String path, HttpCallback<BaseResponse<String>> callback) {
        try {
            // HttpClient's copy closes this stream once it has been written into the request.
            HttpClient.request("user/avatar", new FileInputStream(path), callback);
        } catch (FileNotFoundException e) {
            // A missing file reports failure at once on the calling thread, not through the
            // main-thread post.
            callback.onFailure("头像文件不存在");
        }
    }
}

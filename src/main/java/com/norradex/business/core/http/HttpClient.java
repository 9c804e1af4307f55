/*
 * request resolves the URL and the callback's result type on the caller's thread. A new thread
 * then runs send and parsing. deliver posts exactly one callback call to the main-thread Handler.
 * Any exception while connecting, reading or parsing becomes one generic network-error message,
 * while a non-zero code passes the server's msg through.
 */
package com.norradex.business.core.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norradex.base.BaseApplication;
import com.norradex.college.lib.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 请求在后台线程执行，结果回到主线程：code 为 0 时解析成回调的类型交给 onSuccess，否则交给 onFailure
 */
public class HttpClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * body 为 null 时发 GET，否则把 body 作为 POST 的内容发送
     */
    public static <T> void request(final String path, final InputStream body, final HttpCallback<T> callback) {
        // path is appended as it is to the server_url string resource, so one of them must supply
        // the separating slash.
        final String url = BaseApplication.getContext().getString(R.string.server_url) + path;
        // T is read from the callback's class declaration, so the callback must be a subclass that
        // names its type argument, such as an anonymous new HttpCallback<Foo>() {}; the whole
        // response text is then parsed as that type.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure;
                try {
                    String text = send(url, body);
                    JSONObject json = JSON.parseObject(text);
                    // A missing code field reads as 0 and counts as success.
                    if (json.getIntValue("code") == 0) {
                        deliver(callback, JSON.<T>parseObject(text, type), null);
                        // Returns here so the failure delivery below does not also run.
                        return;
                    }
                    failure = json.getString("msg");
                } catch (Exception e) {
                    failure = "网络异常";
                }
                deliver(callback, null, failure);
            }
        }).start();
    }

    private static <T> void deliver(final HttpCallback<T> callback, final T result, final String failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A null failure string is what selects onSuccess.
                if (failure == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(failure);
                }
            }
        });
    }

    private static String send(String url, InputStream body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (body != null) {
                // Enabling output and writing a body makes HttpURLConnection send POST instead of
                // GET.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                copy(body, out);
                out.close();
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            copy(connection.getInputStream(), result);
            // The response bytes are decoded as UTF-8 whatever the response headers say.
            return result.toString("UTF-8");
        } finally {
            // Releases the connection on both success and exception.
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closes the input stream, so the request body the caller passed in is closed after the
        // upload.
        in.close();
    }
}

/*
 * Callback pair for HttpClient: subclasses must handle success, and a failure shows its message as
 * a toast unless the subclass overrides onFailure.
 */
package com.norradex.business.core.http;

import com.norradex.base.util.ToastUtil;

/**
 * 在主线程回调。T 是服务端返回的 JSON 要解析成的类型
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public void onFailure(String msg) {
        ToastUtil.show(msg);
    }
}

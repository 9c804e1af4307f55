/*
 * Generic server envelope: a status code, a message and a typed data payload.
 */
package com.norradex.business.core.http.response;

import android.support.annotation.Keep;

@Keep
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}

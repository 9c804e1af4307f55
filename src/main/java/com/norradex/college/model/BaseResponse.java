/*
 * Untyped server envelope that holds only the status code and the message.
 */
package com.norradex.college.model;

import android.support.annotation.Keep;

@Keep
public class BaseResponse {
    public int code;
    public String msg;
}

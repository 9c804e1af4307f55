/*
 * Shows a short toast through the application context; it must be called on a thread with a
 * Looper, such as the main thread.
 */
package com.norradex.base.util;

import android.widget.Toast;

import com.norradex.base.BaseApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

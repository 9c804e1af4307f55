/*
 * Shows the given message as a short Android toast in the given context.
 */
package com.norradex.college.util;

import android.content.Context;
import android.widget.Toast;

public class MessageUtil {

    public static void show(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

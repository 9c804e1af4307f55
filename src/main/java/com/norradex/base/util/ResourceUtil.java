/*
 * Looks up a colour resource through the application context, so callers need no Context of their
 * own.
 */
package com.norradex.base.util;

import com.norradex.base.BaseApplication;

public class ResourceUtil {

    public static int getColor(int colorId) {
        return BaseApplication.getContext().getResources().getColor(colorId);
    }
}

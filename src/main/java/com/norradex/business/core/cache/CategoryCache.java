/*
 * Reads the cached category string from private shared preferences and returns an empty string
 * when nothing is stored; nothing in this class writes it.
 */
package com.norradex.business.core.cache;

import android.content.Context;

import com.norradex.base.BaseApplication;

public class CategoryCache {
    public static final String PREFERENCES = "category_cache";
    public static final String KEY_CATEGORY = "category";

    public static String getCategory() {
        return BaseApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_CATEGORY, "");
    }
}

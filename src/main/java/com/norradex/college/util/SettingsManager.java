/*
 * Stores and reads string settings in one private SharedPreferences file named settings, through a
 * single shared instance; each call fetches that file from the application context again.
 */
package com.norradex.college.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norradex.base.BaseApplication;

public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getString right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}

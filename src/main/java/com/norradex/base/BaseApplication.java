package com.norradex.base;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用上下文，供工具类使用
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}

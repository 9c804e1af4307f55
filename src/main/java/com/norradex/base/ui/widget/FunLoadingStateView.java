/*
 * TextView that turns a LoadingState into a status line: a fixed loading message, the caller's
 * text or a default no-data message, or empty text.
 */
package com.norradex.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norradex.base.common.LoadingState;

public class FunLoadingStateView extends TextView {
    public FunLoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(LoadingState state, String msg) {
        if (state == LoadingState.LOADING) {
            setText("加载中...");
        } else if (state == LoadingState.NO_DATA) {
            // A null or empty msg falls back to the default no-data text.
            setText(TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        } else {
            // SUCCESS, and also a null state, clears the text.
            setText("");
        }
    }
}

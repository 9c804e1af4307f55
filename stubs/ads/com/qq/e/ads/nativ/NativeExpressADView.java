/*
 * Stand-in for the ad SDK's NativeExpressADView: ads are not rebuilt here.
 * A plain view whose render() shows the label "广告" once.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
        if (getChildCount() == 0) {
            TextView label = new TextView(getContext());
            label.setText("广告");
            addView(label);
        }
    }
}

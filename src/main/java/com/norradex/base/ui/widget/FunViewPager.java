/*
 * ViewPager subclass with only the XML inflation constructor; it changes no behaviour.
 */
package com.norradex.base.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class FunViewPager extends ViewPager {
    public FunViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

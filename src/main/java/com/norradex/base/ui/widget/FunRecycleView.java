/*
 * RecyclerView subclass with only the XML inflation constructor, so it is created from layouts
 * with attributes.
 */
package com.norradex.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FunRecycleView extends RecyclerView {
    public FunRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

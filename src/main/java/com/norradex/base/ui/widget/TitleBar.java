/*
 * Title bar built in code as a FrameLayout with three full-height TextViews placed by gravity: a
 * back label on the left, a larger title in the centre, and a right button that stays hidden until
 * setRightButton gives it text and a listener.
 */
package com.norradex.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = addText(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        backView.setText("返回");
        titleView = addText(Gravity.CENTER);
        titleView.setTextSize(18);
        rightView = addText(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightView.setVisibility(GONE);
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        // Padding is 24 raw pixels, not converted from dp.
        view.setPadding(24, 0, 24, 0);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setCenterTitle(String title) {
        titleView.setText(title);
    }

    public void setBackResources(int resId) {
        // Puts the drawable to the left of the back text; the zeros leave the other sides empty.
        backView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        rightView.setText(text);
        rightView.setOnClickListener(listener);
        // The button becomes visible only here, so the constructor's GONE holds until a button is
        // set.
        rightView.setVisibility(VISIBLE);
    }
}

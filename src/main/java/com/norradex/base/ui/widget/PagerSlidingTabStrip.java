/*
 * Horizontally scrolling tab bar bound to a ViewPager. setViewPager builds one clickable TextView
 * per page inside a single LinearLayout. The page-change listener and every style setter all lead
 * to updateTabStyles, which restyles every tab from the pager's current item. onDraw then paints
 * the dividers, the underline and the indicator on this view's canvas. Setters may run before
 * setViewPager, because with no tabs nothing reads the pager.
 */
package com.norradex.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏：每页一个标签，标题取自 ViewPager 的页标题；点击标签切换页面。
 * 选中的标签用选中颜色，开启 fade 时按 zoomMax 放大；指示条画在当前标签下方。尺寸单位 dp，文字 sp。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; the tab at each child index belongs to the page with that same
     * index.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;

    private int tabPadding;
    private int dividerColor;
    private int underlineColor;
    private int indicatorColor;
    private int underlineHeight;
    private int indicatorHeight;
    private float textSize = 14;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private boolean fadeEnabled;
    private float zoomMax;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width when all tabs together are narrower.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 4dp at density 2.75 is 11.0, plus 0.5 is 11.5, which
        // truncates to 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have its adapter, because the page count and titles are read
        // right away.
        this.pager = pager;
        // add 而不是 set，使用方自己的监听不会被替换
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
            }
        });
        // Clears the old tabs so calling this again does not duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click listener keeps its own copy of the page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Matches tab index against the page index, so tabs must stay in page order.
            boolean selected = i == pager.getCurrentItem();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(textSize);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            // Zooms only when fade is on: with zoomMax 0.2 the selected tab is drawn at 1.2 times
            // its size and the others at 1.
            float scale = selected && fadeEnabled ? 1 + zoomMax : 1;
            tab.setScaleX(scale);
            tab.setScaleY(scale);
        }
        // Redraws this view so onDraw moves the indicator under the new current tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Without tabs, setViewPager has not built anything yet, so the pager is never touched.
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(dividerColor);
        // One divider at the right edge of every tab except the last, inset 12dp from the top and
        // the bottom.
        for (int i = 0; i < count - 1; i++) {
            int x = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(x, dp(12), x + dp(1), height - dp(12), paint);
        }
        paint.setColor(underlineColor);
        // The underline spans the container's full width, which can be wider than the visible part
        // while scrolled.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View current = tabsContainer.getChildAt(pager.getCurrentItem());
        // The indicator is drawn last, so it sits on top of the underline.
        paint.setColor(indicatorColor);
        canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
    }

    public void setTabPaddingLeftRight(int paddingDp) {
        // The value is converted from dp when set and applied at once to the left and right of
        // every existing tab.
        tabPadding = dp(paddingDp);
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int heightDp) {
        underlineHeight = dp(heightDp);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int heightDp) {
        indicatorHeight = dp(heightDp);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setTextSize(int textSizeSp) {
        // Stored as sp, because TextView.setTextSize(float) reads its value as sp.
        textSize = textSizeSp;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        updateTabStyles();
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
        updateTabStyles();
    }
}

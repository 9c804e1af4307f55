/*
 * Builds a tabbed video home screen: initView loads the categories, sizes a VideoFragment array to
 * match, and hands both to a ViewPager adapter that creates each page only when the pager first
 * asks for it. The page-change listener pauses every page already created on any scroll, selection
 * or scroll-state change, then marks the selected page with selected = 1 and every other created
 * page with 0. currentPosition is shared by resumeCurrent and pauseCurrent, and onDetach sets it
 * to -1 so both then do nothing. initView must run before stopAll, pauseCurrent or resumeCurrent,
 * because they index the array that initFragments creates.
 */
package com.norradex.college.module.home.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norradex.base.ui.fragment.BaseFragment;
import com.norradex.base.ui.widget.FunViewPager;
import com.norradex.base.ui.widget.PagerSlidingTabStrip;
import com.norradex.base.util.ResourceUtil;
import com.norradex.business.common.model.CategoryInfo;
import com.norradex.business.core.cache.CategoryCache;
import com.norradex.college.lib.R;
import com.norradex.college.module.home.video.page.VideoFragment;
import com.norradex.college.util.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 包含首页Tab切换按钮
 */
public class VideoListFragment extends BaseFragment {

    /**
     * Its length always equals categories.size(), set in initFragments; a slot stays null until
     * the adapter asks for that position.
     */
    private VideoFragment[] fragments; //视频页面列表
    /**
     * Index of the selected page, read by resumeCurrent and pauseCurrent; -1 after onDetach turns
     * both into no-ops.
     */
    private int currentPosition = 0; //当前页
    //标签栏
    private PagerSlidingTabStrip tabStrip;
    //视频内容列表
    public FunViewPager viewPager;
    //分类列表
    private List<CategoryInfo> categories = new ArrayList<>();

    public static VideoListFragment create() {
        return new VideoListFragment();
    }

    private static final String TAG = "VideoListFragment";
    /**
     * SettingsManager key whose value is set to "YES" each time the view is built and to "NO"
     * after the first scroll callback on page 0.
     */
    private static final String IS_FIRST_RUN = "ISFIRSTRUNUING";
    //懒加载方法.就是在这里进行判断，如果没有就创建，有的话就返回
    private BaseFragment getOrCreateFragment(int position) {
        // The new fragment is cached in its slot, so later getItem calls for the same position
        // return the same instance; only position 0 is created with the second argument true.
        if (fragments[position] == null) {
            fragments[position] = VideoFragment.newInstance(categories.get(position),
                    position == 0);
            Log.d(TAG,"执行了新建fragments");
        }
        return fragments[position];

    }

    /**
     * 恢复当前视频页面
     * 对fragment进行start
     */
    public void resumeCurrent() {
        // The >= 0 check skips the call after onDetach, and the null check skips a page the
        // adapter has not created yet.
        if (currentPosition >= 0 && fragments[currentPosition] != null) {
            fragments[currentPosition].resume();
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tabStrip = view.findViewById(R.id.pagerSlidingTabStrip);

        viewPager = view.findViewById(R.id.fun_viewpager);

        viewPager.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                Log.d("videofragment", "onKey");
                // Back press on the pager: if the activity requests landscape or sensor landscape,
                // it is switched to portrait and the event is consumed; otherwise false is
                // returned so normal back handling proceeds.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        Log.d("videofragment", "onKey,如果是全屏");
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        consumed = true;

                    } else {
                        Log.d("videofragment", "onKey,如果不是全屏");

                    }
                }
                return consumed;
            }
        });

        //打开app就表示是第一次打开判定条件
        SettingsManager.getInstance().putString(IS_FIRST_RUN, "YES");
        // Must run before the adapter is built, because getCount reads fragments.length and
        // getPageTitle reads categories.
        initFragments();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                //（只在需要的时候进行懒加载）
                return getOrCreateFragment(position);
            }

            @Override
            public int getCount() {
                // One page per category, since the array was sized from the category list.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab shows the category name in upper case, so a category named "news" shows
                // "NEWS".
                return categories.get(position).getName().toUpperCase();
            }
        };
        // 设置ViewPager的适配器
        viewPager.setAdapter(adapter);
        /**
         * 滑动监听
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled----页面正在滑动");
            Log.d(TAG, "onPageScrolled----当前position===" + position);

                //在某个被选中标签页或者滑动状态时，对播放器进行暂停，且切换状态。（第1次打开时候，进行暂停操作不给2次刷新）
                if (SettingsManager.getInstance().getString(IS_FIRST_RUN, "") == null || SettingsManager.getInstance().getString(IS_FIRST_RUN, "").equals("") || SettingsManager.getInstance().getString(IS_FIRST_RUN, "").equals("YES")) {
                    // The outer test passes when the flag is missing, empty or "YES"; the first
                    // scroll callback at position 0 then marks page 0 selected and writes "NO", so
                    // later scrolls skip this branch.
                    if (position == 0) {
                        fragments[position].selected = 1;
                        SettingsManager.getInstance().putString(IS_FIRST_RUN, "NO");
                    }
                }
                // Runs on every scroll callback, so all created pages are paused as soon as a
                // swipe begins.
                stopAll();
            }

            @Override
            public void onPageSelected(int position) {


                /**
                 * 监听viewpager是否被选择
                 */
                Log.d(TAG, "onPageSelected----页面被选择");
                // All pages are paused first; then the new position is recorded and flagged, and
                // the loop below clears the flag elsewhere, so exactly one created page has
                // selected 1.
                stopAll();

                currentPosition = position;
                fragments[currentPosition].selected = 1;
                viewPager.setCurrentItem(currentPosition);

                // Uncreated slots are skipped; a page created later starts with whatever value
                // VideoFragment gives selected.
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i] != null && position != i) {
                        fragments[i].selected = 0;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                /**
                 * 这个state状态有3种：
                 * SCROLL_STATE_IDLE=0：这意味着没有任何事情。
                 * SCROLL_STATE_DRAGGING=1：这意味着有人开始拖动了,，手指放上去但是未拖动为0，拖动时1.
                 * SCROLL_STATE_SETTLING=2：这意味着页面现在正在动画，但没有人触摸它。
                 */
                stopAll();
                Log.d(TAG, "onPageScrollStateChanged----页面滑动状态改变");
                Log.d(TAG, "onPageScrollStateChanged的state状态----" + state);


            }
        });

        // Runs after setAdapter because the tab strip is bound to this pager and takes its titles
        // from the adapter's getPageTitle.
        initTabStrip();

        // Always opens on the first category.
        viewPager.setCurrentItem(0);

    }

    /**
     * 暂停当前视频页面
     * 对fragment进行pause暂停
     */
    public void pauseCurrent() {
        // Same guards as resumeCurrent: no call after detach or for a page that was never created.
        if (currentPosition >= 0 && fragments[currentPosition] != null) {
            fragments[currentPosition].pause();
        }
    }

    public void stopAll() {
        // Pauses every page the adapter has created, not just the current one.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].pause();
                Log.d(TAG, "执行了stopAll" + i);


            }

        }


    }

    /**
     * 初始化页面数据
     */
    private void initFragments() {
        //所有列表全部初始化添加视频分类
        Log.d(TAG, "执行了initFragments");

        // Cleared first so a second initView call does not append the categories again.
        categories.clear();
        String category = CategoryCache.getCategory();
        if (!TextUtils.isEmpty(category)) {
            // The cached string is parsed as a JSON array; a cached array of three categories
            // gives three entries and a three-slot fragment array.
            categories.addAll(JSON.parseArray(category, CategoryInfo.class));
            fragments = new VideoFragment[categories.size()];
            Log.d(TAG, "VideoListFragment执行了initFragments，mCategories。size" + categories.size());

        } else {
            // 如果缓存中无分类数据，则加载默认分类
            CategoryInfo categoryInfo = new CategoryInfo();
            // The default id comes from a string resource parsed to int, so that resource must
            // hold digits or parseInt throws.
            categoryInfo.setCategory_id(Integer.parseInt(getResources().getString(R.string.default_category_id)));
            categoryInfo.setName(getResources().getString(R.string.default_category_name));
            categories.add(categoryInfo);
            fragments = new VideoFragment[1];//执行了懒加载，1个1个加载，最开始有几项就创建几个空的

        }
    }


    /**
     * ViewPager和Fragment的标签展示，使用PagerSlidingTabStrip。
     * 初始化标签栏。
     */
    private void initTabStrip() {

        tabStrip.setViewPager(viewPager);
        tabStrip.setTabPaddingLeftRight(17);//一级页面标签字
        tabStrip.setDividerColor(ResourceUtil.getColor(android.R.color.transparent));

        tabStrip.setUnderlineHeight(0);//标签底部高
        tabStrip.setUnderlineColor(ResourceUtil.getColor(android.R.color.transparent));
        tabStrip.setIndicatorHeight(2);
        tabStrip.setIndicatorColor(ResourceUtil.getColor(R.color.tab_home_selected));

        tabStrip.setTextSize(16);
        tabStrip.setSelectedTextColor(ResourceUtil.getColor(R.color.font_3));
        tabStrip.setTextColor(ResourceUtil.getColor(R.color.tab_normal));
        tabStrip.setFadeEnabled(true);//是否大小缩放
        // 12f / 100 evaluates to 0.12.
        tabStrip.setZoomMax(12f / 100);
    }


    @Override
    protected void onRefreshState(boolean isRefreshing) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tab strip shows only in portrait, so it is hidden whenever the back-key handler's
        // landscape case applies.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabStrip.setVisibility(View.VISIBLE);
        } else {
            tabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Makes resumeCurrent and pauseCurrent skip their call once the fragment is detached.
        currentPosition = -1;
    }

}

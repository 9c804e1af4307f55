/*
 * Runs MainActivity with the stub server and checks the home fragment. The tests cover the tab
 * strip built from the default or cached categories, each page's video rows and player, tab
 * clicks, pausing, the back key and the landscape layout. The helpers reach into the fragment's
 * ViewPager, its pages' RecyclerViews and VideoViews, and the first child of the tab strip. Rows
 * arrive asynchronously, so the tests wait with Idle.until before they read them.
 */
package com.norradex.college;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.norradex.Idle;
import com.norradex.base.util.ResourceUtil;
import com.norradex.business.core.cache.CategoryCache;
import com.norradex.college.lib.R;
import com.norradex.college.module.home.MainActivity;
import com.norradex.college.module.home.video.VideoListFragment;
import com.norradex.college.module.home.video.page.VideoFragment;
import com.norradex.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<MainActivity> controller;
    private VideoListFragment home;

    @Before
    public void startServer() throws Exception {
        // Runs before each test, and launch() must come after it so that the pages' first requests
        // find the server; start() returns at once if the server is already running.
        StubServer.start();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The home screen is the fragment in the fl_container slot; the cast fails if another
        // fragment is there.
        home = (VideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private VideoFragment page(int position) {
        // The page's view and player are read afterwards, so getItem must return the fragment the
        // pager already shows, not a new one.
        return (VideoFragment) ((FragmentPagerAdapter) home.viewPager.getAdapter()).getItem(position);
    }

    private static RecyclerView rows(VideoFragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    private static int playerState(VideoFragment page) {
        // ShadowVideoView records the last start, pause or similar call as a state constant
        // instead of playing anything.
        return shadowOf((VideoView) page.getView().findViewById(R.id.video_view)).getCurrentVideoState();
    }

    private TextView tab(int position) {
        ViewGroup strip = controller.get().findViewById(R.id.pagerSlidingTabStrip);
        // The strip's first child holds one TextView for each tab, in page order.
        return (TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsDefaultTabAndPlaysTheFirstVideoOfItsCategory() throws Exception {
        launch();
        assertEquals("推荐", tab(0).getText().toString());
        final VideoFragment page = page(0);
        // Waits for the three rows that the server returns for the default category.
        Idle.until(() -> rows(page).getChildCount() == 3);
        RecyclerView rows = rows(page);
        assertEquals("Morning run by the lake", text(rows, 0, R.id.tv_video_desc));
        // A row that has a source shows it after the prefix, and a row without one falls back to
        // the network label, as row 1 shows.
        assertEquals("来源：Lakeside TV", text(rows, 0, R.id.tv_video_source_play_time));
        assertEquals("来源：网络", text(rows, 1, R.id.tv_video_source_play_time));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_video_duration).getVisibility());
        assertEquals("03:12", text(rows, 0, R.id.tv_video_duration));
        // The third row has no duration, so its duration view is gone rather than left empty.
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.tv_video_duration).getVisibility());
        VideoView player = page.getView().findViewById(R.id.video_view);
        // Once the rows arrive, the player is given the first video's URL on the same host and
        // port as the stub server, and it is started.
        assertEquals("http://localhost:8090/video/101.mp4", shadowOf(player).getVideoPath());
        assertEquals(ShadowVideoView.START, playerState(page));
        // Pausing the activity pauses the page's player.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, playerState(page));
    }

    @Test
    public void cachedCategoriesGiveTabsAndATabClickSelectsItsPage() throws Exception {
        String categories = "[{\"category_id\":1,\"name\":\"funny\"},{\"category_id\":2,\"name\":\"music\"}]";
        // Writing the cache before launch makes the tabs come from it instead of the default;
        // commit() writes synchronously, so setup already reads the two categories.
        RuntimeEnvironment.getApplication().getSharedPreferences(CategoryCache.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(CategoryCache.KEY_CATEGORY, categories).commit();
        launch();
        // The cached names appear upper-cased in the tab text itself, not only as displayed.
        assertEquals("FUNNY", tab(0).getText().toString());
        assertEquals("MUSIC", tab(1).getText().toString());
        // Both pages load at start, with three rows for category 1 and two for category 2.
        Idle.until(() -> rows(page(0)).getChildCount() == 3 && rows(page(1)).getChildCount() == 2);
        assertEquals(ShadowVideoView.START, playerState(page(0)));

        // One click switches the pager and marks only the new page as selected. It also pauses the
        // previous page's player and recolors the tab.
        tab(1).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(1, page(1).selected);
        assertEquals(0, page(0).selected);
        assertEquals(ShadowVideoView.PAUSE, playerState(page(0)));
        assertEquals(ResourceUtil.getColor(R.color.font_3), tab(1).getCurrentTextColor());
    }

    @Test
    public void backKeyIsLeftToTheActivityAndLandscapeHidesTheTabs() {
        launch();
        // Lets the pager itself take focus, so the key event is dispatched to the pager rather
        // than to a child.
        home.viewPager.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        assertTrue(home.viewPager.requestFocus());
        // false means the pager did not consume back, which leaves it to the activity.
        assertFalse(home.viewPager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        View strip = controller.get().findViewById(R.id.pagerSlidingTabStrip);
        // configurationChange() delivers the new qualifiers. The same strip object is checked
        // afterwards, so the activity has to handle the change in place rather than be recreated.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, strip.getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, strip.getVisibility());
    }
}

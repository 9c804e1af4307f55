/*
 * Drives FavoriteActivity with rows written straight into FavoriteStore's database and with
 * FavoriteEvents on the default EventBus. The first test checks that rows are listed newest first.
 * It also checks that a delete click removes the row from the store and the list and posts an
 * unfavorite event, and that the last delete shows the no-data state. The second test starts from
 * an empty store, posts an added favorite and checks that destroying the activity unregisters it
 * from the bus.
 */
package com.norradex.college;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norradex.business.core.favorite.FavoriteStore;
import com.norradex.college.lib.R;
import com.norradex.college.model.FavoriteEvent;
import com.norradex.college.model.VideoInfo;
import com.norradex.college.module.user.FavoriteActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * The subscriber uses EventBus's default posting thread mode, so an event posted by a click on
     * the test thread is here before the click returns.
     */
    private final List<FavoriteEvent> posted = new ArrayList<>();

    @Subscribe
    public void onFavoriteChanged(FavoriteEvent event) {
        posted.add(event);
    }

    private static void store(int id, String title) {
        ContentValues row = new ContentValues();
        row.put("video_id", id);
        // Each row holds a video id and that video's JSON; the JSON is built by concatenation, so
        // a title must not contain quotes or backslashes.
        row.put("json", "{\"id\":" + id + ",\"title\":\"" + title + "\"}");
        FavoriteStore.getInstance().getWritableDatabase().insert(FavoriteStore.TABLE, null, row);
    }

    private static RecyclerView list(FavoriteActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out before each lookup makes the list create child views for the
        // adapter's current contents, so getChildAt does not return null or stale rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String state(FavoriteActivity activity) {
        TextView view = activity.findViewById(R.id.loading_state_view);
        // Returns the loading-state text when that view is visible and "hidden" otherwise, so one
        // string covers both the no-data message and its absence.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
    }

    @Test
    public void listsNewestFirstAndDeletesUntilNoData() {
        // Id 7 is inserted before id 8, so newest first puts "newer" at row 0 and "older" at row
        // 1.
        store(7, "older");
        store(8, "newer");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals("hidden", state(activity));
        assertEquals("newer", ((TextView) list(activity).getChildAt(0).findViewById(R.id.tv_title)).getText());
        // Registered just before the first delete, so posted holds only events from the clicks.
        EventBus.getDefault().register(this);
        // Row 1 is the older favorite, id 7, so the store keeps only id 8 and the event carries id
        // 7 with isFavorite false.
        list(activity).getChildAt(1).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, FavoriteStore.getInstance().getAll().size());
        assertEquals(1, list(activity).getChildCount());
        assertEquals(7, posted.get(0).videoInfo.getId());
        assertFalse(posted.get(0).isFavorite);
        list(activity).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(0, FavoriteStore.getInstance().getAll().size());
        assertEquals("暂无数据", state(activity));
    }

    @Test
    public void emptyStoreShowsNoDataUntilAFavoriteIsAddedAndLeavesTheBusOnDestroy() {
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        assertEquals("暂无数据", state(activity));
        VideoInfo info = new VideoInfo();
        info.setTitle("added");
        // Posting runs the activity's subscriber on this thread, so the list has changed by the
        // next line; true marks the video as added.
        EventBus.getDefault().post(new FavoriteEvent(info, true, 0));
        assertEquals("hidden", state(activity));
        assertEquals("added", ((TextView) list(activity).getChildAt(0).findViewById(R.id.tv_title)).getText());
        // destroy() runs onDestroy, which has to unregister the activity, or the default bus would
        // keep a reference to it.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}

/*
 * Checks VideoDetailAdapter's ad rows and the row model copies. The first test binds one ad row
 * twice to show that its ad view is added only once. It then lays out a real RecyclerView and
 * removes both ads, after which only the video is left in the caller's list. The second test
 * checks what the fromVideoDetailItem and fromVideoInfo factories copy, and that DetailModelHolder
 * hands back the same model it was given.
 */
package com.norradex.college;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norradex.college.lib.R;
import com.norradex.college.model.VideoAdInfo;
import com.norradex.college.model.VideoDetailAdItem;
import com.norradex.college.model.VideoDetailItem;
import com.norradex.college.model.VideoInfo;
import com.norradex.college.module.detail.data.DetailModelHolder;
import com.norradex.college.module.detail.data.VideoDetailAdapter;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and ad views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private VideoDetailAdItem ad() {
        VideoDetailAdItem item = new VideoDetailAdItem();
        // Type 1 is the view type the test later creates its ad holder with, so this item is bound
        // as an ad row.
        item.setVideo_type(1);
        item.setAdView(new NativeExpressADView(activity));
        return item;
    }

    @Test
    public void adRowHoldsItsAdOnceAndRemovedAdsTakeTheirOwnRows() {
        VideoDetailAdItem first = ad(), second = ad();
        VideoDetailItem video = new VideoDetailItem();
        video.setTitle("video");
        // The middle item is the plain video row, copied with type 0.
        ArrayList<VideoDetailAdItem> items = new ArrayList<>(Arrays.asList(first,
                VideoDetailAdItem.fromVideoDetailItem(0, video), second));
        VideoDetailAdapter adapter = new VideoDetailAdapter(activity, items);

        RecyclerView.ViewHolder holder = adapter.createViewHolder(new RecyclerView(activity), 1);
        // Binding the same position twice to one holder must not add the ad view again. The
        // container then holds one child, and the ad view holds the one label that its render
        // adds.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 0);
        ViewGroup container = holder.itemView.findViewById(R.id.express_ad_container);
        assertEquals(1, container.getChildCount());
        assertEquals(1, first.getAdView().getChildCount());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measure and layout attach rows to the list, so removeAd acts on a displayed adapter; a
        // measure spec of 0 means UNSPECIFIED.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        adapter.removeAd(first.getAdView());
        // Lays the list out again so that the first removal is applied before the second ad, which
        // has now moved to index 1, is removed.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        adapter.removeAd(second.getAdView());
        // With both ads removed, the single video remains, which shows that removeAd edits the
        // very list passed to the constructor.
        assertEquals(1, items.size());
        assertEquals("video", items.get(0).getTitle());
    }

    @Test
    public void rowModelsCopyTheirListedFields() {
        VideoDetailItem item = new VideoDetailItem();
        item.setId(3);
        item.setTitle("title");
        item.setVideoDuration("01:00");
        VideoDetailAdItem detail = VideoDetailAdItem.fromVideoDetailItem(1, item);
        VideoAdInfo info = VideoAdInfo.fromVideoInfo(2, item);
        assertEquals(1, detail.getVideo_type());
        assertEquals("01:00", detail.getVideoDuration());
        assertEquals(2, info.getVideo_type());
        for (VideoInfo copy : Arrays.asList(detail, info)) {
            assertEquals(3, copy.getId());
            assertEquals("title", copy.getTitle());
        }
        // Neither factory gives its copy an ad view.
        assertNull(detail.getAdView());
        assertNull(info.getAdView());

        DetailModelHolder.getInstance().setModel3(item);
        assertSame(item, DetailModelHolder.getInstance().getModel3());
    }
}

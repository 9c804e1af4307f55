/*
 * One page of the home video feed for a single category. initView sets up the list and starts a
 * request for that category's videos. When the response arrives, showVideos refills the adapter's
 * list and loads the first video's URL into the VideoView. The first argument and the selected
 * field decide whether playback starts, and pause and resume let the host control it. All of these
 * skip work once the view is destroyed.
 */
package com.norradex.college.module.home.video.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.norradex.base.ui.fragment.BaseFragment;
import com.norradex.business.common.model.CategoryInfo;
import com.norradex.business.core.http.HttpCallback;
import com.norradex.business.core.http.HttpClient;
import com.norradex.college.lib.R;
import com.norradex.college.model.SmallVideoListResponse;
import com.norradex.college.model.VideoDetailAdItem;
import com.norradex.college.model.VideoDetailItem;
import com.norradex.college.module.detail.data.VideoDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    private static final String CATEGORY_ID = "category_id";
    private static final String FIRST = "first";

    /**
     * 1 表示被选中的页面，0 表示未选中
     */
    public int selected;
    private VideoView videoView;
    /**
     * Handed to the adapter, so clearing and refilling it here changes what the adapter shows.
     */
    private ArrayList<VideoDetailAdItem> videos = new ArrayList<>();
    private VideoDetailAdapter adapter;

    public static VideoFragment newInstance(CategoryInfo category, boolean first) {
        Bundle args = new Bundle();
        // Only the id and the first flag are kept, as arguments, so they survive fragment
        // recreation.
        args.putInt(CATEGORY_ID, category.getCategory_id());
        args.putBoolean(FIRST, first);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        videoView = view.findViewById(R.id.video_view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideoDetailAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);
        String path = "video/list?category_id=" + getArguments().getInt(CATEGORY_ID);
        // The response arrives on the main thread, possibly after the view is gone, so showVideos
        // checks for that.
        HttpClient.request(path, null, new HttpCallback<SmallVideoListResponse>() {
            @Override
            public void onSuccess(SmallVideoListResponse response) {
                showVideos(response.getData().getList());
            }
        });
    }

    private void showVideos(List<VideoDetailItem> list) {
        // videoView is null after onDestroyView, so a late response is dropped, and so is an empty
        // one.
        if (videoView == null || list == null || list.isEmpty()) {
            return;
        }
        videos.clear();
        for (VideoDetailItem item : list) {
            videos.add(VideoDetailAdItem.fromVideoDetailItem(0, item));
        }
        adapter.notifyDataSetChanged();
        // Only the first item's URL is loaded into the player; the whole list goes to the adapter.
        videoView.setVideoPath(list.get(0).getUrl());
        // Plays at once when this is the first page or when the host has marked it selected with
        // 1.
        if (getArguments().getBoolean(FIRST) || selected == 1) {
            videoView.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that late callbacks, pause and resume do nothing to a detached view.
        videoView = null;
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    protected void onRefreshState(boolean isRefreshing) {
    }
}

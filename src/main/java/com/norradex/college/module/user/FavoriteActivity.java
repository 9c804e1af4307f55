/*
 * Shows the stored favorite videos in a list: loadFavorites reads JSON strings from FavoriteStore,
 * parses each into a VideoInfo and fills the list the adapter was built on, switching the
 * loading-state view between loading, no data and hidden. The activity is registered on EventBus
 * from onCreate to onDestroy, and onFavoriteChanged keeps the list in step: a removal event drops
 * the entry with the matching id, and an add event puts the video at the top. Delete taps reach
 * onClick because the adapter gets this activity as its click listener; removeFavorite deletes
 * from the store, updates the adapter and then posts a removal event.
 */
package com.norradex.college.module.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norradex.base.common.LoadingState;
import com.norradex.base.ui.activity.BaseActivity;
import com.norradex.base.ui.widget.FunLoadingStateView;
import com.norradex.base.ui.widget.FunRecycleView;
import com.norradex.base.ui.widget.TitleBar;
import com.norradex.business.core.favorite.FavoriteStore;
import com.norradex.college.lib.R;
import com.norradex.college.model.FavoriteEvent;
import com.norradex.college.model.VideoInfo;
import com.norradex.college.module.user.adapter.FavoriteAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏页面
 */
public class FavoriteActivity extends BaseActivity implements View.OnClickListener {
    private FunLoadingStateView loadingStateView;
    private FunRecycleView recyclerView;
    private FavoriteAdapter favoriteAdapter;
    /**
     * The adapter receives this list, and every change here is followed by notifyDataSetChanged.
     */
    private ArrayList<VideoInfo> favorites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // Registered before initViews so events posted while the list loads are delivered.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteChanged(FavoriteEvent event) {
        if (event == null) {
            return;
        }
        if (!event.isFavorite) {
            // Searches by id and removes only the first match; if nothing matches, the list is
            // unchanged, but the empty check below still runs.
            int removeIndex = -1;
            for (int i = 0; i < favorites.size(); i++) {
                VideoInfo videoInfo = favorites.get(i);
                if (videoInfo.getId() == event.videoInfo.getId()) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex >= 0) {
                favorites.remove(removeIndex);
                favoriteAdapter.notifyDataSetChanged();
            }
            // An empty list switches the state view to NO_DATA.
            if (favorites.size() <= 0) {
                loadingStateView.setVisibility(View.VISIBLE);
                loadingStateView.setState(LoadingState.NO_DATA, "");
            }
            return;
        }
        // New favorites go to index 0, newest first; there is no check for an id already in the
        // list.
        favorites.add(0, event.videoInfo);
        favoriteAdapter.notifyDataSetChanged();
        loadingStateView.setVisibility(View.GONE);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        loadingStateView = findViewById(R.id.loading_state_view);

        recyclerView = findViewById(R.id.recycler_view);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setCenterTitle("我的收藏");
        titleBar.setBackResources(R.mipmap.icon_nave_back_black);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed as the click listener, which is how delete taps arrive in
        // onClick.
        favoriteAdapter = new FavoriteAdapter(this, this, favorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(favoriteAdapter);
        loadFavorites(false);
    }

    protected void loadFavorites(boolean pullToRefresh) {
        loadingStateView.setVisibility(View.VISIBLE);
        loadingStateView.setState(LoadingState.LOADING, "");
        // Cleared first so a reload replaces the list rather than appending to it.
        favorites.clear();
        List<String> temp = FavoriteStore.getInstance().getAll();
        // A null or empty store skips parsing and falls through to the NO_DATA branch.
        if (temp != null && temp.size() > 0) {
            for (String videoString : temp) {
                favorites.add(JSON.parseObject(videoString, VideoInfo.class));
            }
            favoriteAdapter.notifyDataSetChanged();
        }
        if (favorites.size() <= 0) {
            loadingStateView.setVisibility(View.VISIBLE);
            loadingStateView.setState(LoadingState.NO_DATA, "");
        } else {
            loadingStateView.setState(LoadingState.SUCCESS, "");
            loadingStateView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the VideoInfo; an untagged view is ignored.
        VideoInfo videoInfo = (VideoInfo) v.getTag();
        if (videoInfo == null) {
            return;
        }

        if (v.getId() == R.id.tv_delete) {
            removeFavorite(videoInfo, v);
        }
    }


    private void removeFavorite(VideoInfo videoInfo, View v) {
        // The adapter and the other screens are touched only when the store reports at least one
        // removed entry; the adapter row is found by the item's stored position, not by id.
        if (FavoriteStore.getInstance().remove(videoInfo.getId()) > 0) {
            favoriteAdapter.removeItem(videoInfo.getPosition());
            favoriteAdapter.notifyDataSetChanged();
            // 通知取消收藏状态改变
            EventBus.getDefault().post(new FavoriteEvent(videoInfo, false, 1));
        }
    }
}

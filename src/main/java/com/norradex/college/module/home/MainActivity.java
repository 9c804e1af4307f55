/*
 * Home screen that hosts one VideoListFragment in the fl_container view and forwards its own
 * onResume and onPause to the fragment's resumeCurrent and pauseCurrent.
 */
package com.norradex.college.module.home;

import android.os.Bundle;

import com.norradex.base.ui.activity.BaseActivity;
import com.norradex.college.lib.R;
import com.norradex.college.module.home.video.VideoListFragment;

public class MainActivity extends BaseActivity {
    private VideoListFragment videoListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A new fragment is created and swapped in on every onCreate, including after recreation,
        // so the field always points at the fragment just added.
        videoListFragment = VideoListFragment.create();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, videoListFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoListFragment is set in onCreate, which always runs before onResume.
        videoListFragment.resumeCurrent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoListFragment.pauseCurrent();
    }
}

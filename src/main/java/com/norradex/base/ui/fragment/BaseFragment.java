/*
 * Template fragment: onCreateView inflates the subclass's layout, passes the new view to initView,
 * then returns it.
 */
package com.norradex.base.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false keeps the view unattached; the fragment manager adds it to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * Subclasses must implement this; nothing in this class calls it.
     */
    protected abstract void onRefreshState(boolean isRefreshing);
}

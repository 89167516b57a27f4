/*
 * Gives pager-hosted fragments the same pull-to-refresh frame: a shared layout whose content slot
 * holds the subclass's view and whose pull gesture calls handleRefresh. It extends
 * MBasePagerFragment instead of MBaseFragment.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

public abstract class PullPagerFragment extends MBasePagerFragment<TravelApplication> {

    private SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_swiperefresh_layout, container, false);
        // This is found first, so subclasses can use getSwiperefreshLayout inside getContentView.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.common_refresh_container);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.common_refresh_content);
        // This removes any children from the layout, so only the subclass's content view remains
        // in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(getContentView());
        // This only forwards the gesture. Subclasses decide how to reload and when to stop the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handleRefresh();
            }
        });
        return view;
    }

    /**
     * This is null before onCreateView assigns it.
     */
    public SwipeRefreshLayout getSwiperefreshLayout() {
        return swipeRefreshLayout;
    }

    protected abstract View getContentView();

    protected abstract void handleRefresh();

}

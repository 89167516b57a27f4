/*
 * Wraps a content view supplied by the subclass in a swipe-to-refresh layout, and forwards each
 * pull gesture to handleRefresh. Both constructors run the same setup: it inflates the refresh
 * layout, empties the content frame and inserts getContentView into it.
 */
package com.branobex.travel.app.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.ui.view.CommonInfoView;

/**
 * 常用的下拉刷新布局
 */
public abstract class CommonPullView extends CommonInfoView<TravelApplication> {
    private SwipeRefreshLayout swipeRefreshLayout;

    public CommonPullView(Context context) {
        super(context);
        initView();
    }

    public CommonPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addView(R.layout.common_swiperefresh_layout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.common_refresh_container);
        FrameLayout contentFrame = (FrameLayout) findViewById(R.id.common_refresh_content);
        contentFrame.removeAllViews();
        // getContentView runs inside the constructor, before the subclass's field initializers and
        // constructor body, so it cannot depend on subclass fields set there.
        contentFrame.addView(getContentView());
        // The listener only calls handleRefresh and never ends the refreshing state itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handleRefresh();
            }
        });
    }

    /**
     * Callers use this layout to turn the refresh indicator off once handleRefresh's work is done.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    protected abstract View getContentView();

    /**
     * 下拉刷新处理
     */
    protected abstract void handleRefresh();
}

/*
 * Lists group-ticket orders of one type inside the pull-to-refresh pager base class. onCreate
 * caches the travel module and reads the type from the arguments. getContentView builds the
 * recycler view around the base class's swipe refresh layout. fetchData binds the order-list task
 * mark for that type, and a pull to refresh asks the view to reload.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.travel.TravelOrderIndicatorRecyclerView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class TravelOrderIndicatorFragment extends PullPagerFragment {

    private TravelOrderIndicatorRecyclerView mIndicatorRecyclerView;
    private TravelModule mTravelModule;

    private int type;

    public static TravelOrderIndicatorFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TravelOrderIndicatorFragment fragment = new TravelOrderIndicatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTravelModule = imContext.getTravelModule();
        type = getArguments().getInt("type");
    }

    @Override
    protected View getContentView() {
        // The swipe refresh layout is passed in along with the context. fetchData and
        // handleRefresh both use this field, so they rely on getContentView having run first.
        mIndicatorRecyclerView = new TravelOrderIndicatorRecyclerView(getContext(), getSwiperefreshLayout());
        return mIndicatorRecyclerView;
    }

    @Override
    protected void handleRefresh() {
        mIndicatorRecyclerView.handleRefreshLoadItem();
    }

    @Override
    public void fetchData() {
        ATaskMark groupTicketOrderListTaskMark = mTravelModule.getTaskMarkPool().getGroupTicketOrderListTaskMark(type);
        mIndicatorRecyclerView.initLoadableView(groupTicketOrderListTaskMark);
    }
}

/*
 * Shows the user's bus reservation records in a pull-to-refresh list. getContentView clears the
 * cached record list and then binds the list to the pool's shared record task mark, so each newly
 * built view loads without stale entries. A pull and any chain message both end in the same
 * reload.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusTicketReservationRecordList;
import com.branobex.travel.core.task.mark.BusReservationRecordTaskMark;

public class BusTicketReservationRecordFragment extends PullFragment {

    private BusTicketReservationRecordList mBusTicketReservationRecordList;

    public static BusTicketReservationRecordFragment newInstance() {

        Bundle args = new Bundle();

        BusTicketReservationRecordFragment fragment = new BusTicketReservationRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        mBusTicketReservationRecordList = new BusTicketReservationRecordList(mHostActivity, getSwiperefreshLayout());
        // The clear must come before initLoadableView; otherwise the load could show items left in
        // the raw cache from an earlier view.
        imContext.getTravelModule().getTravelRawCache().clearBusReservationRecordItemList();
        BusReservationRecordTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().getBusReservationRecordTaskMark();
        mBusTicketReservationRecordList.initLoadableView(taskMark);
        return mBusTicketReservationRecordList;
    }

    /**
     * The message content is not inspected: every chain message triggers a reload after the base
     * handling.
     */
    @Override
    public void handleChainMessage(Message message) {
        super.handleChainMessage(message);
        handleRefresh();
    }

    @Override
    protected void handleRefresh() {
        mBusTicketReservationRecordList.handleRefreshLoadItem();
    }
}

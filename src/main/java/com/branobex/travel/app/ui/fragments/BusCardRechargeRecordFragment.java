/*
 * Shows the bus card recharge history in a pull-to-refresh list. getContentView creates the list
 * view once, then binds it to the pooled recharge record task mark each time it runs. The mark is
 * bound as the pool holds it, with no cache clearing or reset beforehand. A pull calls
 * handleRefresh, which asks the list to reload.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusCardRechargeRecordList;
import com.branobex.travel.core.task.mark.BusCardRechargeRecordTaskMark;

public class BusCardRechargeRecordFragment extends PullFragment {

    private BusCardRechargeRecordList rechargeRecordList;

    public static BusCardRechargeRecordFragment newInstance() {
        Bundle args = new Bundle();
        BusCardRechargeRecordFragment fragment = new BusCardRechargeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        // The list is kept across calls, so the same view is returned when the content view is
        // requested again.
        if (rechargeRecordList == null) {
            rechargeRecordList = new BusCardRechargeRecordList(mHostActivity, getSwiperefreshLayout());
        }
        BusCardRechargeRecordTaskMark rechargeRecordTaskMark = imContext.getTravelModule().getTaskMarkPool().getBusCardRechargeRecordTaskMark();
        rechargeRecordList.initLoadableView(rechargeRecordTaskMark);
        return rechargeRecordList;
    }

    @Override
    protected void handleRefresh() {
        rechargeRecordList.handleRefreshLoadItem();
    }
}

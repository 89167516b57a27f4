/*
 * Lists bus card recharge items for one payment type in a pull-to-refresh view. newInstance stores
 * the pay type string and onCreate reads it. getContentView empties the cached recharge item list,
 * then obtains a task mark for that pay type from createBusCardRechargeListTaskMark and binds the
 * list to it. A pull reloads through the list.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusCardRechargeList;
import com.branobex.travel.core.task.mark.BusCardRechargeListTaskMark;

public class BusCardRechargeFragment extends PullFragment {

    private BusCardRechargeList busCardList;

    private String payType;


    public static BusCardRechargeFragment newInstance(String payType) {
        Bundle args = new Bundle();
        args.putString("pay_type", payType);
        BusCardRechargeFragment fragment = new BusCardRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payType = getArguments().getString("pay_type");
    }

    @Override
    protected View getContentView() {
        if (busCardList == null) {
            busCardList = new BusCardRechargeList(mHostActivity, getSwiperefreshLayout());
        }
        // The cache is emptied before the mark is requested and bound, so the list does not start
        // with items kept from an earlier load.
        imContext.getTravelModule().getTravelRawCache().getBusRechargeItemList().clear();
        BusCardRechargeListTaskMark busCardListTaskMark = imContext.getTravelModule().getTaskMarkPool().createBusCardRechargeListTaskMark(payType);
        busCardList.initLoadableView(busCardListTaskMark);
        return busCardList;
    }

    @Override
    protected void handleRefresh() {
        busCardList.handleRefreshLoadItem();
    }
}

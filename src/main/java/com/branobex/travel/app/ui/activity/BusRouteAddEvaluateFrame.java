/*
 * Lets the user add an evaluation for one bus reservation record taken from the intent. The view
 * is bound, given that record and a fresh evaluate-level task mark to load with, and the activity
 * closes when message 5526 arrives.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.bus.BusRouteEvaluateView;
import com.branobex.travel.core.bean.BusReservationRecordItem;

public class BusRouteAddEvaluateFrame extends BaseActivity {

    @Bind(R.id.bus_route_evaluate_view)
    BusRouteEvaluateView mBusRouteEvaluateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_route_add_evaluate_frame);
        // Binding must come after setContentView and before the view field is used below, or the
        // field is still null.
        ButterKnife.bind(this);

        BusReservationRecordItem recordItem = (BusReservationRecordItem) getIntent()
                .getSerializableExtra("bus_route_evaluate_record_item");
        mBusRouteEvaluateView.setRecordItem(recordItem);
        // The record is set before loading starts, presumably so the loading view already has it.
        mBusRouteEvaluateView.initLoadableView(imContext.getTravelModule().getTaskMarkPool().createBusEvaluateLevelTaskMark());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_add_evaluate);
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        // Message 5526 closes the page; other message codes are left to the base class.
        switch (msg.what) {
            case 5526:
                finish();
                break;
        }
    }


}

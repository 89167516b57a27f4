/*
 * Shows the detail of one group-ticket order, identified by the integer id given to newInstance.
 * onCreate reads that id from the arguments. onCreateView builds the TravelOrderDetailView once
 * and binds it to a task mark created for that id. A chain message delivered to handleChainMessage
 * makes the view reload its item after the base class has handled the message.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.order.TravelOrderDetailView;
import com.branobex.travel.core.task.mark.GroupTicketOrderDetailTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class TravelOrderDetailFragment extends MBaseFragment<TravelApplication>{

    private TravelOrderDetailView travelOrderDetailView;

    private int orderId;

    public static TravelOrderDetailFragment newInstance(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        TravelOrderDetailFragment fragment = new TravelOrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getInt("order_id");
    }

    @Override
    public void handleChainMessage(Message message) {
        super.handleChainMessage(message);
        // Relies on onCreateView having run first, because travelOrderDetailView stays null until
        // then.
        travelOrderDetailView.handleRefreshLoadItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (travelOrderDetailView == null) {
            travelOrderDetailView = new TravelOrderDetailView(mHostActivity);
        }
        // The mark is built from the orderId read in onCreate, so the view loads the order chosen
        // in newInstance.
        GroupTicketOrderDetailTaskMark groupTicketOrderDetailTaskMark = imContext.getTravelModule().getTaskMarkPool().createGroupTicketOrderDetailTaskMark(orderId);
        travelOrderDetailView.initLoadableView(groupTicketOrderDetailTaskMark);
        return travelOrderDetailView;
    }
}

/*
 * Shows one car order, identified by the id passed in the arguments. onCreateView creates the
 * detail view only once, but on every call it creates a new task mark for the order and
 * reinitializes loading. Any chain message makes the view reload, which relies on onCreateView
 * having run first.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.order.CarOrderDetailView;
import com.branobex.travel.core.task.mark.CarOrderDetailTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class CarOrderDetailFragment extends MBaseFragment<TravelApplication> {

    /**
     * Read from the arguments in onCreate; Bundle.getInt yields 0 if the key is missing.
     */
    private int orderId;
    private CarOrderDetailView carOrderDetailView;

    public static CarOrderDetailFragment newInstance(int orderId) {

        Bundle args = new Bundle();
        args.putInt("order_id", orderId);
        CarOrderDetailFragment fragment = new CarOrderDetailFragment();
        fragment.setArguments(args);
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
        // Reloads whatever the message carries, after the base handling.
        carOrderDetailView.handleRefreshLoadItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (carOrderDetailView == null) carOrderDetailView = new CarOrderDetailView(mHostActivity);
        // A new task mark is created on each view creation, so every recreated view loads the
        // order again.
        CarOrderDetailTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createCarOrderDetailTaskMark(orderId);
        carOrderDetailView.initLoadableView(taskMark);
        return carOrderDetailView;
    }
}

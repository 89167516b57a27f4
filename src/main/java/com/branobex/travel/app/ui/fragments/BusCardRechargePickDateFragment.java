/*
 * Presents the items of a bus card pre-recharge in a date-pick list. newInstance stores a
 * BusCardPreRechargeInfo in the arguments and onCreate reads it back. onCreateView builds a
 * BusCardPickDateList from that info's item list and returns the list as the fragment's view.
 * Other code reads the items back through getBusCardPreRechargeItemList.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusCardPickDateList;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.ui.fragments.MBaseFragment;

import java.util.List;

public class BusCardRechargePickDateFragment extends MBaseFragment<TravelApplication> {

    private BusCardPreRechargeInfo mBusCardPreRechargeInfo;
    /**
     * Set only in onCreateView, and replaced by a new list each time the view is created.
     */
    private BusCardPickDateList pickDateList;

    public static BusCardRechargePickDateFragment newInstance(BusCardPreRechargeInfo busCardPreRechargeInfo) {
        Bundle args = new Bundle();
        args.putSerializable("bus_card_pre_info", busCardPreRechargeInfo);
        BusCardRechargePickDateFragment fragment = new BusCardRechargePickDateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusCardPreRechargeInfo = (BusCardPreRechargeInfo) getArguments().getSerializable("bus_card_pre_info");
    }

    public List<BusCardPreRechargeItem> getBusCardPreRechargeItemList() {
        // Returns null until onCreateView has run; after that it returns the item list held by the
        // current picker.
        return pickDateList != null ? pickDateList.getBusCardPreRechargeItemList() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pickDateList = new BusCardPickDateList(mHostActivity);
        // The info passed to newInstance must be non-null, because its item list is read here
        // without a check.
        pickDateList.setBusCardPreRechargeItemList(mBusCardPreRechargeInfo.getBusCardPreRechargeItemList());
        pickDateList.initList();
        return pickDateList;
    }
}

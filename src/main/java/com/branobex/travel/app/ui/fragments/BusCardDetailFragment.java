/*
 * Shows the details of one bus card. newInstance stores a BusCardDetailInfo in the arguments and
 * onCreate reads it back. onCreateView builds a new BusCardDetailListView on each call, gives it
 * that info and fills it. The list itself is returned as the fragment's view, with no layout
 * inflated.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusCardDetailListView;
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class BusCardDetailFragment extends MBaseFragment<TravelApplication> {

    private BusCardDetailInfo busCardDetailInfo;

    public static BusCardDetailFragment newInstance(BusCardDetailInfo busCardDetailInfo) {
        Bundle args = new Bundle();
        args.putSerializable("bus_card_detail_info", busCardDetailInfo);
        BusCardDetailFragment fragment = new BusCardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value read here, null included, goes unchanged to the list view in onCreateView.
        busCardDetailInfo = (BusCardDetailInfo) getArguments().getSerializable("bus_card_detail_info");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new list view is made each time, so nothing from an earlier view is carried over.
        BusCardDetailListView listView = new BusCardDetailListView(mHostActivity);
        listView.setBusCardDetailInfo(busCardDetailInfo);
        listView.initList();
        return listView;
    }
}

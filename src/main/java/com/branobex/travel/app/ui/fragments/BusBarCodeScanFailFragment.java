package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusBarCodeScanFailView;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.ui.fragments.MBaseFragment;

/**
 * Failure twin of BusBarCodeScanSuccessFragment: shows a BusBarCodeScanFailView for the result
 * passed in, whose retry button asks the host to scan again. The result travels in the arguments.
 */
public class BusBarCodeScanFailFragment extends MBaseFragment<TravelApplication> {

    private BusBarCodeScanResultInfo resultInfo;

    public static BusBarCodeScanFailFragment newInstance(BusBarCodeScanResultInfo resultInfo) {
        Bundle args = new Bundle();
        args.putSerializable("resultInfo", resultInfo);
        BusBarCodeScanFailFragment fragment = new BusBarCodeScanFailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultInfo = (BusBarCodeScanResultInfo) getArguments().getSerializable("resultInfo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The result is set before initLoadableView, as in the success fragment.
        BusBarCodeScanFailView failView = new BusBarCodeScanFailView(mHostActivity);
        failView.setBarCodeScanResultInfo(resultInfo);
        failView.initLoadableView();
        return failView;
    }
}

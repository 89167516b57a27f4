/*
 * Displays a bus bar-code scan result. newInstance packs a BusBarCodeScanResultInfo into the
 * arguments and onCreate unpacks it. onCreateView inflates the layout, binds the scan view, hands
 * it the result and starts its loading. stopCountDown and refreshIcon forward to that view, so
 * they need the binding that exists between onCreateView and onDestroyView.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusBarCodeScanSuccessView;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class BusBarCodeScanSuccessFragment extends MBaseFragment<TravelApplication> {

    @Bind(R.id.bar_code_scan_view)
    BusBarCodeScanSuccessView barCodeScanView;

    private BusBarCodeScanResultInfo resultInfo;

    public static BusBarCodeScanSuccessFragment newInstance(BusBarCodeScanResultInfo resultInfo) {
        Bundle args = new Bundle();
        BusBarCodeScanSuccessFragment fragment = new BusBarCodeScanSuccessFragment();
        args.putSerializable("resultInfo", resultInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast back from the Serializable that newInstance stored under the same key.
        resultInfo = (BusBarCodeScanResultInfo) getArguments().getSerializable("resultInfo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.san_bar_code_success_view, container, false);
        // Binding must come before any use of barCodeScanView, which stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        barCodeScanView.setBarCodeScanResultInfo(resultInfo);
        barCodeScanView.initLoadableView();
        return view;
    }

    public void stopCountDown() {
        barCodeScanView.stopCountDown();
    }

    public void refreshIcon() {
        barCodeScanView.updateIcon();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field so the fragment no longer refers to the destroyed view.
        ButterKnife.unbind(this);
    }
}

package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.preview.MainPreview;
import com.branobex.travel.ui.fragments.MBaseFragment;

/**
 * First page of SplashFrame. Its MainPreview starts the boot work and, after the minimum wait,
 * sends message 18018, on which SplashFrame moves on to the guide or MainFrame.
 */
public class PreviewFragment extends MBaseFragment<TravelApplication> {

    public static PreviewFragment newInstance() {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new MainPreview(mHostActivity);
    }
}

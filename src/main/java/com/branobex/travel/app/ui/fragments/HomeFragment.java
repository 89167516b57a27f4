package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.MainHomeBgEvent;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.home.HomeIndexView;
import com.branobex.travel.ui.fragments.MBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainFrame's home: the HomeIndexView summary cards over a background picture of the current
 * route's station, which HomeIndexView announces with MainHomeBgEvent.
 */
public class HomeFragment extends MBaseFragment<TravelApplication> {

    private HomeIndexView homeIndexView;
    private CommonDraweeView homeBgView;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(mHostActivity);
        homeBgView = new CommonDraweeView(mHostActivity);
        homeBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(homeBgView);
        homeIndexView = new HomeIndexView(mHostActivity);
        root.addView(homeIndexView);
        homeIndexView.initLoadableView(imContext.getTravelModule().getTaskMarkPool().createHomeIndexTaskMark());
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * Fetches the summary again; MainFrame calls it on resume and when the drawer closes. Does
     * nothing before the view exists or after it is gone.
     */
    public void loadData() {
        if (homeIndexView != null) {
            homeIndexView.handleRefreshLoadItem();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeBgEvent(MainHomeBgEvent event) {
        homeBgView.loadMediaInfo(event.url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        homeIndexView = null;
        homeBgView = null;
    }
}

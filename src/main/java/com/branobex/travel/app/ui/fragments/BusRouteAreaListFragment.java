/*
 * Shows the area category picker for bus routes. Building the view gives a BusRouteAreaTypeView a
 * newly created route-area task mark. updateRightListViewByIndex passes the position straight to
 * that view, so it needs onCreateView to have run first.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusRouteAreaTypeView;
import com.branobex.travel.ui.fragments.MBaseFragment;

/**
 * 班线区域分类列表界面
 */
public class BusRouteAreaListFragment extends MBaseFragment<TravelApplication> {

  private BusRouteAreaTypeView busRouteAreaTypeView;
  public static BusRouteAreaListFragment newInstance() {
    // The bundle stays empty; setting it means getArguments returns a non-null bundle.
    Bundle arguments = new Bundle();
    BusRouteAreaListFragment fragment = new BusRouteAreaListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    busRouteAreaTypeView = new BusRouteAreaTypeView(mHostActivity);
    busRouteAreaTypeView.initLoadableView(
        imContext.getTravelModule().getTaskMarkPool().createRouteAreaListTaskMark());
    return busRouteAreaTypeView;
  }

  public void updateRightListViewByIndex(int position) {
    busRouteAreaTypeView.updateRightListViewByIndex(position);
  }
}

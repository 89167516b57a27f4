/*
 * Lists bus route evaluation records for one evaluation status inside a PullFragment. The status
 * comes from the arguments, defaults to 0, and selects the task mark created when the content view
 * is built. Any chain message reloads the list.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.bus.BusRouteEvaluateList;

/**
 * 班线评价记录列表
 */
public class BusRouteEvaluateListFragment extends PullFragment {

  /**
   * 班线评价记录
   */
  private BusRouteEvaluateList evaluateList;

  /**
   * 评价状态
   */
  private int status;

  public static BusRouteEvaluateListFragment newInstance(int status) {
    Bundle arguments = new Bundle();
    arguments.putInt("status", status);
    BusRouteEvaluateListFragment fragment = new BusRouteEvaluateListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    status = getArguments().getInt("status", 0);
  }

  @Override protected View getContentView() {
    evaluateList = new BusRouteEvaluateList(mHostActivity,getSwiperefreshLayout());
    evaluateList.initLoadableView(
        imContext.getTravelModule().getTaskMarkPool().createBusRouteEvaluateRecordTaskMark(status));
    return evaluateList;
  }

  @Override public void handleChainMessage(Message msg) {
    super.handleChainMessage(msg);
    handleRefresh();
  }

  @Override protected void handleRefresh() {
    // The null check turns a refresh before getContentView into a no-op instead of a
    // NullPointerException.
    if (evaluateList!=null){
      evaluateList.handleRefreshLoadItem();
    }
  }
}

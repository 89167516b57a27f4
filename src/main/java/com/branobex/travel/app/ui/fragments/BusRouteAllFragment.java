/*
 * Lists bus routes inside a PullFragment, filtered by a parent area id, a child area id and a
 * follow flag passed as arguments. getContentView hands those filters to a RegularBusList and then
 * starts it with the pool's route-list task mark. Any chain message reloads that list.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;

import com.branobex.travel.app.ui.bus.RegularBusList;
import com.branobex.travel.core.task.mark.RouteListTaskMark;

public class BusRouteAllFragment extends PullFragment {

  private RegularBusList busList;

  /**
   * 区域大分类
   */
  private long areaPid;

  /**
   * 区域小分类
   */
  private long areaId;

  /**
   * 是否收藏
   */
  private int isFollow;

  public static BusRouteAllFragment newInstance(long areaPid, long areaId, int isFollow) {
    Bundle arguments = new Bundle();
    arguments.putLong("areaPid", areaPid);
    arguments.putLong("areaId", areaId);
    arguments.putInt("isFollow", isFollow);
    BusRouteAllFragment fragment = new BusRouteAllFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    areaPid = getArguments().getLong("areaPid");
    areaId = getArguments().getLong("areaId");
    // A missing isFollow defaults to 0, and the getLong calls above also return 0 for missing
    // keys.
    isFollow = getArguments().getInt("isFollow", 0);
  }

  @Override protected View getContentView() {
    busList = new RegularBusList(mHostActivity, getSwiperefreshLayout());
    RouteListTaskMark taskMark =
        imContext.getTravelModule().getTaskMarkPool().getRouteListTaskMark();
    busList.setAreaPid(areaPid);
    busList.setAreaId(areaId);
    busList.setIsFollow(isFollow);
    busList.initLoadableView(taskMark);
    return busList;
  }

  /**
   * The message content is ignored; any chain message triggers a reload.
   */
  @Override public void handleChainMessage(Message message) {
    super.handleChainMessage(message);
    handleRefresh();
  }

  @Override protected void handleRefresh() {
    // busList exists only after getContentView, so a refresh before then throws
    // NullPointerException.
    busList.handleRefreshLoadItem();
  }
}

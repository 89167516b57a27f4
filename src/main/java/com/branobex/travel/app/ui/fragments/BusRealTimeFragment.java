/*
 * Shows a BusRealTimeList for one route, and the list's loading is keyed by a task mark taken from
 * the shared pool. The route, the vehicle number and a direction type arrive as arguments.
 * onCreateView builds the list and starts it with the matching mark. refreshView,
 * getRouteStationTaskMark and changeDirection all act on that list, so none of them may run before
 * onCreateView.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.bus.BusRealTimeList;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;

public class BusRealTimeFragment extends MBaseFragment<TravelApplication> {

  private BusRealTimeList busRealTimeList;
  private RouteItem routeItem;
  private String vehicleNo;
  private int type;

  public static BusRealTimeFragment newInstance(RouteItem routeItem, String vehicleNo, int type) {
    Bundle arguments = new Bundle();
    BusRealTimeFragment fragment = new BusRealTimeFragment();
    arguments.putSerializable("route_item", routeItem);
    arguments.putString("vehicleNo", vehicleNo);
    arguments.putInt("route_line_type", type);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    routeItem = (RouteItem) getArguments().getSerializable("route_item");
    vehicleNo = getArguments().getString("vehicleNo");
    type = getArguments().getInt("route_line_type");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    busRealTimeList = new BusRealTimeList(mHostActivity, routeItem);
    int routeLineId = routeItem.getRouteSeq();
    RouteStationTaskMark taskMark =
        imContext.getTravelModule().getTaskMarkPool().getRouteStationTaskMark(routeLineId, type,
            vehicleNo);
    busRealTimeList.initLoadableView(taskMark);
    return busRealTimeList;
  }

  public void refreshView() {
    busRealTimeList.handleRefreshLoadItem();
  }

  public RouteStationTaskMark getRouteStationTaskMark() {
    return (RouteStationTaskMark) busRealTimeList.getTaskMark();
  }

  /**
   * The direction is flipped from the mark currently loaded, not from the type field: 0 becomes 1
   * and any other value becomes 0, so 1 gives 0. The type field keeps the argument's value, so a
   * recreated view starts again in the original direction.
   */
  public void changeDirection() {
    RouteStationTaskMark taskMark =
        (RouteStationTaskMark) busRealTimeList.getTaskMark();
    int type = taskMark.getType() == 0 ? 1 : 0;
    RouteStationTaskMark taskMark1 = imContext.getTravelModule().getTaskMarkPool().getRouteStationTaskMark(routeItem.getRouteSeq(), type, vehicleNo);
    busRealTimeList.initLoadableView(taskMark1);
  }
}

/*
 * Lists the stations of one bus route under a route-map header image, with a bottom bar that
 * switches the direction. Stations are loaded through the service wrapper using the route seq,
 * direction type and vehicle number held by the RouteStationTaskMark. receiveResult merges each
 * finished result into mRouteStationItemList, which the adapter reads. Tapping the header image
 * opens a preview of the route map, and tapping a station opens its detail URL in a web frame.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class BusRouteDetailList extends ListItemBrowser<TravelApplication> {

    public class ViewHolder {
        public TextView routeName;
        public TextView routeNum;
    }

    /**
     * Starts empty, is cleared by refresh results and appended to by other results; the adapter
     * has no other data.
     */
    private List<RouteStationItem> mRouteStationItemList = new ArrayList<RouteStationItem>();
    private TravelModule travelModule;
    private CommonDraweeView iconView;
    /**
     * Supplies the route-map image for both the header and its preview, so it must be non-null
     * before the header is built.
     */
    private RouteItem routeItem;

    public BusRouteDetailList(Context context, RouteItem routeItem) {
        super(context);
        travelModule = imContext.getTravelModule();
        this.routeItem = routeItem;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new RouteAdapter();
    }

    @Override
    protected void addListHeader(ListView v) {
        super.addListHeader(v);
        // The route header is added after any headers the base class adds.
        v.addHeaderView(getHeaderView());
    }

    @Override
    protected View createBottomView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.route_detail_refresh_bottom, null);
        // switches between the two route directions and reloads the stations
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) mTaskMark;

                // Any type other than 0 becomes 0, so the mark always ends up as 0 or 1: 0 turns
                // into 1, and 1 turns into 0.
                if (routeStationTaskMark.getType() == 0) {
                    routeStationTaskMark.setType(1);
                } else {
                    routeStationTaskMark.setType(0);
                }
                handleRefreshLoadItem();
            }
        });
        return view;
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.route_top, null);
        iconView = (CommonDraweeView) view.findViewById(R.id.icon_view);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<String>();
                // The preview receives a one-element list holding only the route-map image.
                list.add(routeItem.getRouteMapImg());
                imContext.getPhoManager().showBusDetailPreviewFrame(list);
            }
        });
        // This must run after iconView is assigned above, because initHeaderView loads the image
        // into it.
        initHeaderView();
        return view;
    }

    private void initHeaderView() {
        iconView.loadMediaInfo(routeItem.getRouteMapImg());
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) taskMark;
        // The direction passed is whatever the bottom bar last set on the shared mTaskMark.
        travelModule.getServiceWrapper().getRouteStationItemList(this, routeStationTaskMark, routeStationTaskMark.getRouteSeq(), routeStationTaskMark.getType(), routeStationTaskMark.getVehicleNo());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With header views present, the ListView wraps the adapter, so position counts the
        // headers. A header row returns null, and the null check below skips it.
        RouteStationItem routeStationItem = (RouteStationItem) parent.getAdapter().getItem(position);
        if (routeStationItem != null) {
            imContext.getPhoManager().showWebFrame(routeStationItem.getDetailUrl(), routeStationItem.getStationName());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object tracker) {
        // Only route-station tasks that are HANDLE_OVER change the list; any other result goes
        // straight to the base class.
        if (taskMark instanceof RouteStationTaskMark && taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
            // A refresh replaces the rows instead of appending to them. For example, 15 stations
            // followed by a refresh result of 12 leaves 12, where an append would leave 27.
            if (taskMark.getTaskType() == ATaskMark.TYPE_REFRESH) {
                mRouteStationItemList.clear();
            }
            List<RouteStationItem> list = ((List<RouteStationItem>) tracker);
            // A null or empty result leaves the list unchanged, so a refresh that returns nothing
            // leaves it empty.
            if (list != null && list.size() > 0) {
                mRouteStationItemList.addAll(list);
            }
        }
        // Called after the list is updated, so the base class's handling of the result sees the
        // new rows.
        super.receiveResult(taskMark, exception, tracker);
    }

    class RouteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRouteStationItemList.size();
        }

        @Override
        public RouteStationItem getItem(int position) {
            return mRouteStationItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder holder = new BusRouteDetailList.ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.route_item, parent, false);

            holder.routeName = (TextView) view.findViewById(R.id.route_name);
            holder.routeNum = (TextView) view.findViewById(R.id.route_num);
            view.setTag(holder);
            return view;
        }

        private void initItemView(View view, RouteStationItem routeItem, int position) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Stations are numbered from 1, so position 0 shows "1".
            holder.routeNum.setText(String.valueOf(position + 1));
            holder.routeName.setText(routeItem.getStationName());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = createItemView(parent);
            }

            RouteStationItem routeItem = getItem(position);
            if (routeItem != null) {
                initItemView(convertView, routeItem, position);
            }
            return convertView;
        }
    }
}

/*
 * Shows a pull-to-refresh list of bus routes filtered by areaPid, areaId and isFollow, which
 * handleLoadNewItems sends with every page request. receiveResult folds each finished page into
 * routeItemList, clearing it first on a refresh, and then hands the result to the superclass. Each
 * row shows the route icon, the name with the direction in smaller text, the first and last times,
 * and a panel of stations that expands and collapses. The expanded flag lives on the RouteItem, so
 * it outlives view recycling. The adapter is the shared click listener for the real-time, more and
 * reservation views and finds the route through each view's tag.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.RouteListTaskMark;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.List;

public class RegularBusList extends PullListItemBrowser {

    /**
     * Owned by this class and changed only in receiveResult; the adapter reads it directly.
     */
    private List<RouteItem> routeItemList = new ArrayList<>();

    /**
     * The filters default to 0 until their setters run, and they should be set before the first
     * load because each page request reads them.
     */
    private long areaPid;
    private long areaId;
    private int isFollow;

    public RegularBusList(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new BusAdapter();
    }

    public void setAreaPid(long areaPid){
        this.areaPid = areaPid;
    }

    public void setAreaId(long areaId){
        this.areaId = areaId;
    }

    public void setIsFollow(int isFollow){
        this.isFollow = isFollow;
    }

    @Override
    protected void addListHeader(ListView listView) {
        // The header is an empty View. By standard ListView behaviour it moves click positions one
        // past the adapter positions.
        View headerView = new View(getContext());
        listView.addHeaderView(headerView);
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        RouteListTaskMark routeListTaskMark = (RouteListTaskMark) taskMark;
        TravelModule travelModule = this.imContext.getTravelModule();
        PageInfo pageInfo = routeListTaskMark.getPageInfo();
        travelModule.getServiceWrapper().getRouteItemList(this, routeListTaskMark, pageInfo.getNextPageIndex(), pageInfo.getPageSize(), areaPid, areaId, isFollow);
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        if(taskMark instanceof RouteListTaskMark) {
            // Only finished route-list tasks change the list. A refresh clears it before adding,
            // so a refresh that returns no routes leaves the list empty, while other task types
            // append.
            if(taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER){
                if(taskMark.getTaskType() == ATaskMark.TYPE_REFRESH){
                    routeItemList.clear();
                }
                List<RouteItem> routeItems = (List<RouteItem>)trackerResult;
                if(routeItems != null && routeItems.size() > 0){
                    routeItemList.addAll(routeItems);

                }
            }

        }
        // The superclass gets every result, route-list or not, after routeItemList has been
        // updated.
        super.receiveResult(taskMark,exception,trackerResult);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
    class BusAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return routeItemList.size();
        }

        @Override
        public RouteItem getItem(int position) {
            return routeItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder vh = new ViewHolder();

            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.regular_bus_item, parent, false);
            vh.iconView = (CommonDraweeView)view.findViewById(R.id.route_icon);
            vh.expandIcon = (ImageView)view.findViewById(R.id.expand_icon);
            vh.timeLabel = (TextView)view.findViewById(R.id.route_time);
            vh.nameDirectionLabel = (TextView)view.findViewById(R.id.route_name);
            vh.expandLoadView = (BusRouteExpandLoadViewFixHeight)view.findViewById(R.id.expand_view);
            vh.expandLayout = (LinearLayout)view.findViewById(R.id.expand_layout);
            vh.realTimeLayout = (LinearLayout)view.findViewById(R.id.real_time_layout);
            vh.expandName = (TextView)view.findViewById(R.id.expand_route);
            vh.moreIcon = (ImageView)view.findViewById(R.id.more);
            vh.reservationBtn = (Button)view.findViewById(R.id.reservation_btn);
            // One adapter-wide listener is set once when the row is created. The route it acts on
            // comes from the tags that initItemView resets on each bind.
            vh.reservationBtn.setOnClickListener(this);
            vh.realTimeLayout.setOnClickListener(this);
            vh.moreIcon.setOnClickListener(this);
            view.setTag(vh);
            return view;
        }

        private void initItemView(View view, final RouteItem routeItem) {
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.iconView.loadMediaInfo(routeItem.getRouteStationImg());
            String nameDirection = getResources().getString(R.string.bus_route_name_direction,routeItem.getRouteName(),routeItem.getDirection());
            SpannableString sp = new SpannableString(nameDirection);
            // The span starts at the length of the route name and runs to the end of the text,
            // which assumes the formatted string begins with the name. For a name "K5", characters
            // from index 2 onward are drawn at 12 dip.
            sp.setSpan(new AbsoluteSizeSpan(12,true),routeItem.getRouteName().length(),nameDirection.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.nameDirectionLabel.setText(sp);
            // A route with first time "06:00" and last time "22:00" shows "06:00-22:00".
            String timeStr = routeItem.getFirstTime()+"-"+routeItem.getLastTime();
            viewHolder.timeLabel.setText(timeStr);
            // Retagging on every bind makes the shared onClick act on the route now shown, not on
            // the one the recycled view showed before.
            viewHolder.realTimeLayout.setTag(routeItem);
            viewHolder.reservationBtn.setTag(routeItem);
            viewHolder.moreIcon.setTag(routeItem);
            TravelApplication travelApplication = imContext;
            // The station task mark comes from the pool and is keyed by route sequence and route
            // type.
            final RouteStationTaskMark routeStationTaskMark = travelApplication.getTravelModule().getTaskMarkPool().getRouteStationTaskMarkExpand(routeItem.getRouteSeq(),routeItem.getType());
            // This call without a task mark runs on every bind. The expanded branch below then
            // passes the mark.
            viewHolder.expandLoadView.initLoadableView();
            if(routeItem.isExpanded()){
                viewHolder.expandName.setText(getResources().getString(R.string.bus_route_collapse_label));
                viewHolder.expandLoadView.setVisibility(View.VISIBLE);
                // Rebinding an already expanded row reuses the mark as it is, without
                // reinitTaskMark.
                viewHolder.expandLoadView.initLoadableView(routeStationTaskMark);
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.expandIcon.setImageResource(R.drawable.expand_double_up_icon);
            }else{
                viewHolder.expandName.setText(getResources().getString(R.string.bus_route_expand_label));
                viewHolder.expandLoadView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.expandIcon.setImageResource(R.drawable.expand_double_down_icon);
            }
            // A new listener is made on each bind so it captures this row's item and holder. It
            // flips the item's flag and updates the views directly, without notifying the adapter.
            viewHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(routeItem.isExpanded()){
                        viewHolder.expandName.setText(getResources().getString(R.string.bus_route_expand_label));
                        viewHolder.expandLoadView.setVisibility(View.GONE);
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        routeItem.setExpanded(false);
                        viewHolder.expandIcon.setImageResource(R.drawable.expand_double_down_icon);
                    }else{
                        viewHolder.expandName.setText(getResources().getString(R.string.bus_route_collapse_label));
                        viewHolder.expandLoadView.setVisibility(View.VISIBLE);
                        // The mark is reinitialised before it is handed to the load view, so each
                        // expand by the user starts the station load afresh.
                        routeStationTaskMark.reinitTaskMark();
                        viewHolder.expandLoadView.initLoadableView(routeStationTaskMark);
                        viewHolder.iconView.setVisibility(View.GONE);
                        routeItem.setExpanded(true);
                        viewHolder.expandIcon.setImageResource(R.drawable.expand_double_up_icon);
                    }
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The paging trigger works the same way: the last row passes true, and the row 10 from
            // the end passes false.
            if (position == getCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getCount() - 10) {
                tryQueryNewItems(false, 0);
            }

            View contentView = convertView;
            if (contentView == null) {
                contentView = createItemView(parent);
            }
            RouteItem item = this.getItem(position);
            if (item != null) {
                initItemView(contentView, item);
            }

            return contentView;
        }

        @Override
        public void onClick(View view) {
            // Only the three ids registered in createItemView are handled; any other id is
            // ignored.
            switch(view.getId()){
                case R.id.real_time_layout:
                    RouteItem routeItem = (RouteItem)view.getTag();
                    imContext.getPhoManager().showMultiBusRealTimeMapFrame(routeItem,routeItem.getType());
                    break;
                case R.id.more:
                    RouteItem route = (RouteItem)view.getTag();
                    // The route goes to the application as a Message with what set to 5528 and obj
                    // set to the RouteItem.
                    Message msg = Message.obtain();
                    msg.what = 5528;
                    msg.obj = route;
                    imContext.handleMobMessage(msg);
                    break;
                case R.id.reservation_btn:
                    RouteItem reservationItem = (RouteItem)view.getTag();
                    imContext.getPhoManager().showBusTicketReservationFrame(reservationItem);
                    break;
            }
        }
    }

    public class ViewHolder {
        CommonDraweeView iconView;
        ImageView expandIcon;
        TextView timeLabel;
        TextView nameDirectionLabel;
        BusRouteExpandLoadViewFixHeight expandLoadView;
        LinearLayout expandLayout;
        LinearLayout realTimeLayout;
        TextView expandName;
        ImageView moreIcon;
        Button reservationBtn;
    }

}

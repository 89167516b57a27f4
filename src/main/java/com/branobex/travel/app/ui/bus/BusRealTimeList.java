/*
 * Lists the stations of one route under a header with the route name and its first and last times,
 * highlighting stations where a vehicle is. The base browser hands a RouteStationTaskMark to
 * handleLoadNewItems, which asks the service wrapper for the stations; receiveResult then updates
 * mRouteStationItemList before passing the result to the base class. The adapter reads that list
 * directly, and tapping a row opens the station's detail URL in a web frame.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class BusRealTimeList extends ListItemBrowser<TravelApplication> {

	/**
	 * Backing list of the adapter: a refresh result clears it, other result types append to it.
	 */
	private List<RouteStationItem> mRouteStationItemList = new ArrayList<RouteStationItem>();

	private TravelModule travelModule;
	private RouteItem routeItem;

	/**
	 * routeItem must not be null, as the header view reads its name and times.
	 */
	public BusRealTimeList(Context context, RouteItem routeItem) {
		super(context);
		this.routeItem = routeItem;
		travelModule = imContext.getTravelModule();
	}

	@Override
	protected void addListHeader(ListView listView) {
		super.addListHeader(listView);
		listView.addHeaderView(getHeaderView());
	}

	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);
		listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
	}

	private View getHeaderView() {
		View busListTopView = LayoutInflater.from(getContext()).inflate(R.layout.real_time_dynamic_top, null);
		TextView name = (TextView) busListTopView.findViewById(R.id.name);
		TextView time = (TextView) busListTopView.findViewById(R.id.time);
		name.setText(routeItem.getRouteName());
		// The route's first and last times are the two format arguments of this string.
		time.setText(getResources().getString(R.string.real_time_bus_top_time, routeItem.getFirstTime(), routeItem.getLastTime()));
		return busListTopView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new RouteAdapter();
	}

	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
		// Every task mark passed here is cast, so it must be a RouteStationTaskMark; all request
		// parameters come from it.
		RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark) taskMark;
		travelModule.getServiceWrapper().getRouteStationItemList(this, routeStationTaskMark, routeStationTaskMark.getRouteSeq(), routeStationTaskMark.getType(), routeStationTaskMark.getVehicleNo());
	}

	@Override
	public void receiveResult(ATaskMark taskMark, ActionException trackerState, Object trackerResult) {
		// A refresh clears the rows first, so its result replaces the list; other task types add
		// to the end. A null or empty result adds nothing, leaving a refreshed list empty.
		if (taskMark instanceof RouteStationTaskMark && taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
			if (taskMark.getTaskType() == ATaskMark.TYPE_REFRESH) {
				mRouteStationItemList.clear();
			}
			List<RouteStationItem> temp = (List<RouteStationItem>) trackerResult;
			if (temp != null && temp.size() > 0) {
				mRouteStationItemList.addAll(temp);
			}
		}
		// Runs for every result, whatever its type or status, and only after the list has been
		// updated.
		super.receiveResult(taskMark, trackerState, trackerResult);
	}

	public class ViewHolder {
		public TextView routeName;
		public TextView routeNum;
		public RelativeLayout carGoingLayout;
		public TextView carNum;
	}

	/**
	 * The adapter is also the click listener, so one instance serves every row.
	 */
	class RouteAdapter extends BaseAdapter implements android.view.View.OnClickListener {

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
			ViewHolder viewHolder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate(R.layout.real_time_dynamic_item, parent, false);
			viewHolder.routeName = (TextView) convertView.findViewById(R.id.route_name);
			viewHolder.routeNum = (TextView) convertView.findViewById(R.id.route_num);
			viewHolder.carGoingLayout = (RelativeLayout) convertView.findViewById(R.id.car_going_layout);
			viewHolder.carNum = (TextView) convertView.findViewById(R.id.car_num);
			// The listener is set once per created row; the item is found at click time through
			// the routeName tag, so a recycled row opens the item it last showed.
			convertView.setOnClickListener(this);
			convertView.setTag(viewHolder);
			return convertView;
		}

		private void initItemView(View convertView, RouteStationItem item, int position) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			// Numbers count from 1 by data position, so position 0 shows "1".
			viewHolder.routeNum.setText(String.valueOf(position + 1));
			viewHolder.routeName.setText(item.getStationName());
			RouteVehicleItem routeVehicleItem = item.getRouteVehicleItem();
			viewHolder.routeName.setTag(item);
			// Both branches set visibility and colours because rows are recycled; without the else
			// a row could keep an earlier vehicle's highlight.
			if (routeVehicleItem != null) {
				viewHolder.carGoingLayout.setVisibility(View.VISIBLE);
				viewHolder.carNum.setText(routeVehicleItem.getVehicleNo());
				viewHolder.routeNum.setTextColor(getResources().getColor(R.color.regular_bus_coming_title));
				viewHolder.routeName.setTextColor(getResources().getColor(R.color.regular_bus_coming_title));
			} else {
				viewHolder.carGoingLayout.setVisibility(View.GONE);
				viewHolder.routeNum.setTextColor(getResources().getColor(R.color.common_title_color));
				viewHolder.routeName.setTextColor(getResources().getColor(R.color.common_title_color));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = createItemView(parent);
			}

			RouteStationItem item = getItem(position);
			// A null item leaves a recycled row showing its previous content.
			if (item != null) {
				initItemView(convertView, item, position);
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			ViewHolder holder = (ViewHolder) v.getTag();
			RouteStationItem item = (RouteStationItem) holder.routeName.getTag();
			// The tag is null on a row that was never bound, and then the click does nothing.
			if (item != null) {
				imContext.getPhoManager().showWebFrame(item.getDetailUrl(), item.getStationName());
			}
		}
	}
}

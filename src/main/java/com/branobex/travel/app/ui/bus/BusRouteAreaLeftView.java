/*
 * Shows a list of route area names with one highlighted row and reports which row the user picks.
 * setRouteAreaItemList replaces the list and moves the selection back to the first row; tapping a
 * row stores its index, redraws the list and posts a BusRouteAreaTypeLeftEvent with that index on
 * the default EventBus. Data comes only through the setter, as handleLoadNewItems loads nothing.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.BusRouteAreaTypeLeftEvent;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusRouteAreaLeftView extends ListItemBrowser<TravelApplication> {

	private List<BusRouteAreaItem> routeAreaItemList;
	/**
	 * Position of the highlighted row; it is not checked against the list size.
	 */
	private int selectedIndex;

	public BusRouteAreaLeftView(Context context) {
		super(context);
	}

	public BusRouteAreaLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BusRouteAreaLeftView(Context context, boolean fixHeight) {
		super(context, fixHeight);
	}

	/**
	 * Neither this setter nor anything else here notifies the adapter of the new list.
	 */
	public void setRouteAreaItemList(List<BusRouteAreaItem> routeAreaItemList) {
		this.routeAreaItemList = routeAreaItemList;
		selectedIndex = 0;
	}

	class ViewHolder {
		LinearLayout rootView;
		TextView title;
	}

	class AreaTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The list is read directly, so the setter must have been called before the adapter is
			// asked for its count.
			return routeAreaItemList.size();
		}

		@Override
		public BusRouteAreaItem getItem(int position) {
			return routeAreaItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(ViewGroup viewGroup) {
			View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_route_type_left_list_item, viewGroup, false);
			ViewHolder holder = new ViewHolder();
			holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
			return convertView;
		}

		private void initItemView(View convertView, final BusRouteAreaItem item, final int index) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.title.setText(item.name);
			// The row at selectedIndex gets the selected background and blue text; every other row
			// is reset to white, as rows are recycled.
			if (index == selectedIndex) {
				holder.rootView.setBackgroundColor(getResources().getColor(R.color.bus_route_type_left_selected));
				holder.title.setTextColor(getResources().getColor(R.color.common_color_1068ae));
			} else {
				holder.rootView.setBackgroundColor(getResources().getColor(R.color.common_white_color));
				holder.title.setTextColor(getResources().getColor(R.color.common_title_color));
			}
			// A new listener is made on each bind and captures the final index, so a recycled row
			// always reports its current position.
			holder.rootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The selection is stored and the list redrawn before the event is posted, and
					// subscribers receive the index, not the item.
					selectedIndex = index;
					notifyDataSetChanged();
					EventBus.getDefault().post(new BusRouteAreaTypeLeftEvent(index));
				}
			});
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			if (convertView == null) {
				convertView = createItemView(viewGroup);
			}

			BusRouteAreaItem tmp = getItem(position);
			if (tmp != null) {
				initItemView(convertView, tmp, position);
			}
			return convertView;
		}
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new AreaTypeAdapter();
	}

	/**
	 * Empty: the list is filled only through setRouteAreaItemList.
	 */
	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
}

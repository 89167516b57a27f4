/*
 * Draws the stations of a bus route as a vertical timeline inside a fixed-height mock list.
 * FixListAdapter reads mRouteStationItemList, so setRouteStationItemList must be called before the
 * list builds its rows, because getItemCount reads the list size. bindView sets the connector
 * lines for each row's place, the station name and any bus at that station, and a click opens that
 * station's detail frame.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.bean.RouteVehicleItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.List;

public class BusRouteExpandFixList extends FixedHeightMockListBrowser<TravelApplication>{

	private List<RouteStationItem> mRouteStationItemList;
	
	public BusRouteExpandFixList(Context context) {
		super(context);
	}

	public BusRouteExpandFixList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Views of one station row, kept as the row's tag by createView and read back by bindView.
	 */
	private class RecyclerViewHolder {

		private TextView title;
		private ImageView topLine;
		private ImageView bottomLine;
		private TextView desc;
		private TextView startLabel;
		private TextView status;
	}
	
	private class FixListAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

		@Override
		public int getItemCount() {
			return mRouteStationItemList.size();
		}

		@Override
		public RouteStationItem getItem(int position) {
			return mRouteStationItemList.get(position);
		}

		@Override
		public void bindView(View convertView, int position, Object data) {
			RecyclerViewHolder holder = (RecyclerViewHolder) convertView.getTag();	
			// With a single station, position 0 takes this branch, so its bottom line is
			// hidden here.
			if(position == 0){
				holder.startLabel.setVisibility(View.VISIBLE);
				holder.startLabel.setText(getResources().getString(R.string.bus_route_expand_start));
				holder.topLine.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(getItemCount() == 1 ? View.INVISIBLE : View.VISIBLE);
			}else if(position ==  getItemCount() - 1){
				holder.startLabel.setVisibility(View.INVISIBLE);
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.INVISIBLE);
			}else{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.startLabel.setVisibility(View.INVISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
			}
			
			final RouteStationItem item = mRouteStationItemList.get(position);
			if(item != null){
				holder.title.setText(item.getStationName());
				// The description is always cleared, so a reused row never keeps old text.
				holder.desc.setText("");
				RouteVehicleItem vehicle = item.getRouteVehicleItem();
				// A station with a vehicle shows its vehicle number; otherwise the status goes
				// GONE, so it takes no space.
				if(vehicle != null){
					holder.status.setText(getResources().getString(R.string.bus_route_expand_car_going, vehicle.getVehicleNo())); 
					holder.status.setVisibility(View.VISIBLE);
				}else{
					holder.status.setVisibility(View.GONE);
				}
			}
			// A new listener on each bind captures this row's item, so a click opens the station
			// now shown even after reuse; the item is passed on even when it is null.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					imContext.getPhoManager()
							.showBusRouteStationDetailFrame(item);
				}
			});
		}

		@Override
		public View createView(ViewGroup parent, int type) {
			View convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.bus_route_expand_item, parent, false);
			RecyclerViewHolder viewHolder = new RecyclerViewHolder();
			viewHolder.startLabel = (TextView) convertView.findViewById(R.id.start_label);
			viewHolder.title = (TextView) convertView.findViewById(R.id.route_name);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.route_desc);
			viewHolder.status = (TextView) convertView.findViewById(R.id.route_status);
			viewHolder.topLine = (ImageView) convertView.findViewById(R.id.top_line);
			viewHolder.bottomLine = (ImageView) convertView.findViewById(R.id.bottom_line);
			convertView.setTag(viewHolder);
			return convertView;
		}
		
	}
	
	@Override
	protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
		return new FixListAdapter();
	}
	
	public void setRouteStationItemList(List<RouteStationItem> itemList) {
		this.mRouteStationItemList = itemList;
	}
	


}

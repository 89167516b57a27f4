/*
 * Shows a paged, pull-to-refresh list of bus ride records that can be evaluated. EvaluateAdapter
 * reads the shared mRecordItemList, and receiveResult fills that list: a refresh result replaces
 * its contents and any other finished result appends to them. While rows are bound, getView asks
 * for more data as the user nears the end. handleLoadNewItems then requests the next page, with
 * this list as the callback. Tapping the add icon on a record whose status is 0 opens the
 * add-evaluation frame for that record.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRouteEvaluateRecordItem;
import com.branobex.travel.core.task.mark.BusRouteEvaluateRecordTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.List;

public class BusRouteEvaluateList extends PullListItemBrowser {

	
	/**
	 * Field initializers run right after the superclass constructor returns, so this reads
	 * whatever imContext holds at that moment.
	 */
	private TravelModule travelModule = imContext.getTravelModule();
	/**
	 * Backing store for the adapter; it starts empty, so getCount is 0 until the first result
	 * arrives.
	 */
	private List<BusRouteEvaluateRecordItem> mRecordItemList;
	
	
	public BusRouteEvaluateList(Context context, SwipeRefreshLayout refreshLayout) {
		super(context, refreshLayout);
		mRecordItemList = new ArrayList<BusRouteEvaluateRecordItem>();
	}
	
	/**
	 * Holds the child views of one row so that binding a recycled row skips findViewById; each row
	 * keeps its holder as its tag.
	 */
	public class ViewHolder {
		public TextView driverName;
		public TextView routeName;
		public TextView cardType;
		public TextView routeTime;
		public TextView vehicleNo;
		public TextView routeCode;
		public ImageView addEvaluate;
	}
	
	/**
	 * The adapter is also the click listener for every row's add icon, and it finds the record
	 * through the icon's tag.
	 */
	class EvaluateAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return mRecordItemList.size();
		}

		@Override
		public BusRouteEvaluateRecordItem getItem(int position) {
			return mRecordItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids only stay stable while the list keeps its
			// order.
			return position;
		}
		
		/**
		 * Inflates with the parent for layout params but attachToRoot false, because ListView
		 * attaches the row itself; the click listener is set once per created row, and binding
		 * only swaps the tag.
		 */
		private View createItemView(ViewGroup parent) {
			ViewHolder viewHolder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.bus_route_evaluate_item, parent, false);

			viewHolder.addEvaluate = (ImageView) convertView
					.findViewById(R.id.add_evaluate);
			viewHolder.driverName = (TextView) convertView
					.findViewById(R.id.driver_name);
			viewHolder.routeName = (TextView) convertView
					.findViewById(R.id.route_name);
			viewHolder.routeCode = (TextView) convertView
					.findViewById(R.id.route_code);
			viewHolder.cardType = (TextView) convertView
					.findViewById(R.id.card_type);
			viewHolder.vehicleNo = (TextView) convertView
					.findViewById(R.id.vehicle_num);
			viewHolder.routeTime = (TextView) convertView
					.findViewById(R.id.route_time);
			viewHolder.addEvaluate.setOnClickListener(this);
			convertView.setTag(viewHolder);
			return convertView;
		}

		private void initItemView(View convertView, BusRouteEvaluateRecordItem recordItem) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.routeTime.setText(getResources().getString(R.string.bus_card_evaluate_time, recordItem.getCreateTime()));
			viewHolder.vehicleNo.setText(getResources().getString(R.string.bus_card_evaluate_vehicle_no, recordItem.getVehicleNo()));
			viewHolder.routeCode.setText(getResources().getString(R.string.bus_card_evaluate_route_code, recordItem.getRouteCode()));
			viewHolder.routeName.setText(recordItem.getRouteName());
			// Only card types 1 to 3 show a card label. Any other value clears cardType so the
			// recycled view does not keep the text from the previous item.
			int type = recordItem.getCardType();
			switch (type) {
				case 1:
					viewHolder.cardType.setText(getResources().getString(
							R.string.bus_card_recharge_record_type_credit,
							recordItem.getCardNo()));
					break;
				case 2:
					viewHolder.cardType.setText(getResources().getString(
							R.string.bus_card_recharge_record_type_evcard,
							recordItem.getCardNo()));
					break;
				case 3:
					viewHolder.cardType.setText(getResources().getString(
							R.string.bus_card_recharge_record_type_yidong,
							recordItem.getCardNo()));
					break;
	
				default:
					viewHolder.cardType.setText("");
					break;
			}
			// Status 0 shows the add icon and status 1 shows the already-evaluated icon, matching
			// onClick, which reacts only to status 0.
			int status = recordItem.getStatus();
			switch(status){
				case 0:
					viewHolder.addEvaluate.setBackgroundResource(R.drawable.bus_route_evaluate_item_add);
					break;
				case 1:
					viewHolder.addEvaluate.setBackgroundResource(R.drawable.bus_route_evaluate_item_has_add);
					break;
			}
			
			// The icon's tag is updated on every bind, so a click on a recycled row resolves the
			// record now shown there.
			viewHolder.addEvaluate.setTag(recordItem);
			viewHolder.driverName.setText(getResources().getString(R.string.bus_card_evaluate_driver, recordItem.getName()));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Paging triggers: binding the last row calls tryQueryNewItems(true, 0), and binding
			// the row ten from the end calls it with false; with 20 items, position 19 fires the
			// first and position 10 the second; under 10 items only the last-row check can match.
			if (position == getCount() - 1) {
				tryQueryNewItems(true, 0);
			} else if (position == getCount() - 10) {
				tryQueryNewItems(false, 0);
			}
			if (convertView == null) {
				convertView = createItemView(parent);
			}
			BusRouteEvaluateRecordItem recordItem = getItem(position);
			if (recordItem != null) {
				initItemView(convertView, recordItem);
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			BusRouteEvaluateRecordItem record = (BusRouteEvaluateRecordItem) v.getTag();
			// Records already evaluated, or a missing tag, do nothing.
			if(record != null && record.getStatus() == 0){
				imContext.getPhoManager()
						.showBusRouteAddEvaluateFrame(record);
				
			}
		}
		
	}
	
	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);
		listView.setVerticalScrollBarEnabled(false);
		// Divider height comes from a dimension resource in pixels, and the padding is cleared to
		// zero.
		int dviderHeight =  getResources().getDimensionPixelOffset(R.dimen.list_view_horizontal);
		listView.setDividerHeight(dviderHeight);
		listView.setPadding(0, 0, 0, 0);
	}
	
	@Override
	protected void addListHeader(ListView listView) {
		super.addListHeader(listView);
		// A blank view added as a header; ListView counts headers in its positions, so positions
		// given to onItemClick are one ahead of the adapter index.
		View headerParent = new View(getContext());
		listView.addHeaderView(headerParent);
	}
	
	@Override
	protected BaseAdapter createAdapter() {
		return new EvaluateAdapter();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}
	
	@Override
	protected void handleLoadNewItems(ATaskMark mark) {
		// Assumes every mark handled by this list is a BusRouteEvaluateRecordTaskMark.
		BusRouteEvaluateRecordTaskMark taskMark = (BusRouteEvaluateRecordTaskMark) mark;
		PageInfo pinfo = taskMark.getPageInfo();
		// Asks for the page after the last loaded one, with the page size from the mark's
		// PageInfo; the result comes back through receiveResult.
		this.travelModule.getServiceWrapper().getBusRouteEvaluateRecordList(this, taskMark, taskMark.getStatus(), pinfo.getNextPageIndex(), pinfo.getPageSize());
	}
	
	@Override
	public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
		// Only finished record tasks change the list; a null or empty result adds nothing, so a
		// refresh that returns nothing leaves the list empty; super is called for every task.
		if (taskMark instanceof BusRouteEvaluateRecordTaskMark && taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
			if (taskMark.getTaskType() == ATaskMark.TYPE_REFRESH) {
				mRecordItemList.clear();
			}
			List<BusRouteEvaluateRecordItem> recordItemList = (List<BusRouteEvaluateRecordItem>) trackerResult;
			if(null != recordItemList && recordItemList.size()> 0){
				mRecordItemList.addAll(recordItemList);
			}
			
		}
		super.receiveResult(taskMark, exception, trackerResult);
	}

}

/*
 * Lists the user's bus reservation records as a paged pull-to-refresh list with actions on each
 * record. Each load request asks the service wrapper for the next page described by the task
 * mark's PageInfo. BusAdapter reads its rows straight from the travel module's raw cache rather
 * than from a field here, so whatever fills that cache decides what is shown. Each row's status
 * button and evaluate button share the adapter as their click listener and carry their record in
 * the view tag. onClick branches on the button id and on the record's isUse and isComment values.
 * When there are no records, the empty view offers a button that opens the bus route frame.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.core.task.mark.BusReservationRecordTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusTicketReservationRecordList extends PullListItemBrowser {

	/**
	 * Taken from imContext at construction time. Both the load requests and the adapter's cache
	 * reads go through it.
	 */
	private TravelModule travelModule;
	
	public BusTicketReservationRecordList(Context context,
			SwipeRefreshLayout pullToRefreshView) {
		super(context, pullToRefreshView);
		travelModule = imContext.getTravelModule();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new BusAdapter();
	}
	
	@Override
	protected void addListHeader(ListView listView) {
		// After the superclass headers, a bare empty View is added as one more header.
		// addListFooter does the same for footers.
		super.addListHeader(listView);
		listView.addHeaderView(new View(getContext()));
	}
	
	@Override
	protected void addListFooter(ListView listView) {
		super.addListFooter(listView);
		listView.addFooterView(new View(getContext()));
	}

	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
		BusReservationRecordTaskMark trackerTaskMark = (BusReservationRecordTaskMark)taskMark;
		PageInfo pageInfo = trackerTaskMark.getPageInfo();
		// Page index and size come from the task mark's PageInfo. The final argument is an empty
		// string.
		travelModule.getServiceWrapper().getBusReservationRecordList(this, trackerTaskMark, pageInfo.getNextPageIndex(), pageInfo.getPageSize(), "");
	}
	
	@Override
	protected View createEmptyView(){
		// Uses its own empty layout instead of the superclass one, with a reservation button that
		// leads to the route frame.
		View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.bus_reservation_empty_view, null);
		TextView bookBtn = (TextView)emptyView.findViewById(R.id.reservation_btn);
		bookBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imContext.getPhoManager().showBusRouteFrame();
			}
		});
		return emptyView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}
	
	/**
	 * Cached in each row's tag. It holds every field that initItemView rebinds.
	 */
	public class ViewHolder{
		TextView routeDirection;
		Button cancelBtn;
		TextView startDateLabel;
		
		TextView routeName;
		TextView routeCode;
		
		TextView startPlace;
		TextView endPlace;

		TextView date;
		TextView startTimeLabel;
		
		TextView startTime;
		
		TextView seatCodeLabel;
		TextView seatCode;
		
		TextView busCodeLabel;
		TextView busCode;
		
		View topBg;
		
		LinearLayout bottomLayout;
		LinearLayout driverLayout;
		TextView driverName;
		TextView evaluateBtn;
	}
	
	/**
	 * The adapter is also the click listener, so one instance serves both buttons on every row.
	 */
	class BusAdapter extends BaseAdapter implements OnClickListener{

		@Override
		public int getCount() {
			// The count and items are read from the cache list on every call, so they follow
			// changes to that list without any local copy.
			return travelModule.getTravelRawCache().getBusReservationRecordItemList().size();
		}

		@Override
		public BusReservationRecordItem getItem(int position) {
			return travelModule.getTravelRawCache().getBusReservationRecordItemList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(ViewGroup parent){
			ViewHolder holder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate( R.layout.bus_reservation_record_un_used_item, parent, false);
			holder.topBg = convertView.findViewById(R.id.top_round_bg);
			holder.routeDirection = (TextView)convertView.findViewById(R.id.route_direction);
			holder.cancelBtn = (Button)convertView.findViewById(R.id.reservation_cancel_btn);
			holder.startDateLabel = (TextView)convertView.findViewById(R.id.start_date_label);
			holder.routeName = (TextView)convertView.findViewById(R.id.route_name);
			holder.routeCode = (TextView)convertView.findViewById(R.id.route_code);
			holder.startPlace = (TextView)convertView.findViewById(R.id.start_station);
			holder.endPlace = (TextView)convertView.findViewById(R.id.end_station);
			holder.date = (TextView)convertView.findViewById(R.id.start_date);
			holder.startTimeLabel = (TextView)convertView.findViewById(R.id.start_time_label);
			holder.startTime = (TextView)convertView.findViewById(R.id.start_time);
			holder.seatCodeLabel = (TextView)convertView.findViewById(R.id.reservation_seat_code_label);
			holder.seatCode = (TextView)convertView.findViewById(R.id.reservation_seat_code);
			holder.busCodeLabel = (TextView)convertView.findViewById(R.id.reservation_bus_code_label);
			holder.busCode = (TextView)convertView.findViewById(R.id.reservation_bus_code);
			// Listeners are attached only once, when the row is created. initItemView re-tags the
			// buttons with the current record, so a recycled row acts on the record it now shows.
			holder.cancelBtn.setOnClickListener(this);
			holder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.bottom_layout);
			holder.driverLayout = (LinearLayout)convertView.findViewById(R.id.driver_layout);
			holder.driverName = (TextView)convertView.findViewById(R.id.driver_name);
			holder.evaluateBtn = (TextView)convertView.findViewById(R.id.evaluate_btn);
			holder.evaluateBtn.setOnClickListener(this);
			convertView.setTag(holder);
			return convertView;
		}
		
		private void initItemView(View convertView, final BusReservationRecordItem routeItem){
			ViewHolder holder = (ViewHolder)convertView.getTag();
			holder.routeCode.setText(getResources().getString(R.string.reservation_record_route_code, routeItem.getRouteCode()));
			holder.startTime.setText(routeItem.getSendOffTime());
			holder.startPlace.setText(routeItem.getStartStationName());
			holder.endPlace.setText(routeItem.getEndStationName());
			holder.date.setText(routeItem.getReverseDateStr());
			holder.seatCode.setText(routeItem.getSeatCode());
			holder.busCode.setText(routeItem.getVehicleNo());
			holder.routeDirection.setText(routeItem.getBusLineStr());
			holder.routeName.setText(routeItem.getRouteName());
			// The driver row is hidden here and shown again only for isUse "1", so a recycled row
			// never keeps a driver row from an earlier record.
			holder.driverLayout.setVisibility(View.GONE);
			holder.cancelBtn.setTag(routeItem);
			holder.evaluateBtn.setTag(routeItem);
			holder.driverName.setText(routeItem.getDriverName());
			// The evaluate button is always visible. isComment 1 gives the see-evaluation text,
			// and any other value gives the add-evaluation text.
			if(routeItem.getIsComment() == 1){
				holder.evaluateBtn.setText(getResources().getString(R.string.reservation_record_see_evaluate));
				holder.evaluateBtn.setVisibility(View.VISIBLE);
			}else{
				holder.evaluateBtn.setVisibility(View.VISIBLE);
				holder.evaluateBtn.setText(getResources().getString(R.string.reservation_record_add_evaluate));
			}
			
			// isUse codes: "1" (used) shows the driver and a gray bottom, "0" (unused) a blue
			// bottom, and "2" and "3" gray bottoms with cancelled or expired text. Any other value
			// keeps the text and background left by the record this row showed before.
			if("1".equals(routeItem.getIsUse())){
				holder.driverLayout.setVisibility(View.VISIBLE);
				holder.cancelBtn.setText(getResources().getString(R.string.reservation_record_has_used));
				holder.bottomLayout.setBackgroundResource(R.drawable.card_bg_bottom_gray_shape);
				
			}else if("0".equals(routeItem.getIsUse())){
				holder.cancelBtn.setText(getResources().getString(R.string.reservation_record_un_used));
				holder.bottomLayout.setBackgroundResource(R.drawable.card_bg_bottom_blue_shape);
				
			}else if("2".equals(routeItem.getIsUse())){
				holder.cancelBtn.setText(getResources().getString(R.string.reservation_record_has_cancled));
				holder.bottomLayout.setBackgroundResource(R.drawable.card_bg_bottom_gray_shape);
				
			}else if("3".equals(routeItem.getIsUse())){
				holder.cancelBtn.setText(getResources().getString(R.string.reservation_record_has_expired));
				holder.bottomLayout.setBackgroundResource(R.drawable.card_bg_bottom_gray_shape);
			}
		}


		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Same paging trigger as the schedule list: the last row forces a query, and the row
			// ten from the end prefetches.
			if (position == getCount() - 1) {
				tryQueryNewItems(true, 0);
			} else if (position == getCount() - 10) {
				tryQueryNewItems(false, 0);
			}

			if (convertView == null) {
				convertView = createItemView(parent);
			}

			final BusReservationRecordItem recordItem = (BusReservationRecordItem) getItem(position);
			if (recordItem != null) {
				initItemView(convertView, recordItem);
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			// Only views tagged with a record are handled. In practice these are the two row
			// buttons after their first bind.
			if(v.getTag() == null){
				return;
			}
			BusReservationRecordItem recordItem = (BusReservationRecordItem)v.getTag();
			switch (v.getId()) {
			case R.id.reservation_cancel_btn:
				// Only an unused record ("0") sends a cancel request to the parent, and a used one
				// ("1") opens the route frame. Any other state does nothing.
				if("0".equals(recordItem.getIsUse())){
					// asks the parent frame to cancel this reservation
					Message message = Message.obtain();
					message.what = 5520;
					// The record id is parsed into arg2, so an id that is not an integer throws
					// NumberFormatException here.
					message.arg2 = Integer.parseInt(recordItem.getId());
					notifyMessageToParent(message);
				}else if("1".equals(recordItem.getIsUse())){
					imContext.getPhoManager().showBusRouteFrame();
				}
				
				break;
			case R.id.evaluate_btn:
				// An evaluated record opens the detail frame by its ride comment id. Otherwise the
				// add-evaluation frame receives the whole record.
				if(recordItem.getIsComment() == 1){
					imContext.getPhoManager().showBusRouteEvaluateDetailFrame(recordItem.getRideCommentId());
				}else{
					imContext.getPhoManager().showBusRouteAddEvaluateFrame(recordItem);
				}
				break;

			default:
				break;
			}
		}
	}
}

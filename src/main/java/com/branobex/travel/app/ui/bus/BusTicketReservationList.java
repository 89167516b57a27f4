/*
 * Shows the bus schedules for one route and date as a pull-to-refresh list, and lets the user
 * start buying a ticket from a row. handleLoadNewItems asks the service wrapper for schedules, and
 * receiveResult adds them to mScheduleItemList before handing on to the superclass; BusAdapter
 * draws rows from that list. Tapping reserve on a schedule for the current day first sends a route
 * validation request, whose result either opens the buy-ticket frame or shows an ErrorToast; other
 * days open the frame at once. setRouteItem must be called before loading starts, because
 * handleLoadNewItems and valideRoute read mRouteItem without a null check, and setDateMilli before
 * any tap.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.toast.ErrorToast;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.core.task.mark.RouteScheduleTaskMark;
import com.branobex.travel.core.task.mark.ValidateRouteTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.List;

public class BusTicketReservationList extends PullListItemBrowser {

	/**
	 * Backing list for BusAdapter. Only receiveResult writes to it: it appends each page and
	 * clears the list first on a refresh.
	 */
	private List<RouteScheduleItem> mScheduleItemList = new ArrayList<RouteScheduleItem>();
	private RouteItem mRouteItem;
	
	private TravelModule travelModule;
	
	/**
	 * Toast from the most recent validation result, kept so handleChainMessage can dismiss it
	 * later.
	 */
	private ErrorToast toastFail;
	
	/**
	 * Travel date in milliseconds. On a tap it is compared with the current time to decide whether
	 * validation runs, and it is passed on to the buy-ticket frame.
	 */
	private long dateMilli;
	
	public BusTicketReservationList(Context context,
			SwipeRefreshLayout pullToRefreshView) {
		super(context, pullToRefreshView);
		travelModule = imContext.getTravelModule();
	}

	public void setRouteItem(RouteItem routeItem){
		this.mRouteItem = routeItem;
	}
	
	@Override
	protected BaseAdapter createAdapter() {
		return new BusAdapter();
	}
	
	@Override
	protected View createEmptyView(){
		// Reuses the superclass empty view and only swaps the tip text in empty_view_text.
		View emptyView = super.createEmptyView();
		TextView tipsTV = (TextView)emptyView.findViewById(R.id.empty_view_text);
		tipsTV.setText(getResources().getString(R.string.bus_route_empty_tips));
		return emptyView;
	}
	
	public void setDateMilli(long dateMilli){
		this.dateMilli = dateMilli;
	}


	@Override
	protected void addListHeader(ListView listView) {
		View headView = LayoutInflater.from(getContext()).inflate(R.layout.bus_ticket_reservation_top, null);
		TextView routeTV = (TextView) headView.findViewById(R.id.route_name);
		
		// With no route set, the header is still added but its label stays blank.
		if(mRouteItem != null){
			String textStr = getResources().getString(R.string.bus_route_name_direction, mRouteItem.getRouteName(), mRouteItem.getDirection());
			SpannableString sp = new SpannableString(textStr);  
			// Assumes the formatted text begins with the route name: everything from the end of
			// the name to the end of the text is set to 12 dip. For example, a 3-character name
			// inside a 10-character text shrinks characters 3 to 9.
			sp.setSpan(new AbsoluteSizeSpan(12, true), mRouteItem.getRouteName().length(), textStr.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			routeTV.setText(sp);
		}
		
		listView.addHeaderView(headView);
	}

	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
		RouteScheduleTaskMark trackerTaskMark = (RouteScheduleTaskMark)taskMark;
		// Route sequence and date come from the task mark, and the route type comes from
		// mRouteItem. Results come back to receiveResult because this object is passed as the
		// listener.
		imContext.getTravelModule().getServiceWrapper().getAllRealListRouteScheduleList(this, trackerTaskMark, trackerTaskMark.getRouteSeq(), mRouteItem.getType(), trackerTaskMark.getDate());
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
	

	@Override
	public void handleChainMessage(Message msg) {
		// After the superclass has handled the message, any failure toast is dismissed. The
		// reference is then cleared so the same toast is not dismissed a second time.
		super.handleChainMessage(msg);
		if (toastFail != null) {
			toastFail.dismissToast();
			toastFail = null;
		}
	}

	/**
	 * Cached in each row's tag so a recycled row skips the findViewById lookups.
	 */
	public class ViewHolder{
		TextView codeLabel;
		TextView timeLabel;
		TextView reservationBtn;
	}
	
	class BusAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mScheduleItemList.size();
		}

		@Override
		public RouteScheduleItem getItem(int position) {
			return mScheduleItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(ViewGroup parent){
			ViewHolder holder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate( R.layout.bus_ticket_reservation_item, parent, false);
			holder.codeLabel = (TextView)convertView.findViewById(R.id.route_code);
			holder.timeLabel = (TextView)convertView.findViewById(R.id.time);
			holder.reservationBtn = (TextView)convertView.findViewById(R.id.reservation_btn);
			convertView.setTag(holder);
			return convertView;
		}
		
		private void initItemView(View convertView, final RouteScheduleItem scheduleItem){
			ViewHolder holder = (ViewHolder)convertView.getTag();
			
			holder.codeLabel.setText(scheduleItem.getVehicleNo());
			
			String tipStr = getResources().getString(R.string.reservation_record_list_title, scheduleItem.getRouteCode(), scheduleItem.getDepartureTime(), scheduleItem.getArrivalTime());
			holder.timeLabel.setText(tipStr);
			
			holder.reservationBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A gap of 0 days between now and dateMilli means a same-day trip, which must
					// pass route validation before the buy frame opens.
					int testDay = DateTimeUtil.getGapDayNotAbs(System.currentTimeMillis(), dateMilli);
					if(testDay == 0){
						valideRoute(scheduleItem);
					}else{
						imContext.getPhoManager().showBusBuyTicketFrame( mRouteItem,  scheduleItem,  dateMilli);
					}
				}
			});
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Paging trigger: drawing the last row forces a query (true), and drawing the row ten
			// from the end prefetches (false). With 25 items these are rows 24 and 15. With fewer
			// than 10 items only the last-row trigger can fire.
			if (position == getCount() - 1) {
				tryQueryNewItems(true, 0);
			} else if (position == getCount() - 10) {
				tryQueryNewItems(false, 0);
			}

			// Recycled rows keep their ViewHolder and are only rebound below.
			if (convertView == null) {
				convertView = createItemView(parent);
			}

			final RouteScheduleItem scheduleItem = (RouteScheduleItem) getItem(position);
			if (scheduleItem != null) {
				initItemView(convertView, scheduleItem);
			}
			return convertView;
		}
	}

	/**
	 * The schedule item is stored on the task mark so receiveResult can recover which row was
	 * tapped once the asynchronous validation finishes.
	 */
	private void valideRoute(RouteScheduleItem scheduleItem) {
		int routeSeq = mRouteItem.getRouteSeq();
		ValidateRouteTaskMark taskMark = travelModule.getTaskMarkPool().createValidateRouteTaskMark();
		taskMark.setItem(scheduleItem);
		travelModule.getServiceWrapper().validateRoute(this, taskMark, routeSeq, scheduleItem.getRouteCode());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void receiveResult(ATaskMark atm, ActionException exception, Object result) {
		
		if (atm instanceof ValidateRouteTaskMark) {
			// A new toast is created for every validation result and replaces any earlier
			// reference.
			toastFail = new ErrorToast(imContext.getForegroundActivity());
			// Status 0 means the request succeeded, and the result is then expected to be a
			// Boolean validity flag.
			if(atm.getTaskStatus() == 0){
				boolean testResult = (Boolean)result;
				if(testResult){
					RouteScheduleItem curITem = ((ValidateRouteTaskMark) atm).getItem();
					imContext.getPhoManager().showBusBuyTicketFrame(mRouteItem,	curITem, dateMilli);
				}else{
					
					toastFail.setMessage(getResources().getString(R.string.real_time_bus_all_is_not_invalid_date), null);
					toastFail.showToast();
				}
			}else{
				// On failure the message and tip are taken from the exception.
				toastFail.setMessage(exception.getExMessage(),exception.getTip());
				toastFail.showToast();
			}
			
		} else if (atm instanceof RouteScheduleTaskMark) {
			if(atm.getTaskStatus() == 0){
				
				// task type 1 is a refresh: drop the old items first
				if (atm.getTaskType() == 1) {
					mScheduleItemList.clear();
				}
				List<RouteScheduleItem> routeStationItems = (List<RouteScheduleItem>) result;
				// A null or empty page leaves the list unchanged, so a refresh that returns
				// nothing leaves the list empty.
				if (routeStationItems != null && routeStationItems.size() > 0) {
					mScheduleItemList.addAll(routeStationItems);
				}
			}
		}
		// Runs for every task mark type, after the schedule list has already been changed.
		super.receiveResult(atm, exception, result);
	}
	
}

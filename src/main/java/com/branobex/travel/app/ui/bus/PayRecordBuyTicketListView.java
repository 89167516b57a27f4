/*
 * Shows a pull-to-refresh list of bus ticket purchase records that is read straight from the
 * travel module's raw cache. handleLoadNewItems asks the service wrapper for the next page and
 * passes this browser as the receiver, along with the page index, page size and reserve date taken
 * from the task mark. getView calls tryQueryNewItems when the last row or the tenth row from the
 * end is shown. Each row is bound from one cached record, and item clicks and long clicks do
 * nothing.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusBuyTicketRecordItem;
import com.branobex.travel.core.task.mark.BusBuyTicketRecordTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class PayRecordBuyTicketListView extends PullListItemBrowser {
	
	private TravelModule travelModule;

	public PayRecordBuyTicketListView(Context context,
									  SwipeRefreshLayout swipeRefreshLayout) {
		super(context, swipeRefreshLayout);
		// imContext comes from the superclass, and the module is looked up once here so later page
		// requests and row counts reuse it.
		this.travelModule = this.imContext.getTravelModule();
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new TicketAdapter();
	}

	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
		// The cast assumes every task mark reaching this browser is a BusBuyTicketRecordTaskMark;
		// any other kind throws ClassCastException.
		BusBuyTicketRecordTaskMark recordTaskMark = (BusBuyTicketRecordTaskMark)taskMark;
		PageInfo pageInfo = recordTaskMark.getPageInfo();
		this.travelModule.getServiceWrapper().getBusBuyTicketRecordList(this,recordTaskMark,
				pageInfo.getNextPageIndex(),pageInfo.getPageSize(),recordTaskMark.getReserveDate());
	}

	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);

		listView.setVerticalScrollBarEnabled(false);
	    // One dimension serves as both the divider height and the top padding, so the gap above
	    // the first record matches the gap between records.
	    int spacioHeight = this.getResources().getDimensionPixelOffset(R.dimen.list_view_vertical);
		listView.setDividerHeight(spacioHeight);
		listView.setPadding(0, spacioHeight, 0,0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	private class TicketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is read from the cache on every call, so rows appear once the cache list
			// grows and the adapter is notified.
			return travelModule.getTravelRawCache().getBusBuyTicketRecordItemList().size();
		}

		@Override
		public BusBuyTicketRecordItem getItem(int position) {
			List<BusBuyTicketRecordItem> itemList = travelModule.getTravelRawCache().getBusBuyTicketRecordItemList();
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private View createItemView(ViewGroup parent) {

			ViewHolder vh = new ViewHolder();
			Context context = getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.pay_record_buy_ticket_item, parent,
					false);

			vh.payType = (TextView)view
					.findViewById(R.id.pay_type);
			vh.payMoney = (TextView)view
					.findViewById(R.id.pay_money);
			vh.routeName = (TextView)view
					.findViewById(R.id.route_name);
			vh.lineNumber = (TextView)view
					.findViewById(R.id.line_num);
			vh.payTime = (TextView)view
					.findViewById(R.id.route_time);
			vh.payStatus = (TextView)view
					.findViewById(R.id.pay_status);
			view.setTag(vh);
			return view;
		}

		private void initItemView(View view, BusBuyTicketRecordItem item) {

			ViewHolder viewHolder = (ViewHolder) view.getTag();
			// Pay type 1 and pay type 3 get their own labels. Any other code clears the text so a
			// recycled row does not keep an older label.
			if(item.getPayType() == 1){
				viewHolder.payType.setText(getResources().getString(R.string.pay_record_buy_ticket_pay_alipay));
			}else if(item.getPayType() == 3){
				viewHolder.payType.setText(getResources().getString(R.string.pay_record_buy_ticket_pay_wechat));
			}else{
				viewHolder.payType.setText("");
			}
			viewHolder.payTime.setText(getResources().getString(R.string.pay_record_buy_ticket_time,item.getCreateTime()));
			viewHolder.lineNumber.setText(getResources().getString(R.string.pay_record_buy_ticket_line_num,item.getRouteCode()));
			viewHolder.routeName.setText(getResources().getString(R.string.pay_record_buy_ticket_route,item.getRouteName()));
			// The payment is turned into text with String.valueOf, put into the car_list_price
			// format, then passed to PhoUtil.renderPriceDiffSizeEnd before being set.
			viewHolder.payMoney.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.car_list_price,String.valueOf(item.getPayment()))));
			// Status 1 shows paid and status 2 shows refunded. Status 0 and any unknown code both
			// show unpaid.
			switch (item.getStatus()){
				case 0:
					viewHolder.payStatus.setText(getResources().getString(R.string.pay_record_buy_ticket_un_payed));
					break;
				case 1:
					viewHolder.payStatus.setText(getResources().getString(R.string.pay_record_buy_ticket_has_payed));
					break;
				case 2:
					viewHolder.payStatus.setText(getResources().getString(R.string.pay_record_buy_ticket_has_refund));
					break;
				default:
					viewHolder.payStatus.setText(getResources().getString(R.string.pay_record_buy_ticket_un_payed));
					break;
			}

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// With 30 records, showing position 29 calls tryQueryNewItems(true, 0) and showing
			// position 20 calls tryQueryNewItems(false, 0). With fewer than 10 records the second
			// check never matches, because getCount() - 10 is negative.
			if (position == getCount() - 1) {
				tryQueryNewItems(true, 0);
			} else if (position == getCount() - 10) {
				tryQueryNewItems(false, 0);
			}

			View contentView = convertView;
			// A recycled row already carries its ViewHolder tag, so the layout is inflated only
			// when there is no view to reuse.
			if (contentView == null) {
				contentView = createItemView(parent);
			}

			BusBuyTicketRecordItem item = this.getItem(position);
			// A null record leaves the row as it was instead of failing during binding.
			if (item != null) {
				initItemView(contentView, item);
			}

			return contentView;
		}
	};

	private class ViewHolder {
		public TextView payType;
		public TextView payMoney;
		public TextView routeName;
		public TextView lineNumber;
		public TextView payTime;
		public TextView payStatus;
	}
}

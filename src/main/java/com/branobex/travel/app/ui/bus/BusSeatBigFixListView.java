/*
 * Lays out bus seats as large text cells from a list the caller supplies, styling each cell by its
 * item type, the selected id and its limit flag. setBusSeatItemList must be called before the
 * adapter counts or binds items. A tap on a bookable seat marks that cell selected and sends the
 * seat id to the parent; selectedId changes only through setSelectedId, so a highlight that
 * survives rebinding depends on the parent passing the id back.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.List;

public class BusSeatBigFixListView extends FixedHeightMockListBrowser<TravelApplication> {
	/**
	 * Null until setBusSeatItemList is called; getItemCount and getItem both dereference it.
	 */
	private List<BusSeatItem> busSeatItemList;
	/**
	 * Matched against item ids in bindView; null highlights no seat.
	 */
	private  String selectedId;
	
	public BusSeatBigFixListView(Context context) {
		super(context);
	}

	public BusSeatBigFixListView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	@Override
	protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
		return new SeatAdapter();
	}

	public List<BusSeatItem> getBusSeatItemList() {
		return busSeatItemList;
	}

	public void setBusSeatItemList(List<BusSeatItem> busSeatItemList) {
		this.busSeatItemList = busSeatItemList;
	}

	
	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}
	
	private class SeatAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

		@Override
		public int getItemCount() {
			return busSeatItemList.size();
		}

		@Override
		public View createView(ViewGroup parent,int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_seat_big_item,parent,false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.seatText = (TextView) view.findViewById(R.id.seat_text);
			view.setTag(viewHolder);
			return view;
		}

		@Override
		public void bindView(View view,int position,Object item) {
			final ViewHolder viewHolder = (ViewHolder) view.getTag();
			final BusSeatItem busSeatItem = getItem(position);
			viewHolder.seatText.setText(busSeatItem.getSeatCode());
			// 100 表示空位占位项
			if (busSeatItem.getItemType()==100) {
				// INVISIBLE rather than GONE, so the placeholder still takes up its cell and the
				// other seats keep their grid positions.
				viewHolder.seatText.setVisibility(View.INVISIBLE);
			}else {
				viewHolder.seatText.setVisibility(View.VISIBLE);
				if (selectedId!=null&&selectedId.equals(busSeatItem.getId())) {
					viewHolder.seatText.setText("");
					viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_has_selected);
				}else {
					// A limit value of 0 means the seat can be booked; any other value is drawn as
					// booked.
					switch (busSeatItem.getIsLimit()) {
					case 0:
						viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_can_book);
						break;
					default:
						viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_has_booked);
						break;
					}
				}
			}
			// The listener is set again on every bind because cells are reused for other items;
			// only seats with limit 0 react.
			viewHolder.seatText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (busSeatItem.getIsLimit()==0) {
						// Only the tapped cell is restyled here; a previously tapped cell keeps
						// its selected look until it is bound again.
						viewHolder.seatText.setText("");
						viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_has_selected);
						// The message carries the seat id in obj, under what code 5522, for the
						// parent to handle.
						Message msg = Message.obtain();
						msg.what = 5522;
						msg.obj = busSeatItem.getId();
						notifyMessageToParent(msg);
					}
				}
			});
		}

		@Override
		public BusSeatItem getItem(int position) {
			return busSeatItemList.get(position);
		}

	}
	
	private class ViewHolder {
		public TextView seatText;
	}

}

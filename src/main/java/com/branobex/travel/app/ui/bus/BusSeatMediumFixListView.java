/*
 * Lays out bus seats as medium-sized cells and follows the same rules as the large variant: each
 * cell is styled by its item type, the selected id and its limit flag, from a list the caller must
 * set before the adapter runs. Tapping a seat with limit 0 restyles that cell and reports its id
 * to the parent. The highlight survives rebinding only after the parent calls setSelectedId.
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

public class BusSeatMediumFixListView extends FixedHeightMockListBrowser<TravelApplication> {
	/**
	 * Null until setBusSeatItemList is called; getItemCount and getItem dereference it directly.
	 */
	private List<BusSeatItem> busSeatItemList;
	/**
	 * Compared with each item's id during bindView; null leaves every seat unhighlighted.
	 */
	private String selectedId;
	
	public BusSeatMediumFixListView(Context context) {
		super(context);
	}

	public BusSeatMediumFixListView(Context context,AttributeSet attrs) {
		super(context, attrs);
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
			View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_seat_medium_item,parent, false);
			ViewHolder viewHolder = new ViewHolder();
			// In this layout the seat text view has the id seat_icon.
			viewHolder.seatText = (TextView)view.findViewById(R.id.seat_icon);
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
				// The placeholder is hidden but keeps its space, so the surrounding seats stay in
				// their columns.
				viewHolder.seatText.setVisibility(View.INVISIBLE);
			}else {
				viewHolder.seatText.setVisibility(View.VISIBLE);
				// The selected seat shows only the selected icon, with its code text cleared.
				if (selectedId!=null&&selectedId.equals(busSeatItem.getId())) {
					viewHolder.seatText.setText("");
					viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_has_selected);
				}else {
					// Limit 0 draws a bookable seat; every other value draws a booked seat.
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
			// Re-set on each bind since recycled cells change items; seats with a non-zero limit
			// ignore taps.
			viewHolder.seatText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (busSeatItem.getIsLimit() == 0) {
						// This restyles just this cell; other cells are not redrawn here.
						viewHolder.seatText.setText("");
						viewHolder.seatText.setBackgroundResource(R.drawable.bus_seat_icon_has_selected);
						// The message is taken from the Message pool and sent with what code 5522
						// and the seat id as obj.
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

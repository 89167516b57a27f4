/*
 * Shows a fixed-height list of bus card pre-recharge items, one row per item with its route name
 * and a validity line. The adapter reads the outer list field on every count and item lookup, so
 * the list must be set through the setter before the list asks its adapter for rows. createView
 * inflates a row and stores its two text views in a ViewHolder tag, and bindView reads that tag
 * back to fill the row.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class BusCardRechargeTopList extends FixedHeightMockListBrowser<TravelApplication> {

	private List<BusCardPreRechargeItem> busCardPreRechargeItemList;

	public BusCardRechargeTopList(Context context) {
		super(context);
	}

	public BusCardRechargeTopList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null argument becomes a new empty list, so after this setter the adapter's size() and
	 * get() calls always have a list to read; a non-null list is kept by reference, not copied.
	 */
	public void setBusCardPreRechargeItemList(List<BusCardPreRechargeItem> busCardPreRechargeItemList) {
		if (busCardPreRechargeItemList == null) {
			busCardPreRechargeItemList = new ArrayList<BusCardPreRechargeItem>();
		}
		this.busCardPreRechargeItemList = busCardPreRechargeItemList;
	}

	public List<BusCardPreRechargeItem> getBusCardPreRechargeItemList() {
		return busCardPreRechargeItemList;
	}
	
	@Override
	protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
		return new DateListAdapter();
	}

	class ViewHolder {
		public TextView title;
		public TextView date;
	}

	/**
	 * Holds no data of its own: count and items come straight from busCardPreRechargeItemList each
	 * time they are asked for.
	 */
	class DateListAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

		@Override
		public int getItemCount() {
			return busCardPreRechargeItemList.size();
		}

		@Override
		public BusCardPreRechargeItem getItem(int position) {
			return busCardPreRechargeItemList.get(position);
		}

		/**
		 * The data argument is not used; the item is fetched again by position, and the holder
		 * must be the one createView put in the tag.
		 */
		@Override
		public void bindView(View convertView, int position, Object data) {
			BusCardPreRechargeItem item = getItem(position);
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.title.setText(item.getRouteName());
			// A non-empty valid time is passed as the format argument of the valid-effect string;
			// an empty one shows the renew string, which takes no argument.
			if (!StringUtil.isEmptyString(item.getValidTime())) {
				holder.date.setText(getResources().getString(R.string.bus_card_recharge_top_valid_effect, item.getValidTime()));
			} else {
				holder.date.setText(getResources().getString(R.string.bus_card_recharge_top_renew));
			}
		}

		@Override
		public View createView(ViewGroup viewGroup, int viewType) {
			// Passing the parent with attachToRoot false lets the row take layout params from the
			// parent without adding it there.
			View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_recharge_pay_top_item, viewGroup, false);
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
			return convertView;
		}
	}
}

/*
 * Lists view spots from a list the caller supplies through setTravelViewSpotItemList; no loading
 * happens here. Each row shows an image, name, phone text, address, notice and start price.
 * Tapping a row opens the spot's URL in a web frame. Tapping the address opens a map at its
 * latitude and longitude, and tapping the phone asks to call it. A long press sends the parent a
 * Message with what 5510 and the item as obj, then consumes the event. Clickable child views carry
 * the bound item as a tag, refreshed on every bind.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class FixHeightViewSpotListPlus extends ListItemBrowser<TravelApplication>{

	/**
	 * Starts empty, so getCount is 0 until a list is set.
	 */
	private List<TravelViewSpotItem> travelViewSpotItemList = new ArrayList<>();

	public FixHeightViewSpotListPlus(Context context,boolean fixHeight) {
		super(context,fixHeight);
	}
	
	public void setTravelViewSpotItemList(List<TravelViewSpotItem> travelViewSpotItemList){
		// Stored as given, not copied; the adapter reads this list directly.
		this.travelViewSpotItemList = travelViewSpotItemList;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ViewSpotAdapter();
	}
	
	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);
		// The divider height equals the common item padding, so rows are spaced by that gap on a
		// transparent background.
		int padding = getResources().getDimensionPixelOffset(R.dimen.common_list_item_padding);
		listView.setDivider(getResources().getDrawable(R.drawable.transparent_bg));
		listView.setDividerHeight(padding);
	}
	
	/**
	 * Items come only from the setter, so no load is started.
	 */
	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) parent.getAdapter().getItem(position);
		// Uses getUrl, and a row whose URL is empty does nothing on tap.
		if(!StringUtil.isEmptyString(travelViewSpotItem.getUrl())){
			imContext.getPhoManager().showWebFrame(travelViewSpotItem.getUrl(),travelViewSpotItem.getName());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		/**通知父控件*/
		TravelViewSpotItem spotItem = (TravelViewSpotItem) parent.getAdapter().getItem(position);
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message message = Message.obtain();
		message.what= 5510;
		message.obj = spotItem;
		notifyMessageToParent(message);
		// Returning true consumes the long press, so onItemClick is not also triggered.
		return true;
	}

	class ViewSpotAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return travelViewSpotItemList.size();
		}

		@Override
		public TravelViewSpotItem getItem(int position) {
			return travelViewSpotItemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		private View createItemView(ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.travel_detail_add_viewspot_item, parent, false);
			holder.iconView = (CommonDraweeView) convertView.findViewById(R.id.viewspot_icon);
			holder.location = (TextView) convertView.findViewById(R.id.viewspot_location);
			holder.notice = (TextView) convertView.findViewById(R.id.viewspot_notice);
			holder.name = (TextView) convertView.findViewById(R.id.viewspot_name);
			holder.phone = (TextView) convertView.findViewById(R.id.viewspot_phone);
			// The adapter is the single listener for the phone and location views of all rows and
			// dispatches by view id.
			holder.phone.setOnClickListener(this);
			holder.price = (TextView) convertView.findViewById(R.id.viewspot_price);
			holder.location.setOnClickListener(this);
			convertView.setTag(holder);
			return convertView;
		}
		
		private void initItemView(View convertView, TravelViewSpotItem articleItem) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.iconView.loadMediaInfo(articleItem.getHeadImg());
			viewHolder.name.setText(articleItem.getName());
			// The telephone is formatted into the travel_detail_phone string resource.
			viewHolder.phone.setText(getResources().getString(R.string.travel_detail_phone,articleItem.getTelephone()));
			viewHolder.phone.setTag(articleItem);
			// Tags on phone and location are reset on every bind so recycled rows act on their
			// current item.
			viewHolder.location.setTag(articleItem);
			viewHolder.location.setText(articleItem.getAddress());
			viewHolder.notice.setText(articleItem.getNotice());
			String price = getResources().getString(R.string.common_price_label, articleItem.getStartPrice());
			// The formatted price label is styled by PhoUtil.renderStringDiffSize with the common
			// yellow color.
			viewHolder.price.setText(PhoUtil.renderStringDiffSize(price,getResources().getColor(R.color.common_yellow_color)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a null convertView is inflated; a recycled one is rebound.
			if (convertView == null) {
				convertView = createItemView(parent);
			}
			TravelViewSpotItem travelArticleItem = getItem(position);
			if (travelArticleItem != null) {
				initItemView(convertView, travelArticleItem);
			}
			return convertView;
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.viewspot_location:{
					TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) v.getTag();
					if(travelViewSpotItem!=null){
						// The map frame gets the address plus the latitude and longitude from the
						// tagged item.
						imContext.getPhoManager().showMapLocationFrame(
								travelViewSpotItem.getAddress(), travelViewSpotItem.getLat(), travelViewSpotItem.getLon());
					}
				}break;
				case R.id.viewspot_phone:{
					TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) v.getTag();
					if(travelViewSpotItem!=null){
						// Asks to call the tagged item's telephone; an untagged view does nothing.
						imContext.getPhoManager().showCallPhone(travelViewSpotItem.getTelephone());
					}
				}break;
				default:break;
			}
		}
	}

	/**
	 * Holds one row's child views, kept as that row's tag.
	 */
	public class ViewHolder {
		public CommonDraweeView iconView;
		public TextView notice;
		public TextView price;
		public TextView location;
		public TextView name;
		public TextView phone;
	}

}

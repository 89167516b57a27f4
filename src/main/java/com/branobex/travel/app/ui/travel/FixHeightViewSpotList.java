/*
 * Lists view spots taken from a list the caller supplies through setTravelViewSpotList; nothing is
 * loaded here. Each row shows an image, a name, an intro and a phone icon. Tapping a row opens the
 * spot's detail URL in a web frame titled with its name. Tapping the phone icon asks to call the
 * spot's telephone. Rows are recycled, and the phone icon carries the current row's item as its
 * tag, so a tap always acts on the item shown.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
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
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class FixHeightViewSpotList extends ListItemBrowser<TravelApplication>{

	/**
	 * Starts empty, so getCount is 0 until a list is set.
	 */
	private List<TravelViewSpotItem> travelViewSpotItemList = new ArrayList<>();

	public FixHeightViewSpotList(Context context,boolean fixHeight) {
		super(context,fixHeight);
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new ViewSpotAdapter();
	}
	
	@Override
	protected void setListViewParameters(ListView listView) {
		super.setListViewParameters(listView);
		// Transparent divider with zero height and no padding, so rows sit flush.
		listView.setDivider(getResources().getDrawable(R.drawable.transparent_bg));
		listView.setDividerHeight(0);
		listView.setPadding(0, 0, 0, 0);
	}
	
	/**
	 * Items come only from setTravelViewSpotList, so no load is started.
	 */
	@Override
	protected void handleLoadNewItems(ATaskMark taskMark) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) parent.getAdapter().getItem(position);
		// A row whose detail URL is empty does nothing on tap.
		if(!StringUtil.isEmptyString(travelViewSpotItem.getDetailUrl())){
			imContext.getPhoManager().showWebFrame(travelViewSpotItem.getDetailUrl(),travelViewSpotItem.getName());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves the long click unconsumed.
		return false;
	}

	public void setTravelViewSpotList(List<TravelViewSpotItem> travelViewSpotItemList){
		// Stored as given, not copied; the adapter reads this same list on each call.
		this.travelViewSpotItemList = travelViewSpotItemList;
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
			// The id is just the position.
			return position;
		}
		
		private View createItemView(ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.travel_detail_viewspot_item, parent, false);
			holder.iconView = (CommonDraweeView) convertView.findViewById(R.id.viewspot_icon);
			holder.name = (TextView) convertView.findViewById(R.id.viewspot_name);
			holder.desc = (TextView) convertView.findViewById(R.id.viewspot_intro);
			holder.phone = (ImageView) convertView.findViewById(R.id.viewspot_phone);
			// One adapter instance listens for all phone icons and tells rows apart by tag.
			holder.phone.setOnClickListener(this);
			// Caching the holder in the tag lets recycled rows skip findViewById.
			convertView.setTag(holder);
			return convertView;
		}
		
		private void initItemView(View convertView, TravelViewSpotItem articleItem) {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.iconView.loadMediaInfo(articleItem.getHeadImg());
			viewHolder.name.setText(articleItem.getName());
			// Re-tagged on every bind so a recycled row's icon points at its new item.
			viewHolder.phone.setTag(articleItem);
			viewHolder.desc.setText(articleItem.getIntroduce());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a null convertView gets a fresh inflation; otherwise the recycled row is
			// rebound.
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
			// Only the phone icon is handled; other ids fall through.
			switch (v.getId()) {
				case R.id.viewspot_phone:{
					TravelViewSpotItem travelViewSpotItem = (TravelViewSpotItem) v.getTag();
					if(travelViewSpotItem!=null){
						imContext.getPhoManager().showCallPhone(travelViewSpotItem.getTelephone());
					}
				}break;
				default:break;
			}
		}
	}

	/**
	 * Holds one row's child views, stored as that row's tag.
	 */
	public class ViewHolder {
		public CommonDraweeView iconView;
		public TextView name;
		public TextView desc;
		public ImageView phone;
	}

}

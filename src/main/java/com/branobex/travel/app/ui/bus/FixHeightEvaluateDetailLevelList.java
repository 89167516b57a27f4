/*
 * Shows a fixed-height list of evaluation categories, each a name with a star rating, built on
 * FixedHeightMockListBrowser. setLevelItemList supplies the data that EvaluateAdapter reads by
 * position. createView inflates a row and stores a ViewHolder in its tag, and bindView fills the
 * name and rating from the matching LevelItem.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.BusRouteEvaluateDetailInfo.LevelItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView.FixHeightViewAdapter;

import java.util.List;

public class FixHeightEvaluateDetailLevelList extends
		FixedHeightMockListBrowser<TravelApplication>{

	/**
	 * getItemCount dereferences this list, so it must be set before the adapter is asked for its
	 * count.
	 */
	private List<LevelItem> mLevelItemList;
	
	public FixHeightEvaluateDetailLevelList(Context context) {
		super(context);
	}

	public FixHeightEvaluateDetailLevelList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLevelItemList(List<LevelItem> levelItemList){
		this.mLevelItemList = levelItemList;
	}
	
	class EvaluateAdapter extends FixHeightViewAdapter{

		@Override
		public int getItemCount() {
			return mLevelItemList.size();
		}

		@Override
		public LevelItem getItem(int position) {
			return mLevelItemList.get(position);
		}

		@Override
		public void bindView(View convertView, int position, Object data) {
			// Ignores the data argument and looks up the item by position in mLevelItemList.
			LevelItem levelItem = getItem(position);
			ViewHolder holder = (ViewHolder)convertView.getTag();
			holder.levelName.setText(levelItem.name);
			// The score is cast to float, the type RatingBar takes.
			holder.levelRatingBar.setRating((float)levelItem.score);
		}

		@Override
		public View createView(ViewGroup parent, int viewType) {
			View convertView = LayoutInflater.from(getContext()).inflate( R.layout.bus_evaluate_level_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.levelName = (TextView)convertView.findViewById(R.id.level_name);
			holder.levelRatingBar = (RatingBar)convertView.findViewById(R.id.level_rating);
			convertView.setTag(holder);
			return convertView;
		}
		
	}
	
	@Override
	protected FixHeightViewAdapter createAdapter() {
		return new EvaluateAdapter();
	}
	
	class ViewHolder{
		TextView levelName;
		RatingBar levelRatingBar;
	}
}

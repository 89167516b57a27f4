/*
 * Shows a fixed-height list of named star ratings backed by a caller-supplied list of
 * BusEvaluateLevelItem. createAdapter returns an adapter whose createView inflates a row and
 * caches its name label and rating bar in a ViewHolder tag. bindView then fills that row from the
 * item at its position and writes user rating changes back into the same item. setLevelItemList
 * must be called before the adapter counts rows, because getItemCount reads the list directly.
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
import com.branobex.travel.core.bean.BusEvaluateLevelItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.List;

public class FixHeightEvaluateLevelList extends FixedHeightMockListBrowser<TravelApplication> {

    /**
     * Held by reference, so star changes made through the rating bars land in the caller's own
     * item objects.
     */
    private List<BusEvaluateLevelItem> mLevelItemList;

    public FixHeightEvaluateLevelList(Context context) {
        super(context);
    }

    public FixHeightEvaluateLevelList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevelItemList(List<BusEvaluateLevelItem> levelItemList){
        this.mLevelItemList = levelItemList;
    }

    public List<BusEvaluateLevelItem> getLevelItemList(){
        return mLevelItemList;
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new EvaluateAdapter();
    }

    class EvaluateAdapter extends FixedHeightMockListView.FixHeightViewAdapter{

        @Override
        public int getItemCount() {
            // A list that was never set gives a NullPointerException here.
            return mLevelItemList.size();
        }

        @Override
        public BusEvaluateLevelItem getItem(int position) {
            return mLevelItemList.get(position);
        }

        @Override
        public void bindView(View view, final int position, Object object) {
            final BusEvaluateLevelItem levelItem = getItem(position);
            ViewHolder viewHolder= (ViewHolder) view.getTag();
            viewHolder.levelName.setText(levelItem.getName());
            // The listener is cleared before setRating so the listener left from this row's
            // previous binding cannot fire, write the new value into that older item and notify
            // the list.
            viewHolder.levelRatingBar.setOnRatingBarChangeListener(null);
            viewHolder.levelRatingBar.setRating(levelItem.getStars());
            viewHolder.levelRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // The float rating is truncated to int, so 3.5 is stored as 3. The notify call
                    // then rebinds the rows to show the stored value.
                    levelItem.setStars((int)ratingBar.getRating());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.bus_evaluate_level_item,parent,false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.levelName = (TextView) view.findViewById(R.id.level_name);
            viewHolder.levelRatingBar = (RatingBar) view.findViewById(R.id.level_rating);
            view.setTag(viewHolder);
            return view;
        }
    }

    class ViewHolder{
        TextView levelName;
        RatingBar levelRatingBar;
    }
}

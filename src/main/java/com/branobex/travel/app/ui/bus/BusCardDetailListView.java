/*
 * A fixed-height list browser for a bus card's details. setListHeader inflates a top layout and
 * adds it as the list header. createAdapter supplies DetailAdapter, whose createView builds item
 * rows carrying a ViewHolder tag that bindView later reads back. setBusCardDetailInfo only stores
 * the detail object.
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
import com.branobex.travel.core.bean.BusCardDetailInfo;
import com.branobex.travel.core.bean.BusCardDetailItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

public class BusCardDetailListView extends FixedHeightMockListBrowser<TravelApplication> {

    private BusCardDetailInfo mBusCardDetailInfo;

    public BusCardDetailListView(Context context) {
        super(context);
    }

    public BusCardDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBusCardDetailInfo(BusCardDetailInfo busCardDetailInfo) {
        this.mBusCardDetailInfo = busCardDetailInfo;
    }

    @Override
    protected void setListHeader(FixedHeightMockListView fixedHeightMockListView) {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_detail_top, null);
        TextView cardNum = (TextView) headView.findViewById(R.id.card_num);
        View busLineTop = headView.findViewById(R.id.bus_line_layout);

        // The header is attached through the mock list view's own addHeadView, not through a
        // standard ListView header.
        fixedHeightMockListView.addHeadView(headView);
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new DetailAdapter();
    }

    class DetailAdapter extends FixedHeightMockListView.FixHeightViewAdapter {
        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public BusCardDetailItem getItem(int position) {
            return null;
        }

        @Override
        public void bindView(View view, int position, Object object) {
            // The holder comes from the tag set in createView, so bindView works only on views
            // that this adapter built.
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            BusCardDetailItem item = getItem(position);
            viewHolder.title.setText(item.getRouteName());
            // An effect flag of "1" shows the remaining valid days and "0" shows the start date.
            // Any other value, including null, leaves the text view untouched, so a reused row
            // keeps its previous text.
            String isEffect = item.getIsEffect();
            if ("1".equals(isEffect)) {
                viewHolder.dateLeft.setText(getResources().getString(R.string.bus_card_detail_day_left, String.valueOf(item.getValidDay())));
            } else if ("0".equals(isEffect)) {
                viewHolder.dateLeft.setText(getResources().getString(R.string.bus_card_detail_valid_time, String.valueOf(item.getStartDateStr())));
            }
        }

        @Override
        public View createView(ViewGroup viewGroup, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding the row to the parent.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_detail_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) itemView.findViewById(R.id.route_name);
            viewHolder.dateLeft = (TextView) itemView.findViewById(R.id.valid_day);
            itemView.setTag(viewHolder);
            return itemView;
        }
    }

    /**
     * Caches the two text views of a row so bindView avoids repeated findViewById lookups.
     */
    class ViewHolder {
        TextView title;
        TextView dateLeft;
    }
}

/*
 * Shows a read-only list of spec items in a fixed-height list browser, one row per item with its
 * name, its quantity and, for view type 1 only, its total price. The caller hands in a list with
 * setTravelSpecItemList. The SpecAdapter returned by createAdapter reads that list through
 * getTravelSpecItemList on every count and lookup and keeps no copy, so a list set later is what
 * the adapter sees the next time it is queried.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 产品预定详情中使用的规格列表
 */
public class FixHeightViewSpotSpecItemDetailList extends FixedHeightMockListBrowser<TravelApplication> {
    /**
     * Starts empty so getItemCount returns 0 before any list is set. The setter stores the
     * caller's reference as-is, so the caller's later changes to that list show through, and a
     * null list makes size() in getItemCount throw a NullPointerException.
     */
    private List<TravelSpecItem> travelSpecItemList = new ArrayList<>();

    public FixHeightViewSpotSpecItemDetailList(Context context) {
        super(context);
    }

    public FixHeightViewSpotSpecItemDetailList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTravelSpecItemList(List<TravelSpecItem> travelSpecItemList) {
        this.travelSpecItemList = travelSpecItemList;
    }

    private List<TravelSpecItem> getTravelSpecItemList() {
        return travelSpecItemList;
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }

    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        @Override
        public int getItemCount() {
            return getTravelSpecItemList().size();
        }

        @Override
        public TravelSpecItem getItem(int position) {
            return getTravelSpecItemList().get(position);
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            final ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_quantity_detail_item, parent, false);
            viewHolder.num = (TextView)view.findViewById(R.id.spec_number);
            viewHolder.name = (TextView)view.findViewById(R.id.spec_name);
            viewHolder.price = (TextView)view.findViewById(R.id.spec_price);
            // The holder travels as the view's tag so bindView can reach the three TextViews
            // without looking them up again.
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void bindView(View view, int position, Object extra) {
            // position must lie in 0..getItemCount()-1, otherwise List.get throws.
            final TravelSpecItem travelSpecItem = getItem(position);
            int viewType = travelSpecItem.getViewType();
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.name.setText(travelSpecItem.getName());
            viewHolder.num.setText(getResources().getString(R.string.reservation_sepc_item_travel_number, travelSpecItem.getQuantity()));
            // Both branches set the price visibility on every bind, so the result never depends on
            // an earlier bind; GONE also frees the price's space in the row.
            if(viewType == 1) {
                viewHolder.price.setText(getResources().getString(R.string.reservation_sepc_item_price_all, travelSpecItem.getPrice()));
                viewHolder.price.setVisibility(View.VISIBLE);
            }else{
                viewHolder.price.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds the row's three TextViews. createView fills it and bindView reads it back from the
     * view's tag.
     */
    public class ViewHolder {
        public TextView name;
        public TextView price;
        public TextView num;
    }
}

/*
 * Shows an editable spec list: each row has a name, a quantity picker and, for view type 1, a
 * total price. setTravelSpecItemList sets the buy limit and the item list together; SpecAdapter
 * reads both on each bind. The picker is bounded from 1 up to the smaller of the item's stock and
 * the buy limit. A change in the picker is written straight into that row's TravelSpecItem, and
 * empty message 4511 is then sent through imContext, so whoever handles that message reads the new
 * quantities from the shared items.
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
import com.branobex.travel.app.ui.widget.QuantityView;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 产品预定详情中使用的规格列表
 */
public class FixHeightViewSpotSpecItemList extends FixedHeightMockListBrowser<TravelApplication> {
    private List<TravelSpecItem> travelSpecItemList = new ArrayList<>();
    /**
     * -1 means no limit. Until the setter runs it stays at the int default 0, which caps every row
     * at 0, because 0 is not -1 and is below any positive stock.
     */
    private int buyLimit;

    public FixHeightViewSpotSpecItemList(Context context) {
        super(context);
    }

    public FixHeightViewSpotSpecItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The limit and the list are set in one call so a bind never pairs one list with another
     * list's limit; the list reference is stored without copying.
     */
    public void setTravelSpecItemList(int bLimit, List<TravelSpecItem> travelSpecItemList) {
        buyLimit = bLimit;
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
            View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_quantity_item, parent, false);
            viewHolder.quantityView = (QuantityView)view.findViewById(R.id.quantity_view);
            viewHolder.name = (TextView)view.findViewById(R.id.spec_name);
            viewHolder.price = (TextView)view.findViewById(R.id.spec_price);
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void bindView(View view, int position, Object extra) {
            final TravelSpecItem travelSpecItem = getItem(position);
            int viewType = travelSpecItem.getViewType();
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.name.setText(travelSpecItem.getName());
            viewHolder.quantityView.setMinQuantity(1);
            // The cap is the smaller of stock and a set limit, e.g. stock 5 with limit 3 gives 3,
            // with limit 8 gives 5, and with limit -1 gives 5.
            int maxQuantity = travelSpecItem.getStock();
            if(buyLimit != -1 && buyLimit < maxQuantity) {
                maxQuantity = buyLimit;
            }
            viewHolder.quantityView.setMaxQuantity(maxQuantity);
            viewHolder.quantityView.setQuantity(travelSpecItem.getQuantity());
            if(viewType == 1) {
                viewHolder.price.setText(getResources().getString(R.string.reservation_sepc_item_price_all, travelSpecItem.getPrice()));
                viewHolder.price.setVisibility(View.VISIBLE);
            }else{
                viewHolder.price.setVisibility(View.GONE);
            }
            // A new listener is set on every bind and captures this bind's item, so picker changes
            // go into the TravelSpecItem now shown in this row.
            viewHolder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    // The item is changed in place in the caller's list, whether or not the
                    // programmatically flag is set, and message 4511 carries no data of its own.
                    travelSpecItem.setQuantity(newQuantity);
                    imContext.handleMobEmptyMessage(4511);
                }

                // Reaching the minimum or maximum quantity triggers no action here.
                @Override
                public void onLimitReached() {

                }
            });
        }
    }

    public class ViewHolder {
        public QuantityView quantityView;
        public TextView name;
        public TextView price;
    }
}

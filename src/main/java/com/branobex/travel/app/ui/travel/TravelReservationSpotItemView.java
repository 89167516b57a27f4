/*
 * Lists the view spots of a group ticket detail, the normal spots followed by the plus spots, each
 * as a row with the spot name and a nested spec list. Both lists are taken from the detail at
 * construction and merged again by getTravelViewSpotItemList on every count and item lookup.
 * Binding a row passes a buy limit to the nested list that depends on the spot's view type.
 * Binding also writes the spot's effective end date into its play time, so displaying a row
 * changes the item itself.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class TravelReservationSpotItemView extends FixedHeightMockListBrowser<TravelApplication> {
    /**
     * Either list may be null; the getter skips a null list.
     */
    private List<TravelViewSpotItem> travelViewSpotItemListNormal;
    private List<TravelViewSpotItem> travelViewSpotItemListPlus;

    public TravelReservationSpotItemView (Context context, GroupTicketDetail groupTicketDetail){
        super(context);
        travelViewSpotItemListNormal = groupTicketDetail.getTravelViewSpotItemList();
        travelViewSpotItemListPlus = groupTicketDetail.getTravelViewSpotItemListPlus();

    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }

    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        /**
         * Inflates one row and keeps its holder in the view's tag for bindView; the casts require
         * the layout's ids to hold these view types.
         */
        public View createView(ViewGroup parent, int itemViewType) {
            ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_viewspot_item, parent, false);
            viewHolder.name = (TextView) view.findViewById(R.id.viewspot_name);
            viewHolder.fixHeightViewSpotSpecItemList  = (FixHeightViewSpotSpecItemList)view.findViewById(R.id.viewspot_spec_list);
            view.setTag(viewHolder);
            return view;
        }

        public void bindView(View view, int position, Object object) {
            TravelViewSpotItem travelViewSpotItem = getItem(position);
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.name.setText(travelViewSpotItem.getName());
            // only items of view type 0 pass their buy limit on; the others get -1
            int buyLimit = -1;
            // For example a view type 0 spot with buy limit 5 passes 5, while a spot of view type
            // 1 passes -1 whatever its own limit is.
            if (travelViewSpotItem.getViewType() == 0) {
                buyLimit = travelViewSpotItem.getBuyLimit();
            }
            viewHolder.fixHeightViewSpotSpecItemList.setTravelSpecItemList(buyLimit, travelViewSpotItem.getTravelSpecItemList());
            viewHolder.fixHeightViewSpotSpecItemList.initList();

            // the effective end date is used as the play time
            String playTime = travelViewSpotItem.getEffectiveEndDate();
            // getTravelViewSpotItemList copies references, not items, so this sets the play time
            // on the same object held in the detail's list, and it stays set after the row is
            // bound.
            travelViewSpotItem.setPlayTime(playTime);
        }

        @Override
        public int getItemCount() {
            return getTravelViewSpotItemList().size();
        }

        public TravelViewSpotItem getItem(int position) {
            return getTravelViewSpotItemList().get(position);
        }
    }

    /**
     * Normal spots come first, then plus spots: with 3 normal and 2 plus, positions 0 to 2 are
     * normal and 3 to 4 are plus. A new list is built on each call.
     */
    public List<TravelViewSpotItem> getTravelViewSpotItemList() {
        List<TravelViewSpotItem> travelViewSpotItemList = new ArrayList<>();
        if (travelViewSpotItemListNormal != null) {
            travelViewSpotItemList.addAll(travelViewSpotItemListNormal);
        }
        if (travelViewSpotItemListPlus != null) {
            travelViewSpotItemList.addAll(travelViewSpotItemListPlus);
        }
        return travelViewSpotItemList;
    }

    /**
     * Caches the row's views so bindView needs no lookups.
     */
    public class ViewHolder {
        public TextView name;
        public FixHeightViewSpotSpecItemList fixHeightViewSpotSpecItemList;
    }
}

/*
 * Lists each view spot of a group ticket detail as a row with the spot name and a nested list of
 * its spec items, inside a fixed-height mock list. The spot list is taken once from the detail at
 * construction. The adapter's count and items both go through getTravelViewSpotItemList, which
 * builds a new list from it on each call.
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

public class TravelReservationSpotItemDetailView extends FixedHeightMockListBrowser<TravelApplication> {
    /**
     * Held as given by the detail and possibly null, which getTravelViewSpotItemList treats as
     * empty.
     */
    private List<TravelViewSpotItem> travelViewSpotItemListNormal;

    public TravelReservationSpotItemDetailView(Context context, GroupTicketDetail groupTicketDetail){
        super(context);
        travelViewSpotItemListNormal = groupTicketDetail.getTravelViewSpotItemList();
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }

    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        /**
         * Inflates one row and keeps its holder in the view's tag, where bindView reads it back;
         * the casts require the layout's ids to hold these view types.
         */
        public View createView(ViewGroup parent, int itemViewType) {
            ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_viewspot_detail_item, parent, false);
            viewHolder.name = (TextView) view.findViewById(R.id.viewspot_name);
            viewHolder.fixHeightViewSpotSpecItemDetailList = (FixHeightViewSpotSpecItemDetailList)view.findViewById(R.id.viewspot_list);
            view.setTag(viewHolder);
            return view;
        }

        public void bindView(View view, int position, Object object) {
            // getItem builds a fresh list on each call, so every bind and every count allocates a
            // new list.
            TravelViewSpotItem travelViewSpotItem = getItem(position);
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.name.setText(travelViewSpotItem.getName());
            viewHolder.fixHeightViewSpotSpecItemDetailList.setTravelSpecItemList(travelViewSpotItem.getTravelSpecItemList());
            viewHolder.fixHeightViewSpotSpecItemDetailList.initList();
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
     * Returns a new list on every call, empty when the detail had no spot list, so callers never
     * get null and adding to or removing from the result leaves the stored list unchanged.
     */
    public List<TravelViewSpotItem> getTravelViewSpotItemList() {
        List<TravelViewSpotItem> travelViewSpotItemList = new ArrayList<>();
        if (travelViewSpotItemListNormal != null) {
            travelViewSpotItemList.addAll(travelViewSpotItemListNormal);
        }
        return travelViewSpotItemList;
    }

    /**
     * Caches the row's views so bindView needs no lookups.
     */
    public class ViewHolder {
        public TextView name;
        public FixHeightViewSpotSpecItemDetailList fixHeightViewSpotSpecItemDetailList;
    }
}

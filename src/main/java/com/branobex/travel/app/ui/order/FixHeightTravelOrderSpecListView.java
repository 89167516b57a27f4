/*
 * Lists the spec items of one group-ticket sub-item. Each row is a
 * FixHeightTravelOrderSpecItemView, which in turn lists its own verification codes, so the result
 * is a nested list. Data arrives through setGroupTicketOrderDetailSubItem and is followed by
 * initList, and the adapter pulls rows through getGroupTicketOrderSpecItemList.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.GroupTicketOrderDetailSubItem;
import com.branobex.travel.core.bean.GroupTicketOrderSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class FixHeightTravelOrderSpecListView extends FixedHeightMockListBrowser<TravelApplication> {
    private GroupTicketOrderDetailSubItem groupTicketOrderDetailSubItem;
    /**
     * Empty fallback used while no sub-item is set; the getter replaces it with the sub-item's
     * list on each call.
     */
    private List<GroupTicketOrderSpecItem> groupTicketOrderDetailSubItemList = new ArrayList<GroupTicketOrderSpecItem>();

    public FixHeightTravelOrderSpecListView(Context context) {
        super(context);
    }

    public FixHeightTravelOrderSpecListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Re-reads on every call, so a sub-item set after construction is seen on the next count or
     * item lookup.
     */
    public List<GroupTicketOrderSpecItem> getGroupTicketOrderSpecItemList() {
        if (groupTicketOrderDetailSubItem != null) {
            groupTicketOrderDetailSubItemList = groupTicketOrderDetailSubItem.getGroupTicketOrderSpecItemList();
        }
        return groupTicketOrderDetailSubItemList;
    }

    public void setGroupTicketOrderDetailSubItem(GroupTicketOrderDetailSubItem groupTicketOrderDetailSubItem) {
        this.groupTicketOrderDetailSubItem = groupTicketOrderDetailSubItem;
    }

    @Override protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }

    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        @Override public int getItemCount() {
            return getGroupTicketOrderSpecItemList().size();
        }

        @Override public GroupTicketOrderSpecItem getItem(int position) {
            return getGroupTicketOrderSpecItemList().get(position);
        }

        @Override public void bindView(View view, int position, Object object) {

            // The cast holds because createView only creates FixHeightTravelOrderSpecItemView
            // rows.
            FixHeightTravelOrderSpecItemView specItemView = (FixHeightTravelOrderSpecItemView) view;
            // Must come before initList, because the nested view parses its codes from this item
            // when it builds its list.
            specItemView.setGroupTicketOrderSpecItem(getItem(position));
            specItemView.initList();
        }

        @Override public View createView(ViewGroup parent, int viewType) {
            FixHeightTravelOrderSpecItemView specItemView = new FixHeightTravelOrderSpecItemView(imContext);
            return specItemView;
        }
    }
}

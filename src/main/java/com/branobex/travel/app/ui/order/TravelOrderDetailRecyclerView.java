/*
 * Lists the sub-items of a group-ticket order detail in a vertical RecyclerView. Each row shows
 * the sub-item's name and play date, plus a nested FixHeightTravelOrderSpecListView of its spec
 * items. The detail is supplied through setGroupTicketOrderDetail, and the adapter pulls the list
 * through the getter on each count and bind. Rows come only from that detail, since
 * handleLoadNewItems adds none.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.core.bean.GroupTicketOrderDetailSubItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class TravelOrderDetailRecyclerView extends RecyclerViewItemBrowser<TravelApplication> {
    private GroupTicketOrderDetail groupTicketOrderDetail;
    /**
     * Empty fallback, so the adapter reports zero rows until a detail is set.
     */
    private List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList = new ArrayList<GroupTicketOrderDetailSubItem>();
    public TravelOrderDetailRecyclerView(Context context) {
        super(context);
    }

    public TravelOrderDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setGroupTicketOrderDetail(GroupTicketOrderDetail groupTicketOrderDetail) {
        this.groupTicketOrderDetail = groupTicketOrderDetail;
    }


    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Re-reads the detail on each call, so a newly set detail is used on the next adapter query.
     */
    public List<GroupTicketOrderDetailSubItem> getGroupTicketOrderDetailSubItemList() {
        if (groupTicketOrderDetail != null) {
            groupTicketOrderDetailSubItemList = groupTicketOrderDetail.getGroupTicketOrderDetailSubItemList();
        }
        return groupTicketOrderDetailSubItemList;
    }

    @Override protected void handleLoadNewItems(final ATaskMark taskMark) {
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        return new ItemAdapter();
    }

    /**
     * Caches the three lookups from travel_order_detail_item. The nested spec list is part of that
     * layout, so it is reused together with the row.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView playTime;
        FixHeightTravelOrderSpecListView fixHeightTravelOrderSpecListView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.travel_name);
            playTime = (TextView) itemView.findViewById(R.id.play_time);
            // The view with id travel_order_spec_list in the layout must be a
            // FixHeightTravelOrderSpecListView, or this cast throws ClassCastException.
            fixHeightTravelOrderSpecListView = (FixHeightTravelOrderSpecListView) itemView.findViewById(R.id.travel_order_spec_list);
        }
    }


    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_detail_item, parent, false);
            return new ItemViewHolder(view);
        }

        private GroupTicketOrderDetailSubItem getItem(int position) {
            return getGroupTicketOrderDetailSubItemList().get(position);
        }

        @Override public void onBindViewHolder(ItemViewHolder holder, int position) {
            GroupTicketOrderDetailSubItem groupTicketOrderDetailSubItem = getItem(position);
            holder.name.setText(groupTicketOrderDetailSubItem.getName());
            holder.playTime.setText(groupTicketOrderDetailSubItem.getPlayDate());
            // A recycled holder still carries the previous position's nested list, so both calls
            // run on every bind to swap in this sub-item's specs.
            holder.fixHeightTravelOrderSpecListView.setGroupTicketOrderDetailSubItem(groupTicketOrderDetailSubItem);
            holder.fixHeightTravelOrderSpecListView.initList();
        }

        @Override public int getItemCount() {
            // Zero while no detail is set, because the getter then returns the empty fallback.
            return getGroupTicketOrderDetailSubItemList().size();
        }
    }
}

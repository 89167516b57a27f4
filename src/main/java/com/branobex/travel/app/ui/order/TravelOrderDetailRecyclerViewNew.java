/*
 * Shows a group-ticket order as a RecyclerView with a header that summarises the whole order
 * (name, payment, play date and time, people count and pay status), followed by one row per
 * sub-item. Each row shows a name and a code container, and on every bind a newly built
 * FixHeightTravelOrderSpecListView is placed into that container. The item adapter is wrapped in
 * HeaderAdapter together with the header view. The detail has to be set before initLoadableView,
 * and createAdapter has to have run by then, because that is where the header TextViews are
 * assigned.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.core.bean.GroupTicketOrderDetailSubItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ARecyclerViewWithHeaderFooterAdapter;
import com.branobex.travel.ui.browser.RecyclerViewItemBrowser;

import java.util.ArrayList;
import java.util.List;

public class TravelOrderDetailRecyclerViewNew extends RecyclerViewItemBrowser<TravelApplication> {
    private GroupTicketOrderDetail groupTicketOrderDetail;
    private List<GroupTicketOrderDetailSubItem> groupTicketOrderDetailSubItemList = new ArrayList<>();
    /**
     * These header fields are assigned only in getHeaderView, which createAdapter calls.
     * initLoadableView dereferences them whenever a detail is set.
     */
    TextView name;
    TextView totalMoney;
    TextView status;
    TextView valideDate;
    TextView peopleNum;

    public TravelOrderDetailRecyclerViewNew(Context context) {
        super(context);
    }

    public TravelOrderDetailRecyclerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroupTicketOrderDetail(GroupTicketOrderDetail groupTicketOrderDetail) {
        this.groupTicketOrderDetail = groupTicketOrderDetail;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void setRecyclerViewParameters(RecyclerView recyclerView) {
        super.setRecyclerViewParameters(recyclerView);


    }

    @Override
    public void initLoadableView() {
        super.initLoadableView();
        // Without a detail the header keeps the text from its layout.
        if (groupTicketOrderDetail != null) {
            name.setText(groupTicketOrderDetail.getName());
            totalMoney.setText(PhoUtil.renderPrice(getContext(), groupTicketOrderDetail.getPayMoney()));
            // The date string takes two arguments: the play date and the play-time description.
            valideDate.setText(getResources().getString(R.string.travel_order_detail_top_date, groupTicketOrderDetail.getPlayDate(), groupTicketOrderDetail.getPlayTimeDesc()));
            peopleNum.setText(getResources().getString(R.string.travel_order_detail_top_people_num, String.valueOf(groupTicketOrderDetail.getPeopleNum())));
            // Status 0 is awaiting payment, 1 is paid, 2 is refund in progress and 3 is refunded.
            // Only case 0 also changes the text color, and any other value leaves the status view
            // as it was.
            switch (groupTicketOrderDetail.getPayStatus()) {
                case 0:
                    status.setText(getResources().getString(R.string.order_list_status_wait_for_pay));
                    status.setTextColor(getResources().getColor(R.color.common_color_1068ae));
                    break;
                case 1:
                    status.setText(getResources().getString(R.string.order_list_status_has_payed));
                    break;
                case 2:
                    status.setText(getResources().getString(R.string.order_list_status_refund_ing));
                    break;
                case 3:
                    status.setText(getResources().getString(R.string.order_list_status_has_refunded));
                    break;
            }
        }
    }

    /**
     * Re-reads the detail on each call, so the adapter always counts and binds from the detail
     * currently set.
     */
    public List<GroupTicketOrderDetailSubItem> getGroupTicketOrderDetailSubItemList() {
        if (groupTicketOrderDetail != null) {
            groupTicketOrderDetailSubItemList = groupTicketOrderDetail.getGroupTicketOrderDetailSubItemList();
        }
        return groupTicketOrderDetailSubItemList;
    }

    @Override
    protected void handleLoadNewItems(final ATaskMark taskMark) {
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // The default implementation sets every offset to zero, so rows are laid out
                // without extra spacing.
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
        return itemDecoration;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // layoutManager is inherited from the browser base class. Calling getHeaderView here is
        // what assigns the header fields that initLoadableView later fills.
        HeaderAdapter headerAdapter = new HeaderAdapter(layoutManager, new ItemAdapter());
        headerAdapter.addHeader(getHeaderView());
        return headerAdapter;
    }

    private View getHeaderView() {
        // Inflated with a null parent, because the header adapter places the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_detail_top_view, null);
        name = (TextView) view.findViewById(R.id.name);
        totalMoney = (TextView) view.findViewById(R.id.total_money);
        status = (TextView) view.findViewById(R.id.status);
        valideDate = (TextView) view.findViewById(R.id.valid_date);
        peopleNum = (TextView) view.findViewById(R.id.people_num);
        return view;
    }

    /**
     * The fields are package-private so the binder class in the same package can assign them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.desc)
        TextView desc;
        @Bind(R.id.code_container)
        LinearLayout codeContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_detail_group_item, parent, false);
            return new ItemViewHolder(view);
        }

        private GroupTicketOrderDetailSubItem getItem(int position) {
            return getGroupTicketOrderDetailSubItemList().get(position);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            GroupTicketOrderDetailSubItem groupTicketOrderDetailSubItem = getItem(position);
            holder.name.setText(groupTicketOrderDetailSubItem.getName());
            // Clearing the container first stops a recycled row from keeping the previous
            // position's list alongside the new one.
            holder.codeContainer.removeAllViews();
            // A new nested list is built on each bind. Its sub-item is set before initList so that
            // its rows count this sub-item's specs.
            final FixHeightTravelOrderSpecListView fixHeightTravelOrderSpecListView = new FixHeightTravelOrderSpecListView(getContext());
            fixHeightTravelOrderSpecListView.setGroupTicketOrderDetailSubItem(groupTicketOrderDetailSubItem);
            fixHeightTravelOrderSpecListView.initList();
            holder.codeContainer.addView(fixHeightTravelOrderSpecListView);
        }

        @Override
        public int getItemCount() {
            // Zero rows while no detail is set, because the getter then returns the empty
            // fallback.
            return getGroupTicketOrderDetailSubItemList().size();
        }

    }

    private class HeaderAdapter extends ARecyclerViewWithHeaderFooterAdapter {

        public HeaderAdapter(RecyclerView.LayoutManager mLayoutManager, RecyclerView.Adapter adapter) {
            super(mLayoutManager, adapter);
        }
    }
}

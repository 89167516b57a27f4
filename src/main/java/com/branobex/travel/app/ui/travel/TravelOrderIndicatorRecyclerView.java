/*
 * Shows a pull-to-refresh, paged list of group ticket orders for one order list type, chosen by
 * the inherited task mark. handleLoadNewItems asks the module's service wrapper for the page after
 * the last one loaded. The adapter reads its count and items from the module's order item cache
 * keyed by mTaskMark, and binding a row near the end asks for more items. flushView and message
 * 5514 both end in handleRefreshLoadItem. Each row shows name, price, valid date and a status text
 * derived from the order's check, pay and use status. Tapping the status can open a pay dialog,
 * and tapping the row opens the order detail.
 */
package com.branobex.travel.app.ui.travel;

import android.content.Context;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.dialog.CommonPayAlertBottomDialog;
import com.branobex.travel.app.ui.widget.PullRecyclerItemListBrowser;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.core.task.mark.GroupTicketOrderListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class TravelOrderIndicatorRecyclerView extends PullRecyclerItemListBrowser {

    /**
     * Taken from imContext once at construction; it supplies both the service wrapper that fetches
     * pages and the cache the adapter reads from.
     */
    private TravelModule travelModule;

    public TravelOrderIndicatorRecyclerView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule();
    }


    @Override
    public void flushView(int what) {
        // The parent's flush runs first, then handleRefreshLoadItem, so every flush also goes
        // through the refresh load.
        super.flushView(what);
        handleRefreshLoadItem();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The cast requires every task mark passed here to be a GroupTicketOrderListTaskMark; any
        // other mark type throws ClassCastException.
        GroupTicketOrderListTaskMark groupTicketOrderListTaskMark = (GroupTicketOrderListTaskMark)taskMark;
        PageInfo pageInfo = groupTicketOrderListTaskMark.getPageInfo();
        // The page index comes from the mark's page info, so each call asks for the page after the
        // last one recorded there, with the mark's list type and page size; this view and the mark
        // are passed along with the request.
        travelModule.getServiceWrapper().getGroupTicketOrderList(this, groupTicketOrderListTaskMark, groupTicketOrderListTaskMark.getType(), pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }


    @Override
    public void handleChainMessage(Message msg) {
        super.handleChainMessage(msg);
        switch (msg.what) {
            // Message 5514 triggers the same handleRefreshLoadItem call as flushView; any other
            // what value gets only the parent's handling.
            case 5514:
                handleRefreshLoadItem();
                break;
        }
    }


    /**
     * Listeners are attached once per holder and read the order from the clicked view's tag, which
     * onBindViewHolder sets again on every bind, so a recycled holder acts on the order it now
     * shows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {

        @Bind(R.id.name) public TextView name;
        @Bind(R.id.status) public TextView status;
        @Bind(R.id.valid_date) public TextView validDate;
        @Bind(R.id.price) public TextView price;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // This must run before the listener setup below, because status stays null until
            // ButterKnife fills the bound fields.
            ButterKnife.bind(this, itemView);

            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupTicketOrderItem groupTicketOrderItem = (GroupTicketOrderItem) v.getTag();
                    GroupTicketOrderListTaskMark groupTicketOrderListTaskMark = (GroupTicketOrderListTaskMark)mTaskMark;
                    int type = groupTicketOrderListTaskMark.getType();
                    // unpaid orders outside list type 4 can be paid from here
                    if(groupTicketOrderItem.getCheckStatus()==1 && groupTicketOrderItem.getPayStatus()==0
                            && groupTicketOrderItem.getUseStatus()!=3 && type!=4) {
                        // These are the conditions under which the row shows the wait-for-pay
                        // text, plus the exclusion of type 4; for example check 1, pay 0, use 3 is
                        // shown as cancelled and opens nothing.
                        CommonPayAlertBottomDialog dialog = new CommonPayAlertBottomDialog(getContext());
                        dialog.initView(groupTicketOrderItem.getOrderNo(), groupTicketOrderItem.getPayMoney(), 0);
                        dialog.show();
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupTicketOrderItem groupTicketOrderItem = (GroupTicketOrderItem) v.getTag();
                    // The order id is held as a string and parsed here, so a non-numeric id throws
                    // NumberFormatException.
                    imContext.getPhoManager().showTravelOrderDetailFrame(Integer.parseInt(groupTicketOrderItem.getId()));
                }
            });
        }
    }

    /**
     * Keeps no list of its own: the count and items come from the cache for mTaskMark on every
     * call, so they follow whatever the cache holds at that moment.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_indicator_item,
                    parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            // load the next page when reaching the end, prefetch ten items before it
            if (position == getItemCount() - 1) {
                // The last row passes true and the row ten before the end passes false; with 25
                // items, binding position 15 prefetches and position 24 queries again. With fewer
                // than ten items only the last-row branch can match.
                tryQueryNewItems(true, 0);
            } else if (position == getItemCount() - 10) {
                tryQueryNewItems(false, 0);
            }

            GroupTicketOrderListTaskMark groupTicketOrderListTaskMark = (GroupTicketOrderListTaskMark)mTaskMark;
            // List type 4 greys out all four texts; other types use the title colour for name and
            // date and the 1068ae colour for price and status. Both branches set all four colours
            // so a recycled holder never keeps the previous type's colours.
            if(groupTicketOrderListTaskMark.getType()==4) {
                holder.name.setTextColor(getResources().getColor(R.color.common_color_b3b3b4));
                holder.price.setTextColor(getResources().getColor(R.color.common_color_b3b3b4));
                holder.validDate.setTextColor(getResources().getColor(R.color.common_color_b3b3b4));
                holder.status.setTextColor(getResources().getColor(R.color.common_color_b3b3b4));
            }
            else {
                holder.name.setTextColor(getResources().getColor(R.color.common_title_color));
                holder.price.setTextColor(getResources().getColor(R.color.common_color_1068ae));
                holder.validDate.setTextColor(getResources().getColor(R.color.common_title_color));
                holder.status.setTextColor(getResources().getColor(R.color.common_color_1068ae));
            }

            GroupTicketOrderItem groupTicketOrderItem = getItem(position);

            holder.name.setText(groupTicketOrderItem.getName());
            // The price text is formatted by PhoUtil.renderPrice from the order's pay amount.
            holder.price.setText(PhoUtil.renderPrice(imContext,groupTicketOrderItem.getPayMoney()));
            holder.validDate.setText(getResources().getString(R.string.order_list_valid_date, groupTicketOrderItem.getEffectiveDate()));

            int checkStatus = groupTicketOrderItem.getCheckStatus();
            int payStatus = groupTicketOrderItem.getPayStatus();
            int useStatus = groupTicketOrderItem.getUseStatus();
            // checkStatus 0 shows order_list_status_refund_ing and -1 shows
            // order_list_status_refund_fail; with checkStatus 1 the text depends on payStatus and
            // useStatus, so pay 1 with use 1 or 2 both show has_used and pay 1 with use 4 shows
            // has_expired. Any other combination sets no text here and leaves the status text as
            // it was.
            if(checkStatus==0){
                holder.status.setText(getResources().getString(
                        R.string.order_list_status_refund_ing));
            }
            else if(checkStatus ==1) {
                if (payStatus == 0) {
                    if (useStatus == 3) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_has_canceld));
                    } else {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_wait_for_pay));
                    }
                } else if (payStatus == 1) {
                    if (useStatus == 0) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_refund));
                    } else if (useStatus == 1) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_has_used));
                    } else if (useStatus == 2) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_has_used));
                    } else if (useStatus == 3) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_has_canceld));
                    } else if (useStatus ==4) {
                        holder.status.setText(getResources().getString(
                                R.string.order_list_status_has_expired));
                    }
                }
            }
            else if(checkStatus ==-1){
                holder.status.setText(getResources().getString(
                        R.string.order_list_status_refund_fail));
            }

            // Both tags are set last so the click listeners in ItemViewHolder read this position's
            // order.
            holder.status.setTag(groupTicketOrderItem);
            holder.itemView.setTag(groupTicketOrderItem);
        }


        @Override
        public int getItemCount() {
            // The count is looked up per mark, so lists of different types keep separate item
            // counts in the same cache.
            return travelModule.getGroupTicketOrderItemCache().getItemInfoCount(mTaskMark);
        }

        public GroupTicketOrderItem getItem(int position) {
            return (GroupTicketOrderItem) travelModule.getGroupTicketOrderItemCache().getItemInfoList(mTaskMark).get(position);
        }
    }
}

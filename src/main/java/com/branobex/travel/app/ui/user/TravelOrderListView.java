/*
 * Shows a paged, pull-to-refresh ListView of group ticket orders, taken from the order item cache
 * for the browser's task mark. handleLoadNewItems requests the next page for the mark's order
 * type. getView asks for more items as the user nears the end of the loaded rows, so new pages are
 * requested while scrolling. Each row shows the name, paid amount, valid date and a status text
 * chosen from the pay status. Tapping a row opens that order's detail frame, and flushView always
 * starts a refresh.
 */
package com.branobex.travel.app.ui.user;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.core.task.mark.GroupTicketOrderListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class TravelOrderListView extends PullListItemBrowser {

    private TravelModule travelModule;

    public TravelOrderListView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void flushView(int flag) {
        super.flushView(flag);
        handleRefreshLoadItem();
    }

    @Override
    protected void addListHeader(ListView listView) {
        // The empty header shifts every list position by one. For the header's position the
        // wrapped adapter returns null, and onItemClick skips null items.
        super.addListHeader(listView);
        View headerView = new View(getContext());
        listView.addHeaderView(headerView);
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // Requires a GroupTicketOrderListTaskMark. Paging state is kept in the mark's PageInfo;
        // this method only reads the next page index and the page size from it.
        GroupTicketOrderListTaskMark mTaskMark = (GroupTicketOrderListTaskMark) taskMark;
        PageInfo pageInfo = mTaskMark.getPageInfo();
        travelModule.getServiceWrapper().getGroupTicketOrderList(this, mTaskMark, mTaskMark.getType(), pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return travelModule.getGroupTicketOrderItemCache().getItemInfoCount(mTaskMark);
        }

        @Override
        public GroupTicketOrderItem getItem(int position) {
            return travelModule.getGroupTicketOrderItemCache().getItemInfoList(mTaskMark).get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.my_order_item, parent, false);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.validDate = (TextView) view.findViewById(R.id.valid_date);
            holder.detail = (TextView) view.findViewById(R.id.detail);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.status = (TextView) view.findViewById(R.id.status);
            // Storing the holder as the view's tag lets a recycled convertView skip the
            // findViewById lookups in getView.
            view.setTag(holder);
            return view;
        }

        private void initItemView(View view, GroupTicketOrderItem item) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.name.setText(item.getName());
            // payMoney is turned into a string and formatted into the price resource before
            // PhoUtil styles the result.
            holder.price.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.order_list_price, String.valueOf(item.getPayMoney()))));
            holder.validDate.setText(getResources().getString(R.string.order_list_valid_date, item.getEffectiveDate()));
            holder.detail.setTag(item);
            switch (item.getPayStatus()) {
                case 0: {// 等待支付
                    holder.status.setText(getResources().getString(R.string.order_list_status_wait_for_pay));
                    break;
                }
                case 1: {// 已经支付
                    holder.status.setText(getResources().getString(R.string.order_list_status_has_payed));
                    break;
                }
                case 2: {// 退款中
                    holder.status.setText(getResources().getString(R.string.order_list_status_refund_ing));
                    break;
                }
                case 3: {// 已退款
                    holder.status.setText(getResources().getString(R.string.order_list_status_has_refunded));
                    break;
                }
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There are two triggers: the last loaded row calls tryQueryNewItems(true, 0), and the
            // row ten from the end calls tryQueryNewItems(false, 0). With 30 orders, position 20
            // hits the second trigger and position 29 the first. With fewer than 10 orders, only
            // the last-row trigger can fire.
            if (position == (getCount() - 1)) {
                tryQueryNewItems(true, 0);
            } else if (position == (getCount() - 10)) {
                tryQueryNewItems(false, 0);
            }
            if (convertView == null) {
                convertView = createItemView(parent);
            }
            GroupTicketOrderItem item = getItem(position);
            if (item != null) {
                initItemView(convertView, item);
            }
            return convertView;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    public class ViewHolder {

        public TextView name;
        public TextView validDate;
        public TextView detail;
        public TextView status;
        public TextView price;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts the header, and the adapter ListView wraps around ItemAdapter maps
        // it back. getItem therefore returns the matching order, or null for the header row. The
        // order id must parse as a decimal int, or NumberFormatException is thrown.
        GroupTicketOrderItem item = (GroupTicketOrderItem) parent.getAdapter().getItem(position);
        if (item != null) {
            imContext.getPhoManager().showTravelOrderDetailFrame(Integer.parseInt(item.getId()));
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of past bus card recharges. Each row shows the payment
 * method, amount, time, card type with number, and a refund label. Pages are requested through the
 * service wrapper. receiveResult appends each finished page of records to a local list, clearing
 * the list first on a refresh, and then passes the result on to the base class. Tapping a refund
 * label either shows a cannot-refund toast or asks the manager to show the refund frame for that
 * record.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.BusCardRechargeRecordItem;
import com.branobex.travel.core.task.mark.BusCardRechargeRecordTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusCardRechargeRecordList extends PullListItemBrowser {
    /**
     * Backing list for the adapter. It is filled only by receiveResult, and the getter returns it
     * without copying.
     */
    private List<BusCardRechargeRecordItem> rechargeRecordItemList;

    public BusCardRechargeRecordList(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        rechargeRecordItemList = new ArrayList<BusCardRechargeRecordItem>();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new RecordAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The task mark must be a BusCardRechargeRecordTaskMark, or the cast throws.
        BusCardRechargeRecordTaskMark busCardListTaskMark = (BusCardRechargeRecordTaskMark) taskMark;
        PageInfo pageInfo = busCardListTaskMark.getPageInfo();
        imContext.getTravelModule()
                .getServiceWrapper()
                .getBusCardRechargeRecordItemList(this, busCardListTaskMark, pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    protected void addListHeader(ListView listView) {
        super.addListHeader(listView);
        // Adds an empty plain View as a list header. Because the list then has a header, positions
        // passed to ListView item callbacks count it.
        View emptyView = new View(getContext());
        listView.addHeaderView(emptyView);
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setVerticalScrollBarEnabled(false);
        // The divider height is the list_view_vertical dimension in pixels, which sets the gap
        // between record rows.
        int vertical = getResources().getDimensionPixelOffset(R.dimen.list_view_vertical);
        listView.setDividerHeight(vertical);
    }

    /**
     * Row taps do nothing; only the refund label inside a row reacts to clicks.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * The adapter is also the click listener for every refund label. It finds the record through
     * the label's tag.
     */
    class RecordAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return rechargeRecordItemList.size();
        }

        @Override
        public BusCardRechargeRecordItem getItem(int position) {
            return rechargeRecordItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_recharge_record_item, parent, false);
            viewHolder.payType = (TextView) convertView.findViewById(R.id.pay_type);
            viewHolder.payMoney = (TextView) convertView.findViewById(R.id.pay_money);
            viewHolder.applayRefund = (TextView) convertView.findViewById(R.id.apply_refund);
            // The listener is attached once when the row view is created. Rebinding only changes
            // the tag, so recycled rows need no new listener.
            viewHolder.applayRefund.setOnClickListener(this);

            viewHolder.cardType = (TextView) convertView.findViewById(R.id.card_type);
            viewHolder.payTime = (TextView) convertView.findViewById(R.id.pay_time);

            convertView.setTag(viewHolder);
            return convertView;
        }

        private void initItemView(View convertView, BusCardRechargeRecordItem recordItem, int position) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            String payType = recordItem.getPayType();
            String isRefund = recordItem.getIsRefund();
            // A null isRefund maps to -1, which hides the label; a non-numeric value makes
            // parseInt throw. For example, "0" shows the apply text. "1" with status "2" shows the
            // in-progress text, with status "3" shows the done text, and with any other status
            // hides the label.
            int refund = isRefund == null ? -1 : Integer.parseInt(isRefund);

            switch (refund) {
                case 0:
                    viewHolder.applayRefund.setVisibility(View.VISIBLE);
                    viewHolder.applayRefund.setText(getResources().getString(R.string.bus_card_recharge_record_apply));
                    break;
                case 1:
                    String status = recordItem.getStatus();

                    if ("2".equals(status)) {
                        viewHolder.applayRefund.setText(getResources().getString(R.string.bus_card_recharge_record_apply_ing));
                        viewHolder.applayRefund.setVisibility(View.VISIBLE);
                    } else if ("3".equals(status)) {
                        viewHolder.applayRefund.setVisibility(View.VISIBLE);
                        viewHolder.applayRefund.setText(getResources().getString(R.string.bus_card_recharge_record_apply_done));
                    } else {
                        viewHolder.applayRefund.setVisibility(View.GONE);
                    }
                    break;
                default:
                    viewHolder.applayRefund.setVisibility(View.GONE);
                    break;
            }

            // payType must be a numeric string, or parsing throws. Values 2 and 4 share one label.
            // Any other value clears the text.
            switch (Integer.parseInt(payType)) {
                case 0:
                    viewHolder.payType.setText(getResources().getString(R.string.bus_card_recharge_record_wechat_public));
                    break;
                case 1:
                    viewHolder.payType.setText(getResources().getString(R.string.bus_card_recharge_record_alipay));
                    break;
                case 2:
                case 4:
                    viewHolder.payType.setText(getResources().getString(R.string.bus_card_recharge_record_unipay));
                    break;
                case 3:
                    viewHolder.payType.setText(getResources().getString(R.string.bus_card_recharge_record_wechat));
                    break;
                default:
                    viewHolder.payType.setText("");
                    break;
            }
            viewHolder.payTime.setText(getResources().getString(R.string.bus_card_recharge_record_time,
                    DateTimeUtil.formateDateYYYYMMDDHHMMSS(recordItem.getCreateTime())));

            // An empty card type counts as 1, the credit label, and 2 uses the evcard label. Any
            // other number uses the bus_card_recharge_record_type_yidong label. A non-numeric
            // value makes parseInt throw.
            int type = StringUtil.isEmptyString(recordItem.getCardType()) ? 1 : Integer.parseInt(recordItem.getCardType());

            switch (type) {
                case 1:
                    viewHolder.cardType.setText(getResources().getString(R.string.bus_card_recharge_record_type_credit,
                            recordItem.getCardNo()));
                    break;
                case 2:
                    viewHolder.cardType.setText(getResources().getString(R.string.bus_card_recharge_record_type_evcard,
                            recordItem.getCardNo()));
                    break;
                default:
                    viewHolder.cardType.setText(getResources().getString(R.string.bus_card_recharge_record_type_yidong,
                            recordItem.getCardNo()));
                    break;
            }
            // onClick reads this tag, so it must be reset on every bind to point at the row's
            // current record.
            viewHolder.applayRefund.setTag(recordItem);

            viewHolder.payMoney.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.bus_card_recharge_item_price,
                    String.valueOf(recordItem.getPayment()))));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The paging trigger matches the recharge list: the last row and the tenth row from
            // the end each request more, the first with true and the second with false.
            if (position == getCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getCount() - 10) {
                tryQueryNewItems(false, 0);
            }

            if (convertView == null) {
                convertView = createItemView(parent);
            }
            BusCardRechargeRecordItem recordItem = getItem(position);
            if (recordItem != null) {
                initItemView(convertView, recordItem, position);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            BusCardRechargeRecordItem recordItem = (BusCardRechargeRecordItem) v.getTag();
            // Only isRefund "1" gets the cannot-refund toast. For example, a record with isRefund
            // "1" and status "2" shows a visible in-progress label, and tapping it shows this
            // toast. Every other value opens the refund frame.
            if ("1".equals(recordItem.getIsRefund())) {
                Toast.makeText(imContext, getResources().getString(R.string.bus_card_recharge_can_not_refund), Toast.LENGTH_SHORT).show();
            } else {
                imContext.getPhoManager().showBusCardRefundFrame(recordItem);
            }
        }
    }

    class ViewHolder {
        TextView payType;
        TextView payMoney;
        TextView applayRefund;

        TextView cardType;
        TextView payTime;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Results from other task marks skip this block and go straight to the base class.
        if (taskMark instanceof BusCardRechargeRecordTaskMark) {
            // Only finished tasks change the list. A refresh clears the list before adding, so a
            // refresh replaces the rows and a paging load appends to them.
            if (taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
                if (taskMark.getTaskType() == ATaskMark.TYPE_REFRESH) {
                    rechargeRecordItemList.clear();
                }

                List<BusCardRechargeRecordItem> routeStationItems = (List<BusCardRechargeRecordItem>) trackerResult;
                // A null or empty page adds nothing. After a refresh, that leaves the list empty.
                if (routeStationItems != null && routeStationItems.size() > 0) {
                    rechargeRecordItemList.addAll(routeStationItems);
                }
            }
        }
        // Runs for every result, after the local list has already been updated.
        super.receiveResult(taskMark, exception, trackerResult);
    }

    public List<BusCardRechargeRecordItem> getRechargeRecordItemList() {
        return rechargeRecordItemList;
    }
}

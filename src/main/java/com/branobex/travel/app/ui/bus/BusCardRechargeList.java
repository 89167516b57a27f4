/*
 * Shows a paged, pull-to-refresh list of bus card recharge options, with a bottom bar holding a
 * running total and a recharge button. Rows are read from the travel module's raw cache. Pages are
 * requested through the service wrapper using the task mark's pay type and page info. Tapping a
 * row toggles it in a local selection list and adds or subtracts its price from the total, then
 * redraws so checkboxes follow the selection. Pressing recharge with a nonzero total sends the
 * selection to the parent as message 5512.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.graphics.Paint;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.PullListItemBrowser;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRechargeItem;
import com.branobex.travel.core.task.mark.BusCardRechargeListTaskMark;
import com.branobex.travel.mob.bean.PageInfo;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.ArrayList;
import java.util.List;

public class BusCardRechargeList extends PullListItemBrowser  implements View.OnClickListener {
    /**
     * Taken from imContext in the constructor. The adapter reads row data from its raw cache on
     * every call.
     */
    private TravelModule travelModule;
    /**
     * Sum of the prices of the selected items. It changes only in onItemClick, through the PhoUtil
     * add and subtract helpers.
     */
    private double totalMoney = 0.00;
    /**
     * Assigned in createBottomView. onItemClick writes into it, so the bottom view must exist
     * before any row is tapped.
     */
    private TextView amount;
    /**
     * Items the user has selected, in the order they were tapped. Checkbox state and the outgoing
     * message both read it.
     */
    private List<BusRechargeItem> busRechargeItemList;

    public BusCardRechargeList(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, swipeRefreshLayout);
        // Created before any row can be bound, because initItemView checks this list for every
        // row.
        busRechargeItemList = new ArrayList<BusRechargeItem>();
        travelModule = imContext.getTravelModule();
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDivider(getResources().getDrawable(R.drawable.config_divider_bg));
    }

    @Override
    protected View createBottomView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_recharge_bottom, null);
        amount = (TextView) view.findViewById(R.id.total_price);
        // The total starts out as 0 text, matching totalMoney's initial value.
        amount.setText(getResources().getString(R.string.bus_card_recharge_item_price,
                String.valueOf(0)));
        Button confirm = (Button) view.findViewById(R.id.recharge_btn);
        // This class handles the click itself; onClick tells the button apart by its id.
        confirm.setOnClickListener(this);
        return view;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new BusCardAdapter();
    }

    public class ViewHolder {
        public TextView rechargePrice;
        public CheckBox rechargeCheck;
        public TextView title;
        public TextView content;
        public TextView oldPrice;
        public TextView priceDay;
        public TextView specialPrice;
        public TextView validDate;
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {
        // The task mark must be a BusCardRechargeListTaskMark, or the cast throws.
        BusCardRechargeListTaskMark busCardListTaskMark = (BusCardRechargeListTaskMark) taskMark;
        PageInfo pageInfo = busCardListTaskMark.getPageInfo();
        // Requests the next page for the mark's pay type and page size, with this browser passed
        // as the receiver.
        travelModule
                .getServiceWrapper()
                .getBusRechargeItemList(this,
                        busCardListTaskMark, busCardListTaskMark.getPayType(), pageInfo.getNextPageIndex(), pageInfo.getPageSize());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BusRechargeItem busRechargeItem = (BusRechargeItem) parent.getAdapter().getItem(position);
        // The price rule is the same one initItemView displays: when hasModufy is 1 the modify
        // payment counts, otherwise the normal payment counts.
        int hasModify = busRechargeItem.getHasModufy();
        // Membership is decided by the list's contains and remove, which rely on BusRechargeItem
        // equality. For example, an item with normal 20 and modify 15 and hasModufy 1 takes the
        // total from 0 to 15 on the first tap and back to 0 on the second.
        if (busRechargeItemList.contains(busRechargeItem)) {
            busRechargeItemList.remove(busRechargeItem);
            // Subtraction happens only while the total is above zero. The item is removed from the
            // selection either way.
            if (totalMoney > 0) {
                if (hasModify == 1) {
                    totalMoney = PhoUtil.subArith(totalMoney, busRechargeItem.getModifyPayment());
                } else {
                    totalMoney = PhoUtil.subArith(totalMoney, busRechargeItem.getNormalPayment());
                }
            }
        } else {
            if (hasModify == 1) {
                totalMoney = PhoUtil.addArith(totalMoney, busRechargeItem.getModifyPayment());
            } else {
                totalMoney = PhoUtil.addArith(totalMoney, busRechargeItem.getNormalPayment());
            }
            busRechargeItemList.add(busRechargeItem);
        }

        // Redraws every visible row so its checkbox follows the updated selection list.
        notifyDataSetChanged();
        // The total is printed with String.valueOf, so 15 appears as "15.0".
        amount.setText(getResources().getString(R.string.bus_card_recharge_item_price, String.valueOf(totalMoney)));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    class BusCardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Count and items come straight from the shared cache list on each call, not from a
            // local copy.
            return travelModule.getTravelRawCache().getBusRechargeItemList().size();
        }

        @Override
        public BusRechargeItem getItem(int position) {
            return travelModule.getTravelRawCache().getBusRechargeItemList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are row positions, reported as stable.
            return true;
        }

        private View createItemView(ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.bus_card_recharge_item, parent, false);
            viewHolder.rechargePrice = (TextView) convertView.findViewById(R.id.recharge_price);
            viewHolder.rechargeCheck = (CheckBox) convertView.findViewById(R.id.recharge_check);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.oldPrice = (TextView) convertView.findViewById(R.id.old_price);
            viewHolder.priceDay = (TextView) convertView.findViewById(R.id.price_day);
            viewHolder.specialPrice = (TextView) convertView.findViewById(R.id.special_price);
            viewHolder.validDate = (TextView) convertView.findViewById(R.id.valid_date);

            convertView.setTag(viewHolder);
            return convertView;
        }

        private void initItemView(View convertView, BusRechargeItem busCardItem) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.title.setText(busCardItem.getVipLevel());
            viewHolder.content.setText(busCardItem.getRouteName());

            viewHolder.priceDay.setText(getResources().getString(R.string.bus_card_recharge_item_price_days, String.valueOf(busCardItem.getNormalPayment()),
                    busCardItem.getDays()));

            // hasModufy 1 shows the special-price, valid-date and struck-through normal-price
            // views, and charges the modify payment. Any other value hides those three views and
            // charges the normal payment.
            int hasModify = busCardItem.getHasModufy();
            if (hasModify == 1) {
                viewHolder.specialPrice.setVisibility(View.VISIBLE);
                viewHolder.validDate.setVisibility(View.VISIBLE);
                viewHolder.oldPrice.setVisibility(View.VISIBLE);
                // The strike-through flag is set only in this branch. On recycled rows the other
                // branch hides this view, so the flag left on it is not shown.
                viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.oldPrice.setText(getResources().getString(R.string.bus_card_recharge_item_old_price,
                        String.valueOf(busCardItem.getNormalPayment())));

                viewHolder.validDate.setText(getResources().getString(R.string.bus_card_recharge_item_valid_date,
                        DateTimeUtil.formateDateWithPoint(busCardItem.getEndTime())));

                viewHolder.rechargePrice.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.bus_card_recharge_item_price,
                        String.valueOf(busCardItem.getModifyPayment()))));
            } else {
                viewHolder.specialPrice.setVisibility(View.GONE);
                viewHolder.validDate.setVisibility(View.GONE);
                viewHolder.oldPrice.setVisibility(View.GONE);

                viewHolder.rechargePrice.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.bus_card_recharge_item_price,
                        String.valueOf(busCardItem.getNormalPayment()))));
            }

            // The checkbox state is recomputed from the selection list on every bind, because
            // recycled rows keep the state of their previous item.
            viewHolder.rechargeCheck.setEnabled(true);
            if (busRechargeItemList.contains(busCardItem)) {
                viewHolder.rechargeCheck.setChecked(true);
            } else {
                viewHolder.rechargeCheck.setChecked(false);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Binding the last row asks for more with the first flag true, and binding the tenth
            // row from the end asks early with it false. For example, with 30 rows, positions 20
            // and 29 trigger requests. With fewer than 10 rows, only the last-row check can match.
            if (position == getCount() - 1) {
                tryQueryNewItems(true, 0);
            } else if (position == getCount() - 10) {
                tryQueryNewItems(false, 0);
            }

            if (convertView == null) {
                convertView = createItemView(parent);
            }
            BusRechargeItem rechargeItem = getItem(position);
            if (rechargeItem != null) {
                initItemView(convertView, rechargeItem);
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_btn:
                // The total is compared exactly with zero. A zero total shows a toast and sends
                // nothing.
                if (totalMoney == 0.00) {
                    Toast.makeText(imContext, getResources().getString(R.string.bus_card_recharge_empty), Toast.LENGTH_SHORT).show();
                } else {
                    notifyBusCardRechargeList();
                }
                break;
        }
    }

    /**
     * Hands the selection to the parent as message 5512. The message carries the live selection
     * list itself, not a copy.
     */
    private void notifyBusCardRechargeList() {
        Message message = Message.obtain();
        message.what = 5512;
        message.obj = busRechargeItemList;
        notifyMessageToParent(message);
    }
}

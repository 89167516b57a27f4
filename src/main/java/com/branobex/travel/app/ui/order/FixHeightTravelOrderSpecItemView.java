/*
 * Shows one group-ticket spec as a header with the spec name and quantity, followed by a
 * fixed-height list of its verification codes. The codes come from the spec item's verify-code
 * string, which is split on commas into entries of the form code:status; each entry becomes an
 * OrderVerifyCodeItem whose id is its index. The spec item must be set through
 * setGroupTicketOrderSpecItem before the header is built, the list is initialised or the data is
 * refreshed, since initView and the parser read it directly. The adapter re-parses the string on
 * every count and item lookup.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.GroupTicketOrderSpecItem;
import com.branobex.travel.core.bean.OrderVerifyCodeItem;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class FixHeightTravelOrderSpecItemView extends FixedHeightMockListBrowser<TravelApplication> {
    private TextView number;
    private TextView name;
    private TextView price;
    private GroupTicketOrderSpecItem groupTicketOrderSpecItem;

    public FixHeightTravelOrderSpecItemView(Context context) {
        super(context);
    }


    @Override protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecItemAdapter();
    }

    public void setGroupTicketOrderSpecItem(GroupTicketOrderSpecItem groupTicketOrderSpecItem) {

        this.groupTicketOrderSpecItem = groupTicketOrderSpecItem;
    }

    /**
     * Builds a new list on each call. For example, "A1:0,B2:1" gives two items (id 0, code A1,
     * status 0; id 1, code B2, status 1), "C3:2" gives one item with id 0, and an empty string
     * gives an empty list.
     */
    public List<OrderVerifyCodeItem> getOrderVerifyCodeItemList() {
        List<OrderVerifyCodeItem> resultList = new ArrayList<OrderVerifyCodeItem>();
        String verifyCode = groupTicketOrderSpecItem.getVerifyCode();
        if (!StringUtil.isEmptyString(verifyCode)) {
            if (verifyCode.contains(",")) {
                String[] verifyCodes = verifyCode.split(",");
                // String.split drops trailing empty strings, so "A1:0," yields a single entry.
                if (verifyCodes.length > 0) {
                    for (int i = 0; i < verifyCodes.length; i++) {
                        OrderVerifyCodeItem orderVerifyCodeItem = getOrderVerifyCodeItem(verifyCodes[i], i);
                        resultList.add(orderVerifyCodeItem);
                    }
                }
            } else {
                resultList.add(getOrderVerifyCodeItem(verifyCode, 0));
            }
        }
        return resultList;
    }

    private OrderVerifyCodeItem getOrderVerifyCodeItem(String code, int id) {
        // Each entry must contain a colon followed by an integer. Without the colon, resultStr has
        // one element and index 1 throws ArrayIndexOutOfBoundsException, and a non-numeric status
        // makes parseInt throw NumberFormatException. With extra colons, as in "A:1:x", the code
        // is A, the status is 1, and the rest is ignored.
        String[] resultStr = code.split(":");
        OrderVerifyCodeItem orderVerifyCodeItem = new OrderVerifyCodeItem();
        orderVerifyCodeItem.setId(id);
        orderVerifyCodeItem.setCode(resultStr[0]);
        orderVerifyCodeItem.setStatus(Integer.parseInt(resultStr[1]));
        return orderVerifyCodeItem;
    }

    @Override
    protected void setListHeader(FixedHeightMockListView fixedHeightMockListView) {
        super.setListHeader(fixedHeightMockListView);
        // The header is added after the base class has set up its own headers, and getHeaderView
        // stores the TextViews that initView writes to.
        fixedHeightMockListView.addHeadView(getHeaderView());
    }

    @Override public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        initView();
    }

    private View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_quantity_detail_item, null);
        number = (TextView) view.findViewById(R.id.spec_number);
        name = (TextView) view.findViewById(R.id.spec_name);
        price = (TextView) view.findViewById(R.id.spec_price);
        initView();
        return view;
    }

    /**
     * Only types 0 and 1 set the quantity text and hide the price; any other type leaves both
     * views as the layout inflated them.
     */
    private void initView() {
        name.setText(groupTicketOrderSpecItem.getSpecName());
        int type = groupTicketOrderSpecItem.getType();
        if (type == 0) {
            //房间数
            number.setText(getResources().getString(R.string.reservation_sepc_item_hotel_number, String.valueOf(groupTicketOrderSpecItem.getQuantity())));
            price.setVisibility(GONE);
        } else if (type == 1) {
            //人数
            number.setText(getResources().getString(R.string.reservation_sepc_item_travel_number, String.valueOf(groupTicketOrderSpecItem.getQuantity())));
            price.setVisibility(GONE);
        }

    }

    /**
     * Stored as the row's tag, so bindView reaches the code TextView without another findViewById.
     */
    private class ViewHolder {
        public TextView code;
    }


    class SpecItemAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        @Override public int getItemCount() {
            return getOrderVerifyCodeItemList().size();
        }

        @Override public OrderVerifyCodeItem getItem(int position) {
            return getOrderVerifyCodeItemList().get(position);
        }

        @Override public void bindView(View view, int position, Object object) {
            // The cast holds because createView sets a ViewHolder as the tag on every view it
            // makes.
            ViewHolder holder = (ViewHolder) view.getTag();
            OrderVerifyCodeItem item = getItem(position);
            holder.code.setText(item.getCode());
        }

        @Override public View createView(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder();
            // The parent is passed with attachToRoot false, so its layout params apply but the
            // view is not added here; the caller adds it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_order_detail_group_code_item, parent, false);
            holder.code = (TextView) view.findViewById(R.id.verify_code);
            view.setTag(holder);
            return view;
        }
    }
}

/*
 * Shows one car order spec item as a header with its quantity, name and, for group tickets, its
 * price, followed by one row per verify code. The codes come from the spec item's validate code
 * string, which getOrderVerifyCodeItemList parses into OrderVerifyCodeItem objects on every
 * adapter call. bindView then colours each row by its status. setCarOrderSpecItem must be called
 * before the header is built or data is refreshed, because initView reads the item without a null
 * check.
 */
package com.branobex.travel.app.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.CarOrderSpecItem;
import com.branobex.travel.core.bean.OrderVerifyCodeItem;
import com.branobex.travel.mob.util.StringUtil;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class FixHeightCarOrderSpecItemView extends FixedHeightMockListBrowser<TravelApplication>{
    
    /**
     * Source of both the header text and the verify code rows; it must be non-null before initView
     * or the adapter runs.
     */
    private CarOrderSpecItem carOrderSpecItem;
    private TextView number;
    private TextView name;
    private TextView price;

    public FixHeightCarOrderSpecItemView(Context context) {
        super(context);
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecItemAdapter();
    }
    
    public void setCarOrderSpecItem(CarOrderSpecItem carOrderSpecItem) {
        this.carOrderSpecItem = carOrderSpecItem;
    }
    
    public List<OrderVerifyCodeItem> getOrderVerifyCodeItemList(){
        // A new list is built on each call, so the adapter always reflects the current item's
        // codes at the cost of reparsing.
        List<OrderVerifyCodeItem> resultList = new ArrayList<OrderVerifyCodeItem>();
        String verifyCode = carOrderSpecItem.getValidateCode();
        // A null or empty code string gives an empty list, so no code rows are shown.
        if(!StringUtil.isEmptyString(verifyCode)){
            if(verifyCode.contains(",")){
                // "A1:0,B2:1" splits into two pieces that become items with ids 0 and 1, codes A1
                // and B2, and statuses 0 and 1; a string of only commas splits into zero pieces
                // and gives an empty list.
                String[] verifyCodes = verifyCode.split(",");
                if(verifyCodes.length > 0){
                    for(int i = 0 ; i < verifyCodes.length ; i ++){
                        OrderVerifyCodeItem item = getOrderVerifyCodeItem(verifyCodes[i] , i);
                        resultList.add(item);
                    }
                }
            }else{
                // A string without a comma is a single code and gets id 0.
                resultList.add(getOrderVerifyCodeItem(verifyCode , 0));
            }
        }
        return resultList;
    }
    
    private OrderVerifyCodeItem getOrderVerifyCodeItem(String code , int id){
        // Each piece must be a code, a colon and an integer status; a piece lacking the colon
        // makes resultStr[1] throw, and a non-numeric status makes parseInt throw.
        String[] resultStr = code.split(":");
        OrderVerifyCodeItem item = new OrderVerifyCodeItem();
        // The id is the piece's index in the comma-separated list.
        item.setId(id);
        item.setCode(resultStr[0]);
        item.setStatus(Integer.parseInt(resultStr[1]));
        return item;
    }
    
    @Override 
    protected void setListHeader(FixedHeightMockListView listView){
        super.setListHeader(listView);
        listView.addHeadView(getHeaderView());
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Header views are refreshed after the base refresh so quantity, name and price match the
        // current item.
        initView();
    }
    
    private View getHeaderView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.reservation_car_quantity_detail_item, null);
        number = (TextView)view.findViewById(R.id.spec_number);
        name = (TextView)view.findViewById(R.id.spec_name);
        price = (TextView)view.findViewById(R.id.spec_price);
        // Filled right away so the header shows data as soon as it is added; the TextView fields
        // must be assigned first.
        initView();
        return view;
    }
    
    private void initView(){
        number.setText(getResources().getString(R.string.reservation_sepc_item_travel_number , carOrderSpecItem.getQuantity()));
        name.setText(carOrderSpecItem.getSpecName());
        // Only group tickets show a price; otherwise the price is hidden, which also clears any
        // visibility left from an earlier item.
        if(carOrderSpecItem.isGroupTicket()){
            price.setText(String.valueOf(carOrderSpecItem.getPrice()));
            price.setVisibility(View.VISIBLE);
        }else{
            price.setVisibility(View.GONE);
        }
    }
    
    class SpecItemAdapter extends FixedHeightMockListView.FixHeightViewAdapter{

        @Override
        public int getItemCount() {
            return getOrderVerifyCodeItemList().size();
        }

        @Override
        public OrderVerifyCodeItem getItem(int position) {
            return getOrderVerifyCodeItemList().get(position);
        }

        @Override
        public void bindView(View view, int position, Object object) {
            ViewHolder holder = (ViewHolder)view.getTag();
            OrderVerifyCodeItem item = getItem(position);
            holder.code.setText(item.getCode());
            // Status 1 and 2 show the order_detail_used and order_detail_expired labels on the
            // status colour; 0 and any unknown status hide the label and use yellow.
            switch (item.getStatus()) {
            case 0:
                view.setBackgroundColor(getResources().getColor(R.color.common_yellow_color));
                holder.status.setVisibility(View.GONE);
                break;
            case 1:
                holder.status.setText(getResources().getString(R.string.order_detail_used));
                view.setBackgroundColor(getResources().getColor(R.color.common_order_detail_status_color));
                holder.status.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.status.setText(getResources().getString(R.string.order_detail_expired));
                view.setBackgroundColor(getResources().getColor(R.color.common_order_detail_status_color));
                holder.status.setVisibility(View.VISIBLE);
                break;
            default:
                holder.status.setVisibility(View.GONE);
                view.setBackgroundColor(getResources().getColor(R.color.common_yellow_color));
                break;
            }
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_verifycode_item, parent , false);
            holder.code = (TextView)view.findViewById(R.id.verify_code);
            holder.status = (TextView)view.findViewById(R.id.verify_status);
            // The holder in the tag lets bindView reach the code and status views without
            // searching again.
            view.setTag(holder);
            return view;
        }
    }
    
    private class ViewHolder{
        public TextView code;
        public TextView status;
    }
    
    
}

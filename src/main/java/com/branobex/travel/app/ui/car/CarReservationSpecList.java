/*
 * Shows an editable list of ticket specs, where each row has a QuantityView whose bounds come from
 * the car detail. A quantity change is written straight into that row's spec item. The parent is
 * then sent a message with code 4510 that carries the whole list. Both setCarDetail and
 * setCarTicketSpecItemList must be called before rows bind, because bindView reads both.
 */
package com.branobex.travel.app.ui.car;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.QuantityView;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.bean.CarTicketSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class CarReservationSpecList extends FixedHeightMockListBrowser<TravelApplication> {

    /**
     * The getter returns this same list, so the items it hands out hold the quantities the user
     * has edited.
     */
    private List<CarTicketSpecItem> carTicketSpecItemList = new ArrayList<>();
    /**
     * If this is null when a row binds, bindView throws when it reads the buy and minimum limits.
     */
    private CarDetail mCarDetail;

    public class ViewHolder {
        public QuantityView quantityView;
        public TextView name;
        public TextView price;
    }

    public CarReservationSpecList(Context context) {
        super(context);
    }

    public CarReservationSpecList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCarTicketSpecItemList(List<CarTicketSpecItem> carTicketSpecItemList) {
        this.carTicketSpecItemList = carTicketSpecItemList;
    }


    public void setCarDetail(CarDetail mCarDetail) {
        this.mCarDetail = mCarDetail;
    }

    public List<CarTicketSpecItem> getCarTicketSpecItemList(){
        return carTicketSpecItemList;
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new SpecAdapter();
    }




    private class SpecAdapter extends FixedHeightMockListView.FixHeightViewAdapter {

        @Override
        public int getItemCount() {
            return carTicketSpecItemList.size();
        }

        @Override
        public CarTicketSpecItem getItem(int position) {
            return carTicketSpecItemList.get(position);
        }

        @Override
        public void bindView(View itemView, int position, Object data) {
            // This is final so the listener below can capture it. Each row's listener updates its
            // own item.
            final CarTicketSpecItem specItem = getItem(position);
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            viewHolder.name.setText(specItem.getSpecTitle());
            // The price is converted to a String before formatting, unlike in the detail list.
            viewHolder.price.setText(getResources().getString(R.string.reservation_sepc_item_price_all, String.valueOf(specItem.getSpecPrice())));
            viewHolder.price.setVisibility(VISIBLE);
            // Every row shares the same maximum and minimum, taken from the car detail and not
            // from the spec.
            viewHolder.quantityView.setMaxQuantity(mCarDetail.getBuyLimit());
            viewHolder.quantityView.setMinQuantity(mCarDetail.getMinLimit());
            viewHolder.quantityView.setQuantity(specItem.getQuantity());
            viewHolder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    // The item is changed in place inside the shared list before the parent is
                    // told, so the message carries the new quantity.
                    specItem.setQuantity(newQuantity);
                    updateTotalMoney();
                }

                @Override
                public void onLimitReached() {

                }
            });
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            ViewHolder viewHolder = new ViewHolder();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.reservation_quantity_item, parent, false);
            viewHolder.quantityView = (QuantityView) itemView.findViewById(R.id.quantity_view);
            viewHolder.name = (TextView) itemView.findViewById(R.id.spec_name);
            viewHolder.price = (TextView) itemView.findViewById(R.id.spec_price);
            itemView.setTag(viewHolder);
            return itemView;
        }
    }

    // Tells the parent the quantities changed so it can recalculate the total
    private void updateTotalMoney(){
        // Message.obtain takes a message from the system pool.
        Message message = Message.obtain();
        // The parent has to check for this same code to tell a quantity update apart from its
        // other messages.
        message.what = 4510;
        // This sends the live list rather than a copy, so the parent reads the current quantities
        // of all rows.
        message.obj = carTicketSpecItemList;
        notifyMessageToParent(message);
    }


}

/*
 * Shows a read-only list of ticket specs, where each row gives the spec name, quantity and total
 * price. The caller supplies the list through the setter. The adapter reads the field on every
 * call, so it always uses the list set most recently. createView inflates a row and keeps its
 * ViewHolder in the view's tag, and bindView takes the holder back from the tag to fill the text.
 */
package com.branobex.travel.app.ui.car;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.core.bean.CarTicketSpecItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class CarReservationDetailSpecList extends FixedHeightMockListBrowser<TravelApplication> {

    /**
     * The list starts empty, so the adapter reports zero rows until a list is set. If null is set,
     * size() throws.
     */
    private List<CarTicketSpecItem> carTicketSpecItemList = new ArrayList<>();

    public class ViewHolder {
        public TextView name;
        public TextView number;
        public TextView price;
    }

    public CarReservationDetailSpecList(Context context) {
        super(context);
    }

    public CarReservationDetailSpecList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCarTicketSpecItemList(List<CarTicketSpecItem> carTicketSpecItemList) {
        // This keeps the caller's list itself, not a copy, and does not refresh any rows on its
        // own.
        this.carTicketSpecItemList = carTicketSpecItemList;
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
            CarTicketSpecItem specItem = getItem(position);
            // The holder always comes from the tag that createView sets, so only views made by
            // createView can be bound.
            ViewHolder viewHolder = (ViewHolder) itemView.getTag();
            viewHolder.name.setText(specItem.getSpecTitle());
            // The quantity and price are passed as format arguments to string resources, not shown
            // as raw values.
            viewHolder.number.setText(getResources().getString(R.string.reservation_sepc_item_travel_number, specItem.getQuantity()));
            viewHolder.price.setText(getResources().getString(R.string.reservation_sepc_item_price_all, specItem.getSpecPrice()));
            viewHolder.price.setVisibility(VISIBLE);
        }

        @Override
        public View createView(ViewGroup parent, int position) {
            ViewHolder viewHolder = new ViewHolder();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.reservation_quantity_detail_item, parent, false);
            viewHolder.number = (TextView) itemView.findViewById(R.id.spec_number);
            viewHolder.name = (TextView) itemView.findViewById(R.id.spec_name);
            viewHolder.price = (TextView) itemView.findViewById(R.id.spec_price);
            itemView.setTag(viewHolder);
            return itemView;
        }
    }


}

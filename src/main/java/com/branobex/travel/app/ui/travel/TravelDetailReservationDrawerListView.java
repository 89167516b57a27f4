/*
 * Shows a booking drawer list: a header that, in hotel mode, lets the user pick one hotel spec and
 * a quantity, and one row per spot spec, each with its own quantity control. The setters must run
 * before the base class asks for the header, because getHeaderView reads type, travelHotelItem and
 * hotelBuyLimit only once, at that moment. Every quantity or spec change posts
 * UpdateTravelDetailPriceEvent. The price and order getters read back the current state:
 * hotelSpecItem, the picker's selection, the header QuantityView, and the quantities stored in
 * each TravelSpecItem.
 */
package com.branobex.travel.app.ui.travel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.UpdateTravelDetailPriceEvent;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.ui.widget.QuantityView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.TravelHotelItem;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.ListItemBrowser;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * FrameName:Travel
 * Desc:景点预定列表
 */
public class TravelDetailReservationDrawerListView extends ListItemBrowser<TravelApplication> {

    /**
     * Source of the header's spec list and of peopleNum. getNumber, getHotelTotalPrice and
     * getHotelSpecList read it without a null check.
     */
    private TravelHotelItem travelHotelItem;
    /**
     * Backs the adapter rows and getViewSpotTotalPrice. Row quantity edits are written straight
     * into these items.
     */
    private List<TravelSpecItem> travelSpecItemList;

    private LinearLayout singHotelLayout;
    private TextView choice;
    /**
     * Stays null until the user first taps the choice text. Until then getHotelTotalPrice uses
     * index 0.
     */
    private OptionItemPicker specOptionPicker;
    private QuantityView quantityView;
    /**
     * Set to the first spec when the header is built, then replaced on each pick. getHotelStr
     * returns "" while it is null.
     */
    private TravelSpecItem hotelSpecItem;
    private int hotelStock;
    /**
     * Caps the header quantity, scaled by peopleNum, and also caps rows of view type 2.
     */
    private int hotelBuyLimit;
    /**
     * Only 1 turns on the hotel header. Any other value hides it.
     */
    private int type;

    public TravelDetailReservationDrawerListView(Context context) {
        super(context);
    }

    public TravelDetailReservationDrawerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置酒店限购
     */
    public void setHotelBuyLimit(int hotelBuyLimit) {
        this.hotelBuyLimit = hotelBuyLimit;
    }

    /**
     * 设置酒店(单选)
     */
    public void setTravelHotelItem(TravelHotelItem travelHotelItem) {
        this.travelHotelItem = travelHotelItem;
    }

    /**
     * 设置景点(多选)
     */
    public void setTravelSpecItemList(List<TravelSpecItem> travelSpecItemList) {
        this.travelSpecItemList = travelSpecItemList;
    }

    /**
     * 设置类型
     *
     * @param type 1 酒店
     */
    public void setType(int type) {
        this.type = type;
    }

    public TravelSpecItem getHotelSpecItem() {
        return hotelSpecItem;
    }

    @Override
    protected void setListViewParameters(ListView listView) {
        super.setListViewParameters(listView);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void addListHeader(ListView listView) {
        // Passes the current travelHotelItem, so setTravelHotelItem has to come before this call.
        listView.addHeaderView(getHeaderView(travelHotelItem));
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new ItemAdapter();
    }

    @Override
    protected void handleLoadNewItems(ATaskMark taskMark) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    private View getHeaderView(TravelHotelItem travelHotelItem) {
        // Holds the header state: the quantity input counts people, not units. When specs exist,
        // the max is min(buyLimit, stock) units times peopleNum. For example, limit 3, stock 5 and
        // 2 people give min(6, 10) = 6. choice is looked up only in hotel mode, so the click
        // listener and text are set up only there.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.travel_detail_reservation_choice_hotel_view, null);
        singHotelLayout = (LinearLayout) headerView.findViewById(R.id.hotel_layout);
        quantityView = (QuantityView) headerView.findViewById(R.id.quantity_view);
        if (type == 1) {
            singHotelLayout.setVisibility(View.VISIBLE);
            quantityView.setMinQuantity(1);
            choice = (TextView) headerView.findViewById(R.id.choice);

            if (travelHotelItem != null) {
                int peopleNum = travelHotelItem.getPeopleNum();
                // Starts the header quantity at one unit's worth of people. QuantityView's own
                // minimum is 1.
                quantityView.setQuantity(travelHotelItem.getPeopleNum());

                List<TravelSpecItem> travelSpecItemList = travelHotelItem.getTravelSpecItemList();
                if (travelSpecItemList != null && travelSpecItemList.size() > 0) {
                    // The first spec is the default, which matches getHotelTotalPrice's index 0
                    // before any pick.
                    this.hotelSpecItem = travelSpecItemList.get(0);
                    this.hotelStock = hotelSpecItem.getStock();
                    quantityView.setMaxQuantity(Math.min(hotelBuyLimit * peopleNum, hotelStock * peopleNum));
                    choice.setText(travelHotelItem.getName());
                }
            }
            quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int newQuantity, boolean programmatically) {
                    EventBus.getDefault().post(new UpdateTravelDetailPriceEvent());
                }

                @Override
                public void onLimitReached() {

                }
            });
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHotelPickSpecList();
                }
            });
        } else {

            singHotelLayout.setVisibility(View.GONE);

        }
        return headerView;
    }

    /**
     * 获取房间的总价
     */

    public double getHotelTotalPrice() {
        // Returns getNumber() times the price of the spec at the picker's selected index. It
        // returns 0 when there is no hotel, no spec list, or the index is outside the list. The
        // loop only looks for the index that matches.
        double totalPrice = 0;
        if (this.travelHotelItem != null) {
            int hotelStyleIndex = 0;
            if (specOptionPicker != null) {
                hotelStyleIndex = specOptionPicker.getSelectedOptionIndex();
            }
            List<TravelSpecItem> travelSpecItemList = this.travelHotelItem.getTravelSpecItemList();
            for (int i = 0; travelSpecItemList != null && i < travelSpecItemList.size(); i++) {
                if (hotelStyleIndex == i) {
                    TravelSpecItem travelSpecItem = travelSpecItemList.get(i);
                    return getNumber() * travelSpecItem.getPrice();
                }
            }
        }
        return totalPrice;
    }

    public int getNumber() {
        int quantity = quantityView.getQuantity();
        int peopleNum = this.travelHotelItem.getPeopleNum();
        // Ceiling division turns a people count into units. For example, 5 people with peopleNum 2
        // give (5 + 1) / 2 = 3, and 4 people give 2.
        return (quantity + peopleNum - 1) / peopleNum;
    }

    public int getHotelInputNumber() {
        // The raw people count from the header, before it is turned into units.
        return quantityView.getQuantity();
    }

    /**
     * 获取酒店信息
     *
     */
    public String getHotelStr() {
        // Builds a hotel entry for the order in the form id + "_hotel_" + specId + ":" + units,
        // for example "12_hotel_7:3". The units come from getNumber.
        if (travelHotelItem == null || hotelSpecItem == null) {
            return "";
        } else {
            String id = this.travelHotelItem.getId();
            String specId = this.hotelSpecItem.getId();
            return id + "_hotel_" + specId + ":" + getNumber();
        }
    }

    private void showHotelPickSpecList() {
        // Built again on every tap from the current spec names, so its index always lines up with
        // travelHotelItem's spec list.
        specOptionPicker = new OptionItemPicker((Activity) imContext.getForegroundActivity(), getHotelSpecList());
        specOptionPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // 选中一种酒店
                choice.setText(option);

                // Looks up the picked spec by the picker's index, not by the option text. This
                // relies on the names coming from the same list in the same order.
                hotelSpecItem = travelHotelItem.getTravelSpecItemList().get(specOptionPicker.getSelectedOptionIndex());
                int peopleNum = travelHotelItem.getPeopleNum();
                hotelStock = hotelSpecItem.getStock();
                // Resets the quantity to one unit of people before the new max is applied. Then
                // the stock-based cap is worked out again for the new spec.
                quantityView.setQuantity(peopleNum);

                quantityView.setMaxQuantity(Math.min(hotelBuyLimit * peopleNum, hotelStock * peopleNum));

                // Posted after the state changes, so listeners that read the getters see the new
                // spec and quantity.
                EventBus.getDefault().post(new UpdateTravelDetailPriceEvent());
            }
        });
        specOptionPicker.show();
    }

    private String[] getHotelSpecList() {
        // Stays null when the hotel has no specs.
        String[] specs = null;
        List<TravelSpecItem> travelSpecItemList = this.travelHotelItem.getTravelSpecItemList();
        if (travelSpecItemList != null && travelSpecItemList.size() > 0) {
            specs = new String[travelSpecItemList.size()];
            for (int i = 0; i < travelSpecItemList.size(); i++) {
                specs[i] = travelSpecItemList.get(i).getName();
            }
        }
        return specs;
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return travelSpecItemList.size();
        }

        @Override
        public TravelSpecItem getItem(int position) {
            return travelSpecItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private View createItemView(ViewGroup viewGroup) {
            ItemViewHolder viewHolder = new ItemViewHolder();
            View convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.travel_detail_reservation_choice_item_view, viewGroup, false);
            viewHolder.quantityView = (QuantityView) convertView.findViewById(R.id.quantity_view);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);

            convertView.setTag(viewHolder);
            return convertView;
        }

        /**
         * Binds the row's title, subtitle and quantity, then sets the cap by view type. Type 0
         * uses min(buyLimit, stock), type 1 has no cap, and type 2 uses min(hotelBuyLimit, stock).
         * Other types keep whatever cap the recycled view had.
         */
        private void initItemView(View convertView, final TravelSpecItem specItem, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
            viewHolder.title.setText(specItem.getParentName());
            viewHolder.subTitle.setText(specItem.getName());
            viewHolder.quantityView.setQuantity(specItem.getQuantity());

            if (specItem.getViewType() == 0) {
                viewHolder.quantityView.setMaxQuantity(Math.min(specItem.getBuyLimit(), specItem.getStock()));
            } else if (specItem.getViewType() == 1) {
                viewHolder.quantityView.setMaxQuantity(Integer.MAX_VALUE);
            } else if (specItem.getViewType() == 2) {

                int maxQuantity = Math.min(hotelBuyLimit, specItem.getStock());

                // For type 2, the first row is forced to quantity 1 on every bind. The value is
                // written back to the item, so totals count it.
                if (position == 0) {
                    viewHolder.quantityView.setQuantity(1);
                    specItem.setQuantity(1);
                }
                viewHolder.quantityView.setMaxQuantity(maxQuantity);
            }
            // The listener is replaced on every bind, so a recycled row writes into the spec it
            // currently shows and not into an earlier one.
            viewHolder.quantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
                @Override
                public void onQuantityChanged(int i, boolean b) {
                    specItem.setQuantity(i);
                    EventBus.getDefault().post(new UpdateTravelDetailPriceEvent());

                }

                @Override
                public void onLimitReached() {

                }
            });

        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Inflates only when there is no recycled view. A new view gets its ItemViewHolder
            // tag, and initItemView reads that tag.
            if (convertView == null) {
                convertView = createItemView(viewGroup);
            }
            TravelSpecItem item = getItem(position);
            if (item != null) {
                initItemView(convertView, item, position);
            }
            return convertView;
        }

    }

    class ItemViewHolder {
        QuantityView quantityView;
        TextView title;
        TextView subTitle;
    }


    /**
     * Adds up quantity times price over every spot spec, using PhoUtil.addArith. It does not
     * include the hotel total.
     */
    public double getViewSpotTotalPrice() {
        double totalPrice = 0;
        for (TravelSpecItem specItem : travelSpecItemList) {
            totalPrice = PhoUtil.addArith(totalPrice, (specItem.getQuantity() * specItem.getPrice()));
        }
        return totalPrice;
    }
}

/*
 * Lets the user complete a group-ticket reservation. It reads a GroupTicketDetail from the
 * launching intent and shows the hotel name, a hotel-style field, a view-spot list and a running
 * total. The total is the chosen hotel spec's price plus quantity times price over every view-spot
 * spec. It is recomputed at start, after each hotel pick and on handler message 4511. Confirming
 * checks the style field and the spot quantities, then builds a trimmed GroupTicketDetail holding
 * only the chosen hotel spec and the booked spot specs. It hands that detail, with the total, to
 * TravelReservationDetailFrame and closes this screen.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.travel.TravelReservationSpotItemView;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.bean.TravelHotelItem;
import com.branobex.travel.core.bean.TravelSpecItem;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.mob.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TravelReservationFrame extends BaseActivity implements View.OnClickListener {
    private EditText hotelStyleEdit;
    private TravelReservationSpotItemView reservationViewSpotItemView;
    private TravelHotelItem hotelItem;
    /**
     * Position of the chosen hotel spec in the hotel's spec list; it stays -1 until a price is
     * computed, which sets it from the picker or to 0, and getHotelItem keeps only the spec at
     * this position.
     */
    private int hotelStyleIndex = -1;
    private GroupTicketDetail groupTicketDetail;
    private TextView totalMoneyText;
    /**
     * Last total shown on screen and the value sent as "pay_total_money"; it changes only through
     * updateTotalPrice, so the amount sent always matches the one displayed.
     */
    private double totalMoney;

    private OptionItemPicker specOptionPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.travel_reservation_layout);

        // initView reads this detail without a null check, so the intent must carry it under this
        // key.
        groupTicketDetail = (GroupTicketDetail) getIntent().getSerializableExtra("group_ticket_detail");
        initView(groupTicketDetail);
    }

    private void initView(GroupTicketDetail groupTicketDetail) {
        Button reservationBtn = (Button) findViewById(R.id.reservation_btn);
        if (reservationBtn != null) {
            reservationBtn.setOnClickListener(this);
        }

        final TextView hotelName = (TextView) findViewById(R.id.hotel_name);

        hotelStyleEdit = (EditText) findViewById(R.id.hotel_style_edit);
        ImageView hotelStylePick = (ImageView) findViewById(R.id.pick_hotel_style);
        if (hotelStylePick != null) {
            hotelStylePick.setOnClickListener(this);
        }

        // May be null, in which case the hotel name stays unset and the hotel counts as 0 in the
        // total.
        hotelItem = groupTicketDetail.getTravelHotelItem();
        if (hotelItem != null && hotelName != null) {
            hotelName.setText(hotelItem.getName());
        }

        // The ticket's effective date is used as the hotel check-in time.
        String checkInTime = groupTicketDetail.getEffectiveDate();
        if (hotelItem != null) {
            hotelItem.setCheckInTime(checkInTime);
        }

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.viewspot_list);
        // The spot view is built from the same detail, and its item list is what pricing, confirm
        // validation and the outgoing spot list all read.
        reservationViewSpotItemView = new TravelReservationSpotItemView(imContext, groupTicketDetail);
        reservationViewSpotItemView.initList();

        if (frameLayout != null) {
            frameLayout.addView(reservationViewSpotItemView);
        }

        // Must be bound before the first updateTotalPrice, which writes to it; hotelItem and the
        // spot view are already in place here because getAllMoney reads both.
        totalMoneyText = (TextView) findViewById(R.id.total_money);
        updateTotalPrice(getAllMoney());
        // Runs after the first total, which already priced index 0 because no picker exists yet,
        // so filling the field with the first spec name keeps text and price in step.
        setDefaultHotel();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reservation_btn:
                onConfirmBtn();
                break;
            case R.id.pick_hotel_style:
                showHotelPickSpecList();
                break;
        }
    }

    /**
     * The base class handles every message first; 4511 additionally recomputes and shows the total
     * from the current spot quantities and hotel pick.
     */
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 4511: {
                updateTotalPrice(getAllMoney());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stops with a toast when the hotel style is blank, or when any spot of view type 0 has a
     * summed spec quantity of zero; spots of other view types are not checked. Example: a type-0
     * spot with quantities 0 and 0, or no specs, sums to 0 and stops here, while quantities 0 and
     * 2 pass.
     */
    private void onConfirmBtn() {
        String hotelStyle = hotelStyleEdit.getText().toString().trim();
        if (StringUtil.isEmptyString(hotelStyle)) {
            Toast.makeText(this, getString(R.string.travel_hotel_style_empty), Toast.LENGTH_SHORT).show();
            return;
        } else {
            List<TravelViewSpotItem> travelViewSpotItemList =
                    reservationViewSpotItemView.getTravelViewSpotItemList();

            for (TravelViewSpotItem travelSpotItem : travelViewSpotItemList) {
                if (travelSpotItem.getViewType() == 0) {
                    List<TravelSpecItem> specItemList = travelSpotItem.getTravelSpecItemList();
                    int quantity = 0;
                    for (TravelSpecItem specItem : specItemList) {
                        quantity += specItem.getQuantity();
                    }
                    if (quantity == 0) {
                        Toast.makeText(this, getString(R.string.travel_viewspot_sepc_empty), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

        }
        // The builders used here replace the spec lists on hotelItem and on the spot items in
        // place, and finish then closes this form.
        showReservationDetailFrame();
        finish();
    }

    /**
     * Returns hotelItem itself with its spec list replaced by one holding only the spec at
     * hotelStyleIndex, or an empty list if the index matches no position. Example: specs [A, B, C]
     * with index 1 leave [B].
     */
    private TravelHotelItem getHotelItem() {
        List<TravelSpecItem> resultList = new ArrayList<TravelSpecItem>();
        List<TravelSpecItem> travelSpecItemList = hotelItem.getTravelSpecItemList();
        for (int index = 0; index < travelSpecItemList.size(); index++) {
            if (hotelStyleIndex == index) {
                TravelSpecItem travelSpecItem = travelSpecItemList.get(index);
                resultList.add(travelSpecItem);
            }
        }
        hotelItem.setTravelSpecItemList(resultList);
        return hotelItem;
    }

    /**
     * Keeps a spot only if it has a non-empty play time and at least one spec with quantity above
     * 0, and replaces that spot's spec list with just those specs. Example: a spot with play time
     * set and quantities 0, 3, 1 keeps the last two specs; the same spot with an empty play time
     * is dropped entirely.
     */
    private List<TravelViewSpotItem> getValidTravelViewSpotItemList() {
        List<TravelViewSpotItem> resultList = new ArrayList<TravelViewSpotItem>();
        List<TravelViewSpotItem> travelViewSpotItemList =
                reservationViewSpotItemView.getTravelViewSpotItemList();

        for (TravelViewSpotItem travelSpotItem : travelViewSpotItemList) {
            List<TravelSpecItem> specItemList = travelSpotItem.getTravelSpecItemList();
            List<TravelSpecItem> resultSpecList = new ArrayList<TravelSpecItem>();
            for (TravelSpecItem specItem : specItemList) {
                if (specItem.getQuantity() > 0 && !StringUtil.isEmptyString(travelSpotItem.getPlayTime())) {
                    resultSpecList.add(specItem);
                }
            }
            if (resultSpecList.size() > 0) {
                travelSpotItem.setTravelSpecItemList(resultSpecList);
                resultList.add(travelSpotItem);
            }
        }
        return resultList;
    }

    /**
     * The outgoing detail carries only the id, the trimmed hotel and the trimmed spots, under the
     * same key this screen reads, with the on-screen total as a separate extra.
     */
    private void showReservationDetailFrame() {
        Intent intent = new Intent(this, TravelReservationDetailFrame.class);
        GroupTicketDetail detail = new GroupTicketDetail();
        detail.setId(groupTicketDetail.getId());
        detail.setTravelHotelItem(getHotelItem());
        detail.setTravelViewSpotItemList(getValidTravelViewSpotItemList());
        intent.putExtra("pay_total_money", totalMoney);
        intent.putExtra("group_ticket_detail", detail);
        startActivity(intent);
    }

    /**
     * Stores the picker's selected index in hotelStyleIndex as a side effect, using 0 before any
     * pick, then returns that spec's price. A missing hotel or an index with no matching spec
     * gives 0.0. Example: spec prices 300 and 450 with index 1 give 450.
     */
    private double getHotelTotalPrice() {
        double hotelTotalPrice = 0.0d;
        if (hotelItem != null) {
            if (specOptionPicker != null) {
                hotelStyleIndex = specOptionPicker.getSelectedOptionIndex();
            } else {
                hotelStyleIndex = 0;
            }

            List<TravelSpecItem> travelSpecItemList = hotelItem.getTravelSpecItemList();
            for (int index = 0; index < travelSpecItemList.size(); index++) {
                if (hotelStyleIndex == index) {
                    TravelSpecItem travelSpecItem = travelSpecItemList.get(index);
                    hotelTotalPrice = travelSpecItem.getPrice();
                    break;
                }
            }
        }

        return hotelTotalPrice;
    }

    /**
     * Adds quantity times price over every spec of every spot, so unbooked specs add 0 and spots
     * without a play time still count here. Example: 2 × 80 plus 1 × 50 gives 210, and with the
     * 450 hotel spec getAllMoney gives 660.
     */
    private double getViewSpotTotalPrice() {
        double viewSpotTotalPrice = 0.0d;

        List<TravelViewSpotItem> travelViewSpotItemList =
                reservationViewSpotItemView.getTravelViewSpotItemList();

        for (TravelViewSpotItem travelSpotItem : travelViewSpotItemList) {
            List<TravelSpecItem> specItemList = travelSpotItem.getTravelSpecItemList();
            for (TravelSpecItem specItem : specItemList) {
                viewSpotTotalPrice = PhoUtil.addArith(viewSpotTotalPrice, (specItem.getQuantity() * specItem.getPrice()));
            }
        }

        return viewSpotTotalPrice;
    }

    private double getAllMoney() {
        return PhoUtil.addArith(getHotelTotalPrice(), getViewSpotTotalPrice());
    }

    private void updateTotalPrice(double price) {
        totalMoneyText.setText(getString(R.string.travel_reservation_total_price, price));
        totalMoney = price;
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_reservation);
    }

    /**
     * Returns null rather than an empty array when the ticket has no hotel or the hotel has no
     * specs.
     */
    private String[] getHotelSpecList() {
        String[] result = null;
        TravelHotelItem travelHotelItem = groupTicketDetail.getTravelHotelItem();
        if (travelHotelItem != null) {
            List<TravelSpecItem> travelSpecItemList = travelHotelItem.getTravelSpecItemList();
            if (travelSpecItemList != null && travelSpecItemList.size() > 0) {
                result = new String[travelSpecItemList.size()];
                for (int index = 0; index < travelSpecItemList.size(); index++) {
                    result[index] = travelSpecItemList.get(index).getName();
                }
            }
        }

        return result;
    }

    private void showHotelPickSpecList() {
        // A new picker is made on each tap, and the price reads the index from the latest one
        // that was used to pick.
        final OptionItemPicker picker = new OptionItemPicker(this, getHotelSpecList());
        picker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                specOptionPicker = picker;
                hotelStyleEdit.setText(option);
                updateTotalPrice(getAllMoney());
            }
        });
        picker.show();
    }

    /**
     * With no spec names the field stays blank, so confirm will stop at the empty-style toast.
     */
    private void setDefaultHotel() {
        String[] result = getHotelSpecList();
        if (result != null && result.length > 0) {
            hotelStyleIndex = 0;
            hotelStyleEdit.setText(result[0]);
        }
    }
}

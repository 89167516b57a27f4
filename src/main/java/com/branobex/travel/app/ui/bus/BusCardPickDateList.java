/*
 * Shows a fixed-height list of pre-recharge items, one row per item, each with a route name and a
 * date line. Rows with isNew 0 show the item's end-time text. Rows with any other isNew show a
 * formatted valid start date, which is also written into the item as its valid time. Tapping a row
 * whose isNew is exactly 1 opens an option picker of consecutive days from the item's valid start
 * to its valid end; the chosen day replaces both the row text and the item's valid time. The list
 * must be set through the setter before the adapter asks for its count.
 */
package com.branobex.travel.app.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.widget.OptionItemPicker;
import com.branobex.travel.app.util.DateTimeUtil;
import com.branobex.travel.core.bean.BusCardPreRechargeItem;
import com.branobex.travel.ui.browser.FixedHeightMockListBrowser;
import com.branobex.travel.ui.view.FixedHeightMockListView;

import java.util.ArrayList;
import java.util.List;

public class BusCardPickDateList extends FixedHeightMockListBrowser<TravelApplication> {

    /**
     * Backing data for the adapter. It holds the caller's list itself, so valid-time changes made
     * while binding or picking are visible through the getter.
     */
    private List<BusCardPreRechargeItem> busCardPreRechargeItemList;

    public BusCardPickDateList(Context context) {
        super(context);
    }

    public BusCardPickDateList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBusCardPreRechargeItemList(
            List<BusCardPreRechargeItem> busCardPreRechargeItemList) {
        // A null argument becomes an empty list, so the adapter reports zero rows instead of
        // failing on size().
        this.busCardPreRechargeItemList = busCardPreRechargeItemList == null ?
                new ArrayList<BusCardPreRechargeItem>() : busCardPreRechargeItemList;
    }

    public List<BusCardPreRechargeItem> getBusCardPreRechargeItemList() {
        return busCardPreRechargeItemList;
    }

    @Override
    protected FixedHeightMockListView.FixHeightViewAdapter createAdapter() {
        return new DateListAdapter();
    }

    class DateListAdapter extends FixedHeightMockListView.FixHeightViewAdapter {
        @Override
        public View createView(ViewGroup parent, int viewType) {
            // Passing the parent with attach false lets the row take its layout params from the
            // parent without being added to it here.
            View view = LayoutInflater.from(getContext()).
                    inflate(R.layout.bus_card_recharge_pick_date_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            // The holder is stored as the tag so bindView can reach the two text views without
            // searching the layout again.
            view.setTag(holder);
            return view;
        }

        @Override
        public int getItemCount() {
            return busCardPreRechargeItemList.size();
        }

        @Override
        public BusCardPreRechargeItem getItem(int position) {
            return busCardPreRechargeItemList.get(position);
        }

        @Override
        public void bindView(View view, int position, Object data) {
            final BusCardPreRechargeItem rechargeItem = getItem(position);
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.title.setText(rechargeItem.getRouteName());

            String date;
            viewHolder.date.setTag(rechargeItem);
            // isNew 0 shows the end-time text only and leaves the valid time unchanged. Every
            // other value formats the start time and stores that string as the default valid time,
            // so the item has one even if the user never opens the picker.
            if (rechargeItem.getIsNew() == 0) {
                viewHolder.date.setText(getResources().getString(R.string.bus_card_recharge_pick_date_end,
                        rechargeItem.getEndTimeStr()));
            } else {
                date = DateTimeUtil.formatDateFull(rechargeItem.getValidStartTime());
                String dateStr = getResources().getString(R.string.bus_card_recharge_pick_date_start, date);
                viewHolder.date.setText(dateStr);
                rechargeItem.setValidTime(date);
            }

            // A new listener is set on every bind, so a recycled row always acts on the item and
            // holder captured for its current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only isNew 1 opens the picker. Rows with other nonzero values show a start
                    // date but do nothing when tapped.
                    if (rechargeItem.getIsNew() == 1) {
                        // The context must be an Activity here, or the cast throws.
                        OptionItemPicker itemPicker = new OptionItemPicker((Activity) getContext(),
                                getValidDate(rechargeItem.getValidStartTime(), rechargeItem.getValidEndTime()));

                        itemPicker.setOnOptionPickListener(new OptionItemPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(String option) {
                                String dateStr = getResources().getString(R.string.bus_card_recharge_pick_date_start, option);
                                viewHolder.date.setText(dateStr);
                                // The row text and the item's valid time are updated together, so
                                // what the user sees matches what the item carries.
                                rechargeItem.setValidTime(option);
                            }
                        });
                        itemPicker.show();
                    }
                }
            });
        }
    }

    class ViewHolder {
        public TextView title;
        public TextView date;
        public TextView modify;
    }

    /**
     * Builds the picker's options: formatted dates from start through the gap-day count of
     * following days. For example, a gap of 2 gives three entries: start, start plus one day, and
     * start plus two days. A gap of 0, or a negative gap, gives just the start date.
     */
    private String[] getValidDate(long start, long end) {
        List<String> validDateList = new ArrayList<String>();
        String[] validDate;

        int gapDay = DateTimeUtil.getGapDay(start, end);
        if (gapDay == 0) {
            validDateList.add(DateTimeUtil.formatDateFull(start));
            validDate = new String[1];
            validDate[0] = validDateList.get(0);
        } else {
            validDateList.add(DateTimeUtil.formatDateFull(start));
            // one entry per day after the start date
            for (int i = 0; i < gapDay; i++) {
                // 86400000L is one day in milliseconds. The long literal keeps the multiplication
                // in long arithmetic.
                validDateList.add(DateTimeUtil.formatDateFull(start + (i + 1) * 86400000L));
            }

            // Copies the list into an array because the picker is constructed with a String array.
            validDate = new String[validDateList.size()];
            for (int i = 0; i < validDateList.size(); i++) {
                validDate[i] = validDateList.get(i);
            }
        }

        return validDate;
    }
}

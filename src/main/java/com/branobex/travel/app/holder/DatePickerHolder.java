/*
 * Renders one day cell of a date picker with the starting price of a group-ticket date.
 * refreshView writes only the price from mData; the day label arrives separately through setDay,
 * so a caller has to set both. Three public methods restyle the cell. Selected gives white text on
 * dark blue, and normal gives black and price-colored text on white. changeEnableStatus greys the
 * day to #cccccc and hides the price.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.SaleData;

/**
 * 日期选择控件
 */
public class DatePickerHolder extends BaseHolder<SaleData.GroupTicketDateListEntity> {
    @Bind(R.id.tv_datepicker_day)
    TextView tvDatepickerDay;
    @Bind(R.id.tv_datepicker_price)
    TextView tvDatepickerPrice;

    public DatePickerHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.datepicker_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        // The price is divided by 100 and truncated toward zero to a whole number, so 12950 shows
        // as "￥129起". The int cast is also what lets %d accept the value.
        tvDatepickerPrice.setText(String.format("￥%d起", (int) (mData.getPrice() / 100f)));
    }

    public void setDay(String day){
        tvDatepickerDay.setText(day);
    }

    public void changeSelectedStatus() {
        tvDatepickerDay.setTextColor(Color.WHITE);
        tvDatepickerPrice.setTextColor(Color.WHITE);
        // The price is made visible again here and in changeNormalStatus because
        // changeEnableStatus hides it, and a reused cell could otherwise stay without its price.
        tvDatepickerPrice.setVisibility(View.VISIBLE);
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.drak_blue));
    }

    public void changeNormalStatus() {
        tvDatepickerDay.setTextColor(Color.BLACK);
        tvDatepickerPrice.setTextColor(context.getResources().getColor(R.color.selectedTimePrice));
        tvDatepickerPrice.setVisibility(View.VISIBLE);
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    public void changeEnableStatus() {
        // Only the day color changes here; the price keeps its previous color but is hidden.
        tvDatepickerDay.setTextColor(Color.parseColor("#cccccc"));
        tvDatepickerPrice.setVisibility(View.GONE);
        mRootView.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
}

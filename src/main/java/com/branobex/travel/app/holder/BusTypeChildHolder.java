/*
 * Renders one Bus as a child row of a bus type list: initView inflates the layout at full width
 * and a 50dp height and binds tvSeatCount, then refreshView writes the bus's name into it.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Bus;
import com.branobex.travel.app.util.UIUtils;

public class BusTypeChildHolder extends BaseHolder<Bus> {

    @Bind(R.id.tv_seatCount) TextView tvSeatCount;

    public BusTypeChildHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // With no parent given to inflate, the row's size comes only from the AbsListView params
        // set on the next line.
        View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_maincartype_child, null);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(50)));
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void refreshView() {
        tvSeatCount.setText(mData.getName());
    }
}

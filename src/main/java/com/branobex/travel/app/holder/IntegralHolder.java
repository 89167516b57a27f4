/*
 * Shows one Integral record as a list row. initView inflates the layout and binds the three text
 * fields. refreshView copies the type text, creation time and points text from mData as they are.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Integral;

public class IntegralHolder extends BaseHolder<Integral> {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    public IntegralHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // A null root with attachToRoot false returns the inflated view unattached, with no parent
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_integral, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvName.setText(mData.getTypeStr());
        tvTime.setText(mData.getCreateTime());
        // The points text is shown exactly as the bean formats it, with no conversion here.
        tvPrice.setText(mData.getPointsStr());
    }
}

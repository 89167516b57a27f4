/*
 * Renders one car model entry as a group row: its logo is loaded from a URL into a NetImageView,
 * and its name is followed by a smaller orange starting price in one styled text. The views are
 * bound in initView and filled in refreshView.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.Bus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

public class BusTypeGroupHolder extends BaseHolder<Bus.CarModelItemListEntity> {

    @Bind(R.id.iv_busLogo) NetImageView ivBusLogo;
    @Bind(R.id.tv_busTypeName) TextView tvBusTypeName;

    public BusTypeGroupHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // Like the other rows, it is inflated without a parent, so the full-width, 50dp-high
        // params set next decide its size.
        View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_maincartype_group, null);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(50)));
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void refreshView() {
        FrescoLoader.with(context).load(mData.getLogoUrl()).into(ivBusLogo);
        // Start price is in fen; shown in yuan
        SpannableStringBuilder style = new SpannableStringUtils.Builder()
                .append(mData.getName() + "  ")
                .append(String.format("( ￥%d元起 )", mData.getStartMoney() / 100)).setFontSize(12, true).setForegroundColor(UIUtils.getColor(R.color.orange))
                .create();
        tvBusTypeName.setText(style);

    }
}

/*
 * Shows one ticket line of an order confirmation as a list row, with the title on one side and the
 * content plus quantity on the other. initView inflates the row layout and binds the fields with
 * ButterKnife. refreshView then fills them from mData, so it needs initView to have run first.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.WLOrderTicketItem;

public class WLConfirmOrderHolder extends BaseHolder<WLOrderTicketItem> {
    @Bind(R.id.tv_item_name)
    TextView tvItemName;
    @Bind(R.id.tv_item_detail)
    TextView tvItemDetail;

    public WLConfirmOrderHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View convertView = View.inflate(context, R.layout.listitem_wl_confirm_order_item, null);
        // Binding must happen before refreshView, because refreshView dereferences tvItemName and
        // tvItemDetail.
        ButterKnife.bind(this, convertView);
        convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return convertView;
    }

    @Override
    public void refreshView() {
        tvItemName.setText(mData.getTitle());
        // The content and the quantity are joined with a bare "x": content "Adult" and number 2
        // show as "Adultx2".
        tvItemDetail.setText(mData.getContent() + "x" + mData.getNumber());
    }
}

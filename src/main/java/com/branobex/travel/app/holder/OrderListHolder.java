/*
 * Shows one order as a list row: name, validity date, paid amount and a status label. The label's
 * text and enabled state come from three status codes: the check status first, then the pay
 * status, then the use status. Tapping the row opens OrderDetailActivity with the order id under
 * the "id" extra.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.order.OrderDetailActivity;
import com.branobex.travel.app.bean.OrderList;

public class OrderListHolder extends BaseHolder<OrderList> {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    private int type;

    public OrderListHolder(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected View initView() {
        View view = View.inflate(context, R.layout.listitem_order_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvTitle.setText(mData.getName());
        tvTime.setText(String.format("%s : %s", context.getString(R.string.wl_detail_valid_time),
                mData.getEffctiveDate()));
        // payMoney is divided by 100 and printed with two decimals, e.g. 1999 gives "￥19.99" and
        // 500 gives "￥5.00".
        tvPrice.setText(String.format("￥%.2f", mData.getPayMoney() / 100f));
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("id", mData.getId());
                context.startActivity(intent);
            }
        });
        // Check status 0 means under audit, 1 means approved and goes on to the pay status, and -1
        // means audit failed. Any other value leaves the label's text and enabled state as they
        // were.
        if (mData.getCheckStatus() == 0) {
            tvStatus.setText(context.getString(R.string.mine_order_audit));
            tvStatus.setEnabled(false);
        } else if (mData.getCheckStatus() == 1) {
            // Unpaid orders show the pay action, which is enabled, unless their use status is 3,
            // which shows the used label, disabled.
            if (mData.getPayStatus() == 0) {
                if (mData.getUseStatus() == 3) {
                    tvStatus.setText(context.getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else {
                    tvStatus.setText(context.getString(R.string.mine_order_pay));
                    tvStatus.setEnabled(true);
                }
            } else if (mData.getPayStatus() == 1) {
                // For paid orders only use status 0 gives an enabled action (refund). Statuses 1
                // and 2 show used, 3 canceled and 4 expired, all disabled. E.g. check 1, pay 1,
                // use 0 gives refund, enabled.
                if (mData.getUseStatus() == 0) {
                    tvStatus.setText(context.getString(R.string.mine_order_refund));
                    tvStatus.setEnabled(true);
                } else if (mData.getUseStatus() == 1) {
                    tvStatus.setText(context.getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else if (mData.getUseStatus() == 2) {
                    tvStatus.setText(context.getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else if (mData.getUseStatus() == 3) {
                    tvStatus.setText(context.getString(R.string.mine_order_canceled));
                    tvStatus.setEnabled(false);
                } else if (mData.getUseStatus() == 4) {
                    tvStatus.setText(context.getString(R.string.mine_order_expired));
                    tvStatus.setEnabled(false);
                }
            } else if (mData.getPayStatus() == 2) {
                // Pay statuses 2 and 3 show refunding and refunded whatever the use status. Other
                // pay values leave the label unchanged.
                tvStatus.setText(context.getString(R.string.mine_order_refunding));
                tvStatus.setEnabled(false);
            } else if (mData.getPayStatus() == 3) {
                tvStatus.setText(context.getString(R.string.mine_order_refunded));
                tvStatus.setEnabled(false);
            }
        } else if (mData.getCheckStatus() == -1) {
            tvStatus.setText(context.getString(R.string.mine_order_audit_fail));
            tvStatus.setEnabled(false);
        }
    }
}

/*
 * Renders one charter-bus order row. initView inflates listitem_mine_charterbus and binds the four
 * text fields. refreshView fills the model name, departure time and price, then derives a status
 * label and color from the order's review status and, once the order is reviewed, from its pay
 * status. A tap on the row opens CharterBusDetailActivity with the current order passed as the
 * "data" extra.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.charterbus.CharterBusDetailActivity;
import com.branobex.travel.app.bean.CharterBus;

/**
 * 包车订单holder
 */

public class CharterBusHolder extends BaseHolder<CharterBus> {
    @Bind(R.id.tv_bus_name)
    TextView tvBusName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;

    public CharterBusHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        // The view is inflated with a null parent, so layout params from the root element of the
        // XML are not applied here; whatever adds this view supplies them.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_mine_charterbus, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        tvBusName.setText(mData.getCarModelItemName());
        tvStartTime.setText(context.getString(R.string.mine_charter_departure_time) + " : " + mData.getSendTime());
        // getMoney is divided by 100 and printed with two decimals, so 4500 shows as "￥45.00".
        tvPrice.setText(String.format("￥%.2f", mData.getMoney() / 100f));
        // The review status picks the branch: 0 is pending, 1 defers to the pay status, 2 is a
        // failed review, and any other value gets the unknown label. Only the pending and unpaid
        // states use dark blue; every other state is gray.
        if (mData.getStatus() == 0) {//待审核
            tvOrderStatus.setText(context.getString(R.string.mine_charter_audit));
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.drak_blue));
        } else if (mData.getStatus() == 1) {//已审核
//            0未支付，1已支付，2退款中，3已退款，4已取消
            switch (mData.getPayStatus()) {
                case 0:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_unpaid));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.drak_blue));
                    break;
                case 1:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_paid));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 2:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_refunding));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 3:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_refunded));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                case 4:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_canceled));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
                // Pay status values outside 0 to 4 show the unknown label, so the text left over
                // from a previously shown order is always overwritten.
                default:
                    tvOrderStatus.setText(context.getString(R.string.mine_charter_unkown));
                    tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    break;
            }
        } else if (mData.getStatus() == 2) {//审核失败
            tvOrderStatus.setText(context.getString(R.string.mine_charter_audit_fail));
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            tvOrderStatus.setText(context.getString(R.string.mine_charter_unkown));
            tvOrderStatus.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // A new listener is created on every refresh. It reads mData when clicked, so it sends
        // whatever order the holder holds at the moment of the tap.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CharterBusDetailActivity.class);
                // This putExtra overload takes the bean directly, which requires CharterBus to be
                // Serializable or Parcelable.
                intent.putExtra("data", mData);
                // No FLAG_ACTIVITY_NEW_TASK is added, so this start relies on context being an
                // Activity.
                context.startActivity(intent);
            }
        });
    }
}

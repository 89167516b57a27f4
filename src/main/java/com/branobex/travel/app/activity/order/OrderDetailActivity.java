/*
 * Shows one order fetched by its id. loadData posts the id, stores the response in detial and
 * splits its items into one list row per spec; createContentView then fills the name, price and
 * date fields, the action button and the list from that state. The action button's label and click
 * behaviour come from setStatus, which reads the order's check, pay and use statuses. A pay click
 * opens a pay-type dialog that hands the chosen type to OrderPayManager. A refund click asks for
 * confirmation and then posts a refund request. After either succeeds, the screen closes once the
 * result dialog is dismissed.
 */
package com.branobex.travel.app.activity.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.WLOrderDetial;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLOrderDetailHolder;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.dialog.OrderPayTypeDialog;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class OrderDetailActivity extends BaseLoadingActivity {


    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_effctiveDate)
    TextView tvEffctiveDate;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Order id taken from the launching intent. 9999 is the default used when there is no "id"
     * extra, and that value sends the screen to finish().
     */
    private int id;
    /**
     * Response of the detail request. It is null until loadData succeeds, and createContentView
     * and setStatus read it without a null check.
     */
    private WLOrderDetial detial;

    /**
     * Rows for the list view, built by setDataList with one entry per item spec.
     */
    private List<WLOrderDetial.ItemEntity> dataList;
    /**
     * Kept so the loading dialog can be tied to the running refund request.
     */
    private Subscription refundSub;
    private OrderPayManager manager;
    private OrderPayTypeDialog orderPayTypeDialog;


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_order_detail_title));
        titleBar.addBackBtn();
        id = getIntent().getIntExtra("id", 9999);
        if (id == 9999) {
            finish();
        }
    }

    @Override
    public View createContentView() {
        // This reads detial and dataList directly, so it relies on loadData's success path having
        // set both before showView(5).
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_detail, null);
        ButterKnife.bind(this, view);

        tvName.setText(detial.getName()); // 名称
        // The cast happens before the division, so the fraction is kept. A pay money of 1999
        // becomes 19.99 and shows as "￥19.99".
        tvPrice.setText(String.format("￥%.2f", (float) detial.getPayMoney() / 100)); // 价格,单位元
        tvEffctiveDate.setText(detial.getEffctiveDate()); // 生效日期

        setStatus();

        // Each row is drawn by a WLOrderDetailHolder built with this activity's context.
        listView.setAdapter(new CommomAdapter<WLOrderDetial.ItemEntity>(listView, dataList) {
            @Override
            protected BaseHolder getHolder() {
                return new WLOrderDetailHolder(OrderDetailActivity.this.context);
            }
        });

        // header
        View head = new View(context);
        // Adds a transparent header 10dp tall, which leaves a gap above the first row.
        head.setBackgroundColor(Color.TRANSPARENT);
        head.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.dip2px(10)));
        listView.addHeaderView(head);
        return view;
    }

    //checkstatus 审核标志（-1审核失败，0 待审核，1审核通过）
    //payStatus：支付状态（0:待支付 1:已支付 2:已申请退款 3:已完成退款）
    //useStatus:使用状态（0：未使用 1：已出行(锚点) 2：已待提交（打卡点） 3：关闭取消 4：已过期）
    private void setStatus() {
        // Only two cases make the button clickable. An approved, unpaid order whose use status is
        // not 3 opens the pay dialog. An approved, paid, unused order asks to confirm a refund.
        // Any combination not matched, such as checkStatus 2 or paid with useStatus 5, leaves the
        // label and enabled state as the layout set them. Example: check 1, pay 0, use 3 shows
        // mine_order_used and stays disabled.
        if (detial.getCheckStatus() == 0) { // 0：待审核
            tvStatus.setText(getString(R.string.mine_order_audit));
            tvStatus.setEnabled(false);
        } else if (detial.getCheckStatus() == 1) { // 1：审核通过
            if (detial.getPayStatus() == 0) { // 0:待支付
                if (detial.getUseStatus() == 3) { // 3：关闭取消
                    tvStatus.setText(getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else {
                    tvStatus.setText(getString(R.string.mine_order_pay));
                    tvStatus.setEnabled(true);
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the raw pay money, not the value divided by 100 that is shown
                            // in tvPrice.
                            showOrderPayDialog(detial.getPayMoney(), detial.getOrderNo());
                        }
                    });
                }
            } else if (detial.getPayStatus() == 1) { // 1:已支付
                if (detial.getUseStatus() == 0) { // 0：未使用
                    tvStatus.setText(getString(R.string.mine_order_refund));
                    tvStatus.setEnabled(true);
                    tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cancel handler is empty, so only confirming sends the refund
                            // request.
                            DialogFactory.createAlertDialog(context, getString(R.string.mine_order_detail_sure_refund), new ConfirmationDialog.OnButtonClickListener() {
                                @Override
                                public void onCanelClick() {

                                }

                                @Override
                                public void onConfirmationClick() {
                                    refund();
                                }
                            }).show();
                        }
                    });
                } else if (detial.getUseStatus() == 1) { // 1：已出行(锚点)
                    tvStatus.setText(getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else if (detial.getUseStatus() == 2) { // 2：已待提交（打卡点）
                    tvStatus.setText(getString(R.string.mine_order_used));
                    tvStatus.setEnabled(false);
                } else if (detial.getUseStatus() == 3) { // 3：关闭取消
                    tvStatus.setText(getString(R.string.mine_order_canceled));
                    tvStatus.setEnabled(false);
                } else if (detial.getUseStatus() == 4) { // 4：已过期
                    tvStatus.setText(getString(R.string.mine_order_expired));
                    tvStatus.setEnabled(false);
                }
            } else if (detial.getPayStatus() == 2) { // 2:已申请退款
                tvStatus.setText(getString(R.string.mine_order_refunding));
                tvStatus.setEnabled(false);
            } else if (detial.getPayStatus() == 3) { // 3:已完成退款
                tvStatus.setText(getString(R.string.mine_order_refunded));
                tvStatus.setEnabled(false);
            }
        } else if (detial.getCheckStatus() == -1) { // -1:审核未通过
            tvStatus.setText(getString(R.string.mine_order_audit_fail));
            tvStatus.setEnabled(false);
        }
    }


    @Override
    public void loadData() {
        // Posts {"id": id} through applyIoSchedulers and keeps the subscription in the inherited
        // subscriptions collection. On success, detial is stored and the rows are built before
        // showView(5), because the content view reads both. On failure, the server message becomes
        // the error text before showView(3).
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Subscription sub = NetWorkManager.getYDApi().getOrderDetail(PostRequestBody.create(map))
                .compose(SchedulersCompat.<WLOrderDetial>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<WLOrderDetial>() {
                    @Override
                    public void onSuccess(WLOrderDetial result) {
                        detial = result;
                        setDataList();
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(sub);
    }

    private void getOrderInfo(String OrderNo, int chooseType) {
        // Each pay choice creates a new manager and listener, replacing whatever the field held
        // before.
        manager = new OrderPayManager(this);

        manager.setOnOrderPayListener(new OrderPayManager.OnOrderPayListener() {
            @Override
            public void onResult(OrderPayManager.MyPayResult result) {
                // On success, finish() runs only when the toast dialog is dismissed. On failure
                // the screen stays open, and a non-empty result.msg is appended after a comma to
                // the fail text.
                if (result.isSuccess) {
                    showToastDialog(getString(R.string.wl_book_pay_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else {
                    if (StringUtils.isEmpty(result.msg)) {
                        showToastDialog(getString(R.string.wl_book_pay_fail), ToastDialog.ToastType.Error);
                    } else {
                        showToastDialog(getString(R.string.wl_book_pay_fail) + "," + result.msg, ToastDialog.ToastType.Error);
                    }
                }
            }
        });
        manager.payOrder(OrderNo, chooseType, 0);
    }


    private void showOrderPayDialog(int randomNum, final String orderOn) {
        orderPayTypeDialog = new OrderPayTypeDialog(context);
        // Hides the UnionPay option. randomNum is the order's pay money as passed from setStatus,
        // and it becomes the dialog's price.
        orderPayTypeDialog.isShowUnionpay(false);
        orderPayTypeDialog.setOnDialogResultListener(new OrderPayTypeDialog.OnDialogResultListener() {
            @Override
            public void onPaymentTypeChecked(int payChoice) {
                getOrderInfo(orderOn, payChoice);
            }
        });
        orderPayTypeDialog.setPrice(randomNum);
        orderPayTypeDialog.show();
    }

    private void refund() {
        // Posts the same {"id": id} body as loadData, but to the refund endpoint. The loading
        // dialog is shown with refundSub after subscribing, and both callbacks dismiss it before
        // showing their result. Success closes the screen once its toast dialog is dismissed;
        // failure stays open and shows an error toast.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        refundSub = NetWorkManager.getYDApi().getOrderRefund(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadDialog();
                        showToastDialog(getString(R.string.mine_order_detail_submit_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        showLoadDialogWithSub(getString(R.string.mine_order_refunding), refundSub);
        subscriptions.add(refundSub);
    }

    private void setDataList() {
        // Rebuilds the rows from scratch so that each spec becomes its own row. An item with specs
        // A and B yields two copies of the item: one holding only [A], the other only [B]. An item
        // with an empty spec list adds no row.
        dataList = new ArrayList<>();
        // 每个规格拆成单独的一项
        for (WLOrderDetial.ItemEntity itemEntity : detial.getItem()) {
            for (WLOrderDetial.ItemEntity.SpecsEntity specsEntity : itemEntity.getSpecs()) {
                // A new copy per spec means setSpecs changes only that copy, not the item object
                // held in detial.
                WLOrderDetial.ItemEntity copyItem = new WLOrderDetial.ItemEntity(itemEntity);
                List<WLOrderDetial.ItemEntity.SpecsEntity> copyList = new ArrayList<>();
                copyList.add(specsEntity);
                copyItem.setSpecs(copyList);
                dataList.add(copyItem);
            }
        }
    }

}

/*
 * Confirms and pays for one card package. The card id and package come from the launching intent;
 * the screen shows the package name and full price, and lets the user pick a coupon on a separate
 * screen whose choice comes back as an RxBus event. The chosen coupon is shared state: it drives
 * the shown discount and total, and its id goes into the order request. Paying needs the agreement
 * box checked. It then posts the order, reads the order number from the reply and opens a
 * payment-type dialog. The chosen type is passed to OrderPayManager. Prices are ints in
 * hundredths, divided by 100 for two-decimal display.
 */
package com.branobex.travel.app.activity.mine.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.weitie.WTSelectedYouhuiActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.bean.WTYouhui;
import com.branobex.travel.app.event.SelectedYouhuiEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.OrderPayManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.app.dialog.OrderPayTypeDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class CardBuyOrderActivity extends BaseLoadingActivity {
    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_youhui)
    TextView tvYouhui;
    @Bind(R.id.rl_youhui)
    RelativeLayout rlYouhui;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;

    @Bind(R.id.rb_isagree_sheet)
    CheckBox rbIsagreeSheet;
    @Bind(R.id.tv_sheet)
    TextView tvSheet;
    private OrderPayTypeDialog orderPayTypeDialog;
    private OrderPayManager manager;

    private int cardId;
    private CardDetail.VipPcksEntity vipPcksEntity;
    private WTYouhui youhui;
    private Subscription subscribe;
    private Subscription paySub;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText("确定订单");
        titleBar.addBackBtn();

        // 999 is the default when no card id was passed, and is checked below as the "no card"
        // mark.
        cardId = getIntent().getIntExtra("cardId", 999);
        vipPcksEntity = (CardDetail.VipPcksEntity) getIntent().getSerializableExtra("data");

        if (cardId == 999 || vipPcksEntity == null) {
            finish();
        }

        // Coupon choices come back as bus events rather than an activity result; they are observed
        // on the main thread because the handler writes to views.
        subscribe = RxBus.getDefault().toObservable(SelectedYouhuiEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedYouhuiEvent>() {
                    @Override
                    public void call(SelectedYouhuiEvent event) {
                        youhui = event.dataList;
                        if (youhui != null) {
                            int youhuiPrice = youhui.getMoney();
                            tvYouhui.setText(String.format("- ￥%.2f", Float.valueOf(youhuiPrice / 100F)));
                            // Example: sale price 9900 and coupon 1000 give 8900, shown as "总价 :
                            // ￥89.00"; a coupon worth more than the price gives a negative value
                            // that is clamped to 0.
                            int newPrice = vipPcksEntity.getSalePrice() - youhuiPrice;
                            if (newPrice < 0) {
                                newPrice = 0;
                            }
                            tvPrice.setText(String.format("总价 : ￥%.2f", Float.valueOf(newPrice / 100F)));
                        } else {
                            // An event with no coupon means the choice was cleared, so the full
                            // sale price is shown again.
                            tvYouhui.setText("暂无优惠券");
                            tvPrice.setText(String.format("总价 : ￥%.2f", Float.valueOf(vipPcksEntity.getSalePrice() / 100F)));
                        }
                    }
                });
        // Added to the base class's subscriptions collection, together with the pay request below.
        subscriptions.add(subscribe);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_card_buy_order, null);
        // Binding must come before the setText calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        tvName.setText(vipPcksEntity.getName());
        tvPrice.setText(String.format("总价 : ￥%.2f", Float.valueOf(vipPcksEntity.getSalePrice() / 100F)));

        rlYouhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WTSelectedYouhuiActivity.class);
                // The sale price is sent as the payment amount, and the current coupon is sent
                // only if one is set, so the picker can mark it as already selected.
                intent.putExtra("selectedType", 4);
                intent.putExtra("payment", vipPcksEntity.getSalePrice());
                if (youhui != null) {
                    intent.putExtra("alreadySelected", youhui);
                }
                startActivity(intent);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying is blocked, with an error toast, until the agreement box is checked.
                if (!rbIsagreeSheet.isChecked()) {
                    showToastDialog("请勾选用户协议", ToastDialog.ToastType.Error);
                    return;
                }
                pay();
            }
        });

        tvSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sheetIntent = new Intent(context, WebViewActivity.class);
                sheetIntent.putExtra("title", "免责条款");
                // The terms page address is read from the app config each time the link is tapped.
                sheetIntent.putExtra("url", AppConfigManager.getInstance().getConfig().getReserveClause());
                startActivity(sheetIntent);
            }
        });

        return view;
    }

    @Override
    public void loadData() {
        // No request is made on load; all content comes from the intent, and this only sets the
        // base loading view to state 5.
        showView(5);
    }

    /**
     * Sends the card id, the package id and, only when a coupon is chosen, its id as couponIds;
     * the reply decides between opening the pay dialog, a direct success or an error toast.
     */
    private void pay() {

        final Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("pckId", vipPcksEntity.getId());
        if (youhui != null) {
            map.put("couponIds", youhui.getId());
        }

        // The request runs on the IO schedulers. Dismissing the loading dialog unsubscribes
        // paySub, so a reply that arrives after a user dismissal is dropped.
        paySub = NetWorkManager.getYDApi().vipOrderBuy(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在生成订单", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(paySub);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map result) {
                        // A reply without orderNo cannot be paid, so it ends with a parse-failure
                        // toast.
                        if (result.get("orderNo") != null) {
                            String orderNo = (String) result.get("orderNo");

                            dismissLoadDialog();
                            int youhuiPrice = 0;
                            if (youhui != null) {
                                youhuiPrice = youhui.getMoney();
                            }
                            // The amount to pay is computed the same way as the shown total,
                            // coupon included and clamped at 0.
                            int payPrice = vipPcksEntity.getSalePrice() - youhuiPrice;
                            showOrderPayDialog(payPrice <= 0 ? 0 : payPrice, orderNo);

                        } else {
                            dismissLoadDialog();
                            showToastDialog("订单解析失败", ToastDialog.ToastType.Error);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // error code 3000 is treated as a completed purchase
                        if ("3000".equals(e.getErrCode())) {
                            dismissLoadDialog();
                            showToastDialog("支付成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Any open detail screen is closed and a new one is started
                                    // for the same card id before this screen finishes.
                                    BaseActivity.finishActivity(CardDetailActivity.class);
                                    Intent intent = new Intent(context, CardDetailActivity.class);
                                    intent.putExtra("cardId", cardId);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            dismissLoadDialog();
                            // Every other error code is passed whole to the toast overload that
                            // takes the exception.
                            showToastDialog(e);
                        }
                    }
                });
        subscriptions.add(paySub);
    }

    /**
     * The dialog is built on the first call and reused after that; later calls only update the
     * order number, the price and show it again. Balance payment is hidden for this order type.
     */
    private void showOrderPayDialog(int price, final String orderNo) {
        if (orderPayTypeDialog == null) {
            orderPayTypeDialog = new OrderPayTypeDialog(context);
            orderPayTypeDialog.isShowBalance(false);
        }
        // The listener is set on every call, even when the dialog is reused, so it captures the
        // current orderNo; otherwise a reused dialog would pay an earlier order.
        orderPayTypeDialog.setOnDialogResultListener(new OrderPayTypeDialog.OnDialogResultListener() {
            @Override
            public void onPaymentTypeChecked(int payType) {
                getOrderInfo(orderNo, payType);
            }
        });
        orderPayTypeDialog.setPrice(price);
        orderPayTypeDialog.show();
    }

    private void getOrderInfo(String orderNo, int payType) {
        // A new manager is made for each chosen pay type and replaces the previous one in the
        // field.
        manager = new OrderPayManager(this);
        manager.setOnOrderPayListener(new OrderPayManager.OnOrderPayListener() {
            @Override
            public void onResult(OrderPayManager.MyPayResult result) {
                if (result.isSuccess) {
                    showToastDialog("支付成功", ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // On success the screen closes and opens CardDetailActivity2 for this
                            // card, unlike the error-code path, which reopens CardDetailActivity.
                            BaseActivity.finishActivity(CardDetailActivity2.class);
                            Intent intent = new Intent(context, CardDetailActivity2.class);
                            intent.putExtra("cardId", cardId);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else if (StringUtils.isEmpty(result.msg)) {
                    showToastDialog("支付失败", ToastDialog.ToastType.Error);
                } else {
                    showToastDialog("支付失败," + result.msg, ToastDialog.ToastType.Error);
                }
            }
        });
        manager.payOrder(orderNo, payType, 4);
    }
}

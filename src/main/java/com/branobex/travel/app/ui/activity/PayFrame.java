/*
 * Lets the user pay an existing order with WeChat or Alipay. onCreate reads the entrance, total
 * and order number from the intent. The confirm button disables itself and asks the travel
 * module's service wrapper for pay info, using a task mark that records the chosen pay type.
 * receiveResult re-enables the button and passes the returned OrderItem either to the WeChat API
 * or to Alipay's PayTask on a worker thread, whose result comes back through mHandler. A success
 * result sends message 5514 and closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.core.task.mark.CarPayInfoTaskMark;
import com.branobex.travel.core.task.mark.GroupTicketPayInfoTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class PayFrame extends BaseActivity implements CompoundButton.OnCheckedChangeListener, IResultReceiver {

    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.wechat_check)
    CheckBox wechatCheck;
    @Bind(R.id.alipay_check)
    CheckBox alipayCheck;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    private TravelModule travelModule;
    /**
     * 1 means WeChat and 2 means Alipay; the check boxes set it, and it is re-read from
     * wechatCheck before each request.
     */
    private int payType;
    /**
     * Chooses which pay-info request getOrderInfo makes: 1 is group ticket, 2 is car; any other
     * value, including the -49 used when the extra is missing, makes no request.
     */
    private int payEntrance;
    private double money = 0.0;
    private String orderNo;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler is built on the thread that constructs the activity, so handleMessage runs there
     * even though aliPay posts from a worker thread; this keeps the Toasts and finish on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayFrame.this, "支付成功", Toast.LENGTH_SHORT).show();
                        handlePaySuccess();
                    } else {
                        // Any status other than 9000 and 8000 counts as failure; in neither
                        // non-success case does the screen close, so the user can press confirm
                        // again.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayFrame.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(PayFrame.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        payEntrance = getIntent().getIntExtra("pay_type_entrance", -49);
        // A missing total shows as 0.0; the amount is only displayed and is not part of the
        // pay-info request.
        money = getIntent().getDoubleExtra("pay_total_money", 0.0);
        orderNo = getIntent().getStringExtra("order_no");
        //默认类型是1，微信
        payType = 1;
        initView();


    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_pay);
    }

    private void initView() {
        wechatCheck.setOnCheckedChangeListener(this);
        alipayCheck.setOnCheckedChangeListener(this);
        // The resource is a format string filled with the double total.
        totalMoney.setText(getResources().getString(R.string.bus_card_recharge_item_price, money));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.wechat_check:
                wechatCheck.setChecked(isChecked);
                alipayCheck.setChecked(!isChecked);
                payType = 1;
                break;
            case R.id.alipay_check:
                wechatCheck.setChecked(isChecked ? false : true);
                alipayCheck.setChecked(isChecked);
                payType = 2;
                break;
        }
    }

    /**
     * Sends empty message 5514 through imContext, then closes this screen.
     */
    private void handlePaySuccess() {
        imContext.handleMobEmptyMessage(5514);
        finish();
    }

    private void aliPay(final String payInfo) {
        // PayTask.pay is a blocking call, so it runs on a new thread; the raw result string goes
        // to mHandler under SDK_PAY_FLAG and is parsed on the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayFrame.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getOrderInfo() {
        // Stays disabled until receiveResult hears back for either pay-info task, so one tap makes
        // one request; the default branch re-enables it at once because no answer will come.
        confirmBtn.setEnabled(false);
        switch (payEntrance) {
            case 1:
                handleTravelOrderInfo();
                break;
            case 2:
                handleCarOrderInfo();
                break;
            default:
                confirmBtn.setEnabled(true);
                break;
        }
        Toast.makeText(imContext, getString(R.string.pay_create_order_ing), Toast.LENGTH_SHORT).show();
    }

    private void handleTravelOrderInfo() {
        // payType is recomputed from the box here and passed both into the task mark and into the
        // request, so receiveResult can read it back.
        if (wechatCheck.isChecked()) {
            payType = 1;
        } else {
            payType = 2;
        }


        GroupTicketPayInfoTaskMark groupTicketPayInfoTaskMark = travelModule.getTaskMarkPool().createGroupTicketPayInfoTaskMark(payType, orderNo);
        travelModule.getServiceWrapper().getGroupTicketPayInfo(this, groupTicketPayInfoTaskMark, payType, orderNo);
    }

    private void handleCarOrderInfo() {
        if (wechatCheck.isChecked()) {
            payType = 1;
        } else {
            payType = 2;
        }
        // Same shape as the group-ticket path, but it uses a car task mark and getPayInfo.
        CarPayInfoTaskMark carPayInfoTaskMark = travelModule.getTaskMarkPool().createCarPayInfoTaskMark(payType, orderNo);
        travelModule.getServiceWrapper().getPayInfo(this, carPayInfoTaskMark, payType, orderNo);

    }

    private void wechatPay(OrderItem orderItem) {

        // Copies the OrderItem's pay fields, including its signature, into a PayReq and hands it
        // to the WeChat app; no payment result comes back to this method.
        IWXAPI api = WXAPIFactory.createWXAPI(imContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq req = new PayReq();
        req.appId = orderItem.getAppId();
        req.partnerId = orderItem.getPartnerId();
        req.prepayId = orderItem.getPrepayId();
        req.nonceStr = orderItem.getNonceStr();
        req.timeStamp = orderItem.getTimeStamp();
        req.packageValue = orderItem.getPackageName();
        req.sign = orderItem.getPaySign();
        req.extData = "app data"; // optional
        api.sendReq(req);


    }

    @OnClick(R.id.confirm_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                getOrderInfo();
                break;
        }
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5514:
                handlePaySuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException actionException, Object result) {
        if (taskMark instanceof CarPayInfoTaskMark || taskMark instanceof GroupTicketPayInfoTaskMark) {
            // The button comes back on success and on failure alike, so a failed request can be
            // retried.
            confirmBtn.setEnabled(true);
        }
        if (taskMark instanceof CarPayInfoTaskMark) {
            // Status 0 counts as success; a non-zero status or a null result only shows the
            // order-failure toast.
            if (taskMark.getTaskStatus() == 0) {
                OrderItem orderItem = (OrderItem) result;
                // The pay type comes from the task mark, that is, the type in force when the
                // request was made, not the current check box.
                int type = ((CarPayInfoTaskMark) taskMark).getPayType();
                if (orderItem != null) {
                    handlePay(orderItem, type);
                } else {
                    Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
            }
        }
        if (taskMark instanceof GroupTicketPayInfoTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                OrderItem orderItem = (OrderItem) result;
                int type = ((GroupTicketPayInfoTaskMark) taskMark).getPayType();
                if (orderItem != null) {
                    handlePay(orderItem, type);
                } else {
                    Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Type 1 goes to WeChat with the whole item, and type 2 goes to Alipay with only its prepay
     * string; any other type does nothing.
     */
    private void handlePay(OrderItem orderItem, int type) {
        if (orderItem == null) {
            Toast.makeText(imContext, getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
        } else {
            switch (type) {
                case 1:
                    wechatPay(orderItem);
                    break;
                case 2:
                    aliPay(orderItem.getPrepayInfo());
                    break;
            }
        }
    }

}

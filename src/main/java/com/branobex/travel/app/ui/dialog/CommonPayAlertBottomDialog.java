/*
 * Shows a bottom-anchored sheet where the user picks one of four payment channels for an order and
 * confirms it. initView must run before confirming, because it stores the order number and order
 * type that every request and the success handling read. Confirming asks the travel API service
 * for channel-specific pay data and passes this dialog as the result receiver. receiveResult then
 * hands that data to the Alipay SDK on a worker thread, to the WeChat SDK, or to a UnionPayEvent
 * on the EventBus, or it finishes an account-balance payment directly. Alipay results come back
 * through mHandler, and a succeeding Alipay or account payment runs handlePaySuccess, which posts
 * an event for the order type and closes the dialog.
 */
package com.branobex.travel.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.BuyCardPaySuccessEvent;
import com.branobex.travel.app.event.BuyTicketPaySuccessEvent;
import com.branobex.travel.app.event.ChangeCardPaySuccessEvent;
import com.branobex.travel.app.event.TravelPaySuccessEvent;
import com.branobex.travel.app.event.UnionPayEvent;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.bean.PayInfoAccountLeft;
import com.branobex.travel.core.bean.PayInfoAliPay;
import com.branobex.travel.core.bean.PayInfoUnion;
import com.branobex.travel.core.bean.PayInfoWechat;
import com.branobex.travel.core.task.mark.PayInfoByTypeTaskMark;
import com.branobex.travel.core.util.TravelPayContants;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for the close button, the confirm button and every checkbox,
 * and as the IResultReceiver for the pay-info requests it starts.
 */
public class CommonPayAlertBottomDialog extends BaseAlertDialog implements android.view.View.OnClickListener,
        IResultReceiver {

    private CheckBox wechatCheck;
    private CheckBox alipayCheck;
    private CheckBox accountPayCheck;
    private CheckBox unionPayCheck;
    private TextView totalMoney;
    private RelativeLayout unionLayout;
    private RelativeLayout accountLayout;

    /**
     * Message code that the worker thread in aliPay sets, so mHandler can pick out the Alipay
     * result message.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TravelApplication imContext;
    private Activity activity;
    private String orderNo;
    private int orderType;
    /**
     * Selected channel, kept in step with the checkboxes by onClick; it starts as Alipay, so
     * confirming without touching a checkbox requests Alipay pay info.
     */
    private int payType = TravelPayContants.PAY_TYPE_ALIPAY;
    private TextView confirmBtn;

    public CommonPayAlertBottomDialog(Context ctx) {
        super(ctx, R.style.CustomTransparentDialog);
        // The cast requires the dialog to be built from an Activity context, and that Activity is
        // later handed to the Alipay PayTask.
        this.activity = (Activity) ctx;
        imContext = (TravelApplication) TravelApplication.getInstance();

        // The views are looked up on the dialog right after super returns, so they resolve only if
        // the content view from getContentView is already set by then.
        accountLayout = (RelativeLayout) this.findViewById(R.id.account_layout);
        unionLayout = (RelativeLayout) this.findViewById(R.id.union_layout);
        wechatCheck = (CheckBox) this.findViewById(R.id.wechat_check);
        alipayCheck = (CheckBox) this.findViewById(R.id.alipay_check);
        totalMoney = (TextView) this.findViewById(R.id.total_money);
        confirmBtn = (TextView) this.findViewById(R.id.confirm_btn);
        accountPayCheck = (CheckBox) this.findViewById(R.id.account_check);
        unionPayCheck = (CheckBox) this.findViewById(R.id.unionpay_check);

        ImageView closeBtn = (ImageView) this.findViewById(R.id.close);
        closeBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        accountPayCheck.setOnClickListener(this);
        alipayCheck.setOnClickListener(this);
        wechatCheck.setOnClickListener(this);
        unionPayCheck.setOnClickListener(this);

        // Anchors the sheet to the bottom edge of the screen; getWindow can return null, so the
        // gravity change is guarded.
        if (getWindow() != null) {
            getWindow().getAttributes().gravity = Gravity.BOTTOM;
        }
    }

    /**
     * payment is shown only as text through String.valueOf, so 12.5 appears as "12.5" and 10
     * appears as "10.0" inside the price string.
     */
    public void initView(String orderNo, double payment, int orderType) {
        this.orderNo = orderNo;
        this.orderType = orderType;
        totalMoney.setText(getContext().getResources().getString(R.string.bus_card_recharge_item_price, String.valueOf(payment)));
        
        // Only travel orders show the account-balance option, and only card purchases and card
        // changes show UnionPay; bus tickets hide both, which leaves Alipay and WeChat. Any other
        // order type leaves both layouts as the layout file set them.
        switch (orderType) {
            case TravelPayContants.ORDER_TYPE_TRAVEL:
            accountLayout.setVisibility(View.VISIBLE);
            unionLayout.setVisibility(View.GONE);
            break;
            
            case TravelPayContants.ORDER_TYPE_BUY_CARD:
            unionLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            break;
            case TravelPayContants.ORDER_TYPE_BUS_TICKET:
                unionLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                break;
            case TravelPayContants.ORDER_TYPE_CHANGE_CARD:
            unionLayout.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            break;
            
        }
    }

    @Override
    protected View getContentView() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.common_dialog_pay_view, null);
    }

    /**
     * Runs for an Alipay status of 9000 or an account payment reported as type 2. Each order type
     * posts its own event, and some also switch screens or save a flag. Every path, including an
     * unmatched orderType, then sends the shared mob message and dismisses the dialog.
     */
    private void handlePaySuccess(){
        switch (orderType) {
        case TravelPayContants.ORDER_TYPE_TRAVEL:
            imContext.getPhoManager().showTravelOrderIndicatorFrame(0);
            EventBus.getDefault().post(new TravelPaySuccessEvent());
        	break;
        
        case TravelPayContants.ORDER_TYPE_BUY_CARD:
            imContext.getSharedPrefManager().saveShowBusTicket(true);
            EventBus.getDefault().post(new BuyCardPaySuccessEvent());
        	break;
        	
        case TravelPayContants.ORDER_TYPE_BUS_TICKET:
        	imContext.getPhoManager().showBusTicketReservationRecordFrame();
            EventBus.getDefault().post(new BuyTicketPaySuccessEvent());
        	break;
            
        case TravelPayContants.ORDER_TYPE_CHANGE_CARD:
            EventBus.getDefault().post(new ChangeCardPaySuccessEvent());
            break;
        }
        
        imContext.handleMobEmptyMessage(5514);
        dismiss();
    }

    /**
     * PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread, and the raw
     * result string is posted to mHandler to be handled on the thread that built the dialog.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);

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

    /**
     * 微信支付
     */
    private void wechatPay(PayInfoWechat orderItem){
        // Copies each signed field from the server's PayInfoWechat into the request; nothing in
        // this dialog receives the WeChat outcome, so handlePaySuccess is never called from this
        // path.
        IWXAPI api = WXAPIFactory.createWXAPI(imContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = orderItem.appid;
        req.partnerId = orderItem.partnerid;
        req.prepayId = orderItem.prepayid;
        req.nonceStr = orderItem.noncestr;
        req.timeStamp = orderItem.timestamp;
        req.packageValue = orderItem.packageName;
        req.sign = orderItem.sign;
        req.extData = "app data"; // optional
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                // The button stays disabled until receiveResult re-enables it, which blocks a
                // second request for the same order while one is pending.
                confirmBtn.setEnabled(false);
                Toast.makeText(imContext, this.getContext().getString(R.string.pay_create_order_ing), Toast.LENGTH_SHORT).show();
                // Dispatches on the channel chosen last; each request below is asynchronous and
                // returns before its result arrives.
                switch (payType){
                    case TravelPayContants.PAY_TYPE_ALIPAY:
                        getPayInfoByAliPay(orderNo);
                        break;
                    case TravelPayContants.PAY_TYPE_UNION:
                        getPayInfoByUnion(orderNo);
                        break;
                    case TravelPayContants.PAY_TYPE_WECHAT:
                        getPayInfoByWechat(orderNo);
                        break;
                    case TravelPayContants.PAY_TYPE_ACCOUNT:
                        getPayInfoByAccountLeft(orderNo);
                        break;
                }

                break;
            // Each checkbox case clears the other three, sets its own, and records the matching
            // payType, so the four act as one single-choice group. Tapping a box that is already
            // checked leaves it checked, because it is set to true again.
            case R.id.alipay_check:
                wechatCheck.setChecked(false);
                alipayCheck.setChecked(true);
                accountPayCheck.setChecked(false);
                unionPayCheck.setChecked(false);
                payType = TravelPayContants.PAY_TYPE_ALIPAY;
                break;
            case R.id.wechat_check:
                wechatCheck.setChecked(true);
                alipayCheck.setChecked(false);
                accountPayCheck.setChecked(false);
                unionPayCheck.setChecked(false);
                payType = TravelPayContants.PAY_TYPE_WECHAT;
                break;
            case R.id.unionpay_check:
                wechatCheck.setChecked(false);
                alipayCheck.setChecked(false);
                accountPayCheck.setChecked(false);
                unionPayCheck.setChecked(true);
                payType = TravelPayContants.PAY_TYPE_UNION;
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.account_check:
                wechatCheck.setChecked(false);
                alipayCheck.setChecked(false);
                accountPayCheck.setChecked(true);
                unionPayCheck.setChecked(false);
                payType = TravelPayContants.PAY_TYPE_ACCOUNT;
                break;

        }
    }

    /**
         * 获取微信支付信息
         */
    public void getPayInfoByWechat(String orderNo) {
        // The task mark carries the pay type, so receiveResult knows which bean to cast the result
        // to.
        PayInfoByTypeTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createPayInfoByTypeTaskMark(TravelPayContants.PAY_TYPE_WECHAT, orderType);
        imContext.getTravelModule().getTravelApiServiceWrapper().getPayInfoByWechat(this, taskMark, orderNo, orderType);
    }


    /**
     * 获取支付宝预订单号(用于支付)
     */
    public void getPayInfoByAliPay(String orderNo) {
        // The result arrives as a PayInfoAliPay, and its prepayInfo is what gets passed to the
        // Alipay SDK.
        PayInfoByTypeTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createPayInfoByTypeTaskMark(TravelPayContants.PAY_TYPE_ALIPAY, orderType);
        imContext.getTravelModule().getTravelApiServiceWrapper().getPayInfoByAliPay(this, taskMark, orderNo, orderType);
    }

    /**
     * 账户余额支付
     */
    private void getPayInfoByAccountLeft(String orderNo) {
        // Balance payment needs no SDK; receiveResult treats a result of type 2 as paid.
        PayInfoByTypeTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createPayInfoByTypeTaskMark(TravelPayContants.PAY_TYPE_ACCOUNT, orderType);
        imContext.getTravelModule().getTravelApiServiceWrapper().getPayInfoByAccountLeft(this, taskMark, orderNo, orderType);
    }

    /**
     * The result carries a unionTn, which receiveResult forwards as a UnionPayEvent instead of
     * opening an SDK here.
     */
    public void getPayInfoByUnion(String orderNo) {
        PayInfoByTypeTaskMark taskMark = imContext.getTravelModule().getTaskMarkPool().createPayInfoByTypeTaskMark(TravelPayContants.PAY_TYPE_UNION, orderType);
        imContext.getTravelModule().getTravelApiServiceWrapper().getPayInfoByUnion(this, taskMark, orderNo, orderType);
    }


    /**
     * Re-enables confirm before anything else, so any outcome, failure included, lets the user try
     * again. Results for other kinds of task marks are ignored after that.
     */
    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object result) {

        confirmBtn.setEnabled(true);

        if (taskMark instanceof PayInfoByTypeTaskMark) {
            // This local payType comes from the task mark, not from the field, so switching
            // channels after confirming does not change how this result is read.
            int payType = ((PayInfoByTypeTaskMark) taskMark).getPayType();
            // Status 0 is treated as success; any other status shows the generic create-order
            // failure toast.
            if (taskMark.getTaskStatus() == 0) {
                PayInfoAliPay aliPay;
                switch (payType) {
                    case TravelPayContants.PAY_TYPE_ALIPAY:
                        aliPay = (PayInfoAliPay) result;
                        aliPay(aliPay.prepayInfo);
                        break;

                    case TravelPayContants.PAY_TYPE_UNION:
                        PayInfoUnion payInfoUnion = (PayInfoUnion) result;
                        EventBus.getDefault().post(new UnionPayEvent(payInfoUnion.unionTn));
                        break;

                    case TravelPayContants.PAY_TYPE_WECHAT:
                        PayInfoWechat wechat = (PayInfoWechat) result;
                        wechatPay(wechat);
                        break;

                    case TravelPayContants.PAY_TYPE_ACCOUNT:
                        PayInfoAccountLeft accountLeft = (PayInfoAccountLeft) result;
                        // Only type 2 means the balance payment went through; any other type shows
                        // the message from the passed exception.
                        if (accountLeft.type == 2) {
                            handlePaySuccess();
                        } else {
                            Toast.makeText(imContext, exception.getExMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } else {
                Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the dialog, and the Alipay result, its toasts and dismiss run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // AliPayResult parses the raw SDK string so that its resultStatus can be read.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(imContext, "支付成功", Toast.LENGTH_SHORT).show();
                        handlePaySuccess();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result neither runs handlePaySuccess nor closes the
                            // dialog.
                            Toast.makeText(imContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(imContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };
}

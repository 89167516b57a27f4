/*
 * Runs one payment from request to outcome. payOrder asks the server for pay data, pay picks the
 * channel, and each channel method ends in result, which forwards to the listener. The pending
 * requests and the one-shot RxBus waits share the subscriptions container, so destory stops all of
 * them at once. Set the listener before payOrder; outcomes arriving while it is null are dropped.
 */
package com.branobex.travel.app.manager;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.event.CcbPayReturnEvent;
import com.branobex.travel.app.event.UnionpayResultEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.app.util.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Pays an order: asks payInfo/get for the pay data of the chosen type and hands it to that SDK
 * (1 Alipay, 2 UnionPay, 3 WeChat; 5 CCB is the server's pay page, opened in WebViewActivity; 9 balance
 * is paid by the server itself). The outcome reaches the OnOrderPayListener as a MyPayResult. UnionPay
 * answers through BaseActivity's UnionpayResultEvent, the return from the CCB page through its
 * CcbPayReturnEvent; WeChat answers through a BaseResp posted on RxBus by the WeChat pay callback activity.
 */
public class OrderPayManager {
    /**
     * The payType values sent to the server and switched on in pay; any other value ends in the
     * "unsupported" result.
     */
    public static final int PAY_ALIPAY = 1, PAY_UNION = 2, PAY_WECHAT = 3, PAY_CCB = 5, PAY_BALANCE = 9;
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private final Activity activity;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private OnOrderPayListener listener;

    public OrderPayManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnOrderPayListener(OnOrderPayListener listener) {
        this.listener = listener;
    }

    public void payOrder(String orderNo, final int payType, int orderType) {
        final Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("payType", payType);
        map.put("orderType", orderType);
        subscriptions.add(NetWorkManager.getYDApi().getPayInfo(PostRequestBody.create(map))
                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map data) {
                        // A null answer becomes an empty map, so the str lookups give null instead
                        // of throwing.
                        pay(payType, data == null ? new HashMap() : data, map);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        result(false, e.getMessage());
                    }
                }));
    }

    private void pay(int payType, Map data, Map<String, Object> request) {
        switch (payType) {
            case PAY_BALANCE:
                // For balance, the server has already taken the payment, so a successful answer is
                // itself the success.
                result(true, null);
                break;
            case PAY_ALIPAY:
                payByAlipay(str(data.get("prepayInfo")));
                break;
            case PAY_WECHAT:
                payByWechat(data);
                break;
            case PAY_UNION:
                payByUnion(str(data.get("unionTn")));
                break;
            case PAY_CCB:
                payByCcb(str(data.get("payUrl")), request);
                break;
            default:
                result(false, "不支持的支付方式");
        }
    }

    private void payByAlipay(final String payInfo) {
        subscriptions.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // PayTask.pay blocks until Alipay returns, which is why it runs on the io
                // scheduler and the outcome is observed on the main thread.
                return new PayTask(activity).pay(payInfo, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String raw) {
                AliPayResult r = new AliPayResult(raw);
                // Only status 9000 counts as paid; 8000 and 6001 get fixed messages, and every
                // other status reports Alipay's memo.
                if ("9000".equals(r.getResultStatus())) result(true, null);
                else if ("8000".equals(r.getResultStatus())) result(false, "支付结果确认中");
                else if ("6001".equals(r.getResultStatus())) result(false, "支付已取消");
                else result(false, r.getMemo());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                result(false, t.getMessage());
            }
        }));
    }

    private void payByWechat(Map data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        // When WeChat is missing, this reports and returns before registering or subscribing to
        // anything.
        if (!api.isWXAppInstalled()) {
            result(false, "未安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = str(data.get("appid"));
        req.partnerId = str(data.get("partnerid"));
        req.prepayId = str(data.get("prepayid"));
        req.nonceStr = str(data.get("noncestr"));
        req.timeStamp = str(data.get("timestamp"));
        req.packageValue = str(data.get("package"));
        req.sign = str(data.get("sign"));
        // The wait is set up before sendReq so the answer cannot be missed; first() takes just the
        // next BaseResp on the bus and then unsubscribes.
        subscriptions.add(RxBus.getDefault().toObservable(BaseResp.class).first().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp resp) {
                        if (resp.errCode == BaseResp.ErrCode.ERR_OK) result(true, null);
                        else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) result(false, "支付已取消");
                        else result(false, resp.errStr);
                    }
                }));
        // sendReq returning false reports a failure right away, while the BaseResp wait stays in
        // subscriptions until destory.
        if (!api.sendReq(req)) result(false, "微信支付调起失败");
    }

    private void payByUnion(String tn) {
        // As with WeChat, the one-shot wait is registered before the pay screen starts.
        subscriptions.add(RxBus.getDefault().toObservable(UnionpayResultEvent.class).first().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UnionpayResultEvent>() {
                    @Override
                    public void call(UnionpayResultEvent e) {
                        if (e.result == UnionpayResultEvent.Success) result(true, null);
                        else result(false, e.result == UnionpayResultEvent.Canel ? "支付已取消" : null);
                    }
                }));
        int ret = UPPayAssistEx.startPay(activity, null, null, tn, "00");
        // Return values -1 and 2 are reported as the UnionPay plugin being missing.
        if (ret == -1 || ret == 2) result(false, "请先安装银联支付控件");
    }

    /** Opens the CCB pay page; back from it, the order counts as paid only if the server says so (3000). */
    private void payByCcb(String url, final Map<String, Object> request) {
        // This wait has no observeOn; the follow-up request below is brought to the main thread by
        // applyIoSchedulers.
        subscriptions.add(RxBus.getDefault().toObservable(CcbPayReturnEvent.class).first()
                .subscribe(new Action1<CcbPayReturnEvent>() {
                    @Override
                    public void call(CcbPayReturnEvent e) {
                        // Sends the same request map as the first call, to ask the server about
                        // the order again.
                        subscriptions.add(NetWorkManager.getYDApi().getPayInfo(PostRequestBody.create(request))
                                .compose(SchedulersCompat.<Map>applyIoSchedulers())
                                .subscribe(new BaseHttpResultSubscriber<Map>() {
                                    @Override
                                    public void onSuccess(Map data) {
                                        // Getting pay data again means the order is still unpaid.
                                        result(false, "支付未完成");
                                    }

                                    @Override
                                    public void _onError(ResultException e) {
                                        boolean paid = "3000".equals(e.getErrCode());
                                        result(paid, paid ? null : e.getMessage());
                                    }
                                }));
                    }
                }));
        // PAY_CCB doubles as the request code for the pay page.
        activity.startActivityForResult(new Intent(activity, WebViewActivity.class).putExtra("url", url), PAY_CCB);
    }

    /** Text of a Gson map value; whole numbers without a decimal part. */
    private static String str(Object o) {
        // Gson reads numbers in a Map as Double, so a timestamp such as 1.5E9 becomes "1500000000"
        // instead of "1.5E9", while 2.5 stays "2.5".
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? null : o.toString();
    }

    private void result(boolean success, String msg) {
        if (listener != null) listener.onResult(new MyPayResult(success, msg));
    }

    /** Stops waiting for any payment answer. */
    public void destory() {
        // clear() unsubscribes every pending wait and keeps the container usable, so payOrder can
        // run again once a new listener is set.
        subscriptions.clear();
        listener = null;
    }

    /**
     * On success msg is null; on failure it may also be null, for example after a UnionPay failure
     * that is not a cancel.
     */
    public static class MyPayResult {
        public boolean isSuccess;
        public String msg;

        public MyPayResult(boolean isSuccess, String msg) {
            this.isSuccess = isSuccess;
            this.msg = msg;
        }
    }

    public interface OnOrderPayListener {
        void onResult(MyPayResult result);
    }
}

/*
 * Payment screen for a Yidong card order: it shows the amount passed in and lets the user pick
 * WeChat, Alipay or UnionPay. On confirm it asks the service for payment details of the order id
 * it was started with. receiveResult re-enables confirm and passes the returned order item to the
 * SDK that matches the type stored in the task mark. Alipay results return through mHandler and
 * UnionPay results through onActivityResult. An Alipay status of 9000 or message 5514 leads to
 * handlePaySuccess, which posts 5514 and closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardYidongOrderItem;
import com.branobex.travel.core.task.mark.BusCardYidongChangeOrderTaskMark;
import com.branobex.travel.core.util.TravelPayContants;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 移动卡办理界面
 */
public class BusCardYidongChangePayFrame extends BaseActivity implements IResultReceiver {

    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.wechat_check)
    ImageView wechatCheck;
    @Bind(R.id.alipay_check)
    ImageView alipayCheck;
    @Bind(R.id.unionpay_check)
    ImageView unionpayCheck;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    private String money;
    /**
     * Set by onClick to 1 for Alipay, 2 for UnionPay and 3 for WeChat; it is sent as text with the
     * order request.
     */
    private int payType;//支付类型
    private String orderId;
    private TravelModule travelModule;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "00";
    /**
     * Compared with the return value of UPPayAssistEx.startPay; either value opens the install
     * prompt.
     */
    public final static int PLUGIN_NOT_INSTALLED = -1;
    public final static int PLUGIN_NEED_UPGRADE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_card_yidong_change_pay_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        orderId  = this.getIntent().getStringExtra("order_id");
        money  = this.getIntent().getStringExtra("card_bus_money");
        // Starts on WeChat, matching the wechat_layout branch of onClick, so confirm works without
        // a prior selection.
        payType = 3;
        wechatCheck.setSelected(true);
        initView(money);
    }

    protected String getToolBarTitle() {
        return this.getString(R.string.toolbar_title_bus_pay);
    }

    private void initView(String  money){
        totalMoney.setText(getResources().getString(R.string.bus_card_recharge_item_price,money));
    }


    private void handlePaySuccess(){
        // 5514 is also the code BusCardYidongChangeFrame.subHandleMessage finishes on, so that
        // screen can close along with this one.
        imContext.handleMobEmptyMessage(5514);
        this.finish();
    }


    private void aliPay(final String  payInfo) {

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and returns
        // its result string as a message rather than touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BusCardYidongChangePayFrame.this);
                // 调用支付接口，获取支付结果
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
     * The no-argument constructor ties this handler to the looper of the thread that builds the
     * activity, so SDK_PAY_FLAG results are handled there, where toasts and finish can run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the parsed resultStatus decides the outcome. 9000 alone calls
                    // handlePaySuccess; 8000 or any other status just shows a toast and leaves the
                    // screen open.
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BusCardYidongChangePayFrame.this, "支付成功", Toast.LENGTH_SHORT).show();
                        handlePaySuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(BusCardYidongChangePayFrame.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(BusCardYidongChangePayFrame.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //发起订单
    private void getOrderInfo(){
        // Disabled until receiveResult re-enables it, so confirm cannot be tapped again before a
        // reply comes back.
        confirmBtn.setEnabled(false);
        handleBusCardYidongChangeOrderItem();
        Toast.makeText(imContext,this.getString(R.string.pay_create_order_ing),Toast.LENGTH_SHORT).show();
    }

    private void handleBusCardYidongChangeOrderItem() {
        String source = "";//只有银联区分
        // source is "app" only for UnionPay (payType 2) and empty otherwise; payType goes out as
        // text, so 2 becomes "2".
        if(payType == 2){
            source = "app";
        }
        BusCardYidongChangeOrderTaskMark busCardRechargeTaskMark = travelModule.getTaskMarkPool().createBusCardYidongChangeOrderTaskMark(orderId,payType, source);
        travelModule.getServiceWrapper().getYidongCardChangeOrderItem(this, busCardRechargeTaskMark,orderId, payType+"", source);
    }

    private void wechatPay(BusCardYidongOrderItem  orderItem){
        // Copies the order item's prepay fields into a PayReq and sends it; no WeChat result is
        // read in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(imContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId			= orderItem.getAppId();
        req.partnerId		= orderItem.getPartnerId();
        req.prepayId		= orderItem.getPrepayId();
        req.nonceStr		= orderItem.getNonceStr();
        req.timeStamp		= orderItem.getTimeStamp();
        req.packageValue	= orderItem.getPackageName();
        req.sign			= orderItem.getPaySign();
        req.extData			= "app data"; // optional
        api.sendReq(req);
    }



    public void doStartUnionPayPlugin(String tn, String mode){
        // startPay uses the tn from the order item and mMode; when it reports the plugin missing
        // or outdated, a dialog offers to install it instead.
        int ret=UPPayAssistEx.startPay(this, null, null, tn, mode);
        if(ret==PLUGIN_NEED_UPGRADE||ret==PLUGIN_NOT_INSTALLED)
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            // The negative-slot button labelled 确定 installs the plugin; the positive-slot 取消 only
            // dismisses the dialog.
            builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(BusCardYidongChangePayFrame.this);
                    dialog.dismiss();
                }

            });
            builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // A null result Intent returns before any toast is shown.
        if(data==null){
            return;
        }
        String msg="";
        String payResult = data.getStringExtra("pay_result");
        // pay_result is compared ignoring case: success sets the success text, fail and cancel set
        // their own, and any other value leaves msg at its initial value, which is still toasted.
        if (!StringUtil.isEmptyString(payResult)
                && payResult.equalsIgnoreCase("success")) {

            if(data.hasExtra("result_data")){
                String result = data.getExtras().getString("result_data");
                try {
                    // result_data is parsed as JSON and its sign and data keys are read; if
                    // parsing fails or either key is missing, the JSONException is swallowed and
                    // msg keeps its initial value.
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    msg = "购买成功，第二天生效。";
                } catch (JSONException e) {
                }
            }else{
                msg = "购买成功，第二天生效。";
            }
        }else if (payResult != null && payResult.equalsIgnoreCase("fail")) {
            //支付失败！
            msg = "支付失败！";
        }else if (payResult != null && payResult.equalsIgnoreCase("cancel")) {
            //用户取消了支付
            msg = "用户取消了支付";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }



    @OnClick({R.id.confirm_btn,R.id.wechat_layout,R.id.alipay_layout,R.id.unionpay_layout})
    public void onClick(View view){
        // Each option row checks its own mark, clears the other two and sets payType; confirm
        // starts the order request with whatever payType is current.
        switch (view.getId()){
            case R.id.confirm_btn: getOrderInfo(); break;
            case R.id.alipay_layout:
                wechatCheck.setSelected(false);
                alipayCheck.setSelected(true);
                unionpayCheck.setSelected(false);
                payType = 1;
                break;
            case R.id.wechat_layout:
                wechatCheck.setSelected(true);
                alipayCheck.setSelected(false);
                unionpayCheck.setSelected(false);
                payType = 3;
                break;
            case R.id.unionpay_layout:
                wechatCheck.setSelected(false);
                alipayCheck.setSelected(false);
                unionpayCheck.setSelected(true);
                payType = 2;
                break;
        }
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what){
            case 5514:
                // Handled through handlePaySuccess, which also finishes this screen.
                handlePaySuccess();
                break;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Re-enabled before any check, so confirm works again after success, failure or a null
        // item.
        confirmBtn.setEnabled(true);
        if (taskMark instanceof BusCardYidongChangeOrderTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                BusCardYidongOrderItem  orderItem = (BusCardYidongOrderItem   ) trackerResult;
                // This local payType hides the field and is read from the task mark, so the SDK
                // chosen matches the type sent with the request even if the selection changed
                // while waiting.
                int payType = ((BusCardYidongChangeOrderTaskMark)taskMark).getPayType();
                // A successful reply with no order item gets the same failure toast as a failed
                // request.
                if (orderItem != null) {
                    switch (payType){
                        case TravelPayContants.PAY_TYPE_ALIPAY: aliPay(orderItem.getPrepayInfo()); break;
                        case TravelPayContants.PAY_TYPE_UNION: doStartUnionPayPlugin(orderItem.getUnionTn(), mMode); break;//银联支付
                        case TravelPayContants.PAY_TYPE_WECHAT: wechatPay(orderItem); break;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bus_card_recharge_info_fail), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, getString(R.string.bus_card_recharge_info_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

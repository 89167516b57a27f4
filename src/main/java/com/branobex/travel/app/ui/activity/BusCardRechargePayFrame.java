/*
 * Shows the price summary for a bus card recharge and lets the user choose WeChat, Alipay or
 * UnionPay before creating an order. The confirm button sends an order request carrying the
 * selected pay type, and the result comes back through receiveResult. That method launches the SDK
 * matching the pay type stored in the task mark. Alipay runs on a worker thread and reports back
 * through mHandler. UnionPay reports back through onActivityResult. Both success paths end in
 * handlePaySuccess, which closes the screen.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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
import com.branobex.travel.app.ui.bus.BusCardRechargeTopList;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardPreRechargeInfo;
import com.branobex.travel.core.bean.BusCardYidongOrderItem;
import com.branobex.travel.core.task.mark.BusCardRechargeOrderTaskMark;
import com.branobex.travel.core.util.TravelPayContants;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IResultReceiver so that the service wrapper can deliver the order-creation result
 * back to this activity.
 */
public class BusCardRechargePayFrame extends BaseActivity implements IResultReceiver {
    @Bind(R.id.wechat_check)
    ImageView wechatCheck;
    @Bind(R.id.alipay_check)
    ImageView alipayCheck;
    @Bind(R.id.unionpay_check)
    ImageView unionpayCheck;
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    @Bind(R.id.bus_card_recharge_top_list)
    BusCardRechargeTopList mBusCardRechargeTopList;

    @Bind(R.id.old_price)
    TextView mOldPrice;
    @Bind(R.id.new_price)
    TextView mNewPrice;
    @Bind(R.id.coupon_detail)
    TextView mCouponDetail;
    /**
     * Holds 3 for WeChat, 1 for Alipay and 2 for UnionPay, as set in onClick. It is copied into
     * the order request when confirm is pressed.
     */
    private int payType;
    private BusCardPreRechargeInfo mBusCardPreRechargeInfo;
    private String dataJson;
    private String cardId;

    /**
     * Message code used by the Alipay worker thread. mHandler only reacts to this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.bus_card_recharge_pay_frame);
        ButterKnife.bind(this);
        travelModule = imContext.getTravelModule();
        cardId = getIntent().getStringExtra("card_id");
        mBusCardPreRechargeInfo = (BusCardPreRechargeInfo) getIntent().getSerializableExtra("bus_card_pre_info");
        dataJson = getIntent().getStringExtra("bus_card_pick_date_pckids");
        // Starts with the same pay type that the wechat_layout click sets, so the preselected
        // check mark and the request agree.
        payType = 3;
        wechatCheck.setSelected(true);
        initView();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_bus_pay);
    }

    private void initView() {
        // Relies on the bus_card_pre_info extra being present. A missing extra leaves
        // mBusCardPreRechargeInfo null and fails here.
        mBusCardRechargeTopList.setBusCardPreRechargeItemList(mBusCardPreRechargeInfo.getBusCardPreRechargeItemList());
        mBusCardRechargeTopList.initList();
        mOldPrice.setText(getResources().getString(R.string.bus_card_recharge_item_price, String.valueOf(mBusCardPreRechargeInfo.getNormalPrice())));
        mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mNewPrice.setText(PhoUtil.renderPriceDiffSizeEnd(getResources().getString(R.string.bus_card_recharge_item_price, String.valueOf(mBusCardPreRechargeInfo.getModifyPrice()))));

        // When there is no promotion text, the coupon line is removed from the layout instead of
        // being shown empty.
        if (StringUtil.isEmptyString(mBusCardPreRechargeInfo.getPromotionDetail())) {
            mCouponDetail.setVisibility(View.GONE);
        } else {
            mCouponDetail.setVisibility(View.VISIBLE);
            mCouponDetail.setText(mBusCardPreRechargeInfo.getPromotionDetail());
        }
    }

    /**
     * Shared by the Alipay and UnionPay success paths. It posts message code 5514 through
     * imContext and then finishes the activity.
     */
    private void handlePaySuccess() {
        imContext.handleMobEmptyMessage(5514);
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so it handles messages on that
     * thread. That lets the Alipay result coming from the worker thread show toasts and finish the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" leads to handlePaySuccess. Status "8000" only shows a toast
                    // and keeps the screen open. Any other status shows a different toast, so the
                    // user can choose a method and confirm again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BusCardRechargePayFrame.this, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
                        handlePaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(BusCardRechargePayFrame.this, "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BusCardRechargePayFrame.this, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a separate thread. Its raw
     * result string is handed to mHandler as msg.obj with what = SDK_PAY_FLAG.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BusCardRechargePayFrame.this);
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
     * 创建充值订单
     */
    private void getOrderInfo() {
        // Disabling the button keeps a second tap from creating a duplicate order. receiveResult
        // turns it back on when any result arrives.
        confirmBtn.setEnabled(false);
        handleBusCardReChargeOrderItem();
        Toast.makeText(imContext, getString(R.string.pay_create_order_ing), Toast.LENGTH_SHORT).show();
    }

    private void handleBusCardReChargeOrderItem() {
        // The task mark records dataJson, cardId and the current payType. receiveResult later
        // reads the pay type back from this mark.
        BusCardRechargeOrderTaskMark busCardRechargeTaskMark = travelModule.getTaskMarkPool().createBusCardRechargeOrderTaskMark(dataJson, cardId, payType);
        // Integer.parseInt throws if the card_id extra is missing or not numeric. The pay type is
        // sent as its decimal string, for example "3".
        travelModule.getServiceWrapper().getRechargeBusCard(this, busCardRechargeTaskMark, dataJson, Integer.parseInt(cardId), payType + "");
    }

    /**
     * 发起微信支付
     */
    private void wechatPay(BusCardYidongOrderItem orderItem) {
        // Copies the signed payment fields from the server's order item into a PayReq and hands it
        // to the WeChat app. No payment result is handled in this method.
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
        req.extData = "app data";
        api.sendReq(req);
    }

	// 银联支付

	/*************************************************
	 * 通过银联工具类启动支付插件
	 *************************************************/

	public void doStartUnionPayPlugin(String tn, String mode) {
		// The UnionPay plugin is started with the order's tn. A return value equal to either
		// plugin constant (-1 or 2) means payment did not start, and a dialog is shown instead.
		int ret = UPPayAssistEx.startPay(this, null, null, tn, mode);
		if (ret == PLUGIN_NEED_UPGRADE
				|| ret == PLUGIN_NOT_INSTALLED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u63d0\u793a");
			builder.setMessage("\u5b8c\u6210\u8d2d\u4e70\u9700\u8981\u5b89\u88c5\u94f6\u8054\u652f\u4ed8\u63a7\u4ef6\uff0c\u662f\u5426\u5b89\u88c5\uff1f");
			// In this dialog the negative button is the one that calls installUPPayPlugin, while
			// the positive button only dismisses it.
			builder.setNegativeButton("\u786e\u5b9a",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UPPayAssistEx.installUPPayPlugin(BusCardRechargePayFrame.this);
							dialog.dismiss();
						}
					});
			builder.setPositiveButton("\u53d6\u6d88",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the UnionPay plugin result without checking requestCode. A null intent returns
		// silently with no toast.
		String msg = "";
		/*************************************************
		 * 处理银联手机支付控件返回的支付结果
		 ************************************************/
		if (data == null) {
			return;
		}

		String str = data.getStringExtra("pay_result");
		// A "success" value, in any letter case, is checked further. If result_data is present, it
		// must parse as JSON holding both a sign and a data entry before the payment counts as
		// successful.
		if (!StringUtil.isEmptyString(str) && str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    // JSONObject.getString throws JSONException when a key is missing. Invalid
                    // JSON throws on construction. Both cases fall into the catch and end with the
                    // failure message toast below.
                    JSONObject resultJson = new JSONObject(result);
                    // 返回数据须包含 sign 和 data 字段，否则视为支付失败
                    resultJson.getString("sign");
                    resultJson.getString("data");
                    msg = "\u8d2d\u4e70\u6210\u529f\uff0c\u7b2c\u4e8c\u5929\u751f\u6548\u3002";
                    Toast.makeText(BusCardRechargePayFrame.this, msg, Toast.LENGTH_SHORT).show();
                    handlePaySuccess();
                    return;
                } catch (JSONException e) {
                    msg = "\u652f\u4ed8\u5931\u8d25\uff01";
                }
            } else {
                // A success value without result_data is treated as a successful payment directly,
                // with no JSON check.
                msg = "\u8d2d\u4e70\u6210\u529f\uff0c\u7b2c\u4e8c\u5929\u751f\u6548\u3002";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                handlePaySuccess();
                return;
            }
        } else if ("fail".equalsIgnoreCase(str)) {
				// The "fail" and "cancel" values each set their own message. Any other value,
				// including null, leaves msg at its initial value before the toast.
				msg = "\u652f\u4ed8\u5931\u8d25\uff01";
			} else if ("cancel".equalsIgnoreCase(str)) {
				msg = "\u7528\u6237\u53d6\u6d88\u4e86\u652f\u4ed8";
			}
			Toast.makeText(BusCardRechargePayFrame.this, msg, Toast.LENGTH_SHORT).show();
	}

    @OnClick({R.id.confirm_btn, R.id.alipay_layout, R.id.unionpay_layout, R.id.wechat_layout})
    public void onClick(View view) {
        // Each payment row clears the other two check marks, so exactly one stays selected, and
        // stores its pay type for the next confirm.
        switch (view.getId()) {
            case R.id.confirm_btn:
                getOrderInfo();
                break;
            case R.id.wechat_layout:
                wechatCheck.setSelected(true);
                alipayCheck.setSelected(false);
                unionpayCheck.setSelected(false);
                // 微信支付
                payType = 3;
                break;
            case R.id.alipay_layout:
                wechatCheck.setSelected(false);
                alipayCheck.setSelected(true);
                unionpayCheck.setSelected(false);
                // 支付宝支付
                payType = 1;
                break;
            case R.id.unionpay_layout:
                wechatCheck.setSelected(false);
                alipayCheck.setSelected(false);
                unionpayCheck.setSelected(true);
                // 银联支付
                payType = 2;
                break;
            default:
                break;
        }
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
        // Re-enables confirm before the type check, so any delivered result unlocks the button,
        // even a failed one.
        confirmBtn.setEnabled(true);
        if (taskMark instanceof BusCardRechargeOrderTaskMark) {
            if (taskMark.getTaskStatus() == 0) {
                BusCardYidongOrderItem orderItem = (BusCardYidongOrderItem) trackerResult;
                // Uses the pay type stored in the task mark, which hides the field of the same
                // name. Changing the selection while the request is pending therefore does not
                // change which SDK is launched.
                int payType = ((BusCardRechargeOrderTaskMark) taskMark).getPayType();
                // A successful status with no order item is reported with the same failure toast
                // as a failed status.
                if (orderItem != null) {
                    switch (payType) {
                        case TravelPayContants.PAY_TYPE_ALIPAY:
                            aliPay(orderItem.getPrepayInfo());
                            break;
                        case TravelPayContants.PAY_TYPE_UNION:
                            doStartUnionPayPlugin(orderItem.getUnionTn(), "00");
                            break;
                        case TravelPayContants.PAY_TYPE_WECHAT:
                            wechatPay(orderItem);
                            break;
                    }
                } else {
                    Toast.makeText(this, getString(R.string.bus_card_recharge_info_fail), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.bus_card_recharge_info_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compared against the return value of UPPayAssistEx.startPay in doStartUnionPayPlugin.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    private TravelModule travelModule;
    private final String mMode = "00";
}

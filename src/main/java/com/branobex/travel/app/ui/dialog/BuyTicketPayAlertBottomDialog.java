/*
 * Shows a bottom payment sheet for a bus ticket order and runs the payment. initView stores the
 * confirmed trip details and shows the amount, and the two check boxes choose Alipay or WeChat,
 * with Alipay as the default. Tapping confirm disables the button and sends an order request that
 * carries the chosen pay type. receiveResult re-enables the button and, if an order came back,
 * either starts Alipay on a worker thread whose result returns through mHandler, or sends a WeChat
 * pay request. An Alipay success posts message 5514, opens the ticket record screen and closes the
 * sheet.
 */
package com.branobex.travel.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.pay.AliPayResult;
import com.branobex.travel.app.ui.widget.BaseAlertDialog;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusBuyTicketConfirmInfo;
import com.branobex.travel.core.bean.BusBuyTicketResultInfo;
import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.core.task.mark.BusTicketOrderTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 购票付款 view dialog
 */
public class BuyTicketPayAlertBottomDialog extends BaseAlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IResultReceiver {

	/**
	 * Message code that marks an Alipay result on mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;

	/**
	 * These values are sent with the order request and stored in its task mark, so they must match
	 * the cases that handlePay switches on.
	 */
	public static final int PAY_TYPE_ALIPAY = 1;
	public static final int PAY_TYPE_WECHAT = 3;

	private CheckBox wechatCheck;
	private CheckBox alipayCheck;
	private TextView totalMoney;
	private TextView confirmBtn;

	private Activity activity;
	private int payType = PAY_TYPE_ALIPAY;
	private BusBuyTicketConfirmInfo confirmInfo;
	private TravelApplication imContext;
	private TravelModule travelModule;

	public BuyTicketPayAlertBottomDialog(Context context) {
		super(context, R.style.CustomTransparentDialog);
		// The context must be an Activity, because Alipay's PayTask is built from it.
		activity = (Activity) context;
		imContext = (TravelApplication) TravelApplication.getInstance();

		wechatCheck = (CheckBox) findViewById(R.id.wechat_check);
		alipayCheck = (CheckBox) findViewById(R.id.alipay_check);
		totalMoney = (TextView) findViewById(R.id.total_money);
		confirmBtn = (TextView) findViewById(R.id.confirm_btn);

		wechatCheck.setOnCheckedChangeListener(this);
		alipayCheck.setOnCheckedChangeListener(this);
		confirmBtn.setOnClickListener(this);

		travelModule = imContext.getTravelModule();

		if (getWindow() != null) {
			// 设置窗口底部
			getWindow().getAttributes().gravity = Gravity.BOTTOM;
		}

	}

	public void initView(BusBuyTicketConfirmInfo info, BusBuyTicketResultInfo resultInfo){
		this.confirmInfo = info;
		// The shown amount comes from the result info's payment, not from the confirm info.
		totalMoney.setText(getContext().getResources().getString(R.string.bus_card_recharge_item_price, String.valueOf(resultInfo.getPayment())));
	}

	@Override
	protected View getContentView() {
		return LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_ticket_pay_view, null);
	}

	/**
	 * Keeps the two boxes opposite each other. setChecked calls the listener again only when the
	 * state really changes, so the chain ends. Checking Alipay unchecks WeChat; WeChat's call with
	 * false then sets WeChat false and Alipay true, both no-ops, and leaves payType as Alipay.
	 * Unchecking Alipay checks WeChat and sets WeChat as the type.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.alipay_check:
			wechatCheck.setChecked(!isChecked);
			alipayCheck.setChecked(isChecked);
			payType = isChecked ? PAY_TYPE_ALIPAY : PAY_TYPE_WECHAT;
			break;

		case R.id.wechat_check:
			wechatCheck.setChecked(isChecked);
			alipayCheck.setChecked(!isChecked);
			payType = isChecked ? PAY_TYPE_WECHAT : PAY_TYPE_ALIPAY;
			break;

		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				AliPayResult aliPayResult = new AliPayResult((String) msg.obj);
				String resultInfo = aliPayResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultInfo, "9000")) {
					Toast.makeText(imContext, "支付成功", Toast.LENGTH_SHORT).show();
					handlePaySuccess();
				} else {
					// A status of 8000 only shows a pending notice; it neither runs the success
					// steps nor closes the sheet.
					if (TextUtils.equals(resultInfo, "8000")) {
						Toast.makeText(imContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(imContext, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付成功后通知刷新并打开购票记录
	 */
	private void handlePaySuccess(){
		imContext.handleMobEmptyMessage(5514);
		imContext.getPhoManager().showBusTicketReservationRecordFrame();
		dismiss();
	}

	/**
	 * call alipay sdk pay. 调用支付宝支付
	 */
	private void aliPay(final String payInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				// pay blocks until Alipay returns, so it runs on its own thread; the raw result
				// string travels in msg.obj and is parsed by AliPayResult in mHandler.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private void getOrderInfo() {
		// The button stays disabled until receiveResult runs, so a second tap cannot send a second
		// order in the meantime.
		confirmBtn.setEnabled(false);
		getBusTicketOrderItem();
		Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_ing), Toast.LENGTH_SHORT).show();
	}

	private void wechatPay(OrderItem orderItem) {
		IWXAPI api = WXAPIFactory.createWXAPI(imContext, null);
		api.registerApp("YOUR_WECHAT_APP_ID");

		PayReq req = new PayReq();

		// Every signing field comes from the server's order item; only extData is set here.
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

	@Override
	public void onClick(View v) {
		// Only the confirm button is given this listener, so any click here starts an order.
		getOrderInfo();
	}

	/**
	 * 发送公交购票下单请求
	 */
	private void getBusTicketOrderItem() {
		BusTicketOrderTaskMark taskMark = travelModule.getTaskMarkPool().createBusTicketOrderTaskMark(payType);
		// The route sequence is sent as a string, and the other trip fields go as stored in
		// confirmInfo, followed by the pay type.
		travelModule.getServiceWrapper().getBusReservationOrderItem(this, taskMark, confirmInfo.routeCode, String.valueOf(confirmInfo.routeSeq), confirmInfo.vehicleNo, "",
				confirmInfo.date, confirmInfo.time, confirmInfo.startStationSeq, confirmInfo.endStationSeq, confirmInfo.startStationId, confirmInfo.endStationId, confirmInfo.seatCode,
				confirmInfo.type, payType);
	}

	@Override
	public void receiveResult(ATaskMark taskMark, ActionException exception, Object trackerResult) {
		// The button is re-enabled before the mark type is checked, whether the request succeeded
		// or failed.
		confirmBtn.setEnabled(true);
		if (taskMark instanceof BusTicketOrderTaskMark) {
			if (taskMark.getTaskStatus() == 0) {
				OrderItem orderItem = (OrderItem) trackerResult;
				// Uses the pay type saved in the mark when the order was sent, not the field,
				// which the user may have changed since.
				int payType = ((BusTicketOrderTaskMark) taskMark).getPayType();
				if (orderItem != null) {
					handlePay(orderItem, payType);
				} else {
					Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void handlePay(OrderItem orderItem, int payType) {
		if (orderItem == null) {
			Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
		} else {

			switch (payType) {
			case PAY_TYPE_ALIPAY:// 支付宝支付
				aliPay(orderItem.getPrepayInfo());
				break;

			case PAY_TYPE_WECHAT:// 微信支付
				wechatPay(orderItem);
				break;

			default:
				// A pay type other than the two known ones is reported as an order failure.
				Toast.makeText(imContext, getContext().getString(R.string.pay_create_order_fail), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

}

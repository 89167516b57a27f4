/*
 * Base activity that starts the UnionPay payment plugin with a transaction number received through
 * EventBus, and reports the plugin's answer with toasts. It registers on the default bus in
 * onCreate and unregisters in onDestroy. A UnionPayEvent posted while it is alive therefore
 * reaches startUnionPay on the main thread. onActivityResult reads the "pay_result" extra and
 * calls handlePaySuccess, which is empty here, on success, so a subclass can act on a completed
 * payment.
 */
package com.branobex.travel.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.event.UnionPayEvent;
import com.branobex.travel.mob.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUnionPayFrame extends BaseActivity {

	/** 没有安装插件 */
	public static final int PLUGIN_NOT_INSTALLED = -1;

	/** 插件需要升级 */
	public static final int PLUGIN_NEED_UPGRADE = 2;

	private static final int SDK_PAY_FLAG = 1;
	
	/**
	 * 参数为"00"。"00"：银联正式环境;"01"：银联测试环境，该环境中不发生真实交易
	 */
	private final String mMode = "00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	public void doStartUnionPayPlugin(String tn) {

		// Only the return codes -1 and 2 are acted on, by offering to install the plugin; any
		// other code leaves the plugin to report through onActivityResult.
		int payCode = UPPayAssistEx.startPay(CommonUnionPayFrame.this, null, null, tn,
				mMode);

		if (payCode == PLUGIN_NEED_UPGRADE
				|| payCode == PLUGIN_NOT_INSTALLED) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						CommonUnionPayFrame.this);
				dialog.setTitle("提示");
				dialog.setMessage("完成购买需要安装银联支付控件，是否安装？");
				// The "确定" button sits in the negative slot and starts the plugin installer; "取消"
				// only closes the dialog.
				dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						UPPayAssistEx.installUPPayPlugin(CommonUnionPayFrame.this);

						dialog.dismiss();
						
					}
				});
				dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				dialog.create().show();
			}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startUnionPay(UnionPayEvent unionPayEvent) {

		// A null event is ignored, so no payment starts.
		if (unionPayEvent != null) {
			doStartUnionPayPlugin(unionPayEvent.unionTn);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (data != null) {
			
			String str = "";

			String payResult = data.getStringExtra("pay_result");
			// An empty result leaves str as "", so the toast at the end shows empty text.
			if (StringUtil.isEmptyString(payResult)) {
				// 无支付结果时提示空消息
			} else if (payResult.equalsIgnoreCase("success")) {
				
				// The success path only checks that result_data parses as JSON with "sign" and
				// "data" keys. A missing key or bad JSON throws JSONException and is reported as
				// failure; the values themselves are not checked.
				if (data.hasExtra("result_data")) {
					String result = data.getExtras().getString("result_data");
					try {
						JSONObject resultJson = new JSONObject(result);
						resultJson.getString("sign");
						resultJson.getString("data");
						str = "购买成功，第二天生效。";
						Toast.makeText(CommonUnionPayFrame.this, str, Toast.LENGTH_SHORT).show();

						handlePaySuccess();

						// Each success or failure branch returns early, so the shared toast below
						// is not shown a second time.
						return;

					} catch (JSONException e) {

						str = "支付失败！";
						Toast.makeText(CommonUnionPayFrame.this, str, Toast.LENGTH_SHORT).show();

						return;
					}
					
				} else {
					
					str = "购买成功，第二天生效。";
					Toast.makeText(CommonUnionPayFrame.this, str, Toast.LENGTH_SHORT).show();

					handlePaySuccess();

					return;
				}
				
			} else if (payResult.equalsIgnoreCase("fail")) {
				
				str = "支付失败！";

			} else if (payResult.equalsIgnoreCase("cancel")) {
				
				str = "用户取消了支付";

			}

			// A pay_result other than success, fail or cancel also leaves str empty.
			Toast.makeText(CommonUnionPayFrame.this, str, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Empty hook called after a successful payment.
	 */
	protected void handlePaySuccess() {

	}

}

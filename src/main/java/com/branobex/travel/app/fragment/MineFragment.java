/*
 * Shows the signed-in user's avatar and name above a grid of buttons, each of which opens another
 * screen of the app or a configured web page. createLoadedView inflates and binds the layout,
 * setData fills the header and the login-dependent buttons, and addListener routes every button to
 * onClick. setData runs again on every onResume and on every LoginStatusEvent from RxBus, so the
 * header follows login changes. onResume also tints the status bar and may prompt for profile
 * completion, and onPause restores a white status bar.
 */
package com.branobex.travel.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.mine.CommpanyCardActivity;
import com.branobex.travel.app.activity.mine.SettingActivity;
import com.branobex.travel.app.activity.mine.UserFaceActivity;
import com.branobex.travel.app.activity.mine.UserInfoActivity;
import com.branobex.travel.app.activity.mine.card.CardActivity;
import com.branobex.travel.app.activity.mine.charterbus.CharterBusOrderActivity;
import com.branobex.travel.app.activity.mine.collect.CollectActivity;
import com.branobex.travel.app.activity.mine.contacts.ContactsActivity;
import com.branobex.travel.app.activity.mine.integral.IntegralActivity;
import com.branobex.travel.app.activity.mine.journey.JourneyActivity;
import com.branobex.travel.app.activity.mine.youhui.YouhuiActivity;
import com.branobex.travel.app.activity.order.OrderListActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.event.LoginStatusEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.dialog.CompleteUserInfoDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends BaseFragment2 implements View.OnClickListener {

	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.iv_head)
	NetImageView ivHead;
	@Bind(R.id.tv_userName)
	TextView     tvUserName;
	@Bind(R.id.btn_modify_info)
	Button       btnModifyInfo;
	@Bind(R.id.btn_order_wtdd)
	Button       btnOrderWtdd;
	@Bind(R.id.btn_order_all)
	Button       btnOrderAll;
	@Bind(R.id.btn_order_dfk)
	Button       btnOrderDfk;
	@Bind(R.id.btn_order_yfk)
	Button       btnOrderYfk;
	@Bind(R.id.btn_order_ysy)
	Button       btnOrderYsy;
	@Bind(R.id.btn_yhq)
	Button       btnYhq;
	@Bind(R.id.btn_jf)
	Button       btnJf;
	@Bind(R.id.btn_kp)
	Button       btnKp;
	@Bind(R.id.btn_cylxr)
	Button       btnCylxr;
	@Bind(R.id.btn_sc)
	Button       btnSc;
	@Bind(R.id.btn_cybc)
	Button       btnXc;
	@Bind(R.id.btn_dt)
	Button       btnDt;
	@Bind(R.id.btn_bcdd)
	Button       btnBcdd;
	@Bind(R.id.btn_scdd)
	Button       btnScdd;
	@Bind(R.id.btn_face_id)
	Button       btnFaceId;
	@Bind(R.id.btn_bottom_card)
	Button       btnBottomCard;
	/**
	 * Created lazily on the first prompt and then reused, so repeated resumes do not stack new
	 * dialogs.
	 */
	private CompleteUserInfoDialog completeUserInfodialog;


	@Override protected void initData() {
		super.initData();
		// Any LoginStatusEvent posted to the default bus refreshes the header, and the event's
		// contents are ignored. observeOn moves the call to the main thread because setData
		// touches views.
		Subscription loginStatusSub = RxBus.getDefault()
										   .toObservable(LoginStatusEvent.class)
										   .observeOn(AndroidSchedulers.mainThread())
										   .subscribe(new Action1<LoginStatusEvent>() {
											   @Override public void call(LoginStatusEvent loginStatusEvent) {
												   setData();
											   }
										   });
		// Stored in subscriptions, inherited from BaseFragment2; this is the only reference kept
		// to the bus subscription.
		subscriptions.add(loginStatusSub);
	}

	@Override protected View createLoadedView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine, null);
		// Binding must come before the titlebar, setData and addListener calls below, because they
		// all read the bound fields.
		ButterKnife.bind(this, view);
		// The settings button opens SettingActivity whatever the login state.
		titlebar.addRightBtn(R.drawable.icon_titlebar_setting, new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(new Intent(mContext, SettingActivity.class));
			}
		});
		setData();
		addListener();
		return view;
	}

	/**
	 * Each of the nineteen views registered here has a matching case in onClick. A view added here
	 * without a case would reach startActivity with an Intent that has no target class.
	 */
	private void addListener() {
		ivHead.setOnClickListener(this);
		tvUserName.setOnClickListener(this);
		btnModifyInfo.setOnClickListener(this);
		btnOrderWtdd.setOnClickListener(this);
		btnOrderAll.setOnClickListener(this);
		btnOrderDfk.setOnClickListener(this);
		btnOrderYfk.setOnClickListener(this);
		btnOrderYsy.setOnClickListener(this);
		btnFaceId.setOnClickListener(this);
		btnYhq.setOnClickListener(this);
		btnJf.setOnClickListener(this);
		btnKp.setOnClickListener(this);
		btnCylxr.setOnClickListener(this);
		btnSc.setOnClickListener(this);
		btnXc.setOnClickListener(this);
		btnDt.setOnClickListener(this);
		btnBcdd.setOnClickListener(this);
		btnScdd.setOnClickListener(this);
		btnBottomCard.setOnClickListener(this);
	}

	/**
	 * Reads login state and the user entity from the UserCommonData singleton on every call, so
	 * the header reflects whatever is current at that moment.
	 */
	private void setData() {
		if (UserCommonData.getInstance().isLogin()) {
			if (!TextUtils.isEmpty(UserCommonData.getInstance().getUserEntity().getHeadImg())
					&& ivHead != null) {//更换头像
				FrescoLoader.with(mContext)
						    .load(UserCommonData.getInstance().getUserEntity().getHeadImg())
						    .resize(100, 100)
						    .transform(FrescoLoader.ImageType.Circle)
						    .border(Color.WHITE, 5)
						    .into(ivHead);
			} else {
				ivHead.setBackgroundResource(R.drawable.icon_user_default);
				FrescoLoader.with(mContext)
						    .load(Uri.parse("res:///" + R.drawable.icon_user_default).toString())
						    .scaleType(ScalingUtils.ScaleType.FIT_XY)
						    .into(ivHead);
			}
			// An empty name leaves the label unchanged, so it keeps any earlier text, such as the
			// not-logged-in string set in the other branch.
			if (!TextUtils.isEmpty(UserCommonData.getInstance().getUserEntity().getName())
					&& tvUserName != null) {//更换昵称
				tvUserName.setText(UserCommonData.getInstance().getUserEntity().getName());
			}
			btnModifyInfo.setVisibility(View.VISIBLE);
			btnFaceId.setVisibility(View.VISIBLE);
		} else {
			FrescoLoader.with(mContext)
					    .load(Uri.parse("res:///" + R.drawable.icon_user_default).toString())
					    .scaleType(ScalingUtils.ScaleType.FIT_XY)
					    .into(ivHead);
			tvUserName.setText(getString(R.string.no_login));
			// When logged out, the modify button becomes INVISIBLE and keeps its space, while the
			// face button becomes GONE and frees it. Logging in makes both visible again.
			btnModifyInfo.setVisibility(View.INVISIBLE);
			btnFaceId.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches nothing; it only calls showView with 5, the same value ServiceFragment passes.
	 */
	@Override public void loadData() {
		showView(5);
	}

	/**
	 * Builds one Intent per click and starts it at the end. Cases that must not navigate return
	 * before startActivity.
	 */
	@Override public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.btn_face_id:
				// A hasFace of 1 shows only a success dialog; any other value opens
				// UserFaceActivity.
				if (UserCommonData.getInstance().getUserEntity().getHasFace() == 1) {
					showToastDialog("提示", "人脸信息已录入", ToastDialog.ToastType.Success);
					return;
				} else {
					intent.setClass(mContext, UserFaceActivity.class);
				}

				break;
			// The avatar, the name and the modify button share one target: UserInfoActivity when
			// logged in, LoginActivity otherwise.
			case R.id.btn_modify_info:
			case R.id.iv_head:
			case R.id.tv_userName:
				if (UserCommonData.getInstance().isLogin()) {
					intent.setClass(mContext, UserInfoActivity.class);
				} else {
					intent.setClass(mContext, LoginActivity.class);
				}
				break;
			case R.id.btn_order_wtdd:
				intent.setClass(mContext, JourneyActivity.class);
				break;
			// All four order buttons open OrderListActivity and differ only in the orderType
			// extra: btn_order_all 3, btn_order_dfk 0, btn_order_yfk 1, btn_order_ysy 4.
			case R.id.btn_order_all:
				intent.setClass(mContext, OrderListActivity.class);
				intent.putExtra("orderType", 3);
				break;
			case R.id.btn_order_dfk:
				intent.setClass(mContext, OrderListActivity.class);
				intent.putExtra("orderType", 0);
				break;
			case R.id.btn_order_yfk:
				intent.setClass(mContext, OrderListActivity.class);
				intent.putExtra("orderType", 1);
				break;
			case R.id.btn_order_ysy:
				intent.setClass(mContext, OrderListActivity.class);
				intent.putExtra("orderType", 4);
				break;
			case R.id.btn_yhq:
				intent.setClass(mContext, YouhuiActivity.class);
				break;
			case R.id.btn_jf:
				intent.setClass(mContext, IntegralActivity.class);
				break;
			case R.id.btn_kp:
				intent.setClass(mContext, CardActivity.class);
				break;
			case R.id.btn_cylxr:
				intent.setClass(mContext, ContactsActivity.class);
				break;
			case R.id.btn_sc:
				intent.setClass(mContext, CollectActivity.class);
				break;
			// The btn_cybc id is bound to the field btnXc; it opens WeiTieActivity with type 5.
			case R.id.btn_cybc:
				intent.setClass(mContext, WeiTieActivity.class);
				intent.putExtra("type", 5);
				break;
			case R.id.btn_dt:
				// With no subway URL in the app config the click does nothing. Otherwise that URL
				// opens in WebViewActivity under the metro title.
				if (TextUtils.isEmpty(AppConfigManager.getInstance().getConfig().getSh_subway())) {
					return;
				} else {
					intent.setClass(mContext, WebViewActivity.class);
					intent.putExtra("title", getString(R.string.mine_shanghai_metro_title));
					intent.putExtra(
							"url", AppConfigManager.getInstance().getConfig().getSh_subway());
				}
				break;
			case R.id.btn_scdd:
				// Opens the shop order URL from the app config in WebViewActivity with a fixed
				// title.
				intent.setClass(mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.mine_shop_order_title));
				intent.putExtra(
						"url", AppConfigManager.getInstance().getConfig().getShopOrderUrl());
				break;
			case R.id.btn_bcdd:
				intent.setClass(mContext, CharterBusOrderActivity.class);
				break;
			case R.id.btn_bottom_card:

				// A logged-out user gets an error dialog and is sent to LoginActivity in the same
				// click.
				if (UserCommonData.getInstance().isLogin()) {
					intent.setClass(mContext, CommpanyCardActivity.class);
				} else {
					showToastDialog("请先登陆后再绑定", ToastDialog.ToastType.Error);
					intent.setClass(mContext, LoginActivity.class);
				}
				break;
		}

		startActivity(intent);
	}

	@Override public void onResume() {
		super.onResume();
		// Besides the RxBus path, this catches login changes made while another screen was in
		// front.
		setData();
		// The color is set on each resume and reset to white in onPause, so it applies only while
		// this fragment is resumed.
		BarUtils.setColorNoTranslucent(getActivity(), Color.parseColor("#0373c4"));
		showCompleteUserInfoDialog();
	}

	private void showCompleteUserInfoDialog() {
		// The prompt needs all three conditions: the IsHintCompleteUserInfo preference (true when
		// unset), a logged-in user, and an incomplete profile.
		if (SharePrefs.get(mContext, "IsHintCompleteUserInfo", true)//允许提示完善信息
				&& UserCommonData.getInstance().isLogin() &&//已经登录
				!UserCommonData.getInstance().isComplete()) {//信息不完整

			if (completeUserInfodialog == null) {
				completeUserInfodialog = new CompleteUserInfoDialog(mContext);
				completeUserInfodialog.setOnButtonClickListener(
						new CompleteUserInfoDialog.OnButtonClickListener() {
							@Override public void onConfirmationClick() {
								startActivity(new Intent(mContext, UserInfoActivity.class));
							}

							// Cancel does nothing here and leaves the preference unchanged, so the
							// prompt comes back on the next resume while the conditions still
							// hold.
							@Override public void onCanelClick() {
							}
						});
			}
			// The isShowing check keeps a second show call off a dialog that is already up.
			// Because the dialog is reused, it shows again after UserInfoActivity returns if the
			// profile is still incomplete.
			if (completeUserInfodialog != null && !completeUserInfodialog.isShowing()) {
				completeUserInfodialog.show();
			}
		}
	}

	@Override public void onPause() {
		super.onPause();
		// Restores white so that screens shown after this fragment pauses do not keep its color.
		BarUtils.setColorNoTranslucent(getActivity(), Color.WHITE);
	}
}

/*
 * Shows a bottom-anchored, full-width dialog where the user picks a payment method, and reports
 * the choice to a listener as an integer code. The constructor inflates and binds the layout,
 * wires the pay button and background, and fills the optional tips from the app config. It then
 * hides long pay and preselects the last stored type; each show method for Unionpay, balance and
 * long pay reruns that preselection. The pay button stores the picked code, notifies the listener
 * and dismisses. With the timer flag set before show, a countdown in the title dismisses the
 * dialog when time runs out.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.concurrent.TimeUnit;

import me.shihao.library.XRadioGroup;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OrderPayTypeDialog extends Dialog {
    /**
     * Codes sent to the listener and stored as LastPayType; they are not contiguous, and the pay
     * handler sends 0 when the checked id matches none of the five buttons.
     */
    public static final int PayType_Alipay = 1;
    public static final int PayType_Unionpay = 2;
    public static final int PayType_Wechat = 3;
    public static final int PayType_CCB = 5;
    public static final int PayType_Balance = 9;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.rg_paytype)
    XRadioGroup rgPaytype;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.ll_dialog_main)
    LinearLayout llDialogMain;
    @Bind(R.id.tv_long_tip)
    TextView tvLongTip;
    @Bind(R.id.ll_main)
    RelativeLayout ll_main;
    @Bind(R.id.fl_long_pay)
    FrameLayout fl_long_pay;
    @Bind(R.id.tv_unionpay_tip)
    TextView tvUnionpayTip;
    @Bind(R.id.tv_alipay_tip)
    TextView tv_alipay_tip;
    @Bind(R.id.tv_wechat_tip)
    TextView tv_wechat_tip;
    private Context context;
    private OnDialogResultListener onDialogResultListener;
    private boolean isOpenLongPay;
    /**
     * Read only in show, so it must be set before show to start a countdown.
     */
    private boolean isOpenTimer;
    /**
     * The running countdown; dismiss unsubscribes and nulls it, so a later show can start a new
     * one.
     */
    private Subscription timerSub;

    public OrderPayTypeDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_order_pay_type);
        initLayout();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window settings run in onCreate, once the window exists at first show: anchored to the
        // bottom, full screen width, height sized to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initLayout() {
        ButterKnife.bind(this);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on pay does nothing: no choice is stored and the
                // dialog stays open.
                if (onDialogResultListener != null) {
                    int id = rgPaytype.getCheckedRadioButtonId();
                    // Stays 0 when no button or an unlisted one is checked; 0 is then stored and,
                    // on a later open, leaves the preselection unchanged.
                    int payType = 0;
                    if (id == R.id.rb_alipay) {
                        payType = PayType_Alipay;
                    } else if (id == R.id.rb_wechat) {
                        payType = PayType_Wechat;
                    } else if (id == R.id.rb_unionpay) {
                        payType = PayType_Unionpay;
                    } else if (id == R.id.rb_ccb) {
                        payType = PayType_CCB;
                    } else if (id == R.id.rb_balance) {
                        payType = PayType_Balance;
                    }
                    // Stored before notifying, so the next dialog built preselects this code, e.g.
                    // 3 checks rb_wechat.
                    SharePrefs.set(context, "LastPayType", payType);
                    onDialogResultListener.onPaymentTypeChecked(payType);
                    dismiss();
                }
            }
        });
        // Tapping the background area closes the dialog without telling the listener or storing
        // anything.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each tip is shown only when its config text is non-empty; otherwise it is cleared and
        // set GONE so it takes no space.
        String alipay_pay_tip = AppConfigManager.getInstance().getConfig().getAlipay_pay_tips();
        if (!TextUtils.isEmpty(alipay_pay_tip)) {
            tv_alipay_tip.setText(alipay_pay_tip);
            tv_alipay_tip.setVisibility(View.VISIBLE);
        } else {
            tv_alipay_tip.setText("");
            tv_alipay_tip.setVisibility(View.GONE);
        }
        String wx_pay_tip = AppConfigManager.getInstance().getConfig().getWx_pay_tips();
        if (!TextUtils.isEmpty(wx_pay_tip)) {
            tv_wechat_tip.setText(wx_pay_tip);
            tv_wechat_tip.setVisibility(View.VISIBLE);
        } else {
            tv_wechat_tip.setText("");
            tv_wechat_tip.setVisibility(View.GONE);
        }
        String long_pay_tip = AppConfigManager.getInstance().getConfig().getLong_pay_tips();
        if (!TextUtils.isEmpty(long_pay_tip)) {
            tvLongTip.setText(long_pay_tip);
            tvLongTip.setVisibility(View.VISIBLE);
        } else {
            tvLongTip.setText("");
            tvLongTip.setVisibility(View.GONE);
        }
        String union_pay_tip = AppConfigManager.getInstance().getConfig().getZx_pay_tips();
        if (!TextUtils.isEmpty(union_pay_tip)) {
            tvUnionpayTip.setText(union_pay_tip);
            tvUnionpayTip.setVisibility(View.VISIBLE);
        } else {
            tvUnionpayTip.setText("");
            tvUnionpayTip.setVisibility(View.GONE);
        }
        isOpenLongPay(false);
        setPayTypeWithLastSelect();
    }

    public void show() {
        super.show();
        if (isOpenTimer) {
            // Count down the remaining payment time in the title; dismiss when it runs out
            int time = AppConfigManager.getInstance().getConfig().getCountDownTime();
            // interval emits 0, 1, 2 and so on one second apart, starting a second after
            // subscribe, and take(time + 1) stops after the value equal to time. With time 60 the
            // title counts from 60 seconds down to 0, then onCompleted shows the expired toast and
            // dismisses about 61 seconds after show; for the first second the title keeps its
            // layout text.
            timerSub = Observable.interval(1, TimeUnit.SECONDS)
                    .take(time + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {

                        @Override
                        public void onCompleted() {
                            ((BaseActivity) context).showToastDialog(context.getString(R.string.wt_book_pay_dialog_expired), ToastDialog.ToastType.Error);
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Remaining time is rebuilt from the current config each tick: with
                            // time 60 and aLong 15 it passes 45000 ms to millis2FitTimeSpan, whose
                            // precision 4 formats it down to whole seconds.
                            int time = AppConfigManager.getInstance().getConfig().getCountDownTime();
                            String time_str = TimeUtils.millis2FitTimeSpan((time - aLong) * 1000, 4);
                            // Only the time span is coloured and set to size 14 with the dp flag;
                            // the CN text places it between two fixed pieces, the English text
                            // ends with it.
                            if (AppConfigManager.getInstance().isCN()) {
                                tvTitle.setText(new SpannableStringUtils.Builder().append("请在").append(time_str).setForegroundColor(Color.parseColor("#1C6EB1")).setFontSize(14, true).append("内完成支付").create());
                            } else {
                                tvTitle.setText(new SpannableStringUtils.Builder().append("Please pay within ").append(time_str).setForegroundColor(Color.parseColor("#1C6EB1")).setFontSize(14, true).create());
                            }

                        }
                    });
        }
    }

    /**
     * Called by pay, background tap and countdown end; the timer is stopped after super.dismiss,
     * and the null check covers dialogs shown without the timer.
     */
    public void dismiss() {
        super.dismiss();
        if (timerSub != null && !timerSub.isUnsubscribed()) {
            timerSub.unsubscribe();
            timerSub = null;
        }
    }

    /**
     * With nothing stored, Alipay is used. A stored Unionpay, CCB or Balance choice falls back to
     * Alipay when that option is hidden. Any other stored value, such as 0, leaves the
     * current check unchanged.
     */
    private void setPayTypeWithLastSelect() {
        int payType = SharePrefs.get(context, "LastPayType", PayType_Alipay);
        if (payType == PayType_Alipay) {
            rgPaytype.check(R.id.rb_alipay);
        } else if (payType == PayType_Wechat) {
            rgPaytype.check(R.id.rb_wechat);
        } else if (payType == PayType_Unionpay) {
            // Visibility is tested on the view each show method toggles: the fl_unionpay container
            // here, fl_long_pay for CCB and the rb_balance button itself for balance.
            if (findViewById(R.id.fl_unionpay).getVisibility() == View.VISIBLE) {
                rgPaytype.check(R.id.rb_unionpay);
            } else {
                rgPaytype.check(R.id.rb_alipay);
            }
        } else if (payType == PayType_CCB) {
            if (fl_long_pay.getVisibility() == View.VISIBLE) {
                rgPaytype.check(R.id.rb_ccb);
            } else {
                rgPaytype.check(R.id.rb_alipay);
            }
        } else if (payType == PayType_Balance) {
            if (findViewById(R.id.rb_balance).getVisibility() == View.VISIBLE) {
                rgPaytype.check(R.id.rb_balance);
            } else {
                rgPaytype.check(R.id.rb_alipay);
            }
        }
    }

    public void setPrice(int price) {
        // price is in hundredths of the currency unit: 1999 becomes ￥19.99, always with two
        // decimals.
        tvPrice.setText(String.format("￥%.2f", price / 100f));
    }

    public void isShowUnionpay(boolean isShow) {
        // Shows or hides the Unionpay row and its divider, then reruns preselection so a stored
        // Unionpay choice is checked or falls back to Alipay.
        findViewById(R.id.fl_unionpay).setVisibility(isShow ? View.VISIBLE : View.GONE);
        findViewById(R.id.line_unionpay).setVisibility(isShow ? View.VISIBLE : View.GONE);
        setPayTypeWithLastSelect();
    }

    public void isShowBalance(boolean isShow) {
        findViewById(R.id.rb_balance).setVisibility(isShow ? View.VISIBLE : View.GONE);
        // line_unionpay is also toggled by isShowUnionpay, so the divider follows whichever of the
        // two was called last.
        findViewById(R.id.line_unionpay).setVisibility(isShow ? View.VISIBLE : View.GONE);
        setPayTypeWithLastSelect();
    }

    public void isOpenLongPay(boolean isOpenLongPay) {
        this.isOpenLongPay = isOpenLongPay;
        fl_long_pay.setVisibility(isOpenLongPay ? View.VISIBLE : View.GONE);
        setPayTypeWithLastSelect();
    }

    public void setOnDialogResultListener(OnDialogResultListener onDialogResultListener) {
        this.onDialogResultListener = onDialogResultListener;
    }

    public void setIsOpenTimer(boolean isOpenTimer) {
        this.isOpenTimer = isOpenTimer;
    }

    /**
     * Called only from the pay button, with one of the PayType codes or 0.
     */
    public interface OnDialogResultListener {
        void onPaymentTypeChecked(int payType);
    }
}

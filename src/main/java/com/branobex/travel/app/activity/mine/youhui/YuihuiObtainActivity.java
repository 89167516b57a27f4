/*
 * Lets the user enter a coupon code and redeem it with a POST request, with a title-bar button
 * that opens the exchange history. Clicking obtain checks that the field is non-empty, then calls
 * exchange. exchange sends a map holding the code, shows a loading dialog when the request is
 * subscribed, and reports success or the error in a toast dialog. The subscription is kept in a
 * field, so closing the dialog can cancel it, and is also added to the base class's subscriptions.
 */
package com.branobex.travel.app.activity.mine.youhui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class YuihuiObtainActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.btn_obtain)
    Button btnObtain;

    /**
     * Holds the most recent exchange request. Each call overwrites it, so dismissing the dialog
     * cancels only the latest request.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuihui_obtain);
        ButterKnife.bind(this);
        titlebar.addRightBtn(getString(R.string.mine_coupon_exchange_history),-16777216,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,YouhuiObtainHistoryActivity.class));
            }
        });
        btnObtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected. A code of only spaces passes and is sent as
                // typed.
                if (!TextUtils.isEmpty(etCode.getText().toString())){
                    exchange(etCode.getText().toString());
                }else {
                    DialogFactory.createToastDialog(context,getString(R.string.mine_coupon_exchange_code_no_null), ToastDialog.ToastType.Error).show();
                }
            }
        });
    }

    private void exchange(String code){
        Map<String, Object> requestMap = new HashMap<>();
        // The request body carries a single entry whose key is "code".
        requestMap.put("code",code);
        // real request
        subscribe = NetWorkManager.getYDApi().codeExchange(PostRequestBody.create(requestMap))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs during subscribe(), before its return value is stored
                        // in the field. The guard below therefore has to tolerate a null or older
                        // subscription if the dialog closes early. Closing the dialog otherwise
                        // cancels the pending request so that neither callback runs.
                        showLoadDialog(getString(R.string.mine_coupon_exchanging), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                //表示如果订阅且没取消则取消订阅
                                if (subscribe != null && !subscribe.isUnsubscribed()) {
                                    subscribe.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>(){
                    @Override
                    public void onSuccess(String result) {
                        // Both outcomes close the loading dialog before showing their toast
                        // dialog.
                        dismissLoadDialog();
                        DialogFactory.createToastDialog(context,getString(R.string.mine_coupon_exchange_success),
                                ToastDialog.ToastType.Success).show();
                    }
                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        showToastDialog(e);
                    }
                });
        // Registering it here tracks the request with the activity's other subscriptions, in
        // addition to the field used by the dismiss listener.
        subscriptions.add(subscribe);
    }
}

/*
 * Collects a visitor's registration details for one exhibition and submits them to the server.
 * onCreate reads the exhibition id from the intent. The sign button runs check and calls sign only
 * if check passes. check shows an error toast for the first empty required field. sign builds the
 * request map, shows a cancellable loading dialog while the call runs, and reports success or
 * failure with a toast. The request subscription is kept in a field, so the dialog can cancel it,
 * and also in the inherited subscriptions collection.
 */
package com.branobex.travel.app.activity.travel;

import android.content.DialogInterface;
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

public class WLExhibitionApplyActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.et_user_name)
    ClearEditText etUserName;
    @Bind(R.id.et_user_phone)
    ClearEditText etUserPhone;
    @Bind(R.id.et_user_company)
    ClearEditText etUserCompany;
    @Bind(R.id.et_user_job)
    ClearEditText etUserJob;
    @Bind(R.id.et_user_email)
    ClearEditText etUserEmail;
    @Bind(R.id.btn_sign)
    Button btnSign;
    /**
     * Sent with the registration; set once in onCreate from the "id" extra.
     */
    private int exhibitionId;
    /**
     * Read by the loading dialog's dismiss listener to cancel the request while it is still
     * running.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wl_exhibition_apply);
        ButterKnife.bind(this);
        // getIntExtra returns 999 when no "id" extra is present; finish only schedules the close,
        // so the rest of onCreate still runs.
        exhibitionId = getIntent().getIntExtra("id",999);
        if(exhibitionId == 999)
            finish();
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check())
                    sign();
            }
        });
    }

    /**
     * Required fields are checked in the order name, phone, company, and only the first empty one
     * produces a toast: an empty name together with an empty phone shows just the name message.
     * Job and email are not checked.
     */
    private boolean check() {
        boolean b = false;
        String name = etUserName.getText().toString();
        String phone = etUserPhone.getText().toString();
        String company = etUserCompany.getText().toString();
        if(TextUtils.isEmpty(name)){
            DialogFactory.createToastDialog(context,getString(R.string.wl_service_name_no_null), ToastDialog.ToastType.Error).show();
        }else if(TextUtils.isEmpty(phone)){
            DialogFactory.createToastDialog(context,getString(R.string.wl_service_phone_no_null), ToastDialog.ToastType.Error).show();
        } else if(TextUtils.isEmpty(company)){
            DialogFactory.createToastDialog(context,getString(R.string.wl_service_company_no_null), ToastDialog.ToastType.Error).show();
        }else{
            b = true;
        }
        return b;
    }

    private void sign() {
        Map<String,Object> map = new HashMap<>();
        map.put("exhibitionId",exhibitionId);
        map.put("name",etUserName.getText().toString());
        map.put("phone",etUserPhone.getText().toString());
        map.put("company",etUserCompany.getText().toString());
        // Optional fields are added only when non-empty, so an empty job or email leaves the key
        // out of the request body rather than sending an empty string.
        if(!TextUtils.isEmpty(etUserJob.getText().toString()))
        map.put("job",etUserJob.getText().toString());
        if(!TextUtils.isEmpty(etUserEmail.getText().toString()))
        map.put("email",etUserEmail.getText().toString());
        subscribe = NetWorkManager.getYDApi().exhibitionSign(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Dismissing the loading dialog unsubscribes the request, so closing it
                        // before a reply arrives suppresses both the onSuccess and _onError
                        // toasts.
                        showLoadDialog(getString(R.string.wl_service_applying), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(!subscribe.isUnsubscribed())
                                    subscribe.unsubscribe();
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadDialog();
                DialogFactory.createToastDialog(context,getString(R.string.wl_service_apply_success), ToastDialog.ToastType.Success).show();
            }

            @Override
            public void _onError(ResultException exception) {
                dismissLoadDialog();
                // The failure toast pairs a fixed title with the tip carried by the
                // ResultException.
                DialogFactory.createToastDialog(context,getString(R.string.wl_service_apply_fail),exception.getTip() ,ToastDialog.ToastType.Error).show();
            }
        });
        subscriptions.add(subscribe);
    }
}

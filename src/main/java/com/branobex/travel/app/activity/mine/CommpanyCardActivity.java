/*
 * Screen for binding a card by its number: the user types a number, the confirm button sends it to
 * the bindUnionCard API, and success closes the screen. createContentView inflates the layout and
 * wires the button, and the click handler checks the text before calling getCard. getCard keeps
 * the running request in subscribe so that dismissing the loading dialog can stop it, and it also
 * adds the request to the base class's subscriptions.
 */
package com.branobex.travel.app.activity.mine;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class CommpanyCardActivity extends BaseLoadingActivity{

    @Bind(R.id.et_card_no)
    EditText etCardNo;

    @Bind(R.id.btn_confirm)
    Button btn_confirm;


    /**
     * Holds the bind request; it is reassigned on every confirm, so it only refers to the latest
     * one.
     */
    Subscription subscribe;
    @Override
    protected void initData() {
        super.initData();

        setTitle("输入卡号");
        titleBar.addBackBtn();

    }



    @Override
    public View createContentView() {
        View view=LayoutInflater.from(context).inflate(R.layout.activity_commpany_card,null,false);
        // Binding must come before the listener below, since btn_confirm stays null until
        // ButterKnife fills it from the inflated view.
        ButterKnife.bind(this,view);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected, so input made only of spaces passes and is
                // sent as typed.
                if(TextUtils.isEmpty(etCardNo.getText().toString())){
                    showToastDialog("请输入您要绑定的工会卡卡号", ToastDialog.ToastType.Error);
                }else{
                    getCard(etCardNo.getText().toString());
                }
            }
        });

        return view;
    }

    @Override
    public void loadData() {
        showView(5);
    }


    private void getCard(String cardno){
        Map<String,Object> map=new HashMap<String, Object>();
        map.put("cardNo",cardno);
        subscribe=NetWorkManager.getYDApi().bindUnionCard(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在绑定", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The field is read when the dialog is dismissed, not when the
                                // dialog is shown, because it is assigned only after subscribe
                                // returns.
                                unBindSub(subscribe);
                            }
                        });
                    }
                }).subscribe(new BaseHttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                // The screen finishes right after the toast is requested, without waiting for the
                // toast to be dismissed.
                showToastDialog("绑定成功", ToastDialog.ToastType.Success);
                finish();
            }

            @Override
            public void _onError(ResultException ex) {
                showToastDialog(ex);
            }
        });

        subscriptions.add(subscribe);
    }
}

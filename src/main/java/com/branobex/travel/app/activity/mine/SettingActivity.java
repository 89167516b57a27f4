/*
 * A settings screen that shows the image disk-cache size, three push-notification switches, a
 * language toggle, logout, and an app-config screen opened after repeated clicks. onCreate binds
 * the views and registers this activity as the click and check listener. It then fills the
 * switches either from the logged-in user's entity or with all-on defaults. While logged in, each
 * switch change goes through onCheckedChanged to setPushInfo. That sends all three states to the
 * server and, on success, copies them into the shared user entity; on error it restores the
 * switches from that entity. Clicks are dispatched by view id in onClick.
 */
package com.branobex.travel.app.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.suke.widget.SwitchButton;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.AppConfigActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.event.ChangeLanguageEvent;
import com.branobex.travel.app.event.LoginStatusEvent;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.UserCenterItem;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    @Bind(R.id.uc_receive_notify)
    UserCenterItem ucReceiveNotify;
    @Bind(R.id.uc_receive_ring)
    UserCenterItem ucReceiveRing;
    @Bind(R.id.uc_receive_shake)
    UserCenterItem ucReceiveShake;
    @Bind(R.id.uc_modifyPSW)
    UserCenterItem ucModifyPSW;
    @Bind(R.id.uc_feedback)
    UserCenterItem ucFeedback;
    @Bind(R.id.uc_cache)
    UserCenterItem ucCache;
    @Bind(R.id.uc_language)
    UserCenterItem ucLanguage;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    @Bind(R.id.sb_receive_notify)
    SwitchButton sb_receive_notify;
    @Bind(R.id.sb_receive_ring)
    SwitchButton sb_receive_ring;
    @Bind(R.id.sb_receive_shake)
    SwitchButton sb_receive_shake;
    @Bind(R.id.btn_changeMode)
    Button btn_changeMode;

    /**
     * Counts clicks on btn_changeMode. It is reset to 0 each time it reaches 5, and it starts at 0
     * for every new activity instance because it is not saved.
     */
    private int clickNumber;
    /**
     * Holds the latest push-settings request so the loading dialog's dismiss listener can cancel
     * it; each setPushInfo call overwrites it.
     */
    private Subscription subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        addListener();
        //获取缓存大小
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        // The size is read after the trim above, so the row shows what remains after trimming,
        // converted from bytes to a readable unit by ConvertUtils.
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        ucCache.setRightText(ConvertUtils.byte2FitMemorySize(size));
        if (UserCommonData.getInstance().isLogin()) {
            setData();
        } else {
            // A logged-out user gets no logout button; INVISIBLE keeps its space in the layout.
            // The switches start all on, matching the defaults setData uses for missing values.
            btnLogout.setVisibility(View.INVISIBLE);
            sb_receive_notify.setChecked(true);
            sb_receive_ring.setChecked(true);
            sb_receive_shake.setChecked(true);
        }
        // Reads the same "LastLanguage" preference that the language click toggles, with "zh" as
        // the default; any value other than "zh" shows English.
        String lastLanguage = SharePrefs.get(context, "LastLanguage", "zh");
        if ("zh".equals(lastLanguage)) {
            ucLanguage.setRightText("中文");
        } else {
            ucLanguage.setRightText("English");
        }
    }

    private void addListener() {
        ucReceiveNotify.setOnClickListener(this);
        ucReceiveRing.setOnClickListener(this);
        ucReceiveShake.setOnClickListener(this);
        ucModifyPSW.setOnClickListener(this);
        ucFeedback.setOnClickListener(this);
        ucCache.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        ucLanguage.setOnClickListener(this);
        sb_receive_notify.setOnCheckedChangeListener(this);
        sb_receive_ring.setOnCheckedChangeListener(this);
        sb_receive_shake.setOnCheckedChangeListener(this);
        btn_changeMode.setOnClickListener(this);
    }


    private void setData() {

        // Called from onCreate only after an isLogin check, and from the request error path, so a
        // user entity is expected here.
        UserEntity userEntity = UserCommonData.getInstance().getUserEntity();
        // The same mapping applies to all three flags: empty or null means on, "1" means on, and
        // any other text, such as "0", means off.
        if (!TextUtils.isEmpty(userEntity.getIsPush())) {
            sb_receive_notify.setChecked(userEntity.getIsPush().equals("1"));
        }
        else
            sb_receive_notify.setChecked(true);
        if (!TextUtils.isEmpty(userEntity.getIsPushVoice()))
            sb_receive_ring.setChecked(userEntity.getIsPushVoice().equals("1"));
        else
            sb_receive_ring.setChecked(true);
        if (!TextUtils.isEmpty(userEntity.getIsPushVibrate()))
            sb_receive_shake.setChecked(userEntity.getIsPushVibrate().equals("1"));
        else
            sb_receive_shake.setChecked(true);
    }

    private void setPushInfo() {

        // All three states are sent together, so toggling one switch also resends the current
        // values of the other two. The server gets the integers 1 or 0, while the entity stores
        // the strings "1" or "0".
        Map<String, Object> ps = new HashMap<>();
        ps.put("isPush", sb_receive_notify.isChecked() ? 1 : 0);
        ps.put("isPushVoice", sb_receive_ring.isChecked() ? 1 : 0);
        ps.put("isPushVibrate", sb_receive_shake.isChecked() ? 1 : 0);
        subscribe = NetWorkManager.getYDApi()
                .setPushInfo(PostRequestBody.create(ps))
                .compose(SchedulersCompat.applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The loading dialog opens when the request is subscribed. Dismissing it
                        // cancels the stored subscription if it is still active, and a cancelled
                        // request reaches neither onSuccess nor _onError.
                        showLoadDialog(getString(R.string.mine_modifying), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (subscribe != null && !subscribe.isUnsubscribed()) {
                                    subscribe.unsubscribe();
                                }
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The switch states become the cached user values only after the server
                        // accepts them. They are written back as "1" or "0" strings so that
                        // setData reads them the same way.
                        UserCommonData.getInstance().getUserEntity().setIsPush(sb_receive_notify.isChecked() ? "1" : "0");
                        UserCommonData.getInstance().getUserEntity().setIsPushVoice(sb_receive_ring.isChecked() ? "1" : "0");
                        UserCommonData.getInstance().getUserEntity().setIsPushVibrate(sb_receive_shake.isChecked() ? "1" : "0");
                        dismissLoadDialog();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dismissLoadDialog();
                        // Puts the switches back to the values last stored in the user entity,
                        // undoing the toggle that failed to save.
                        setData();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout://退出登录
                // Clears the shared user data, then posts a not-logged-in LoginStatusEvent on
                // RxBus for other subscribers before this screen closes.
                UserCommonData.getInstance().logout();
                RxBus.getDefault().post(new LoginStatusEvent(LoginStatusEvent.LoginStatus_NO_Login, null));
                finish();
                break;
            case R.id.uc_modifyPSW://修改密码
                startActivity(new Intent(context, ModifyPasswordActivity.class));
                break;
            case R.id.uc_feedback://反馈
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.uc_cache://清除缓存
                showLoadDialog(getString(R.string.mine_clearing_the_cache));
                // The cache row is not measured again. The timer below waits a fixed 1500 ms, then
                // sets the row to "0.0M" and shows the success dialog, however long the clearing
                // took.
                Fresco.getImagePipeline().clearCaches();
                Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                ucCache.setRightText("0.0M");
                                dismissLoadDialog();
                                showToastDialog(getString(R.string.tip),getString(R.string.mine_clear_success), ToastDialog.ToastType.Success);
                            }
                        });
                break;
            case R.id.uc_language://切换语言
                // Flips the stored preference between "zh" and "en" and posts the matching Locale
                // on RxBus. The initial CHINESE value is always replaced by one of the branches,
                // and the row's text is not updated here.
                Locale locale = Locale.CHINESE;
                String lastLanguage = SharePrefs.get(context, "LastLanguage", "zh");
                if ("zh".equals(lastLanguage)) {
                    SharePrefs.set(context, "LastLanguage", "en");
                    locale = Locale.ENGLISH;
                } else {
                    SharePrefs.set(context, "LastLanguage", "zh");
                    locale = Locale.CHINESE;
                }
                RxBus.getDefault().post(new ChangeLanguageEvent(locale));
                break;
            case R.id.btn_changeMode://切换正式、开发模式
                // Example: clicks one to four only raise the count. The fifth makes it 5, opens
                // the config screen and resets the count to 0, so the tenth click opens the screen
                // again.
                clickNumber++;
                if (clickNumber >= 5) {
                    toggleUrl();
                    clickNumber = 0;
                }
                break;
        }
    }

    private void toggleUrl() {
        startActivity(new Intent(context, AppConfigActivity.class));
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // When logged out nothing is sent, and the switch is forced back on (posted: SwitchButton
        // refuses a state change inside its own callback).
        if (UserCommonData.getInstance().isLogin()) {
            // Runs on every check change of any of the three switches while logged in.
            setPushInfo();
        } else {
            final SwitchButton sb = view;
            sb.post(new Runnable() {
                @Override
                public void run() {
                    sb.setChecked(true);
                }
            });
        }
    }
}

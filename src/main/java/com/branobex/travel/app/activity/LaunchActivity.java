/*
 * Runs the startup screen: it places the logo, makes sure five runtime permissions are granted,
 * then seeds the stored server address settings, starts the image, map and WeChat SDKs and fetches
 * the app configuration. Only a successful config fetch moves on; a failed fetch offers retry or
 * exit. Once the config is stored, a saved name and password trigger a silent login. Whether that
 * login succeeds or fails, the screen waits one second and opens the guide or the ad screen,
 * chosen from a stored version code and a stored flag.
 */
package com.branobex.travel.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.PhoneUtils;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.AppConfig;
import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.SystemConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.PackageUtils;
import com.branobex.travel.app.util.PermissionsChecker;
import com.branobex.travel.app.util.ScreenUtil;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.ConfirmationDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 启动页
 */
public class LaunchActivity extends BaseActivity {

    private ImageView    iv_logo;
    private RxPermissions rxPermission;
    /**
     * Subscription of the silent login request; it is also added to the inherited subscriptions
     * collection.
     */
    private Subscription  sub;
    /**
     * WeChat API handle, created and registered in initConfig.
     */
    private IWXAPI        api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        rxPermission = new RxPermissions(this);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        // The top margin is a quarter of the screen height and the left margin is 15dp in pixels,
        // so on a 1920 px tall screen the logo sits 480 px from the top.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_logo.getLayoutParams();
        lp.setMargins(UIUtils.dip2px(15), ScreenUtil.getScreenHeight(context)/4,0,0);
        iv_logo.setLayoutParams(lp);

        // Permissions are requested only when at least one of the five is missing; otherwise
        // initialisation starts at once.
        if (PermissionsChecker.lacksPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA)) {
            // The request emits one Boolean that is true only when every listed permission is
            // granted, so a single denial leads to the blocking dialog instead of startup.
            rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        initConfig();
                    }else{
                        // Confirming this dialog calls finishAll, and cancelling does nothing;
                        // startup never continues from this path.
                        ConfirmationDialog dialog=DialogFactory.createAlertDialog(context, "提示"
                                , "权限不足，请开启权限后再次运行", new ConfirmationDialog.OnButtonClickListener() {
                            @Override
                            public void onConfirmationClick() {
                                finishAll();
                            }

                            @Override
                            public void onCanelClick() {

                            }
                        });
                        dialog.setType(ConfirmationDialog.ConfirmationType.Simple);
                        dialog.show();
                    }
                }
            });
        }else{
            initConfig();
        }
    }

    /**
     * Seeds the server settings before the SDKs start, and calls getConfig last because its result
     * drives the rest of startup.
     */
    private void initConfig() {
        loadServiceConfig();
        BaseApplication.initFresco();
        SDKInitializer.initialize(BaseApplication.getApplication());
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        getConfig();
    }

    /**
     * Writes default server settings to SharePrefs only when none can be read back, so values
     * already stored are kept.
     */
    private void loadServiceConfig() {
        String json_url = SharePrefs.get(context, "LastServiceUrl", "");
        ServiceUrl url = JsonUtil.objectFromJson(json_url, ServiceUrl.class);
        // A null result means the stored value could not be turned into a ServiceUrl, so it is
        // replaced by the production entry.
        if (url == null) {
            ServiceUrl tag = new ServiceUrl("正式服务器", "http://api.example");
            SharePrefs.set(context, "LastServiceUrl", JsonUtil.toJson(tag));
        }
        try {
            String json_urls = SharePrefs.get(context, "LastServiceUrlMaps", "");
            List<ServiceUrl> urls = JsonUtil.listFromJson(json_urls, ServiceUrl.class);
            // Seeds three named entries: production, test and industry cloud. The last two come
            // from indices 1 and 2 of SystemConfigManager.Urls, so that array must hold at least
            // three elements.
            if (urls == null) {
                urls = new ArrayList<>();
                urls.add(new ServiceUrl("正式", "http://api.example"));
                urls.add(new ServiceUrl("测试", SystemConfigManager.Urls[1]));
                urls.add(new ServiceUrl("行业云", SystemConfigManager.Urls[2]));
                SharePrefs.set(context, "LastServiceUrlMaps", JsonUtil.toJson(urls));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The silent login needs both a saved name and a saved password; if either is empty, the user
     * goes on without logging in.
     */
    private void normal() {
        String name = SharePrefs.get(this, "LastLoginUser_name", "");
        String password = SharePrefs.get(this, "LastLoginUser_psw", "");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            gotoMain();
        } else {
            login(name, password);
        }
    }

    /**
     * Waits one second, then moves to the main thread before starting an activity.
     */
    private void gotoMain() {
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                int versionCode = SharePrefs.get(context, "LastStartAppVersion", 0);
                // A first start (stored code 0) or an upgrade forces the guide. With stored 5 and
                // current 6 the flag is set; with stored 6 and current 6 the stored flag is left
                // alone.
                if (versionCode == 0 || PackageUtils.getVersionCode()>versionCode) {
                    SharePrefs.set(context, "IsShowGuide", true);
                }
                // With no stored flag the default is true and the guide is shown; only a stored
                // false leads to AdActivity.
                boolean show = SharePrefs.get(context, "IsShowGuide", true);
                if (show) {
                    startActivity(new Intent(LaunchActivity.this, GuideActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(LaunchActivity.this, AdActivity.class));
                    finish();
                }
            }
        }));
    }

    /**
     * On success the credentials are rewritten and the token and user are kept in UserCommonData.
     * Both outcomes continue with gotoMain, so a failed login never blocks startup.
     */
    private void login(final String phone, final String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", password);
        map.put("osType", "android");
        map.put("clientId", PushManager.getInstance().getClientid(context));
        // The mac field carries the IMEI read by PhoneUtils, which relies on the READ_PHONE_STATE
        // permission requested in onCreate.
        map.put("mac", PhoneUtils.getIMEI());
        sub = NetWorkManager.getYDApi().login(PostRequestBody.create(map))
                .compose(SchedulersCompat.<UserEntity>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity entity) {
                        SharePrefs.set(context, "LastLoginUser_name", phone);
                        SharePrefs.set(context, "LastLoginUser_psw", password);
                        String session = entity.getToken();
                        UserCommonData.getInstance().setToken(session);
                        UserCommonData.getInstance().setUserEntity(entity);
                        gotoMain();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        Logger.e("登录失败 : " + e.getMessage());
                        gotoMain();
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Stores the fetched configuration in AppConfigManager before normal runs.
     */
    private void getConfig() {
        Subscription sub = NetWorkManager.getYDApi().config(PostRequestBody.create())
                .compose(SchedulersCompat.<AppConfig>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig entity) {
                        AppConfigManager.getInstance().setData(entity);
                        normal();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        Logger.e("加载系统配置失败" + e.getMessage());
                        // Retry calls getConfig again and starts a fresh request, while cancel
                        // calls exitApp; startup does not go on without a config.
                        ConfirmationDialog dialog = DialogFactory.createAlertDialog(context, getString(R.string.wl_book_hints)
                                , getString(R.string.load_config_fail), new ConfirmationDialog.OnButtonClickListener() {
                                    @Override
                                    public void onConfirmationClick() {
                                        getConfig();
                                    }

                                    @Override
                                    public void onCanelClick() {
                                        exitApp();
                                    }
                                });
                        dialog.setType(ConfirmationDialog.ConfirmationType.Simple);
                        dialog.show();
                    }
                });
        subscriptions.add(sub);
    }

}

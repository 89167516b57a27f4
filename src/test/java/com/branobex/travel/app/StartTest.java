package com.branobex.travel.app;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.branobex.travel.app.activity.LaunchActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.SplashFrame;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;

import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.SharePrefs;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** N1 and O1: both starts reach their first real screen, filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** N1's input checks: a refused permission ends in the "权限不足" dialog; a config failure offers retry/exit. */
    @Test
    public void launchActivityStopsOnRefusedPermissionAndOnConfigFailure() {
        Shadows.shadowOf(host.app).denyPermissions(Host.PERMISSIONS);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        RxPermissions.RequestFragment f = (RxPermissions.RequestFragment) launch.getFragmentManager()
                .findFragmentByTag("RxPermissionsFragment");
        int[] denied = new int[Host.PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        f.onRequestPermissionsResult(42, Host.PERMISSIONS, denied);
        Host.idle(200);
        assertTrue(dialogText(), dialogText().contains("权限不足"));

        host.grantAll();
        SharePrefs.set(host.app, "LastServiceUrl", JsonUtil.toJson(new ServiceUrl("down", "http://127.0.0.1:1")));
        NetWorkManager.clear();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.idle(1500);
        assertTrue(dialogText(), dialogText().contains(host.app.getString(R.string.load_config_fail)));
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    @Test
    public void launchActivityReachesMainActivityWithHomeMenus() {
        Activity main = host.run(LaunchActivity.class, MainActivity.class, 20000, AppHost.USER);
        assertTrue(main instanceof MainActivity);
        String text = Host.text(main);
        assertTrue(text, text.contains("企业班车") && text.contains("积分兑换") && text.contains("首页"));
    }

    @Test
    public void splashFrameReachesMainFrameWithHomeIndex() {
        host.run(SplashFrame.class, MainFrame.class, 20000, AppHost.USER);
        Activity main = null;
        for (Activity a : host.screens) if (a instanceof MainFrame) main = a;
        assertTrue(main != null);
        String text = Host.text(main);
        assertTrue(text, text.contains("1号线") && text.contains("温泉酒店"));
    }
}

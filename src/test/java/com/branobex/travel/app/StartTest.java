/*
 * Robolectric tests of the app's start-up. They cover LaunchActivity with a refused permission,
 * with a failing config address and on a first run that opens the guide, plus full runs from
 * LaunchActivity to MainActivity and from SplashFrame to MainFrame. Each test gets a new Host with
 * all permissions granted, and the Host is stopped afterwards. Permission answers go straight to
 * the RxPermissions fragment. Started activities are counted from the shadows of both the activity
 * and the application.
 */
package com.branobex.travel.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.branobex.travel.app.activity.GuideActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Both starts reach their first real screen, filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new Host is created for each test.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
    }

    @After
    public void tearDown() {
        // Stopped after every test so nothing carries into the next one.
        host.stop();
    }

    /** Input checks of the new UI's start: a refused permission ends in the "权限不足" dialog and starts nothing; a config failure offers retry/exit. */
    @Test
    public void launchActivityStopsOnRefusedPermissionAndOnConfigFailure() {
        // Denied up front so the start has to ask for the permissions and wait for the answer
        // given below.
        Shadows.shadowOf(host.app).denyPermissions(Host.PERMISSIONS);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A new int array holds zeros, which equal PackageManager.PERMISSION_GRANTED; only the
        // last entry is changed.
        int[] answers = new int[Host.PERMISSIONS.length];
        answers[answers.length - 1] = PackageManager.PERMISSION_DENIED; // the camera refused, the others allowed
        answer(launch, answers);
        // Lets the app run long enough for the refusal to reach its dialog.
        Host.idle(2500);
        assertTrue(dialogText(), dialogText().contains("权限不足"));
        // No GuideActivity was started after the refusal.
        assertEquals(0, guidesStarted(launch));

        host.grantAll();
        // Points the saved service address at port 1 on the loopback host, where the config
        // request is expected to fail.
        SharePrefs.set(host.app, "LastServiceUrl", JsonUtil.toJson(new ServiceUrl("down", "http://127.0.0.1:1")));
        NetWorkManager.clear();
        // A second start, with every permission granted, now stops at the config step.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.idle(1500);
        assertTrue(dialogText(), dialogText().contains(host.app.getString(R.string.load_config_fail)));
    }

    /** The new UI's start on a first run: all permissions allowed, config, login and the guide run once. */
    @Test
    public void launchActivityOpensTheGuideOnceWhenAllAreAllowed() {
        Shadows.shadowOf(host.app).denyPermissions(Host.PERMISSIONS);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        host.grantAll();
        // All zeros, so every permission is granted.
        answer(launch, new int[Host.PERMISSIONS.length]);
        Host.idle(2500);
        // Exactly one GuideActivity start is expected.
        assertEquals(1, guidesStarted(launch));
    }

    /** The user's answer to the permission request the start made. */
    private static void answer(Activity launch, int[] results) {
        ((RxPermissions.RequestFragment) launch.getFragmentManager().findFragmentByTag("RxPermissionsFragment"))
                .onRequestPermissionsResult(42, Host.PERMISSIONS, results);
    }

    private int guidesStarted(Activity launch) {
        int n = 0;
        // getNextStartedActivity consumes each intent, so the loop drains the activity's queue
        // first and then the application's. Intents with no component are skipped.
        for (Intent in; (in = Shadows.shadowOf(launch).getNextStartedActivity()) != null
                || (in = Shadows.shadowOf(host.app).getNextStartedActivity()) != null; )
            if (in.getComponent() != null && GuideActivity.class.getName().equals(in.getComponent().getClassName())) n++;
        return n;
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Reads the texts of the most recent dialog's view tree.
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    @Test
    public void launchActivityReachesMainActivityWithHomeMenus() {
        // Runs from LaunchActivity to MainActivity with a 20000 ms limit, as AppHost.USER.
        Activity main = host.run(LaunchActivity.class, MainActivity.class, 20000, AppHost.USER);
        assertTrue(main instanceof MainActivity);
        String text = Host.text(main);
        // The home screen's text must contain all three labels; the text goes into the failure
        // message.
        assertTrue(text, text.contains("企业班车") && text.contains("积分兑换") && text.contains("首页"));
    }

    @Test
    public void splashFrameReachesMainFrameWithHomeIndex() {
        host.run(SplashFrame.class, MainFrame.class, 20000, AppHost.USER);
        Activity main = null;
        // Keeps the last MainFrame among the screens the host recorded.
        for (Activity a : host.screens) if (a instanceof MainFrame) main = a;
        assertTrue(main != null);
        String text = Host.text(main);
        assertTrue(text, text.contains("1号线") && text.contains("温泉酒店"));
    }
}

package com.branobex.travel.app;

import android.app.Activity;

import com.branobex.travel.app.activity.LaunchActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.SplashFrame;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

package com.branobex.travel.host;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The README's start commands: runs the app under Robolectric from the activity named by -Dhost.start
 * (LaunchActivity by default, or SplashFrame), against the server stand-in.
 * Not a test (surefire does not pick it up by name); started with mvn test -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** What a user does where a screen waits for them: leaves the guide pages (back key, or a tap on the last page). */
    public static final Map<String, Consumer<Activity>> USER = new HashMap<>();

    static {
        USER.put("GuideActivity", Activity::onBackPressed);
        USER.put("SplashFrame", AppHost::tapLastPage);
    }

    static void tapLastPage(Activity a) {
        ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
        if (pager == null || pager.getAdapter() == null) return;
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Host.idle(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) pager.getChildAt(i).performClick();
        }
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("host.start", "LaunchActivity");
        String cls = name.endsWith("Frame") ? "com.branobex.travel.app.ui.activity." + name
                : "com.branobex.travel.app.activity." + name;
        String until = name.endsWith("Frame") ? "com.branobex.travel.app.ui.activity.MainFrame"
                : "com.branobex.travel.app.activity.MainActivity";
        Host host = new Host().grantAll();
        try {
            host.run(Class.forName(cls).asSubclass(Activity.class), Class.forName(until).asSubclass(Activity.class),
                    Long.getLong("host.millis", 20000), USER);
        } finally {
            host.stop();
        }
    }
}

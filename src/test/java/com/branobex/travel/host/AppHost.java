package com.branobex.travel.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start commands: runs the app under Robolectric from the activity named by -Dhost.start
 * (LaunchActivity by default, or SplashFrame), against the server stand-in.
 * Not a test (surefire does not pick it up by name); started with mvn test -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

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
                    Long.getLong("host.millis", 20000));
        } finally {
            host.stop();
        }
    }
}

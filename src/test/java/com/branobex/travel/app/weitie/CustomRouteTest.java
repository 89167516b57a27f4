package com.branobex.travel.app.weitie;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.branobex.travel.app.weitie.SeatBookingTest.byText;
import static com.branobex.travel.app.weitie.SeatBookingTest.click;
import static com.branobex.travel.app.weitie.SeatBookingTest.dialog;

/** N36 and N37: request a custom route, vote for a planned line, see the newly opened lines. */
@RunWith(RobolectricTestRunner.class)
public class CustomRouteTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.register("13900000036", "pass36").login("13900000036", "pass36");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void explore() {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.2016); l.setLongitude(121.5876); l.setTime(System.currentTimeMillis());
        Activity a = Robolectric.buildActivity(WeiTieActivity.class, new Intent(host.app, WeiTieActivity.class).putExtra("type", 3)).setup().get();
        Host.idle(1500);
        host.print(a);
        click(a.findViewById(R.id.btn_submit));
        System.out.println("dialog " + dialog());
        click(a.findViewById(R.id.tv_start_station));
        Intent in = Shadows.shadowOf(a).getNextStartedActivity();
        Activity loc = host.start(in);
        Shadows.shadowOf((LocationManager) host.app.getSystemService("location")).simulateLocation(l);
        Host.idle(1000);
        host.print(loc);
        ((EditText) loc.findViewById(R.id.et_search)).setText("张江");
        Host.idle(1500);
        host.print(loc);
    }
}

/*
 * Drives the custom-route screen of WeiTieActivity (type 3) as a logged-in user through
 * Robolectric. One test fills the request form one field at a time: each submit before the form is
 * complete must show the message for the first empty field, and the final submit must succeed and
 * leave the fields showing their hints again. The other test votes for a planned line and checks
 * that the disabled vote button persists on a newly built screen. Clicks, dialog text and waiting
 * come from SeatBookingTest's static helpers.
 */
package com.branobex.travel.app.weitie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.aigestudio.wheelpicker.WheelPicker;
import com.branobex.travel.app.widget.app.wheelpicker.WheelTimePicker;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static com.branobex.travel.app.weitie.SeatBookingTest.byText;
import static com.branobex.travel.app.weitie.SeatBookingTest.click;
import static com.branobex.travel.app.weitie.SeatBookingTest.dialog;
import static com.branobex.travel.app.weitie.SeatBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Requesting a custom route and voting for a planned line (then seeing the newly opened lines), on WT(3). */
@RunWith(RobolectricTestRunner.class)
public class CustomRouteTest {


    /**
     * Logged-in host made anew for each test and stopped after it.
     */
    private Host host;
    /**
     * Screen under test; planVotedAndOpenedLinesShown replaces it with a second instance.
     */
    private Activity wt;

    @Before
    public void setUp() throws Exception {
        // Logging in before the screen is built lets its first requests run as this user.
        host = SeatBookingTest.login("13900000036");
        // setup() runs the activity through create, start and resume; type 3 selects the
        // custom-route content.
        wt = Robolectric.buildActivity(WeiTieActivity.class, new Intent(host.app, WeiTieActivity.class).putExtra("type", 3)).setup().get();
        // Gives the screen's first loads time to finish before any test touches it.
        Host.idle(800);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Picks a place through WTSelectedLocationActivity's search, as the user types it. */
    void place(int field, String name) {
        click(wt.findViewById(field));
        // next returns the screen the click started, the location picker.
        Activity loc = next(host, wt);
        Location fix = new Location(LocationManager.GPS_PROVIDER); // the user's phone is at 张江
        fix.setLatitude(31.2016);
        fix.setLongitude(121.5876);
        fix.setTime(System.currentTimeMillis());
        // Enabling the provider and pushing a fix gives the picker a position to search from;
        // without it the location client has nothing to report.
        ShadowLocationManager lm = Shadows.shadowOf((LocationManager) loc.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.simulateLocation(fix);
        Host.idle(2600); // the location client's next scan
        ((EditText) loc.findViewById(R.id.et_search)).setText(name);
        // Time for the search results to fill the list.
        Host.idle(900);
        android.widget.ListView lv = loc.findViewById(R.id.listView);
        lv.setSelection(1); // the user scrolls the results under the map into view
        Host.idle(300);
        // Index 0 is the first row whose text equals the name.
        click(byText(lv, name, 0));
        click(byText(lv, "提交", 1)); // the chosen row's button (the first is the current-location row's)
        // The picker finishing shows the choice was handed back to the form.
        assertTrue(loc.isFinishing());
    }

    /** Sets a time through the time dialog: the hour wheel stops on the given hour, then OK. */
    void time(int field, int hour) {
        click(wt.findViewById(field));
        // The click opened the time dialog, so it is the latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        WheelTimePicker p = d.findViewById(R.id.wheelpicker_time);
        // Calls the picker's listener directly as if the hour wheel had stopped; passing 8 as both
        // position and value is what appears as "08:00" in the form text checked later.
        p.onItemSelected((WheelPicker) p.findViewById(R.id.wheel_date_picker_hour), hour, hour);
        click(d.findViewById(R.id.btn_ok));
    }

    @Test
    public void customRouteIsRequested() {
        View submit = wt.findViewById(R.id.btn_submit);
        click(submit);
        // Submit checks pickup, drop-off, start time and end time in that order and reports only
        // the first empty one, so filling them one by one walks through the four messages.
        assertEquals("✕ | 上车地点不能为空 |", dialog());
        place(R.id.tv_start_station, "张江高科");
        click(submit);
        assertEquals("✕ | 下车地点不能为空 |", dialog());
        place(R.id.tv_end_station, "人民广场");
        click(submit);
        assertEquals("✕ | 开始时间不能为空 |", dialog());
        time(R.id.tv_start_time, 8);
        click(submit);
        assertEquals("✕ | 结束时间不能为空 |", dialog());
        time(R.id.tv_end_time, 18);
        // Host.text joins the screen's visible texts with " | "; it is also the failure message.
        assertTrue(Host.text(wt), Host.text(wt).contains("张江高科 | 人民广场 | 08:00 | 18:00"));
        click(submit);
        // Waits for the submit request to return.
        Host.idle(300);
        assertTrue(dialog(), dialog().contains("提交成功"));
        // The four hint texts visible again show the form was cleared after success.
        assertTrue(Host.text(wt), Host.text(wt).contains("您希望在哪里上车 | 您希望在哪里下车 | 去程上车时间 | 返程上车时间"));
    }

    @Test
    public void planVotedAndOpenedLinesShown() {
        String t = SeatBookingTest.await(wt, "会展专线 虹桥-国展中心");
        assertTrue(t, t.contains("拟开线路 | 收起 | 张江高科 | 拟开 3号线 松江-张江 | 松江大学城 | 报名"));
        assertTrue(t, t.contains("近期开通线路 | 收起 | 去程 | 返程 | 展开 | 状态 | 起 | 虹桥火车站 | 终 | 国家会展中心 | 会展专线 虹桥-国展中心"));
        // listView_near holds the planned lines; index 0 takes the first vote button.
        View vote = byText(wt.findViewById(R.id.listView_near), "报名", 0);
        click(vote);
        Host.idle(300);
        assertTrue(dialog(), dialog().contains("报名成功"));
        // After a successful vote the button is disabled so it cannot be pressed again.
        assertFalse(byText(wt.findViewById(R.id.listView_near), "报名", 0).isEnabled());
        // Switching to the return direction swaps the start and end stations of the opened line.
        click(wt.findViewById(R.id.tv_back));
        String back = SeatBookingTest.await(wt, "起 | 国家会展中心");
        assertTrue(back, back.contains("状态 | 起 | 国家会展中心 | 终 | 虹桥火车站 | 会展专线 虹桥-国展中心"));
        // a fresh screen knows the vote from the server
        wt = Robolectric.buildActivity(WeiTieActivity.class, new Intent(host.app, WeiTieActivity.class).putExtra("type", 3)).setup().get();
        Host.idle(800);
        // The new instance can only know of the vote from what the server returns.
        assertFalse(byText(wt.findViewById(R.id.listView_near), "报名", 0).isEnabled());
    }
}

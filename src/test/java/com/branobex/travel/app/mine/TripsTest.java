/*
 * Drives one same-day journey from start to finish under Robolectric against a logged-in Host. It
 * finds today's next line-1 run through the API and checks that the reserve screen lists it and
 * opens the order screen. It then books and pays for that run through direct API calls, scans the
 * bus code from the home screen, and rates the ride from the trips screen. The steps must run in
 * this order: scanning is refused until a paid same-day booking exists, and the rating button only
 * appears once the scan has boarded the ride.
 */
package com.branobex.travel.app.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.mine.journey.JourneyActivity;
import com.branobex.travel.app.activity.mine.journey.JourneyCommentActivity;
import com.branobex.travel.app.activity.weitie.WTReserveActivity;
import com.branobex.travel.app.activity.weitie.WTReserveOrderActivity;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.fragment.HomeFragment;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.host.Host;
import com.kaola.qrcodescanner.qrcode.QrCodeActivity;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

import static com.branobex.travel.app.weitie.SeatBookingTest.await;
import static com.branobex.travel.app.weitie.SeatBookingTest.byText;
import static com.branobex.travel.app.weitie.SeatBookingTest.click;
import static com.branobex.travel.app.weitie.SeatBookingTest.dialog;
import static com.branobex.travel.app.weitie.SeatBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Same-day check, scan to board, used trips and rating the ride, on a trip booked for today. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * Logged in by setUp and stopped by tearDown; every API call and started screen in the test
     * goes through it.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = com.branobex.travel.app.weitie.SeatBookingTest.login("13900000030");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Today's first trip of line 1 that has not left yet (none late in the evening). */
    BusTimeTable todaysTrip() {
        // Asks for today's timetable of route 1 with type 0, the same route and type the reserve
        // screen is opened with below.
        Map<String, Object> m = new HashMap<>();
        m.put("scheduleDate", LocalDate.now().toString());
        m.put("type", 0);
        m.put("routeSeq", 1);
        // The call runs synchronously and only its first emission is read. Runs are checked in the
        // server's order, and the first that departs more than two minutes from now wins. For
        // example, at 08:59 a 09:00 run is skipped and a 09:05 run is returned.
        for (BusTimeTable t : NetWorkManager.getYDApi().busTimeTable(PostRequestBody.create(m)).toBlocking().first().data)
            if (LocalTime.parse(t.getDepartureTime()).isAfter(LocalTime.now().plusMinutes(2))) return t;
        // Null when every run today is past or within two minutes, which makes the test skip
        // rather than fail.
        return null;
    }

    @Test
    public void todaysTripScanRideAndRate() {
        BusTimeTable trip = todaysTrip();
        Assume.assumeTrue("no trip left today", trip != null);
        // same-day booking: the server is asked first, then the order screen opens
        Activity line = Robolectric.buildActivity(WTReserveActivity.class, new Intent(host.app, WTReserveActivity.class)
                .putExtra("routeSeq", 1).putExtra("lineType", 0).putExtra("typeStr", "通勤")).setup().get();
        // Lets the looper run so the timetable reply and its date pages are in place before the
        // fragments are read.
        Host.idle(800);
        View page = null;
        // Each page fragment holds its day in the "date" argument, and only today's page is kept.
        // Its row labels read route code, then departure and arrival times in brackets.
        for (Fragment f : ((FragmentActivity) line).getSupportFragmentManager().getFragments())
            if (LocalDate.now().toString().equals(f.getArguments().getString("date"))) page = f.getView();
        click(byText(page, trip.getRouteCode() + " (" + trip.getDepartureTime() + " - " + trip.getArrivalTime() + ")", 0));
        // The reserve button sits in the same row as the label, so it is reached through the
        // label's parent rather than by text.
        click(((ViewGroup) byText(page, trip.getRouteCode() + " (" + trip.getDepartureTime() + " - " + trip.getArrivalTime() + ")", 0).getParent()).findViewById(R.id.btn_reserve));
        assertTrue(next(host, line) instanceof WTReserveOrderActivity);

        // scanning before any trip today is refused
        Activity main = host.start(new Intent(host.app, MainActivity.class));
        Host.idle(800);
        // The scan button is found by rightButton inside the home fragment's view; nothing is
        // booked yet, so the tap must be refused.
        View scan = rightButton(homeFragment(main).getView());
        click(scan);
        Host.idle(600);
        assertTrue(dialog(), dialog().contains("没有可乘坐的预约"));

        // booked for today and paid from the balance (test side: the pay dialog of this screen offers no balance)
        Map<String, Object> m = new HashMap<>();
        m.put("routeSeq", 1); m.put("routeCode", trip.getRouteCode()); m.put("vehicleNo", trip.getVehicleNo());
        m.put("reverseDate", LocalDate.now().toString()); m.put("sendOffTime", trip.getDepartureTime());
        m.put("startStationSeq", 1); m.put("endStationSeq", 5); m.put("seatCode", "3A"); m.put("type", 0); m.put("payType", -1);
        // The order is created first, and its number is then passed to getPayInfo, which pays it
        // from the balance. Seat 3A shows up later in the used-trip row.
        String orderNo = NetWorkManager.getYDApi().seatReserve(PostRequestBody.create(m)).toBlocking().first().data;
        Map<String, Object> p = new HashMap<>();
        p.put("orderNo", orderNo); p.put("payType", 9); p.put("orderType", 2);
        NetWorkManager.getYDApi().getPayInfo(PostRequestBody.create(p)).toBlocking().first();
        click(scan);
        Host.idle(600);
        // The scan starts the camera for a result. The matching application-level start is drained
        // too, so later next() calls only see new screens.
        ShadowActivity.IntentForResult cam = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), cam.intent.getComponent().getClassName());

        // the scanned bus code boards the passenger; the trip moves to the used tab, to be rated
        Activity qr = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(cam.intent).putExtra(QrCodeActivity.EXTRA_SCAN_TEXT, trip.getVehicleNo())).setup().get();
        // The scanner is built with the app's own intent plus the vehicle number as scanned text,
        // and its result is handed back to the main screen as a returning camera would.
        Shadows.shadowOf(main).receiveResult(cam.intent, Shadows.shadowOf(qr).getResultCode(), Shadows.shadowOf(qr).getResultIntent());
        Host.idle(600);
        assertTrue(dialog(), dialog().contains(main.getString(R.string.toolbar_title_bar_code_success)));
        Activity trips = host.start(new Intent(host.app, JourneyActivity.class));
        ((ViewPager) trips.findViewById(R.id.viewpager)).setCurrentItem(1);
        String t = await(trips, "评价");
        assertTrue(t, t.contains("3A | 早餐详情 | 评价"));
        click(byText(trips.getWindow().getDecorView(), "评价", 0));
        Activity rate = next(host, trips);
        assertTrue(Host.text(rate), await(rate, "准点情况").contains("张师傅 | 司机服务 | 车内卫生 | 准点情况"));
        click(rate.findViewById(R.id.btn_comment));
        // The first submit is empty and must be refused for missing content; the second has text
        // but no stars and must be refused for missing scores.
        assertEquals("✕ | 评价内容不能为空 |", dialog());
        ((EditText) rate.findViewById(R.id.et_content)).setText("准时，干净");
        click(rate.findViewById(R.id.btn_comment));
        assertEquals("✕ | 请先给司机评分 |", dialog());
        ViewGroup stars = rate.findViewById(R.id.ll_star);
        // Rows with a rating bar sit at the even child indexes of the star container. Tapping
        // child 3 of each bar gives every rated item the same score.
        for (int k = 0; k < stars.getChildCount(); k += 2) click(((ViewGroup) ((ViewGroup) stars.getChildAt(k)).findViewById(R.id.ratingBar)).getChildAt(3));
        click(rate.findViewById(R.id.btn_comment));
        Host.idle(500);
        assertTrue(dialog(), dialog().contains("评价成功"));
        // Dismissing the success dialog is what lets the rating screen finish, checked just after.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        Host.idle(500);
        assertTrue(rate.isFinishing());
        assertTrue(Host.text(trips), await(trips, "查看评价").contains("3A | 早餐详情 | 查看评价"));
        click(byText(trips.getWindow().getDecorView(), "查看评价", 0));
        Activity shown = next(host, trips);
        assertTrue(Host.text(shown), shown instanceof JourneyCommentActivity && await(shown, "准时，干净").contains("准时，干净"));
    }

    /** The title bar's first right button (id 10000) under v. */
    static View rightButton(View v) {
        if (v instanceof android.widget.ImageButton && v.getId() == 10000) return v;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            View r = rightButton(((ViewGroup) v).getChildAt(k));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Fails the test with an AssertionError, rather than returning null, when no HomeFragment is
     * attached.
     */
    static Fragment homeFragment(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f;
        throw new AssertionError("no HomeFragment");
    }
}

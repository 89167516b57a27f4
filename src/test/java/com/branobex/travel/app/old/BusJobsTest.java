/*
 * Runs the old UI's route and ride screens under Robolectric against a fresh Host per test. Views
 * are found by their shown text, and screens are read through Host.text. Tests that need an
 * account log in through LoginFrame, while rides are set up directly on the server. bookToday adds
 * a 23:59 run to route 1 in the server's data and books and pays a seat on it, so the scan and
 * rating flows work at any hour before then. Started screens are taken from the application's
 * started-intent queue and opened with host.start, and idle calls let server replies arrive before
 * each check.
 */
package com.branobex.travel.app.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.BarCodeScanSuccessFrame;
import com.branobex.travel.app.ui.activity.BusBuyTicketConfirmFrame;
import com.branobex.travel.app.ui.activity.BusRouteFrame;
import com.branobex.travel.app.ui.activity.BusTicketReservationIndicatorFrame;
import com.branobex.travel.app.ui.activity.BusTicketReservationRecordFrame;
import com.branobex.travel.app.ui.activity.LoginFrame;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.SplashFrame;
import com.branobex.travel.app.ui.activity.SingleBaiduRealTimeRouteMapFrame;
import com.branobex.travel.app.ui.activity.WebFrame;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import stubserver.OrderPaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old UI's bus jobs (routes, follow, stations, live map, seats, rides, ratings, scanning). */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {
    /**
     * Made fresh in setUp; tests reach the server through it and read the server's data by
     * reflection.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
    }

    @After
    public void tearDown() {
        // Null when setUp failed before the host was made.
        if (host != null) host.stop();
    }

    /** The route list, then an area picked in the drawer. */
    @Test
    public void browseRoutesByArea() {
        Activity f = Robolectric.buildActivity(BusRouteFrame.class).setup().get();
        // Lets the route list load before the first check.
        Host.idle(1500);
        assertTrue(Host.text(f), Host.text(f).contains("1号线 人民广场-张江"));
        // 全部线路 opens the area drawer; picking an area filters the list, so route 2 stays and route
        // 1 goes.
        click(f, "全部线路");
        click(f, "徐汇区");
        String text = Host.text(f);
        assertTrue(text, text.contains("2号线 徐家汇-漕河泾") && !text.contains("1号线"));
    }

    /** Follow a route from its "more" sheet; "my follow" in the drawer then lists it alone. */
    @Test
    public void followRoute() throws Exception {
        login();
        Activity f = Robolectric.buildActivity(BusRouteFrame.class).setup().get();
        Host.idle(1500);
        // The more button opens the sheet for route 1. Following it and then filtering by 我的关注
        // leaves only that route.
        f.findViewById(R.id.more).performClick();
        Host.idle(300);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关注线路");
        Host.idle(1500);
        click(f, "全部线路");
        click(f, "我的关注");
        String text = Host.text(f);
        assertTrue(text, text.contains("1号线 人民广场-张江") && !text.contains("2号线"));
        f.findViewById(R.id.more).performClick();
        Host.idle(300);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(sheet, "发车时刻表");
        // The timetable entry starts a web screen; its intent is read from the application's queue
        // without being started.
        Intent web = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(WebFrame.class.getName(), web.getComponent().getClassName());
        // The whole-route entry shows a dialog that holds the route map view.
        click(sheet, "全程");
        View map = ShadowDialog.getLatestDialog().findViewById(R.id.route_map);
        assertTrue(map.isShown());
        f.findViewById(R.id.more).performClick();
        Host.idle(300);
        // Unfollowing while the follow filter is on removes route 1 from the list at once.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消关注");
        assertTrue(Host.text(f), !Host.text(f).contains("1号线"));
    }

    /** An expanded route's station row opens its detail: names, photos and a marker at the station. */
    @Test
    public void stationDetail() {
        Activity f = Robolectric.buildActivity(BusRouteFrame.class).setup().get();
        Host.idle(1500);
        // 展开 expands the route to show its stations; tapping a station starts its detail screen.
        click(f, "展开");
        click(f, "人民广场");
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        Activity d = host.start(next);
        Host.idle(1500);
        String text = Host.text(d);
        assertTrue(text, text.contains("人民广场") && text.contains("1号线"));
        // The map's overlays list is read by reflection. The marker added last must sit at the
        // station, within 0.001 of latitude 31.2304.
        List<Overlay> overlays = ReflectionHelpers.getField(((MapView) d.findViewById(R.id.map_view)).getMap(), "overlays");
        Marker m = (Marker) overlays.get(overlays.size() - 1);
        assertEquals(31.2304, m.getPosition().latitude, 1e-3);
    }

    /** A route's real-time entry opens its map: the line, a marker per station and per running bus. */
    @Test
    public void liveBusesOnRouteMap() {
        // a run of route 1 that left three minutes ago, so that a bus is under way whatever the hour
        Object db = ReflectionHelpers.getField(host.server, "db");
        List<JsonObject> routes = ReflectionHelpers.callInstanceMethod(db, "t", ReflectionHelpers.ClassParameter.from(String.class, "routes"));
        // Seconds and nanos are cut, so at 14:07:45 the run added is 14:04, and LocalTime prints
        // it without seconds.
        routes.get(0).getAsJsonArray("times").add(LocalTime.now().minusMinutes(3).withSecond(0).withNano(0).toString());
        Activity f = Robolectric.buildActivity(BusRouteFrame.class).setup().get();
        Host.idle(1500);
        click(f, "实时地图");
        Activity m = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        // Gives the map time to load stations and the first bus positions.
        Host.idle(2500);
        List<Overlay> overlays = ReflectionHelpers.getField(((MapView) m.findViewById(R.id.map_view)).getMap(), "overlays");
        StringBuilder titles = new StringBuilder();
        for (Overlay o : overlays) if (o instanceof Marker) titles.append(((Marker) o).getTitle()).append(",");
        // Stations and buses are both markers; station titles are names and bus titles are plates.
        assertTrue(titles.toString(), titles.indexOf("人民广场") >= 0 && titles.indexOf("沪A1000") >= 0);
        Marker bus = null;
        // The last marker with a 沪A title is kept as the bus to follow.
        for (Overlay o : overlays) if (o instanceof Marker && ((Marker) o).getTitle().startsWith("沪A")) bus = (Marker) o;
        LatLng at = bus.getPosition();
        // Six seconds of looper time let the map poll again; the same marker object must then hold
        // a new latitude.
        Host.idle(6000);
        assertTrue("bus marker moves with the next poll", bus.getPosition().latitude != at.latitude);

        // the home screen's live-map text opens the single-bus map with that bus (HomeIndexView's extras)
        RouteItem item = new RouteItem();
        // The route item, the plate of the bus found above and line type 0 match the extras the
        // home screen passes.
        item.setRouteSeq(1);
        item.setRouteName("1号线 人民广场-张江");
        Intent single = new Intent(host.app, SingleBaiduRealTimeRouteMapFrame.class).putExtra("route_item", item)
                .putExtra("vehicleNo", bus.getTitle()).putExtra("route_line_type", 0);
        Activity one = Robolectric.buildActivity(SingleBaiduRealTimeRouteMapFrame.class, single).setup().get();
        Host.idle(2000);
        String marks = "";
        // The cast is unchecked because the overlays field is read through reflection.
        for (Overlay o : (List<Overlay>) ReflectionHelpers.getField(((MapView) one.findViewById(R.id.map_view)).getMap(), "overlays"))
            if (o instanceof Marker) marks += ((Marker) o).getTitle() + ",";
        assertTrue(marks, marks.contains(bus.getTitle()) && marks.contains("人民广场"));
    }

    /** Reserve on a route, pick a run of tomorrow, stations and a seat, pay (the SDK stand-in cancels; a test marks the order paid); then cancel the ride. */
    @Test
    public void bookSeat() throws Exception {
        login();
        Activity f = Robolectric.buildActivity(BusRouteFrame.class).setup().get();
        Host.idle(1000);
        // 预订 on the route list starts the reservation pages for that route.
        click(f, "预订");
        Activity ind = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Activity confirm = bookTomorrow(ind, "人民广场", "张江园区", "1A");
        // The confirm screen must show the run's price.
        assertTrue(Host.text(confirm), confirm instanceof BusBuyTicketConfirmFrame && Host.text(confirm).contains("8.0"));
        click(confirm, "立即支付");
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.getWindow().getDecorView(), "支付宝");
        click(pay.getWindow().getDecorView(), "确定");
        Host.idle(1000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The payment attempt fails, so the order number kept in the pay dialog's orderNo field is
        // read by reflection and marked paid on the server.
        OrderPaid.markPaid(host.server, ReflectionHelpers.getField(pay, "orderNo"));
        // my rides lists the paid ride, which can be cancelled
        Activity rides = Robolectric.buildActivity(BusTicketReservationRecordFrame.class).setup().get();
        Host.idle(1000);
        String text = Host.text(rides);
        assertTrue(text, text.contains("1号线") && text.contains("1A") && text.contains("未使用"));
        // Cancels the first listed ride. The confirm dialog sends the cancel, and the list then
        // shows the cancelled text.
        rides.findViewById(R.id.reservation_cancel_btn).performClick();
        Host.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idle(1000);
        assertTrue(Host.text(rides), Host.text(rides).contains(host.app.getString(R.string.reservation_record_has_cancled)));
    }

    /** Reserving on a 中巴 route: its seat map loads for the run's date and a seat is booked. */
    @Test
    public void bookMediumBusSeat() throws Exception {
        login();
        RouteItem route = new RouteItem();
        route.setRouteSeq(2);
        route.setRouteName("2号线 徐家汇-漕河泾");
        // Opens the reservation pages directly with a route-2 item, as the route list would pass
        // it.
        Activity ind = Robolectric.buildActivity(BusTicketReservationIndicatorFrame.class,
                new Intent(host.app, BusTicketReservationIndicatorFrame.class).putExtra("route_item", route)).setup().get();
        Activity confirm = bookTomorrow(ind, "徐家汇", "虹梅路", "1C");
        assertTrue(Host.text(confirm), confirm instanceof BusBuyTicketConfirmFrame && Host.text(confirm).contains("6.0"));
    }

    /** From a route's reservation pages: tomorrow's first run, its first and last stations and the seat; returns the screen 确定 opens. */
    private Activity bookTomorrow(Activity ind, String from, String to, String seat) {
        Host.idle(1000);
        // Page 1 of the pager holds tomorrow's runs. The view of the fragment at that adapter
        // index is searched, and its first shown 预订 is tapped.
        ViewPager pager = AppHost.find(ind.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(1);
        Host.idle(1000);
        click(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView(), "预订");
        Activity buy = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Host.idle(1000);
        // The buy screen must start from the first and last stations the caller names.
        assertTrue(Host.text(buy), Host.text(buy).contains(from) && Host.text(buy).contains(to));
        buy.findViewById(R.id.choose_seat).performClick();
        Host.idle(1000);
        Activity seats = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Host.idle(1000);
        click(seats, seat);
        click(seats, "确定");
        // Confirming a seat closes the seat screen and returns to the buy screen, whose 确定 then
        // opens the confirm screen.
        assertTrue(seats.isFinishing());
        click(buy, "确定");
        Activity confirm = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Host.idle(1000);
        return confirm;
    }

    /** A boarded ride is rated from my rides (an empty comment is refused), then its rating is shown. */
    @Test
    public void rateRide() throws Exception {
        login();
        bookToday();
        // goCar boards the ride with bus 沪A10001, the bus of bookToday's run, which lets the ride
        // be rated.
        post("car/goCar.jhtml", "\"carNo\":\"沪A10001\"");
        Activity rides = Robolectric.buildActivity(BusTicketReservationRecordFrame.class).setup().get();
        Host.idle(1000);
        click(rides, "去评价");
        Activity add = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Host.idle(1000);
        assertTrue(Host.text(add), Host.text(add).contains("张师傅"));
        add.findViewById(R.id.submit).performClick();
        // An empty comment must be refused with a toast before any text is typed.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.evaluate_content)).setText("准点，干净");
        add.findViewById(R.id.submit).performClick();
        Host.idle(1000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The record screen is rebuilt so it loads the rated state; 查看评价 then opens the comment
        // view.
        rides = Robolectric.buildActivity(BusTicketReservationRecordFrame.class).setup().get();
        Host.idle(1000);
        click(rides, "查看评价");
        Activity detail = host.start(Shadows.shadowOf(host.app).getNextStartedActivity());
        Host.idle(1000);
        assertTrue(Host.text(detail), Host.text(detail).contains("准点，干净"));
    }

    /** MainFrame's scan icon, the scanner, then the boarding screen for the booked bus. */
    @Test
    public void scanToBoard() throws Exception {
        // The main screen is started before login, as on a normal launch; the scanned JSON carries
        // the plate of the booked run.
        MainFrame main = startMain();
        login();
        bookToday();
        Activity board = scan(main, "{\"carNo\":\"沪A10001\"}");
        String text = Host.text(board);
        assertTrue(text, board instanceof BarCodeScanSuccessFrame && text.contains("1号线") && text.contains("1A"));
    }

    /** Scan-to-board checks: not logged in opens login; no ride today is refused; a scan not JSON or without carNo fails; another bus shows the fail screen. */
    @Test
    public void scanChecks() throws Exception {
        MainFrame main = startMain();
        // Not logged in: the scan icon starts LoginFrame instead of the scanner.
        main.findViewById(R.id.scan_img).performClick();
        Host.idle(600);
        assertEquals(LoginFrame.class.getName(), Shadows.shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        login();
        main.findViewById(R.id.scan_img).performClick();
        Host.idle(1000);
        assertEquals("没有可乘坐的预约", ShadowToast.getTextOfLatestToast());
        bookToday();
        // Plain text and JSON without carNo must both make scan return null and show the
        // scan-failed toast.
        for (String bad : new String[]{"沪A10001", "{\"car\":\"沪A10001\"}"}) {
            assertEquals(null, scan(main, bad));
            assertEquals("扫码失败", ShadowToast.getTextOfLatestToast());
        }
        // A valid code for a bus other than the booked one opens the same screen in its failed
        // form, with a retry button, and that screen stays open.
        Activity fail = scan(main, "{\"carNo\":\"沪B20001\"}");
        assertTrue(Host.text(fail), fail instanceof BarCodeScanSuccessFrame && !fail.isFinishing() && Host.text(fail).contains(fail.getString(R.string.lbl_retry_btn)));
    }

    /** Taps the scan icon; the scanner stand-in reads the text; returns the screen the app then opens (or null). */
    private Activity scan(MainFrame main, String text) {
        main.findViewById(R.id.scan_img).performClick();
        Host.idle(1000);
        // The scanner is started for a result. The application-level record of the same start is
        // drained, so the poll below only sees the screen opened because of the result.
        ShadowActivity.IntentForResult cam = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Shadows.shadowOf(host.app).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(cam.intent).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, text)).setup().get();
        // The scanner is built with the app's own intent plus the text to return. Its result code
        // and intent are then delivered back to the main screen.
        Shadows.shadowOf(main).receiveResult(cam.intent, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
        Host.idle(600);
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        // Null when no screen followed the result, as with a refused scan.
        if (next == null) return null;
        Activity a = host.start(next);
        Host.idle(1500);
        return a;
    }

    /** A paid seat 1A on route 1's run at 23:59 today (bus 沪A10001), booked through the server as the app books. */
    private void bookToday() throws Exception {
        Object db = ReflectionHelpers.getField(host.server, "db");
        List<JsonObject> routes = ReflectionHelpers.callInstanceMethod(db, "t", ReflectionHelpers.ClassParameter.from(String.class, "routes"));
        // Adds a 23:59 run to route 1's times in the server's data, so a run is still ahead of the
        // clock until then. The reserve call below refers to that run by its routeCode.
        routes.get(0).getAsJsonArray("times").add("23:59");
        String r = post("seatReserve/reserve.jhtml", "\"routeCode\":\"R1-0-2359\",\"reverseDate\":\"" + LocalDate.now()
                + "\",\"seatCode\":\"1A\",\"startStationSeq\":1,\"endStationSeq\":5");
        // The data field of the reserve reply holds the order number, which is marked paid at
        // once.
        OrderPaid.markPaid(host.server, new JsonParser().parse(r).getAsJsonObject().get("data").getAsString());
    }

    private String post(String path, String fields) throws Exception {
        // Fields come first and the token last, inside one JSON object, so fields must be bare
        // without braces.
        return host.post(path, "{" + fields + ",\"token\":\"" + ((TravelApplication) host.app).getToken() + "\"}");
    }

    /** Starts the old UI from SplashFrame; returns MainFrame. */
    private MainFrame startMain() {
        // host.run drives the launch from SplashFrame with a 5000 limit and AppHost.USER.
        // MainFrame is then taken from the host's screens, and get() fails the test when none was
        // started.
        host.run(SplashFrame.class, MainFrame.class, 5000, AppHost.USER);
        return (MainFrame) host.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
    }

    /**
     * The account used by login(), which registers it on the server before filling the login
     * screen.
     */
    private static final String PHONE = "13900000021", PWD = "abc12345";

    /** Logs in through LoginFrame as a user does (binding this device when the server asks). */
    private void login() throws Exception {
        host.register(PHONE, PWD);
        Activity login = Robolectric.buildActivity(LoginFrame.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PWD);
        login.findViewById(R.id.login_btn).performClick();
        Host.idle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();   // bind this device (6000)
        Host.idle(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    private static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + dump(root), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(600);
    }

    private static View find(View v, String text) {
        // A view that is not visible is skipped along with its whole subtree. Text is trimmed and
        // must match exactly.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static String dump(View v) {
        // Joins the texts of the tree through Host.collect, for failure messages.
        StringBuilder sb = new StringBuilder();
        Host.collect(v, sb);
        return sb.toString();
    }
}

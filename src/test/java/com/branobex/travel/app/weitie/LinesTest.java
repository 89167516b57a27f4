/*
 * Tests the shuttle-line screens with Robolectric against the server held by Host: lines by area
 * and direction, following and unfollowing, a line's stations with its timetable and route map,
 * station detail with photos and navigation, and the live-vehicle map with its polling. Screens
 * are opened either through MainActivity's home menu or directly with an Intent carrying a screen
 * type, and tests wait on the screen's joined text with until instead of fixed sleeps. Several
 * tests edit the server's route records in place through onRoute to force failed requests or
 * changed vehicles, and read what was drawn on the map by reflecting into BaiduMap.
 */
package com.branobex.travel.app.weitie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryActivity;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.weitie.WTRouteVehicleInfoActivity;
import com.branobex.travel.app.activity.weitie.WTStationDetailActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.host.Host;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Shuttle lines by area, following, a line's stations, station detail, live vehicles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class LinesTest {
    /**
     * New host per test; it starts logged out, which followAndUnfollowLine relies on.
     */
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

    /** The routes tab lists the lines outbound and return; picking an area narrows them. */
    @Test
    public void linesByAreaOutboundAndReturn() {
        // The fl_left button of the home menu's shuttle row must start the screen with type 0.
        Intent intent = open(main(), R.id.fl_left);
        assertEquals(0, intent.getIntExtra("type", -1));
        Activity wt = host.start(intent);
        String text = until(wt, t -> t.contains("起 | 人民广场 | 终 | 张江园区") && t.contains("起 | 张江园区 | 终 | 人民广场"));   // both tabs loaded
        assertTrue(text, text.contains("起 | 人民广场 | 终 | 张江园区 | 1号线 人民广场-张江"));
        assertTrue(text, text.contains("起 | 张江园区 | 终 | 人民广场 | 1号线 人民广场-张江"));
        text = area(wt, 1, t -> !t.contains("1号线"));
        assertTrue(text, text.contains("返程 | 徐汇区") && text.contains("2号线 徐家汇-漕河泾") && !text.contains("1号线"));
    }

    /** Logged out, following asks for the login; then follow a line from its row menu, see it among the followed lines, unfollow it there. */
    @Test
    public void followAndUnfollowLine() throws Exception {
        Activity wt = weiTie(0);
        // Logged out, the follow item sends the user to LoginActivity instead of following.
        menu(wt, "1号线 人民广场-张江", "关注线路");
        Host.idle(1000);
        // The login screen is started through the application, so its intent is read there.
        Intent login = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Registers and logs in on the same host while wt stays open, so the next follow runs
        // logged in.
        host.register("13900000025", "123456").login("13900000025", "123456");
        menu(wt, "1号线 人民广场-张江", "关注线路");
        assertEquals("关注成功", toast());
        Activity followed = weiTie(WeiTieActivity.WT_CYBC);
        String text = Host.text(followed);
        assertTrue(text, text.contains("返程 | 我的关注") && text.contains("1号线") && !text.contains("2号线"));
        menu(followed, "1号线 人民广场-张江", "取消关注");
        assertEquals("已取消关注", toast());
        // A new screen with type 5 reads the follow list again from the server, so the unfollow
        // has to have reached it.
        followed = Robolectric.buildActivity(WeiTieActivity.class, new Intent(host.app, WeiTieActivity.class).putExtra("type", 5)).setup().get();
        Host.idle(800);
        assertTrue(Host.text(followed).indexOf("1号线") < 0);
    }

    /** A line's stations (expanded row), its timetable page and its route-map image. */
    @Test
    public void lineStationsTimetableAndRouteMap() throws Exception {
        Activity wt = weiTie(0);
        View row = row(wt, "1号线 人民广场-张江");
        // Expanding the row loads the line's stations into it.
        row.findViewById(R.id.btn_expand).performClick();
        String text = until(wt, "龙阳路");
        // Which station comes first depends on whether the outbound or the return row was
        // expanded.
        assertTrue(text, text.contains("世纪大道 | 龙阳路") || text.contains("龙阳路 | 世纪大道")); // either direction's row
        menu(wt, "1号线 人民广场-张江", "时刻表");
        Intent web = Shadows.shadowOf(wt).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The timetable is a web page addressed by route id 1.
        assertTrue(web.getStringExtra("url").endsWith("/pages/routes?id=1"));
        // Fetches that page with OkHttp to check its content.
        String page = new OkHttpClient().newCall(new Request.Builder().url(web.getStringExtra("url")).build()).execute().body().string();
        assertTrue(page, page.contains("去程 07:00 07:30 08:00 17:30 18:30 19:30"));
        menu(wt, "1号线 人民广场-张江", "全程");
        Intent img = Shadows.shadowOf(wt).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), img.getComponent().getClassName());
        // The route map is handed to the gallery as a one-element image list.
        assertTrue(img.getStringArrayListExtra("data").get(0).endsWith("/files/routemap1.png"));
        // Starting the gallery on that intent runs it with the image address.
        host.start(img);
    }

    /** A station's detail: its marker on the map, its photos, navigation by the Baidu map app. */
    @Test
    public void stationDetailMarkerPhotosAndNavigation() {
        Activity wt = weiTie(0);
        View row = row(wt, "1号线 人民广场-张江");
        row.findViewById(R.id.btn_expand).performClick();
        until(wt, "龙阳路");
        // The station's name is a plain text view; the loop below climbs to the nearest ancestor
        // that has a click listener.
        View station = withText(row, "世纪大道");
        while (!station.hasOnClickListeners()) station = (View) station.getParent();
        station.performClick();
        Activity detail = host.start(Shadows.shadowOf(wt).getNextStartedActivity());
        String text = until(detail, "世纪大道站");
        assertTrue(text, text.contains("世纪大道站 | 世纪大道"));
        List<Overlay> marks = overlays(detail);
        // The detail map holds one marker, the station's, at its latitude.
        assertEquals(1, marks.size());
        assertEquals(31.2286, ((Marker) marks.get(0)).getPosition().latitude, 1e-6);
        ViewGroup photos = detail.findViewById(R.id.gridview);
        assertEquals(2, photos.getChildCount());
        // Tapping the second of two photos must open the gallery with both images and index 1.
        photos.getChildAt(1).performClick();
        Intent gallery = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(2, gallery.getStringArrayListExtra("data").size());
        assertEquals(1, gallery.getIntExtra("index", 0));

        // Registers a package with the Baidu map app's name so the app treats it as installed.
        Shadows.shadowOf(host.app.getPackageManager()).installPackage(pkg("com.baidu.BaiduMap"));
        // Navigation needs a start point, given here as the last known GPS fix.
        locate(detail, 31.2304, 121.4737);
        detail.findViewById(R.id.btn_navigation).performClick();
        sheet("百度地图");
        Host.idle(500);
        Intent navi = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // The navigation URI is decoded before matching because its query is percent-encoded.
        assertTrue(navi.getData().toString(), android.net.Uri.decode(navi.getData().toString()).contains("destination=latlng:31.2286,121.5273|name:世纪大道"));
    }

    /** Failures of the station detail: without a location fix, and without the chosen map app. */
    @Test
    public void stationNavigationFailures() {
        // Opened directly with station id 1002 and no location set, so the first navigation
        // attempt has no fix.
        Activity detail = Robolectric.buildActivity(WTStationDetailActivity.class,
                new Intent(host.app, WTStationDetailActivity.class).putExtra("id", 1002)).setup().get();
        until(detail, "世纪大道站");
        detail.findViewById(R.id.btn_navigation).performClick();
        sheet("高德地图");
        Host.idle(500);
        assertTrue(toast(), toast().contains("定位失败"));
        // With a fix but no package for the chosen map app, the failure becomes the not-installed
        // message.
        locate(detail, 31.2304, 121.4737);
        detail.findViewById(R.id.btn_navigation).performClick();
        sheet("高德地图");
        Host.idle(500);
        assertEquals("您还未安装高德地图", toast());
    }

    /** A line's stations and its running buses on the map, the buses moving as they are polled. */
    @Test
    public void liveVehiclesOnLine() {
        Activity wt = weiTie(0);
        area(wt, 0, t -> !t.contains("2号线"));
        // The status button of the airport line opens the live-vehicle map.
        row(wt, "机场快线 陆家嘴-浦东机场").findViewById(R.id.btn_status).performClick();
        Intent intent = Shadows.shadowOf(wt).getNextStartedActivity();
        assertEquals(WTRouteVehicleInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity live = host.start(intent);
        until(live, "沪E5000");
        List<Overlay> all = overlays(live);
        int lines = 0;
        List<Marker> marks = new ArrayList<>();
        // Each overlay that is not a polyline is cast to Marker; stations and buses are both
        // markers.
        for (Overlay o : all) if (o instanceof Polyline) lines++; else marks.add((Marker) o);
        assertEquals(1, lines);
        assertTrue(String.valueOf(marks.size()), marks.size() >= 6);
        assertTrue(Host.text(live), Host.text(live).contains("沪E5000"));
        // The last marker is taken as a bus: after 2 s of polling its longitude must have changed.
        Marker bus = marks.get(marks.size() - 1);
        double lon = bus.getPosition().longitude;
        Host.idle(2000);
        assertTrue(bus.getPosition().longitude != lon);
    }

    /** Live map: a bus that no longer answers leaves the bottom bar; the buttons left match the buses left. */
    @Test
    public void vehicleDroppingOutLeavesBottomBar() {
        // Seconds and nanos are dropped so the run times become strings like "07:42".
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        // Before 00:05 the run three minutes ago would fall on the previous day, so the test is
        // skipped then.
        org.junit.Assume.assumeTrue(now.isAfter(LocalTime.of(0, 5)));   // both runs left today
        onRoute(5, rt -> {
            JsonArray times = new JsonArray();   // two runs on the road now: 沪E50001 and 沪E50002
            times.add(now.minusMinutes(3).toString());
            times.add(now.minusMinutes(2).toString());
            rt.add("times", times);
        });
        Activity live = Robolectric.buildActivity(WTRouteVehicleInfoActivity.class, new Intent(host.app, WTRouteVehicleInfoActivity.class)
                .putExtra("routeSeq", 5).putExtra("lineType", 0)).setup().get();
        until(live, "沪E50002");
        ViewGroup bar = live.findViewById(R.id.ll_bottom);
        // The bottom bar holds one view per running bus, so two runs give two children.
        assertEquals(2, bar.getChildCount());
        onRoute(5, rt -> {
            JsonArray one = new JsonArray();   // both runs now by 沪E50001: 沪E50002 no longer answers
            one.add("沪E50001");
            rt.add("vehicles", one);
        });
        // Polls for up to 12 s until the bar shrinks to one bus.
        for (long end = System.currentTimeMillis() + 12000; bar.getChildCount() != 1 && System.currentTimeMillis() < end; ) Host.idle(200);
        assertEquals(1, bar.getChildCount());
        assertEquals("沪E50001", ((TextView) bar.getChildAt(0)).getText().toString());
    }

    /** Live map: a poll that fails does not end the polling; the buses move on once the server answers again. */
    @Test
    public void livePollingOutlastsAFailedPoll() {
        // routeSeq 5 with lineType 0 opens the live map straight away.
        Activity live = Robolectric.buildActivity(WTRouteVehicleInfoActivity.class, new Intent(host.app, WTRouteVehicleInfoActivity.class)
                .putExtra("routeSeq", 5).putExtra("lineType", 0)).setup().get();
        until(live, "沪E5000");
        // Renumbering the route to 95 leaves no route 5 for the screen's polls to find.
        onRoute(5, rt -> rt.addProperty("routeSeq", 95));   // the line's polls fail for a while
        // 6 s spans more than one failed poll.
        Host.idle(6000);
        // Restores the number so the next polls succeed.
        onRoute(95, rt -> rt.addProperty("routeSeq", 5));
        String before = positions(live);
        // Waits up to 12 s for any marker to move; staying put would mean polling stopped after
        // the failure.
        for (long end = System.currentTimeMillis() + 12000; positions(live).equals(before) && System.currentTimeMillis() < end; ) Host.idle(200);
        assertTrue(before, !positions(live).equals(before));
    }

    /** Nearby lines of the map tab: a line's stations still loading when the app closes leave no dialog behind. */
    @Test
    public void nearbyLineClosedWhileItsStationsLoad() {
        // A fix on the application's location manager lets the map tab list nearby lines.
        locate(host.app, 31.2304, 121.4737);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        until(c.get(), "班车预约");
        Host.selectTab(c.get(), 1);
        until(c.get(), "1号线 人民广场-张江");
        View row = row(c.get(), "1号线 人民广场-张江");
        // Renumbering route 1 makes the request for its stations fail.
        onRoute(1, rt -> rt.addProperty("routeSeq", 91));   // its stations' request fails
        // The latest dialog before the expand; the same one afterwards means the screen's close
        // left no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.btn_expand).performClick();
        // The activity is torn down while the stations request is still pending.
        c.pause().stop().destroy();
        Host.idle(1500);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Failure of the live map: a line with no bus running now. */
    @Test
    public void noVehiclesOnLine() throws Exception {
        int seq = 0, type = 0;
        // Asks the server for each route 1 to 4 in both directions and stops at the first with an
        // empty vehicle list; if none is found seq and type stay 0.
        for (int s = 1; s <= 4 && seq == 0; s++)
            for (int t = 0; t < 2 && seq == 0; t++)
                if (host.post("routeVehicle/getRouteVehicleInfoByVehicleNo.jhtml", "{\"routeSeq\":" + s + ",\"type\":" + t + "}").contains("\"routeVehicleInfos\":[]")) {
                    seq = s;
                    type = t;
                }
        Activity live = Robolectric.buildActivity(WTRouteVehicleInfoActivity.class, new Intent(host.app, WTRouteVehicleInfoActivity.class)
                .putExtra("routeSeq", seq).putExtra("lineType", type)).setup().get();
        Host.idle(1500);
        // With no bus running the live map shows only this toast.
        assertEquals("暂无车辆信息", toast());
    }

    // ---- helpers ----

    private Activity weiTie(int type) {
        // "终" is in every line row, so its presence means the list has loaded.
        Activity a = Robolectric.buildActivity(WeiTieActivity.class, new Intent(host.app, WeiTieActivity.class).putExtra("type", type)).setup().get();
        until(a, "终");
        return a;
    }

    static Activity main() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(main, "班车预约");
        return main;
    }

    /** Taps a button of the shuttle row of the home menu and returns the screen it opens. */
    static Intent open(Activity main, int button) {
        // hm_line_1 is the shuttle row of the home menu; button selects which of its entries is
        // tapped.
        main.findViewById(R.id.hm_line_1).findViewById(button).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Lets the app run until the screen shows the text (at most 5 s); returns the screen's text. */
    static String until(Activity a, String want) {
        return until(a, t -> t.contains(want));
    }

    static String until(Activity a, Predicate<String> ok) {
        String t = Host.text(a);
        // Re-reads the text every 100 ms until it passes or 5 s pass; the last text is returned
        // either way so a failing assertion can print it.
        for (long end = System.currentTimeMillis() + 5000; !ok.test(t) && System.currentTimeMillis() < end; t = Host.text(a))
            Host.idle(100);
        return t;
    }

    /** Picks an area in the title's drop-down. */
    private static String area(Activity wt, int index, Predicate<String> ok) {
        wt.findViewById(R.id.tv_title_name).performClick();
        // The title opens the area list in a popup window, read back as the application's latest
        // one.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(pop.getContentView(), ListView.class).performItemClick(null, index, index);
        return until(wt, ok);
    }

    static void menu(Activity a, String line, String item) {
        // Opens the row's menu, picks the item in the sheet, then gives its request 600 ms.
        row(a, line).findViewById(R.id.btn_menu).performClick();
        sheet(item);
        Host.idle(600);
    }

    static void sheet(String item) {
        // The sheet is the latest dialog; its item is found by exact text anywhere in its window.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
    }

    static String toast() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        Host.collect(d.getWindow().getDecorView(), sb);
        // The dialog's texts are joined with " | " and then stripped of a leading ✓ or ✕; for
        // example "✓ | 关注成功" becomes "✓ 关注成功" and then "关注成功".
        return sb.toString().replace(" | ", " ").replaceAll("^[✓✕] ", "").trim();
    }

    /** The first shown row (of the outbound list) holding the line's name. */
    static View row(Activity a, String line) {
        // withText returns the first visible match in depth-first order, so the first shown row
        // wins.
        View name = withText(a.getWindow().getDecorView(), line);
        assertNotNull(line, name);
        View v = name;
        while (v.findViewById(R.id.btn_menu) == null) v = (View) v.getParent();
        return v;
    }

    static View withText(View v, String text) {
        // A hidden view is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only an exact match after trimming counts; a longer text that contains it does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static <T> T find(View v, Class<T> type) {
        // Depth-first search returning the first view of the type, or null if none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** What the app placed on the stand-in map of the screen. */
    @SuppressWarnings("unchecked")
    static List<Overlay> overlays(Activity a) {
        try {
            // BaiduMap keeps the drawn overlays in a private field, read here by reflection.
            Field f = BaiduMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            // Copied into a new list, so later changes made by the app do not show in the result.
            return new ArrayList<>((List<Overlay>) f.get(find(a.getWindow().getDecorView(), MapView.class).getMap()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Changes a line in the server stand-in's data. */
    private void onRoute(int seq, Consumer<JsonObject> change) {
        // Takes the server's private db object and holds its lock while editing, so the change
        // cannot interleave with other code synchronizing on it.
        Object db = ReflectionHelpers.getField(host.server, "db");
        synchronized (db) {
            List<JsonObject> routes = ReflectionHelpers.callInstanceMethod(db, "t", ReflectionHelpers.ClassParameter.from(String.class, "routes"));
            // Every route with the given seq receives the change, whatever its direction.
            for (JsonObject r : routes) if (r.get("routeSeq").getAsInt() == seq) change.accept(r);
        }
    }

    /** Where the map's markers stand. */
    private static String positions(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Only marker longitudes are recorded, enough to tell whether any marker moved.
        for (Overlay o : overlays(a)) if (o instanceof Marker) sb.append(((Marker) o).getPosition().longitude).append(' ');
        return sb.toString();
    }

    static void locate(Context c, double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) c.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Sets a last known location instead of pushing a live update, so the app finds it
        // whenever it asks.
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private static android.content.pm.PackageInfo pkg(String name) {
        // A PackageInfo carrying only the name is all the installed-package check needs in this
        // test.
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        return p;
    }
}

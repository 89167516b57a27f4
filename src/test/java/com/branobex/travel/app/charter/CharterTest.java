/*
 * Robolectric tests that drive the charter screens the way a user would and then check the results
 * against the server. Before each test, a new Host registers and logs in the same account, and
 * tearDown stops that Host afterwards. Helpers follow started intents into live activities and
 * poll with Host.idle until some text shows. They also read the newest dialog, find list rows by
 * their text, and call the server with the app's own token. The tests cover five flows: a
 * temporary charter booked from the home button, the order in which the form checks its fields,
 * the long-term tab, the vehicle models, and paying an unpaid charter order.
 */
package com.branobex.travel.app.charter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import me.shihao.library.XRadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryBusImageActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.WTMainCarTypeActivity;
import com.branobex.travel.app.activity.mine.charterbus.CharterBusDetailActivity;
import com.branobex.travel.app.activity.mine.charterbus.CharterBusOrderActivity;
import com.branobex.travel.app.activity.weitie.WTInvoiceActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.bean.AppConfig;
import com.branobex.travel.app.bean.Bus2;
import com.branobex.travel.app.event.SelectedBusTypeEvent;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.host.Host;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Temporary charter, long-term charter, vehicle models, charter orders and their payment. */
@RunWith(RobolectricTestRunner.class)
public class CharterTest {
    /**
     * Used to register and log in, and also typed as the contact phone, so the detail screen can
     * be checked against the same value.
     */
    private static final String PHONE = "13900000015";
    private Host host;

    @Before
    public void setUp() throws Exception {
        // setUp registers and then logs in, in that order, so that UserCommonData holds a token
        // when a test calls api().
        host = new Host().grantAll();
        host.print = false;
        host.register(PHONE, "pwd123");
        host.login(PHONE, "pwd123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // ---- helpers ----

    private Activity next(Activity from) {
        // Looks for the intent first on the activity's own shadow and then on the application's
        // shadow, which catches starts made through the application context. The test fails with
        // the source screen's class name if neither has one queued. Otherwise it starts the intent
        // through the host and idles for 200 ms.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        if (i == null) i = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), i != null);
        Activity a = host.start(i);
        Host.idle(200);
        return a;
    }

    /**
     * Checks the condition before each 50 ms idle, so a condition that is already true returns at
     * once. On timeout it returns without failing, so callers assert afterwards.
     */
    private static void until(BooleanSupplier ok, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!ok.getAsBoolean() && System.currentTimeMillis() < end) Host.idle(50);
    }

    /**
     * Returns an empty string when no dialog exists or the latest one is dismissed, so contains()
     * checks fail cleanly instead of throwing.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) Host.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Polls for up to three seconds, then asserts with the dialog's whole text as the failure
     * message.
     */
    private static void assertDialog(String expected) {
        until(() -> dialogText().contains(expected), 3000);
        assertTrue(dialogText(), dialogText().contains(expected));
    }

    private static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row (or view) holding a TextView with the given text. */
    private static View row(View v, String text) {
        // Searches depth first. A match returns the TextView itself, unless a ListView sits above
        // it; the ListView then returns its own direct child, the whole row, so callers can click
        // the row or find buttons beside the text. With nested lists, the outermost list's row is
        // returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return v instanceof ListView ? ((ViewGroup) v).getChildAt(i) : r;
        }
        return null;
    }

    /** Calls the server as the logged-in user (the app's token). */
    private JsonObject api(String path, String json) throws Exception {
        // Splices the token into the JSON object, so json must start with "{". For "{}", whose
        // length is 2, no comma is added and substring(1) leaves "}", giving {"token":"…"}. For
        // "{\"pageNo\":1,…}", a comma is added, followed by the rest after the brace.
        String body = host.post(path, "{\"token\":\"" + UserCommonData.getInstance().getToken() + "\"" + (json.length() > 2 ? "," : "") + json.substring(1));
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private Activity mainActivity(String waitFor) {
        // Builds MainActivity directly and waits up to eight seconds for the given text to appear
        // anywhere on it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> Host.text(main).contains(waitFor), 8000);
        return main;
    }

    /** Picks a place in WTSelectedLocationActivity: searches its name and confirms the row found. */
    private void pickPlace(Activity form, int id, String name) {
        // Clicking the form field opens the place picker, and next() returns it so the search box
        // can be filled.
        form.findViewById(id).performClick();
        Activity pick = next(form);
        until(() -> pick.findViewById(R.id.et_search) != null, 3000);
        ((EditText) pick.findViewById(R.id.et_search)).setText(name);
        ListView list = pick.findViewById(R.id.listView);
        // Waits for more than one result, then scrolls to position 1 so that row is laid out
        // before row() searches the visible children for the name.
        until(() -> list.getAdapter().getCount() > 1, 3000);
        list.setSelection(1);
        until(() -> row(list, name) != null, 1000);
        View r = row(list, name);
        // Clicks the row first, then its own btn_submit. The picker must finish, and the form
        // field must then show exactly the searched name.
        r.performClick();
        r.findViewById(R.id.btn_submit).performClick();
        assertTrue(pick.isFinishing());
        Host.idle(100);
        assertEquals(name, ((TextView) form.findViewById(id)).getText().toString());
    }

    @Test
    public void temporaryCharterFromHomeButtonWithStopAndInvoice() throws Exception {
        // Gives the location manager a fixed last-known GPS fix before the main screen is built.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        Shadows.shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity main = mainActivity("班车租赁");
        // The fourth item of the first home button line opens WeiTieActivity, and the next
        // assertion expects that screen to open on tab 2.
        main.findViewById(R.id.hm_line_1).findViewById(R.id.btn_item4).performClick();
        Activity wt = next(main);
        assertEquals(2, ((FragmentTabHost) wt.findViewById(android.R.id.tabhost)).getCurrentTab());
        pickPlace(wt, R.id.et_start_station, "人民广场");
        // Adding a stop makes three picks in all (start, stop, end). The server's order later
        // holds three addrs, as checked below.
        wt.findViewById(R.id.btn_add_station).performClick();
        pickPlace(wt, R.id.et_add_station_name, "静安寺");
        pickPlace(wt, R.id.et_end_station, "虹桥机场");
        assertTrue(textOf(wt, R.id.tv_distance).endsWith("km"));
        wt.findViewById(R.id.tv_bus_type).performClick();
        Activity bus = next(wt);
        until(() -> bus.findViewById(R.id.cb_left) != null, 3000);
        ((CheckBox) bus.findViewById(R.id.cb_left)).setChecked(true);
        bus.findViewById(R.id.btn_selected).performClick();
        Host.idle(100);
        assertEquals("45座大巴", textOf(wt, R.id.tv_bus_type));
        wt.findViewById(R.id.tv_start_time).performClick();
        // Confirms the time dialog with whatever value it offers by default.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ((EditText) wt.findViewById(R.id.et_name)).setText("张三");
        ((EditText) wt.findViewById(R.id.et_phone)).setText(PHONE);
        wt.findViewById(R.id.rl_invoice).performClick();
        Activity inv = next(wt);
        assertTrue(inv instanceof WTInvoiceActivity);
        // Saving an empty invoice must raise a required-field dialog and keep the screen open;
        // once the title and tax number are filled, save must finish it.
        inv.findViewById(R.id.btn_save).performClick();
        assertDialog("必填");
        ((EditText) inv.findViewById(R.id.et_invoiceTitle)).setText("某某公司");
        ((EditText) inv.findViewById(R.id.et_invoiceTaxNo)).setText("91310000");
        inv.findViewById(R.id.btn_save).performClick();
        assertTrue(inv.isFinishing());
        Host.idle(100);
        // The price shown is kept so it can be compared with the stored order below.
        String price = textOf(wt, R.id.tv_price);
        wt.findViewById(R.id.rl_submit).performClick();
        assertDialog("提交成功");
        // The account is new in setUp, so the list holds only this order, and get(0) is it.
        JsonObject order = api("temporaryCharter/queryTemporaryCharter.jhtml", "{\"pageNo\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("45座大巴", order.get("carModelItemName").getAsString());
        assertEquals("某某公司", order.get("invoiceTitle").getAsString());
        assertEquals(3, order.getAsJsonArray("addrs").size());
        // The server stores money in hundredths. For example, 46000 / 100f formats as "￥460.00",
        // which must equal the form's price text.
        assertEquals(price, String.format("￥%.2f", order.get("money").getAsLong() / 100f));
    }

    @Test
    public void temporaryCharterInputChecks() {
        // Opens the form straight on type 2, skipping the home screen.
        Activity wt = Robolectric.buildActivity(WeiTieActivity.class,
                new Intent(host.app, WeiTieActivity.class).putExtra("type", 2)).setup().get();
        Host.idle(300);
        // The messages are listed in the order the form checks its fields. Each pass presses
        // submit, expects message i, dismisses it, and then fills only that field, so the next
        // press stops at the next check. The phone is never filled, because the loop ends on its
        // message.
        String[] missing = {"请输入出发地", "请输入目的地", "请选择车辆", "请选择出发时间", "请输入姓名", "请输入手机号"};
        for (int i = 0; i < missing.length; i++) {
            wt.findViewById(R.id.rl_submit).performClick();
            assertDialog(missing[i]);
            ShadowDialog.getLatestDialog().dismiss();
            if (i < 2) {
                PoiInfo p = new PoiInfo();
                p.name = i == 0 ? "A" : "B";
                p.location = new LatLng(31.2 + i / 10.0, 121.4);
                // Fills the place fields through RxBus instead of the picker. i = 0 posts code 101
                // with "A", and i = 1 posts code 102 with "B" at a latitude 0.1 higher.
                RxBus.getDefault().post(new SelectedLocationEvent(p, 101 + i, 0));
            } else if (i == 2) {
                // Posts a Bus2 parsed from JSON, as the vehicle screen would send it.
                RxBus.getDefault().post(new SelectedBusTypeEvent(JsonUtil.objectFromJson("{\"itemId\":1,\"name\":\"45座大巴\"}", Bus2.class)));
            } else if (i == 3) {
                ((TextView) wt.findViewById(R.id.tv_start_time)).setText("2027-01-01 08:00");
            } else if (i == 4) {
                ((EditText) wt.findViewById(R.id.et_name)).setText("张三");
            }
            Host.idle(100);
        }
    }

    @Test
    public void longTermCharterTabShowsIntroVehiclesAndHotlines() throws Exception {
        // Loads the server configuration with a blocking call and stores it, so the tab has an
        // intro address to open.
        AppConfigManager.getInstance().setData(NetWorkManager.getYDApi().config(PostRequestBody.create()).toBlocking().first().data);
        Activity wt = Robolectric.buildActivity(WeiTieActivity.class,
                new Intent(host.app, WeiTieActivity.class).putExtra("type", 0)).setup().get();
        Host.idle(300);
        ((FragmentTabHost) wt.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        until(() -> Host.text(wt).contains("45座大巴"), 5000);
        WebView web = wt.findViewById(R.id.webview);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/pages/businessIntro"));
        ((ViewPager) wt.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        until(() -> Host.text(wt).contains("400-820-0000"), 5000);
        ((View) row(wt.getWindow().getDecorView(), "400-820-0000").getParent()).performClick();
        Intent dial = Shadows.shadowOf(wt).getNextStartedActivity();
        assertEquals("tel:400-820-0000", String.valueOf(dial.getData()));
        // without an intro address in the configuration
        AppConfigManager.getInstance().setData(new AppConfig());
        Activity empty = Robolectric.buildActivity(WeiTieActivity.class,
                new Intent(host.app, WeiTieActivity.class).putExtra("type", 1)).setup().get();
        until(() -> Host.text(empty).contains("业务简介加载失败"), 3000);
        assertTrue(Host.text(empty), Host.text(empty).contains("业务简介加载失败"));
    }

    @Test
    public void vehicleModelsFromDrawerWithImages() {
        Activity main = mainActivity("首页");
        // btn_car on the main screen opens the vehicle model list.
        main.findViewById(R.id.btn_car).performClick();
        Activity cars = next(main);
        assertTrue(cars instanceof WTMainCarTypeActivity);
        until(() -> Host.text(cars).contains("45座大巴"), 5000);
        // Clicking iv_bus_left must bring up the model's details, checked as one joined line of
        // text.
        cars.findViewById(R.id.iv_bus_left).performClick();
        Host.idle(100);
        assertTrue(Host.text(cars), Host.text(cars).contains("45座大巴 | 45座 | 2 | 座位 | 45 | 行李舱 | 有"));
        cars.findViewById(R.id.iv_image).performClick();
        Activity gallery = next(cars);
        assertTrue(gallery instanceof GalleryBusImageActivity);
        // Opening the image must start the gallery on its first picture out of two.
        assertTrue(Host.text(gallery), Host.text(gallery).contains("1/2"));
    }

    @Test
    public void charterOrdersFromMineAndPayUnpaidOne() throws Exception {
        // Creates an unpaid order through the API with model item 2, two addresses and a mileage
        // of 10, so the list has one order to pay.
        api("temporaryCharter/addTemporaryCharter.jhtml", "{\"carModelItemId\":2,\"addrJson\":\"[{\\\"addr\\\":\\\"人民广场\\\",\\\"addrLat\\\":31.23,"
                + "\\\"addrLon\\\":121.47},{\\\"addr\\\":\\\"虹桥机场\\\",\\\"addrLat\\\":31.19,\\\"addrLon\\\":121.33}]\",\"sendTime\":\"2027-01-01 08:00\","
                + "\"contactsName\":\"张三\",\"contactsPhone\":\"" + PHONE + "\",\"mileage\":10}");
        // The balance is read before paying, so the exact debit can be checked at the end.
        long account = api("user/getInfo.jhtml", "{}").getAsJsonObject("data").get("account").getAsLong();
        Activity main = mainActivity("首页");
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        Host.idle(300);
        main.findViewById(R.id.btn_bcdd).performClick();
        Activity list = next(main);
        assertTrue(list instanceof CharterBusOrderActivity);
        until(() -> Host.text(list).contains("25座中巴"), 5000);
        assertTrue(Host.text(list), Host.text(list).contains("25座中巴 | 待支付 | ￥460.00"));
        // Clicking the row found by the model name opens its detail screen.
        row(list.findViewById(R.id.listView), "25座中巴").performClick();
        Activity detail = next(list);
        assertTrue(detail instanceof CharterBusDetailActivity);
        assertTrue(Host.text(detail), Host.text(detail).contains("待支付 | 出发地 | 人民广场 | 目的地 | 虹桥机场 | 10.00 KM | 车型 | 25座中巴 | 出发时间 | "));
        assertTrue(Host.text(detail), Host.text(detail).contains("联系人 | 张三 | 联系电话 | " + PHONE));
        // Alipay's stand-in never pays
        detail.findViewById(R.id.rl_submit).performClick();
        // The first attempt picks rb_alipay and must end in a failure dialog, which is dismissed
        // before the second attempt.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((XRadioGroup) pay.findViewById(R.id.rg_paytype)).check(R.id.rb_alipay);
        pay.findViewById(R.id.btn_pay).performClick();
        assertDialog("支付失败");
        ShadowDialog.getLatestDialog().dismiss();
        // the account balance pays
        detail.findViewById(R.id.rl_submit).performClick();
        pay = ShadowDialog.getLatestDialog();
        ((XRadioGroup) pay.findViewById(R.id.rg_paytype)).check(R.id.rb_balance);
        pay.findViewById(R.id.btn_pay).performClick();
        assertDialog("支付成功");
        JsonObject order = api("temporaryCharter/queryTemporaryCharter.jhtml", "{\"pageNo\":1,\"pageSize\":10}")
                .getAsJsonObject("data").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals(1, order.get("payStatus").getAsInt());
        // The balance must fall by 46000 hundredths, the same ￥460.00 the order list showed.
        assertEquals(account - 46000, api("user/getInfo.jhtml", "{}").getAsJsonObject("data").get("account").getAsLong());
    }
}

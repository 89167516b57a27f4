package com.branobex.travel.app.old.cartravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.activity.*;
import com.branobex.travel.app.ui.widget.QuantityView;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O29–O38: the old UI's car and travel jobs, from the frames HomeIndexView's tiles open. */
@RunWith(RobolectricTestRunner.class)
public class CarTravelTest {
    private Host h;
    private final java.util.List<Activity> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        h = new Host().grantAll();
        ((com.branobex.travel.app.TravelApplication) com.branobex.travel.app.TravelApplication.getInstance()).getTravelModule().getTravelSharedPrefManager().clearToken(); // logged out, as each run starts
    }

    @After
    public void tearDown() {
        h.stop();
    }

    /** O29–O32: car list → detail (map, favourite after login) → book a spec → pay screen, whose Alipay stand-in cancels. */
    @Test
    public void carBrowseDetailFavouriteBookAndPay() throws Exception {
        Activity home = open(CarHomeFrame.class, new Intent());
        assertTrue(Host.text(home), Host.text(home).contains("机场接送"));
        click(byText(home, "机场接送"));
        Activity detail = next(CarDetailFrame.class);
        String t = Host.text(detail);
        assertTrue(t, t.contains("电话：021-60000005") && t.contains("2026-01-01") && t.contains("￥120"));
        detail.findViewById(R.id.detail_location).performClick();
        Activity map = next(BaiduMapFrame.class);
        assertTrue(Host.text(map), Host.text(map).contains("全市"));
        bannerTap(detail);
        Activity preview = next(CarBannerPreviewFrame.class);
        assertTrue(Host.text(preview), Host.text(preview).contains("1/1"));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        login(next(LoginFrame.class));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        Host.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.reservation_btn).performClick();
        Activity res = next(CarReservationFrame.class);
        QuantityView q = find(res.getWindow().getDecorView(), QuantityView.class);
        q.getChildAt(2).performClick();
        res.findViewById(R.id.reservation_btn).performClick();
        Activity form = next(CarReservationDetailFrame.class);
        ((EditText) form.findViewById(R.id.mobile_text)).setText("1380000");
        form.findViewById(R.id.reservation_btn).performClick();
        assertEquals(form.getString(R.string.user_input_mobile_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.mobile_text)).setText("13800000022");
        ((EditText) form.findViewById(R.id.name_text)).setText("张三");
        form.findViewById(R.id.reservation_btn).performClick();
        Host.idle(1500);
        Activity pay = next(PayFrame.class);
        assertTrue(Host.text(pay), Host.text(pay).contains("420"));
        pay.findViewById(R.id.alipay_check).performClick();
        pay.findViewById(R.id.confirm_btn).performClick();
        Host.idle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** O33–O36, O38: group tickets → detail (favourite) → drawer spots → booking form, contact added and picked, date and time → pay sheet. */
    @Test
    public void travelBrowseDetailFavouriteBookWithContact() throws Exception {
        Activity home = open(TravelHomeFrame.class, new Intent());
        home.findViewById(R.id.travel_bottom_scenic).performClick();
        Activity guides = next(TravelArticleIndicatorFrame.class);
        assertTrue(Host.text(guides), Host.text(guides).contains("东方明珠") && Host.text(guides).contains("豫园"));
        click(byText(home, "温泉酒店+古镇两日游"));
        Activity detail = next(TravelDetailFrame.class);
        bannerTap(detail);
        Activity preview = next(TravelBannerPreviewFrame.class);
        assertTrue(Host.text(preview), Host.text(preview).contains("1/2"));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        login(next(LoginFrame.class));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        Host.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.reservation_btn).performClick();
        Host.idle(500);
        h.print(detail);
        detail.findViewById(R.id.reservation_btn).performClick();
        assertEquals("请选择景点票数", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.reservation_btn).performClick();
        Host.idle(300);
        all(detail.getWindow().getDecorView(), QuantityView.class).get(1).getChildAt(2).performClick();
        detail.findViewById(R.id.reservation_btn).performClick();
        Activity form = next(TravelReservationDetailFrame.class);
        form.findViewById(R.id.add_contact_layout).performClick();
        Activity pick = next(PickContactFrame.class);
        click(pick.findViewById(R.id.add_contact_btn));
        Activity add = next(AddContactFrame.class);
        ((EditText) add.findViewById(R.id.mobile_text)).setText("13900000001");
        ((EditText) add.findViewById(R.id.name_text)).setText("李四");
        add.findViewById(R.id.confirm_btn).performClick();
        Host.idle(1000);
        assertTrue(Host.text(pick), Host.text(pick).contains("李四"));
        pick.findViewById(R.id.edit_btn).performClick();
        Activity edit = next(AddContactFrame.class);
        ((EditText) edit.findViewById(R.id.name_text)).setText("李四四");
        edit.findViewById(R.id.confirm_btn).performClick();
        Host.idle(1000);
        assertEquals("13900000001", ((TextView) pick.findViewById(R.id.mobile)).getText().toString());
        click(pick.findViewById(R.id.name));
        pick.findViewById(R.id.confirm_btn).performClick();
        Host.idle(300);
        assertEquals("李四四", ((EditText) form.findViewById(R.id.name_text)).getText().toString());

        form.findViewById(R.id.reservation_btn).performClick();
        Host.idle(200);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.pick_date).performClick();
        pickOption(java.time.LocalDate.now().plusDays(1).toString());
        form.findViewById(R.id.pick_time).performClick();
        pickOption("09:00-12:00");
        ((EditText) form.findViewById(R.id.integration_input)).setText("100");
        form.findViewById(R.id.reservation_btn).performClick();
        Host.idle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        Host.collect(sheet.getWindow().getDecorView(), sb);
        assertTrue(sb.toString(), sb.toString().contains("￥457.0"));
        sheet.findViewById(R.id.alipay_check).performClick();
        sheet.findViewById(R.id.confirm_btn).performClick();
        Host.idle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** O37: order list (an unpaid order offers the pay sheet) → detail of a paid order → refund after confirming. */
    @Test
    public void travelOrdersPayAndRefund() throws Exception {
        login(open(LoginFrame.class, new Intent()));
        String token = com.branobex.travel.app.TravelApplication.getInstance().getToken();
        String unpaid = order(token), paid = order(token);
        stubserver.CarTravelPaid.markPaid(h.server, paid);
        Activity list = open(TravelOrderIndicatorFrame.class, new Intent().putExtra("index", 0));
        java.util.List<View> status = new java.util.ArrayList<>();
        walk(list.getWindow().getDecorView(), v -> { if (v.getId() == R.id.status && v.isShown()) status.add(v); });
        assertEquals(Host.text(list), 2, status.size());
        status.get(1).performClick(); // the older, unpaid order
        Host.idle(300);
        StringBuilder sb = new StringBuilder();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        assertTrue(sb.toString(), sb.toString().contains("￥458.0"));
        ShadowDialog.getLatestDialog().dismiss();
        click((View) status.get(0).getParent());
        Activity detail = next(TravelOrderDetailFrame.class);
        detail.findViewById(R.id.status).performClick();
        Host.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        Host.idle(1500);
        assertEquals(detail.getString(R.string.order_detail_refund_success), ShadowToast.getTextOfLatestToast());
    }

    private String order(String token) throws Exception {
        String r = h.post("groupTicket/createOrder.jhtml", "{\"token\":\"" + token + "\",\"groupTicketId\":\"1\",\"hotelStr\":\"101__1001:1\","
                + "\"viewspotStr\":\"201__2001:1\",\"playDate\":\"" + java.time.LocalDate.now().plusDays(1) + "\",\"peopleNum\":\"1\",\"timeSpanId\":\"1\","
                + "\"mobile\":\"13900000001\",\"realName\":\"李四\"}");
        return r.replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
    }

    /** Taps the first page of the screen's banner. */
    private static void bannerTap(Activity a) {
        View banner = find(a.getWindow().getDecorView(), com.bigkoo.convenientbanner.ConvenientBanner.class);
        java.util.List<View> pages = new java.util.ArrayList<>();
        walk(banner, v -> { if (v != banner && v.hasOnClickListeners()) pages.add(v); });
        pages.get(0).performClick();
        Host.idle(300);
    }

    /** Taps the option of the open picker dialog. */
    private static void pickOption(String option) {
        android.widget.ListView l = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (option.equals(String.valueOf(l.getAdapter().getItem(i)))) l.performItemClick(null, i, i);
        Host.idle(200);
    }

    /** Logs in on LoginFrame as a user does, confirming the offer to bind this device. */
    private void login(Activity login) throws Exception {
        h.register("13800000022", "abc123");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("13800000022");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        Host.idle(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(R.id.confirm) != null) d.findViewById(R.id.confirm).performClick();
        Host.idle(1500);
        assertTrue(login.isFinishing());
    }

    private Activity open(Class<? extends Activity> c, Intent i) {
        Activity a = Robolectric.buildActivity(c, i.setClass(h.app, c)).setup().get();
        Host.idle(1500);
        opened.add(a);
        h.print(a);
        return a;
    }

    /** The next activity the app started, which must be of class c, opened as Android would. */
    private Activity next(Class<? extends Activity> c) {
        Intent i = Shadows.shadowOf(h.app).getNextStartedActivity();
        for (int k = opened.size() - 1; i == null && k >= 0; k--) i = Shadows.shadowOf(opened.get(k)).getNextStartedActivity();
        assertTrue(String.valueOf(i), i != null && i.getComponent().getClassName().equals(c.getName()));
        return open(c, i);
    }

    private static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Host.idle(300);
    }

    private static View byText(Activity a, String text) {
        View[] found = {null};
        walk(a.getWindow().getDecorView(), v -> { if (found[0] == null && v instanceof TextView && text.equals(((TextView) v).getText().toString())) found[0] = v; });
        return found[0];
    }

    private static <T> T find(View root, Class<T> c) {
        Object[] found = {null};
        walk(root, v -> { if (found[0] == null && c.isInstance(v)) found[0] = v; });
        return c.cast(found[0]);
    }

    private static <T> java.util.List<T> all(View root, Class<T> c) {
        java.util.List<T> l = new java.util.ArrayList<>();
        walk(root, v -> { if (c.isInstance(v)) l.add(c.cast(v)); });
        return l;
    }

    private static void walk(View v, java.util.function.Consumer<View> f) {
        f.accept(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), f);
    }
}

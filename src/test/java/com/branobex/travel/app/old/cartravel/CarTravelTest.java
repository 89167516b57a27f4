package com.branobex.travel.app.old.cartravel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.*;
import com.branobex.travel.app.ui.widget.QuantityView;
import com.branobex.travel.core.params.TravelHotelOrderParams;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old UI's car and travel jobs, from SplashFrame to MainFrame's home tiles and drawer. */
@RunWith(RobolectricTestRunner.class)
public class CarTravelTest {
    private static final String PHONE = "13800000022", PWD = "abc123";
    private Host h;
    private final List<Activity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        if (h != null) h.stop();
    }

    // ---- car ----

    /** The car tile shows the car banner and products; a web product opens its page, the banner the detail. */
    @Test
    public void carHomeShowsBannerAndProducts() throws Exception {
        Activity home = tile(main(false), R.id.car_layout, CarHomeFrame.class);
        String t = Host.text(home);
        assertTrue(t, t.contains("机场接送特惠") && t.contains("机场接送"));
        click(byText(home, "体验包车"));
        Host.idle(1500);
        click(byText(home, "古镇一日包车"));
        assertTrue(loaded(next(WebFrame.class)).endsWith("/pages/carTickets?id=2"));
        bannerTap(home);
        assertTrue(Host.text(next(CarDetailFrame.class)).contains("电话：021-60000005"));
    }

    /** Car detail, its call button (dialer), map and banner preview. */
    @Test
    public void carDetailCallMapAndPreview() throws Exception {
        Activity detail = carDetail(main(false));
        String t = Host.text(detail);
        assertTrue(t, t.contains("有效期：2026-01-01至2027-12-31") && t.contains("￥120"));
        click(detail.findViewById(R.id.mobile_number));
        Intent dial = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:021-60000005", dial.getAction() + " " + dial.getData());
        click(detail.findViewById(R.id.detail_location));
        assertTrue(Host.text(next(BaiduMapFrame.class)).contains("全市"));
        bannerTap(detail);
        assertTrue(Host.text(next(CarBannerPreviewFrame.class)).contains("1/1"));
    }

    /** Favouriting a car asks to log in first, then is added. */
    @Test
    public void carFavouriteAfterLogin() throws Exception {
        Activity detail = carDetail(main(false));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        login(next(LoginFrame.class));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        Host.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Book a spec of a car; the pay screen opens with the total and its Alipay stand-in answers unpaid. */
    @Test
    public void carBookAndPay() throws Exception {
        Activity form = carForm(carDetail(main(true)), 2);
        fill(form, "13800000022", "张三");
        ((EditText) form.findViewById(R.id.id_card_text)).setText("310101199001011234");
        click(form.findViewById(R.id.reservation_btn));
        Host.idle(1500);
        Activity pay = next(PayFrame.class);
        assertTrue(Host.text(pay), Host.text(pay).contains("420"));
        pay.findViewById(R.id.alipay_check).performClick();
        click(pay.findViewById(R.id.confirm_btn));
        Host.idle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /** Checks on the order form: a short mobile, an empty name. */
    @Test
    public void carBookingChecksItsInput() throws Exception {
        Activity form = carForm(carDetail(main(true)), 1);
        fill(form, "1380000", "张三");
        click(form.findViewById(R.id.reservation_btn));
        assertEquals(form.getString(R.string.user_input_mobile_hint), ShadowToast.getTextOfLatestToast());
        fill(form, "13800000022", "");
        click(form.findViewById(R.id.reservation_btn));
        assertEquals(form.getString(R.string.user_input_name_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
    }

    // ---- travel ----

    /** The travel tile lists group tickets; the guides entry lists articles. */
    @Test
    public void travelHomeListsTicketsAndGuides() throws Exception {
        Activity home = tile(main(false), R.id.travel_layout, TravelHomeFrame.class);
        assertTrue(Host.text(home), Host.text(home).contains("温泉酒店+古镇两日游") && Host.text(home).contains("￥398.0"));
        click(home.findViewById(R.id.travel_bottom_scenic));
        Activity guides = next(TravelArticleIndicatorFrame.class);
        assertTrue(Host.text(guides), Host.text(guides).contains("东方明珠") && Host.text(guides).contains("豫园"));
    }

    /** The view-spot picker lists the spots with their tick boxes; a spot ticked and confirmed closes it. */
    @Test
    public void viewSpotPickerTicksAndConfirms() throws Exception {
        main(false);
        Activity pick = h.start(new Intent(h.app, TravelViewSpotFrame.class));
        Host.idle(1500);
        assertTrue(Host.text(pick), Host.text(pick).contains("朱家角古镇") && Host.text(pick).contains("科技馆"));
        find(pick.getWindow().getDecorView(), CheckBox.class).performClick();
        click(pick.findViewById(R.id.confirm_btn));
        assertTrue(pick.isFinishing());
    }

    /** Group-ticket detail with hotel and spots; the hotel's call and map, and the banner preview. */
    @Test
    public void travelDetailHotelSpotsCallMapAndPreview() throws Exception {
        Activity detail = travelDetail(main(false));
        String t = Host.text(detail);
        assertTrue(t, t.contains("山间温泉酒店") && t.contains("青浦区温泉路1号") && t.contains("朱家角古镇") && t.contains("有效期：2027-12-31"));
        click(detail.findViewById(R.id.hotel_mobile));
        Intent dial = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:021-59000001", dial.getAction() + " " + dial.getData());
        click(detail.findViewById(R.id.hotel_location));
        assertTrue(Host.text(next(BaiduMapFrame.class)).contains("青浦区温泉路1号"));
        bannerTap(detail);
        assertTrue(Host.text(next(TravelBannerPreviewFrame.class)).contains("1/2"));
    }

    /** A group ticket favourited after logging in, and a web page from its WebFrame menu. */
    @Test
    public void travelFavouriteTicketAndWebPage() throws Exception {
        MainFrame main = main(false);
        Activity detail = travelDetail(main);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        login(next(LoginFrame.class));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        Host.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Activity home = tile(main, R.id.car_layout, CarHomeFrame.class);
        click(byText(home, "体验包车"));
        Host.idle(1500);
        click(byText(home, "古镇一日包车"));
        Activity web = next(WebFrame.class);
        ShadowToast.reset();
        web.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_favorite));
        Host.idle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    /** Book a group ticket with a spot ticket, date, time and 100 points off; the pay sheet's Alipay stand-in answers unpaid. */
    @Test
    public void travelBookWithPointsAndPay() throws Exception {
        MainFrame main = main(true);
        Activity form = travelForm(travelDetail(main));
        fill(form, "13900000001", "李四");
        pickDateAndTime(form);
        ((EditText) form.findViewById(R.id.integration_input)).setText("100");
        click(form.findViewById(R.id.reservation_btn));
        Host.idle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(sheet), dialogText(sheet).contains("￥457.0"));
        click(sheet.findViewById(R.id.alipay_check));
        click(sheet.findViewById(R.id.confirm_btn));
        Host.idle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // 科技馆门票 waits for the venue's confirmation, with nothing to pay now: 2 adult and 1 student tickets, then the order list
        Activity home = tile(main, R.id.travel_layout, TravelHomeFrame.class);
        RecyclerView tickets = find(home.getWindow().getDecorView(), RecyclerView.class);
        tickets.scrollToPosition(tickets.getAdapter().getItemCount() - 1);
        Host.idle(300);
        click(byText(home, "科技馆门票"));
        Activity detail = next(TravelDetailFrame.class);
        click(detail.findViewById(R.id.reservation_btn));
        List<QuantityView> counts = all(detail.getWindow().getDecorView(), QuantityView.class);   // the drawer's rows from 1: the venue's entry, adult, student
        for (int i : new int[]{2, 2, 3}) click(counts.get(i).getChildAt(2));
        assertEquals("150.0", ((TextView) detail.findViewById(R.id.total_money)).getText().toString());
        click(detail.findViewById(R.id.reservation_btn));
        form = next(TravelReservationDetailFrame.class);
        fill(form, "13900000001", "李四");
        click(form.findViewById(R.id.pick_date));
        pickOption(java.time.LocalDate.now().plusDays(1).toString());
        click(form.findViewById(R.id.pick_time));
        pickOption("09:00-17:00");
        click(form.findViewById(R.id.reservation_btn));
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.wl_order_create_succes_and_wait), ShadowToast.getTextOfLatestToast());
        next(TravelOrderIndicatorFrame.class);
        String orders = h.post("order/list.jhtml", "{\"token\":\"" + ((TravelApplication) h.app).getToken() + "\"}");
        assertTrue(orders, orders.contains("\"specName\":\"成人票\",\"price\":6000,\"quantity\":2") && orders.contains("\"specName\":\"学生票\",\"price\":3000,\"quantity\":1"));
    }

    /** Back from the order form, the detail still books a spot ticket left unpicked the first time. */
    @Test
    public void travelDetailKeepsUnpickedSpecsForTheNextBooking() throws Exception {
        Activity detail = travelDetail(main(true));
        travelForm(detail);
        // one child ticket more, then reserve again
        TravelHotelOrderParams p = reserveOneMore(detail);
        assertEquals("201_viewSpotTime_2001:1_2002:1", p.viewspotStr);
    }

    /** A tickets-only product with no hotel (type 2) goes on to the order form. */
    @Test
    public void travelTicketWithoutHotelOpensTheOrderForm() throws Exception {
        Activity home = tile(main(true), R.id.travel_layout, TravelHomeFrame.class);
        RecyclerView tickets = find(home.getWindow().getDecorView(), RecyclerView.class);
        tickets.scrollToPosition(tickets.getAdapter().getItemCount() - 1);
        Host.idle(300);
        click(byText(home, "科技馆门票"));
        Activity detail = next(TravelDetailFrame.class);
        // the server's answer for a product without a hotel
        ((TravelApplication) h.app).getTravelModule().getGroupTicketDetailItemCache().getItemInfoById("2").setTravelHotelItem(null);
        TravelHotelOrderParams p = reserveOneMore(detail);
        assertEquals("", p.hotelStr);
        assertEquals("202_viewSpotTime_2003:1", p.viewspotStr);
    }

    /** A spot of the detail's list with no tickets of its own, picked beside a spot ticket, is left out of the order. */
    @Test
    public void travelSpotWithoutTicketsIsLeftOutOfTheOrder() throws Exception {
        MainFrame main = main(true);
        Object db = ReflectionHelpers.getField(h.server, "db");
        synchronized (db) {   // the server's spot 202 sells no tickets
            List<JsonObject> tickets = ReflectionHelpers.callInstanceMethod(db, "t", ReflectionHelpers.ClassParameter.from(String.class, "groupTickets"));
            tickets.get(1).getAsJsonArray("viewspot").get(0).getAsJsonObject().remove("specs");
        }
        Activity detail = travelDetail(main);
        RecyclerView spots = find(detail.getWindow().getDecorView(), RecyclerView.class);
        spots.scrollToPosition(spots.getAdapter().getItemCount() - 1);
        Host.idle(300);
        click(all(spots, TextView.class).stream().filter(t -> t.getId() == R.id.viewspot_title && t.getText().toString().equals("科技馆")).findFirst().get());
        TravelHotelOrderParams p = (TravelHotelOrderParams) travelForm(detail).getIntent().getSerializableExtra("params");
        assertEquals("", p.singleViewspotStr);
        assertEquals("201_viewSpotTime_2001:1", p.viewspotStr);
    }

    /** Opens the drawer, adds one ticket of the third spec and reserves: the order form's params. */
    private TravelHotelOrderParams reserveOneMore(Activity detail) {
        click(detail.findViewById(R.id.reservation_btn));
        click(all(detail.getWindow().getDecorView(), QuantityView.class).get(2).getChildAt(2));
        click(detail.findViewById(R.id.reservation_btn));
        return (TravelHotelOrderParams) next(TravelReservationDetailFrame.class).getIntent().getSerializableExtra("params");
    }

    /** The booking's checks: no spot ticket, short mobile, empty name, no date, no time, more points than one has. */
    @Test
    public void travelBookingChecksItsInput() throws Exception {
        Activity detail = travelDetail(main(true));
        click(detail.findViewById(R.id.reservation_btn));
        click(detail.findViewById(R.id.reservation_btn));
        assertEquals("请选择景点票数", ShadowToast.getTextOfLatestToast());
        Activity form = travelForm(detail);
        String[][] cases = {{"1380000", "李四", "user_input_mobile_hint"}, {"13900000001", "", "user_input_name_hint"},
                {"13900000001", "李四", "travel_reservation_pick_date"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1]);
            click(form.findViewById(R.id.reservation_btn));
            assertEquals(c[2], form.getString(form.getResources().getIdentifier(c[2], "string", form.getPackageName())), ShadowToast.getTextOfLatestToast());
        }
        click(form.findViewById(R.id.pick_date));
        pickOption(java.time.LocalDate.now().plusDays(1).toString());
        click(form.findViewById(R.id.reservation_btn));
        assertEquals(form.getString(R.string.travel_reservation_pick_time), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.integration_input)).setText("900");
        assertEquals(form.getString(R.string.reservation_integral_max_value, "500"), ShadowToast.getTextOfLatestToast());
        assertEquals("500", ((EditText) form.findViewById(R.id.integration_input)).getText().toString());
    }

    /** The travel orders list (an unpaid order offers the pay sheet) → a paid order's detail → refund after confirming. */
    @Test
    public void travelOrdersPayAndRefund() throws Exception {
        MainFrame main = main(true);
        String token = ((TravelApplication) h.app).getToken();
        String unpaid = order(token), paid = order(token);
        ListView drawer = main.findViewById(R.id.list_view);
        drawer.getAdapter().getView(5, null, drawer).performClick();
        Host.idle(600);
        Activity list = next(TravelOrderIndicatorFrame.class);
        List<View> status = new ArrayList<>();
        walk(list.getWindow().getDecorView(), v -> { if (v.getId() == R.id.status && v.isShown()) status.add(v); });
        assertEquals(Host.text(list), 2, status.size());
        click(status.get(1)); // the older, unpaid order
        assertTrue(dialogText(ShadowDialog.getLatestDialog()), dialogText(ShadowDialog.getLatestDialog()).contains("￥458.0"));
        ShadowDialog.getLatestDialog().dismiss();
        // the newer order is paid meanwhile: the 已付款 tab reads it paid, not as the list first cached it
        stubserver.OrderPaid.markPaid(h.server, paid);
        ViewPager pager = find(list.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(2);
        Host.idle(1500);
        status.clear();
        walk(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView(), v -> { if (v.getId() == R.id.status && v.isShown()) status.add(v); });
        assertEquals(list.getString(R.string.order_list_status_refund), ((TextView) status.get(0)).getText().toString());
        click((View) status.get(0).getParent());
        Activity detail = next(TravelOrderDetailFrame.class);
        assertTrue(Host.text(detail), Host.text(detail).contains("已付款"));
        click(detail.findViewById(R.id.status));
        Host.idle(300);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn));
        Host.idle(1500);
        assertEquals(detail.getString(R.string.order_detail_refund_success), ShadowToast.getTextOfLatestToast());
    }

    /** From the booking form, a contact added (after the form's checks), edited and picked into the form. */
    @Test
    public void contactAddEditAndPick() throws Exception {
        Activity form = travelForm(travelDetail(main(true)));
        click(form.findViewById(R.id.add_contact_layout));
        Activity pick = next(PickContactFrame.class);
        click(pick.findViewById(R.id.add_contact_btn));
        Activity add = next(AddContactFrame.class);
        fill(add, "1390000", "李四");
        click(add.findViewById(R.id.confirm_btn));
        assertEquals(add.getString(R.string.user_input_mobile_hint), ShadowToast.getTextOfLatestToast());
        fill(add, "13900000001", "");
        click(add.findViewById(R.id.confirm_btn));
        assertEquals(add.getString(R.string.user_input_name_hint), ShadowToast.getTextOfLatestToast());
        fill(add, "13900000001", "李四");
        click(add.findViewById(R.id.confirm_btn));
        Host.idle(1000);
        assertTrue(Host.text(pick), Host.text(pick).contains("李四"));
        click(pick.findViewById(R.id.edit_btn));
        Activity edit = next(AddContactFrame.class);
        ((EditText) edit.findViewById(R.id.name_text)).setText("李四四");
        click(edit.findViewById(R.id.confirm_btn));
        Host.idle(1000);
        assertEquals("13900000001", ((TextView) pick.findViewById(R.id.mobile)).getText().toString());
        click(pick.findViewById(R.id.name));
        click(pick.findViewById(R.id.confirm_btn));
        assertEquals("李四四", ((EditText) form.findViewById(R.id.name_text)).getText().toString());
    }

    // ---- paths ----

    /** Starts the old UI from SplashFrame to MainFrame, logged in through the drawer's login row when asked. */
    private MainFrame main(boolean loggedIn) throws Exception {
        h = new Host().grantAll();
        h.run(SplashFrame.class, MainFrame.class, 5000, AppHost.USER);
        opened.addAll(h.screens);
        MainFrame main = (MainFrame) h.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
        if (loggedIn) {
            main.findViewById(R.id.logout_layout).performClick();
            Host.idle(600);
            login(next(LoginFrame.class));
        }
        return main;
    }

    private Activity tile(MainFrame main, int tile, Class<? extends Activity> c) {
        click(main.findViewById(tile));
        return next(c);
    }

    private Activity carDetail(MainFrame main) {
        click(byText(tile(main, R.id.car_layout, CarHomeFrame.class), "机场接送"));
        return next(CarDetailFrame.class);
    }

    /** From the car detail: reserve, one more of the first spec (2 × 120 + 180), then the order form. */
    private Activity carForm(Activity detail, int first) {
        click(detail.findViewById(R.id.reservation_btn));
        Activity res = next(CarReservationFrame.class);
        QuantityView q = all(res.getWindow().getDecorView(), QuantityView.class).get(0);
        for (int i = 1; i < first; i++) click(q.getChildAt(2));
        click(res.findViewById(R.id.reservation_btn));
        return next(CarReservationDetailFrame.class);
    }

    private Activity travelDetail(MainFrame main) {
        click(byText(tile(main, R.id.travel_layout, TravelHomeFrame.class), "温泉酒店+古镇两日游"));
        return next(TravelDetailFrame.class);
    }

    /** From the group-ticket detail: the drawer, one adult spot ticket, then the order form. */
    private Activity travelForm(Activity detail) {
        click(detail.findViewById(R.id.reservation_btn));
        click(all(detail.getWindow().getDecorView(), QuantityView.class).get(1).getChildAt(2));
        click(detail.findViewById(R.id.reservation_btn));
        return next(TravelReservationDetailFrame.class);
    }

    private static void pickDateAndTime(Activity form) {
        click(form.findViewById(R.id.pick_date));
        pickOption(java.time.LocalDate.now().plusDays(1).toString());
        click(form.findViewById(R.id.pick_time));
        pickOption("09:00-12:00");
    }

    private String order(String token) throws Exception {
        String r = h.post("groupTicket/createOrder.jhtml", "{\"token\":\"" + token + "\",\"groupTicketId\":\"1\",\"hotelStr\":\"101__1001:1\","
                + "\"viewspotStr\":\"201__2001:1\",\"playDate\":\"" + java.time.LocalDate.now().plusDays(1) + "\",\"peopleNum\":\"1\",\"timeSpanId\":\"1\","
                + "\"mobile\":\"13900000001\",\"realName\":\"李四\"}");
        return r.replaceAll(".*\"orderNo\":\"([^\"]+)\".*", "$1");
    }

    /** Logs in on LoginFrame as a user does, confirming the offer to bind this device (6000). */
    private void login(Activity login) throws Exception {
        h.register(PHONE, PWD);
        ((EditText) login.findViewById(R.id.login_mobile)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(PWD);
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(login::isFinishing);
    }

    // ---- taps and looks ----

    /** Lets the app run until the condition holds (the server stand-in answers more slowly when the machine is busy). */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) Host.idle(200);
        assertTrue(done.getAsBoolean());
    }

    private static void fill(Activity a, String mobile, String name) {
        ((EditText) a.findViewById(R.id.mobile_text)).setText(mobile);
        ((EditText) a.findViewById(R.id.name_text)).setText(name);
    }

    /** Taps the first page of the screen's banner. */
    private static void bannerTap(Activity a) {
        View banner = find(a.getWindow().getDecorView(), com.bigkoo.convenientbanner.ConvenientBanner.class);
        List<View> pages = new ArrayList<>();
        walk(banner, v -> { if (v != banner && v.hasOnClickListeners()) pages.add(v); });
        pages.get(0).performClick();
        Host.idle(300);
    }

    /** Taps the option of the open picker dialog. */
    private static void pickOption(String option) {
        ListView l = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < l.getAdapter().getCount(); i++)
            if (option.equals(String.valueOf(l.getAdapter().getItem(i)))) l.performItemClick(null, i, i);
        Host.idle(200);
    }

    private static String dialogText(Dialog d) {
        StringBuilder sb = new StringBuilder();
        Host.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static String loaded(Activity web) {
        return Shadows.shadowOf(AppHost.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** The next activity the app started, which must be of class c, opened as Android would. */
    private Activity next(Class<? extends Activity> c) {
        Intent i = Shadows.shadowOf(h.app).getNextStartedActivity();
        for (int k = opened.size() - 1; i == null && k >= 0; k--) i = Shadows.shadowOf(opened.get(k)).getNextStartedActivity();
        assertTrue(String.valueOf(i), i != null && i.getComponent().getClassName().equals(c.getName()));
        Activity a = h.start(i);
        Host.idle(1500);
        opened.add(a);
        h.print(a);
        return a;
    }

    /** Taps the view (or its nearest clickable parent), then lets the main looper run, as ButterKnife takes the next tap only then. */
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
        List<T> l = all(root, c);
        return l.isEmpty() ? null : l.get(0);
    }

    private static <T> List<T> all(View root, Class<T> c) {
        List<T> l = new ArrayList<>();
        walk(root, v -> { if (c.isInstance(v)) l.add(c.cast(v)); });
        return l;
    }

    private static void walk(View v, java.util.function.Consumer<View> f) {
        f.accept(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), f);
    }
}

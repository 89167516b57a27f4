/*
 * Drives seat booking end to end under Robolectric, through the real activities, against the
 * StubServer that Host starts. Each test gets a fresh Host and user from setUp, opens a route's
 * order screen with orderScreen, picks seats with pickSeats and follows each new screen with next.
 * The helpers click, byText, await and next poll the main looper in 100 ms steps through
 * Host.idle, because screens load their data asynchronously. Robolectric's queues of started
 * activities, its latest dialog and its latest toast are shared by all steps, so the order of next
 * and dialog calls matters.
 */
package com.branobex.travel.app.weitie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.mine.journey.JourneyActivity;
import com.branobex.travel.app.activity.weitie.WTReserveActivity;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking a shuttle seat, and my trips, from the line's "预订" button on. */
@RunWith(RobolectricTestRunner.class)
public class SeatBookingTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // A new phone number per class is enough, because the Host constructor logs out and clears
        // the app's network and user singletons before this registers and logs in again.
        host = login("13900000029");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A host with a new user logged in and the app's configuration loaded, as LaunchActivity leaves it. */
    public static Host login(String phone) throws Exception {
        Host h = new Host().grantAll();
        h.print = false;
        h.register(phone, "pass12").login(phone, "pass12");
        // The configuration is fetched blocking, so it is in place before any screen is built.
        AppConfigManager.getInstance().setData(NetWorkManager.getYDApi().config(PostRequestBody.create()).toBlocking().first().data);
        return h;
    }

    /** Line → timetable for tomorrow → order screen of its first trip, with stations preset. */
    Activity orderScreen(int routeSeq) {
        // In these tests routeSeq 1, 2 and 3 lead to the lines asserted below: 1号线, 2号线 and 会展专线.
        Intent i = new Intent(host.app, WTReserveActivity.class).putExtra("routeSeq", routeSeq).putExtra("lineType", 0)
                .putExtra("typeStr", "通勤").putExtra("isCompanyBus", false);
        Activity a = Robolectric.buildActivity(WTReserveActivity.class, i).setup().get();
        Host.idle(800);
        View page = null;
        // Timetable pages carry their day as an ISO date in the "date" argument; if none is
        // tomorrow's, page stays null and byText fails with a NullPointerException.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (LocalDate.now().plusDays(1).toString().equals(f.getArguments().getString("date"))) page = f.getView();
        while (Shadows.shadowOf(host.app).getNextStartedActivity() != null) ; // screens the login run started earlier
        // Index 0 is the first "预订" on the page, the first trip of the day.
        click(byText(page, "预订", 0));
        return next(a);
    }

    /** Seat map of the order screen: taps the given seats, then confirms. */
    Activity pickSeats(Activity order, String... seats) {
        click(order.findViewById(R.id.tv_seat));
        Activity seat = next(order);
        for (int k = 0; k < 50 && seat.findViewById(R.id.btn_confirm) == null; k++) Host.idle(100);   // the seat map shows once loaded
        // Each seat is tapped by its label text, taking the first visible match.
        for (String s : seats) click(byText(seat.getWindow().getDecorView(), s, 0));
        click(seat.findViewById(R.id.btn_confirm));
        return seat;
    }

    @Test
    public void seatBookedAndPaidByAlipayStopsAtTheSdkThenTripIsCancelled() {
        Activity order = orderScreen(1);
        assertTrue(Host.text(order).contains("人民广场 | 07:00 | 选择下车站点 | 张江园区"));
        pickSeats(order, "2A");
        click(order.findViewById(R.id.tv_breakfast));
        Activity bf = next(order);
        Host.idle(400);
        click(((ViewGroup) bf.findViewById(R.id.numberSelected)).getChildAt(2)); // "+" of the first breakfast
        click(bf.findViewById(R.id.btn_confirm));
        assertTrue(Host.text(order), Host.text(order).contains("2A | 早餐 | ￥8.00 | 包子豆浆套餐   x1"));
        click(order.findViewById(R.id.rb_isagree_sheet));
        click(order.findViewById(R.id.btn_reserve));
        Activity confirm = next(order);
        // The breakfast is ￥8.00 and the total is ￥16.00.
        assertTrue(Host.text(confirm), Host.text(confirm).contains("2A | 早餐 | ￥8.00 | 包子豆浆套餐   x1 | 优惠券 | 未选择 | ￥16.00"));
        click(confirm.findViewById(R.id.btn_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.rb_alipay));
        click(pay.findViewById(R.id.btn_pay));
        Host.idle(500);
        // dialog() trims the text, so the last separator " | " ends as "|".
        assertEquals("✕ | 支付失败,支付已取消 |", dialog());

        // The trip was created even though payment failed, so it shows in the trip list.
        Activity trips = host.start(new Intent(host.app, JourneyActivity.class));
        String t = await(trips, "取消预约");
        assertTrue(t, t.contains("1号线 人民广场-张江 | " + LocalDate.now().plusDays(1) + " 07:00 | 人民广场 | 张江园区 | 沪A10001 | 2A | 早餐详情 | 取消预约"));
        click(byText(trips.getWindow().getDecorView(), "取消预约", 0));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定", 0));
        Host.idle(500);
        assertTrue(dialog(), dialog().contains("取消成功"));
        // After cancelling, the trip is marked 已过期 and its seat 2A is no longer listed.
        assertTrue(Host.text(trips).contains("已过期") && !Host.text(trips).contains("2A"));
    }

    @Test
    public void couponCoveringTheFareCountsAsBought() throws Exception {
        // Exchanging coupon 3 first is what puts "立减5元" in the coupon list below.
        NetWorkManager.getYDApi().exchangeCoupon(PostRequestBody.create(new HashMap<>(Collections.singletonMap("id", 3)))).toBlocking().first();
        Activity order = orderScreen(3);
        pickSeats(order, "1A");
        click(order.findViewById(R.id.rb_isagree_sheet));
        click(order.findViewById(R.id.btn_reserve));
        Activity confirm = next(order);
        click(confirm.findViewById(R.id.tv_youhui));
        Activity coupons = next(confirm);
        Host.idle(500);
        click(byText(coupons.getWindow().getDecorView(), "立减5元", 0));
        click(coupons.findViewById(R.id.btn_selected));
        // The ￥5.00 coupon brings this line's total to ￥0.00, so the pay button below shows 购买成功
        // and not the payment dialog.
        assertTrue(Host.text(confirm), Host.text(confirm).contains("- ￥5.00 | ￥0.00"));
        click(confirm.findViewById(R.id.btn_pay));
        assertTrue(dialog(), dialog().contains("购买成功"));
        // The dialog must be dismissed before the trip list that follows is read.
        ShadowDialog.getLatestDialog().dismiss();
        Activity trips = next(confirm);
        assertTrue(await(trips, "会展专线"), await(trips, "会展专线").contains("会展专线 虹桥-国展中心 | " + LocalDate.now().plusDays(1) + " 08:00"));
    }

    @Test
    public void rideCoveredByAPackageIsBookedAtOnceWithoutPayment() throws Exception {
        // An open JSON object holding the session token; each post below appends its own fields
        // and the closing brace.
        String tok = "{\"token\":\"" + UserCommonData.getInstance().getToken() + "\",";
        host.post("card/bind.jhtml", tok + "\"cardType\":\"1\",\"name\":\"张三\",\"cardNo\":\"100200300400\",\"creditNo\":\"6225880011112222\"}");
        // The lazy prefix makes this the first "id" in the list, e.g. {"data":[{"id":7,...}]}
        // gives "7"; with no match the whole response is left unchanged.
        String card = host.post("card/list.jhtml", tok + "\"pageNo\":1}").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
        String pck = host.post("vipOrder/createOrder.jhtml", tok + "\"cardId\":" + card + ",\"pckId\":3}"); // 2号线周卡
        // The greedy prefix takes the last "orderNo" in the response. Marking the package order
        // paid on the server is what lets the ride be covered below.
        stubserver.OrderPaid.markPaid(host.server, pck.replaceAll("(?s).*\"orderNo\":\"(\\w+)\".*", "$1"));
        Activity order = orderScreen(2);
        pickSeats(order, "1A");
        click(order.findViewById(R.id.rb_isagree_sheet));
        click(order.findViewById(R.id.btn_reserve));
        // With the package covering the ride, reserving skips the confirm and pay screens and
        // shows 预订成功 at once.
        assertTrue(dialog(), dialog().contains("预订成功"));
        ShadowDialog.getLatestDialog().dismiss();
        Activity trips = next(order);
        assertTrue(trips instanceof JourneyActivity);
        assertTrue(await(trips, "2号线"), await(trips, "2号线").contains("2号线 徐家汇-漕河泾 | " + LocalDate.now().plusDays(1)));
    }

    @Test
    public void orderChecksAndSeatLimitThenCcbPageLeavesItUnpaid() {
        Activity order = orderScreen(2);
        click(order.findViewById(R.id.btn_reserve));
        // Reserving with no seat chosen is refused before anything else is checked.
        assertTrue(dialog(), dialog().contains("请选择座位"));
        // Five seats are tapped; the fifth is refused with a toast, and confirming keeps the first
        // four.
        Activity seat = pickSeats(order, "1A", "1C", "1D", "2A", "2C");
        assertEquals("同时最多只可以选择4个座位", ShadowToast.getTextOfLatestToast());
        assertTrue(seat.isFinishing());
        assertTrue(Host.text(order), Host.text(order).contains("选择座位 | 1A,1C,1D,2A |"));
        click(order.findViewById(R.id.btn_reserve));
        // The agreement check comes after the seat check.
        assertTrue(dialog(), dialog().contains("请先同意用户协议"));
        click(order.findViewById(R.id.rb_isagree_sheet));
        click(order.findViewById(R.id.btn_reserve));
        Activity confirm = next(order);
        // With no breakfast and no coupon, four seats come to ￥24.00.
        assertTrue(Host.text(confirm), Host.text(confirm).contains("1A,1C,1D,2A | 优惠券 | 未选择 | ￥24.00"));
        click(confirm.findViewById(R.id.btn_pay));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(dialog(), dialog().contains("建设银行"));
        click(pay.findViewById(R.id.rb_ccb));
        click(pay.findViewById(R.id.btn_pay));
        Host.idle(500);
        // The CCB option opens a web page for a result, with the order number in its URL.
        Intent page = Shadows.shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertTrue(page.getStringExtra("url"), page.getComponent().getClassName().endsWith("WebViewActivity")
                && page.getStringExtra("url").contains("/pages/ccbpay?orderNo="));
        host.start(page);
        Shadows.shadowOf(confirm).receiveResult(page, Activity.RESULT_CANCELED, null); // back from the page, nothing paid there
        Host.idle(500);
        // An unpaid return from the page gives the unfinished-payment dialog, not the cancelled
        // one.
        assertEquals("✕ | 支付失败,支付未完成 |", dialog());
    }

    /** Taps the view, or the nearest enclosing view that takes taps. */
    public static void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(250);
    }

    /** The n-th visible view whose text is t (under root). */
    public static View byText(View root, String t, int n) {
        // n is zero-based. Tries 31 times, at k = 0 to 30, 100 ms apart; the error lists the
        // root's whole text to show what was on screen.
        for (int k = 0; ; k++) { // waits up to 3 s for it to load
            List<View> l = new ArrayList<>();
            collect(root, t, l);
            if (l.size() > n) return l.get(n);
            if (k == 30) throw new AssertionError("no \"" + t + "\" in " + textOf(root));
            Host.idle(100);
        }
    }

    /** The activity's text once it contains the given part (waiting up to 3 s), for the assertion. */
    public static String await(Activity a, String part) {
        // Returns the text even if part never appears, so the failed assertion shows the screen.
        for (int k = 0; k < 30 && !Host.text(a).contains(part); k++) Host.idle(100);
        return Host.text(a);
    }

    private static void collect(View v, String t, List<View> l) {
        // Hidden subtrees are skipped, and only an exact, untrimmed text match counts.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) l.add(v);
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), t, l);
    }

    public static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        Host.collect(v, sb);
        // trim drops the trailing space of the last " | " separator, which is why expected texts
        // end in "|".
        return sb.toString().trim();
    }

    /** The activity the given one (or the app) starts next, waiting up to 3 s for it. */
    Activity next(Activity from) {
        return next(host, from);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started screen is given back
     * once.
     */
    public static Activity next(Host host, Activity from) {
        for (int k = 0; k < 30; k++) {
            // The activity's own queue is checked first, then the application's, for screens
            // started through the app context.
            Intent in = Shadows.shadowOf(from).getNextStartedActivity();
            if (in == null) in = Shadows.shadowOf(host.app).getNextStartedActivity();
            if (in != null) return host.start(in);
            Host.idle(100);
        }
        // The latest dialog's text is added, since a step may end in a dialog instead of a new
        // screen.
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName() + ": " + Host.text(from) + " / " + dialog());
    }

    /** Text of the dialog shown last. */
    public static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog has been shown or it has no window, so callers can
        // call contains on the result.
        return d == null || d.getWindow() == null ? "" : textOf(d.getWindow().getDecorView());
    }
}

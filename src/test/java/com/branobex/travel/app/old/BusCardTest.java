/*
 * Exercises the old UI's bus-card screens under Robolectric. Each test starts with a fresh Host
 * and account, logs in through LoginFrame, then adds, recharges, refunds or replaces cards by
 * tapping views and checking toasts and dialog text. Where the UI cannot finish a step, such as a
 * payment, the test calls the server directly through server(), which adds the login token to each
 * body, or marks orders paid with OrderPaid. detail() puts cards on the account with the server's
 * own calls before the list and detail screens are opened, so those screens read real server
 * state. Screens opened from a screen are reached through next().
 */
package com.branobex.travel.app.old;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.*;
import com.branobex.travel.app.weitie.SeatBookingTest;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.app.AlertDialog;

import java.time.LocalDate;

import stubserver.OrderPaid;

/** Old UI bus-card jobs, driven through the frames against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusCardTest {
    /**
     * One account per test: setUp registers it, and login() and the bind calls in detail() reuse
     * this number and password.
     */
    static final String PHONE = "13900001234", PWD = "abc123";
    Host h;

    @Before
    public void setUp() throws Exception {
        // A new host per test, so accounts, cards and orders never carry over between tests.
        h = new Host().grantAll();
        h.print = false;
        h.register(PHONE, PWD);
    }

    @After
    public void tearDown() {
        // Null when setUp failed before the host was made.
        if (h != null) h.stop();
    }

    /** Logs in on LoginFrame as a user does, agreeing to bind this device when the app asks. */
    private void login() {
        // The login screen is built directly. The idle after the tap lets the server's reply raise
        // the device-binding dialog, which tap then confirms.
        Activity a = Robolectric.buildActivity(LoginFrame.class).setup().get();
        ((EditText) a.findViewById(R.id.login_mobile)).setText(PHONE);
        ((EditText) a.findViewById(R.id.login_pwd)).setText(PWD);
        a.findViewById(R.id.login_btn).performClick();
        Host.idle(1500);
        tap(R.id.confirm);
        // Waits up to 50 turns of 100 ms for the screen to finish. On failure the message carries
        // the latest toast, which holds the server's answer.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) Host.idle(100);
        assertTrue("logged in: " + ShadowToast.getTextOfLatestToast(), a.isFinishing());
    }

    private Activity next(Activity from) {
        // Polls up to 50 times, 100 ms apart, checking intents started by the activity first and
        // then those started on the application. The first intent found is started on the host and
        // given 800 ms to load.
        for (int i = 0; i < 50; i++) {
            Intent n = Shadows.shadowOf(from).getNextStartedActivity();
            if (n == null) n = Shadows.shadowOf(h.app).getNextStartedActivity();
            if (n != null) { Activity a = h.start(n); Host.idle(800); return a; }
            Host.idle(100);
        }
        // fail throws, so the null return below it is never reached.
        fail("nothing started from " + from.getClass().getSimpleName());
        return null;
    }

    /** A tap, then the looper runs (ButterKnife takes one tap per looper turn). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(300);
    }

    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    private Activity open(Class<? extends Activity> c, Intent i) {
        // A null intent opens the class with a plain intent. The 1500 ms idle lets the screen's
        // first server calls answer before the test reads it.
        Activity a = Robolectric.buildActivity(c, i == null ? new Intent(h.app, c) : i).setup().get();
        Host.idle(1500);
        return a;
    }

    private static void tap(int id) {
        // Taps a view in the newest dialog, then idles long enough for any server call that the
        // tap makes.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.idle(1500);
    }

    /** Confirms the date dialog a picker shows (its opening date) or picks the first item of an option list. */
    private static void pick() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // A date dialog is confirmed with its positive button, so it keeps the date it opened on.
        // Any other dialog is treated as an AlertDialog list, and its first item is chosen.
        if (d instanceof android.app.DatePickerDialog) ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        else Shadows.shadowOf((AlertDialog) d).clickOnItem(0);
        Host.idle(200);
    }

    /**
     * A missing toast becomes the text "null", so assertions compare strings in every case.
     */
    private static String toast() { return String.valueOf(ShadowToast.getTextOfLatestToast()); }

    /** Opens the card list and the add-card dialog, picks the given card kind and returns the frame it opens. */
    private Activity addFrame(int kind) {
        Activity list = open(BusCardListFrame.class, null);
        list.findViewById(R.id.add_card_btn).performClick();
        Host.idle(300);
        // kind is the view id of an option inside the add-card dialog, so one helper serves every
        // card type.
        View option = ShadowDialog.getLatestDialog().findViewById(kind);
        assertTrue(option.isShown() && option.getWidth() > 0 && option.getHeight() > 0);   // an option the user sees
        tap(kind);
        return next(list);
    }

    /** A call on the server stand-in with the logged-in user's token. */
    private String server(String path, String json) throws Exception {
        // json holds bare fields without braces, placed after the token inside one object; for
        // example, pageNo 1 gives {token, pageNo:1}. The token is read at call time, so this needs
        // a prior login().
        return h.post(path, "{\"token\":\"" + ((TravelApplication) h.app).getToken() + "\"," + json + "}");
    }

    /** Puts a card of the given kind on the logged-in account (the server's own bind/apply calls) and opens its detail from the list. */
    private Activity detail(int kind) throws Exception {
        if (kind == 2) {
            // Kind 2 binds with an SMS code: a code of type 3 is requested for the account, and
            // the server's last code for it is sent with the bind call.
            server("code/send.jhtml", "\"phone\":\"" + PHONE + "\",\"codeType\":\"3\"");
            server("card/bind.jhtml", "\"cardType\":2,\"loginPwd\":\"" + PWD + "\",\"validateCode\":\"" + h.server.lastSmsCode(PHONE) + "\"");
        } else if (kind > 0) server(kind == 3 ? "ydCard/apply.jhtml" : "card/bind.jhtml", "\"cardType\":" + kind + ",\"cardNo\":\"6222000011113333\",\"creditNo\":\"3333\",\"name\":\"张三\",\"phone\":\"" + PHONE + "\",\"idNumber\":\"310101199001011234\",\"address\":\"上海\"");
        Activity list = open(BusCardListFrame.class, null);
        ((android.view.ViewGroup) list.findViewById(R.id.card_container)).getChildAt(0).performClick();
        Activity d = next(list);
        assertTrue(d instanceof BusCardDetailFrame);
        return d;
    }

    @Test
    public void addCreditCardThenListShowsIt() throws Exception {
        login();
        // R.id.zhongxin is the credit-card option. The form is then submitted with bad input to
        // check each message in turn: first a seven-digit mobile, then a three-digit credit field.
        Activity f = addFrame(R.id.zhongxin);
        assertTrue(f instanceof AddBusCreditCardFrame);
        type(f, R.id.mobile_text, "1390000");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_mobile_hint), toast());
        type(f, R.id.mobile_text, PHONE);
        type(f, R.id.name_text, "张三");
        ((android.widget.RadioButton) f.findViewById(R.id.male)).setChecked(true);
        type(f, R.id.email_text, "zs@example.com");
        // Birthday and card type each open a dialog; pick() keeps the birthday's opening date and
        // takes the first card type.
        click(f, R.id.user_birth_update);
        pick();
        click(f, R.id.card_type_select);
        pick();
        type(f, R.id.credit_card, "123");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_credit_tips), toast());
        type(f, R.id.credit_card, "1234");
        type(f, R.id.card_num, "6222000011112222");
        click(f, R.id.submit);
        // An extra idle so the add call's reply and its toast arrive before they are read.
        Host.idle(1500);
        assertEquals("添加卡片成功", toast());
        assertTrue(f.isFinishing());
        // The list is reopened to check that the new number came back from the server.
        Activity list = open(BusCardListFrame.class, null);
        assertTrue(Host.text(list), Host.text(list).contains("6222000011112222"));
    }

    /** The EVCARD form (add or replace): password, then SMS code, each checked before it is sent. */
    private void evcardFormChecksThenSends(Activity f) {
        // An empty form must be refused for the password. Once the password is in, it must be
        // refused for the missing code. The code is then fetched with the get button and read from
        // the server's last SMS to this number.
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.login_password_hint), toast());
        type(f, R.id.bus_card_password, PWD);
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.bus_card_input_verify_code), toast());
        click(f, R.id.pwd_verify_get);
        Host.idle(1500);
        type(f, R.id.verify_content, h.server.lastSmsCode(PHONE));
        click(f, R.id.submit);
        Host.idle(1500);
        // Both the add and the replace forms end with this message and a finishing screen, which
        // is why both tests share this method.
        assertEquals(f.getString(R.string.bus_card_change_success), toast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void addEvcardWithSmsCode() throws Exception {
        login();
        Activity f = addFrame(R.id.evcard);
        assertTrue(f instanceof AddBusEVCARDCardFrame);
        evcardFormChecksThenSends(f);
        assertTrue(Host.text(open(BusCardListFrame.class, null)).contains("EVCARD"));
    }

    @Test
    public void applyYidongFromEmptyList() throws Exception {
        login();
        Activity list = open(BusCardListFrame.class, null);
        // This kind is added from its own button on the list, not through the add-card dialog that
        // addFrame uses.
        click(list, R.id.add_yidong_card_btn);
        Activity f = next(list);
        assertTrue(f instanceof AddBusYidongCardFrame);
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_name_hint), toast());
        type(f, R.id.name_text, "李四");
        ((android.widget.RadioButton) f.findViewById(R.id.female)).setChecked(true);
        // An address with no dot after the @ triggers the email-format message before the valid
        // address is typed.
        type(f, R.id.email_text, "ls@example");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_email_error_hint), toast());
        type(f, R.id.email_text, "ls@example.com");
        click(f, R.id.user_birth_update);
        pick();
        type(f, R.id.id_card_text, "310101199001011234");
        type(f, R.id.address_text, "上海市浦东新区1号");
        click(f, R.id.submit);
        Host.idle(1500);
        assertEquals("添加卡片成功", toast());
        assertTrue(f.isFinishing());
        assertTrue(Host.text(open(BusCardListFrame.class, null)).contains("移动卡"));
    }

    @Test
    public void detailPickPackagesAndPay() throws Exception {
        login();
        Activity d = detail(1);
        // A credit card is bound by detail(1); recharging before any package is picked must be
        // refused with a toast.
        click(d, R.id.recharge_btn);
        assertEquals("请选择套餐", toast());
        android.support.v7.widget.RecyclerView packs = AppHost.find(d.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        packs.scrollToPosition(packs.getAdapter().getItemCount() - 3);   // the packages are listed last, in reverse order
        View row = SeatBookingTest.byText(d.getWindow().getDecorView(), "2号线 徐家汇-漕河泾", 0);   // the week pass
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Picking the package puts its price in the last text on the screen.
        assertTrue(Host.text(d), Host.text(d).endsWith("￥30.0 |"));
        click(d, R.id.recharge_btn);
        Activity pick = next(d);
        assertTrue(pick instanceof BusCardRechargePickDateFrame);
        assertTrue(Host.text(pick), Host.text(pick).contains("2号线"));
        String day = LocalDate.now().plusDays(2).toString();   // the start day picked, sent with the package
        row = pick.findViewById(R.id.date);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Item 2 of the start-day list must be the day two days from today, held in day.
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertTrue(Host.text(pick), Host.text(pick).contains(day));
        click(pick, R.id.confirm_btn);
        Activity pay = next(pick);
        assertTrue(pay instanceof BusCardRechargePayFrame);
        click(pay, R.id.alipay_layout);
        click(pay, R.id.confirm_btn);
        Host.idle(2000);
        assertEquals("支付失败", toast());   // the Alipay stand-in never pays
        assertFalse(pay.isFinishing());
        // The failed payment still leaves an unpaid order on the server; the next line cuts its
        // number out of the list reply and marks it paid directly.
        String orders = server("card_recharge/list.jhtml", "\"pageNo\":1,\"pageSize\":10");
        assertTrue(orders, orders.contains("\"account\":3000") && orders.contains("\"status\":0") && orders.contains("\"payType\":1"));
        // The greedy (?s).* in front of orderNo keeps the last orderNo in the reply. For example,
        // with orders A then B listed, it yields B.
        OrderPaid.markPaid(h.server, orders.replaceAll("(?s).*\"orderNo\":\"([^\"]+)\".*", "$1"));
        // The cardId is cut out the same way, and the card's detail must show a pass starting on
        // the picked day.
        String card = server("card/detail.jhtml", "\"cardId\":" + orders.replaceAll("(?s).*\"cardId\":(\\d+).*", "$1"));
        assertTrue(card, card.contains("\"startDate\":\"" + day + "\""));
        // renewing the line while that pass is queued: no day to pick, the new pass starts the day after it ends
        String end = LocalDate.now().plusDays(8).toString(), after = LocalDate.now().plusDays(9).toString();
        // Kind 0 adds no card and reopens the detail of the card already bound.
        d = detail(0);
        packs = AppHost.find(d.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // Scrolls 60 pixels at a time, up to 40 times, until packageRow finds a shown, clickable
        // row of that name. The condition assigns row on each pass.
        for (int i = 0; (row = packageRow(d.getWindow().getDecorView(), "2号线 徐家汇-漕河泾")) == null && i < 40; i++) {   // below the card's own line of that name now
            packs.scrollBy(0, 60);
            Host.idle(100);
        }
        row.performClick();
        click(d, R.id.recharge_btn);
        tap(R.id.confirm);   // the server's tip for a line that is already paid for
        pick = next(d);
        // No day list here: the screen must show the end-date string resource formatted with end.
        assertTrue(Host.text(pick), Host.text(pick).contains(pick.getString(R.string.bus_card_recharge_pick_date_end, end)));
        click(pick, R.id.confirm_btn);
        pay = next(pick);
        click(pay, R.id.alipay_layout);
        click(pay, R.id.confirm_btn);
        Host.idle(2000);
        orders = server("card_recharge/list.jhtml", "\"pageNo\":1,\"pageSize\":10");
        OrderPaid.markPaid(h.server, orders.replaceAll("(?s).*?\"orderNo\":\"([^\"]+)\".*", "$1"));   // the newest order
        card = server("card/detail.jhtml", "\"cardId\":" + orders.replaceAll("(?s).*\"cardId\":(\\d+).*", "$1"));
        // Both passes are now on the card, one starting on day and the renewal starting on after.
        assertTrue(card, card.contains("\"startDate\":\"" + day + "\"") && card.contains("\"startDate\":\"" + after + "\""));
    }

    /** The shown row of the given name that reacts to a tap (a package to pick), or null. */
    private static View packageRow(View v, String name) {
        // A shown TextView with exactly this text is climbed to its nearest ancestor with a click
        // listener. A match with no such ancestor yields null, and the search goes on with the
        // following siblings.
        if (v instanceof android.widget.TextView && v.isShown() && name.equals(((android.widget.TextView) v).getText().toString())) {
            while (v.getParent() instanceof View && !v.hasOnClickListeners()) v = (View) v.getParent();
            return v.hasOnClickListeners() ? v : null;
        }
        for (int k = 0; v instanceof android.view.ViewGroup && k < ((android.view.ViewGroup) v).getChildCount(); k++) {
            View r = packageRow(((android.view.ViewGroup) v).getChildAt(k), name);
            if (r != null) return r;
        }
        return null;
    }

    private static String dialogText() {
        // Gathers the texts of the newest dialog's whole window through Host.collect, for checks
        // on dialog contents.
        StringBuilder sb = new StringBuilder();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    @Test
    public void refundBoughtPackage() throws Exception {
        login();
        // The card is bound and a package is bought through the server, so the UI only has to show
        // and refund the package.
        server("card/bind.jhtml", "\"cardType\":1,\"cardNo\":\"6222000011114444\"");
        String cards = server("card/list.jhtml", "\"pageNo\":1,\"pageSize\":10");
        // The greedy match takes the last id field when the reply lists several.
        String cardId = cards.replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        server("card_pck/recharge.jhtml", "\"cardId\":" + cardId + ",\"dataJson\":[{\"pckIds\":\"3\"}],\"payType\":9");   // paid from the balance
        // The purchase must leave 97000 of the starting 100000, a difference of 3000; the check at
        // the end expects it all back.
        assertTrue(server("user/getInfo.jhtml", "\"a\":1").contains("\"account\":97000"));
        Activity d = detail(0);
        // Seven days left and a refund button show that the bought pass is active on the detail
        // screen.
        assertTrue(Host.text(d).contains("剩余7天 | 退款"));
        click(d, R.id.refund);
        assertTrue(dialogText().contains("￥30.0"));
        tap(R.id.confirm);
        assertTrue(dialogText().contains(d.getString(R.string.bus_card_detail_refund_success)));
        // After the refund, the detail must show the refund-not-allowed text.
        assertTrue(Host.text(d).contains(d.getString(R.string.bus_card_detail_refund_not_allowed)));
        assertTrue(server("user/getInfo.jhtml", "\"a\":1").contains("\"account\":100000"));   // back on the balance
    }

    @Test
    public void replaceCreditCard() throws Exception {
        login();
        Activity d = detail(1);
        click(d, R.id.change_card);
        Activity f = next(d);
        assertTrue(f instanceof BusCardCreditChangeFrame);
        // The change screen shows the current last four digits, 3333 as bound by detail(1).
        assertTrue(Host.text(f).contains("3333"));
        type(f, R.id.bus_card_new_number, "555");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.bus_card_new_last_number_hint), toast());
        type(f, R.id.bus_card_new_number, "5555");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.bus_card_input_verify_code), toast());
        click(f, R.id.pwd_verify_get);
        Host.idle(1200);
        // A code other than the one sent must get the server's code error before the real code is
        // typed.
        type(f, R.id.verify_content, "000000");
        click(f, R.id.submit);
        Host.idle(1200);
        assertEquals("验证码错误", toast());
        type(f, R.id.verify_content, h.server.lastSmsCode(PHONE));
        click(f, R.id.submit);
        Host.idle(1200);
        assertEquals(f.getString(R.string.bus_card_change_success), toast());
        assertTrue(f.isFinishing());
        // The server's list must now hold the new last four digits.
        assertTrue(server("card/list.jhtml", "\"pageNo\":1").contains("\"creditNo\":\"5555\""));
    }

    @Test
    public void replaceEvcard() throws Exception {
        login();
        Activity d = detail(2);
        // The screen text before replacing holds the old card number, EV followed by digits.
        String before = Host.text(d);
        click(d, R.id.change_card);
        Activity f = next(d);
        assertTrue(f instanceof BusCardEVCARDChangeFrame);
        evcardFormChecksThenSends(f);
        // The greedy leading .* keeps the last EV number in the text. The list must still hold an
        // EV card, but not that number.
        String no = before.replaceAll("(?s).*(EV\\d+).*", "$1"), list = server("card/list.jhtml", "\"pageNo\":1");
        assertTrue(list, list.contains("\"EV") && !list.contains(no));
    }

    @Test
    public void replaceYidongCardPaid() throws Exception {
        login();
        Activity d = detail(3);
        click(d, R.id.change_card);
        Activity f = next(d);
        assertTrue(f instanceof BusCardYidongChangeFrame);
        // The screen states the replacement fee before any input is given.
        assertTrue(Host.text(f).contains("换卡需支付工本费20元"));
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.bus_card_change_yidong_address_hint), toast());
        type(f, R.id.bus_card_address, "上海市徐汇区2号");
        click(f, R.id.submit);
        assertEquals(f.getString(R.string.bus_card_input_verify_code), toast());
        click(f, R.id.pwd_verify_get);
        Host.idle(1200);
        type(f, R.id.verify_content, h.server.lastSmsCode(PHONE));
        click(f, R.id.submit);
        Host.idle(1500);
        String pay = dialogText();   // the order is made: the payment dialog, without the balance for this order type
        assertTrue(pay, pay.contains("￥20.0") && pay.contains("支付宝") && !pay.contains("余额支付"));
        // Each tap idles 1500 ms, enough for the payment attempt to fail and show its toast.
        tap(R.id.alipay_check);
        tap(R.id.confirm_btn);
        Host.idle(1500);
        assertEquals("支付失败", toast());   // the Alipay stand-in never pays
        tap(R.id.unionpay_check);
        tap(R.id.confirm_btn);   // UnionPay: the app reaches its plugin, whose stand-in is not installed
        assertTrue(dialogText(), dialogText().contains("完成购买需要安装银联支付控件"));
        assertTrue(server("user/getInfo.jhtml", "\"a\":1").contains("\"account\":100000"));   // the balance is untouched
        String list = server("card/list.jhtml", "\"pageNo\":1");
        assertTrue(list, list.contains("YD800001004"));   // unpaid: the card is not replaced
    }
}

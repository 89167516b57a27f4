/*
 * Drives the bus-card screens end to end under Robolectric, against the server reached through
 * Host. Each test registers and logs in a fresh user in setUp, seeds server state with api() calls
 * that carry that user's token, and then opens activities. It taps views found by their text and
 * follows each started Intent with next(). Results are checked on screen, through the text of
 * activities and of every dialog shown (toasts are read as dialogs), and on the server, by reading
 * its JSON replies back through api(). All helpers share the Host field h and the token, so api()
 * works only after setUp.
 */
package com.branobex.travel.app.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.mine.card.CardActivity;
import com.branobex.travel.app.activity.mine.card.CardApplyforCreditCardActivity;
import com.branobex.travel.app.activity.mine.card.CardApplyforEVCARDActivity;
import com.branobex.travel.app.activity.mine.card.CardApplyforYiDongActivity;
import com.branobex.travel.app.activity.mine.card.CardBuyOrderActivity;
import com.branobex.travel.app.activity.mine.card.CardChangeActivity;
import com.branobex.travel.app.activity.mine.card.CardDetailActivity;
import com.branobex.travel.app.activity.mine.card.CardDetailActivity2;
import com.branobex.travel.app.activity.weitie.WTSelectedYouhuiActivity;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import me.shihao.library.XRadioGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bus cards — list, bind (credit, EVCARD), Yixiang application, detail, package purchase, refund, card change. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * PHONE is the login name, the number whose SMS codes lastSmsCode reads back, and the value
     * the EVCARD form is expected to prefill as its user name.
     */
    private static final String PHONE = "13800000016", PWD = "abc123";
    private Host h;
    /**
     * The session token returned by login; api() puts it into every request body.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        h = new Host().grantAll();
        h.print = false;
        // Registering comes before login, so each test starts with a user who has no cards.
        token = h.register(PHONE, PWD).login(PHONE, PWD).getToken();
    }

    @After
    public void tearDown() {
        // Stops the Host after every test so that no server state carries into the next one.
        h.stop();
    }

    // ---- three cards stacked; a tap on the second card's number opens that card ----
    @Test
    public void drawerOpensCardListWithBoundCards() throws Exception {
        // Seeds three cards on the server, a credit card (type 1), an EVCARD (type 2, which needs
        // the SMS code sent just before) and a Yixiang application, so the list has several cards
        // to stack.
        api("card/bind.jhtml", "\"cardType\":\"1\",\"name\":\"张三\",\"cardNo\":\"100200300400\",\"creditNo\":\"6225880011112222\"");
        api("code/send.jhtml", "\"phone\":\"" + PHONE + "\",\"codeType\":\"2\"");
        api("card/bind.jhtml", "\"cardType\":\"2\",\"loginPwd\":\"ev\",\"validateCode\":\"" + h.server.lastSmsCode(PHONE) + "\"");
        api("ydCard/apply.jhtml", "\"name\":\"李四\",\"phone\":\"" + PHONE + "\",\"idNumber\":\"310101199001011234\",\"address\":\"上海\"");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_card).performClick();
        Activity list = next(main, CardActivity.class);
        String text = Host.text(list);
        assertTrue(text, text.contains("卡号 : 100200300400") && !text.contains("暂无卡片"));
        // Child 1 of ll_card is the second card; the test expects it to be the EVCARD.
        TextView no = ((ViewGroup) list.findViewById(R.id.ll_card)).getChildAt(1).findViewById(R.id.tv_card_no);
        int[] at = new int[2];
        no.getLocationInWindow(at);
        // The tap point is the centre of the number view in window coordinates; for example
        // at=(40,300), width 200 and height 50 give x=140, y=325.
        float x = at[0] + no.getWidth() / 2f, y = at[1] + no.getHeight() / 2f;
        // Sent as a real touch (down at 0 ms, up at 10 ms) rather than performClick, so the
        // window's own hit-testing decides which of the overlapping cards receives it.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(300);
        text = Host.text(next(list, CardDetailActivity2.class));
        // The detail must name EVCARD and show the tapped card's number with its "卡号 : " prefix
        // removed, which proves the touch reached the second card and not one on top of it.
        assertTrue(text, text.contains("EVCARD") && text.contains(no.getText().toString().replace("卡号 : ", "")));
    }

    @Test
    public void bindCoBrandedCreditCard() {
        Activity list = cardList();
        // The sheet helper opens the bind sheet and follows the Intent to the credit-card form.
        Activity form = sheet(list, "中信联名卡", CardApplyforCreditCardActivity.class);
        fillCreditForm(form, "100200300400");
        form.findViewById(R.id.btn_submit).performClick();
        Host.idle(800);
        assertTrue(dialogs(), dialogs().contains("绑定成功"));
        closeToast();
        // A successful bind must close the form and leave the list refreshed with the new card in
        // place of "暂无卡片".
        assertTrue(form.isFinishing());
        String text = Host.text(list);
        assertTrue(text, text.contains("卡号 : 100200300400") && !text.contains("暂无卡片"));
    }

    @Test
    public void bindEvcardWithSmsCode() {
        Activity list = cardList();
        Activity form = sheet(list, "EVCARD", CardApplyforEVCARDActivity.class);
        // The EVCARD form prefills the user name with the logged-in phone number.
        assertEquals(PHONE, ((TextView) form.findViewById(R.id.et_user_name)).getText().toString());
        form.findViewById(R.id.btn_sendcode).performClick();
        // The idle lets the code request reach the server before lastSmsCode reads it.
        Host.idle(600);
        set(form, R.id.et_user_password, "ev-pass");
        set(form, R.id.et_user_code, h.server.lastSmsCode(PHONE));
        form.findViewById(R.id.btn_submit).performClick();
        Host.idle(800);
        assertTrue(dialogs(), dialogs().contains("绑定成功"));
        closeToast();
        // EVCARD numbers start with "EV", so this checks that the list shows the new card.
        assertTrue(Host.text(list), Host.text(list).contains("卡号 : EV"));
    }

    @Test
    public void applyForYixiangCard() throws Exception {
        Activity list = cardList();
        Activity form = sheet(list, "驿享卡", CardApplyforYiDongActivity.class);
        set(form, R.id.et_user_name, "李四");
        set(form, R.id.et_user_email, "li@example.cn");
        set(form, R.id.et_user_idCard, "310101199001011234");
        set(form, R.id.et_user_address, "上海市浦东新区");
        form.findViewById(R.id.btn_submit).performClick();
        Host.idle(800);
        assertTrue(dialogs(), dialogs().contains("申请成功") && dialogs().contains("请等待工作人员审核"));
        // The application is also checked on the server: the card list must hold a type "3" entry.
        assertTrue(api("card/list.jhtml", "\"pageNo\":1,\"pageSize\":50").contains("\"cardType\":\"3\""));
    }

    // ---- detail with packages, coupon, order, payment SDK stand-in answers cancelled ----
    @Test
    public void buyPackageWithCouponEndsInPaymentSdk() throws Exception {
        bindCredit();
        // Exchanging coupon scheme 5 gives the user the "套餐立减10元" coupon used below.
        api("couponScheme/exchange.jhtml", "\"id\":5");
        Activity detail = openDetail();
        String text = Host.text(detail);
        // Before any choice the detail shows the card's type and number and a first package priced
        // at "￥ 120.00".
        assertTrue(text, text.contains("信用卡") && text.contains("100200300400") && text.contains("1号线月卡") && text.contains("￥ 120.00"));
        Activity buy = choosePackage(detail, 2, "2号线周卡");
        buy.findViewById(R.id.rl_youhui).performClick();
        Activity coupons = next(buy, WTSelectedYouhuiActivity.class);
        click(coupons, "套餐立减10元");
        coupons.findViewById(R.id.btn_selected).performClick();
        Host.idle(300);
        // Worked price: the "2号线周卡" package at ￥30.00 less the ￥10.00 coupon leaves "总价 : ￥20.00".
        assertTrue(Host.text(buy), Host.text(buy).contains("- ￥10.00") && Host.text(buy).contains("总价 : ￥20.00"));
        ((CheckBox) buy.findViewById(R.id.rb_isagree_sheet)).setChecked(true);
        // A stored LastPayType of 5 must not carry over: the sheet has to show no "建设银行" entry and
        // fall back to rb_alipay.
        SharePrefs.set(h.app, "LastPayType", 5); // as a CCB choice on the seat-order sheet leaves it
        buy.findViewById(R.id.btn_pay).performClick();
        Host.idle(800);
        Dialog pay = ShadowDialog.getLatestDialog();
        // the card sheet offers no CCB (建设银行), nor keeps it chosen
        assertTrue(dialogs(), dialogs().contains("￥20.00") && !dialogs().contains("建设银行")
                && ((XRadioGroup) pay.findViewById(R.id.rg_paytype)).getCheckedRadioButtonId() == R.id.rb_alipay);
        pay.findViewById(R.id.rb_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Host.idle(1000);
        // The payment SDK answers cancelled, so the order stays unpaid.
        assertTrue(dialogs(), dialogs().contains("支付失败,支付已取消"));
        String orders = api("card_recharge/list.jhtml", "\"pageNo\":1,\"pageSize\":10");
        // The order stores 2000 for the ￥20.00 shown (hundredths of a yuan), keeps the package
        // name, and stays at status 0 since payment failed.
        assertTrue(orders, orders.contains("\"payment\":2000") && orders.contains("2号线周卡") && orders.contains("\"status\":0"));
    }

    // ---- pay sheet closed, pay tapped again: the sheet pays the second order, not the first ----
    @Test
    public void payAgainAfterClosingSheetPaysNewOrder() throws Exception {
        bindCredit();
        Activity buy = choosePackage(openDetail(), 2, "2号线周卡");
        ((CheckBox) buy.findViewById(R.id.rb_isagree_sheet)).setChecked(true);
        buy.findViewById(R.id.btn_pay).performClick();
        Host.idle(800);
        // A tap on the sheet's ll_main background closes it without paying; the first order
        // remains on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_main).performClick();   // closes the sheet unpaid
        Host.idle(300);
        buy.findViewById(R.id.btn_pay).performClick();
        Host.idle(800);
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.rb_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Host.idle(1000);
        assertTrue(dialogs(), dialogs().contains("支付失败,支付已取消"));
        // newest first: the second order took the pay type, the first is untouched
        String orders = api("card_recharge/list.jhtml", "\"pageNo\":1,\"pageSize\":10");
        // The list is newest first, so "payType":1 must appear before a "payType":0; (?s) lets .*
        // run across line breaks in the JSON.
        assertTrue(orders, orders.matches("(?s).*\"payType\":1.*\"payType\":0.*"));
    }

    // ---- 3000 = already settled, and CardDetailActivity after the purchase ----
    @Test
    @Config(qualifiers = "+h800dp") // a phone's height: room for the package pager below the card's own rows
    public void packageFullyCoveredByCouponCountsAsPaid() throws Exception {
        bindCredit();
        api("couponScheme/exchange.jhtml", "\"id\":5");
        // Position 3 is "1号线日卡", whose price the ￥10 coupon covers in full.
        Activity buy = choosePackage(openDetail(), 3, "1号线日卡");
        buy.findViewById(R.id.rl_youhui).performClick();
        Activity coupons = next(buy, WTSelectedYouhuiActivity.class);
        click(coupons, "套餐立减10元");
        coupons.findViewById(R.id.btn_selected).performClick();
        Host.idle(300);
        ((CheckBox) buy.findViewById(R.id.rb_isagree_sheet)).setChecked(true);
        buy.findViewById(R.id.btn_pay).performClick();
        Host.idle(800);
        // With nothing left to pay, no pay sheet appears and "支付成功" is shown at once.
        assertTrue(dialogs(), dialogs().contains("支付成功"));
        closeToast();
        // After a settled purchase the app moves to CardDetailActivity, not CardDetailActivity2.
        Activity after = next(buy, CardDetailActivity.class);
        String text = Host.text(after);
        // The bought package carries a "退款" action, and the VIP package list is shown below it.
        assertTrue(text, text.contains("1号线日卡") && text.contains("退款") && text.contains("VIP套餐") && text.contains("1号线月卡"));
    }

    @Test
    public void refundBoughtPackage() throws Exception {
        bindCredit();
        api("couponScheme/exchange.jhtml", "\"id\":5");
        // The greedy .* keeps the last "id" in the reply; if nothing matches, replaceAll returns
        // the reply unchanged and createOrder fails.
        String coupon = api("coupon/getCanUseCoupon.jhtml", "\"couponType\":4,\"money\":1000").replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // Buys package 4 directly on the server with that coupon; 3000 means the order is settled
        // without payment.
        assertTrue(api("vipOrder/createOrder.jhtml", "\"cardId\":" + cardId() + ",\"pckId\":4,\"couponIds\":\"" + coupon + "\"").contains("\"status\":3000"));
        Activity detail = openDetail();
        // Counts "| 退款 |" matches: a text with one match splits into two pieces, giving 1. This
        // relies on Host.text framing each view's text between "| " separators, as the pattern
        // assumes.
        assertEquals(Host.text(detail), 1, Host.text(detail).split("\\| 退款 \\|", -1).length - 1);   // one refund row per package
        click(detail, "退款");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogs(), dialogs().contains("确定是否退款"));
        // The confirm button is searched inside the dialog's own decor view, because it is not
        // part of the activity window.
        click(confirm.getWindow().getDecorView(), "确定");
        Host.idle(800);
        assertTrue(dialogs(), dialogs().contains("退款申请成功"));
        assertTrue(Host.text(detail), Host.text(detail).contains("退款中"));
        // The server must mark the card itself as being refunded.
        assertTrue(api("card/detail.jhtml", "\"cardId\":" + cardId()).contains("\"isRefund\":1"));
    }

    // ---- card change (EVCARD, 102) ----
    @Test
    public void changeEvcardWithSmsCode() throws Exception {
        api("code/send.jhtml", "\"phone\":\"" + PHONE + "\",\"codeType\":\"2\"");
        api("card/bind.jhtml", "\"cardType\":\"2\",\"loginPwd\":\"ev\",\"validateCode\":\"" + h.server.lastSmsCode(PHONE) + "\"");
        // The greedy pattern keeps the last "EV" number in the list, which with one card bound is
        // the card about to be changed.
        String oldNo = api("card/list.jhtml", "\"pageNo\":1").replaceAll("(?s).*\"cardNo\":\"(EV\\d+)\".*", "$1");
        Activity detail = openDetail();
        click(detail, "换卡");
        Activity change = next(detail, CardChangeActivity.class);
        change.findViewById(R.id.btn_sendcode).performClick();
        Host.idle(600);
        set(change, R.id.et_password, "ev-pass");
        set(change, R.id.et_code, h.server.lastSmsCode(PHONE));
        change.findViewById(R.id.btn_save).performClick();
        Host.idle(800);
        assertTrue(dialogs(), dialogs().contains("提交成功"));
        closeToast();
        // Saving leads back to a fresh CardDetailActivity2, which must show an EVCARD number
        // different from the old one.
        Activity again = next(change, CardDetailActivity2.class);
        String text = Host.text(again);
        assertTrue(text, text.contains("EVCARD") && text.contains("EV") && !text.contains(oldNo));
    }

    // ---- input checks of the credit-card form ----
    @Test
    public void creditCardFormChecksInput() {
        Activity list = cardList();
        // A new user starts with an empty list that shows "暂无卡片".
        assertTrue(Host.text(list), Host.text(list).contains("暂无卡片"));
        Activity credit = sheet(list, "中信联名卡", CardApplyforCreditCardActivity.class);
        // The form checks the name first, then the birthday, then the card number format; each
        // assertToast fills just enough to reach the next check.
        assertToast(credit, R.id.btn_submit, "姓名不能为空");
        set(credit, R.id.et_user_name, "张三");
        set(credit, R.id.et_user_phone, PHONE);
        assertToast(credit, R.id.btn_submit, "生日不能为空");
        fillCreditForm(credit, "M-1");
        // "M-1" fills every field, but the number's format is rejected.
        assertToast(credit, R.id.btn_submit, "卡号格式不正确");
    }

    // ---- input checks of the EVCARD and Yixiang forms, and the server's one-card-per-type check ----
    @Test
    public void evcardAndYixiangFormsCheckInput() throws Exception {
        Activity list = cardList();
        Activity ev = sheet(list, "EVCARD", CardApplyforEVCARDActivity.class);
        assertToast(ev, R.id.btn_submit, "密码不能为空");
        set(ev, R.id.et_user_password, "pw");
        assertToast(ev, R.id.btn_submit, "验证码不能为空");
        set(ev, R.id.et_user_code, "000000");
        // No code was requested in this test, so "000000" fails the server's check.
        assertToast(ev, R.id.btn_submit, "验证码错误");
        Activity yd = sheet(list, "驿享卡", CardApplyforYiDongActivity.class);
        set(yd, R.id.et_user_name, "李四");
        assertToast(yd, R.id.btn_submit, "邮箱不能为空");
        set(yd, R.id.et_user_email, "li@example.cn");
        set(yd, R.id.et_user_idCard, "310101199001011234");
        assertToast(yd, R.id.btn_submit, "常住地址不能为空");
        // With a Yixiang application already on the server, picking "驿享卡" again must be refused.
        api("ydCard/apply.jhtml", "\"name\":\"李四\",\"phone\":\"" + PHONE + "\",\"idNumber\":\"310101199001011234\",\"address\":\"上海\"");
        list.findViewById(R.id.btn_bind_card).performClick();
        Host.idle(200);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "驿享卡");
        Host.idle(400);
        assertTrue(dialogs(), dialogs().contains("您已绑定移动卡"));
        // The earlier sheet() calls consumed their Intents through next(), so a null here means
        // the refused pick started no form.
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
    }

    // ---- checks of purchase and change (credit 101) ----
    @Test
    public void purchaseAndChangeCheckInput() throws Exception {
        // Binds the credit card with last four digits 2222, which the change form shows below.
        bindCredit();
        Activity detail = openDetail();
        // Pay with no package chosen is refused on the detail screen itself.
        assertToast(detail, R.id.btn_pay, "请选择您要购买的套餐");
        Activity buy = choosePackage(detail, 2, "2号线周卡");
        // The order screen refuses to pay until the agreement box is ticked.
        assertToast(buy, R.id.btn_pay, "请勾选用户协议");
        click(detail, "换卡");
        Activity change = next(detail, CardChangeActivity.class);
        assertTrue(Host.text(change), Host.text(change).contains("2222") && Host.text(change).contains("100200300400"));
        assertToast(change, R.id.btn_save, "新联名卡末4位不能为空");
        set(change, R.id.et_new_last, "9999");
        assertToast(change, R.id.btn_save, "验证码不能为空");
        set(change, R.id.et_code, "000000");
        assertToast(change, R.id.btn_save, "验证码错误");
        change.findViewById(R.id.btn_sendcode).performClick();
        Host.idle(600);
        set(change, R.id.et_code, h.server.lastSmsCode(PHONE));
        assertToast(change, R.id.btn_save, "提交成功");
        // Worked result: replacing the last four digits of 6225880011112222 with 9999 gives the
        // stored 6225880011119999.
        assertTrue(api("card/list.jhtml", "\"pageNo\":1").contains("\"creditNo\":\"6225880011119999\""));
    }

    // ---- helpers ----

    /** Calls the server stand-in as the logged-in user (test setup and server-state checks). */
    private String api(String path, String fields) throws Exception {
        // fields must be JSON members without braces; for example "\"id\":5" becomes
        // {"token":"…","id":5}.
        return h.post(path, "{\"token\":\"" + token + "\"," + fields + "}");
    }

    private void bindCredit() throws Exception {
        // Same credit-card bind as in the drawer test: card number 100200300400, credit card
        // ending 2222.
        api("card/bind.jhtml", "\"cardType\":\"1\",\"name\":\"张三\",\"cardNo\":\"100200300400\",\"creditNo\":\"6225880011112222\"");
    }

    private String cardId() throws Exception {
        // The lazy .*? stops at the first "id", which is the first card's id in the list reply.
        return api("card/list.jhtml", "\"pageNo\":1").replaceAll("(?s).*?\"id\":(\\d+).*", "$1");
    }

    private Activity cardList() {
        // Opens the card list directly, without going through MainActivity.
        Activity list = Robolectric.buildActivity(CardActivity.class).setup().get();
        Host.idle(600);
        return list;
    }

    /** The card list's first card, tapped as a user does: CardDetailActivity2. */
    private Activity openDetail() {
        Activity list = cardList();
        // Matches the first visible view containing "卡号 : ", which in depth-first order is the
        // first card.
        click(list, "卡号 : ");
        return next(list, CardDetailActivity2.class);
    }

    /** Picks the package at the given position of CardDetailActivity2's list and opens the order screen. */
    private Activity choosePackage(Activity detail, int position, String name) {
        ListView lv = detail.findViewById(R.id.listview);
        // setSelection scrolls the row onto the screen, because find skips invisible views and a
        // ListView only builds rows on screen. The index counts header rows; for example position
        // 2 below one header selects index 3.
        lv.setSelection(lv.getHeaderViewsCount() + position);
        Host.idle(200);
        click(detail, name);
        // A chosen package makes the detail show a total before pay is tapped.
        assertTrue(Host.text(detail), Host.text(detail).contains("总价 : ￥"));
        detail.findViewById(R.id.btn_pay).performClick();
        return next(detail, CardBuyOrderActivity.class);
    }

    private void fillCreditForm(Activity form, String memberNo) {
        set(form, R.id.et_user_name, "张三");
        set(form, R.id.et_user_phone, PHONE);
        set(form, R.id.et_user_email, "zhang@example.cn");
        set(form, R.id.et_user_card, memberNo);
        set(form, R.id.et_user_creditcard, "6225880011112222");
        set(form, R.id.et_user_address, "上海市徐汇区");
        // The birthday is picked from a date dialog; btn_ok accepts the date it offers.
        form.findViewById(R.id.tv_user_birthday).performClick();
        Host.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Host.idle(100);
    }

    /** Taps "bind card", picks the sheet item; the server's check opens the form. */
    private Activity sheet(Activity list, String item, Class<? extends Activity> form) {
        list.findViewById(R.id.btn_bind_card).performClick();
        Host.idle(200);
        // Sheet items live in the dialog's window, so the search starts from its decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        Host.idle(500);
        return next(list, form);
    }

    private Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the Intent it returns, so each start is followed once.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Falls back to Intents started through the application context rather than the activity.
        if (i == null) i = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertTrue("no activity started from " + from + "; dialogs: " + dialogs(), i != null);
        // Compares class names, so a wrong target fails here with both names shown.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        Activity a = h.start(i);
        Host.idle(600);
        return a;
    }

    /**
     * Taps the button and reads the newest dialog, which is how this app shows its toasts.
     */
    private void assertToast(Activity a, int button, String text) {
        a.findViewById(button).performClick();
        Host.idle(400);
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        Host.collect(d.getWindow().getDecorView(), sb);
        assertTrue(sb.toString(), sb.toString().contains(text));
        // Dismissing keeps the toast from covering the screen for the next step.
        d.dismiss();
    }

    /** A tap on the toast closes it, as its own timer does after two seconds. */
    private static void closeToast() {
        // Toasts are dialogs here, so the newest dialog is the toast to close.
        ShadowDialog.getLatestDialog().dismiss();
        Host.idle(300);
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text, else one whose text contains it (or the nearest parent that takes taps). */
    private static void click(View root, String text) {
        // An exact match is tried first, so "EVCARD" prefers the view showing only that text over
        // longer texts containing it.
        View v = find(root, text, true);
        if (v == null) v = find(root, text, false);
        assertTrue("no view shows " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(300);
    }

    /**
     * Depth-first, parent before children, returning the first match. A view that is not VISIBLE
     * (INVISIBLE or GONE) hides its whole subtree.
     */
    private static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        String t = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (t != null && (exact ? t.equals(text) : t.contains(text))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text, exact);
            if (r != null) return r;
        }
        return null;
    }

    /** Text of the dialogs shown in this test (toasts close themselves after two seconds). */
    private static String dialogs() {
        StringBuilder sb = new StringBuilder();
        // getShownDialogs keeps dismissed dialogs too, so checks still find the text of toasts
        // already closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) Host.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}

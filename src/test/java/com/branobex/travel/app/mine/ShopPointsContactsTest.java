/*
 * Robolectric tests for the shop, points, coupons, frequent contacts and favourites. Each test
 * runs as a new account that setUp registers and logs in, and tearDown stops the Host. Some tests
 * create data first through raw host.post calls or blocking API calls, and then open the screen
 * through open(), which builds the activity and idles for a second. Helpers tap a view by its
 * text, read the newest dialog, and find a fragment's page by its argument or its class. Coupon
 * tabs and favourite pages are found through the fragment manager, because the pager keeps
 * neighbouring pages laid out.
 */
package com.branobex.travel.app.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LaunchActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.ShopActivity;
import com.branobex.travel.app.activity.mine.collect.CollectActivity;
import com.branobex.travel.app.event.CollectEvent;
import com.branobex.travel.app.fragment.mine.collect.CollectWLFragment;
import com.branobex.travel.app.fragment.mine.collect.CollectZXFragment;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.weitie.SeatBookingTest;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.widget.app.dialog.HomeCouponDialog;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.mine.contacts.ContactsActivity;
import com.branobex.travel.app.activity.mine.contacts.EditOrAddActivity;
import com.branobex.travel.app.activity.mine.integral.IntegralActivity;
import com.branobex.travel.app.activity.mine.integral.IntegralConversionActivity;
import com.branobex.travel.app.activity.mine.youhui.YouhuiActivity;
import com.branobex.travel.app.activity.mine.youhui.YuihuiObtainActivity;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import stubserver.CouponLapse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shop, points, coupons and frequent contacts. */
@RunWith(RobolectricTestRunner.class)
public class ShopPointsContactsTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
        host.register("13900000017", "abc123");
        host.login("13900000017", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private <T extends Activity> T open(Class<T> c, Intent i) {
        // A null intent becomes a plain intent for the class. The one-second idle lets the
        // screen's first server reply arrive.
        T a = Robolectric.buildActivity(c, i == null ? new Intent(host.app, c) : i).setup().get();
        Host.idle(1000);
        return a;
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Taps the view showing this text (the first found) inside root. */
    private static boolean tap(View v, String text) {
        // Only shown views count. The search is depth first, stops at the first match, and returns
        // that view's performClick() result. It returns false when no view holds the text.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void shopListsGoodsThatOpenTheirPages() {
        ShopActivity a = open(ShopActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Header and footer views are taken out of the adapter count, so exactly two goods must
        // remain.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first goods row sits at the index after the headers.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/pages/shop?id=1"));
    }

    @Test
    public void pointsShowBalanceAndHistory() {
        String text = Host.text(open(IntegralActivity.class, null));
        // A new account must show a balance of 500 and the registration entry in its history.
        assertTrue(text, text.contains("500") && text.contains("注册赠送"));
    }

    @Test
    public void exchangingPointsForACouponDebitsThemAndTheCouponIsUnused() {
        IntegralConversionActivity a = open(IntegralConversionActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Exchanging the first item and confirming must lower the balance from 500 to 300, a debit
        // of 200. The coupon screen must then list the new coupon.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.btn_consume).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(tap(confirm.getWindow().getDecorView(), "确定"));
        Host.idle(1000);
        assertEquals("300", ((TextView) a.findViewById(R.id.tv_integral)).getText().toString());
        String coupons = Host.text(open(YouhuiActivity.class, null));
        assertTrue(coupons, coupons.contains("乘车券"));
    }

    @Test
    public void redeemingACodeGrantsItsCouponOnceAndRefusesAnEmptyCode() {
        YuihuiObtainActivity a = open(YuihuiObtainActivity.class, null);
        // The first press has an empty code and must be refused. The same code then succeeds once,
        // and the third press reuses it and must be told the code is already used.
        a.findViewById(R.id.btn_obtain).performClick();
        Host.idle(300);
        assertTrue(dialogText(), dialogText().contains(a.getString(R.string.mine_coupon_exchange_code_no_null)));
        ((EditText) a.findViewById(R.id.et_code)).setText("TRAVEL50");
        a.findViewById(R.id.btn_obtain).performClick();
        Host.idle(800);
        assertTrue(dialogText(), dialogText().contains("兑换成功"));
        a.findViewById(R.id.btn_obtain).performClick();
        Host.idle(800);
        assertTrue(dialogText(), dialogText().contains("兑换码已使用"));
    }

    @Test
    public void contactIsAddedListedAndRefusedWithoutNameOrPhone() {
        ContactsActivity list = open(ContactsActivity.class, null);
        // The assertion message prints the whole screen if the add button's label is not found.
        assertTrue(Host.text(list), tap(list.getWindow().getDecorView(), list.getString(R.string.mine_frequent_contact_add)));
        Intent add = Shadows.shadowOf(list).getNextStartedActivity();
        EditOrAddActivity a = open(EditOrAddActivity.class, add);
        // Save checks the name before the phone, so each press shows the next missing field until
        // both are filled.
        a.findViewById(R.id.btn_save).performClick();
        Host.idle(200);
        assertTrue(dialogText().contains(a.getString(R.string.mine_frequent_contact_username_no_null)));
        ((EditText) a.findViewById(R.id.et_user_name)).setText("张三");
        a.findViewById(R.id.btn_save).performClick();
        Host.idle(200);
        assertTrue(dialogText().contains(a.getString(R.string.mine_frequent_contact_phone_number_no_null)));
        ((EditText) a.findViewById(R.id.et_user_phone)).setText("13800001111");
        a.findViewById(R.id.btn_save).performClick();
        Host.idle(800);
        assertTrue(dialogText(), dialogText().contains(a.getString(R.string.mine_frequent_contact_add_success)));
        // Reopening the list must show the saved contact.
        String text = Host.text(open(ContactsActivity.class, null));
        assertTrue(text, text.contains("张三"));
    }

    @Test
    public void homeShowsTheNewCouponPopUpThatLeadsToMyCoupons() {
        MainActivity main = (MainActivity) host.run(LaunchActivity.class, MainActivity.class, 20000, AppHost.USER);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof HomeCouponDialog);
        d.findViewById(R.id.btn_detail).performClick();
        // The dialog starts its screen through the application context, so the intent is read from
        // host.app's shadow.
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(YouhuiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myCouponsSortUsedAndExpiredOnesIntoTheirTabs() throws Exception {
        // The prefix ends with a comma, so each call only appends its own fields and the closing
        // brace.
        String tok = "{\"token\":\"" + UserCommonData.getInstance().getToken() + "\",";
        host.post("coupon/codeExchange.jhtml", tok + "\"code\":\"WELCOME2026\"}"); // 立减3元
        host.post("coupon/codeExchange.jhtml", tok + "\"code\":\"TRAVEL50\"}"); // 满300减50
        // The (?s) flag lets .* cross lines. Because the leading .* is greedy, the whole body is
        // replaced by the digits of its last "id" field.
        String ride = host.post("coupon/getCanUseCoupon.jhtml", tok + "\"couponType\":3,\"money\":500}").replaceAll("(?s).*\"id\":(\\d+).*", "$1");
        // Booking for tomorrow with that coupon id should put the coupon on the used tab.
        host.post("seatReserve/reserve.jhtml", tok + "\"routeCode\":\"R3-0-0800\",\"reverseDate\":\"" + LocalDate.now().plusDays(1)
                + "\",\"seatCode\":\"1A\",\"couponIds\":\"" + ride + "\"}"); // a booking the coupon pays part of
        // Called before the screen opens. The assertions then expect this coupon only on the
        // expired tab.
        CouponLapse.lapse(host.server, "满300减50");
        YouhuiActivity a = open(YouhuiActivity.class, null);
        // Tabs 0, 1 and 2 are the unused, used and expired pages. Each must hold only its own
        // coupon.
        String unused = couponTab(a, 0), used = couponTab(a, 1), expired = couponTab(a, 2);
        assertTrue(unused, !unused.contains("立减3元") && !unused.contains("满300减50"));
        assertTrue(used, used.contains("立减3元") && !used.contains("满300减50"));
        assertTrue(expired, expired.contains("满300减50") && !expired.contains("立减3元"));
    }

    /** Taps the tab and returns the text of its page (the pager keeps its neighbours laid out too). */
    private static String couponTab(YouhuiActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // A page is chosen by its "type" argument, which is tab + 2. For example, tab 1 looks for
        // type 3. It throws if no fragment matches.
        Host.idle(800);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("type") == tab + 2) return SeatBookingTest.textOf(f.getView());
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void favouriteProductAndNewsAreListedAndDeleted() {
        Map<String, Object> map = new HashMap<>();
        // One map is reused. The second pair of puts overwrites both keys, so the two calls send
        // different favourites.
        map.put("tickitId", 1);
        map.put("type", 1);
        NetWorkManager.getYDApi().addCollect(PostRequestBody.create(map)).toBlocking().first();
        map.put("tickitId", 3);
        map.put("type", 4); // a news article, favourited on its web page
        NetWorkManager.getYDApi().addCollect(PostRequestBody.create(map)).toBlocking().first();
        CollectActivity a = open(CollectActivity.class, null);
        View goods = page(a, CollectWLFragment.class);
        assertTrue(SeatBookingTest.textOf(goods), SeatBookingTest.textOf(goods).contains("温泉酒店"));
        // findViewById returns the first delete view on the page, which is the only favourite
        // there.
        goods.findViewById(R.id.tv_delet).performClick(); // behind the row's swipe
        Host.idle(1000);
        assertTrue(dialogText(), dialogText().contains("删除成功"));
        assertTrue(SeatBookingTest.textOf(goods), !SeatBookingTest.textOf(goods).contains("温泉酒店"));
        // the 资讯 page: CollectActivity hides its tab row, so only code turns to it (as it says)
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The idle gives the page turned to in code time to load its list.
        Host.idle(500);
        View news = page(a, CollectZXFragment.class);
        assertTrue(SeatBookingTest.textOf(news), SeatBookingTest.textOf(news).contains("1号线首班车调整"));
        news.findViewById(R.id.tv_delet).performClick();
        Host.idle(1000);
        assertTrue(dialogText(), dialogText().contains("删除成功"));
        assertTrue(SeatBookingTest.textOf(news), !SeatBookingTest.textOf(news).contains("1号线首班车调整"));
    }

    @Test
    public void closedFavouritesLeaveNoRowOnTheBus() {
        Map<String, Object> map = new HashMap<>();
        map.put("tickitId", 1);
        map.put("type", 1);
        NetWorkManager.getYDApi().addCollect(PostRequestBody.create(map)).toBlocking().first();
        // The controller is kept so the test can take the activity through pause, stop and destroy
        // below.
        ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
        Host.idle(1000);
        // The view reference is taken before destruction, so its visibility can still be read
        // afterwards.
        View delete = page(c.get(), CollectWLFragment.class).findViewById(R.id.tv_delet);
        assertEquals(View.VISIBLE, delete.getVisibility());
        c.pause().stop().destroy();
        Host.idle(300);
        // a row of the closed screen no longer hears the bus (102 would switch it to its select button)
        RxBus.getDefault().post(new CollectEvent(CollectEvent.Status_Edit));
        Host.idle(300);
        assertEquals(View.VISIBLE, delete.getVisibility());
    }

    private static View page(CollectActivity a, Class<? extends Fragment> c) {
        // Returns the view of the first fragment of the given class, or fails with that class
        // name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError("no " + c.getSimpleName());
    }
}

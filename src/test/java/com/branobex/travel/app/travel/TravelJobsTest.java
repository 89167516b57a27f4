/*
 * Robolectric tests walk through the tourism part of the app: the home row, product lists and
 * guides, product detail, favourite and share, booking with specs, questionnaire, contact, coupon
 * and balance payment, exhibitions, and tourism orders with paying and refunding. setUp clears the
 * cached API client, starts a fresh Host, registers and logs in one account, and resets recorded
 * dialogs. Tests act through views, then check screen text, started intents, collected dialog text
 * and the server's data, which post() reads with the logged-in token added. Waiting helpers poll
 * up to 60 times at 100 ms, and click climbs to the nearest ancestor that has a click listener.
 */
package com.branobex.travel.app.travel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.order.OrderDetailActivity;
import com.branobex.travel.app.activity.order.OrderListActivity;
import com.branobex.travel.app.activity.travel.TravelActivity;
import com.branobex.travel.app.activity.travel.WLBasicInfoActivity;
import com.branobex.travel.app.activity.travel.WLConfirmOrderActivity;
import com.branobex.travel.app.activity.travel.WLExhibitionApplyActivity;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodSelectedTimeActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.event.ShareResultEvent;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.HomeMenuView;
import com.branobex.travel.app.widget.dialog.SingleSelectDialog;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Tourism products, guides, detail, favourite, share, booking and paying, exhibitions, tourism orders. */
@RunWith(RobolectricTestRunner.class)
public class TravelJobsTest {
    /**
     * A new Host for each test; it is stopped in tearDown.
     */
    private Host h;

    @Before
    public void setUp() throws Exception {
        com.branobex.travel.app.net.api.NetWorkManager.clear(); // the app's API client outlives a test, with the last test's server port
        h = new Host().grantAll();
        h.print = false;
        h.register("13900000016", "abc123").login("13900000016", "abc123");
        // Without the reset, getShownDialogs would still hold earlier tests' dialogs, and
        // dialogs() contains checks could pass on stale text.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        h.stop();
    }

    @Test
    public void homeTravelRowOpensProductsExhibitionsAndDetail() {
        Activity main = open(MainActivity.class, new Intent());
        List<HomeMenuView> rows = all(main.getWindow().getDecorView(), HomeMenuView.class);
        // Index 1 is taken as the tourism row, so the order of HomeMenuViews in the layout
        // matters.
        HomeMenuView travel = rows.get(1);
        travel.findViewById(R.id.fl_left).performClick();
        // The left panel opens TravelActivity; item 1 opens product 1's detail, and item 4 passes
        // type 4, which TravelActivity shows as exhibitions.
        assertEquals(TravelActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        travel.findViewById(R.id.btn_item1).performClick();
        Intent detail = nextIntent(main);
        assertEquals(WLGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        travel.findViewById(R.id.btn_item4).performClick();
        assertEquals(4, nextIntent(main).getIntExtra("type", 0));
    }

    @Test
    public void browseProductsByTypeAndGuides() {
        Activity ta = open(TravelActivity.class, new Intent());
        // The first tab lists the products by type with their prices; tabs 1 to 3 hold guides.
        assertText(ta, "酒店套餐", "景点门票", "温泉酒店+古镇两日游", "￥398.0");
        TabHost tabs = ta.findViewById(android.R.id.tabhost);
        String[][] guides = {{"外滩精品酒店"}, {"本帮菜馆", "城隍庙小吃"}, {"东方明珠", "豫园"}};
        for (int t = 1; t <= 3; t++) {
            tabs.setCurrentTab(t);
            // Each tab loads on its own, so the test waits for the first expected entry and then
            // checks all of that tab's entries.
            waitText(ta, guides[t - 1][0]);
            assertText(ta, guides[t - 1]);
        }
        click(byText(ta, "豫园"));
        Intent web = nextIntent(ta);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A guide entry opens WebViewActivity on its article page; only the URL's ending is
        // checked.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/pages/articles?id=2"));
        tabs.setCurrentTab(0);
        Host.idle(300);
        // Back on the product tab, clicking a product passes its id, here 1, to the detail page.
        click(byText(ta, "温泉酒店+古镇两日游"));
        assertEquals(1, nextIntent(ta).getIntExtra("id", 0));
    }

    @Test
    public void productDetailCombosNoticeCallAndNavigate() {
        Activity det = open(WLGoodDetailActivity.class, new Intent().putExtra("id", 1));
        assertText(det, "温泉酒店+古镇两日游", "￥398.0", "2026-01-01", "2027-12-31");
        click(det.findViewById(R.id.btn_phone));
        // The phone button dials the product's number.
        assertEquals("tel:021-59000001", nextIntent(det).getData().toString());
        ViewPager pager = det.findViewById(R.id.id_stickynavlayout_viewpager);
        // The pager gets its adapter after loading, so the test waits before switching to page 1,
        // the hotel page.
        waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(1, false);
        waitText(det, "山间温泉酒店");
        assertText(det, "青浦区温泉路1号");
        click(byText(det, "青浦区温泉路1号"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The address opens a sheet of map apps, and the first choice is made before any location
        // fix exists.
        click(byText(sheet.getWindow().getDecorView(), "百度地图"));
        // no location fix on this device yet: the app says navigation failed; with a fix it asks for the map app
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        // simulateLocation gives the shadow LocationManager a fix at 31.2, 121.4, so the second
        // attempt gets past the location step and reports that the map app is missing.
        Shadows.shadowOf((android.location.LocationManager) det.getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        click(byText(det, "青浦区温泉路1号"));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图"));
        waitFor(() -> dialogs().contains("您还未安装百度地图"));
        pager.setCurrentItem(2, false);
        // Page 2 holds the booking notice.
        waitText(det, "需提前一天预订");
    }

    @Test
    public void favouriteAndShareProduct() throws Exception {
        Activity det = open(WLGoodDetailActivity.class, new Intent().putExtra("id", 1));
        click(byText(det, "收藏"));
        waitFor(() -> dialogs().contains("收藏成功"));
        // The server's favourite list of type 1 must now hold the product; the same post also
        // builds the failure message.
        assertTrue(post("car/collect/list.jhtml", "{\"type\":1}"), post("car/collect/list.jhtml", "{\"type\":1}").contains("温泉酒店"));
        // byText also matches partial text, so no shown TextView may even contain 收藏 after
        // favouriting.
        assertEquals(null, byText(det, "收藏"));
        List<ShareResultEvent> events = new ArrayList<>();
        // Subscribes before sharing, so every ShareResultEvent sent afterwards is recorded.
        RxBus.getDefault().toObservable(ShareResultEvent.class).subscribe(events::add);
        click(det.findViewById(R.id.btn_share));
        waitFor(() -> dialogs().contains("QQ好友"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(dialogs(), dialogs().contains("微信好友") && dialogs().contains("朋友圈"));
        // The first option closes the sheet; since only one event exists at the end, this choice
        // posts none.
        click(byText(share.getWindow().getDecorView(), "微信好友"));
        assertFalse(share.isShowing());
        click(det.findViewById(R.id.btn_share));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ好友"));
        // The only event comes from the second choice: a failure with the message 未安装QQ.
        assertEquals(1, events.size());
        assertFalse(events.get(0).isSuccess);
        assertEquals("未安装QQ", events.get(0).msg);
    }

    @Test
    public void bookProductWithQuestionnaireContactCouponAndPayFromBalance() throws Exception {
        // Creates a contact and coupons on the server first, so the contact and coupon pickers
        // have entries.
        post("contact/create.jhtml", "{\"name\":\"张三\",\"phone\":\"13800000001\"}");
        post("coupon/getNewCouponList1.jhtml", "{}");
        Activity conf = chooseDateSpanSpecs(1);
        // The default specs give one of each: a 398.00 standard room plus tickets of 60.00 and
        // 30.00, so 398 + 60 + 30 = 488.00.
        assertText(conf, "温泉酒店+古镇两日游", "标准间x1", "成人票x1", "儿童票x1", "09:00-12:00", "合计 : ￥488.00");
        click(conf.findViewById(R.id.uc_youhui));
        Activity coupons = next(conf);
        waitText(coupons, "满100减20");
        click(byText(coupons, "满100减20"));
        click(byText(coupons, "确定"));
        // The 满100减20 coupon takes 20 off: 488.00 − 20 = 468.00.
        waitText(conf, "合计 : ￥468.00");
        click(conf.findViewById(R.id.uc_basic_info));
        Activity basic = next(conf);
        click(basic.findViewById(R.id.tv_add_contact));
        Activity pick = next(basic);
        waitText(pick, "张三");
        AdapterView<?> list = all(pick.getWindow().getDecorView(), AbsListView.class).get(0);
        // Clicking the first row of the contact picker fills in 张三 on the basic-info screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.idle(300);
        // Only the shown questionnaire fields are filled; hidden question fields stay empty.
        for (EditText e : all(basic.findViewById(R.id.ll_question), EditText.class)) if (e.isShown()) e.setText("需要婴儿床");
        uploadPhoto(basic);
        click(basic.findViewById(R.id.btn_save));
        // On failure, the message joins the screen text and the dialog text, showing which check
        // stopped the save.
        assertTrue(Host.text(basic) + dialogs(), basic.isFinishing());
        waitText(conf, "13800000001");
        click(conf.findViewById(R.id.btn_next));
        waitFor(() -> dialogs().contains("立即支付"));
        assertTrue(dialogs(), dialogs().contains("￥468.00"));
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> dialogs().contains("支付成功"));
        String orders = post("order/list.jhtml", "{}");
        // Money is stored in cents, so 468.00 appears as payMoney 46800.
        assertTrue(orders, orders.contains("\"payStatus\":1") && orders.contains("\"payMoney\":46800") && orders.contains("需要婴儿床")
                && orders.contains("/files/up/") && orders.contains("\"realName\":\"张三\""));
        // The balance drops from 100000 to 100000 − 46800 = 53200.
        assertTrue(post("user/getInfo.jhtml", "{}").contains("\"account\":53200"));
    }

    @Test
    public void otherHotelSpecIsPricedForEveryRoom() {
        openSpecs(1);
        Dialog specs = ShadowDialog.getLatestDialog();
        // The third child of the people row is chosen, three people; then the hotel row opens the
        // room picker.
        click(((ViewGroup) specs.findViewById(R.id.nsv_user_people)).getChildAt(2));
        click(specs.findViewById(R.id.rl_hotel));
        SingleSelectDialog rooms = (SingleSelectDialog) ShadowDialog.getLatestDialog();
        // Index 1 of the room picker is 温泉套房.
        rooms.setCurrentIndex(1);
        click(rooms.findViewById(R.id.btn_ok));
        // 3 people take 2 rooms of 温泉套房 (698.00 each) beside the tickets (60.00 + 30.00)
        assertEquals("合计 : ￥1486.00", ((TextView) specs.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void bookingChecksAndTicketNeedingConfirmation() throws Exception {
        // The time screen is opened directly, and going on without a time span must be refused.
        Activity sel = open(WLGoodSelectedTimeActivity.class, new Intent().putExtra("id", 2).putExtra("type", 2));
        click(byText(sel, "下一步"));
        assertTrue(dialogs(), dialogs().contains("请选择时间段"));
        Activity conf = chooseDateSpanSpecs(2);
        // Product 2 has an adult and a student ticket, 90.00 in total, and no room.
        assertText(conf, "科技馆", "成人票x1", "学生票x1", "合计 : ￥90.00");
        click(conf.findViewById(R.id.btn_next));
        // Without basic information the order is refused; name, then phone, are checked one at a
        // time on saving.
        assertTrue(dialogs(), dialogs().contains("请填写基本信息"));
        click(conf.findViewById(R.id.uc_basic_info));
        Activity basic = next(conf);
        click(basic.findViewById(R.id.btn_save));
        assertTrue(dialogs(), dialogs().contains("姓名不能为空"));
        ((EditText) basic.findViewById(R.id.et_user_name)).setText("李四");
        click(basic.findViewById(R.id.btn_save));
        assertTrue(dialogs(), dialogs().contains("手机号不能为空"));
        ((EditText) basic.findViewById(R.id.et_user_phone)).setText("13800000002");
        click(basic.findViewById(R.id.btn_save));
        assertTrue(basic.isFinishing());
        waitText(conf, "李四");
        click(conf.findViewById(R.id.btn_next));
        // This ticket needs confirmation, so instead of a payment dialog a waiting message appears
        // and the order list is started.
        waitFor(() -> dialogs().contains("请等待确认"));
        // The order list is started after the dialog, so the test polls for the intent.
        Intent list = waitIntent(conf);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        Activity orders = h.start(list);
        waitText(orders, "科技馆门票");
        // The new order shows as 审核中.
        assertText(orders, "审核中");
    }

    @Test
    public void questionnaireMustBeCompleteBeforeSaving() {
        // Name and phone are filled in but the questionnaire is not, so saving shows 请先保存信息 and
        // the screen stays open.
        Activity basic = open(WLBasicInfoActivity.class, new Intent().putExtra("id", 1));
        assertText(basic, "出行人数类型", "A : 家庭", "特殊需求", "上传身份证照片");
        ((EditText) basic.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) basic.findViewById(R.id.et_user_phone)).setText("13800000001");
        click(basic.findViewById(R.id.btn_save));
        assertTrue(dialogs(), dialogs().contains("请先保存信息"));
        assertFalse(basic.isFinishing());
    }

    @Test
    public void exhibitionListDetailCallsShuttleAndRegister() throws Exception {
        // Type 4 makes TravelActivity list exhibitions.
        Activity ta = open(TravelActivity.class, new Intent().putExtra("type", 4));
        waitText(ta, "国际汽车展览会");
        assertText(ta, "当前展会", "往期回顾", "国家会展中心 12月18-24日");
        click(byText(ta, "国际汽车展览会"));
        Activity det = next(ta);
        assertText(det, "推荐产品", "温泉酒店+古镇两日游", "报名");
        AbsListView list = det.findViewById(R.id.listView);
        // ListView only creates rows near the visible area, so scrolling to the last item brings
        // the lower rows into being before their text is checked.
        list.setSelection(list.getCount() - 1);
        Host.idle(300);
        assertText(det, "住宿预订", "联系方式 : 王经理", "VIP接待", "预约班车");
        click(byText(det, "联系方式 : 王经理"));
        assertEquals("tel:021-60000003", nextIntent(det).getData().toString());
        click(byText(det, "预约班车"));
        assertEquals(WeiTieActivity.class.getName(), nextIntent(det).getComponent().getClassName());
        click(det.findViewById(R.id.btn_exhibition_apply));
        Activity apply = next(det);
        EditText[] f = {apply.findViewById(R.id.et_user_name), apply.findViewById(R.id.et_user_phone), apply.findViewById(R.id.et_user_company)};
        String[] errors = {"姓名不能为空", "手机号不能为空", "公司名称不能为空"}, values = {"王五", "13800000003", "某汽车公司"};
        // Each press reports the first field still empty and then fills it, so the order is name,
        // phone, company.
        for (int i = 0; i < 3; i++) {
            click(apply.findViewById(R.id.btn_sign));
            assertTrue(dialogs(), dialogs().contains(errors[i]));
            f[i].setText(values[i]);
        }
        click(apply.findViewById(R.id.btn_sign));
        waitFor(() -> dialogs().contains("报名成功"));
        // A second registration is refused with 您已报名.
        click(apply.findViewById(R.id.btn_sign));
        waitFor(() -> dialogs().contains("报名失败") && dialogs().contains("您已报名"));
        Activity again = open(WLExhibitionServiceDetailActivity.class, new Intent().putExtra("id", 1));
        assertText(again, "已报名");
        // A freshly opened detail page shows 已报名 and disables the apply button.
        assertFalse(again.findViewById(R.id.btn_exhibition_apply).isEnabled());
    }

    @Test
    public void tourismOrdersListDetailPayAndRefund() throws Exception {
        // LocalDate.toString gives tomorrow as yyyy-MM-dd, which is the same text the order list
        // shows.
        String date = java.time.LocalDate.now().plusDays(1).toString();
        // The order is created directly on the server with two people and time span 2, so it
        // starts unpaid.
        post("groupTicket/createOrder.jhtml", "{\"groupTicketId\":1,\"hotelStr\":\"101_" + date + "_1001:1\",\"playDate\":\"" + date
                + "\",\"peopleNum\":2,\"timeSpanId\":2,\"type\":0,\"mobile\":\"13800000001\",\"realName\":\"张三\"}");
        Activity all = open(OrderListActivity.class, new Intent().putExtra("orderType", OrderListActivity.Order_DFK));
        // The unpaid list shows the order at 398.00 with a pay button.
        assertText(all, "待付款", "温泉酒店+古镇两日游", date, "￥398.00", "去支付");
        click(byText(all, "温泉酒店+古镇两日游"));
        Activity det = next(all);
        assertText(det, "山间温泉酒店", "标准间");
        // For an unpaid order, the status view opens the payment dialog; for a paid order it asks
        // to confirm a refund.
        click(det.findViewById(R.id.tv_status));
        Dialog pay = ShadowDialog.getLatestDialog();
        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> dialogs().contains("支付成功"));
        Activity paid = open(OrderListActivity.class, new Intent().putExtra("orderType", OrderListActivity.Order_YFK));
        assertText(paid, "温泉酒店+古镇两日游", "申请退款");
        click(byText(paid, "温泉酒店+古镇两日游"));
        Activity det2 = next(paid);
        click(det2.findViewById(R.id.tv_status));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogs(), dialogs().contains("确定"));
        click(byText(confirm.getWindow().getDecorView(), "确定"));
        waitFor(() -> dialogs().contains("提交成功"));
        // After the refund the order's payStatus is 3, and the balance reads 100000 again.
        assertTrue(post("order/list.jhtml", "{}").contains("\"payStatus\":3"));
        assertTrue(post("user/getInfo.jhtml", "{}").contains("\"account\":100000"));
        // The refunded order appears in the Order_YSY list as 已退款.
        Activity refunded = open(OrderListActivity.class, new Intent().putExtra("orderType", OrderListActivity.Order_YSY));
        assertText(refunded, "温泉酒店+古镇两日游", "已退款");
    }

    // ---- helpers ----

    /** From the product detail's "book": today's date, the first time span, the specs dialog's defaults; returns the confirm screen. */
    private Activity chooseDateSpanSpecs(int id) {
        Activity sel = openSpecs(id);
        // The spec dialog's own next button accepts its defaults and opens the confirm screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_next));
        return next(sel);
    }

    /** From the product's detail: today, the first time span, then 下一步 opens the spec dialog. */
    private Activity openSpecs(int id) {
        Activity det = open(WLGoodDetailActivity.class, new Intent().putExtra("id", id));
        click(det.findViewById(R.id.btn_reserve));
        Activity sel = next(det);
        click(byText(sel, "今天"));
        // The time spans appear only after the date click, so the test waits for the view with id
        // 1000 to exist; the cast fails if that view is not a RadioButton.
        waitFor(() -> sel.findViewById(1000) != null);
        ((RadioButton) sel.findViewById(1000)).setChecked(true);
        click(byText(sel, "下一步"));
        // The latest dialog may still be an earlier one, so the test waits until it is the spec
        // dialog that holds btn_next.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_next) != null);
        return sel;
    }

    /** Picks a picture for the photo question through the image picker; the question uploads it. */
    private void uploadPhoto(Activity basic) throws Exception {
        // Writes an 8×8 PNG into public Pictures, so the image picker has a file to offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, "idcard.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        View photo = null;
        // Scans every view, so the last iv_photo found wins; if there is none, click fails on its
        // null check.
        for (View v : all(basic.getWindow().getDecorView(), View.class)) if (v.getId() == R.id.iv_photo) photo = v;
        click(photo);
        Activity picker = next(basic);
        // Picks the list item at position 1, passing no view.
        all(picker.getWindow().getDecorView(), AbsListView.class).get(0).performItemClick(null, 1, 1);
        // The wait ends once the upload dialog has appeared and then every shown dialog has
        // closed.
        waitFor(() -> dialogs().contains("正在上传图片"));
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return true;
        });
    }

    private String post(String path, String json) throws Exception {
        // Adds the token as the first key: "{}" becomes {"token":"T"}, and {"type":1} becomes
        // {"token":"T","type":1}. The JSON must begin with "{", which the regex escapes.
        return h.post(path, json.replaceFirst("\\{", "{\"token\":\"" + UserCommonData.getInstance().getToken() + "\"" + (json.equals("{}") ? "" : ",")));
    }

    private Activity open(Class<? extends Activity> c, Intent extras) {
        // The given extras are copied into an intent aimed at the class; the 700 ms idle lets the
        // first loads land.
        Activity a = Robolectric.buildActivity(c, new Intent(h.app, c).putExtras(extras)).setup().get();
        Host.idle(700);
        return a;
    }

    private Intent nextIntent(Activity a) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        // Some starts go through the application instead of the activity, so the application's
        // queue is the fallback.
        return i != null ? i : Shadows.shadowOf(h.app).getNextStartedActivity();
    }

    private Intent waitIntent(Activity a) {
        Intent[] i = new Intent[1];
        // nextIntent consumes what it returns, so the lambda keeps it in the array cell; calling
        // again would give the next intent.
        waitFor(() -> (i[0] = nextIntent(a)) != null);
        return i[0];
    }

    private Activity next(Activity a) {
        Activity n = h.start(waitIntent(a));
        Host.idle(700);
        return n;
    }

    private static void waitFor(BooleanSupplier ok) {
        boolean done = ok.getAsBoolean();
        // The condition is checked once before any idle, then up to 60 more times 100 ms apart,
        // about 6 s. On failure the message is all collected dialog text.
        for (int i = 0; i < 60 && !done; i++) {
            Host.idle(100);
            done = ok.getAsBoolean();
        }
        assertTrue(dialogs(), done);
    }

    private static void waitText(Activity a, String t) {
        // Polls up to 60 × 100 ms, then asserts, so the failure message shows the full screen
        // text.
        for (int i = 0; i < 60 && !Host.text(a).contains(t); i++) Host.idle(100);
        assertText(a, t);
    }

    private static void assertText(Activity a, String... parts) {
        String text = Host.text(a);
        for (String p : parts) assertTrue(p + " in " + text, text.contains(p));
    }

    /** Text of every dialog shown since the test began (toasts close themselves). */
    private static String dialogs() {
        StringBuilder sb = new StringBuilder();
        // Dialogs that were already dismissed still count, so a contains check can pass on an
        // earlier message; a later step needs text that no earlier dialog showed.
        for (Dialog d : ShadowDialog.getShownDialogs()) Host.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void click(View v) {
        assertNotNull(v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Host.idle(300);
    }

    private static View byText(Activity a, String t) {
        return byText(a.getWindow().getDecorView(), t);
    }

    /** The shown view with exactly this text, else the first shown one containing it. */
    private static View byText(View root, String t) {
        // An exact match returns at once, even after partial matches. isShown also checks the
        // ancestors, so views inside hidden parents are skipped.
        TextView found = null;
        for (TextView v : all(root, TextView.class)) {
            if (!v.isShown() || !v.getText().toString().contains(t)) continue;
            if (v.getText().toString().equals(t)) return v;
            if (found == null) found = v;
        }
        return found;
    }

    private static <T extends View> List<T> all(View v, Class<T> c) {
        // Gathers the root and every descendant, whatever their visibility, in depth-first
        // pre-order.
        List<T> out = new ArrayList<>();
        collect(v, c, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), c, out);
    }
}

/*
 * Robolectric tests that drive the old UI's points, favourites, messages, push and web-pay
 * screens. Most tests build a Host, run from SplashFrame to MainFrame, tap a drawer row and follow
 * each started intent to the next screen. They then check the flattened screen text, the URL a
 * WebView loaded or a posted notification. loggedIn, drawer, next and shown chain in that order
 * and all share the field h, which stop tears down after every test.
 */
package com.branobex.travel.app.old;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.LoginFrame;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.MessageDetailFrame;
import com.branobex.travel.app.ui.activity.SplashFrame;
import com.branobex.travel.app.ui.activity.WebFrame;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** Old UI: points, favourites, messages, push, web pay. */
@RunWith(RobolectricTestRunner.class)
public class PointsFavouritesMessagesTest {

    /**
     * The Host of the running test, set by loggedIn or by the test itself; next reads it and stop
     * ends it.
     */
    private Host h;

    @After
    public void stop() {
        // A test that fails before it creates a Host leaves h null.
        if (h != null) h.stop();
    }

    /** Starts the old UI, logs in through the drawer's login row and LoginFrame (binding the device), returns MainFrame. */
    private MainFrame loggedIn() throws Exception {
        // The account exists on the server before the UI starts, so the login typed on LoginFrame
        // can succeed.
        h = new Host().grantAll().register("13900000023", "abc123");
        h.run(SplashFrame.class, MainFrame.class, 5000, AppHost.USER);
        // h.screens holds the activities Host started; get() throws if no MainFrame is among them.
        MainFrame main = (MainFrame) h.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
        // While logged out, this drawer row starts LoginFrame.
        main.findViewById(R.id.logout_layout).performClick();
        LoginFrame login = (LoginFrame) next(main);
        ((EditText) login.findViewById(R.id.login_mobile)).setText("13900000023");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        Host.idle(1500);
        // Confirming the bind dialog binds this device; without the tap the login never finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idle(1500);
        // LoginFrame finishing is the sign the login went through; the MainFrame under it is what
        // callers keep using.
        assertTrue(login.isFinishing());
        return main;
    }

    /** Taps drawer row i (0 points, 1 favourites, 5 messages) and returns the screen it opens. */
    private Activity drawer(MainFrame main, int i) {
        ListView list = main.findViewById(R.id.list_view);
        // Adapter positions are one ahead of the row number, so row 0 is position 1 and messages
        // (row 5) is position 6. The row view is built by the adapter and clicked without being
        // attached to the list.
        list.getAdapter().getView(i + 1, null, list).performClick();
        return next(main);
    }

    private Activity next(Activity from) {
        // Lets the click's posted work run so the start request is recorded before it is read.
        Host.idle(600);
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Screens started from the application context are recorded on the application, not on the
        // activity. Each read consumes the intent, so a second call finds the next one.
        if (i == null) i = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return shown(h.start(i));
    }

    private Activity shown(Activity a) {
        // Gives network replies and rendering time to land before the screen is printed and
        // inspected.
        Host.idle(1500);
        h.print(a);
        return a;
    }

    private static String loaded(Activity web) {
        // Takes the first WebView in the screen's view tree and returns the last URL handed to it.
        return Shadows.shadowOf(AppHost.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void pointsWithRulesAndRanking() throws Exception {
        Activity points = drawer(loggedIn(), 0);
        // The flattened text must show the total of 500 and a registration entry of +500.
        assertTrue(Host.text(points), Host.text(points).matches(".*500 \\|.*注册赠送 \\| \\+500.*"));
        // The menu items go straight to onOptionsItemSelected; each opens a web screen whose
        // loaded URL ends with that page's path.
        points.onOptionsItemSelected(new RoboMenuItem(R.id.action_tips));
        assertTrue(loaded(next(points)).endsWith("/pages/credits"));
        points.onOptionsItemSelected(new RoboMenuItem(R.id.action_rank));
        assertTrue(loaded(next(points)).endsWith("/pages/ranking"));
    }

    @Test
    public void favouritesViewAndDelete() throws Exception {
        MainFrame main = loggedIn();
        String tok = ((TravelApplication) h.app).getToken();
        // Two favourites of types 1 and 2 are added on the server with the session token, so each
        // pager page has one entry.
        h.post("car/collect/add.jhtml", "{\"type\":1,\"tickitId\":1,\"token\":\"" + tok + "\"}");
        h.post("car/collect/add.jhtml", "{\"type\":2,\"tickitId\":1,\"token\":\"" + tok + "\"}"); // as CarDetailFrame adds one
        Activity fav = drawer(main, 1);
        assertTrue(Host.text(fav), Host.text(fav).contains("温泉酒店+古镇两日游"));
        RecyclerView list = AppHost.find(fav.getWindow().getDecorView(), RecyclerView.class);
        // A long press on the first entry opens the delete confirmation, and confirm removes it
        // from the list.
        list.getChildAt(0).performLongClick();
        Host.idle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm).performClick();
        Host.idle(1500);
        assertFalse(Host.text(fav), Host.text(fav).contains("温泉酒店+古镇两日游"));
        // Page 1 of the pager lists the type-2 favourite.
        AppHost.find(fav.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        Host.idle(1500);
        assertTrue(Host.text(fav), Host.text(fav).contains("机场接送"));
    }

    @Test
    public void messagesListDetailAndRead() throws Exception {
        Activity msgs = drawer(loggedIn(), 5);
        assertTrue(Host.text(msgs), Host.text(msgs).contains("欢迎注册"));
        ListView list = AppHost.find(msgs.getWindow().getDecorView(), ListView.class);
        View row = list.getChildAt(0);
        // A visible blue mark flags an unread message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.blue_mark).getVisibility());
        list.performItemClick(row, 0, 0);
        Activity detail = next(msgs);
        assertTrue(detail instanceof MessageDetailFrame);
        assertTrue(Host.text(detail), Host.text(detail).contains("欢迎使用出行服务"));
        // After the detail screen opens, the waiting lets the read state reach the list, and the
        // mark turns GONE.
        Host.idle(1500);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.blue_mark).getVisibility());
    }

    @Test
    public void loggedOutListsOpenLogin() throws Exception {
        h = new Host().grantAll();
        h.run(SplashFrame.class, MainFrame.class, 5000, AppHost.USER);
        MainFrame main = (MainFrame) h.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
        // Logged out, rows 0, 1 and 5 still open their list screens, and each of those then starts
        // LoginFrame itself.
        for (int row : new int[]{0, 1, 5}) {
            Activity list = drawer(main, row);
            assertTrue(list.getClass().getSimpleName(), next(list) instanceof LoginFrame);
        }
    }

    @Test
    public void pushOpensMessageOrPage() throws Exception {
        h = new Host().grantAll();
        Context app = h.app;
        // A pushType 1 payload carries title, content and createDate and is delivered as raw UTF-8
        // bytes to the application context.
        PushManager.getInstance().deliverTransmitMessage(app, "{\"title\":\"停运通知\",\"content\":\"今日1号线停运\",\"createDate\":1765900000000,\"pushType\":1}".getBytes("UTF-8"));
        Host.idle(500);
        Notification n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.id.notify_push_detail_info);
        // The notification's content intent is started directly, so the message detail opens as a
        // tap would open it.
        Activity detail = shown(h.start(Shadows.shadowOf(n.contentIntent).getSavedIntent()));
        assertTrue(Host.text(detail), Host.text(detail).contains("今日1号线停运"));
        MainFrame main = Robolectric.buildActivity(MainFrame.class).setup().get();
        ListView drawer = main.findViewById(R.id.list_view);
        // A MainFrame built after the push shows the unread mark on the messages row (adapter
        // position 6).
        assertEquals(View.VISIBLE, drawer.getAdapter().getView(6, null, drawer).findViewById(R.id.blue_mark).getVisibility());
        String url = "http://127.0.0.1:" + h.server.httpPort() + "/pages/credits";
        // A pushType 3 payload adds a url; its notification replaces the first one under the same
        // id and opens a web screen on exactly that URL.
        PushManager.getInstance().deliverTransmitMessage(app, ("{\"title\":\"积分\",\"content\":\"积分规则更新\",\"url\":\"" + url + "\",\"pushType\":3}").getBytes("UTF-8"));
        Host.idle(500);
        n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.id.notify_push_detail_info);
        assertEquals(url, loaded(shown(h.start(Shadows.shadowOf(n.contentIntent).getSavedIntent()))));
    }

    @Test
    public void webPageCallsWechatPay() throws Exception {
        h = new Host().grantAll();
        // The extra keys are spelled as the web screen reads them.
        Intent i = new Intent(h.app, WebFrame.class).putExtra("web_broswer_url", "http://127.0.0.1:" + h.server.httpPort() + "/pages/credits")
                .putExtra("web_broswer_title", "支付");
        WebFrame web = Robolectric.buildActivity(WebFrame.class, i).setup().get();
        // The page's JavaScript interface is fetched by name from the WebView shadow and called by
        // reflection with seven string arguments, so its class need not be known here.
        Object bridge = Shadows.shadowOf(AppHost.find(web.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("jsWechatPayMethod");
        bridge.getClass().getMethod("wechatPay", String.class, String.class, String.class, String.class, String.class, String.class, String.class)
                .invoke(bridge, "wxapp", "mch1", "prepay1", "nonce", "1765900000", "Sign=WXPay", "sign");
        Host.idle(500);
        // The only check is that the call leaves the screen open.
        assertFalse(web.isFinishing());
    }
}

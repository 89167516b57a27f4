/*
 * Robolectric tests for the news lists and search, the message tab, push notifications, sharing,
 * and links to web pages. Each test starts with a new Host that registers and logs in one account,
 * and tearDown stops that Host afterwards. open() builds an activity through setup() and idles for
 * 800 ms so server replies can land before the assertions. Tests that need the whole start-up path
 * use main() instead, which runs from LaunchActivity to MainActivity with a 20-second limit.
 */
package com.branobex.travel.app.info;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LaunchActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.MessageDetailActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.information.InfomationSearchActivity;
import com.branobex.travel.app.activity.information.InformationActivity;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.manager.SearchHistoryManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News, search, messages, push, sharing and links. */
@RunWith(RobolectricTestRunner.class)
public class NewsMessagesTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
        host.register("13900000018", "abc123");
        host.login("13900000018", "abc123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        Host.idle(800);
        return a;
    }

    private static ListView shownList(android.view.View v) {
        // Only a ListView that is shown and has the id listView counts, so lists on hidden tab
        // pages are skipped. Returns null if none is found.
        if (v instanceof ListView && v.isShown() && v.getId() == R.id.listView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = shownList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Has no null check, so it throws if no dialog has ever been shown in the test.
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    @Test
    public void readsNewsOfTheChosenCategory() {
        // The tab extra picks the category, and the screen must show that category's name and one
        // of its articles.
        InformationActivity a = open(InformationActivity.class, new Intent(host.app, InformationActivity.class).putExtra("tab", 1));
        String text = Host.text(a);
        assertTrue(text, text.contains("线路公告") && text.contains("1号线首班车调整"));
    }

    @Test
    public void searchesNewsAndKeepsTheKeyword() {
        InfomationSearchActivity a = open(InfomationSearchActivity.class,
                new Intent(host.app, InfomationSearchActivity.class).putExtra("typeId", "1"));
        ((android.widget.EditText) a.findViewById(R.id.et_search)).setText("公交");
        a.findViewById(R.id.btn_search).performClick();
        Host.idle(800);
        String text = Host.text(a);
        assertTrue(text, text.contains("实时公交功能升级") && !text.contains("积分兑换乘车券"));
        // The search must keep the keyword as entry 0 of the history list.
        assertEquals("公交", SearchHistoryManager.getHistoryList().get(0).getKey());
    }

    @Test
    public void searchRefusesAnEmptyKeyword() {
        InfomationSearchActivity a = open(InfomationSearchActivity.class,
                new Intent(host.app, InfomationSearchActivity.class).putExtra("typeId", "1"));
        // With an empty box, searching must show the empty-keyword string resource in a dialog.
        a.findViewById(R.id.btn_search).performClick();
        Host.idle(200);
        assertTrue(dialogText().contains(a.getString(R.string.info_search_history_empty)));
    }

    @Test
    public void readsAMessageFromTheMessageTab() {
        MainActivity main = open(MainActivity.class, new Intent(host.app, MainActivity.class));
        // Tab 2 is the message tab. It gets a second of idle time for the list to load before its
        // first row is clicked.
        Host.selectTab(main, 2);
        Host.idle(1000);
        assertTrue(Host.text(main).contains("欢迎注册"));
        ListView list = shownList(main.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The queued intent is started by hand, so the detail screen receives the extras that the
        // list put on it.
        Activity detail = open(MessageDetailActivity.class, next);
        assertTrue(Host.text(detail).contains("欢迎使用出行服务"));
    }

    @Test
    public void pushShowsANotificationThatOpensTheMessageOrPageUnlessPushIsOff() {
        open(MainActivity.class, new Intent(host.app, MainActivity.class));
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A push is delivered as JSON bytes. pushType 1 must produce exactly one notification,
        // whose tap intent carries the Message as a serializable "msg" extra.
        PushManager.getInstance().deliverTransmitMessage(host.app,
                "{\"title\":\"通知\",\"content\":\"明日停运\",\"createDate\":1700000000000,\"pushType\":1}".getBytes());
        Host.idle(300);
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
        Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
        assertEquals("明日停运", Shadows.shadowOf(n).getContentText().toString());
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("明日停运", ((Message) tap.getSerializableExtra("msg")).getContent());

        // pushType 3 with a url becomes the second notification (index 1), whose tap opens
        // WebViewActivity.
        PushManager.getInstance().deliverTransmitMessage(host.app,
                "{\"title\":\"活动\",\"content\":\"新线路\",\"createDate\":1700000000000,\"pushType\":3,\"url\":\"http://127.0.0.1/p\"}".getBytes());
        tap = Shadows.shadowOf(Shadows.shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());

        UserEntity u = UserCommonData.getInstance().getUserEntity();
        // Turns push off on the user entity and clears the earlier notifications, so the empty
        // check only concerns this last push.
        u.setIsPush("0");
        nm.cancelAll();
        PushManager.getInstance().deliverTransmitMessage(host.app,
                "{\"title\":\"t\",\"content\":\"c\",\"createDate\":1,\"pushType\":1}".getBytes());
        Host.idle(300);
        assertTrue(Shadows.shadowOf(nm).getAllNotifications().isEmpty());
    }

    private MainActivity main() {
        // Runs the app from LaunchActivity until MainActivity appears, with a 20-second limit, as
        // AppHost.USER.
        return (MainActivity) host.run(LaunchActivity.class, MainActivity.class, 20000, AppHost.USER);
    }

    @Test
    public void inviteFriendsSharesTheServersShareAndShowsTheStandInsAnswer() {
        MainActivity main = main();
        main.findViewById(R.id.btn_invite).performClick();
        Host.idle(800);
        // Tapping tv_share_qq in the share dialog must end in a dialog that holds both the failure
        // text and the not-installed text.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qq).performClick();
        Host.idle(300);
        assertTrue(dialogText(), dialogText().contains("分享失败") && dialogText().contains("未安装QQ"));
    }

    @Test
    public void companyIntroMetroAndBannerLinksOpenTheirPages() {
        MainActivity main = main();
        main.findViewById(R.id.btn_company).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The company intro url is built from the local server's HTTP port, so the whole address
        // is compared.
        assertEquals("http://127.0.0.1:" + host.server.httpPort() + "/pages/introduction", next.getStringExtra("url"));

        android.view.ViewGroup banner = (android.view.ViewGroup) main.findViewById(R.id.autoScroll);
        android.support.v4.view.ViewPager pager = AppHost.find(banner, android.support.v4.view.ViewPager.class);
        // Clicking the first banner page must open the reservation protocol page.
        pager.getChildAt(0).performClick();
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/pages/reserveProtocol"));

        // Tab 4 holds btn_dt, which must open the subway page.
        Host.selectTab(main, 4);
        main.findViewById(R.id.btn_dt).performClick();
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/pages/subway"));
    }
}

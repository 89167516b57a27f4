/*
 * Robolectric tests drive the settings, update, feedback and customer-service screens through
 * their views. They check the effects in stored preferences, started intents and services, dialog
 * text and the stub server's data. setUp gives each test a fresh Host with all permissions and no
 * printing, and stores the server's config in AppConfigManager; tearDown stops that Host. The
 * private helpers find visible views by text or type, tap by id, read the newest showing dialog,
 * and start whatever activity another one launched. Most tests build their activity straight away;
 * only the push-switch test walks up from LaunchActivity.
 */
package com.branobex.travel.app.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.AppConfigActivity;
import com.branobex.travel.app.activity.LaunchActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.mine.FeedbackActivity;
import com.branobex.travel.app.activity.mine.SettingActivity;
import com.branobex.travel.app.activity.weitie.WTStationDetailActivity;
import com.branobex.travel.app.manager.AppConfigManager;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.service.DownLoadService;
import com.branobex.travel.app.util.FileUtils;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.host.Host;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings (push switches, cache, language, hidden server choice), update, feedback, customer service. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * The account that only the push-switch test registers and logs in with; the feedback tests
     * merely type PHONE into a form, and the logged-out test depends on never logging in.
     */
    private static final String PHONE = "13900000011", PWD = "pwd111";
    private Host h;

    /**
     * The config is fetched synchronously with toBlocking().first(), so it is stored before any
     * activity is built; most tests build activities directly and never pass through
     * LaunchActivity.
     */
    @Before
    public void setUp() throws Exception {
        h = new Host().grantAll();
        h.print = false;
        // the server's config, as LaunchActivity keeps it at every start
        AppConfigManager.getInstance().setData(NetWorkManager.getYDApi()
                .config(PostRequestBody.create(new HashMap<String, Object>())).toBlocking().first().data);
    }

    @After
    public void tearDown() {
        // Stops this test's Host, so the next test starts against a fresh one.
        h.stop();
    }

    // ---- helpers ----

    private static View find(View v, String text) {
        // A view that is not VISIBLE prunes its whole subtree, so text under a hidden parent is
        // never found. Text is trimmed and must match exactly. The search is depth-first in child
        // order, and the first hit wins; null means no match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Uses the same visibility pruning as the text search; the root itself is returned when it has
     * the type, otherwise the first visible match in depth-first order, else null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static void tap(Activity a, int id) {
        // Throws NullPointerException when the id is absent from the activity's layout; the 200 ms
        // idle lets the click's follow-up work settle before the caller asserts.
        a.findViewById(id).performClick();
        Host.idle(200);
    }

    private static String dialogText() {
        // Only the newest dialog is read, and only while it is still showing; otherwise the result
        // is empty, so contains checks fail and print that empty text as their message.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) Host.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private Activity next(Activity from) {
        // The shadow hands each started intent out once, so a second call yields the next started
        // activity, not the same one.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        return h.start(i);
    }

    private String serverIsPush() {
        // Reads the push flag as the server now stores it, by sending getUserInfo with an empty
        // body; the result is compared as a string such as "0".
        return NetWorkManager.getYDApi().getUserInfo(PostRequestBody.create(new HashMap<String, Object>()))
                .toBlocking().first().data.getIsPush();
    }

    private SettingActivity settings() {
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    // ---- jobs ----

    /** From the start: LaunchActivity → MainActivity → Mine → settings; the push switch is saved on the server. */
    @Test
    public void pushSwitchFromStartIsSavedOnServer() throws Exception {
        h.register(PHONE, PWD).login(PHONE, PWD);
        Activity main = h.run(LaunchActivity.class, MainActivity.class, 20000, AppHost.USER);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        Host.idle(300);
        ViewGroup bar = (ViewGroup) find(main.findViewById(R.id.realtabcontent), TitleBar.class);
        // The title bar's last child is the settings entry; it starts SettingActivity, which
        // next() then picks up and starts.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        SettingActivity s = (SettingActivity) next(main);
        SwitchButton push = s.findViewById(R.id.sb_receive_notify);
        assertTrue(push.isChecked());
        // Turning the switch off must reach the server: after 1000 ms the switch stays off and the
        // server's flag reads "0".
        push.toggle(false);
        Host.idle(1000);
        assertFalse(push.isChecked());
        assertEquals("0", serverIsPush());
    }

    /** Clearing the cache reports success and shows an empty cache. */
    @Test
    public void clearCacheShowsSuccess() {
        SettingActivity s = settings();
        // The 1800 ms wait lets clearing finish; then the success dialog must be showing and the
        // cache size must read 0.0M.
        tap(s, R.id.uc_cache);
        Host.idle(1800);
        assertTrue(dialogText(), dialogText().contains("清除成功"));
        assertTrue(Host.text(s), Host.text(s).contains("0.0M"));
    }

    /** The language item switches the screens to English and back. */
    @Test
    public void languageSwitchRelocalisesScreens() {
        // MainActivity is built first and kept alive, so the test can see the language change
        // reach an activity other than the one that made it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(Host.text(c.get()).contains("中文"));
        tap(c.get(), R.id.uc_language);
        // The first tap stores "en" under LastLanguage; both screens are then re-read for English
        // texts.
        assertEquals("en", SharePrefs.get(h.app, "LastLanguage", ""));
        assertTrue(Host.text(c.get()), Host.text(c.get()).contains("Clear cache") && Host.text(c.get()).contains("English"));
        assertTrue(Host.text(main.get()), Host.text(main.get()).contains("Home"));
        // A second tap switches back, and both screens must show Chinese text again.
        tap(c.get(), R.id.uc_language);
        assertTrue(Host.text(c.get()), Host.text(c.get()).contains("清除缓存") && Host.text(c.get()).contains("中文"));
        assertTrue(Host.text(main.get()), Host.text(main.get()).contains("首页"));
    }

    /** Five taps open the server choice; a new server is added, chosen and saved, UnionPay switched off. */
    @Test
    public void hiddenServerChoiceIsSaved() {
        // Built beforehand so its version label can show the chosen server's name once saving is
        // done.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity s = settings();
        // Four taps start nothing, and the fifth opens AppConfigActivity, so the threshold is
        // exactly five taps.
        for (int i = 0; i < 4; i++) tap(s, R.id.btn_changeMode);
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
        tap(s, R.id.btn_changeMode);
        Activity cfg = next(s);
        assertTrue(cfg instanceof AppConfigActivity);
        // Points the new entry at this test's stub server, so the chosen address really answers.
        String url = "http://127.0.0.1:" + h.server.httpPort();
        tap(cfg, R.id.btn_add_service_address);
        // The add flow asks twice through the latest dialog, first for the name and then for the
        // address; the list later shows the entry as "(name)address", as searched below.
        for (String v : new String[]{"测试", url}) {
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et_content)).setText(v);
            d.findViewById(R.id.confirmation).performClick();
            Host.idle(500);
        }
        tap(cfg, R.id.btn_selected_service_address);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "(测试)" + url).performClick();
        Host.idle(300);
        // After this tap and saving, IsOpenUnionpay must read false.
        tap(cfg, R.id.rb_unionpay);
        find(cfg.getWindow().getDecorView(), "保存").performClick();
        Host.idle(300);
        assertTrue(cfg.isFinishing());
        assertTrue(SharePrefs.get(h.app, "LastServiceUrl", "").contains("测试"));
        assertFalse(SharePrefs.get(h.app, "IsOpenUnionpay", true));
        // The label ends with the saved server's name, here 测试.
        String label = ((TextView) main.findViewById(R.id.tv_version_code)).getText().toString();
        assertTrue(label, label.endsWith("测试"));
    }

    /** MainActivity offers the server's new version; "update" downloads the whole file through DownLoadService. */
    @Test
    public void updateDialogDownloadsNewVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Within 1000 ms MainActivity must show the update dialog for 2.0.0, with its notes and a
        // cancel button, because this update is not forced.
        Host.idle(1000);
        String text = dialogText();
        assertTrue(text, text.contains("版本号: 2.0.0") && text.contains("取消") && text.contains("新增包车服务"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        // The update button starts the service through the application, so the started-service
        // queue is read from h.app.
        Intent svc = Shadows.shadowOf(h.app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), svc.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the captured intent is fed to a
        // built service (flags 0, startId 1).
        Robolectric.buildService(DownLoadService.class, svc).create().startCommand(0, 1);
        File apk = new File(FileUtils.getCacheDir(), "2.0.0.apk");
        // Polls up to 50 × 100 ms, about 5 s, until the file reaches 1048576 bytes (1 MiB). The
        // size must then match exactly.
        for (int i = 0; i < 50 && apk.length() < 1048576; i++) Host.idle(100);
        Host.idle(200);
        assertEquals(1048576, apk.length());
        // Once the download completes, an ACTION_VIEW intent is started for installing; the app
        // stays open here, unlike the forced case at the end.
        Intent install = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertFalse(main.isFinishing());
    }

    /** Feedback from the settings is sent; the station page reports errors through it (and its service button dials). */
    @Test
    public void feedbackAndStationErrorReportAreSent() {
        SettingActivity s = settings();
        // Fills in all three required fields, so the submit succeeds.
        tap(s, R.id.uc_feedback);
        Activity f = next(s);
        type(f, R.id.et_content, "车站指示牌不清楚");
        type(f, R.id.et_user_email, "a@b.cn");
        type(f, R.id.et_user_phone, PHONE);
        tap(f, R.id.btn_submit);
        Host.idle(1000);
        assertTrue(dialogText(), dialogText().contains("提交成功"));

        // Station 1001 is opened directly; its error button must lead to FeedbackActivity.
        Activity st = Robolectric.buildActivity(WTStationDetailActivity.class,
                new Intent(h.app, WTStationDetailActivity.class).putExtra("id", 1001)).setup().get();
        Host.idle(1000);
        tap(st, R.id.btn_error);
        assertTrue(next(st) instanceof FeedbackActivity);
        ViewGroup bar = find(st.getWindow().getDecorView(), TitleBar.class);
        // The station title bar's last child dials the service number.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals("tel:400-820-0000", Shadows.shadowOf(st).getNextStartedActivity().getDataString());
    }

    /** The service tab shows the configured number, dials it and opens the member page. */
    @Test
    public void serviceTabDialsAndOpensMemberPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        Host.idle(300);
        assertTrue(Host.text(main), Host.text(main).contains("400-820-0000"));
        tap(main, R.id.rl_phone);
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-0000", dial.getDataString());
        tap(main, R.id.tv_user_family_detail);
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's ending is checked, so the host part may be anything.
        assertTrue(web.getStringExtra("url").endsWith("/pages/memberHome"));
    }

    // ---- input checks and error branches ----

    /** Logged out the push switch snaps back on and nothing is sent; feedback needs content, e-mail and phone. */
    @Test
    public void loggedOutSwitchAndFeedbackChecks() {
        SettingActivity s = settings();
        // No login happened in this test, so turning the ring switch off is undone within 300 ms.
        SwitchButton ring = s.findViewById(R.id.sb_receive_ring);
        ring.toggle(false);
        Host.idle(300);
        assertTrue(ring.isChecked());

        tap(s, R.id.uc_feedback);
        Activity f = next(s);
        // Each row holds content, e-mail, phone and the expected message. Every row fills one more
        // field, which fixes the checking order content, then e-mail, then phone.
        String[][] steps = {{"", "", "", "反馈内容不能为空"}, {"x", "", "", "邮箱不能为空"}, {"x", "a@b.cn", "", "手机号不能为空"}};
        for (String[] st : steps) {
            type(f, R.id.et_content, st[0]);
            type(f, R.id.et_user_email, st[1]);
            type(f, R.id.et_user_phone, st[2]);
            tap(f, R.id.btn_submit);
            assertTrue(dialogText(), dialogText().contains(st[3]));
        }
    }

    /** A forced update (isForce "1") offers no cancel button, and the app closes after "update". */
    @Test
    public void forcedUpdateHidesCancel() throws Exception {
        // Flips isForce by exact text replacement. It depends on the file spelling it as
        // "isForce": "0" with that spacing; if nothing is replaced, the cancel check fails.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"isForce\": \"0\"", "\"isForce\": \"1\"");
        File f = new File("target/forced-update.json");
        Files.write(f.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // A second stub server serves the changed data and is stopped in finally, even when an
        // assertion fails.
        StubServer forced = StubServer.start(0, -1, f.getPath(), "target/stub-server.p12");
        try {
            // Stores this server as the chosen address. NetWorkManager.clear() drops the cached
            // API client, so the next requests go to the new port.
            SharePrefs.set(h.app, "LastServiceUrl", "{\"name\":\"stand-in\",\"url\":\"http://127.0.0.1:" + forced.httpPort() + "\"}");
            NetWorkManager.clear();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Host.idle(1000);
            String text = dialogText();
            assertTrue(text, text.contains("更新") && !text.contains("取消"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
            // In forced mode, pressing update finishes MainActivity instead of leaving it open.
            assertTrue(main.isFinishing());
        } finally {
            forced.stop();
        }
    }
}

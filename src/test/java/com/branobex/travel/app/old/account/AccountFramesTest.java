/*
 * Robolectric tests that run the old account and settings screens (login with device binding,
 * register, password reset and change, logout, settings switches, profile, feedback, expired
 * sessions and client update) against the test server. Each test gets a fresh Host in setUp and
 * loses it in tearDown. Screens are opened directly through open, or reached by following started
 * intents with next, then filled with type and pressed with tap. Results are read back from
 * toasts, dialogs, the session token in shared prefs, or the server itself through user and
 * accepts.
 */
package com.branobex.travel.app.old.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.BusRouteStationDetailFrame;
import com.branobex.travel.app.ui.activity.ClientUpdateFrame;
import com.branobex.travel.app.ui.activity.MainFrame;
import com.branobex.travel.app.ui.activity.SplashFrame;
import com.branobex.travel.mob.ClientUpdateDownloadService;
import com.branobex.travel.mob.ClientUpdateManager;
import com.branobex.travel.mob.util.FileUtil;
import com.branobex.travel.app.ui.activity.FeedBackFrame;
import com.branobex.travel.app.ui.activity.ForgetPwdFrame;
import com.branobex.travel.app.ui.activity.LoginFrame;
import com.branobex.travel.app.ui.activity.RegisterFrame;
import com.branobex.travel.app.ui.activity.RegisterNoticeFrame;
import com.branobex.travel.app.ui.activity.SettingFrame;
import com.branobex.travel.app.ui.activity.UserInfoFrame;
import com.branobex.travel.host.AppHost;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old UI's account and settings screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFramesTest {

    /**
     * The account that most tests register with h.register before they use it.
     */
    private static final String PHONE = "13900000191", PWD = "pwd191";
    private Host h;

    @Before
    public void setUp() throws Exception {
        h = new Host().grantAll();
        // Keeps Host from printing every screen it starts.
        h.print = false;
    }

    @After
    public void tearDown() {
        if (h != null) h.stop();
    }

    private TravelModule module() {
        // The module's shared-pref manager holds the session token that login sets and logout
        // clears.
        return ((TravelApplication) h.app).getTravelModule();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // Runs the full setup lifecycle outside Host, then lets 300 ms of posted work run.
        T a = Robolectric.buildActivity(c, i).setup().get();
        Host.idle(300);
        return a;
    }

    /** A tap (butterknife lets one click through per looper turn). */
    private static void tap(Activity a, int id) {
        // The wait before the click ends the looper turn of any previous tap, so this click is not
        // dropped.
        Host.idle(50);
        a.findViewById(id).performClick();
        Host.idle(200);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The screen the app started last (from the activity or from the application context). */
    private Activity next(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Screens started from the application context are recorded on the application rather than
        // on the activity.
        if (i == null) i = Shadows.shadowOf(h.app).getNextStartedActivity();
        assertNotNull("nothing started", i);
        Activity a = h.start(i);
        Host.idle(300);
        return a;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void code(Activity a, int codeField, String phone) {
        // Asks the server for a code, waits for it to be sent, then types the last SMS code the
        // server recorded for that phone.
        tap(a, R.id.pwd_verify_get);
        Host.idle(1000);
        type(a, codeField, h.server.lastSmsCode(phone));
    }

    /** The account as the server holds it, asked for with the app's session. */
    private String user() throws Exception {
        // Uses the token the app stored, so the answer shows what the app's own requests changed.
        return h.post("user/getInfo.jhtml", "{\"token\":\"" + module().getTravelSharedPrefManager().getToken() + "\"}");
    }

    /** The server takes the password (logged in, or answered with the device rule's 6000/6001). */
    private boolean accepts(String phone, String pwd) throws Exception {
        // The login is sent straight to the server with a fixed device value. The dotall regex
        // accepts status 1, 6000 or 6001 anywhere in the reply, and any other status means
        // refused.
        String r = h.post("user/login.jhtml", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"mac\":\"x\"}");
        return r.matches("(?s).*\"status\":(1|6000|6001),.*");
    }

    /** Types the account on LoginFrame and taps the login button. */
    private LoginFrame submit(String phone, String pwd) {
        // A new LoginFrame on every call. The 1500 ms wait covers the server's reply.
        LoginFrame f = open(LoginFrame.class, new Intent(h.app, LoginFrame.class));
        type(f, R.id.login_mobile, phone);
        type(f, R.id.login_pwd, pwd);
        tap(f, R.id.login_btn);
        Host.idle(1500);
        return f;
    }

    private static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Gathers the text of every view in the latest dialog.
        Host.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Logs in on LoginFrame as a user does: a new account (6000) is bound to this device on the dialog's confirm. */
    private LoginFrame login(String phone, String pwd) {
        LoginFrame f = submit(phone, pwd);
        Dialog d = ShadowDialog.getLatestDialog();
        // The bind dialog must be showing and must carry the bind hint before it is confirmed.
        assertTrue(d.isShowing() && dialogText().contains(f.getString(R.string.login_bind_hint_detail)));
        d.findViewById(R.id.confirm).performClick();
        Host.idle(1500);
        return f;
    }

    // ---- log in, bind the device ----

    @Test
    public void loginBindsThisDeviceThenLogsInDirectly() throws Exception {
        h.register(PHONE, PWD);
        assertTrue(login(PHONE, PWD).isFinishing());
        assertNotNull(module().getTravelSharedPrefManager().getToken());
        // Once bound, submitting alone finishes LoginFrame and no dialog confirm is needed.
        assertTrue(submit(PHONE, PWD).isFinishing());   // bound now: no dialog
    }

    @Test
    public void loginOnAccountBoundElsewhereIsRefused() throws Exception {
        h.register(PHONE, PWD);
        // Binding the account to another device first makes the login answer with the second bind
        // hint.
        h.post("user/bind.jhtml", "{\"phone\":\"" + PHONE + "\",\"pwd\":\"" + PWD + "\",\"mac\":\"other\"}");
        LoginFrame f = submit(PHONE, PWD);
        assertTrue(dialogText().contains(f.getString(R.string.login_bind_hint_detail_2)));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.idle(500);
        // Confirming that dialog leaves the screen open and stores no token, null or empty.
        assertFalse(f.isFinishing());
        String token = module().getTravelSharedPrefManager().getToken();
        assertTrue(token == null || token.isEmpty());
    }

    @Test
    public void loginChecksItsInput() throws Exception {
        h.register(PHONE, PWD);
        LoginFrame f = submit("", PWD);
        assertEquals(f.getString(R.string.account_mobile_empty), toast());
        type(f, R.id.login_mobile, PHONE);
        // A single space is refused as an empty password.
        type(f, R.id.login_pwd, " ");
        tap(f, R.id.login_btn);
        assertEquals(f.getString(R.string.account_pwd_empty), toast());
        type(f, R.id.login_pwd, "wrong");
        tap(f, R.id.login_btn);
        Host.idle(1500);
        // The server's wrong-password message is shown word for word.
        assertEquals("手机号或密码错误", toast());
        assertFalse(f.isFinishing());
        String token = module().getTravelSharedPrefManager().getToken();
        assertTrue(token == null || token.isEmpty());
    }

    // ---- register ----

    @Test
    public void registerFromLoginThroughTheTermsPage() throws Exception {
        LoginFrame login = open(LoginFrame.class, new Intent(h.app, LoginFrame.class));
        tap(login, R.id.login_register);
        Activity notice = next(login);
        assertTrue(notice instanceof RegisterNoticeFrame);
        WebView web = AppHost.find(notice.getWindow().getDecorView(), WebView.class);
        // The page-finished callback is fired by hand. After it the agree button shows but stays
        // disabled until the 5000 ms wait has passed.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());   // the page has loaded
        Host.idle(500);
        TextView agree = notice.findViewById(R.id.agree);
        assertTrue(agree.isShown() && !agree.isEnabled());
        Host.idle(5000);
        assertTrue(agree.isEnabled());
        agree.performClick();
        Activity reg = next(notice);
        assertTrue(reg instanceof RegisterFrame);
        type(reg, R.id.user_mobile, PHONE);
        code(reg, R.id.verify_content, PHONE);
        type(reg, R.id.user_pwd, PWD);
        type(reg, R.id.user_pwd_again, PWD);
        ((CheckBox) reg.findViewById(R.id.agree_check)).setChecked(true);
        tap(reg, R.id.confirm_btn);
        Host.idle(1500);
        assertEquals(reg.getString(R.string.account_register_success), toast());
        assertTrue(reg.isFinishing());
        // The new account now exists on the server with that password.
        assertTrue(accepts(PHONE, PWD));
    }

    @Test
    public void registerChecksItsInput() throws Exception {
        RegisterFrame reg = open(RegisterFrame.class, new Intent(h.app, RegisterFrame.class));
        tap(reg, R.id.pwd_verify_get);
        assertEquals(reg.getString(R.string.account_mobile_empty), toast());
        type(reg, R.id.user_mobile, PHONE);
        type(reg, R.id.verify_content, "123456");
        type(reg, R.id.user_pwd, PWD);
        type(reg, R.id.user_pwd_again, PWD + "x");
        tap(reg, R.id.confirm_btn);
        // Validation order: mismatched passwords are reported first, then the unchecked terms box.
        assertEquals(reg.getString(R.string.account_pwd_not_equal), toast());
        type(reg, R.id.user_pwd_again, PWD);
        tap(reg, R.id.confirm_btn);
        assertEquals(reg.getString(R.string.account_notice_not_checked), toast());
        ((CheckBox) reg.findViewById(R.id.agree_check)).setChecked(true);
        tap(reg, R.id.confirm_btn);   // a code the server never sent
        Host.idle(1500);
        assertTrue(!reg.isFinishing());
        // A refused code means no account was created.
        assertTrue(!accepts(PHONE, PWD));
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordFromLoginSetsANewOne() throws Exception {
        h.register(PHONE, PWD);
        LoginFrame login = open(LoginFrame.class, new Intent(h.app, LoginFrame.class));
        tap(login, R.id.login_forget_pwd);
        Activity f = next(login);
        assertTrue(f instanceof ForgetPwdFrame);
        // The forgot-password title proves ForgetPwdFrame opened in that mode.
        assertTrue(Host.text(f).contains(f.getString(R.string.pwd_toolbar_forget_title)));
        type(f, R.id.pwd_forget_mobile, PHONE);
        code(f, R.id.verify_code, PHONE);
        type(f, R.id.pwd_new_content, "new191");
        type(f, R.id.pwd_new_content_again, "new191");
        tap(f, R.id.confirm_btn);
        Host.idle(1500);
        assertEquals(f.getString(R.string.account_update_pwd_success), toast());
        assertTrue(f.isFinishing());
        assertTrue(accepts(PHONE, "new191"));
    }

    @Test
    public void passwordFormChecksItsInput() throws Exception {
        h.register(PHONE, PWD);
        ForgetPwdFrame f = open(ForgetPwdFrame.class, new Intent(h.app, ForgetPwdFrame.class));
        tap(f, R.id.pwd_verify_get);
        assertEquals(f.getString(R.string.account_mobile_empty), toast());
        type(f, R.id.pwd_forget_mobile, PHONE);
        tap(f, R.id.confirm_btn);
        // Without a code the form stops before any server call.
        assertEquals(f.getString(R.string.account_verify_code_empty), toast());
        type(f, R.id.verify_code, "000000");
        type(f, R.id.pwd_new_content, "new191");
        type(f, R.id.pwd_new_content_again, "new192");
        tap(f, R.id.confirm_btn);
        assertEquals(f.getString(R.string.account_pwd_not_equal), toast());
        type(f, R.id.pwd_new_content_again, "new191");
        tap(f, R.id.confirm_btn);   // a wrong code: the server refuses
        Host.idle(1500);
        assertTrue(!f.isFinishing());
        // The old password still works, so the refused reset changed nothing.
        assertTrue(accepts(PHONE, PWD));
    }

    /** Starts the old UI at SplashFrame, logs in on LoginFrame and opens MainFrame's drawer. */
    private MainFrame loggedInDrawer() throws Exception {
        h.register(PHONE, PWD);
        h.run(SplashFrame.class, MainFrame.class, 5000, AppHost.USER);
        MainFrame main = (MainFrame) h.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
        assertTrue(login(PHONE, PWD).isFinishing());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);   // at once: the slide runs only as views draw
        Host.idle(500);
        return main;
    }

    /** A tap on a drawer view the user sees (shown, with a size); returns the screen it opens. */
    private Activity drawerTap(MainFrame main, int id) {
        View v = main.findViewById(id);
        // The view must be shown and laid out with a size, which proves the drawer is really open.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        tap(main, id);
        Host.idle(300);
        return next(main);
    }

    // ---- change password, log out, switches, cache (SettingFrame) ----

    private SettingFrame settings() throws Exception {
        h.register(PHONE, PWD);
        assertTrue(login(PHONE, PWD).isFinishing());
        return open(SettingFrame.class, new Intent(h.app, SettingFrame.class));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        SettingFrame s = settings();
        tap(s, R.id.update_pwd_layout);
        Activity f = next(s);
        // Settings opens the password form with verify_code_type 1; the default of 0 is what the
        // forgot-password path gets.
        assertEquals(1, f.getIntent().getIntExtra("verify_code_type", 0));
        // In this mode the form shows the change-password title instead of the forgot one.
        assertTrue(Host.text(f).contains(f.getString(R.string.pwd_toolbar_title)));
        type(f, R.id.pwd_forget_mobile, PHONE);
        code(f, R.id.verify_code, PHONE);
        type(f, R.id.pwd_new_content, "new191");
        type(f, R.id.pwd_new_content_again, "new191");
        tap(f, R.id.confirm_btn);
        Host.idle(1500);
        assertEquals(f.getString(R.string.account_update_pwd_success), toast());
        assertTrue(accepts(PHONE, "new191"));
    }

    @Test
    public void logoutAfterConfirmOpensLogin() throws Exception {
        SettingFrame s = (SettingFrame) drawerTap(loggedInDrawer(), R.id.setting);
        tap(s, R.id.logout_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Host.text(s).length() > 0 && d.isShowing());
        d.findViewById(R.id.confirm).performClick();
        Host.idle(500);
        assertTrue(next(s) instanceof LoginFrame);
        assertTrue(s.isFinishing());
        assertNull(module().getTravelSharedPrefManager().getToken());
    }

    @Test
    public void switchesReachTheServer() throws Exception {
        SettingFrame s = settings();
        // All three switches start on. Each tap turns one off and waits for the server, so the
        // last toast is the vibrate-off message.
        for (int id : new int[]{R.id.notice_switch, R.id.ring_switch, R.id.vibrate_switch}) {
            assertTrue(((android.widget.Checkable) s.findViewById(id)).isChecked());
            tap(s, id);
            Host.idle(1000);
            assertFalse(((android.widget.Checkable) s.findViewById(id)).isChecked());
        }
        assertEquals(s.getString(R.string.setting_vibrate_update_success_off), toast());
        String user = user();
        // The server record holds "0" for each of the three flags.
        assertTrue(user, user.contains("\"isPush\":\"0\"") && user.contains("\"isPushVoice\":\"0\"") && user.contains("\"isPushVibrate\":\"0\""));
        tap(s, R.id.notice_switch);
        Host.idle(1000);
        // Turning notifications back on answers with the notice success toast.
        assertEquals(s.getString(R.string.setting_notice_update_success), toast());
    }

    @Test
    public void switchWhileLoggedOutAsksToLogIn() throws Exception {
        // No login, so the switch asks the user to log in first.
        SettingFrame s = open(SettingFrame.class, new Intent(h.app, SettingFrame.class));
        tap(s, R.id.notice_switch);
        Host.idle(1000);
        assertEquals(s.getString(R.string.setting_login_first), toast());
    }

    @Test
    public void clearCacheShowsProgressThenCloses() throws Exception {
        SettingFrame s = open(SettingFrame.class, new Intent(h.app, SettingFrame.class));
        tap(s, R.id.clear_cache_layout);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The progress dialog must be gone after 2300 ms.
        Host.idle(2300);
        assertFalse(d.isShowing());
    }

    // ---- profile and avatar ----

    private UserInfoFrame profile() throws Exception {
        return (UserInfoFrame) drawerTap(loggedInDrawer(), R.id.login_layout);
    }

    @Test
    public void editProfileWithAvatar() throws Exception {
        UserInfoFrame f = profile();
        assertTrue(Host.text(f).contains(PHONE));
        // The bytes are written to a file in the cache dir, and its path becomes the picker
        // result.
        File png = new File(h.app.getCacheDir(), "me.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        tap(f, R.id.user_header_layout);
        Intent pick = Shadows.shadowOf(f).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picker's result is handed back under "select_result" as a list of one path, which
        // starts the avatar upload.
        Shadows.shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Host.idle(2000);
        assertEquals(f.getString(R.string.upload_image_success), toast());
        type(f, R.id.name_text, "张三");
        type(f, R.id.email_text, "zs@example.com");
        tap(f, R.id.user_birth_update);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: (1990, 4, 6) is shown as 1990-05-06.
        picker.updateDate(1990, 4, 6);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(200);
        assertEquals("1990-05-06", ((TextView) f.findViewById(R.id.user_birth_date)).getText().toString());
        tap(f, R.id.female);
        tap(f, R.id.submit);
        Host.idle(1500);
        assertEquals(f.getString(R.string.user_info_save_success), toast());
        assertTrue(f.isFinishing());
        String user = user();
        // Choosing female is stored as sex "1", and the avatar path on the server contains
        // /files/up/.
        assertTrue(user, user.contains("\"name\":\"张三\"") && user.contains("\"birthday\":\"1990-05-06\"")
                && user.contains("\"sex\":\"1\"") && user.contains("/files/up/"));
    }

    @Test
    public void profileChecksItsInput() throws Exception {
        UserInfoFrame f = profile();
        // Checks run in this order: empty name, empty email, malformed email, empty birth date.
        // Each test input passes the earlier checks.
        type(f, R.id.name_text, "");
        tap(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_name_hint), toast());
        type(f, R.id.name_text, "张三");
        type(f, R.id.email_text, "");
        tap(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_email_hint), toast());
        type(f, R.id.email_text, "zs@");
        tap(f, R.id.submit);
        assertEquals(f.getString(R.string.user_input_email_error_hint), toast());
        type(f, R.id.email_text, "zs@example.com");
        type(f, R.id.user_birth_date, "");
        tap(f, R.id.submit);
        assertEquals(f.getString(R.string.user_pick_birth_hint), toast());
        assertFalse(f.isFinishing());
    }

    // ---- feedback ----

    @Test
    public void feedbackFromSettingsIsSent() throws Exception {
        // Feedback is sent without logging in.
        SettingFrame s = open(SettingFrame.class, new Intent(h.app, SettingFrame.class));
        tap(s, R.id.add_feedback_layout);
        Activity f = next(s);
        assertTrue(f instanceof FeedBackFrame);
        type(f, R.id.feedback_content, "车次太少");
        type(f, R.id.feedback_mobile, PHONE);
        tap(f, R.id.confirm_btn);
        Host.idle(1500);
        assertEquals(f.getString(R.string.feedback_submit_success), toast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void stationErrorOpensFeedbackThatChecksItsInput() throws Exception {
        RouteStationItem station = new RouteStationItem();
        station.setId("1");
        station.setStationName("人民广场");
        // The station is passed in the intent, and the station screen's feedback button opens
        // FeedBackFrame.
        Activity d = open(BusRouteStationDetailFrame.class, new Intent(h.app, BusRouteStationDetailFrame.class).putExtra("station", station));
        tap(d, R.id.feedback_btn);
        Activity f = next(d);
        assertTrue(f instanceof FeedBackFrame);
        tap(f, R.id.confirm_btn);
        // Checks run in this order: empty content, empty mobile, invalid email.
        assertEquals(f.getString(R.string.feedback_content_empty), toast());
        type(f, R.id.feedback_content, "站牌位置不对");
        tap(f, R.id.confirm_btn);
        assertEquals(f.getString(R.string.feedback_mobile_empty), toast());
        type(f, R.id.feedback_mobile, PHONE);
        type(f, R.id.feedback_email, "a@");
        tap(f, R.id.confirm_btn);
        assertEquals(f.getString(R.string.feedback_email_invalid), toast());
        assertFalse(f.isFinishing());
    }

    // ---- an expired login (message 101) ----

    @Test
    public void sessionEndedElsewhereOpensLogin() throws Exception {
        SettingFrame s = settings();
        // the account moves to another device: the sessions on this one end
        h.post("user/bind.jhtml", "{\"phone\":\"" + PHONE + "\",\"pwd\":\"" + PWD + "\",\"mac\":\"other\"}");
        tap(s, R.id.notice_switch);
        Host.idle(1500);
        // The refused request makes the app ask for login, open LoginFrame and clear the stored
        // token to null.
        assertEquals(s.getString(R.string.setting_login_first), toast());
        assertTrue(next(s) instanceof LoginFrame);
        assertNull(module().getTravelSharedPrefManager().getToken());
    }

    // ---- update the client ----

    private ClientUpdateFrame updateFrame() {
        // Runs from SplashFrame until ClientUpdateFrame appears, with a 20000 limit. The server
        // offers version 2.0.0.
        Activity u = h.run(SplashFrame.class, ClientUpdateFrame.class, 20000, AppHost.USER);
        assertTrue(u instanceof ClientUpdateFrame);
        assertTrue(Host.text(u), Host.text(u).contains("2.0.0"));
        return (ClientUpdateFrame) u;
    }

    @Test
    public void updateResumesTheDownloadAndOffersTheInstall() throws Exception {
        ClientUpdateFrame u = updateFrame();
        assertTrue(u.findViewById(R.id.cancelButton).isShown());
        ClientUpdateManager m = ((TravelApplication) h.app).getClientUpdateManager();
        String url = m.getClientUpdateInfo().getDownloadUrl();
        byte[] apk;
        // The full file is fetched straight from the download URL to serve as the expected bytes.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            apk = in.readAllBytes();
        }
        // half of it came down in an earlier run
        File save = new File(m.getClientUpdateDownloadFileSavePath(m.getClientUpdateInfo()));
        // Only the first half is written to the path the manager saves to, so the service has to
        // continue from there.
        Files.write(save.toPath(), java.util.Arrays.copyOf(apk, apk.length / 2));
        tap(u, R.id.acceptButton);
        assertTrue(u.isFinishing());
        Intent svc = Shadows.shadowOf(h.app).getNextStartedService();
        // Accepting starts the download service with this action and finishes the update screen.
        assertEquals("com.branobex.travel.mob.SERVICE_CLIENT_UPDATE_DOWNLOAD_REQUEST", svc.getAction());
        // the device's free space (Robolectric reports none unless told)
        ShadowStatFs.registerStats(FileUtil.getStoreDir(), 1 << 20, 1 << 20, 1 << 20);
        // The service receives the recorded intent with flags 0 and start id 1.
        Robolectric.buildService(ClientUpdateDownloadService.class, svc).create().startCommand(0, 1);
        Host.idle(4000);
        // The saved file must equal the whole download, not a second copy appended after the half.
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(save.toPath())));
        NotificationManager nm = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(R.id.notify_client_update_info);
        // The finished notification opens the saved file for viewing as a package archive.
        Intent install = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(save.getPath(), install.getData().getPath());
    }

    @Test
    public void aSecondUpdateRequestKeepsTheRunningDownload() throws Exception {
        ClientUpdateFrame u = updateFrame();
        com.branobex.travel.mob.ClientUpdateManager m = ((TravelApplication) h.app).getClientUpdateManager();
        tap(u, R.id.acceptButton);
        Intent svc = Shadows.shadowOf(h.app).getNextStartedService();
        ShadowStatFs.registerStats(FileUtil.getStoreDir(), 1 << 20, 1 << 20, 1 << 20);
        // a second download request arrives while the first download still runs
        Robolectric.buildService(ClientUpdateDownloadService.class, svc).create().startCommand(0, 1)
                .withIntent(svc).startCommand(0, 2);
        assertNotNull(m.getClientUpdateDownloadItem());
        // There is still one download item, and its state stays 1 right after the second request.
        assertEquals(1, m.getClientUpdateDownloadItem().getState());
        Host.idle(4000);
        // After the wait the same item has reached state 3 and the install notification is posted.
        assertEquals(3, m.getClientUpdateDownloadItem().getState());
        NotificationManager nm = (NotificationManager) h.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(R.id.notify_client_update_info);
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(n.contentIntent).getSavedIntent().getAction());
    }

    @Test
    public void forcedUpdateHasNoCancelAndClosesMainFrame() throws Exception {
        ClientUpdateFrame u = updateFrame();
        Activity main = h.screens.stream().filter(a -> a instanceof MainFrame).findFirst().get();
        // the server's answer for a forced version, as the frame reopens from the notification
        ((TravelApplication) h.app).getClientUpdateManager().getClientUpdateInfo().setForce(true);
        ClientUpdateFrame forced = open(ClientUpdateFrame.class, u.getIntent());
        assertFalse(forced.findViewById(R.id.cancelButton).isShown());
        tap(forced, R.id.acceptButton);
        Host.idle(500);
        // Accepting a forced update finishes the MainFrame captured earlier.
        assertTrue(main.isFinishing());
    }
}

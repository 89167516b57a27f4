/*
 * Robolectric tests that drive the account screens the way a user would: tapping views, typing
 * into fields, and reading the dialogs that follow. tap hands each started intent to host.start so
 * the next screen runs. dialogs reports only dialogs newer than the static seen count, and shown
 * polls it until the expected texts appear or 8 s pass. Two shadows replace YuvImage's JPEG
 * encoding and Bitmap.copyPixelsToBuffer so the face screen works under Robolectric. Each test
 * registers its own phone number and checks the outcome against the server record that serverUser
 * fetches.
 */
package com.branobex.travel.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.app.FragmentTabHost;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.activity.MainActivity;
import com.branobex.travel.app.activity.RegistActivity;
import com.branobex.travel.app.activity.mine.CommpanyCardActivity;
import com.branobex.travel.app.activity.mine.ModifyPasswordActivity;
import com.branobex.travel.app.activity.mine.SettingActivity;
import com.branobex.travel.app.activity.mine.UserFaceActivity;
import com.branobex.travel.app.activity.mine.UserInfoActivity;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.widget.app.face.CameraView;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

/** The account jobs of the new UI, from the Mine tab through their screens to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {AccountTest.YuvCodec.class, AccountTest.DevicePixels.class})
public class AccountTest {
    // A new Host is created for each test.
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
        // seen is static and outlives a test, while the shown-dialog list starts over, so it is
        // reset here.
        seen = 0;
    }

    @After
    public void tearDown() {
        // Stopped after every test so nothing carries into the next one.
        host.stop();
    }

    /**
     * MainActivity on its Mine tab. Robolectric's TabHost keeps the tab buttons outside the TabWidget, where
     * MainActivity's listener recolours them, so that listener is left out; FragmentTabHost still swaps the tab.
     */
    private Activity mine() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setOnTabChangedListener(null);
        // Index 4, the fifth tab, is the Mine tab.
        tabs.setCurrentTab(4);
        // Lets the fragment transaction of the tab switch run.
        Host.idle(300);
        return main;
    }

    /** Taps a view and starts the activity the app then starts (null: none). */
    private Activity tap(Activity a, View v) {
        v.performClick();
        Host.idle(200);
        // The app may start the next screen from the activity or from the application context, so
        // both queues are checked, the activity's first.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(host.app).getNextStartedActivity();
        // Returns the activity host.start builds from the intent, or null when no start was asked
        // for.
        return next == null ? null : host.start(next);
    }

    private Activity tap(Activity a, int id) {
        return tap(a, a.findViewById(id));
    }

    // Sets the text directly: text watchers fire, but no key events or focus changes happen.
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Text of every dialog shown since the last call (toasts and alerts), in order. */
    static String dialogs() {
        StringBuilder sb = new StringBuilder();
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        // Math.min keeps subList from throwing when the list holds fewer dialogs than seen.
        for (Dialog d : all.subList(Math.min(seen, all.size()), all.size())) Host.collect(d.getWindow().getDecorView(), sb);
        // Later calls then report only dialogs shown after this one.
        seen = all.size();
        return sb.toString();
    }

    // Shared by the static helpers and reset in setUp.
    private static int seen;

    /** Taps the button with this text in the latest dialog. */
    static void press(String text) {
        // Searches only the latest dialog; the assertion message names the missing text.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first search that matches the whole text exactly and returns the first hit in
        // child order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Runs the app until the condition holds (at most the given time). */
    static void until(java.util.function.BooleanSupplier done, long millis) {
        // The deadline is wall-clock time. On timeout the method returns quietly, and the caller's
        // own assertion then fails.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Host.idle(100);
    }

    /** Runs the app until dialogs with all these texts have shown (at most 8 s), and asserts they have. */
    static void shown(String... parts) {
        StringBuilder sb = new StringBuilder();
        // Texts are gathered across polls, because each dialogs call consumes what it returned.
        until(() -> {
            sb.append(dialogs());
            for (String p : parts) if (!sb.toString().contains(p)) return false;
            return true;
        }, 8000);
        // Fails with every collected text when a part never showed.
        assertHas(sb.toString(), parts);
    }

    static void assertHas(String text, String... parts) {
        for (String p : parts) assertTrue(p + " not in: " + text, text.contains(p));
    }

    @Test
    public void loginBindsTheDeviceThenLogsIn() throws Exception {
        // A fresh account, not bound to any device yet.
        host.register("13900000002", "secret2");
        Activity main = mine();
        // On the Mine tab, the user name opens LoginActivity while logged out.
        LoginActivity login = (LoginActivity) tap(main, R.id.tv_userName);
        type(login, R.id.et_phone, "13900000002");
        type(login, R.id.et_password, "secret2");
        // The button is clicked directly, since login stays on the same screen.
        login.findViewById(R.id.btn_login).performClick();
        // The first login from this device asks to bind it.
        shown("绑定设备", "为了您的账号安全，账号将与本设备绑定");
        press("确定");
        shown("设备绑定成功");
        press("确定");
        assertTrue(login.isFinishing());
        assertTrue(UserCommonData.getInstance().isLogin());
        // logged out, the same device logs in again at once
        UserCommonData.getInstance().logout();
        login = (LoginActivity) tap(main, R.id.tv_userName);
        // The phone number is still filled in from the last login.
        assertEquals("13900000002", ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        type(login, R.id.et_password, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        // No bind dialog this time; the screen finishes on its own.
        until(login::isFinishing, 6000);
        assertHas(dialogs(), "登录成功");
        assertTrue(login.isFinishing());
        // The Mine tab now shows text containing the number's last four digits.
        assertHas(Host.text(main), "0002");
    }

    @Test
    public void loginChecksInputAndRefusesOtherDevicesAndWrongPasswords() throws Exception {
        host.register("13900000003", "secret3");
        // Binds the account to another device before this app tries it.
        bindElsewhere("13900000003", "secret3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The input checks run in order: phone first, then password, then the server.
        login.findViewById(R.id.btn_login).performClick();
        assertHas(dialogs(), "手机号不能为空");
        type(login, R.id.et_phone, "13900000003");
        login.findViewById(R.id.btn_login).performClick();
        assertHas(dialogs(), "密码不能为空");
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The server refuses the wrong password.
        shown("手机号或密码错误");
        type(login, R.id.et_password, "secret3");
        login.findViewById(R.id.btn_login).performClick();
        // The right password still fails, because the account is bound elsewhere.
        shown("更换绑定设备", "该账号已绑定其他设备");
        assertFalse(UserCommonData.getInstance().isLogin());
    }

    /** Another phone logs in to the account and binds it, through the server's own calls. */
    private void bindElsewhere(String phone, String pwd) throws Exception {
        // Builds the JSON by concatenation, which works for these quote-free test values. The
        // login answer's data.token authorizes the bind as device "other-phone".
        String r = host.post("user/login.jhtml", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"mac\":\"other-phone\"}");
        String tok = new org.json.JSONObject(r).getJSONObject("data").getString("token");
        host.post("user/bind.jhtml", "{\"token\":\"" + tok + "\",\"mac\":\"other-phone\"}");
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistActivity r = (RegistActivity) tap(login, R.id.tv_regist);
        // Without a phone number no code is sent.
        r.findViewById(R.id.btn_sendcode).performClick();
        assertHas(dialogs(), "请先输入手机号");
        type(r, R.id.et_user_phone, "13900000004");
        r.findViewById(R.id.btn_sendcode).performClick();
        shown("验证码已发送");
        // The send button stays disabled after a code goes out.
        assertFalse(r.findViewById(R.id.btn_sendcode).isEnabled());
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(r, R.id.et_code, "000000".equals(host.server.lastSmsCode("13900000004")) ? "111111" : "000000");
        type(r, R.id.et_user_password, "secret4");
        type(r, R.id.et_user_password_again, "secret5");
        r.findViewById(R.id.btn_regist).performClick();
        assertHas(dialogs(), "两次密码不一致");
        type(r, R.id.et_user_password_again, "secret4");
        r.findViewById(R.id.btn_regist).performClick();
        // The password pair now matches, so the server's check of the code is what fails.
        shown("验证码错误");
        // The code the server actually sent to this number.
        type(r, R.id.et_code, host.server.lastSmsCode("13900000004"));
        r.findViewById(R.id.btn_regist).performClick();
        until(r::isFinishing, 6000);
        assertHas(dialogs(), "注册成功");
        assertTrue(r.isFinishing());
        // Logging in with the new password proves the account exists.
        assertEquals("13900000004", host.login("13900000004", "secret4").getPhone());
    }

    @Test
    public void changePasswordBySmsCodeFromSettings() throws Exception {
        host.register("13900000005", "secret5");
        host.login("13900000005", "secret5");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ModifyPasswordActivity m = (ModifyPasswordActivity) tap(settings, R.id.uc_modifyPSW);
        m.findViewById(R.id.btn_sendcode).performClick();
        assertHas(dialogs(), "请先输入手机号");
        type(m, R.id.et_user_phone, "13900000005");
        m.findViewById(R.id.btn_sendcode).performClick();
        shown("验证码已发送");
        // Five characters, one short of the six-character minimum.
        type(m, R.id.et_user_password, "new12");
        m.findViewById(R.id.btn_modify).performClick();
        assertHas(dialogs(), "密码不能少于6位");
        // The checks run in order: length, then repeat empty, then mismatch, then empty code.
        type(m, R.id.et_user_password, "newpass6");
        m.findViewById(R.id.btn_modify).performClick();
        assertHas(dialogs(), "请再次输入密码");
        type(m, R.id.et_user_password_again, "newpass7");
        m.findViewById(R.id.btn_modify).performClick();
        assertHas(dialogs(), "两次密码不一致");
        type(m, R.id.et_user_password_again, "newpass6");
        m.findViewById(R.id.btn_modify).performClick();
        assertHas(dialogs(), "验证码不能为空");
        type(m, R.id.et_code, host.server.lastSmsCode("13900000005"));
        m.findViewById(R.id.btn_modify).performClick();
        until(m::isFinishing, 6000);
        assertHas(dialogs(), "修改成功");
        assertTrue(m.isFinishing());
        // Logging out and back in with newpass6 proves the server took the change.
        UserCommonData.getInstance().logout();
        assertEquals("13900000005", host.login("13900000005", "newpass6").getPhone());
    }

    /** The Mine tab's title-bar button (the image button of fragment_mine's title bar). */
    static View settingsButton(Activity main) {
        // Looks only at fragments of the support manager and returns the first ImageButton found
        // depth-first in the MineFragment's view.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof com.branobex.travel.app.fragment.MineFragment) return imageButton(f.getView());
        throw new AssertionError("no Mine tab");
    }

    // Depth-first; returns null when the tree has no ImageButton.
    static View imageButton(View v) {
        if (v instanceof android.widget.ImageButton) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = imageButton(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }
    /** The user's record on the server, as the app's getInfo call returns it. */
    private org.json.JSONObject serverUser() throws Exception {
        // Uses the token of the current login, so a user must be logged in.
        return new org.json.JSONObject(host.post("user/getInfo.jhtml", "{\"token\":\"" + UserCommonData.getInstance().getToken() + "\"}"))
                .getJSONObject("data");
    }

    @Test
    public void editProfileAndAvatar() throws Exception {
        host.register("13900000006", "secret6");
        host.login("13900000006", "secret6");
        UserInfoActivity u = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // An emptied name is refused before anything is sent.
        type(u, R.id.et_user_name, "");
        u.findViewById(R.id.btn_save).performClick();
        assertHas(dialogs(), "用户姓名不能为空");
        // Tapping the avatar starts the image picker for a result.
        u.findViewById(R.id.iv_user_head).performClick();
        Intent pick = Shadows.shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", pick.getComponent().getClassName());
        // A real 40×40 PNG in the cache dir, so the chosen file can be read and uploaded.
        File png = new File(host.app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker as it would, with the path in the select_result list.
        Shadows.shadowOf(u).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(png.getPath()))));
        // Waits until the latest dialog has closed before editing further.
        until(() -> !ShadowDialog.getLatestDialog().isShowing(), 4000);
        type(u, R.id.et_user_name, "林小雨");
        type(u, R.id.et_user_email, "lin@example.com");
        ((android.widget.RadioButton) u.findViewById(R.id.rb_girl)).setChecked(true);
        u.findViewById(R.id.btn_save).performClick();
        until(u::isFinishing, 6000);
        assertHas(dialogs(), "保存成功");
        assertTrue(u.isFinishing());
        org.json.JSONObject me = serverUser();
        assertEquals("林小雨", me.getString("name"));
        assertEquals("1", me.getString("sex"));
        // The uploaded avatar gets a numbered PNG URL on the server.
        assertTrue(me.getString("headImg"), me.getString("headImg").matches("http://.*/files/up/\\d+\\.png"));
        // The app's cached user carries the same avatar URL.
        assertEquals(me.getString("headImg"), UserCommonData.getInstance().getUserEntity().getHeadImg());
    }

    /** The device's NV21-to-JPEG codec (Robolectric has none): the luma plane as a grey JPEG. */
    @org.robolectric.annotation.Implements(android.graphics.YuvImage.class)
    public static class YuvCodec {
        /**
         * The YuvImage being compressed, whose NV21 bytes are read below.
         */
        @org.robolectric.annotation.RealObject android.graphics.YuvImage yuv;

        @org.robolectric.annotation.Implementation
        protected boolean compressToJpeg(android.graphics.Rect r, int quality, java.io.OutputStream out) throws java.io.IOException {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(r.width(), r.height(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < r.height(); y++) for (int x = 0; x < r.width(); x++) {
                // Reads only the Y plane, row (top + y) and column left + x of a width-wide plane;
                // & 255 turns the signed byte into 0..255.
                int l = yuv.getYuvData()[(r.top + y) * yuv.getWidth() + r.left + x] & 255;
                // The same level in red, green and blue gives grey.
                img.setRGB(x, y, l << 16 | l << 8 | l);
            }
            // Returns ImageIO's result, which is false when no writer for the format exists.
            return javax.imageio.ImageIO.write(img, "jpg", out);
        }
    }

    /** The device's ARGB_8888 memory order for copyPixelsToBuffer: R, G, B, A bytes (Robolectric's gives A, R, G, B). */
    @org.robolectric.annotation.Implements(android.graphics.Bitmap.class)
    public static class DevicePixels extends org.robolectric.shadows.ShadowLegacyBitmap {
        /**
         * Extending ShadowLegacyBitmap keeps that shadow's other bitmap behaviour.
         */
        @org.robolectric.annotation.RealObject android.graphics.Bitmap bitmap;

        @org.robolectric.annotation.Implementation
        protected void copyPixelsToBuffer(java.nio.Buffer dst) {
            int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
            // getPixels yields ARGB ints, one per pixel, row by row.
            bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The byte casts keep the low 8 bits of each shift, so 0x80FF0000 is written as FF,
            // 00, 00, 80. The buffer must be a ByteBuffer with room for width × height × 4 bytes.
            for (int c : px) ((java.nio.ByteBuffer) dst).put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
    }

    /** An NV21 frame of the preview size, all of one brightness. */
    static byte[] frame(Camera.Size size, int luma) {
        // The NV21 size is w × h × 3 / 2: for 640×480 that is 307200 luma bytes plus 153600 chroma
        // bytes.
        byte[] f = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(f, 0, size.width * size.height, (byte) luma);
        // A chroma value of 128 is the neutral point, so the frame carries no colour.
        Arrays.fill(f, size.width * size.height, f.length, (byte) 128);
        return f;
    }

    /** The camera as the device runs it: the surface comes up, a frame arrives, the photo button focuses. */
    static void shoot(UserFaceActivity face, int luma) {
        CameraView cv = (CameraView) ((ViewGroup) face.findViewById(R.id.fl_face)).getChildAt(0);
        // Brings the surface up only on the first shot; later shots reuse the open camera.
        if (cv.mCamera == null) {
            // Iterates over a copy, since a callback may change the holder's callback list.
            for (SurfaceHolder.Callback cb : new ArrayList<>(Shadows.shadowOf(cv).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(cv.getHolder());
            Shadows.shadowOf(cv).getFakeSurfaceHolder().emitSurfaceChanged(0, 720, 1280);
        }
        ShadowCamera cam = Shadows.shadowOf(cv.mCamera);
        // The frame must match previewSize, which the camera view set up when the surface changed.
        cam.invokePreviewCallback(frame(cv.previewSize, luma));
        face.findViewById(R.id.btn_take_photo).performClick();
        // Reports a successful focus, as the device does after the button's focus request.
        cam.invokeAutoFocusCallback(true, cv.mCamera);
    }

    @Test
    public void enrolFaceOnceFromTheMineTab() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front camera at index 0 so the face screen finds one.
        ShadowCamera.addCameraInfo(0, front);
        host.register("13900000007", "secret7");
        host.login("13900000007", "secret7");
        android.os.Environment.getExternalStorageDirectory().mkdirs();      // the device's shared storage
        Activity main = mine();
        UserFaceActivity face = (UserFaceActivity) tap(main, R.id.btn_face_id);
        // A dark frame (luma 10) ends in the failure dialog, and nothing is stored.
        shoot(face, 10);
        shown("录入人脸失败", "再试一次");
        assertEquals(0, serverUser().getInt("hasFace"));
        press("再试一次");
        // A bright frame (luma 200) is accepted and uploaded.
        shoot(face, 200);
        until(face::isFinishing, 8000);
        assertEquals("脸部识别成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertHas(dialogs(), "上传成功");
        assertTrue(face.isFinishing());
        assertEquals(1, serverUser().getInt("hasFace"));
        // with the face on record (as the next login tells), the button only says so
        host.login("13900000007", "secret7");
        // Now no activity starts; only a dialog answers the tap.
        assertNull(tap(main, R.id.btn_face_id));
        assertHas(dialogs(), "人脸信息已录入");
    }

    @Test
    public void logOutFromSettings() throws Exception {
        host.register("13900000008", "secret8");
        host.login("13900000008", "secret8");
        Activity main = mine();
        // The Mine tab shows text containing the number's last four digits while logged in.
        assertHas(Host.text(main), "0008");
        SettingActivity settings = (SettingActivity) tap(main, settingsButton(main));
        // Logout starts no activity; the settings screen finishes instead.
        tap(settings, R.id.btn_logout);
        assertTrue(settings.isFinishing());
        assertFalse(UserCommonData.getInstance().isLogin());
        // Gives the Mine tab time to redraw its logged-out state.
        Host.idle(200);
        assertHas(Host.text(main), "未登录");
    }

    @Test
    public void bindUnionCardAfterLoggingIn() throws Exception {
        Activity main = mine();
        // While logged out, the card button sends the user to login with a prompt.
        assertTrue(tap(main, R.id.btn_bottom_card) instanceof LoginActivity);
        assertHas(dialogs(), "请先登陆后再绑定");
        host.register("13900000009", "secret9");
        host.login("13900000009", "secret9");
        CommpanyCardActivity card = (CommpanyCardActivity) tap(main, R.id.btn_bottom_card);
        card.findViewById(R.id.btn_confirm).performClick();
        // An empty card number is refused before any request.
        assertHas(dialogs(), "请输入您要绑定的工会卡卡号");
        type(card, R.id.et_card_no, "6222000000009999");
        card.findViewById(R.id.btn_confirm).performClick();
        // The server refuses this card number.
        shown("卡号无效");
        type(card, R.id.et_card_no, "6222000000000001");
        card.findViewById(R.id.btn_confirm).performClick();
        shown("绑定成功");
        assertTrue(card.isFinishing());
        // The server's userType for the account is 10 after the card is bound.
        assertEquals(10, serverUser().getInt("userType"));
    }

    @Test
    public void anExpiredLoginLogsOutAndOpensLogin() throws Exception {
        host.register("13900000010", "secret0");
        host.login("13900000010", "secret0");
        // Replaces the token with one the server rejects.
        UserCommonData.getInstance().setToken("expired");
        CommpanyCardActivity card = Robolectric.buildActivity(CommpanyCardActivity.class).setup().get();
        type(card, R.id.et_card_no, "6222000000000002");
        card.findViewById(R.id.btn_confirm).performClick();
        shown("请先登录");
        // Waits for the rejection to log the user out.
        until(() -> !UserCommonData.getInstance().isLogin(), 4000);
        assertFalse(UserCommonData.getInstance().isLogin());
        // LoginActivity is started through the application context, so its shadow is the one read.
        Intent next = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}

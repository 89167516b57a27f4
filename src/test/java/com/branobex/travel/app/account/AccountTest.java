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
import com.branobex.travel.app.widget.TitleBar;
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

/** N2–N8: the account jobs of the new UI, from the Mine tab through their screens to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
        seen = 0;
    }

    @After
    public void tearDown() {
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
        tabs.setCurrentTab(4);
        Host.idle(300);
        return main;
    }

    /** Taps a view and starts the activity the app then starts (null: none). */
    private Activity tap(Activity a, View v) {
        v.performClick();
        Host.idle(200);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(host.app).getNextStartedActivity();
        return next == null ? null : host.start(next);
    }

    private Activity tap(Activity a, int id) {
        return tap(a, a.findViewById(id));
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Text of every dialog shown since the last call (toasts and alerts), in order. */
    static String dialogs() {
        StringBuilder sb = new StringBuilder();
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (Dialog d : all.subList(Math.min(seen, all.size()), all.size())) Host.collect(d.getWindow().getDecorView(), sb);
        seen = all.size();
        return sb.toString();
    }

    private static int seen;

    /** Taps the button with this text in the latest dialog. */
    static void press(String text) {
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void assertHas(String text, String... parts) {
        for (String p : parts) assertTrue(p + " not in: " + text, text.contains(p));
    }

    @Test
    public void loginBindsTheDeviceThenLogsIn() throws Exception {
        host.register("13900000002", "secret2");
        Activity main = mine();
        LoginActivity login = (LoginActivity) tap(main, R.id.tv_userName);
        type(login, R.id.et_phone, "13900000002");
        type(login, R.id.et_password, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        Host.idle(500);
        assertHas(dialogs(), "绑定设备", "为了您的账号安全，账号将与本设备绑定");
        press("确定");
        Host.idle(500);
        assertHas(dialogs(), "设备绑定成功");
        press("确定");
        assertTrue(login.isFinishing());
        assertTrue(UserCommonData.getInstance().isLogin());
        // logged out, the same device logs in again at once
        UserCommonData.getInstance().logout();
        login = (LoginActivity) tap(main, R.id.tv_userName);
        assertEquals("13900000002", ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        type(login, R.id.et_password, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        Host.idle(2600);
        assertHas(dialogs(), "登录成功");
        assertTrue(login.isFinishing());
        assertHas(Host.text(main), "3900000002".substring(6));
    }

    @Test
    public void loginChecksInputAndRefusesOtherDevicesAndWrongPasswords() throws Exception {
        host.register("13900000003", "secret3");
        JsonLogin.bindElsewhere(host, "13900000003", "secret3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertHas(dialogs(), "手机号不能为空");
        type(login, R.id.et_phone, "13900000003");
        login.findViewById(R.id.btn_login).performClick();
        assertHas(dialogs(), "密码不能为空");
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        Host.idle(500);
        assertHas(dialogs(), "手机号或密码错误");
        type(login, R.id.et_password, "secret3");
        login.findViewById(R.id.btn_login).performClick();
        Host.idle(500);
        assertHas(dialogs(), "更换绑定设备", "该账号已绑定其他设备");
        assertFalse(UserCommonData.getInstance().isLogin());
    }

    /** Test-side access to the server for a second device. */
    static class JsonLogin {
        static void bindElsewhere(Host h, String phone, String pwd) throws Exception {
            String r = h.post("user/login.jhtml", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"mac\":\"other-phone\"}");
            String tok = new org.json.JSONObject(r).getJSONObject("data").getString("token");
            h.post("user/bind.jhtml", "{\"token\":\"" + tok + "\",\"mac\":\"other-phone\"}");
        }
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistActivity r = (RegistActivity) tap(login, R.id.tv_regist);
        r.findViewById(R.id.btn_sendcode).performClick();
        assertHas(dialogs(), "请先输入手机号");
        type(r, R.id.et_user_phone, "13900000004");
        r.findViewById(R.id.btn_sendcode).performClick();
        Host.idle(500);
        assertHas(dialogs(), "验证码已发送");
        assertFalse(r.findViewById(R.id.btn_sendcode).isEnabled());
        type(r, R.id.et_code, "000000".equals(host.server.lastSmsCode("13900000004")) ? "111111" : "000000");
        type(r, R.id.et_user_password, "secret4");
        type(r, R.id.et_user_password_again, "secret5");
        r.findViewById(R.id.btn_regist).performClick();
        assertHas(dialogs(), "两次密码不一致");
        type(r, R.id.et_user_password_again, "secret4");
        r.findViewById(R.id.btn_regist).performClick();
        Host.idle(500);
        assertHas(dialogs(), "验证码错误");
        type(r, R.id.et_code, host.server.lastSmsCode("13900000004"));
        r.findViewById(R.id.btn_regist).performClick();
        Host.idle(2600);
        assertHas(dialogs(), "注册成功");
        assertTrue(r.isFinishing());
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
        Host.idle(500);
        assertHas(dialogs(), "验证码已发送");
        type(m, R.id.et_user_password, "new12");
        m.findViewById(R.id.btn_modify).performClick();
        assertHas(dialogs(), "密码不能少于6位");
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
        Host.idle(2600);
        assertHas(dialogs(), "修改成功");
        assertTrue(m.isFinishing());
        UserCommonData.getInstance().logout();
        assertEquals("13900000005", host.login("13900000005", "newpass6").getPhone());
    }

    /** The Mine tab's title-bar button (the image button of fragment_mine's title bar). */
    static View settingsButton(Activity main) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof com.branobex.travel.app.fragment.MineFragment) return imageButton(f.getView());
        throw new AssertionError("no Mine tab");
    }

    static View imageButton(View v) {
        if (v instanceof android.widget.ImageButton) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = imageButton(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }
}

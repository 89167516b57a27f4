package com.branobex.travel.app.old.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.activity.LoginFrame;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** O2–O11: the old UI's account and settings screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFramesTest {

    private static final String PHONE = "13900000191", PWD = "pwd191";
    private Host h;

    @Before
    public void setUp() throws Exception {
        h = new Host().grantAll();
        h.print = false;
    }

    @After
    public void tearDown() {
        h.stop();
    }

    private TravelModule module() {
        return ((TravelApplication) h.app).getTravelModule();
    }

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        Host.idle(300);
        return a;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Logs in on LoginFrame as a user does. */
    private LoginFrame login(String phone, String pwd) {
        LoginFrame f = open(LoginFrame.class, new Intent(h.app, LoginFrame.class));
        type(f, R.id.login_mobile, phone);
        type(f, R.id.login_pwd, pwd);
        f.findViewById(R.id.login_btn).performClick();
        Host.idle(1500);
        return f;
    }

    // ---- O2 log in, bind the device ----

    @Test
    public void loginClosesTheScreenWithASession() throws Exception {
        h.register(PHONE, PWD);
        LoginFrame f = login(PHONE, PWD);
        assertTrue(f.isFinishing());
        assertNotNull(module().getTravelSharedPrefManager().getToken());
    }

    @Test
    public void loginOnANewDeviceOffersToBindIt() throws Exception {
        h.register(PHONE, PWD);
        h.post("user/login.jhtml", "{\"phone\":\"" + PHONE + "\",\"pwd\":\"" + PWD + "\",\"mac\":\"other-device\"}");
        LoginFrame f = login(PHONE, PWD);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.confirm).performClick();
        Host.idle(1500);
        assertTrue(f.isFinishing());
        assertNotNull(module().getTravelSharedPrefManager().getToken());
    }
}

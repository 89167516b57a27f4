package com.branobex.travel.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.blankj.utilcode.util.PhoneUtils;
import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.SharePrefs;

import com.igexin.sdk.PushManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The host's part of a run under Robolectric: starts the server stand-in, points the app at it through its
 * settings, grants the permissions a user would allow, starts an activity and follows the activities the app
 * itself starts, printing the text of each screen it reaches.
 */
public class Host {

    public static final String[] PERMISSIONS = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"};

    public final StubServer server;
    public final Application app;
    public final List<Activity> screens = new ArrayList<>();
    public boolean print = true;

    public Host() throws Exception {
        server = startServer(Integer.getInteger("host.tlsPort", 20010));
        app = RuntimeEnvironment.getApplication();
        SharePrefs.set(app, "LastServiceUrl",
                JsonUtil.toJson(new ServiceUrl("stand-in", "http://127.0.0.1:" + server.httpPort())));
        // A new device for each run: the app's singletons outlive one run in the same JVM.
        NetWorkManager.clear();
        UserCommonData.getInstance().logout();
        // and a fresh event bus: screens of earlier runs (never destroyed) must not hear this run's events
        ReflectionHelpers.setStaticField(RxBus.class, "defaultInstance", null);
        // nor may their dialogs' animations end in this run
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        // ButterKnife takes a tap only after the main looper has run; a run that ended between the two leaves it off
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The old channel's hosts all use port 20010: where another run holds it, waits for it (or -Dhost.tlsPort=-1). */
    static StubServer startServer(int tlsPort) throws Exception {
        for (int i = 0; ; i++) {
            try {
                return StubServer.start(0, tlsPort);
            } catch (java.net.BindException e) {
                if (i > 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    public Host grantAll() {
        Shadows.shadowOf(app).grantPermissions(PERMISSIONS);
        return this;
    }

    /**
     * Starts the activity, then follows each activity the app starts until {@code until} is shown or time runs
     * out. Where a screen waits for the user, {@code user} acts for them (every two seconds until it moves on).
     */
    public Activity run(Class<? extends Activity> start, Class<? extends Activity> until, long millis,
                        Map<String, Consumer<Activity>> user) {
        Activity current = show(Robolectric.buildActivity(start, new Intent(app, start)).setup().get());
        long end = System.currentTimeMillis() + millis;
        long acted = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            idle(100);
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
            Consumer<Activity> step = user.get(current.getClass().getSimpleName());
            if (next != null && next.getComponent() != null) {
                current = show(start(next));
            } else if (step != null && System.currentTimeMillis() - acted > 2000) {
                acted = System.currentTimeMillis();
                step.accept(current);
            } else if (until != null && until.isInstance(current) && !current.isFinishing()) {
                idle(1500);
                print(current);
                return current;
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Selects a tab of the activity's TabHost as a tap on it would (RealTabHost lets Android's TabHost run). */
    public static void selectTab(Activity a, int index) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        idle(1000);
    }

    /** Lets the main looper (its clock kept with the real one) and the app's background threads run for the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    private Activity show(Activity a) {
        screens.add(a);
        idle(300);
        print(a);
        return a;
    }

    public void print(Activity a) {
        if (print) System.out.println("== " + a.getClass().getSimpleName() + ": " + text(a));
    }

    public static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    public static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Creates an account on the server stand-in (its own SMS code and register calls). */
    public Host register(String phone, String pwd) throws Exception {
        post("code/send.jhtml", "{\"phone\":\"" + phone + "\",\"codeType\":\"1\"}");
        post("user/register.jhtml", "{\"phone\":\"" + phone + "\",\"pwd\":\"" + pwd + "\",\"rightPwd\":\"" + pwd
                + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        return this;
    }

    /**
     * Logs in through the app's own API and keeps the session as LoginActivity does on success; an account bound
     * to no device yet (6000) is bound to this one first, as LoginActivity does when the user agrees.
     */
    public UserEntity login(String phone, String pwd) {
        try {
            return login1(phone, pwd);
        } catch (ResultException e) {
            if (!"6000".equals(e.getErrCode())) throw e;
            UserCommonData.getInstance().setToken(JsonUtil.objectFromJson(e.getData(), UserEntity.class).getToken());
            Map<String, Object> map = new HashMap<>();
            map.put("clientId", PushManager.getInstance().getClientid(app));
            map.put("mac", UserCommonData.getInstance().getImei());
            NetWorkManager.getYDApi().bindPhone(PostRequestBody.create(map)).toBlocking().first();
            return login1(phone, pwd);
        }
    }

    private UserEntity login1(String phone, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("osType", "android");
        map.put("clientId", PushManager.getInstance().getClientid(app));
        map.put("mac", PhoneUtils.getIMEI());
        UserEntity entity = NetWorkManager.getYDApi().login(PostRequestBody.create(map)).toBlocking().first().data;
        SharePrefs.set(app, "LastLoginUser_name", phone);
        SharePrefs.set(app, "LastLoginUser_psw", pwd);
        UserCommonData.getInstance().setToken(entity.getToken());
        UserCommonData.getInstance().setUserEntity(entity);
        return entity;
    }

    public String post(String path, String json) throws Exception {
        Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.httpPort() + "/" + path)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute();
        return r.body().string();
    }

    public void stop() {
        server.stop();
    }
}

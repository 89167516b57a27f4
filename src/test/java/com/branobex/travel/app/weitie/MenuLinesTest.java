package com.branobex.travel.app.weitie;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.LoginActivity;
import com.branobex.travel.app.activity.weitie.WTCompanyRouteActivity;
import com.branobex.travel.app.activity.weitie.WTGardenLocationActivity;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.widget.LoadingPage;
import com.branobex.travel.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.branobex.travel.app.weitie.LinesTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Company lines and park lines from the home menu, nearby lines on MainActivity's location tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1600dp")
public class MenuLinesTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host().grantAll();
        host.print = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A user with a bound company card opens the company lines (view only) from the home menu. */
    @Test
    public void companyLines() throws Exception {
        host.register("13900000033", "123456").login("13900000033", "123456");
        Map<String, Object> card = new HashMap<>();
        card.put("cardNo", "6222000000000001");
        NetWorkManager.getYDApi().bindUnionCard(PostRequestBody.create(card)).toBlocking().first();
        host.login("13900000033", "123456");
        Activity main = main();
        Activity company = host.start(open(main, R.id.btn_item1));
        assertTrue(company instanceof WTCompanyRouteActivity);
        String text = until(company, "终 | 莘庄");
        assertTrue(text, text.contains("企业专线 莘庄-金桥 | (07:10 - 18:00) | 查看") && text.contains("起 | 金桥 | 终 | 莘庄"));
    }

    /** Refusals of the company lines: logged out the menu opens the login; a user without a company card is told so. */
    @Test
    public void companyLinesRefused() throws Exception {
        Activity main = main();
        assertEquals(LoginActivity.class.getName(), open(main, R.id.btn_item1).getComponent().getClassName());
        host.register("13900000034", "123456").login("13900000034", "123456");
        main.findViewById(R.id.hm_line_1).findViewById(R.id.btn_item1).performClick();
        assertEquals("对不起，您的账户未绑定企业线路", toast());
    }

    /** Park lines: the categories drop down, the first one's lines show, another category's lines replace them. */
    @Test
    public void parkLines() {
        Activity garden = host.start(open(main(), R.id.btn_item2));
        assertTrue(garden instanceof WTGardenLocationActivity);
        until(garden, "终");
        PopupWindow pop = Shadows.shadowOf(host.app).getLatestPopupWindow();
        String cats = popText(pop);
        assertTrue(cats, pop.isShowing() && cats.contains("张江科学城") && cats.contains("漕河泾开发区"));
        String text = Host.text(garden);
        assertTrue(text, text.contains("1号线 人民广场-张江") && !text.contains("2号线") && !text.contains("机场快线"));
        find(pop.getContentView(), ListView.class).performItemClick(null, 1, 1);
        pop.getContentView().findViewById(R.id.btn_selected).performClick();
        text = until(garden, t -> t.contains("2号线") && !t.contains("1号线"));   // both tabs reloaded
        assertTrue(text, text.contains("漕河泾开发区") && text.contains("2号线 徐家汇-漕河泾") && !text.contains("1号线") && !text.contains("会展专线"));
    }

    /** Park lines failure: with no park category the empty page shows, and back leaves the screen. */
    @Test
    public void parkLinesNoneThenBack() {
        Object db = ReflectionHelpers.getField(host.server, "db");
        List<?> gardens = ReflectionHelpers.callInstanceMethod(db, "t", ReflectionHelpers.ClassParameter.from(String.class, "gardens"));
        gardens.clear();
        Activity garden = Robolectric.buildActivity(WTGardenLocationActivity.class).setup().get();
        for (int k = 0; k < 50 && ((BaseLoadingActivity) garden).getState() != LoadingPage.STATE_EMPTY; k++) Host.idle(100);
        assertEquals(LoadingPage.STATE_EMPTY, ((BaseLoadingActivity) garden).getState());
        garden.onBackPressed();
        assertTrue(garden.isFinishing());
    }

    /** The location tab centres the map on where the user is and lists the lines with a station nearby; one can be followed. */
    @Test
    public void nearbyLinesOnLocationTab() throws Exception {
        host.register("13900000035", "123456").login("13900000035", "123456");
        Activity main = main();
        locate(main, 31.2304, 121.4737);
        tab(main, 1);
        String text = Host.text(main);
        assertTrue(text, text.contains("1号线 人民广场-张江") && text.contains("机场快线") && !text.contains("2号线"));
        BaiduMap map = find(main.getWindow().getDecorView(), MapView.class).getMap();
        assertEquals(31.2304, map.getLocationData().latitude, 1e-6);
        assertEquals(121.4737, map.getMapStatus().target.longitude, 1e-6);
        menu(main, "1号线 人民广场-张江", "关注线路");
        assertEquals("关注成功", toast());
        Map<String, Object> followed = new HashMap<>();
        followed.put("isFollow", 1);
        followed.put("type", 0);
        assertEquals("1号线 人民广场-张江", NetWorkManager.getYDApi().getRouteListByArea(PostRequestBody.create(followed)).toBlocking().first()
                .data.getResult().get(0).getRouteName());
    }

    /** Location tab failure: without a location fix the tab shows the load error. */
    @Test
    public void nearbyLinesWithoutLocation() {
        Activity main = main();
        tab(main, 1);
        assertTrue(Host.text(main), Host.text(main).contains("网络连接失败"));
    }


    private static void tab(Activity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        Host.idle(1500);
    }


    private static String popText(PopupWindow pop) {
        StringBuilder sb = new StringBuilder();
        Host.collect(pop.getContentView(), sb);
        return sb.toString();
    }
}

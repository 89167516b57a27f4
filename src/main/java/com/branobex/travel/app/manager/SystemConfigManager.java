package com.branobex.travel.app.manager;

import android.text.TextUtils;

import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.ServiceUrl;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.SharePrefs;

/** The server the app talks to: the one chosen in the "LastServiceUrl" preference. */
public class SystemConfigManager {
    /** Built-in servers: production, test, industry cloud. */
    public static final String[] Urls = {"http://api.example", "http://api-test.example", "http://api-cloud.example"};

    /** Base URL of the chosen server, ending in "/". */
    public static String getBaseUrl() {
        ServiceUrl chosen = JsonUtil.objectFromJson(SharePrefs.get(BaseApplication.getApplication(), "LastServiceUrl", ""), ServiceUrl.class);
        String url = chosen == null || TextUtils.isEmpty(chosen.url) ? Urls[0] : chosen.url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}

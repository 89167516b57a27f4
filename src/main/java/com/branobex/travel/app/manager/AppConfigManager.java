package com.branobex.travel.app.manager;

import com.branobex.travel.app.base.BaseApplication;
import com.branobex.travel.app.bean.AppConfig;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.SharePrefs;

/** The server's app configuration (config/get) and the chosen language. */
public class AppConfigManager {
    private static final AppConfigManager instance = new AppConfigManager();
    private AppConfig config;

    public static AppConfigManager getInstance() {
        return instance;
    }

    /** Keeps the configuration and stores it for later starts. */
    public void setData(AppConfig config) {
        this.config = config;
        SharePrefs.set(BaseApplication.getApplication(), "AppConfig", JsonUtil.toJson(config));
    }

    /** The last configuration received; an empty one before any was. */
    public AppConfig getConfig() {
        if (config == null) {
            config = JsonUtil.objectFromJson(SharePrefs.get(BaseApplication.getApplication(), "AppConfig", ""), AppConfig.class);
            if (config == null) return new AppConfig();
        }
        return config;
    }

    /** "zh" or "en", as chosen in the settings ("zh" by default). */
    public String getLanguage() {
        BaseApplication app = BaseApplication.getApplication();
        return app == null ? "zh" : SharePrefs.get(app, "LastLanguage", "zh");
    }

    public boolean isCN() {
        return !"en".equals(getLanguage());
    }
}

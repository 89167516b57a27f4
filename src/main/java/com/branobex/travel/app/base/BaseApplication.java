package com.branobex.travel.app.base;

import com.branobex.travel.app.TravelApplication;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application class of both UIs. It extends TravelApplication (so the old screens' casts hold)
 * and gives the new UI static access to the application.
 */
public class BaseApplication extends TravelApplication {
    private static BaseApplication application;
    private static boolean isInitFresco;

    @Override
    public void onCreate() {
        application = this;
        super.onCreate();
    }

    public static BaseApplication getApplication() {
        return application;
    }

    /** Initialises Fresco unless the framework start (AMApplication) already did. */
    public static synchronized void initFresco() {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(application);
        isInitFresco = true;
    }

    public static boolean isIsInitFresco() {
        return isInitFresco || Fresco.hasBeenInitialized();
    }
}

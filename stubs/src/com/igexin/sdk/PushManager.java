// Stand-in for the Getui SDK's PushManager. No push server is reached: the client id is made once and
// kept in SharedPreferences, and a host (test or start harness) hands in pass-through messages with
// deliverTransmitMessage, which calls the GTIntentService registered for that application in process or,
// where none is registered, sends the SDK's legacy broadcast (action "com.igexin.sdk.action.<appid>",
// int "action" = 10001, byte[] "payload") to the app's own receivers.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    public static final String APP_ID = "travel";
    public static final String ACTION = "com.igexin.sdk.action." + APP_ID;
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;
    private Context serviceApp; // the application the service was made for; a new one gets a new service
    private int taskCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    /** The named push service is the app's own; nothing is started, as no push connection exists. */
    public void initialize(Context context, Class<?> userServiceClass) {
        initialize(context);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        Context app = context.getApplicationContext();
        if (serviceClass.equals(intentServiceClass) && app == serviceApp) return;
        intentServiceClass = serviceClass;
        intentService = null;
        intentService(app).onReceiveClientId(app, getClientid(app));
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }

    /** Delivers one pass-through message, on the calling thread, as if the push server had sent it. */
    public void deliverTransmitMessage(Context context, byte[] payload) {
        Context app = context.getApplicationContext();
        GTIntentService service;
        GTTransmitMessage msg;
        synchronized (this) {
            taskCount++;
            msg = new GTTransmitMessage(APP_ID, "task" + taskCount, UUID.randomUUID().toString().replace("-", ""),
                    payload, app.getPackageName(), getClientid(app));
            service = app == serviceApp ? intentService : null;
        }
        if (service != null) service.onReceiveMessageData(app, msg);
        else app.sendBroadcast(new Intent(ACTION).setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload)
                .putExtra("taskid", msg.getTaskId()).putExtra("messageid", msg.getMessageId()));
    }

    private GTIntentService intentService(Context app) {
        if (intentService == null || serviceApp != app) {
            serviceApp = app;
            try {
                intentService = intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + intentServiceClass, e);
            }
            intentService.attach(app);
        }
        return intentService;
    }
}

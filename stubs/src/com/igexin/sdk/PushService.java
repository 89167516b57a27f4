// Stand-in for the Getui SDK's PushService: the push connection service an app may subclass and name to
// PushManager.initialize. No push server is reached, so it is a plain Service that binds nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

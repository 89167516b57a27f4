/*
 * Turns two card-bag client broadcasts into Message codes and passes them to the application's
 * handleMobMessage. The update-notify action becomes 5501 and the update-stop action becomes 5502.
 * Any other action, or a null intent, forwards nothing.
 */
package com.branobex.travel.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;

/**
 * App Message Receiver
 *
 */
public class PhoStateReceiver extends BroadcastReceiver {

    public static final String TAG = PhoStateReceiver.class.getSimpleName();
    /**
     * Fetched once, when the receiver object is constructed, not on each onReceive.
     */
    private AMApplication imContext = AMApplication.getInstance();

    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.d(false, TAG,"intent: "+ intent);
        if (intent != null) {
            String action = intent.getAction();
            Message message = null;
            MLog.d(false, TAG,"action: "+ action + "intent: "+intent);
            if ("com.branobex.travel.app.ACTION_CARDBAG_CLIENT_UPDATE_NOTIFY".equals(action)) {
                message = Message.obtain();
                message.what = 5501;
            }
            else if("com.branobex.travel.app.ACTION_CARDBAG_CLIENT_UPDATE_STOP".equals(action)){
                message = Message.obtain();
                message.what = 5502;
            }

            // Only the two known actions create a message; for anything else it stays null and no
            // call is made.
            if (message != null) {
                imContext.handleMobMessage(message);
            }
        }
    }
}

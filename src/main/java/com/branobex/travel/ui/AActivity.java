/*
 * Base activity that records every live instance in one static list, registers itself with the
 * application as a message sub-handler, and marks itself as the application's foreground activity.
 * On create it registers a handler that passes messages back to subHandleMessage. On pause it
 * clears the foreground mark, and on destroy it leaves the list and unregisters the handler.
 * Subclasses post work through the send and remove helpers and override subHandleMessage to
 * receive it.
 */
package com.branobex.travel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.AMHandler;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.ui.util.StatusBarCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class AActivity<A extends AMApplication> extends AppCompatActivity {
    public static final String TAG = AActivity.class.getSimpleName();
    /**
     * Shared by all instances of this base across the process; Vector keeps the add and remove
     * calls synchronized.
     */
    private static Vector<Activity> activityList= new Vector<Activity>();
    protected A imContext;
    private MMHandler mmHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        MLog.d(false, AActivity.TAG, "init activity size: " + activityList.size());

        // Unchecked cast: the process's Application has to be the A type the subclass declares, or
        // later calls on imContext fail.
        imContext = (A) getApplication();
        mmHandler = new MMHandler(this);
        imContext.registerSubHandler(mmHandler);
        imContext.setForegroundActivity(this);

        StatusBarCompat.setStatusBarColor(this, getResources()
                .getColor(R.color.mui__colorPrimary), true);

        //设置状态栏图标为黑色
        StatusBarCompat.miuiSetStatusBarLightMode(getWindow(), true);
        StatusBarCompat.flymeSetStatusBarLightMode(getWindow(), true);


    }

    @Override
    protected void onResume() {
        // The resumed activity is the foreground one until onPause clears it, so it is null while no
        // activity of this base is in the foreground.
        imContext.setForegroundActivity(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        imContext.setForegroundActivity(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        activityList.remove(this);
        MLog.d(false, AActivity.TAG, "rest activity size: " + activityList.size());
        if(mmHandler!=null){
            imContext.unregisterSubHandler(mmHandler);
        }
        super.onDestroy();
    }

    /**
     * Finishes activities from a copy and empties the shared list first, so the list is already
     * empty when this returns and the later onDestroy removals of the finished activities cannot
     * change the list being iterated.
     */
    protected void closeAllActivity() {
        List<Activity> oldActivity = new ArrayList<Activity>(activityList);
        activityList.clear();
        for (Activity activity : oldActivity) {
            activity.finish();
        }
    }

    protected void sendMessage(Message msg){
        mmHandler.sendMessage(msg);
    }

    protected void sendDelayMessage(Message msg, long delay){
        mmHandler.sendMessageDelayed(msg, delay);
    }

    protected void sendEmptyMessage(int what){
        mmHandler.sendEmptyMessage(what);
    }

    /**
     * Clears any pending message with the same what before posting, so calling this again before
     * the delay ends replaces the pending message instead of adding a second one.
     */
    protected void sendEmptyMessage(int what, long delay){
        removeEmptyMessage(what);
        mmHandler.sendEmptyMessageDelayed(what, delay);
    }

    protected void removeEmptyMessage(int what){
        mmHandler.removeMessages(what);
    }

    public void subHandleMessage(Message msg){

    }

    /**
     * Holds the activity weakly so the handler registered with the application does not keep a
     * destroyed activity in memory; messages that arrive after the activity is collected or while
     * it is finishing are dropped.
     */
    private static class MMHandler extends AMHandler {
        private final WeakReference<AActivity> mActivityRef;

        public MMHandler(AActivity context) {
            mActivityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            AActivity activity = mActivityRef.get();
            if (activity != null && !activity.isFinishing()) {
                int what = msg.what;
                activity.subHandleMessage(msg);
            }
        }
    }
}

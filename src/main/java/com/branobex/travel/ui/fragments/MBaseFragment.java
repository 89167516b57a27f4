/*
 * Base fragment that records its host activity and application when attached and gives subclasses
 * a private message loop. Messages posted through the send helpers come back, later and on the
 * handler's thread, to handleChainMessage, which subclasses override. Messages meant for the host
 * go through notifyMessageToHostActivity, which calls the host synchronously. The handler is
 * created on first use and reaches the fragment only through a weak reference.
 */
package com.branobex.travel.ui.fragments;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.AActivity;

import java.lang.ref.WeakReference;

public class MBaseFragment<A extends AMApplication> extends Fragment {

    protected AActivity mHostActivity;
    private Handler mDelayHandler;
    protected A imContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not an AActivity fails here with ClassCastException; the application cast
        // to A is unchecked.
        this.mHostActivity = (AActivity) activity;
        this.imContext = (A) mHostActivity.getApplication();
    }

    public void handleChainMessage(Message message) {
    }

    /**
     * If the fragment has been collected when a message arrives, handleMessage does nothing.
     */
    private static class DelayHandler extends Handler {

        private final WeakReference<MBaseFragment> mFragmentRef;

        public DelayHandler(MBaseFragment f) {
            mFragmentRef = new WeakReference<MBaseFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            MBaseFragment mBaseFragment = mFragmentRef.get();
            if (mBaseFragment != null) {
                mBaseFragment.handleChainMessage(msg);
            }
        }

    }

    protected void notifyMessageToHostActivity(Message msg) {
        // Requires onAttach to have run; otherwise mHostActivity is null.
        mHostActivity.subHandleMessage(msg);
    }

    protected void sendMessage(Message message) {
        if (mDelayHandler == null) {
            mDelayHandler = new DelayHandler(this);
        }
        mDelayHandler.sendMessage(message);
    }

    protected void sendEmptyMessage(int what) {
        if (mDelayHandler == null) {
            mDelayHandler = new DelayHandler(this);
        }
        mDelayHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyMessageDelayed(int what, long delayMillis) {
        // Removing first keeps at most one pending message per what from this path; the call also
        // creates the handler used next.
        removeEmptyMessage(what);
        mDelayHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void removeEmptyMessage(int what) {
        if (mDelayHandler == null) {
            mDelayHandler = new DelayHandler(this);
        }
        mDelayHandler.removeMessages(what);
    }

    public void flushView(int resultCode) {
    }

}

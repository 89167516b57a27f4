/*
 * Base dialog fragment that keeps its host activity and application from onAttach and loops
 * messages back to itself through a lazily created handler. A subclass posts with sendMessage or
 * the empty-message helpers and receives them later in handleChainMessage on the handler's thread.
 * notifyMessageToHostActivity instead hands a message straight to the host. The handler holds the
 * fragment weakly, so a message still queued after the fragment is collected is silently skipped.
 */
package com.branobex.travel.ui.fragments;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.AActivity;

import java.lang.ref.WeakReference;

public class MBaseDialogFragment<A extends AMApplication> extends DialogFragment {

    protected AActivity mHostActivity;
    private Handler mDelayHandler;
    protected A imContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AActivity; any other activity makes this cast throw
        // ClassCastException during attach.
        this.mHostActivity = (AActivity) activity;
        this.imContext = (A) mHostActivity.getApplication();
    }

    public void handleChainMessage(Message message) {
    }

    /**
     * Static, with a weak reference, so queued messages do not keep the dialog alive.
     */
    private static class DelayHandler extends Handler {

        private final WeakReference<MBaseDialogFragment> mFragmentRef;

        public DelayHandler(MBaseDialogFragment f) {
            mFragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            MBaseDialogFragment mBaseFragment = mFragmentRef.get();
            if (mBaseFragment != null) {
                mBaseFragment.handleChainMessage(msg);
            }
        }

    }

    protected void notifyMessageToHostActivity(Message msg) {
        // Only valid after onAttach; before that mHostActivity is null and this throws
        // NullPointerException.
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
        // Cancels pending messages with the same what first, so repeated calls restart the delay
        // instead of queuing several; it also creates the handler the next line needs.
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

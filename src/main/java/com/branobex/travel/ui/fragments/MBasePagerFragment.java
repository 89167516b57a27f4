/*
 * Base fragment for pages that should load their data only once they are both visible and have a
 * view. onViewCreated and setUserVisibleHint each record their half of that condition and then try
 * prepareFetchData, so whichever arrives second triggers fetchData. After the first load, later
 * visibility changes do not fetch again unless prepareFetchData(true) is called. Like the other
 * base fragments, it also keeps the host activity and application and offers a weakly held handler
 * that delivers self-posted messages to handleChainMessage.
 */
package com.branobex.travel.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.AActivity;

import java.lang.ref.WeakReference;

public abstract class MBasePagerFragment<A extends AMApplication> extends Fragment {

    protected AActivity mHostActivity;
    private Handler mDelayHandler;
    protected A imContext;
    /**
     * Set once the view exists; nothing here resets it when the view is destroyed.
     */
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    /**
     * Becomes true after the first fetch and only suppresses later non-forced fetches.
     */
    protected boolean isDataInitiated;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mHostActivity = (AActivity) activity;
        this.imContext = (A) mHostActivity.getApplication();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before trying, because prepareFetchData reads this field rather than the
        // argument.
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: the hint (true) arrives before the view exists, so isViewInitiated is false and
        // nothing loads; onViewCreated then finds both true and fetches. Swiping away and back
        // later returns false because isDataInitiated is true.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set only after fetchData returns, so if fetchData throws, the flag stays false and
            // the next call tries again.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public abstract void fetchData();

    public void handleChainMessage(Message message) {
    }

    private static class DelayHandler extends Handler {

        private final WeakReference<MBasePagerFragment> mFragmentRef;

        public DelayHandler(MBasePagerFragment f) {
            mFragmentRef = new WeakReference<MBasePagerFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            MBasePagerFragment mBaseFragment = mFragmentRef.get();
            if (mBaseFragment != null) {
                mBaseFragment.handleChainMessage(msg);
            }
        }

    }

    protected void notifyMessageToHostActivity(Message msg) {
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
        removeEmptyMessage(what);
        // The removal also creates the handler if needed, so this line never sees null.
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

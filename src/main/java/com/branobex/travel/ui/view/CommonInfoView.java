/*
 * Vertical LinearLayout base for composite views that take the application singleton as their
 * context object and exchange messages. A view can post messages to itself through a lazily
 * created, weakly holding handler that calls handleChainMessage later, or push a message upward
 * with notifyMessageToParent, which calls each enclosing CommonInfoView directly and then the
 * activity. The lifecycle hooks and rotateContentView are empty defaults for subclasses to
 * override.
 */
package com.branobex.travel.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.ui.AActivity;

import java.lang.ref.WeakReference;

public abstract class CommonInfoView<A extends AMApplication> extends LinearLayout {

    public static final String TAG = CommonInfoView.class.getSimpleName();

    protected A imContext;
    private ViewMessageHandler ViewMessageHandler;

    public CommonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCommonInfoView();
    }

    public CommonInfoView(Context context) {
        super(context);
        initCommonInfoView();
    }

    private void initCommonInfoView() {
        setOrientation(VERTICAL);
        // Taken from the application singleton, not from the view's context, so it does not depend
        // on which Context inflated the view.
        this.imContext = (A) AMApplication.getInstance();
    }

    public void addView(int layoutResID) {
        // Inflates with this view as root and attaches the result, so the layout's top element
        // becomes one of this view's vertical children.
        LayoutInflater.from(getContext()).inflate(layoutResID, this);
    }

    public void flushView(int resultCode) {
    }

    protected void onViewRemove() {
    }

    protected void onViewAttach() {
    }

    protected void onViewDestory() {
    }

    protected boolean rotateContentView() {
        return false;
    }

    public void handleChainMessage(Message message) {
    }

    /**
     * The weak reference keeps queued messages from holding a detached view in memory; they are
     * dropped once it is collected.
     */
    private static class ViewMessageHandler extends Handler {

        private final WeakReference<CommonInfoView> mCommonInfoViewRef;

        public ViewMessageHandler(CommonInfoView f) {
            mCommonInfoViewRef = new WeakReference<CommonInfoView>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            CommonInfoView mCommonInfoView = mCommonInfoViewRef.get();
            if (mCommonInfoView != null) {
                mCommonInfoView.handleChainMessage(msg);
            }
        }

    }

    protected void notifyMessageToParent(Message msg) {
        ViewParent parent = getParent();
        // Walks up every ancestor until the parent is no longer a View, so each enclosing
        // CommonInfoView gets the same message synchronously, innermost first, not just the
        // nearest one.
        while (parent instanceof View) {
            if (parent instanceof CommonInfoView) {
                ((CommonInfoView) parent).handleChainMessage(msg);
            }
            parent = parent.getParent();
        }
        // The activity is told only when the view's own context is an AActivity; a context
        // wrapping the activity fails the instanceof check.
        if (getContext() instanceof AActivity) {
            ((AActivity) getContext()).subHandleMessage(msg);
        }
    }

    protected void sendMessage(Message message) {
        if (ViewMessageHandler == null) {
            ViewMessageHandler = new ViewMessageHandler(this);
        }
        ViewMessageHandler.sendMessage(message);
    }

    protected void sendEmptyMessage(int what) {
        if (ViewMessageHandler == null) {
            ViewMessageHandler = new ViewMessageHandler(this);
        }
        ViewMessageHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyMessageDelay(int what, long delay) {
        // Cancels earlier pending messages with this what so the delay restarts; it also creates
        // the handler that the next line uses.
        removeEmptyMessage(what);
        ViewMessageHandler.sendEmptyMessageDelayed(what, delay);
    }

    protected void removeEmptyMessage(int what) {
        if (ViewMessageHandler == null) {
            ViewMessageHandler = new ViewMessageHandler(this);
        }
        ViewMessageHandler.removeMessages(what);
    }

}

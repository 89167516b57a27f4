/*
 * Base web view that passes a Message up its view hierarchy and then to its hosting activity.
 * Subclasses supply receiveResult from IResultReceiver.
 */
package com.branobex.travel.ui.web;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.ui.AActivity;
import com.branobex.travel.ui.view.CommonInfoView;

public abstract class AWebView extends WebView implements IResultReceiver {

    public AWebView(Context context) {
        super(context);
    }

    protected void notifyMessageToParent(Message msg) {

        ViewParent vp = getParent();
        // The loop climbs until it reaches a parent that is not a View, so every enclosing
        // CommonInfoView gets the message, innermost first, before the AActivity does.
        while (vp instanceof View) {
            if (vp instanceof CommonInfoView) {
                CommonInfoView view = (CommonInfoView) vp;
                view.handleChainMessage(msg);
            }
            vp = vp.getParent();
        }

        if (getContext() instanceof AActivity) {
            ((AActivity) getContext()).subHandleMessage(msg);
        }
    }
}

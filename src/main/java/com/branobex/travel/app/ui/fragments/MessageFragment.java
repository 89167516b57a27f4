/*
 * Shows the message list in a pull-to-refresh page built on PullFragment. getContentView creates
 * the MessageListView once, and on every call binds it to the pool's message task mark. Both a
 * pull and a message passed through handleChainMessage make the list reload its items.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Message;
import android.view.View;

import com.branobex.travel.app.ui.message.MessageListView;
import com.branobex.travel.core.task.mark.MessageTaskMark;

public class MessageFragment extends PullFragment {

    private MessageListView mMessageListView;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();

        return fragment;
    }

    @Override
    protected View getContentView() {
        // The list is created only once, so a later call reuses it and just binds it to the mark
        // again.
        if (mMessageListView == null) {
            mMessageListView = new MessageListView(this.mHostActivity,getSwiperefreshLayout());
        }
        MessageTaskMark messageTaskMark = imContext.getTravelModule().getTaskMarkPool().getMessageTaskMark();
        mMessageListView.initLoadableView(messageTaskMark);
        return mMessageListView;
    }

    @Override
    public void handleChainMessage(Message message) {
        super.handleChainMessage(message);
        handleRefresh();
    }

    @Override
    protected void handleRefresh() {
        // Relies on getContentView having already created the list.
        mMessageListView.handleRefreshLoadItem();
    }
}

/*
 * Hosts the message list fragment and marks messages as read. A MessageSetIsReadEvent posted on
 * the default EventBus is handled on the main thread by starting a set-is-read request, with this
 * activity as its result receiver. When that request reports status 0, the fragment is handed an
 * empty Message to act on. Registration happens in onCreate and is undone in onDestroy, so events
 * arrive only between those two calls.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.event.MessageSetIsReadEvent;
import com.branobex.travel.app.ui.fragments.MessageFragment;
import com.branobex.travel.core.task.mark.MessageSetIsReadTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.mark.ATaskMark;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFrame extends BaseActivity implements IResultReceiver {

    private FragmentManager mFragmentManager;

    private static final String FRAGMENT_TAG_CONTENT = "fragment_tag_content";

    private MessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_frame);
        mFragmentManager = getSupportFragmentManager();
        EventBus.getDefault().register(this);
        showContentFragment();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void allEvent(MessageSetIsReadEvent setIsReadEvent) {
        if (setIsReadEvent != null) {
            MessageSetIsReadTaskMark messageSetIsReadTaskMark = imContext.getTravelModule().getTaskMarkPool()
                    .createMessageSetIsReadTaskMark();
            // Each event gets a fresh task mark from the pool; receiveResult recognises the reply
            // by the mark's type, not by the message id.
            imContext.getTravelModule().getTravelApiServiceWrapper().setMessageIsRead(this, messageSetIsReadTaskMark, setIsReadEvent.id);
        }
    }

    private void showContentFragment() {
        // A fragment the manager already holds under the tag is reused instead of adding a second
        // copy; messageFragment must be set here before receiveResult can call into it.
        messageFragment = (MessageFragment) mFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONTENT);
        if (messageFragment == null) {
            messageFragment = MessageFragment.newInstance();
        }
        mFragmentManager.beginTransaction().replace(R.id.message_frame_container, messageFragment, FRAGMENT_TAG_CONTENT).commit();
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException ae, Object returnObject) {
        if (taskMark instanceof MessageSetIsReadTaskMark) {

            // Only status 0 triggers the fragment; any other status is ignored without feedback to
            // the user.
            if (taskMark.getTaskStatus() == 0) {
                messageFragment.handleChainMessage(Message.obtain());
            }
        }
    }
}

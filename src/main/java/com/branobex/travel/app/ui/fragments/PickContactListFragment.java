/*
 * Shows the user's contacts in a pull-to-refresh list for picking. It reuses a single list view
 * across view rebuilds and points it at the shared contact list task mark.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.branobex.travel.app.ui.user.PickContactListView;
import com.branobex.travel.core.task.mark.ContactListTaskMark;

public class PickContactListFragment extends PullFragment {

    private PickContactListView contactListView;

    public static PickContactListFragment newInstance() {
        Bundle args = new Bundle();
        PickContactListFragment fragment = new PickContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        // The list view is kept across onCreateView calls, so the same instance is reused if the
        // fragment's view is rebuilt.
        if (contactListView == null) {
            contactListView = new PickContactListView(mHostActivity, getSwiperefreshLayout());
        }
        ContactListTaskMark contactListTaskMark = imContext.getTravelModule().getTaskMarkPool().getContactListTaskMark();
        // The mark is attached again on every call, so each rebuilt view is bound to the pool's
        // contact list mark.
        contactListView.initLoadableView(contactListTaskMark);
        return contactListView;
    }

    @Override
    protected void handleRefresh() {
        contactListView.handleRefreshLoadItem();
    }

    /**
     * This lets outside code reload the contacts, in the same way a pull gesture does through
     * handleRefresh.
     */
    public void updateListView() {
        contactListView.handleRefreshLoadItem();
    }
}

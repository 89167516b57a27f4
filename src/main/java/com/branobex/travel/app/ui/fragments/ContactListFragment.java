/*
 * Shows the user's contacts in a pull-to-refresh list. getContentView builds the list only once
 * but binds it to the pool's contact task mark each time it runs. Pull-to-refresh and the public
 * updateListView cause the same reload, so code holding the fragment can force one.
 */
package com.branobex.travel.app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.branobex.travel.app.ui.user.ContactListView;
import com.branobex.travel.core.task.mark.ContactListTaskMark;

public class ContactListFragment extends PullFragment {

    private ContactListView contactListView;

    public static ContactListFragment newInstance() {

        Bundle args = new Bundle();
        ContactListFragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        if (contactListView == null) contactListView = new ContactListView(mHostActivity,getSwiperefreshLayout());
        ContactListTaskMark contactListTaskMark = imContext.getTravelModule().getTaskMarkPool().getContactListTaskMark();
        contactListView.initLoadableView(contactListTaskMark);
        return contactListView;
    }

    @Override
    protected void handleRefresh() {
        contactListView.handleRefreshLoadItem();
    }

    /**
     * Same reload as handleRefresh; it requires getContentView to have created the list.
     */
    public void updateListView(){
        contactListView.handleRefreshLoadItem();
    }
}

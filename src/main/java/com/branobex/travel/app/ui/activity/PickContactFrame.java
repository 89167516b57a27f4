/*
 * Hosts one PickContactListFragment, created lazily and kept for reuse, and reacts to two app
 * messages: 5515 closes the screen and 4508 refreshes the fragment's list.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.PickContactListFragment;

public class PickContactFrame extends BaseFragmentActivity {
    private PickContactListFragment pickContactListFragment;

    @Override
    protected Fragment getContentFragment() {
        // Creating the fragment only when null makes repeated calls return the same fragment,
        // which subHandleMessage relies on to reach it.
        if (pickContactListFragment == null) pickContactListFragment = PickContactListFragment.newInstance();
        return pickContactListFragment;
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5515:
                finish();
                break;
            case 4508: // a contact added or edited in AddContactFrame, as ContactListFrame hears it
                pickContactListFragment.updateListView();
                break;
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_pick_contact);
    }
}

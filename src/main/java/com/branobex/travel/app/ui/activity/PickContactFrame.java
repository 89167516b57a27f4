package com.branobex.travel.app.ui.activity;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.PickContactListFragment;

public class PickContactFrame extends BaseFragmentActivity {
    @Override
    protected Fragment getContentFragment() {
        return PickContactListFragment.newInstance();
    }

    @Override
    public void subHandleMessage(Message msg) {
        super.subHandleMessage(msg);
        switch (msg.what) {
            case 5515:
                finish();
                break;
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_pick_contact);
    }
}

/*
 * Hosts a ViewSpotListFragment built from the view-spot list passed under "viewspot_list_plus",
 * and closes itself on handler message 5506.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Message;
import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.ViewSpotListFragment;
import com.branobex.travel.core.bean.TravelViewSpotItem;

import java.util.List;

public class TravelViewSpotFrame extends BaseFragmentActivity {
    private ViewSpotListFragment viewSpotListFragment;

    protected Fragment getContentFragment() {
        List<TravelViewSpotItem> travelViewSpotItemList = (List<TravelViewSpotItem>) getIntent().getSerializableExtra("viewspot_list_plus");
        // The fragment is created once and reused, so only the first call's intent list reaches
        // it.
        if (viewSpotListFragment == null) {
            viewSpotListFragment = ViewSpotListFragment.newInstance(travelViewSpotItemList);
        }

        return viewSpotListFragment;
    }

     public void subHandleMessage(Message msg) {
        // Messages arriving after finishing has begun are ignored.
        if (isFinishing()) {
            return;
        }
         switch (msg.what) {
             case 5506: {
                 finish();
                 break;
             }
             default:
                 break;
         }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_ticket_select);
    }
}

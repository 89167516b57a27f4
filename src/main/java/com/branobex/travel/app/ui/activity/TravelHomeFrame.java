/*
 * Activity whose content is a new TravelListFragment handed to BaseFragmentActivity through
 * getContentFragment, under the travel toolbar title.
 */
package com.branobex.travel.app.ui.activity;

import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.TravelListFragment;

public class TravelHomeFrame extends BaseFragmentActivity {

    @Override
    protected Fragment getContentFragment() {
        return TravelListFragment.newInstance();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_travel);
    }
}

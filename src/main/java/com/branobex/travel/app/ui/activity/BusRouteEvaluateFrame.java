/*
 * Shows the route evaluation list as a fragment, passing it the intent's status extra, which
 * defaults to 1 when absent.
 */
package com.branobex.travel.app.ui.activity;

import android.support.v4.app.Fragment;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.BaseFragmentActivity;
import com.branobex.travel.app.ui.fragments.BusRouteEvaluateListFragment;

/**
 * 线路评论
 */
public class BusRouteEvaluateFrame extends BaseFragmentActivity {

    @Override
    protected Fragment getContentFragment() {
        int status = getIntent().getIntExtra("status", 1);
        return BusRouteEvaluateListFragment.newInstance(status);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_evaluate_record);
    }
}

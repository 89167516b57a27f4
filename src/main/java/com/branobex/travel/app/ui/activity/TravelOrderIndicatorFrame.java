/*
 * Supplies the base indicator screen with four order-list pages and their tab titles. The two
 * lists are parallel: title i labels fragment i, so adding, removing or reordering a tab has to be
 * done in both methods.
 */
package com.branobex.travel.app.ui.activity;

import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.TravelOrderIndicatorFragment;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.util.ArrayList;
import java.util.List;

public class TravelOrderIndicatorFrame extends BaseIndicatorFrame {

    @Override
    protected List<MBasePagerFragment> getFragmentList() {
        List<MBasePagerFragment> fragments = new ArrayList<MBasePagerFragment>();
        // The status codes passed in do not follow tab order: the first tab uses 3, then 0, 1 and
        // 4.
        fragments.add(TravelOrderIndicatorFragment.newInstance(3));//全部
        fragments.add(TravelOrderIndicatorFragment.newInstance(0));//待付款
        fragments.add(TravelOrderIndicatorFragment.newInstance(1));//已付款
        fragments.add(TravelOrderIndicatorFragment.newInstance(4));//已失效
        return fragments;
    }

    @Override
    protected List<String> getTitleList() {
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.travel_order_tab_all));
        list.add(getString(R.string.travel_order_tab_wait_for_pay));
        list.add(getString(R.string.travel_order_tab_payed));
        list.add(getString(R.string.travel_order_tab_invalid));
        return list;
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.travel_order_toolbar_title);
    }
}

/*
 * Switches between travel orders and car orders using two tab text views above one container. A
 * tab click replaces the container's content with that tab's fragment, then marks the clicked tab
 * selected and the other unselected. onCreate starts on the travel tab. initView has to run after
 * setContentView, because it looks up the tabs in the inflated layout.
 */
package com.branobex.travel.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.fragments.OrderCarIndicatorFragment;
import com.branobex.travel.app.ui.fragments.OrderTravelIndicatorFragment;

public class MyOrderIndicatorFrame extends BaseActivity implements View.OnClickListener {

    private static final String FRAGMENT_TAG_TRAVEL_CONTENT = "fragment_tag_travel_content";

    private static final String FRAGMENT_TAG_CAR_CONTENT = "fragment_tag_car_content";

    private TextView mTravelTab;

    private TextView mCarTab;

    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.common_frame_layout);
        initView();

        mTravelTab.setSelected(true);

        mCarTab.setSelected(false);

        showTravelFragment();
    }

    private void initView() {
        mTravelTab = (TextView) findViewById(R.id.order_tab_travel);
        mCarTab = (TextView) findViewById(R.id.order_tab_car);
        mTravelTab.setOnClickListener(this);
        mCarTab.setOnClickListener(this);
    }

    /**
     * Reuses a fragment already held under its tag, otherwise creates one. Because replace removes
     * whatever was in the container, switching back from the car tab finds no travel fragment
     * under its tag and builds a new instance.
     */
    private void showTravelFragment() {
        OrderTravelIndicatorFragment orderTravelIndicatorFragment = (OrderTravelIndicatorFragment) mFragmentManager
                .findFragmentByTag(FRAGMENT_TAG_TRAVEL_CONTENT);
        if (orderTravelIndicatorFragment == null) {
            orderTravelIndicatorFragment = OrderTravelIndicatorFragment.newInstance();
        }

        mFragmentManager.beginTransaction().replace(R.id.common_frame_container, orderTravelIndicatorFragment, FRAGMENT_TAG_TRAVEL_CONTENT).commit();
    }

    /**
     * Same pattern as showTravelFragment, using the car fragment and its own tag.
     */
    private void showCarFragment() {
        OrderCarIndicatorFragment mOrderIndicatorFragment = (OrderCarIndicatorFragment) mFragmentManager
                .findFragmentByTag(FRAGMENT_TAG_CAR_CONTENT);
        if (mOrderIndicatorFragment == null) {
            mOrderIndicatorFragment = OrderCarIndicatorFragment.newInstance();
        }

        mFragmentManager.beginTransaction().replace(R.id.common_frame_container, mOrderIndicatorFragment, FRAGMENT_TAG_CAR_CONTENT).commit();
    }

    /**
     * Gives the base activity order_toolbar_view as its root layout in place of its default.
     */
    @Override
    protected int rootViewLayoutId() {
        return R.layout.order_toolbar_view;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected still runs a replace; the current fragment is
        // found by its tag and put back in place.
        switch (v.getId()) {
            case R.id.order_tab_travel:
                showTravelFragment();
                mTravelTab.setSelected(true);
                mCarTab.setSelected(false);
                break;
            case R.id.order_tab_car:
                showCarFragment();
                mCarTab.setSelected(true);
                mTravelTab.setSelected(false);
                break;
        }
    }
}

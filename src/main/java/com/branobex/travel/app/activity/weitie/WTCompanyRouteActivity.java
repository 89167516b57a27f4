/*
 * Shows two pages of company line fragments, go and back, under fixed tabs, with a service button
 * on the title bar. initData fills the fragment list, and createContentView later reads it when it
 * inflates the layout, binds the views and connects the pager adapter to the tabs. loadData sends
 * no request and passes 5 straight to showView. createContentView needs the list that initData
 * builds, so initData must have run first.
 */
package com.branobex.travel.app.activity.weitie;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.fragment.weitie.wt.WTCompanyLineFragment;
import com.branobex.travel.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 微铁的公司专线的activity
 */

public class WTCompanyRouteActivity extends BaseLoadingActivity {

    @Bind(R.id.titlebar)
    TitleBar mTitlebar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.view_shade)
    View viewShade;
    // 所有的fragment
    private List<Fragment> fragments;

    @Override
    protected void initData() {
        super.initData();

        showTitleBar(false);

        // Index 0 is the go page and index 1 the back page, which matches how getPageTitle picks
        // its label from the position.
        fragments = new ArrayList<>();
        fragments.add(WTCompanyLineFragment.create(0));
        fragments.add(WTCompanyLineFragment.create(1));
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_company_route, null);
        ButterKnife.bind(this, view);

        mTitlebar.addServiceBtn();

        final String str_go = getString(R.string.weitie_go);
        final String str_back = getString(R.string.weitie_back);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(str_go));
        tablayout.addTab(tablayout.newTab().setText(str_back));
        // The adapter reads the shared fragments list directly, and getCount follows its size. The
        // list and the two titles must stay in step: a third fragment would also be titled
        // str_back.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? str_go : str_back;
            }
        });
        // setupWithViewPager replaces the two tabs added above with tabs built from the adapter,
        // so the visible labels come from getPageTitle.
        tablayout.setupWithViewPager(viewpager);

        setSwipeBackEnable(false);

        return view;
    }

    @Override
    public void loadData() {
        showView(5);
    }
}

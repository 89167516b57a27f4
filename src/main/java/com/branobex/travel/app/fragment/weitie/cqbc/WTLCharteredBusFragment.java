/*
 * Long-term charter home screen: a title bar plus three tabs, each backed by a child fragment.
 * initData builds the tab labels and the fragment list in the same order, and createLoadedView
 * wires them into a ViewPager through a state pager adapter and links the TabLayout to it.
 * initData has to run before createLoadedView, since tabs is null until then.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 大巴包车
 * 主页
 */
public class WTLCharteredBusFragment extends BaseFragment2 {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabs = null;
    private List<Fragment> fragments;

    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.setTitleText(getString(R.string.wt_tab_long_term_charter));
        titleBar.addServiceBtn();
        titleBar.addBackBtn();

        // Label i belongs to fragment i; changing one list without the other mismatches titles and
        // pages.
        tabs = new String[]{getString(R.string.wt_cqbc_tab_business), getString(R.string
                .wt_cqbc_tab_vehicle_type), getString(R.string
                .wt_cqbc_tab_contact_us)};
        fragments = new ArrayList<>();
        fragments.add(new WTBusinessInfoFragment());
        fragments.add(new WTMainCarTypeFragment2());
        fragments.add(new WTServiceFragment());
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_cqbc, null);
        ButterKnife.bind(this, view);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabs[i]));
        }
        // getItem returns the instances stored in initData rather than creating new ones.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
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
                return tabs[position];
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so those titles
        // are what the user sees.
        tablayout.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void loadData() {
        // The page fetches nothing of its own, so it always passes 5.
        showView(5);
    }


}

/*
 * Builds the coupon list screen: a three-tab strip driven by a pager of YouhuiFragment pages, plus
 * a title-bar button that opens the code-exchange screen. onCreate must set the layout and bind
 * before touching any view field. The tabs array of labels sets both the page count and the page
 * titles, so it must be filled before the adapter is attached.
 */
package com.branobex.travel.app.activity.mine.youhui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.fragment.mine.youhui.YouhuiFragment;
import com.branobex.travel.app.widget.TitleBar;

public class YouhuiActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_youhui);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // 未用 已用 已过期
        tabs = new String[] {getString(R.string.mine_coupon_unused),getString(R.string.mine_coupon_used),getString(R.string.mine_coupon_expired)};
        titlebar.addRightBtn(getString(R.string.mine_coupon_get_coupon), -16777216,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, YuihuiObtainActivity.class));
            }
        });
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : tabs) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Maps each tab to a fragment argument in label order: position 0 (unused) gives
                // create(2), 1 (used) gives 3, and any other position gives 4.
                return position == 0 ? YouhuiFragment.create(2) : (position == 1 ? YouhuiFragment.create(3) : YouhuiFragment.create(4));
            }

            @Override
            public int getCount() {
                // The count follows tabs, so a fourth label without a matching branch above would
                // show another create(4) page.
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, replacing the tabs
        // added in the loop above; the tab strip and the pager then stay in sync in both
        // directions.
        tablayout.setupWithViewPager(viewpager);
    }

}

/*
 * Shows a collect screen with two pages, one fragment per page, in a view pager that cannot be
 * swiped. onCreate binds the views, builds the tab strip, attaches a two-page adapter and finally
 * links the tabs to the pager.
 */
package com.branobex.travel.app.activity.mine.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.fragment.mine.collect.CollectWLFragment;
import com.branobex.travel.app.fragment.mine.collect.CollectZXFragment;
import com.branobex.travel.app.widget.NoScorllViewPager;
import com.branobex.travel.app.widget.TitleBar;

public class CollectActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    TitleBar titlebar;

    @Bind(R.id.tablayout)
    TabLayout tablayout;

    @Bind(R.id.viewpager)
    NoScorllViewPager viewpager;

    private Button btn_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);

        setSwipeBackEnable(false);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText("文旅"));
        tablayout.addTab(tablayout.newTab().setText("资讯"));
        // The tab strip is built but kept hidden, and with swiping turned off below, the user sees
        // the first page unless code switches pages.
        tablayout.setVisibility(View.GONE);

        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 builds a new CollectWLFragment and every other position a
                // CollectZXFragment.
                return position == 0 ? new CollectWLFragment() : new CollectZXFragment();
            }

            @Override
            public int getCount() {
                // Must agree with the two branches in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "文旅" : "资讯";
            }
        });

        viewpager.setPagingEnabled(false);//禁止滑动

        // Linking rebuilds the tabs from the adapter, so the tab texts come from getPageTitle, not
        // from the tabs added earlier.
        tablayout.setupWithViewPager(viewpager);
    }

    private void changeEditStatus() {
        btn_right.setText("关闭");
    }

    private void changeNormalStatus() {
        btn_right.setText("编辑");
    }

}

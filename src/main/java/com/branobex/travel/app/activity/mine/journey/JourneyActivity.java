/*
 * Shows three journey tabs, each page backed by a JourneyFragment created with a numeric type.
 * onCreate sets the layout, binds the views and fills the tab titles from string resources. It
 * then installs a FragmentStatePagerAdapter whose page count and titles both come from the same
 * tabs array. setupWithViewPager links tab taps and page swipes.
 */
package com.branobex.travel.app.activity.mine.journey;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.fragment.mine.journey.JourneyFragment;
import com.branobex.travel.app.widget.TitleBar;

public class JourneyActivity extends BaseActivity
{

    @Bind(R.id.titlebar)
    TitleBar    titlebar;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private String tabs[] = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_journey);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // The array must be filled before the adapter is set, since getCount and getPageTitle both
        // read it.
        tabs = new String[]{ getString(R.string.mine_unused), getString(R.string.mine_used), getString(R.string.mine_expired)};
        tablayout.setTabMode(TabLayout.MODE_FIXED);//文本不超出一屏返回可以用此属性
        for (String tab : tabs)
        {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // Maps position to type: 0 gives 0, 1 gives 2, and any other position gives 4;
                // e.g. the third tab (position 2) creates JourneyFragment.create(4).
                int type = 0;
                if (position == 0)
                {
                    type = 0;
                }
                else if (position == 1)
                {
                    type = 2;
                }
                else
                {
                    type = 4;
                }
                return JourneyFragment.create(type);
            }

            @Override
            public int getCount()
            {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position)
            {
                return tabs[position];
            }
        });
        // setupWithViewPager repopulates the tabs from the adapter's page titles, so the tabs
        // added in the loop are rebuilt with the same three titles.
        tablayout.setupWithViewPager(viewpager);
    }
}

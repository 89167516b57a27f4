/*
 * Builds a tabbed screen with a header view from the subclass, a MagicIndicator title bar below
 * it, and a ViewPager of fragments. onCreate inflates the layout, adds the header, then builds the
 * pager adapter and the title navigator from getTitleList and getFragmentList. Those two lists
 * must line up index for index. ViewPagerHelper keeps the title bar in step with swipes, and
 * tapping a title moves the pager. On every resume the pager is moved to currentIndex, and
 * flushCurrentItemView asks the visible fragment to refresh.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.ui.widget.ColorChangePagerTitleView;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 有头的指示器框架
 */
public abstract class BaseHeaderIndicatorFrame extends BaseActivity {
    private MagicIndicator mViewPagerIndicator;
    private ViewPager mViewPager;
    /**
     * Holds -9999 until the first resume turns it into 0; nothing else in this class changes it,
     * so every resume selects the first page.
     */
    private int currentIndex = -9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_header_indicator_fragment);

        FrameLayout mHeaderLayout = (FrameLayout) findViewById(R.id.header_layout);
        mViewPagerIndicator = (MagicIndicator) findViewById(R.id.fragment_indicator);
        mViewPager = (ViewPager) findViewById(R.id.fragment_pager);
        // The header comes from the subclass and is added before the pager is wired, so
        // getHeaderView runs before getTitleList and getFragmentList.
        mHeaderLayout.addView(getHeaderView());
        initContentFrame();
    }

    private void initContentFrame() {
        final List<String> titleList = getTitleList();
        final List<MBasePagerFragment> fragmentList = getFragmentList();
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // The limit equals the number of titles, so with 4 tabs every page's fragment stays alive
        // instead of being torn down when swiped away; this assumes one fragment per title.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(mPagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(BMapManager.getContext());
        // Adjust mode spreads the titles across the bar's width, and with every weight at 1 below,
        // each title takes an equal share.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titleList, not fragmentList, so tapping title i only works
                // if the pager has a page i.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorChangePagerTitleView colorTransitionPagerTitleView = new ColorChangePagerTitleView(context);
                // Unselected titles use the resource color and the selected one turns white; the
                // title view blends between the two.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mui__tab_text_bg_color));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the third title selects pager
                        // page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the selected title; only the
                // text color marks it.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so the
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPageCurrentItemPreFlush();
    }

    protected abstract List<String> getTitleList();

    protected abstract List<MBasePagerFragment> getFragmentList();

    protected abstract View getHeaderView();

    /**
     * Passes the value -9999 to the flushView of the fragment at the pager's current position.
     */
    public void flushCurrentItemView() {
        Message msg = Message.obtain();
        msg.what = -9999;
        flushCurrentItemView(msg);
    }

    private void flushCurrentItemView(Message msg) {
        // getFragmentList is called again here, so the lookup relies on it giving the same order
        // as the list handed to the adapter.
        MBasePagerFragment currentView = getFragmentList().get(mViewPager.getCurrentItem());
        currentView.flushView(msg.what);
    }

    /**
     * Maps the unset marker -9999 to page 0 before moving the pager, so the first resume shows the
     * first tab.
     */
    private void setPageCurrentItemPreFlush() {
        if (currentIndex == -9999) {
            currentIndex = 0;
        }
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Serves fragments straight from the subclass's list by position.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<MBasePagerFragment> mFragmentList;

        public ViewPagerAdapter(FragmentManager fm, List<MBasePagerFragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing item keeps its place, so any
            // notifyDataSetChanged call makes it drop and re-attach every page.
            return POSITION_NONE;
        }
    }
}

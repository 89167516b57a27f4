/*
 * Builds a tabbed screen with a MagicIndicator title bar over a ViewPager of fragments supplied by
 * the subclass, and remembers which page was last chosen. onCreate inflates the layout and wires
 * the adapter, the title navigator and a page listener. currentIndex is written by title taps, by
 * page selection and by setCurrentIndex. onResume moves the pager back to that page.
 * flushCurrentItemView asks the fragment now showing to refresh itself.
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

public abstract class BaseIndicatorFrame extends BaseActivity {

    private ViewPager mViewPager;
    private MagicIndicator mViewPagerIndicator;
    /**
     * -9999 marks that no page has been chosen yet; once a page is tapped, swiped to or set, a
     * resume returns the pager to that page.
     */
    private int currentIndex = -9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_indicator_fragment);
        mViewPagerIndicator = (MagicIndicator) findViewById(R.id.fragment_indicator);
        mViewPager = (ViewPager) findViewById(R.id.fragment_pager);
        initContentFrame();
    }

    private void initContentFrame() {
        final List<String> titleList = getTitleList();
        final List<MBasePagerFragment> fragmentList = getFragmentList();
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps every tab's fragment alive, e.g. all 3 with 3 titles, so switching back does not
        // rebuild a page.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(BMapManager.getContext());
        // Adjust mode spreads the equally weighted titles across the full bar width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titleList, so fragmentList needs at least as many items for
                // every tap to land on a page.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorChangePagerTitleView colorTransitionPagerTitleView = new ColorChangePagerTitleView(context);
                // Unselected titles take the resource color; the selected one turns white.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mui__tab_text_bg_color));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored here as well as in onPageSelected, so the chosen index is kept
                        // even when the pager sends no selection callback.
                        currentIndex = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A null indicator leaves the bar without an underline; selection shows only
                // through text color.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        // Only onPageSelected does work, keeping currentIndex in step with swipes.
        // setOnPageChangeListener fills the pager's single legacy listener slot, so a later call
        // to it would replace this one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
       // Binding lets the title bar follow the pager's scroll position as the user swipes.
       ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    protected abstract List<String> getTitleList();

    protected abstract List<MBasePagerFragment> getFragmentList();

    /**
     * Stores the index before moving the pager, so the next resume returns to this page too.
     */
    public void setCurrentIndex(int currentIndex){
        this.currentIndex = currentIndex;
        mViewPager.setCurrentItem(this.currentIndex);
    }

    public int getCurrentIndex(){
        // Returns -9999 until a page is chosen or the first resume runs.
        return currentIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pager comes back to the stored page after the activity
        // returns to the foreground.
        setPageCurrentItemPreFlush();
    }

    public void flushCurrentItemView() {
        Message msg = Message.obtain();
        // -9999 is handed to the fragment's flushView as the refresh code.
        msg.what = -9999;
        flushCurrentItemView(msg);
    }

    private void flushCurrentItemView(Message msg) {
        // The fragment is looked up by the pager's live position in a fresh getFragmentList
        // result.
        MBasePagerFragment currentView = getFragmentList().get(mViewPager.getCurrentItem());
        currentView.flushView(msg.what);
    }

    /**
     * Public, so callers can re-apply the stored page; the -9999 marker becomes 0 first.
     */
    public void setPageCurrentItemPreFlush() {
        if (currentIndex == -9999) {
            currentIndex = 0;
        }
        mViewPager.setCurrentItem(currentIndex);
    }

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
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a data change.
            return POSITION_NONE;
        }
    }
}

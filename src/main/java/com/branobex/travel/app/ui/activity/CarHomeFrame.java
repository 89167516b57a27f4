/*
 * Home screen for car listings. A banner header sits above a ViewPager of five CarListFragment
 * pages, with a MagicIndicator title bar bound to the pager. getTitleList and getFragmentList must
 * keep the same length and order, because title i labels page i. The banner gallery loads its
 * items through the service, passing itself as receiver, and then reads them from the banner cache
 * by task mark.
 */
package com.branobex.travel.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.branobex.travel.app.BaseActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.fragments.CarListFragment;
import com.branobex.travel.app.ui.widget.ColorChangePagerTitleView;
import com.branobex.travel.app.ui.widget.ConvenientBannerGallery;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.MBasePagerFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 包车
 */
public class CarHomeFrame extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_home_frame);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter keeps the fragment list built here; getItem only indexes into it.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getFragmentList());
        MagicIndicator mMagicIndicator = (MagicIndicator) findViewById(R.id.fragment_indicator);
        final List<String> titleList = getTitleList();
        // A limit equal to the title count (5) keeps every other page alive, so moving between
        // tabs does not destroy the lists.
        mViewPager.setOffscreenPageLimit(titleList.size());
        mViewPager.setAdapter(viewPagerAdapter);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_banner);
        headerLayout.addView(getHeaderView());

        // Adjust mode, with every title weighing 1, splits the bar width equally, one fifth each
        // for five titles.
        CommonNavigator commonNavigator = new CommonNavigator(BMapManager.getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorChangePagerTitleView colorTransitionPagerTitleView = new ColorChangePagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mui__tab_text_bg_color));
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(titleList.get(index));
                // A click on a title moves the pager. ViewPagerHelper.bind carries pager scrolling
                // back to the indicator, so the two stay in step both ways.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            // With no indicator no underline is drawn; only the title colour marks the selected
            // tab.
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Order here must match getFragmentList, since the navigator labels page i with title i.
     */
    protected List<String> getTitleList() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.car_list_title_recommend));
        titles.add(getResources().getString(R.string.car_top_grid_casual));
        titles.add(getResources().getString(R.string.car_top_grid_activity));
        titles.add(getResources().getString(R.string.car_top_grid_experience));
        titles.add(getResources().getString(R.string.car_top_grid_culture));
        return titles;
    }

    protected List<MBasePagerFragment> getFragmentList() {
        List<MBasePagerFragment> carListFragmentList = new ArrayList<>();
        // Pairs with the titles by position: the first title with -49, then 4, 3, 2 and 1.
        carListFragmentList.add(CarListFragment.newInstance(-49));
        carListFragmentList.add(CarListFragment.newInstance(4));
        carListFragmentList.add(CarListFragment.newInstance(3));
        carListFragmentList.add(CarListFragment.newInstance(2));
        carListFragmentList.add(CarListFragment.newInstance(1));
        return carListFragmentList;
    }

    protected View getHeaderView() {
        // Inflated without a parent; onCreate adds the returned view to the header_banner layout.
        View view = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.car_top_layout, null);
        FrameLayout gallery = (FrameLayout) view.findViewById(R.id.gallery);
        gallery.removeAllViews();
        // The gallery is started with the pool's banner mark for 2, the same 2 that loadADItems
        // passes to the service.
        BannerGallery bannerGallery = new BannerGallery(imContext.getForegroundActivity());
        bannerGallery.initADTask(imContext.getTravelModule().getTaskMarkPool().getBannerItemTaskMark(2));
        gallery.addView(bannerGallery);
        return view;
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
            // Returning POSITION_NONE makes the pager drop and re-request every page on each
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    /**
     * Inner class, so it reaches the activity's imContext for the service and the cache.
     */
    class BannerGallery extends ConvenientBannerGallery<BannerItem> {

        public BannerGallery(Context context) {
            super(context);
        }

        @Override
        protected void loadADItems(ATaskMark taskMark) {
            imContext.getTravelModule().getServiceWrapper().getBannerItemList(this, taskMark, 2);
        }

        @Override
        protected BannerItem createItem() {
            return new BannerItem();
        }

        @Override
        protected List<BannerItem> getItemList(ATaskMark taskMark) {
            // Reads the items the service stored in the banner cache under the same task mark used
            // to load them.
            return imContext.getTravelModule().getBannerItemCache().getItemInfoList(taskMark);
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.toolbar_title_car);
    }
}

/*
 * Builds a two-tab favorites screen, a travel tab and a car tab, that switches between tabs either
 * by swiping a ViewPager or by tapping a MagicIndicator title strip kept in step with it. Each
 * tab's page is a FavoriteView, built the first time the pager asks for it and then kept in its
 * MainTabInfo entry in mTabs. A page's list is bound to a favorites task mark when that page is
 * built while it is the current tab, or when it is selected later. On each resume the pager goes
 * back to the last selected tab, the travel tab at first, and that page's view is asked to flush.
 */
package com.branobex.travel.app.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.ui.CommonPullView;
import com.branobex.travel.app.ui.user.FavoriteTravelListView;
import com.branobex.travel.app.ui.widget.ColorChangePagerTitleView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.FavoriteListTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;
import com.branobex.travel.ui.view.CommonInfoView;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FavoriteIndicatorFragment extends MBaseFragment<TravelApplication> implements ViewPager.OnPageChangeListener {

    private static final int TAB_POSITION_TRAVEL = 0;
    private static final int TAB_POSITION_CAR = 1;
    /**
     * Tab entries keyed by tab position (0 and 1). The LinkedHashMap keeps insertion order, and
     * each entry also caches its page view once it is built.
     */
    private HashMap<Integer, MainTabInfo> mTabs;

    public static FavoriteIndicatorFragment newInstance() {

        Bundle args = new Bundle();
        FavoriteIndicatorFragment fragment = new FavoriteIndicatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MagicIndicator mViewPagerIndicator;
    private ViewPager mViewPager;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * -9999 marks that no page has been selected yet. setPageCurrentItemPreFlush replaces it with
     * the travel tab, and onPageSelected overwrites it with the chosen position.
     */
    private int currentIndex = -9999;

    private TravelModule travelModule;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate because initViewData reads task marks and the favorites cache from
        // this module whenever a page loads.
        travelModule = imContext.getTravelModule();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_indicator_fragment, container, false);
        mViewPagerIndicator = (MagicIndicator) view.findViewById(R.id.fragment_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_pager);

        initContentFrame();
        return view;
    }

    /**
     * Called from onCreateView once mViewPager and mViewPagerIndicator are found. mTabs must be
     * filled before either adapter is set, because both adapters read their counts and titles from
     * it.
     */
    private void initContentFrame() {
        mTabs = new LinkedHashMap<>();
        mTabs.put(TAB_POSITION_TRAVEL, new MainTabInfo(TAB_POSITION_TRAVEL,R.string.favorite_tab_travel));
        mTabs.put(TAB_POSITION_CAR, new MainTabInfo(TAB_POSITION_CAR,R.string.favorite_tab_car));

        mPagerAdapter = new ViewPagerAdapter();
        // The limit equals the tab count, 2, so the pager keeps both pages attached instead of
        // destroying the one off screen.
        mViewPager.setOffscreenPageLimit(mTabs.size());

        mViewPager.setAdapter(mPagerAdapter);               //為VP加上adapter

        CommonNavigator commonNavigator = new CommonNavigator(getContext());   //初始化常用導航

        // In adjust mode the title views share the strip's width by weight, and since every title
        // returns weight 1 below, the two tabs each get half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {  //為nav加上 adapter
            @Override
            public int getCount() {
                return mTabs == null ? 0 : mTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorChangePagerTitleView colorTransitionPagerTitleView = new ColorChangePagerTitleView(context); //new 出Title view
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mui__tab_text_bg_color)); //設定默認字體顏色
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);        //設定選中之後字體顏色
                // Looked up by the navigator's index, which works because the map keys 0 and 1 are
                // also the pager positions.
                colorTransitionPagerTitleView.setText(mTabs.get(index).title);  //設定tab中text內容
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {    //為Tab 加上監聽
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager. Loading the page's data follows through
                        // onPageSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied, so the selected tab is shown only by its title
                // turning white.
                return null;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });

        mViewPager.addOnPageChangeListener(this);
        mViewPagerIndicator.setNavigator(commonNavigator);

        // Passes the pager's scroll and selection events on to the indicator so that title colours
        // follow swipes as well as taps.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);    //将导航和vp 一同加载 为了实现同步
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // If the page is already built, its list is bound now. If not, instantiateItem binds it
        // when it builds the page, because currentIndex will then match that tab.
        currentIndex = position;
        View currentView = mTabs.get(position).view;
        if(currentView != null && currentView instanceof CommonPullView){
            initViewData(((CommonPullView)currentView),position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The current item is set before flushing so that flushCurrentItemView reads the restored
        // tab. On the first resume, currentIndex is still -9999, so this falls back to the travel
        // tab.
        setPageCurrentItemPreFlush();
        flushCurrentItemView();
    }

    /**
     * Passes what = -9999 to the current page's flushView. The Message comes from Android's shared
     * pool.
     */
    public void flushCurrentItemView(){
        Message msg = Message.obtain();
        msg.what = -9999;
        flushCurrentItemView(msg);
    }

    private void setPageCurrentItemPreFlush(){
        if(currentIndex == -9999){
            currentIndex = TAB_POSITION_TRAVEL;
        }
        mViewPager.setCurrentItem(currentIndex);
    }

    private void flushCurrentItemView(Message msg){
        // If the current tab's page has not been built yet, its view is null, the instanceof test
        // fails and nothing happens.
        View currentView = mTabs.get(mViewPager.getCurrentItem()).view;
        if(currentView instanceof CommonPullView){
            ((CommonPullView)currentView).flushView(msg.what);
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            return tabInfo != null ? tabInfo.title : null;
        }


        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            View view = null;
            if (tabInfo != null) {
                // Each tab's FavoriteView is created only once. When the pager asks for the page
                // again, the cached view is reattached instead of being rebuilt.
                if (tabInfo.view == null) {
                    switch (tabInfo.position) {
                        case TAB_POSITION_TRAVEL:
                            FavoriteView travelListView = new FavoriteView(mHostActivity);
                            // The list is bound only for the tab that is current. The other tab
                            // stays unloaded until it is selected.
                            if(currentIndex == TAB_POSITION_TRAVEL){
                                initViewData(travelListView,TAB_POSITION_TRAVEL);
                            }

                            tabInfo.view = travelListView;
                            tabInfo.view.setTag(TAB_POSITION_TRAVEL);
                            break;
                        case TAB_POSITION_CAR:
                            FavoriteView carListView = new FavoriteView(mHostActivity);
                            if(currentIndex == TAB_POSITION_CAR){
                                initViewData(carListView,TAB_POSITION_CAR);
                            }

                            tabInfo.view = carListView;
                            tabInfo.view.setTag(TAB_POSITION_CAR);
                            break;
                    }
                }

                container.addView(tabInfo.view);
                view = tabInfo.view;
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. tabInfo.view stays set so instantiateItem can reuse it.
            MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                container.removeView(tabInfo.view);
            }
        }
    }

    /**
     * 加载收藏列表数据
     */
    private void initViewData(CommonInfoView infoView,int position){
        switch (position){
            case TAB_POSITION_TRAVEL:
                // Assumes the page is a FavoriteView. Its list is null until CommonPullView has
                // called getContentView, and then the null check skips loading.
                FavoriteTravelListView travelFavoriteList = ((FavoriteView)infoView).favoriteTravelListView;
                if(travelFavoriteList!=null){
                    // The travel tab asks the pool for mark 1 and the car tab for mark 2, so each
                    // tab keeps its own cached items.
                    FavoriteListTaskMark favoriteListTaskMark = travelModule.getTaskMarkPool().getFavoriteListTaskMark(1);
                    int size = travelModule.getFavoriteItemCache().getItemInfoCount(favoriteListTaskMark);
                    // When the cache holds no items for this mark, the mark is reinitialised
                    // before it is bound. A mark that already has cached items is bound as it is.
                    if(size == 0 ){
                        favoriteListTaskMark.reinitTaskMark();
                    }
                    travelFavoriteList.initLoadableView(favoriteListTaskMark);
                }
                break;
            case TAB_POSITION_CAR:
                FavoriteTravelListView carFavoriteList = ((FavoriteView)infoView).favoriteTravelListView;
                if(carFavoriteList!=null){
                    FavoriteListTaskMark favoriteListTaskMark = travelModule.getTaskMarkPool().getFavoriteListTaskMark(2);
                    int size = travelModule.getFavoriteItemCache().getItemInfoCount(favoriteListTaskMark);
                    if(size == 0 ){
                        favoriteListTaskMark.reinitTaskMark();
                    }
                    carFavoriteList.initLoadableView(favoriteListTaskMark);
                }
                break;
        }
    }

    private class MainTabInfo {
        private int position;
        private String title;
        private View view;

        public MainTabInfo(int index, int resId) {
            position = index;
            // The title is resolved from resources at construction, which needs the fragment
            // attached; it is, since the entries are made in onCreateView.
            title = getResources().getString(resId);
            view = null;
        }
    }

    /**
     * A pull-to-refresh page whose content is a FavoriteTravelListView. The list is created on
     * demand and stored in the field so initViewData can reach it.
     */
    class FavoriteView extends CommonPullView {
        FavoriteTravelListView favoriteTravelListView;
        public FavoriteView(Context context) {
            super(context);
        }

        @Override
        protected View getContentView() {
            // The list is given this view's swipe refresh layout so the pull gesture and the
            // list's loading share one refresh indicator.
            favoriteTravelListView = new FavoriteTravelListView(FavoriteIndicatorFragment.this.mHostActivity,getSwipeRefreshLayout());
            return favoriteTravelListView;
        }

        @Override
        protected void handleRefresh() {
            // Delegates a pull-to-refresh to the list, which must already exist from
            // getContentView.
            favoriteTravelListView.handleRefreshLoadItem();
        }
    }
}

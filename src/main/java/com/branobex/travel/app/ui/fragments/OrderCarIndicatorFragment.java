/*
 * Shows car orders in three swipeable tabs, all, paid and refunded, through a ViewPager and a
 * TabPageIndicator. mTabs holds each tab's title and view, keyed by pager position. The adapter
 * creates each tab's OrderCarView on first use and caches it, so later calls reuse the same view.
 * A tab's list is loaded by initViewData only while that tab is current, either when its view is
 * created or when it is selected. onResume restores currentIndex, or 0 the first time, and then
 * asks the current tab's view to flush.
 */
package com.branobex.travel.app.ui.fragments;

import android.content.Context;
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
import com.branobex.travel.app.ui.user.CarOrderListView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;
import com.branobex.travel.ui.view.CommonInfoView;
import com.branobex.travel.ui.view.tabpageindicator.TabPageIndicator;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderCarIndicatorFragment extends MBaseFragment<TravelApplication> implements ViewPager.OnPageChangeListener {
    /**
     * These positions are the keys of mTabs, the pager page indexes and the cases in the adapter
     * and initViewData, so all of them must stay the contiguous values 0, 1 and 2.
     */
    private static final int TAB_POSITION_ALL = 0;
    private static final int TAB_POSITION_HAS_PAYED = 1;
    private static final int TAB_POSITION_HAS_REFUND = 2;

    // -9999 means no tab has been selected yet
    private int currentIndex = -9999;
    private ViewPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private TabPageIndicator mViewPagerIndicator;

    /**
     * Lookups use the boxed pager position as the key, so a position missing from the map gives
     * null. Callers in the adapter check for that.
     */
    private HashMap<Integer, MainTabInfo> mTabs;
    /**
     * Set in onCreate, which runs before onCreateView, so initViewData can use it.
     */
    private TravelModule travelModule;

    public static OrderCarIndicatorFragment newInstance() {
        final Bundle args = new Bundle();
        OrderCarIndicatorFragment fragment = new OrderCarIndicatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        travelModule = imContext.getTravelModule();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorite_indicator_fragment, container, false);
        mViewPagerIndicator = (TabPageIndicator) view.findViewById(R.id.fragment_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_pager);

        initContentFrame();
        return view;
    }

    private void initContentFrame() {
        mTabs = new LinkedHashMap<>();
        mTabs.put(TAB_POSITION_ALL, new MainTabInfo(TAB_POSITION_ALL, R.string.my_order_tab_all));
        mTabs.put(TAB_POSITION_HAS_PAYED, new MainTabInfo(TAB_POSITION_HAS_PAYED, R.string.my_order_tab_payed));
        mTabs.put(TAB_POSITION_HAS_REFUND, new MainTabInfo(TAB_POSITION_HAS_REFUND, R.string.my_order_tab_refund));

        mPagerAdapter = new ViewPagerAdapter();

        // The limit equals the tab count of 3, so the pager keeps every tab's page in memory and
        // destroyItem is seldom reached.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPagerIndicator.setViewPager(mViewPager);
        // The listener is set on the indicator after it has taken the pager.
        mViewPagerIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is updated before the view check. If this tab's view does not exist yet,
        // instantiateItem sees the new index and loads the data when it creates the view.
        currentIndex = position;
        View currentView = mTabs.get(position).view;
        if (currentView != null && currentView instanceof CommonPullView){
            initViewData((CommonPullView) currentView, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * A pull-to-refresh page whose content is a CarOrderListView. carOrderListView stays null
     * until getContentView runs, which is why initViewData checks it before use.
     */
    class OrderCarView extends CommonPullView{
        CarOrderListView carOrderListView;

        public OrderCarView(Context context) {
            super(context);
        }

        @Override
        protected View getContentView() {
            carOrderListView = new CarOrderListView(mHostActivity,getSwipeRefreshLayout() );
            return carOrderListView;
        }

        @Override
        protected void handleRefresh() {
            // A pull refresh reloads only this tab's list.
            carOrderListView.handleRefreshLoadItem();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // The current item must be restored first, so that the flush reaches the restored tab's
        // view.
        setPageCurrentItemPreFlush();
        flushCurrentItemView();
    }


    private void flushCurrentItemView() {
        // Message.obtain takes a Message from the platform pool. Only its what field is read, in
        // the overload below.
        Message msg = Message.obtain();
        msg.what = -9999;
        flushCurrentItemView(msg);
    }

    private void setPageCurrentItemPreFlush() {
        // On the first resume nothing has been selected, so the first tab, the all-orders tab, is
        // used. Later resumes return to the tab seen last.
        if (currentIndex == -9999) {
            currentIndex = 0;
        }

        mViewPager.setCurrentItem(currentIndex);
    }

    private void flushCurrentItemView(Message msg) {
        int cutItem = mViewPager.getCurrentItem();
        // If the tab's view is not created yet, it is null; instanceof is false for null, so
        // nothing is flushed.
        View currentView = mTabs.get(cutItem).view;
        if(currentView instanceof CommonPullView){
            ((CommonPullView) currentView).flushView(msg.what);
        }
    }

    /**
     * Holds one tab's position, title and cached page view. The title comes from a string resource
     * in the constructor, so the fragment must be attached to its host when the tab is created.
     * view stays null until the adapter first creates the page.
     */
    private class MainTabInfo {
        private int position;
        private String title;
        private View view;

        public MainTabInfo(int position, int id) {
            this.position = position;
            this.title = getResources().getString(id);
            this.view = null;
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            // An unknown position gives a null title instead of throwing.
            return tabInfo != null ? tabInfo.title : null;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the tab's view itself, which is what instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                // The view is created only once. Later calls re-add the cached view, which relies
                // on destroyItem having removed it, because addView rejects a view that already
                // has a parent.
                if (tabInfo.view == null) {
                    switch (tabInfo.position) {
                        case TAB_POSITION_ALL: {
                            OrderCarView allListView = new OrderCarView(mHostActivity);
                            // Only the tab that is current loads data here. For example, on the
                            // first layout after onResume set currentIndex to 0, only the all tab
                            // loads, and the other two wait for onPageSelected.
                            if(currentIndex == TAB_POSITION_ALL){
                                initViewData(allListView,TAB_POSITION_ALL);
                            }
                            tabInfo.view = allListView;
                            tabInfo.view.setTag(TAB_POSITION_ALL);
                        }
                        break;
                        case TAB_POSITION_HAS_PAYED: {
                            OrderCarView payedListView = new OrderCarView(mHostActivity);
                            if(currentIndex == TAB_POSITION_HAS_PAYED){
                                initViewData(payedListView,TAB_POSITION_HAS_PAYED);
                            }
                            tabInfo.view = payedListView;
                            tabInfo.view.setTag(TAB_POSITION_HAS_PAYED);
                        }
                        break;
                        case TAB_POSITION_HAS_REFUND: {
                            OrderCarView refundListView = new OrderCarView(mHostActivity);
                            if(currentIndex == TAB_POSITION_HAS_REFUND){
                                initViewData(refundListView,TAB_POSITION_HAS_REFUND);
                            }
                            tabInfo.view = refundListView;
                            tabInfo.view.setTag(TAB_POSITION_HAS_REFUND);
                        }
                        break;
                        default:
                            break;
                    }
                }
                container.addView(tabInfo.view);
                return tabInfo.view;
            }

            // No page exists for a position that is not in mTabs.
            return null;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached. It stays cached in tabInfo so that instantiateItem can
            // re-add it without loading again.
            MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                container.removeView(tabInfo.view);
            }
        }
    }

    /**
     * Maps each tab to a task mark from the pool: all uses 3, paid uses 1 and refund uses 2. It
     * casts infoView to OrderCarView, which holds for every view the adapter creates.
     */
    private void initViewData(CommonInfoView infoView, int position) {
        switch (position){
            case TAB_POSITION_ALL:{
                CarOrderListView allOrderListView = ((OrderCarView) infoView).carOrderListView;
                if(allOrderListView != null){
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getCarOrderListTaskMark(3);
                    int size = travelModule.getCarOrderItemCache().getItemInfoCount(taskMark);
                    // The task mark is reset only when the cache has no items for it. If a tab is
                    // revisited while its items are still cached, the reset is skipped and the
                    // list starts from the cached state rather than reloading.
                    if(size == 0){
                        taskMark.reinitTaskMark();
                    }
                    allOrderListView.initLoadableView(taskMark);
                }
            }
            break;
            case TAB_POSITION_HAS_PAYED: {
                CarOrderListView payedOrderListView = ((OrderCarView) infoView).carOrderListView;
                if(payedOrderListView != null){
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getCarOrderListTaskMark(1);
                    int size = travelModule.getCarOrderItemCache().getItemInfoCount(taskMark);
                    if(size == 0){
                        taskMark.reinitTaskMark();
                    }
                    payedOrderListView.initLoadableView(taskMark);
                }
            }
            break;
            case TAB_POSITION_HAS_REFUND:{
                CarOrderListView refundOrderListView = ((OrderCarView) infoView).carOrderListView;
                if(refundOrderListView != null){
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getCarOrderListTaskMark(2);
                    int size = travelModule.getCarOrderItemCache().getItemInfoCount(taskMark);
                    if(size == 0){
                        taskMark.reinitTaskMark();
                    }
                    refundOrderListView.initLoadableView(taskMark);
                }
            }
            break;
            default:
                break;
        }
    }


}

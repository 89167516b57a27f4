/*
 * Shows the user's travel orders as three swipeable tabs: all, paid and refunded. Each tab is an
 * OrderView that is built lazily by the pager adapter and kept in its MainTabInfo. A tab loads its
 * order list through initViewData only when it is current: either when it is built while
 * currentIndex already points to it, or when onPageSelected fires later. onResume restores the
 * remembered tab and then asks that tab's view to refresh. The fragment and its inner classes
 * share mTabs, currentIndex and travelModule.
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
import com.branobex.travel.app.ui.user.TravelOrderListView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;
import com.branobex.travel.ui.view.CommonInfoView;
import com.branobex.travel.ui.view.tabpageindicator.TabPageIndicator;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class OrderTravelIndicatorFragment extends MBaseFragment<TravelApplication> implements ViewPager.OnPageChangeListener {

    private TabPageIndicator mViewPagerIndicator;
    private ViewPager mViewPager;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * -9999 means no tab has been chosen yet. onResume turns it into 0, and instantiateItem
     * compares against it to decide whether a new page loads data.
     */
    private int currentIndex = -9999;
    /**
     * Keyed by tab position, so get(position) serves as an index lookup. A LinkedHashMap keeps
     * insertion order, which matches the position order.
     */
    private HashMap<Integer, MainTabInfo> mTabs;

    /**
     * These values are both the map keys and the pager positions, so they must stay 0..n-1 with no
     * gaps, because getCount returns the map size.
     */
    private static final int TAB_POSITION_ALL = 0;
    private static final int TAB_POSITION_HAS_PAYED = 1;
    private static final int TAB_POSITION_HAS_REFUND = 2;

    private TravelModule travelModule;

    public static OrderTravelIndicatorFragment newInstance() {
        Bundle args = new Bundle();
        OrderTravelIndicatorFragment fragment = new OrderTravelIndicatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before onCreateView, because initViewData can run from instantiateItem
        // during the first layout.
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
        mTabs = new LinkedHashMap<Integer, MainTabInfo>();
        mTabs.put(TAB_POSITION_ALL, new MainTabInfo(TAB_POSITION_ALL, R.string.my_order_tab_all));
        mTabs.put(TAB_POSITION_HAS_PAYED, new MainTabInfo(TAB_POSITION_HAS_PAYED, R.string.my_order_tab_payed));
        mTabs.put(TAB_POSITION_HAS_REFUND, new MainTabInfo(TAB_POSITION_HAS_REFUND, R.string.my_order_tab_refund));

        mPagerAdapter = new ViewPagerAdapter();
        // A limit equal to the tab count keeps all three pages attached, so each tab's list state
        // survives swiping.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPagerIndicator.setViewPager(mViewPager);
        // The listener is set on the indicator rather than on the pager, because the indicator
        // takes over the pager's listener slot when setViewPager is called.
        mViewPagerIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is remembered so that onResume can return to this tab and newly built pages can
        // tell whether they are current.
        currentIndex = position;
        View currentView = mTabs.get(position).view;
        // The view is null if the pager has not built this page yet. That page then loads itself
        // in instantiateItem, because currentIndex now matches it.
        if (currentView != null && currentView instanceof CommonPullView) {
            initViewData((CommonPullView) currentView, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters: the current item is selected first, so that flushCurrentItemView
        // reads the tab the user last saw rather than the pager's default.
        setPageCurrentItemPreFlush();
        flushCurrentItemView();
    }

    private void flushCurrentItemView() {
        // Only the what field is read afterwards, and it is passed on as the code for flushView.
        Message msg = Message.obtain();
        msg.what = -9999;// 重新刷新
        flushCurrentItemView(msg);
    }

    private void setPageCurrentItemPreFlush() {
        if (currentIndex == -9999) {
            currentIndex = 0;
        }
        mViewPager.setCurrentItem(currentIndex);
    }

    private void flushCurrentItemView(Message msg) {
        // This looks up the view by the pager's current item, not by currentIndex. A page that is
        // not built yet is null, and the instanceof check skips null.
        View currentView = mTabs.get(mViewPager.getCurrentItem()).view;
        if (currentView instanceof CommonPullView) {
            ((CommonPullView) currentView).flushView(msg.what);
        }
    }

    /**
     * For each tab, this picks a task mark from the pool by a fixed per-tab code and hands it to
     * the tab's list. Paid uses 1, refunded uses 2 and all uses 3.
     */
    private void initViewData(CommonInfoView infoView, int position) {
        switch (position) {
            case TAB_POSITION_ALL:
                TravelOrderListView allOrderListView = ((OrderView) infoView).travelOrderListView;
                // The list field is set in OrderView.getContentView, so it can still be null if
                // the content view was never created.
                if (allOrderListView != null) {
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getGroupTicketOrderListTaskMark(3);
                    int size = travelModule.getGroupTicketOrderItemCache().getItemInfoCount(taskMark);
                    // The mark is reinitialised only when the cache holds no items for it. A tab
                    // that already has cached orders keeps its mark unchanged and shows them.
                    if (size == 0) {
                        taskMark.reinitTaskMark();
                    }
                    allOrderListView.initLoadableView(taskMark);
                }
                break;
            case TAB_POSITION_HAS_PAYED:
                TravelOrderListView payedOrderListView = ((OrderView) infoView).travelOrderListView;
                if (payedOrderListView != null) {
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getGroupTicketOrderListTaskMark(1);
                    int size = travelModule.getGroupTicketOrderItemCache().getItemInfoCount(taskMark);
                    if (size == 0) {
                        taskMark.reinitTaskMark();
                    }
                    payedOrderListView.initLoadableView(taskMark);
                }
                break;
            case TAB_POSITION_HAS_REFUND:
                TravelOrderListView refundOrderListView = ((OrderView) infoView).travelOrderListView;
                if (refundOrderListView != null) {
                    ATaskMark taskMark = travelModule.getTaskMarkPool().getGroupTicketOrderListTaskMark(2);
                    int size = travelModule.getGroupTicketOrderItemCache().getItemInfoCount(taskMark);
                    if (size == 0) {
                        taskMark.reinitTaskMark();
                    }
                    refundOrderListView.initLoadableView(taskMark);
                }
                break;
        }
    }

    /**
     * This holds the tab title, the tab position and the lazily created page view. The view stays
     * here after destroyItem, so a rebuilt page reuses the same instance.
     */
    private class MainTabInfo {
        private String title;
        private int position;
        private View view;

        public MainTabInfo(int position, int titleResId) {
            this.position = position;
            // The title is resolved at construction, which needs the fragment to be attached. This
            // holds because initContentFrame runs from onCreateView.
            title = getResources().getString(titleResId);
            view = null;
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            // Positions outside the map give a null title instead of throwing.
            return tabInfo != null ? tabInfo.title : null;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so checking identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                // The view is created only once per tab. On later calls, the cached view is
                // attached again without reloading.
                if (tabInfo.view == null) {
                    switch (tabInfo.position) {
                        case TAB_POSITION_ALL://全部
                            OrderView allListView = new OrderView(mHostActivity);
                            // Only the tab that is currently selected starts loading here. The
                            // other tabs wait until onPageSelected runs for them.
                            if (currentIndex == TAB_POSITION_ALL) {
                                initViewData(allListView, TAB_POSITION_ALL);
                            }

                            tabInfo.view = allListView;
                            // The tag records the tab position on the view itself.
                            tabInfo.view.setTag(TAB_POSITION_ALL);
                            break;
                        case TAB_POSITION_HAS_PAYED://已付款
                            OrderView payedListView = new OrderView(mHostActivity);
                            if (currentIndex == TAB_POSITION_HAS_PAYED) {
                                initViewData(payedListView, TAB_POSITION_HAS_PAYED);
                            }

                            tabInfo.view = payedListView;
                            tabInfo.view.setTag(TAB_POSITION_HAS_PAYED);
                            break;
                        case TAB_POSITION_HAS_REFUND://退款
                            OrderView refundListView = new OrderView(mHostActivity);
                            if (currentIndex == TAB_POSITION_HAS_REFUND) {
                                initViewData(refundListView, TAB_POSITION_HAS_REFUND);
                            }

                            tabInfo.view = refundListView;
                            tabInfo.view.setTag(TAB_POSITION_HAS_REFUND);
                            break;
                    }

                }
                // Adding a view that already has a parent would throw, so this relies on
                // destroyItem having removed it first.
                container.addView(tabInfo.view);
                return tabInfo.view;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                // The view is detached but not cleared from tabInfo, so instantiateItem can reuse
                // it.
                container.removeView(tabInfo.view);
            }
        }
    }

    /**
     * This is a pull-to-refresh page whose content is a TravelOrderListView. A pull gesture is
     * forwarded to the list's handleRefreshLoadItem.
     */
    class OrderView extends CommonPullView{

        TravelOrderListView travelOrderListView;

        public OrderView(Context context) {
            super(context);
        }

        @Override
        protected View getContentView() {
            // This sets the field that initViewData and handleRefresh read, so both depend on the
            // content view having been created.
            travelOrderListView = new TravelOrderListView(mHostActivity, getSwipeRefreshLayout());
            return travelOrderListView;
        }

        @Override
        protected void handleRefresh() {
            travelOrderListView.handleRefreshLoadItem();
        }
    }
}

/*
 * Shows the bus payment history as two swipeable tabs: ticket purchases and card recharges. Each
 * tab is a pull-to-refresh page built lazily by the adapter and kept in its MainTabInfo.
 * initViewData attaches a task mark to the page's list, but only when the page is current: either
 * when it is built while currentIndex already points to it, or later from onPageSelected. onResume
 * selects the remembered tab and then refreshes it. The inner classes share mTabs, currentIndex
 * and travelModule.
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
import com.branobex.travel.app.ui.bus.BusCardRechargeRecordList;
import com.branobex.travel.app.ui.bus.PayRecordBuyTicketListView;
import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardRechargeRecordItem;
import com.branobex.travel.core.task.mark.BusBuyTicketRecordTaskMark;
import com.branobex.travel.core.task.mark.BusCardRechargeRecordTaskMark;
import com.branobex.travel.ui.fragments.MBaseFragment;
import com.branobex.travel.ui.view.CommonInfoView;
import com.branobex.travel.ui.view.tabpageindicator.TabPageIndicator;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PayRecordIndicatorFragment extends MBaseFragment<TravelApplication> implements ViewPager.OnPageChangeListener {

    private TabPageIndicator mViewPagerIndicator;
    private ViewPager mViewPager;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * -9999 means no tab has been picked yet. setPageCurrentItemPreFlush replaces it with 0 the
     * first time the fragment resumes.
     */
    private int currentIndex = -9999;
    /**
     * Tab positions map to tab info in insertion order, so the map size is the page count and
     * get(position) is the page lookup.
     */
    private HashMap<Integer, MainTabInfo> mTabs;

    /**
     * These values are used as both map keys and pager positions, so they must run from 0 without
     * gaps.
     */
    private static final int TAB_POSITION_BUY_TICKET = 0;
    private static final int TAB_POSITION_RECHARGE = 1;

    private TravelModule travelModule;

    public static PayRecordIndicatorFragment newInstance() {
        Bundle args = new Bundle();
        PayRecordIndicatorFragment fragment = new PayRecordIndicatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before onCreateView, because initViewData may run while the pager
        // builds its first pages.
        travelModule = imContext.getTravelModule();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_record_indicator_fragment, container, false);
        mViewPagerIndicator = (TabPageIndicator) view.findViewById(R.id.fragment_indicator);
        mViewPager = (ViewPager) view.findViewById(R.id.fragment_pager);
        initContentFrame();
        return view;
    }

    private void initContentFrame() {
        mTabs = new LinkedHashMap<Integer, MainTabInfo>();
        mTabs.put(TAB_POSITION_BUY_TICKET, new PayRecordIndicatorFragment.MainTabInfo(TAB_POSITION_BUY_TICKET, R.string.pay_record_buy_ticket_tab));
        mTabs.put(TAB_POSITION_RECHARGE, new PayRecordIndicatorFragment.MainTabInfo(TAB_POSITION_RECHARGE, R.string.pay_record_recharge_tab));

        mPagerAdapter = new PayRecordIndicatorFragment.ViewPagerAdapter();
        // Both pages stay alive offscreen, so a list keeps its loaded items when the user swipes
        // between tabs.
        mViewPager.setOffscreenPageLimit(mTabs.size());
        mViewPager.setAdapter(mPagerAdapter);

        mViewPagerIndicator.setViewPager(mViewPager);
        // The listener goes through the indicator, which sits between the pager and this fragment.
        mViewPagerIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is stored first, so that later page builds and onResume see the new selection.
        currentIndex = position;
        View currentView = mTabs.get(position).view;
        // The view is null for a page that is not built yet. When the adapter builds it,
        // currentIndex already equals its position, so it loads there instead.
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
        // This selects the tab first, so that the refresh below acts on the remembered tab rather
        // than on page 0.
        setPageCurrentItemPreFlush();
        flushCurrentItemView();
    }

    /**
     * This is public so that other code can trigger the same refresh code that onResume sends.
     */
    public void flushCurrentItemView() {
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
        // The current item is read from the pager. A page that has not been built returns a null
        // view, which fails the instanceof check and is skipped.
        View currentView = mTabs.get(mViewPager.getCurrentItem()).view;
        if (currentView instanceof CommonPullView) {
            ((CommonPullView) currentView).flushView(msg.what);
        }
    }

    /**
     * The two tabs choose when to reset differently: the ticket tab counts the items in the shared
     * raw cache, while the recharge tab asks its own list for the items it already holds. In both
     * tabs, a count of zero reinitialises the mark before it is attached.
     */
    private void initViewData(CommonInfoView infoView, int position) {
        switch (position) {
            case TAB_POSITION_BUY_TICKET:
                // The cast depends on the adapter having built a BusBuyTicketRecordList for
                // position 0. The list field is set only once getContentView has run.
                PayRecordBuyTicketListView payRecordBuyTicketListView = ((BusBuyTicketRecordList) infoView).buyTicketRecordList;
                if (payRecordBuyTicketListView != null) {
                    BusBuyTicketRecordTaskMark taskMark = travelModule.getTaskMarkPool().getBusBuyTicketRecordTaskMark("");
                    int size = travelModule.getTravelRawCache().getBusBuyTicketRecordItemList().size();
                    if (size == 0) {
                        taskMark.reinitTaskMark();
                    }
                    payRecordBuyTicketListView.initLoadableView(taskMark);
                }
                break;
            case TAB_POSITION_RECHARGE:
                BusCardRechargeRecordList busCardRechargeList = ((BusCardRechargeList) infoView).rechargeRecordList;
                if (busCardRechargeList != null) {
                    BusCardRechargeRecordTaskMark taskMark = travelModule.getTaskMarkPool().getBusCardRechargeRecordTaskMark();
                    List<BusCardRechargeRecordItem> list = busCardRechargeList.getRechargeRecordItemList();
                    // If the list already holds recharge records, the mark is kept, so the records
                    // stay as loaded.
                    if (list.size() == 0) {
                        taskMark.reinitTaskMark();
                    }
                    busCardRechargeList.initLoadableView(taskMark);
                }
                break;
        }
    }

    /**
     * This page wraps the ticket purchase list in pull-to-refresh. A pull reloads the list through
     * handleRefreshLoadItem.
     */
    class BusBuyTicketRecordList extends CommonPullView{

        PayRecordBuyTicketListView buyTicketRecordList;

        public BusBuyTicketRecordList(Context context) {
            super(context);
        }

        @Override
        protected View getContentView() {
            // This stores the list in the field that initViewData and handleRefresh use.
            buyTicketRecordList = new PayRecordBuyTicketListView(mHostActivity, getSwipeRefreshLayout());
            return buyTicketRecordList;
        }

        @Override
        protected void handleRefresh() {
            buyTicketRecordList.handleRefreshLoadItem();
        }
    }

    /**
     * This page wraps the recharge record list in pull-to-refresh, in the same way as the ticket
     * page.
     */
    class BusCardRechargeList extends CommonPullView{
        BusCardRechargeRecordList rechargeRecordList;

        public BusCardRechargeList(Context context) {
            super(context);
        }

        @Override
        protected View getContentView() {
            rechargeRecordList = new BusCardRechargeRecordList(mHostActivity, getSwipeRefreshLayout());
            return rechargeRecordList;
        }

        @Override
        protected void handleRefresh() {
            rechargeRecordList.handleRefreshLoadItem();
        }
    }

    /**
     * This holds a tab's title, its position and its page view. The view is created on the first
     * instantiateItem call and kept for reuse.
     */
    private class MainTabInfo {
        private String title;
        private int position;
        private View view;

        public MainTabInfo(int position, int titleResId) {
            this.position = position;
            // The title is read from resources, which needs an attached fragment. It is built
            // during onCreateView.
            title = getResources().getString(titleResId);
            view = null;
        }
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            PayRecordIndicatorFragment.MainTabInfo tabInfo = mTabs.get(position);
            // An unknown position gives a null title.
            return tabInfo != null ? tabInfo.title : null;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, as instantiateItem returns them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PayRecordIndicatorFragment.MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                // The page view is built only the first time. Later calls attach the same cached
                // instance again.
                if (tabInfo.view == null) {
                    switch (tabInfo.position) {
                        case TAB_POSITION_BUY_TICKET://购票记录
                            BusBuyTicketRecordList busBuyTicketRecordList = new BusBuyTicketRecordList(mHostActivity);
                            // A new page loads data here only if it is the selected tab. Otherwise
                            // it waits for onPageSelected.
                            if (currentIndex == TAB_POSITION_BUY_TICKET) {
                                initViewData(busBuyTicketRecordList, TAB_POSITION_BUY_TICKET);
                            }

                            tabInfo.view = busBuyTicketRecordList;
                            tabInfo.view.setTag(TAB_POSITION_BUY_TICKET);
                            break;
                        case TAB_POSITION_RECHARGE://充值记录
                            BusCardRechargeList busCardRechargeList = new BusCardRechargeList(mHostActivity);
                            if (currentIndex == TAB_POSITION_RECHARGE) {
                                initViewData(busCardRechargeList, TAB_POSITION_RECHARGE);
                            }

                            tabInfo.view = busCardRechargeList;
                            tabInfo.view.setTag(TAB_POSITION_RECHARGE);
                            break;
                    }

                }
                // This relies on destroyItem having detached the view, because a view cannot have
                // two parents.
                container.addView(tabInfo.view);
                return tabInfo.view;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PayRecordIndicatorFragment.MainTabInfo tabInfo = mTabs.get(position);
            if (tabInfo != null) {
                // The view is removed from the container only. It stays in tabInfo so it can be
                // reattached later.
                container.removeView(tabInfo.view);
            }
        }
    }
}

/*
 * Screen with a banner, an rlResever row that opens WeiTieActivity, and two tabs that page
 * WLExhibitionItemFragment lists of Type_Current and Type_History. initData sets up the title bar
 * and the tab titles, which createLoadedView then uses for both the TabLayout and the pager
 * adapter. loadData fetches banners and stores them before calling showView(5). addBannerData, run
 * while the loaded view is built, turns that list into banner items. A banner click dispatches on
 * the banner's jump type to a web page or to a detail activity.
 */
package com.branobex.travel.app.fragment.travel;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.DefaultBgDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class WLExhibitionServiceFragment extends BaseFragment2 {
    @Bind(R.id.autoScroll)
    AutoScrollBanner autoScroll;
    @Bind(R.id.rl_resever)
    RelativeLayout rlResever;
    @Bind(R.id.id_stickynavlayout_indicator)
    TabLayout tablayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager viewpager;

    /**
     * Filled in initData. Its length sets the page count and its entries set the titles, so it
     * must stay in step with getItem, which maps only position 0 to Type_Current and every other
     * position to Type_History.
     */
    private String[] tabs = null;
    /**
     * Assigned only in loadData's success callback. addBannerData skips the banner items while
     * this is still null or empty.
     */
    private List<Banner> banners;

    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.setTitleText(getString(R.string.wl_tab_service));
        tabs = new String[]{getString(R.string.wl_service_tab_current_exhibition), getString(R.string.wl_service_tab_previous_review)};
        titleBar.addBackBtn();
    }

    @Override
    protected View createLoadedView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_wl_exhibition, null);
        ButterKnife.bind(this, rootView);
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : tabs) {
            tablayout.addTab(tablayout.newTab().setText(tab));
        }

        viewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter may call getItem again for a page it removed. Because
                // create keeps the type in the arguments, a recreated page keeps its type.
                return position == 0 ? WLExhibitionItemFragment.create(WLExhibitionItemFragment.Type_Current) : WLExhibitionItemFragment.create(WLExhibitionItemFragment.Type_History);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // The tab titles come from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
        addBannerData();

        rlResever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection event is posted on RxBus's default bus 500 ms after the activity
                // is started. It carries a RouteLocation with id -3 and the
                // wl_service_exhibition_book string. Observable.timer runs this callback on
                // RxJava's computation scheduler, not on the main thread.
                startActivity(new Intent(mContext,WeiTieActivity.class));
                Observable
                        .timer(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                RouteLocation location = new RouteLocation();
                                location.setId(-3);
                                location.setName(getString(R.string.wl_service_exhibition_book));
                                WTLocationSelectedEvent selectedEvent = new WTLocationSelectedEvent(location);
                                RxBus.getDefault().post(selectedEvent);
                            }
                        });
            }
        });
        return rootView;
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        // The type is sent as the string "3", not as an int.
        params.put("type", "3");
        NetWorkManager.getYDApi().banner(PostRequestBody.create(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Banner>>() {
                    @Override
                    public void onSuccess(List<Banner> datas) {
                        // Each success builds a fresh list, so a repeated load replaces the
                        // banners instead of appending to them.
                        banners = new ArrayList<>();
                        banners.addAll(datas);
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        setErrorText("加载失败");
                        showView(3);
                    }
                });
    }

    /**
     * BNRVIEW 数据填充
     */
    private void addBannerData() {
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        ViewGroup.LayoutParams layoutParams = autoScroll.getLayoutParams();
        // The height is 0.533 of the screen width, rounded to the nearest pixel by adding 0.5
        // before the int cast. For example, a width of 1080 gives 575.64 + 0.5 = 576.14, which
        // becomes 576.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.533f + 0.5f);
        autoScroll.setLayoutParams(layoutParams);
        // With no banners, only the size and the background are set; no items or click listener
        // are added.
        if (banners != null && banners.size() > 0) {
            List<AutoScrollBanner.AutoScrollBannerBean> data = new ArrayList<>();
            for (Banner p : banners) {
                AutoScrollBanner.AutoScrollBannerBean bean = new AutoScrollBanner.AutoScrollBannerBean();
                bean.title = p.getTitle();
                bean.imageUrl = p.getImgUrl();
                data.add(bean);
            }
            autoScroll.setData(data);
            autoScroll.setOnItemClickListener(new AutoScrollBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes banners directly, which lines up because data was built
                    // from banners in the same order.
                    Banner banner = banners.get(position);
                    String jumType = banner.getJumpType();
                    // Jump types "0" and "3" open WebViewActivity with goUrl and the app name as
                    // the title. Types "1" and "4" pass jumpBusiness as an int id to a detail
                    // activity. Any other value does nothing.
                    if ("0".equals(jumType)) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", banner.getGoUrl());
                        intent.putExtra("title", getString(R.string.app_name));
                        startActivity(intent);
                    } else if ("1".equals(jumType)) {
                        // For type "1", an empty jumpBusiness means no navigation.
                        if (!TextUtils.isEmpty(banner.getJumpBusiness())) {
                            Intent intent = new Intent(mContext, WLGoodDetailActivity.class);
                            intent.putExtra("id", Integer.parseInt(banner.getJumpBusiness()));
                            startActivity(intent);
                        }
                    } else if ("3".equals(jumType)) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", banner.getGoUrl());
                        intent.putExtra("title", getString(R.string.app_name));
                        startActivity(intent);
                    } else if ("4".equals(jumType)) {
                        int id;
                        try {
                            id = Integer.parseInt(banner.getJumpBusiness());
                        } catch (NumberFormatException e) {
                            // For type "4", a jumpBusiness that is not an integer ends the click
                            // without navigating.
                            return;
                        }
                        Intent intent = new Intent(mContext, WLExhibitionServiceDetailActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }

                }
            });
        }
    }
}

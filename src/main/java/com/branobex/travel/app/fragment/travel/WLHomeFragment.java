/*
 * Builds the travel home screen: a banner carousel above scrollable category tabs, where each tab
 * pages to a WLHomeGoodFragment for that category's id. loadData zips the banner request with the
 * category request, fills banners and dataList from both replies, and then calls showView.
 * createLoadedView builds the tabs, the pager and the carousel from those two lists as they stand
 * when it runs, so they need to be filled by then. A banner click opens a web page or a detail
 * screen, depending on the banner's jump type.
 */
package com.branobex.travel.app.fragment.travel;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.WLGood;
import com.branobex.travel.app.bean.WLGoodType;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.ScreenUtil;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.DefaultBgDrawable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

/**
 * 文旅首页
 *
 */
public class WLHomeFragment extends BaseFragment2 {
    @Bind(R.id.autoScroll)
    AutoScrollBanner autoScrollBanner;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Category types, one per tab and one per pager page, at the same index.
     */
    private List<WLGoodType> dataList;
    private CommomAdapter<WLGood> adapter;
    /**
     * The zipped request's subscription, which is also added to subscriptions.
     */
    private Subscription subscribe;
    /**
     * Banners in carousel order; a click position is used directly as an index into this list.
     */
    private List<Banner> banners;

    @Override
    protected void initData() {
        super.initData();
        dataList = new ArrayList<>();
        banners = new ArrayList<>();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wl_home, null);
        ButterKnife.bind(this, view);
        // Scrollable mode lets many categories run past the screen width instead of squeezing into
        // it.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each category gets a TextView as its tab's custom view, with padding given in raw pixels
        // (30 on the sides, 10 above and below).
        for (WLGoodType type : dataList) {
            TextView tv = new TextView(mContext);
            tv.setBackgroundResource(R.drawable.wl_home_tab_bg);
            tv.setGravity(Gravity.CENTER);
            tv.setText(type.getName());
            tv.setTextColor(getResources().getColorStateList(R.color.wl_home_tab_text));
            tv.setPadding(30, 10, 30, 10);

            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tablayout.addTab(tablayout.newTab().setCustomView(tv));
        }
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position yet, so each category's page is created with its own id once.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return WLHomeGoodFragment.create(dataList.get(position).getId());
            }

            @Override
            public int getCount() {
                return dataList.size();
            }
        });
        // These two listeners keep the tab selection and the pager page in step in both
        // directions.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager));

        autoScrollBanner.setBackgroundDrawable(new DefaultBgDrawable());
        ViewGroup.LayoutParams layoutParams = autoScrollBanner.getLayoutParams();
        // The banner height is 0.533 of the screen width, rounded: a screen 1080 px wide gives
        // 1080 × 0.533 + 0.5 = 576.14, which becomes 576.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.533f + 0.5f);
        autoScrollBanner.setLayoutParams(layoutParams);

        // This does nothing while banners is empty.
        addBannerData();

        // This runs after the tabs are added, because it walks the tab strip's existing children.
        setUpIndicatorWidth();
        return view;
    }

    /**
     * zip emits only after both requests have answered, once; an error in either one reaches
     * _onError.
     */
    @Override
    public void loadData() {
        //branners列表 分类列表
        subscribe = Observable.zip(getBannerob(), getGoodType(),
                new Func2<BaseHttpResult<List<Banner>>,
                        BaseHttpResult<List<WLGoodType>>,
                        BaseHttpResult<String>>() {
                    // Entries are appended to the existing lists, which are not cleared here, and
                    // a new result with status "1" and no data is returned only to carry the
                    // outcome on.
                    @Override
                    public BaseHttpResult<String> call(BaseHttpResult<List<Banner>> listBaseHttpResult,
                                                       BaseHttpResult<List<WLGoodType>> newsListBaseHttpResult) {
                        dataList.addAll(newsListBaseHttpResult.data);
                        banners.addAll(listBaseHttpResult.data);
                        BaseHttpResult<String> stringBaseHttpResult = new BaseHttpResult<>();
                        stringBaseHttpResult.status = "1";
                        return stringBaseHttpResult;
                    }
                })
                .compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Any failure of either request shows the error dialog and showView(3).
                        showToastDialog(e);
                        showView(3);
                    }

                });
        subscriptions.add(subscribe);
    }

    /**
     * Requests the category list with an empty body.
     */
    private Observable<BaseHttpResult<List<WLGoodType>>> getGoodType() {
        Map<String, Object> goodlist_map = new HashMap<>();
        Observable<BaseHttpResult<List<WLGoodType>>> goodTypeOb =
                NetWorkManager.getYDApi().groupTicketTypes(PostRequestBody.create(goodlist_map));
        return goodTypeOb;
    }

    /**
     * Requests banners with type "1".
     */
    private Observable<BaseHttpResult<List<Banner>>> getBannerob() {
        Map<String, Object> banner_map = new HashMap<>();
        banner_map.put("type", "1");
        Observable<BaseHttpResult<List<Banner>>> banner_ob =
                NetWorkManager.getYDApi().banner(PostRequestBody.create(banner_map));
        return banner_ob;
    }

    /**
     * Builds one carousel item per Banner, in list order, so carousel positions match indexes in
     * banners.
     */
    private void addBannerData() {
        if (null != banners && banners.size() > 0) {
            List<AutoScrollBanner.AutoScrollBannerBean> data = new ArrayList<>();
            for (Banner banner : banners) {
                AutoScrollBanner.AutoScrollBannerBean bean = new AutoScrollBanner.AutoScrollBannerBean();
                bean.title = banner.getTitle();
                bean.imageUrl = banner.getImgUrl();
                data.add(bean);
            }
            autoScrollBanner.setData(data);
            autoScrollBanner.setOnItemClickListener(new AutoScrollBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Banner banner = banners.get(position);
                    String jumType = banner.getJumpType();
                    // Jump types "0" and "3" both open goUrl in WebViewActivity under the app
                    // name; "1" and "4" open detail screens by numeric id; any other value does
                    // nothing.
                    if ("0".equals(jumType)) {//指定URL
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", banner.getGoUrl());
                        intent.putExtra("title", getString(R.string.app_name));
                        startActivity(intent);
                    } else if ("1".equals(jumType)) {//文旅商品详情id
                        // An empty business id skips the jump; otherwise it is parsed to an int
                        // here without a catch.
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
                    } else if ("4".equals(jumType)) {//文旅活动专区id
                        Intent intent = new Intent(mContext, WLExhibitionServiceDetailActivity.class);
                        try {
                            // A business id that is not a number is caught here, and no screen
                            // opens.
                            intent.putExtra("id", Integer.parseInt(banner.getJumpBusiness()));
                            startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reaches TabLayout's private tab strip field (slidingTabIndicator in support 28) by reflection
     * to give every tab equal width and 5dp side margins.
     */
    private void setUpIndicatorWidth() {
        Class<?> tabLayoutClass = tablayout.getClass();
        // If the field does not exist, tabStrip stays null and the method returns below without
        // changing anything.
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                // The strip holds one child view per tab.
                layout = (LinearLayout) tabStrip.get(tablayout);
            }
            if (layout == null) {
                return;
            }
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip evenly: with 4 tabs, each gets a quarter
                // of the width, less its 5dp margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd exist only from API 17, so older devices get
                // equal widths with no margins.
                if (Build.VERSION.SDK_INT >= 17) {
                    params.setMarginStart(ScreenUtil.dip2px(mContext, 5f));
                    params.setMarginEnd(ScreenUtil.dip2px(mContext, 5f));
                }
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

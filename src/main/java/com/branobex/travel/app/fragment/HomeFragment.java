/*
 * Shows the home screen: a banner carousel, four menu rows and four shortcut buttons, filled from
 * a banner request and a home-page request that loadData runs together. loadData stores both
 * results in the banners and homePageIndexList fields, and createLoadedView later reads them
 * through addBannerData and addMenu, so the view must be built only after both lists are filled.
 * The title bar's right button first asks the server whether scanning is allowed and then opens a
 * QR scanner. onActivityResult hands the scanned text to goCar. Each request subscription, and the
 * language-change listener registered in initData, is added to the shared subscriptions
 * collection.
 */
package com.branobex.travel.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.kaola.qrcodescanner.qrcode.QrCodeActivity;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.travel.TravelActivity;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.GoCar;
import com.branobex.travel.app.bean.HomeCoupon;
import com.branobex.travel.app.bean.HomePageIndex;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.ChangeLanguageEvent;
import com.branobex.travel.app.event.DrawerStateChangeEvent;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.DefaultBgDrawable;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.HomeMenuView;
import com.branobex.travel.app.widget.app.dialog.HomeCouponDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

public class HomeFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * These fields are assigned by HomeFragment$$ViewBinder during ButterKnife.bind and nulled by
     * its unbind. They stay non-private because that binder writes them directly from the same
     * package.
     */
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.autoScroll)
    AutoScrollBanner autoScroll;
    @Bind(R.id.hm_line_1)
    HomeMenuView hmLine1;
    @Bind(R.id.hm_line_2)
    HomeMenuView hmLine2;
    @Bind(R.id.hm_line_3)
    HomeMenuView hmLine3;
    @Bind(R.id.hm_line_4)
    HomeMenuView hmLine4;
    @Bind(R.id.btn_bottom_hotel)
    Button btnBottomHotel;
    @Bind(R.id.btn_bottom_viewspot)
    Button btnBottomViewspot;
    @Bind(R.id.btn_bottom_food)
    Button btnBottomFood;
    @Bind(R.id.btn_bottom_bus)
    Button btnBottomBus;

    /**
     * Filled by loadData's zip step and read by addBannerData and by the banner click listener,
     * which indexes it with the clicked position.
     */
    private List<Banner> banners;
    /**
     * Filled by loadData; addMenu reads its first four entries, one per menu row.
     */
    private List<HomePageIndex> homePageIndexList;

    @Override
    protected void initData() {
        super.initData();
        addChangeLanguageEvent();
    }

    @Override
    protected View createLoadedView() {
        // Inflates without a parent, so the root's layout params are not applied here.
        // ButterKnife.bind then fills the @Bind fields from this tree before any of them is used
        // below.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_home,null);
        ButterKnife.bind(this, rootView);

        //设置轮播图高度为屏幕宽度的0.533倍
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        ViewGroup.LayoutParams layoutParams = autoScroll.getLayoutParams();
        // Rounds to the nearest pixel by adding 0.5 before the int cast. On a 1080 px wide screen,
        // 1080 × 0.533 = 575.64, plus 0.5 gives 576.14, so the height becomes 576.
        layoutParams.height = (int)(ScreenUtils.getScreenWidth()*0.533f+0.5f);
        autoScroll.setLayoutParams(layoutParams);
        // Relies on loadData having already set banners. With a null or empty list, addBannerData
        // returns at once and the carousel keeps only the DefaultBgDrawable background.
        addBannerData();

        //添加菜单
        addMenu();

        // 显示左边的图标
        titlebar.addLeftBtn(R.drawable.icon_titlebar_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the drawer is left to the listeners of DrawerStateChangeEvent on the
                // RxBus; this button only posts the event with true.
                RxBus.getDefault().post(new DrawerStateChangeEvent(true));
            }
        });
        ImageButton right = titlebar.addRightBtn(R.drawable.icon_titlebar_code);
        // debounce passes a click on only after 500 ms with no further click. A quick burst of
        // taps therefore triggers one isCanGoCar request, for the last tap, instead of one request
        // per tap.
        RxView.clicks(right).debounce(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //检查是否允许扫码
                isCanGoCar();
            }
        });

        // All four bottom buttons share this fragment's onClick, which tells them apart by view
        // id.
        btnBottomHotel.setOnClickListener(this);
        btnBottomViewspot.setOnClickListener(this);
        btnBottomFood.setOnClickListener(this);
        btnBottomBus.setOnClickListener(this);
        return rootView;
    }
    /**
     * Builds the home-page menu request with an empty body, for loadData to combine with the
     * banner request.
     */
    private Observable<BaseHttpResult<List<HomePageIndex>>> getHomePage(){
        Observable<BaseHttpResult<List<HomePageIndex>>> homePageOb;
        homePageOb = NetWorkManager.getYDApi().homepage(PostRequestBody.create());
        return homePageOb;
    }
    /**
     * Builds the banner request with a body holding type "0".
     */
    private Observable<BaseHttpResult<List<Banner>>> getBannerob() {
        Map<String,Object> banner_map = new HashMap<>();
        banner_map.put("type","0");
        Observable<BaseHttpResult<List<Banner>>> banner_ob;
        banner_ob = NetWorkManager.getYDApi().banner(PostRequestBody.create(banner_map));
        return banner_ob;
    }

    @Override
    public void loadData() {
        // zip pairs one response from each request, so the combining step runs only once both
        // banners and menu entries have arrived. If either request fails, the combined stream
        // fails and _onError runs instead.
        Subscription subscribe = Observable.zip(getBannerob(), getHomePage(),
                new Func2<BaseHttpResult<List<Banner>>, BaseHttpResult<List<HomePageIndex>>, BaseHttpResult<String>>() {
            @Override
            public BaseHttpResult<String> call(BaseHttpResult<List<Banner>> listBaseHttpResult,
                                               BaseHttpResult<List<HomePageIndex>> homePageBaseHttpResult) {
                // Fresh lists are created on every load, so a reload replaces the previous banners
                // and menu entries instead of appending to them.
                banners = new ArrayList<Banner>();
                banners.addAll(listBaseHttpResult.data);

                homePageIndexList = new ArrayList<HomePageIndex>();
                homePageIndexList.addAll(homePageBaseHttpResult.data);

                // The zipped value only signals completion: it carries status "1" and no data, and
                // onSuccess does not read its argument.
                BaseHttpResult<String> baseHttpResult = new BaseHttpResult<String>();
                baseHttpResult.status="1";

                return baseHttpResult;
            }
        }).compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
          .subscribe(new BaseHttpResultSubscriber<String>() {
                @Override
                public void onSuccess(String baseHttpResult) {
                    showView(5);
                }

                @Override
                public void _onError(ResultException e) {
                    // When either request fails, the combining step never runs, so neither list
                    // field is changed by this load.
                    showToastDialog(e);
                    showView(3);
                }
            });
        subscriptions.add(subscribe);
    }


    /**
     * Turns each Banner into a carousel bean with its title and image URL, keeping the same order.
     * The position passed to onItemClick therefore indexes the matching entry of banners.
     */
    private void addBannerData() {
        if (banners==null || banners.size()<=0)return;
        List<AutoScrollBanner.AutoScrollBannerBean> data = new ArrayList<>();
        for (Banner banner : banners) {
            AutoScrollBanner.AutoScrollBannerBean bean = new AutoScrollBanner.AutoScrollBannerBean();
            bean.title = banner.getTitle();
            bean.imageUrl = banner.getImgUrl();
            data.add(bean);
        }
        autoScroll.setData(data);
        autoScroll.setOnItemClickListener(new AutoScrollBanner.OnItemClickListener() {
            @Override public void onItemClick(int i) {
                Banner ad = banners.get(i);
                String jumType = ad.getJumpType();
                // Dispatches on the jump type string: "0" and "3" both open WebViewActivity at
                // goUrl with the app name as title, "1" opens goods detail, "4" opens an
                // exhibition detail and "6" opens WeiTieActivity. Any other value does nothing, as
                // does an empty jumpBusiness for "1", "4" or "6".
                if ("0".equals(jumType)) {
                    //0——外部链接
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", ad.getGoUrl());
                    intent.putExtra("title", getString(R.string.app_name));
                    startActivity(intent);
                }else if("1".equals(jumType)){
                    //商品详情
                    if (!TextUtils.isEmpty(ad.getJumpBusiness())) {
                        Intent intent = new Intent(mContext, WLGoodDetailActivity.class);
                        // jumpBusiness must hold a decimal integer here; Integer.parseInt throws
                        // NumberFormatException on any other non-empty text.
                        intent.putExtra("id", Integer.parseInt(ad.getJumpBusiness()));
                        startActivity(intent);
                    }
                }else if("3".equals(jumType)){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", ad.getGoUrl());
                    intent.putExtra("title", getString(R.string.app_name));
                    startActivity(intent);
                }else if("4".equals(jumType) && !TextUtils.isEmpty(ad.getJumpBusiness())){
                    //4——展览
                    Intent intent = new Intent(mContext, WLExhibitionServiceDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(ad.getJumpBusiness()));
                    startActivity(intent);
                }else if("6".equals(jumType) && !TextUtils.isEmpty(ad.getJumpBusiness())){
                    Intent intent = new Intent(mContext, WeiTieActivity.class);
                    // WeiTieActivity receives, under the "data" extra, a RouteLocation built from
                    // the banner: jumpBusiness parsed as its id and remark as its name.
                    RouteLocation o = new RouteLocation();
                    o.setId(Integer.parseInt(ad.getJumpBusiness()));
                    o.setName(ad.getRemark());
                    intent.putExtra("data", o);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 添加菜单
     */
    private void addMenu() {
         // Expects homePageIndexList to hold at least four entries. get throws
         // IndexOutOfBoundsException with fewer, and the call fails with a NullPointerException if
         // loadData has not filled the list. Each row also gets its own two drawables and its
         // position, 0 to 3.
         hmLine1.setData(homePageIndexList.get(0), R.drawable.icon_homemenu_bg_weitie, R.drawable.homemenu_wt_bg, 0);
        hmLine2.setData(homePageIndexList.get(1),R.drawable.icon_homemenu_bg_wenlv,R.drawable.homemenu_wl_bg,1);
        hmLine3.setData(homePageIndexList.get(2),R.drawable.icon_homemenu_bg_shop,R.drawable.homemenu_sc_bg,2);
        hmLine4.setData(homePageIndexList.get(3),R.drawable.icon_homemenu_bg_zixun,R.drawable.homemenu_zx_bg,3);
    }

    /**
     * Asks the server whether scanning is allowed. Only a successful answer starts QrCodeActivity,
     * with request code 1; any error reported to _onError is shown as a toast instead.
     */
    public void isCanGoCar() {
        Subscription ks_subscription = NetWorkManager.getYDApi().isCanGoCar(PostRequestBody.create())
                .compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String baseHttpResult) {
                        startActivityForResult(new Intent(mContext, QrCodeActivity.class), 1);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        showToastDialog(e);
                    }
                });
        subscriptions.add(ks_subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the scanner started by isCanGoCar, returning RESULT_OK is handled.
        // The scanned text is read from the "result" extra and sent to goCar, and a cancelled scan
        // does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) goCar(data.getStringExtra("result"));
    }

    /**
     * Sends the scanned code to board the bus and shows the server's answer.
     */
    private void goCar(String carNo) {
        // The scanned text is sent unchanged under the key carNo.
        Map<String,Object> map = new HashMap<>();
        map.put("carNo", carNo);
        Subscription subscription = NetWorkManager.getYDApi().goCar(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<GoCar>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<GoCar>() {
                    @Override
                    public void onSuccess(GoCar goCar) {
                        showToastDialog(getString(R.string.toolbar_title_bar_code_success), ToastDialog.ToastType.Success);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        showToastDialog(e);
                    }
                });
        subscriptions.add(subscription);
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Maps each bottom button to its screen and type extra: hotel opens TravelActivity with 1,
        // food TravelActivity with 2, viewspot TravelActivity with 3, and bus WeiTieActivity with
        // 5.
        switch (v.getId()){
            case R.id.btn_bottom_hotel:
                intent.setClass(mContext, TravelActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.btn_bottom_viewspot:
                intent.setClass(mContext, TravelActivity.class);
                intent.putExtra("type", 3);
                break;
            case R.id.btn_bottom_bus:
                intent.setClass(mContext, WeiTieActivity.class);
                intent.putExtra("type", 5);
                break;
            case R.id.btn_bottom_food:
                intent.setClass(mContext, TravelActivity.class);
                intent.putExtra("type", 2);
                break;
        }
        startActivity(intent);
    }

    /**
     * Called from onResume, so the coupon check repeats each time the fragment resumes, not only
     * the first time.
     */
    private void loadNewCouponList() {
        Subscription subscription = NetWorkManager.getYDApi().getNewCouponList(PostRequestBody.create())
                .compose(SchedulersCompat.<BaseHttpResult<HomeCoupon>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<HomeCoupon>() {
                    @Override
                    public void onSuccess(HomeCoupon result) {
                        // The dialog appears only when the response holds a non-empty couponList.
                        // A null result, an empty list or a failed request shows nothing, since
                        // _onError has an empty body.
                        if (result != null && result.couponList != null && result.couponList.size() > 0) {
                            HomeCouponDialog dialog = new HomeCouponDialog(mContext);
                            dialog.setData(result);
                            dialog.show();
                        }

                    }

                    @Override
                    public void _onError(ResultException e) {
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Each ChangeLanguageEvent posted on the RxBus makes the fragment call showView(1). The
     * subscription is kept in subscriptions together with the request subscriptions.
     */
    private void addChangeLanguageEvent(){
        Subscription languageSub = RxBus.getDefault().toObservable(ChangeLanguageEvent.class)
                .subscribe(new Action1<ChangeLanguageEvent>() {
                    @Override
                    public void call(ChangeLanguageEvent changeLanguageEvent) {
                        showView(1);
                    }
                });
        subscriptions.add(languageSub);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadNewCouponList();
    }
}

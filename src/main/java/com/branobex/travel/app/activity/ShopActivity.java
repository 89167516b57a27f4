/*
 * Shows a points-mall screen: a pull-to-refresh, load-more list of ShopBean items under a header
 * holding an auto-scrolling banner and two entry tiles. The first load zips the banner and shop
 * requests and fills banners, dataList and the two entry URLs in one step. Later refreshes and
 * page loads go through loadShop, which re-fetches only the shop list. The page number inside
 * dataList is the shared state: getShop sends it, and refresh, load-more and error handling move
 * it.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.ShopBean;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.ShopHolder;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.widget.AutoScrollBanner;
import com.branobex.travel.app.widget.DefaultBgDrawable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class ShopActivity extends BaseLoadingActivity implements View.OnClickListener {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    /**
     * Paging state plus the item list; its result list is the same instance the adapter shows, so
     * it is changed in place with clear and addAll, never replaced.
     */
    private BaseList<ShopBean> dataList;
    private CommomAdapter<ShopBean> adapter;
    /**
     * Holds whichever request was started last; each one is also added to subscriptions.
     */
    private Subscription sub;
    private AutoScrollBanner autoScroll;
    private List<Banner> banners;
    private RelativeLayout rl_cafe, rl_gift;
    /**
     * Web page URLs for the two header tiles, taken from each shop response; they stay null until
     * a response arrives.
     */
    private String ecafe;
    private String dingzhi;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText("积分商城");
        dataList = new BaseList<>();
        dataList.init();
        banners = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_shop, null);
        ButterKnife.bind(this, view);
        // The pull-to-refresh header uses this activity as the key under which it keeps its
        // last-update time.
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // 下拉刷新事件
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 1, so the success handler clears the old items before
                // adding the new ones.
                dataList.setPageNo(1);
                loadShop();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        // 上拉加载
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Advances the page before the request; if the request fails, _onError steps it
                // back.
                dataList.nextPage();
                loadShop();
            }
        });
        // The adapter wraps dataList's result list directly, so notifyDataSetChanged is enough to
        // show changes to it.
        listView.setAdapter(adapter = new CommomAdapter<ShopBean>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new ShopHolder(context);
            }
        });
        // Inflating with listView as the parent, without attaching, gives the header layout
        // params, which the banner-height code below reads and changes.
        View headview=LayoutInflater.from(context).inflate(R.layout.headview_shop,listView,false);
        listView.addHeaderView(headview);
        // Sets the initial load-more state from the freshly initialised list.
        ptrLayout.loadMoreComplete(dataList.isHasNext());

        autoScroll = (AutoScrollBanner) headview.findViewById(R.id.autoScroll);
        rl_cafe = (RelativeLayout) headview.findViewById(R.id.rl_cafe);
        rl_gift = (RelativeLayout) headview.findViewById(R.id.rl_gift);
        rl_cafe.setOnClickListener(this);
        rl_gift.setOnClickListener(this);
        autoScroll.setBackgroundDrawable(new DefaultBgDrawable());
        ViewGroup.LayoutParams layoutParams = autoScroll.getLayoutParams();
        // Makes the banner height about 0.533 of the screen width, rounded to the nearest pixel: a
        // 1080 px width gives 575.64 + 0.5, cast to 576.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.533 + 0.5);
        autoScroll.setLayoutParams(layoutParams);
        // Reads banners only once, when the view is built, so banners must already hold the zipped
        // response by then.
        addBannerData();
        return view;
    }

    @Override
    public void loadData() {
        // Emits only when both the banner request and the shop request succeed; an error in either
        // one goes to _onError and shows the error state instead.
        sub = Observable.zip(getBannerob(), getShop(), new Func2<BaseHttpResult<List<Banner>>, BaseHttpResult<Map>, BaseHttpResult<String>>() {
            @Override
            public BaseHttpResult<String> call(BaseHttpResult<List<Banner>> listBaseHttpResult, BaseHttpResult<Map> newsListBaseHttpResult) {
                Map map = newsListBaseHttpResult.data;
                ecafe= (String) map.get("ecafe");
                dingzhi= (String) map.get("dingzhi");
                // The page part arrives as a generic Map, so it is turned back into JSON text and
                // parsed with Gson into a typed BaseList.
                JSONObject json=new JSONObject((Map) map.get("page"));
                // The anonymous TypeToken keeps the generic ShopBean element type, which a plain
                // class literal would lose to erasure.
                BaseList<ShopBean> result = JsonUtil.getGson().fromJson(json.toString(), new TypeToken<BaseList<ShopBean>>() {}.getType());
                dataList.setHasNext(result.isHasNext());
                if (dataList.getPageNo() == 1) {
                    dataList.getResult().clear();
                }
                if (result.getResult() != null && result.getResult().size() > 0)
                    dataList.getResult().addAll(result.getResult());
                banners.addAll(listBaseHttpResult.data);
                // The combined result carries no payload; the real data has already been written
                // into the fields above.
                BaseHttpResult<String> stringBaseHttpResult = new BaseHttpResult<String>();
                stringBaseHttpResult.status = "1";
                return stringBaseHttpResult;
            }
        }).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
            showView(5);
            }
            @Override
            public void _onError(ResultException e) {
                setErrorText(e.getMessage());
                showView(3);
            }
        });
        subscriptions.add(sub);

    }

    /** 获取轮播图 */
    private Observable<BaseHttpResult<List<Banner>>> getBannerob() {
        Map<String,Object> banner_map=new HashMap<>();
        banner_map.put("type", "4");
        // Type "4" is the banner category this screen asks the server for.
        Observable<BaseHttpResult<List<Banner>>> banner_ob = NetWorkManager.getYDApi().banner(PostRequestBody.create(banner_map));
        return banner_ob;
    }

    /**
     * 获取商品列表
     */
    private Observable<BaseHttpResult<Map>> getShop() {
        Map<String,Object> map=new HashMap<>();
        // Reads the current page when the request is built, so callers must set the page number
        // before calling this.
        map.put("pageNo",dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        Observable<BaseHttpResult<Map>> shopOb = NetWorkManager.getYDApi().getShop(PostRequestBody.create(map));
        return shopOb;
    }

    /**
     * 获取商品列表
     */
    private void loadShop() {
        sub = getShop().compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<Map>() {
            @Override
            public void onSuccess(Map map) {
                ecafe= (String) map.get("ecafe");
                dingzhi= (String) map.get("dingzhi");
                JSONObject json=new JSONObject((Map) map.get("page"));
                // Same page parsing as the zipped first load.
                BaseList<ShopBean> result = JsonUtil.getGson().fromJson(json.toString(), new TypeToken<BaseList<ShopBean>>() {}.getType());
                dataList.setHasNext(result.isHasNext());
                if (dataList.getPageNo() == 1) {
                    dataList.getResult().clear();
                }
                if (result.getResult() != null && result.getResult().size() > 0) {
                    dataList.getResult().addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                    // Load-more stays enabled only while the server reports another page.
                    ptrLayout.allRefreshComplete(dataList.isHasNext());
                } else {
                    adapter.notifyDataSetChanged();
                    // An empty page turns load-more off, whatever hasNext the server sent.
                    ptrLayout.allRefreshComplete(false);
                }
            }

            @Override
            public void _onError(ResultException e) {
            showToastDialog(e);
                // Rolls back the page that loadMore advanced, so the next pull asks for it again:
                // a failed page 3 leaves pageNo at 2, and the next loadMore requests 3 once more;
                // a failed refresh stays at 1.
                if (dataList.getPageNo() > 1) {
                    dataList.setPageNo(dataList.getPageNo() - 1);
                }
                ptrLayout.allRefreshComplete(dataList.isHasNext());
            }
        });
        subscriptions.add(sub);
    }


    /**
     * 轮播图设置数据
     */
    private void addBannerData() {
        // With no banners the carousel gets no data and no click listener.
        if (banners != null && banners.size() > 0) {
            List<AutoScrollBanner.AutoScrollBannerBean> data = new ArrayList<AutoScrollBanner.AutoScrollBannerBean>();
            for (Banner banner : banners) {
                AutoScrollBanner.AutoScrollBannerBean bean = new AutoScrollBanner.AutoScrollBannerBean();
                bean.title = banner.getTitle();
                bean.imageUrl = banner.getImgUrl();
                data.add(bean);
            }
            autoScroll.setData(data);
            autoScroll.setOnItemClickListener(new AutoScrollBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes banners directly, which works because the carousel data
                    // was built from banners in the same order.
                    Banner banner = banners.get(position);
                    String jumType = banner.getJumpType();

                    // Jump types "0" and "3" both open the URL in WebViewActivity; "1" and "4"
                    // open a detail screen only when jumpBusiness is set, and any other type does
                    // nothing.
                    if ("0".equals(jumType)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", banner.getGoUrl());
                        intent.putExtra("title", "示例旅行");
                        startActivity(intent);
                    } else if ("1".equals(jumType)) {
                        if (!TextUtils.isEmpty(banner.getJumpBusiness())) {
                            Intent intent = new Intent(context, WLGoodDetailActivity.class);
                            // Integer.parseInt throws NumberFormatException if jumpBusiness is not
                            // a decimal integer.
                            intent.putExtra("id", Integer.parseInt(banner.getJumpBusiness()));
                            startActivity(intent);
                        }
                    } else if ("3".equals(jumType)) {// 去内部浏览器
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", banner.getGoUrl());
                        intent.putExtra("title", "示例旅行");
                        startActivity(intent);
                    } else if ("4".equals(jumType) && !TextUtils.isEmpty(banner.getJumpBusiness())) {
                        Intent intent = new Intent(context, WLExhibitionServiceDetailActivity.class);
                        intent.putExtra("id", Integer.parseInt(banner.getJumpBusiness()));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cafe:
                Intent intent=new Intent(context,WebViewActivity.class);
                intent.putExtra("title","E—CAFE");
                // Passes whatever ecafe holds when the tile is tapped, which is null before any
                // shop response has arrived.
                intent.putExtra("url",ecafe);
                startActivity(intent);
                break;
            case R.id.rl_gift:
                Intent intent2=new Intent(context,WebViewActivity.class);
                intent2.putExtra("title","定制礼物");
                intent2.putExtra("url",dingzhi);
                startActivity(intent2);
                break;
        }
    }
}

/*
 * Shows a splash screen of advertising banners fetched from the server, counting down before it
 * opens MainActivity. loadAd requests the banners. On success, the first banner's duration starts
 * timer; an empty list or an error goes straight to MainActivity. The countdown ticks once a
 * second into tvTime and opens MainActivity when it completes. Swiping pages or tapping a banner
 * stops it, and onResume restarts it from currentTime unless the user swiped. The skip label, the
 * back key and the end of the countdown each finish this screen in favour of MainActivity.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.WLExhibitionServiceDetailActivity;
import com.branobex.travel.app.activity.travel.WLGoodDetailActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.Banner;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.fresco.FrescoLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AdActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Countdown length in seconds. It is replaced by the first banner's getTimes() once banners
     * load.
     */
    private int time = 3;
    /**
     * Seconds still left as last shown by the countdown. onResume uses it to resume from that
     * point rather than from the start.
     */
    private int currentTime = 0;

    private List<Banner> bannerList;
    private MyPagerAdapter adapter;
    /**
     * Lets onResume skip the first resume after onCreate, since loadAd starts the countdown
     * itself.
     */
    private boolean isFirst = true;
    /**
     * Cleared when the user changes page, which keeps onResume from restarting the countdown.
     */
    private boolean isJump = true;
    /**
     * Current countdown subscription. It is checked for null and for unsubscribed state before it
     * is stopped or restarted.
     */
    private Subscription timerSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);

        loadAd();

        bannerList = new ArrayList<>();

        // Tapping the countdown label skips straight to MainActivity at any time, even before
        // banners arrive.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });

        viewpager.setAdapter(adapter = new MyPagerAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change ends the countdown for good: the label drops its seconds and
                // onResume will no longer restart it.
                isJump = false;
                if (timerSub != null && !timerSub.isUnsubscribed()) {
                    unBindSub(timerSub);
                }
                tvTime.setText(getString(R.string.skip));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Requests banners of type "9". The result decides whether this screen stays or hands over
        // to MainActivity at once.
        Map<String,Object> banner_map=new HashMap<>();
        banner_map.put("type","9");
        Subscription subscribe=NetWorkManager.getYDApi().banner(PostRequestBody.create(banner_map)).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> banners) {
                if (banners != null && banners.size() > 0) {
                    bannerList.clear();
                    bannerList.addAll(banners);
                    // Only the first banner's duration counts, whatever the others carry.
                    time = bannerList.get(0).getTimes();
                    adapter.notifyDataSetChanged();
                    timer(time);
                }else {
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void _onError(ResultException error) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });
        subscriptions.add(subscribe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after a real pause and return, only while no page change has happened, and
        // only if no countdown is still running, so a second timer is not stacked on a running
        // one.
        if (!isFirst) {
            if(isJump && (timerSub == null || timerSub.isUnsubscribed())) {
                timer(currentTime);
            }
        } else {
            isFirst = false;
        }
    }

    /**
     * take(takeTime + 1) lets ticks 0 through takeTime pass. With takeTime 3 the label shows 3s,
     * 2s, 1s, 0s one second apart and completes about four seconds after start, then opens
     * MainActivity. With takeTime 0 a single 0s tick shows before completion.
     */
    private void timer(final int takeTime) {
        //倒计时
        timerSub = Observable.interval(1, TimeUnit.SECONDS).take(takeTime + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Tick 1 of a 3-second run leaves currentTime at 2, which onResume passes back to
                // timer if the screen was left.
                currentTime = takeTime - aLong.intValue();
                tvTime.setText(String.format("%s\n%ds", getString(R.string.skip), (takeTime - aLong)));
            }
        });
        subscriptions.add(timerSub);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Pages the banner images, one NetImageView per banner, and recycles views the pager has
     * discarded.
     */
    public class MyPagerAdapter extends PagerAdapter {
        /**
         * Views removed in destroyItem wait here to be reused by instantiateItem instead of
         * building new ones.
         */
        private List<NetImageView> itemCache = new ArrayList<>();

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            NetImageView view;
            // A reused view keeps its layout params, so only newly created views set them.
            if (itemCache.size() > 0) {
                view = itemCache.remove(0);
            } else {
                view = new NetImageView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            FrescoLoader.with(context)
                    .load(bannerList.get(position).getImgUrl())
                    .autoRotate(true)
                    .into(view);
            container.addView(view);
            // position is captured for the click, so the banner is looked up when it is tapped.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Banner banner=bannerList.get(position);
                    String jumType = banner.getJumpType();
                    // Routes by jump type. "0" and "3" open the banner's goUrl in WebViewActivity.
                    // "1" opens a goods detail with the id as text. "4" opens an exhibition detail
                    // and "6" opens WeiTieActivity, both with the id parsed as an int. Types 1, 4
                    // and 6 do nothing when jumpBusiness is empty, and any other type opens
                    // nothing.
                    if("0".equals(jumType)){
                        //webview
                        Intent intent=new Intent(context,WebViewActivity.class);
                        intent.putExtra("url",banner.getGoUrl());
                        intent.putExtra("title",getString(R.string.app_name));
                        startActivity(intent);
                    }else if("1".equals(jumType)){
                        //wltravel
                        if(!TextUtils.isEmpty(banner.getJumpBusiness())){
                            Intent intent=new Intent(context,WLGoodDetailActivity.class);
                            intent.putExtra("id",banner.getJumpBusiness());
                            startActivity(intent);
                        }

                    }else if("3".equals(jumType)){
                        //webview
                        Intent intent=new Intent(context,WebViewActivity.class);
                        intent.putExtra("url",banner.getGoUrl());
                        intent.putExtra("title",getString(R.string.app_name));
                        startActivity(intent);
                    }else if("4".equals(jumType) && !TextUtils.isEmpty(banner.getJumpBusiness())){
                        //活动详情页
                        Intent intent = new Intent(context, WLExhibitionServiceDetailActivity.class);
                        // Unlike type 1, the id is sent as an int here, so jumpBusiness must hold
                        // digits only.
                        intent.putExtra("id", Integer.parseInt(banner.getJumpBusiness()));
                        startActivity(intent);
                    }else if("6".equals(jumType) && !TextUtils.isEmpty(banner.getJumpBusiness())){
                        //微铁
                        Intent intent=new Intent(context, WeiTieActivity.class);
                        RouteLocation routeLocation = new RouteLocation();
                        routeLocation.setId(Integer.parseInt(banner.getJumpBusiness()));
                        routeLocation.setName(banner.getRemark());
                        intent.putExtra("data",routeLocation);
                        startActivity(intent);
                    }
                    // Hands the countdown to unBindSub after any tap, whichever type matched.
                    // isJump stays true, so onResume can resume from currentTime once the
                    // subscription is unsubscribed.
                    unBindSub(timerSub);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed views go back into itemCache for the next instantiateItem.
            if (object != null) {
                NetImageView view = (NetImageView) object;
                container.removeView(view);
                itemCache.add(view);
            }
        }
    }
}

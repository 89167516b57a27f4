/*
 * Shows a three-tab pager of reservation timetables for one route, filled from two requests run
 * together. initData reads the route and line settings from the launching intent.
 * createContentView binds the views and installs an adapter that builds one timetable fragment per
 * tab. loadData zips the schedule-date and seat-count responses into a single status result. The
 * shared times list and seatNum field are written by the zip callback and read by the adapter
 * whenever it creates a page or a tab title.
 */
package com.branobex.travel.app.activity.weitie;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.ScheduleDate;
import com.branobex.travel.app.fragment.weitie.reserve.WTReserveTimeTableFragment;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class WTReserveActivity extends BaseLoadingActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Handle of the request started in loadData, also added to the inherited subscriptions
     * collection.
     */
    private Subscription subscribe;
    /**
     * Schedule dates from the server, one per tab in order; it starts empty, so pages built before
     * data arrives fall back to an empty date.
     */
    private List<ScheduleDate> times;
    private int routeSeq;
    private int lineType;
    private String typeStr;
    private int seatNum;
    private boolean isCompanyBus;


    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.wl_book_title));
        titleBar.addBackBtn();
        titleBar.addServiceBtn();
        setSwipeBackEnable(false);
        // 999 is the default that marks a missing routeSeq extra; lineType defaults to 0 and
        // isCompanyBus to false.
        routeSeq = getIntent().getIntExtra("routeSeq", 999);
        lineType = getIntent().getIntExtra("lineType", 0);
        typeStr = getIntent().getStringExtra("typeStr");
        isCompanyBus = getIntent().getBooleanExtra("isCompanyBus", false);

        // finish() only requests closing; the following lines still run, so times is still
        // created.
        if (routeSeq == 999) {
            finish();
        }
        times = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_reserve, null);
        ButterKnife.bind(this, view);
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page receives the fields' values at the moment it is created, so a fragment
                // built before loadData completes gets seatNum 0 and an empty date.
                return (position >= times.size()) ? WTReserveTimeTableFragment.create("", routeSeq, lineType, typeStr, seatNum, isCompanyBus) :
                        WTReserveTimeTableFragment.create(times.get(position).date, routeSeq, lineType, typeStr, seatNum, isCompanyBus);
            }

            @Override
            public int getCount() {
                // The tab count is fixed at 3 however many dates arrived; with two dates, position
                // 2 gets an empty-date fragment and the placeholder title.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return (position >= times.size()) ? "暂无排班" : times.get(position).name;
            }
        });
        // Called after setAdapter so the tabs are created from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void loadData() {
        // zip waits for one response from each request and combines them into a single result
        // whose status shows which step failed.
        subscribe = Observable.zip(getTime(), getSeatNum(), new Func2<BaseHttpResult<List<ScheduleDate>>, BaseHttpResult<Map>, BaseHttpResult<String>>() {
            @Override
            public BaseHttpResult<String> call(BaseHttpResult<List<ScheduleDate>> listBaseHttpResult, BaseHttpResult<Map> mapBaseHttpResult) {
                BaseHttpResult<String> stringBaseHttpResult = new BaseHttpResult<>();
                // A null or non-"1" schedule response gives status 8888 and leaves times
                // untouched.
                if (listBaseHttpResult == null || !listBaseHttpResult.status.equals("1")) {
                    stringBaseHttpResult.status = "8888";
                    stringBaseHttpResult.msg = "获取时间段失败";
                } else {
                    times.addAll(listBaseHttpResult.data);
                    // The dates are kept even when the seat query fails; that case gets status 0.
                    if (mapBaseHttpResult == null || !mapBaseHttpResult.status.equals("1")) {
                        stringBaseHttpResult.status = "0";
                        stringBaseHttpResult.msg = "获取座位数失败";
                    } else {
                        // The seat count is read as a Double and truncated by intValue, so 45.0
                        // becomes 45; a missing seatNum key yields null and intValue then throws.
                        seatNum = ((Double) mapBaseHttpResult.data.get("seatNum")).intValue();
                        stringBaseHttpResult.status = "1";
                    }
                }
                return stringBaseHttpResult;

            }
        }).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The string payload is not used; only the shown view changes.
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // The exception message becomes the error text before the view switches to
                        // 3.
                        setErrorText(e.getMessage());
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Sends routeSeq and lineType, the latter under the key type, as the request body for the
     * schedule dates.
     */
    private Observable<BaseHttpResult<List<ScheduleDate>>> getTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);
        Observable<BaseHttpResult<List<ScheduleDate>>> scheduleDateOb =
                NetWorkManager.getYDApi()
                        .getScheduleDate(PostRequestBody.create(map));
        return scheduleDateOb;
    }

    /**
     * Requests the seat count using the no-argument request body; loadData reads the response map
     * under the key seatNum.
     */
    private Observable<BaseHttpResult<Map>> getSeatNum() {
        Observable<BaseHttpResult<Map>> banner_ob =
                NetWorkManager.getYDApi()
                        .querySeatNum(PostRequestBody.create());
        return banner_ob;
    }

}

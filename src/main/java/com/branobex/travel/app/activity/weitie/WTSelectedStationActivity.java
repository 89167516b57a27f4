/*
 * Loads the stations of one route from the route-station service and switches the loading screen
 * according to the outcome. initData reads routeSeq and lineType from the Intent, falling back to
 * 999 and 0 when they are absent, and creates dataList. loadData sends both values as routeSeq and
 * type and refills dataList in place. The layout is inflated and bound with no listeners or
 * adapter attached here.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 选择站点界面
 */
public class WTSelectedStationActivity extends BaseLoadingActivity{
    private List<RouteStation> dataList;
    private int routeSeq;
    private int lineType;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText("选择站点");
        routeSeq = getIntent().getIntExtra("routeSeq", 999);
        lineType = getIntent().getIntExtra("lineType", 0);
        dataList = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_wt_selected_station, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);
        Subscription sub = NetWorkManager.getYDApi().getRouteStation(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<RouteStation>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<RouteStation>>() {
                    @Override
                    public void onSuccess(List<RouteStation> result) {
                        // Clearing before adding keeps a reload from stacking new stations onto
                        // earlier ones.
                        dataList.clear();
                        if(result != null && result.size() > 0){
                            dataList.addAll(result);
                            showView(5);
                        }else{
                            // A null or empty reply is handled the same as an empty list and shows
                            // the no-stations message.
                            setEmptyText("没有你想要的站点信息");
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException re) {
                        // Any request failure sets the fixed failure text rather than the
                        // exception's own message.
                        setErrorText("加载站点列表失败");
                        showView(3);
                    }
                });
        subscriptions.add(sub);
    }
}

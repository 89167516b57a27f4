/*
 * Shows one route's bus timetable for a date and line type as a list. create() packs the
 * parameters into fragment arguments and initData() copies them into fields. loadData() posts them
 * to the busTimeTable API and refills dataList. createLoadedView() hands each row to a
 * BusTimeTableHolder built from the same fields and adds a route and direction header when rows
 * are already present.
 */
package com.branobex.travel.app.fragment.weitie.reserve;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpannableStringUtils;
import com.blankj.utilcode.util.StringUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusTimeTableHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WTReserveTimeTableFragment extends BaseFragment2{
    /**
     * Created empty in initData, before any view is built, and refilled in place by loadData.
     */
    private List<BusTimeTable> dataList;
    private int routeSeq;
    private int lineType;
    private String date;
    private String typeStr;
    private int seatNum;
    private boolean isCompanyBus;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * This overload leaves isCompanyBus out of the arguments, so initData reads it back as false,
     * the Bundle.getBoolean default.
     */
    public static WTReserveTimeTableFragment create(String date, int routeSeq, int lineType, String typeStr, int seatNum){
        WTReserveTimeTableFragment fragment = new WTReserveTimeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putInt("routeSeq",routeSeq);
        bundle.putInt("lineType",lineType);
        bundle.putString("typeStr",typeStr);
        bundle.putInt("seatNum",seatNum);
        fragment.setArguments(bundle);
        return fragment;
    }
	
    public static WTReserveTimeTableFragment create(String date, int routeSeq, int lineType, String typeStr, int seatNum, boolean isCompanyBus){
        WTReserveTimeTableFragment fragment = new WTReserveTimeTableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        bundle.putInt("routeSeq",routeSeq);
        bundle.putInt("lineType",lineType);
        bundle.putString("typeStr",typeStr);
        bundle.putInt("seatNum",seatNum);
        bundle.putBoolean("isCompanyBus",isCompanyBus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        dataList = new ArrayList<>();
        // getArguments() must be non-null here, so the fragment has to be built through a create()
        // factory or be given the same keys.
        date = getArguments().getString("date");
        routeSeq = getArguments().getInt("routeSeq");
        lineType = getArguments().getInt("lineType");
        typeStr = getArguments().getString("typeStr");
        seatNum = getArguments().getInt("seatNum");
        isCompanyBus = getArguments().getBoolean("isCompanyBus");
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_time_table, null);
        ButterKnife.bind(this,view);
        // The adapter receives dataList itself, so rows that loadData adds to that list are what
        // the adapter shows.
        listView.setAdapter(new CommomAdapter<BusTimeTable>(listView,dataList) {
            @Override
            protected BaseHolder getHolder() {
                return new BusTimeTableHolder(mContext, date, routeSeq, lineType, seatNum, isCompanyBus);
            }
        });

        // 头部
        if (dataList != null && dataList.size() > 0) {
            // 标题
            String titleStr = dataList.get(0).getRouteName();

            // 方向
            String directionStr = String.format("(%s)", StringUtils.isEmpty(typeStr) ? dataList.get(0).getEndStationName() + getString(R.string.direction) : typeStr);

            // 总的
            TextView lableTextView = new TextView(mContext);
            // Built only when dataList already has rows as this view is created; with an empty
            // list no header is added. It is full width (-1 is MATCH_PARENT), 30dp tall and
            // indented 15dp. The direction is typeStr in parentheses, or, when typeStr is null or
            // empty, the first row's end station plus the direction string, so end station X gives
            // "(X" + direction + ")".
            lableTextView.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtils.dip2px(30)));
            lableTextView.setPadding(UIUtils.dip2px(15), 0, 0, 0);
            lableTextView.setTextColor(getResources().getColor(R.color.drak_blue));
            lableTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            lableTextView.setGravity(Gravity.CENTER_VERTICAL);

            // The size setting applies to the last appended part, so only the direction is drawn
            // at 12 (dp, per the true flag) while the route name keeps the view's 16sp.
            lableTextView.setText(new SpannableStringUtils.Builder().append(titleStr).append(directionStr).setFontSize(12, true).create());
            // As a ListView header it scrolls with the rows but is not an item of dataList.
            listView.addHeaderView(lableTextView);
        }

        return view;
    }

    @Override
    public void loadData() {
        // Without a date no request is made; the no-info text is set and showView(4) is used, the
        // same as for an empty server result.
        if(TextUtils.isEmpty(date)){
            setEmptyText(getString(R.string.wt_timetable_no_such_info));
            showView(4);
        }else{
            // Only scheduleDate, type and routeSeq are sent; seatNum and isCompanyBus reach the
            // row holders only.
            Map<String,Object> map = new HashMap<>();
            map.put("scheduleDate",date);
            map.put("type",lineType);
            map.put("routeSeq",routeSeq);

            Subscription subscribe = NetWorkManager.getYDApi().busTimeTable(PostRequestBody.create(map))
            .compose(SchedulersCompat.<List<BusTimeTable>>applyIoSchedulers())
            .subscribe(new BaseHttpResultSubscriber<List<BusTimeTable>>() {
                @Override
                public void onSuccess(List<BusTimeTable> result) {
                    // Cleared first so a repeated load replaces rather than appends; a null or
                    // empty result leaves the list empty and shows the no-info text with
                    // showView(4).
                    dataList.clear();
                    if (result != null && result.size() > 0) {
                        dataList.addAll(result);
                        showView(5);
                    } else {
                        setEmptyText(getString(R.string.wt_timetable_no_such_info));
                        showView(4);
                    }
                }

                @Override
                public void _onError(ResultException e) {
                    // Any ResultException shows a fixed load-failure text with showView(3), not
                    // the exception's own message.
                    setErrorText(getString(R.string.wt_load_fail));
                    showView(3);
                }
            });
            // Kept in the inherited subscriptions collection together with the fragment's other
            // requests.
            subscriptions.add(subscribe);
        }


    }
}

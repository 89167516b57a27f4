/*
 * A form for requesting a custom bus route, shown with two lists: routes in preparation that can
 * be voted for, and already-opened routes split into go and return tabs. Start and end places come
 * from WTSelectedLocationActivity as SelectedLocationEvents on RxBus. Times come from one shared
 * CustomTimeDialog, and submission posts everything through addCustomMade. loadData fetches the
 * preparation list and the go-direction routes together, then switches the page state with
 * showView. The view-building methods read the lists allocated in initData, and every request's
 * Subscription is added to the inherited subscriptions collection.
 */
package com.branobex.travel.app.fragment.weitie.custom;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTSelectedLocationActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Route;
import com.branobex.travel.app.bean.RoutePrepare;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusStationHolder;
import com.branobex.travel.app.holder.RoutePreparesHolder;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.MyListView;
import com.branobex.travel.app.widget.app.dialog.CustomTimeDialog;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * Acts as the single click listener for the two station fields, the two time fields and the submit
 * button; the list headers and tabs get their own anonymous listeners.
 */
public class WTCustomFragment extends BaseFragment2 implements View.OnClickListener {


    @Bind(R.id.tv_start_station)
    TextView tvStartStation;
    @Bind(R.id.tv_end_station)
    TextView tvEndStation;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_near_expand)
    TextView tvNearExpand;
    @Bind(R.id.rl_near_title)
    RelativeLayout rlNearTitle;
    @Bind(R.id.listView_near)
    MyListView listViewNear;
    @Bind(R.id.ll_near)
    LinearLayout llNear;
    @Bind(R.id.tv_already_expand)
    TextView tvAlreadyExpand;
    @Bind(R.id.rl_already_title)
    RelativeLayout rlAlreadyTitle;
    @Bind(R.id.tv_go)
    TextView tv_go;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.ll_already_list)
    LinearLayout ll_already_list;
    @Bind(R.id.ll_already_main)
    LinearLayout ll_already_main;
    @Bind(R.id.progressbar_already_load)
    ProgressBar progressbar;
    /**
     * Created on the first time pick and reused; its one listener reads type to decide which time
     * field receives the chosen value.
     */
    private CustomTimeDialog customTimeDialog;
    /**
     * Set only from SelectedLocationEvent and reset to null after a successful submit; check
     * refuses to submit while either is null.
     */
    private PoiInfo startInfo, endInfo;
    /**
     * Hold the picked times for check's emptiness test; upload itself reads the text of
     * tvStartTime and tvEndTime.
     */
    private String startTime, endTime;

    private Subscription sub_location;
    private Subscription sub_height;
    private Subscription addVoteSub;

    /**
     * Selected tab of the opened-route section, 0 for go and 1 for return; loadAlready also sends
     * it as the request's "type" value.
     */
    public static final int LineType_GO = 0;
    public static final int LineType_BACK = 1;
    private int lineType = LineType_GO;

    /**
     * Tells the shared time dialog which field to fill; onClick sets it before showing the dialog,
     * and any value other than Custom_Time_Start fills the end time.
     */
    public static final int Custom_Time_Start = 303;
    public static final int Custom_Time_End = 304;
    private int type;
    /**
     * Shared with the adapter of listViewNear, so it is only cleared and refilled, never replaced;
     * addVote edits its entries in place by position.
     */
    private List<RoutePrepare> routePrepares;
    private CommomAdapter<RoutePrepare> adapter;
    private Subscription alreadySub;

    /**
     * Per-direction cache of opened routes. When a tab is chosen, a non-empty list is redrawn
     * without a request, while an empty one triggers loadAlready.
     */
    private List<Route> goList;
    private List<Route> backList;

    /**
     * Sets up the title bar, allocates the three lists and listens for picked places. Both the zip
     * callback in loadData and the view-building methods dereference these lists.
     */
    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.setTitleText(getString(R.string.wt_custom_title));
        titleBar.addBackBtn();
        titleBar.addServiceBtn();

        routePrepares = new ArrayList<>();
        goList = new ArrayList<>();
        backList = new ArrayList<>();

        sub_location = RxBus.getDefault().toObservable(SelectedLocationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedLocationEvent>() {
                    @Override
                    public void call(SelectedLocationEvent selectedLocationEvent) {
                        // The event type picks which side is filled, and events of any other type
                        // are ignored. The chosen name replaces the hint text and switches to the
                        // normal text colour.
                        if (selectedLocationEvent.type == WTSelectedLocationActivity.Custom_Station_Start) {
                            tvStartStation.setText(selectedLocationEvent.info.name);
                            tvStartStation.setTextColor(UIUtils.getColor(R.color.wt_text));
                            startInfo = selectedLocationEvent.info;
                        } else if (selectedLocationEvent.type == WTSelectedLocationActivity.Custom_Station_End) {
                            tvEndStation.setText(selectedLocationEvent.info.name);
                            tvEndStation.setTextColor(UIUtils.getColor(R.color.wt_text));
                            endInfo = selectedLocationEvent.info;
                        }
                    }
                });
        subscriptions.add(sub_location);
    }

    @Override
    protected View createLoadedView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_custom, null);


        // Must run before any listener is attached below; until then every bound field is null.
        ButterKnife.bind(this, rootView);
        tvStartStation.setOnClickListener(this);
        tvEndStation.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        addNearData();
        addNearOpenData();

        return rootView;
    }

    /**
     * With preparation routes present, the header toggles the list and an adapter shows one row
     * per route with a vote action. With none, header and list are hidden and adapter stays null.
     */
    private void addNearData() {
        if (routePrepares.size() > 0) {
            rlNearTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is chosen from the visibility before toggling: a visible list
                    // becomes GONE and the label "展开" (expand), a hidden list becomes VISIBLE with
                    // "收起" (collapse).
                    tvNearExpand.setText(listViewNear.getVisibility() == View.VISIBLE ? "展开" : "收起");
                    listViewNear.setVisibility(listViewNear.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            listViewNear.setAdapter(adapter = new CommomAdapter<RoutePrepare>(listViewNear, routePrepares) {
                @Override
                protected BaseHolder getHolder() {
                    return new RoutePreparesHolder(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view's tag must hold an Integer row index into
                            // routePrepares, or this cast fails.
                            int poistion = (int) v.getTag();
                            addVote(routePrepares.get(poistion).getId(), poistion);
                        }
                    });
                }
            });
            listViewNear.setVisibility(View.VISIBLE);
        } else {
            rlNearTitle.setVisibility(View.GONE);
            listViewNear.setVisibility(View.GONE);
        }


    }

    /**
     * Wires both direction tabs and the collapsible header, then opens the section on the go tab
     * with whatever goList already holds.
     */
    private void addNearOpenData() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when switching away from the return tab; tapping the tab that is
                // already active does nothing.
                if (lineType == LineType_BACK) {
                    tv_go.setTextColor(getResources().getColor(R.color.drak_blue));
                    tv_back.setTextColor(Color.BLACK);
                    lineType = LineType_GO;
                    // Cached routes are redrawn at once; an empty cache is fetched instead, and
                    // loadAlready redraws after the response.
                    if (goList.size() > 0) {
                        addAlreadyItem(lineType);
                    } else {
                        loadAlready(lineType);
                    }

                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lineType == LineType_GO) {
                    tv_back.setTextColor(getResources().getColor(R.color.drak_blue));
                    tv_go.setTextColor(Color.BLACK);
                    lineType = LineType_BACK;
                    if (backList.size() > 0) {
                        addAlreadyItem(lineType);
                    } else {
                        loadAlready(lineType);
                    }
                }
            }
        });
        rlAlreadyTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAlreadyExpand.setText(ll_already_main.getVisibility() == View.VISIBLE ? "展开" : "收起");
                ll_already_main.setVisibility(ll_already_main.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        ll_already_main.setVisibility(View.VISIBLE);
        tv_go.setTextColor(getResources().getColor(R.color.drak_blue));
        // Uses the field lineType, still GO at this point, so the section first shows go routes;
        // with goList empty it shows no rows.
        addAlreadyItem(lineType);
    }

    /**
     * 添加已开通线路item
     *
     * @param lineType
     */
    private void addAlreadyItem(int lineType) {
        progressbar.setVisibility(View.VISIBLE);
        ll_already_list.setVisibility(View.GONE);
        int dip_10 = UIUtils.dip2px(10);
        if (lineType == LineType_GO) {
            // Clearing first keeps rows from piling up when the tabs are switched back and forth.
            ll_already_list.removeAllViews();
            for (int i = 0; i < goList.size(); i++) {
                BusStationHolder holder = new BusStationHolder(mContext, lineType);
                holder.setPosition(i);
                holder.setData(goList.get(i));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, dip_10, 0, dip_10);
                holder.getRootView().setLayoutParams(lp);
                ll_already_list.addView(holder.getRootView());

            }
        } else {
            ll_already_list.removeAllViews();
            for (int i = 0; i < backList.size(); i++) {
                BusStationHolder holder = new BusStationHolder(mContext, lineType);
                holder.setPosition(i);
                holder.setData(backList.get(i));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, dip_10, 0, dip_10);
                holder.getRootView().setLayoutParams(lp);
                ll_already_list.addView(holder.getRootView());
            }
        }

        // The rows are already built synchronously above, so the spinner shows for a fixed 500 ms
        // before the main-thread callback swaps it for the list.
        Subscription ob = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        progressbar.setVisibility(View.GONE);
                        ll_already_list.setVisibility(View.VISIBLE);
                    }
                });
        subscriptions.add(ob);

    }

    /**
     * zip waits for both requests and pairs their responses; if either fails, the whole load
     * fails. The combiner fills the lists and builds a new result with status "1" rather than
     * passing on either response. The subscriber then shows page state 5 on success, or a toast
     * and state 3 on error.
     */
    @Override
    public void loadData() {
        Subscription subscribe = Observable.zip(getRoutePrepareService(), getNearOpenRoute(), new Func2<BaseHttpResult<List<RoutePrepare>>, BaseHttpResult<List<Route>>, BaseHttpResult<String>>() {
            @Override
            public BaseHttpResult<String> call(BaseHttpResult<List<RoutePrepare>> routePrepareResult, BaseHttpResult<List<Route>> routeResult) {
                // clear plus addAll keeps the same list instance the adapter holds.
                routePrepares.clear();
                routePrepares.addAll(routePrepareResult.data);
                // Null or empty route data leaves both caches as they were. getNearOpenRoute
                // always asks with type "0", and the routes are stored in the list for the current
                // lineType.
                if (routeResult.data != null && routeResult.data.size() > 0) {
                    if (lineType == LineType_GO) {
                        goList.clear();
                        goList.addAll(routeResult.data);
                    } else {
                        backList.clear();
                        backList.addAll(routeResult.data);
                    }
                }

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
                        showToastDialog(e);
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);

    }

    private Observable<BaseHttpResult<List<RoutePrepare>>> getRoutePrepareService() {
        // The preparation query is posted with an empty parameter body.
        Observable<BaseHttpResult<List<RoutePrepare>>> routePrepareOb = NetWorkManager.getYDApi().queryRoutePrepareService(PostRequestBody.create());
        return routePrepareOb;

    }

    private Observable<BaseHttpResult<List<Route>>> getNearOpenRoute() {
        Map<String, Object> params = new HashMap<>();
        // The type is sent here as the string "0", while loadAlready sends its int lineType.
        params.put("type", "0");
        Observable<BaseHttpResult<List<Route>>> nearRouteOb = NetWorkManager.getYDApi().getNearOpenRoute(PostRequestBody.create(params));
        return nearRouteOb;

    }

    /**
     * 已开通专线列表
     *
     * @param lineType 0去程，1返程
     */
    public void loadAlready(final int lineType) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", lineType);
        alreadySub = NetWorkManager.getYDApi().getNearOpenRoute(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<List<Route>>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Route>>() {
                    @Override
                    public void onSuccess(List<Route> datas) {
                        if (datas != null && datas.size() > 0) {
                            if (lineType == LineType_GO) {
                                goList.clear();
                                goList.addAll(datas);
                            } else {
                                backList.clear();
                                backList.addAll(datas);
                            }
                            addAlreadyItem(lineType);
                            dimissLoadDialog();
                        } else {
                            addAlreadyItem(lineType);
                            dimissLoadDialog();
                            showToastDialog("近期未任何开通线路", ToastDialog.ToastType.Error);
                        }

                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        showToastDialog(e);
                    }
                });
        // The dialog is shown after subscribing because it is handed the Subscription that
        // subscribe returns.
        showLoadDialogWithSub("正在加载..", alreadySub);
        subscriptions.add(alreadySub);
    }

    /**
     * 报名方法
     *
     * @param id
     * @param position
     */
    private void addVote(int id, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        addVoteSub = NetWorkManager.getYDApi().addVote(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dimissLoadDialog();
                        showToastDialog("报名成功", ToastDialog.ToastType.Success);

                        // Increments the shown count by one, for example 4 votes becomes 5. It
                        // also sets isCanVote to 0, then has the adapter redraw.
                        routePrepares.get(position).setVoteCount(routePrepares.get(position).getVoteCount() + 1);
                        routePrepares.get(position).setIsCanVote(0);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        showToastDialog(e);
                    }
                });
        showLoadDialogWithSub("正在报名..", addVoteSub);
        subscriptions.add(addVoteSub);

    }

    /**
     * Builds the time dialog once. Later calls reuse it, and type at the moment of selection
     * decides whether the start or end time is filled.
     */
    private void showCustomTimeDialog() {
        if (customTimeDialog == null) {
            customTimeDialog = new CustomTimeDialog(mContext);
            customTimeDialog.setOnTimeSelectListener(new CustomTimeDialog.OnTimeSelectListener() {
                @Override
                public void onSelect(String time) {
                    if (type == Custom_Time_Start) {
                        tvStartTime.setText(time);
                        tvStartTime.setTextColor(UIUtils.getColor(R.color.wt_text));
                        startTime = time;
                    } else {
                        tvEndTime.setText(time);
                        tvEndTime.setTextColor(UIUtils.getColor(R.color.wt_text));
                        endTime = time;
                    }
                }
            });
        }
        // Prevents calling show again on a dialog that is already open.
        if (!customTimeDialog.isShowing())
            customTimeDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_station://起点
                Intent startIntent = new Intent(mContext, WTSelectedLocationActivity.class);
                startIntent.putExtra("type", WTSelectedLocationActivity.Custom_Station_Start);
                startActivity(startIntent);
                break;
            case R.id.tv_end_station://终点
                Intent endIntent = new Intent(mContext, WTSelectedLocationActivity.class);
                endIntent.putExtra("type", WTSelectedLocationActivity.Custom_Station_End);
                startActivity(endIntent);
                break;
            case R.id.tv_start_time:
                type = Custom_Time_Start;
                showCustomTimeDialog();
                break;
            case R.id.tv_end_time:
                type = Custom_Time_End;
                showCustomTimeDialog();

                break;
            case R.id.btn_submit:
                // Submits only when check finds all four required values present; the remark is
                // optional.
                if (check()) {
                    upload();
                }
                break;
        }
    }

    /**
     * Tests start place, end place, start time and end time in that order, and stops at the first
     * missing one with an error toast naming it.
     */
    private boolean check() {
        if (startInfo == null) {
            DialogFactory.createToastDialog(mContext, "上车地点不能为空", ToastDialog.ToastType.Error).show();
            return false;
        }
        if (endInfo == null) {
            DialogFactory.createToastDialog(mContext, "下车地点不能为空", ToastDialog.ToastType.Error).show();
            return false;
        }
        if (TextUtils.isEmpty(startTime)) {
            DialogFactory.createToastDialog(mContext, "开始时间不能为空", ToastDialog.ToastType.Error).show();
            return false;

        }
        if (TextUtils.isEmpty(endTime)) {
            DialogFactory.createToastDialog(mContext, "结束时间不能为空", ToastDialog.ToastType.Error).show();
            return false;
        }

        return true;
    }

    /**
     * 提交数据
     */
    private void upload() {
        Map<String, Object> map = new HashMap<>();
        map.put("startAddr", startInfo.name);
        map.put("startAddrLat", startInfo.location.latitude);
        map.put("startAddrLon", startInfo.location.longitude);
        map.put("endAddr", endInfo.name);
        map.put("endAddrLat", endInfo.location.latitude);
        map.put("endAddrLon", endInfo.location.longitude);
        // After check passes, these texts are times the dialog set, since the dialog fills each
        // text view and its string field together.
        map.put("startTime", tvStartTime.getText().toString());
        map.put("endTime", tvEndTime.getText().toString());
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        Subscription subscribe = NetWorkManager.getYDApi().addCustomMade(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<String>>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog("正在提交");
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String datas) {
                        dimissLoadDialog();
                        DialogFactory.createToastDialog(mContext, "提交成功", ToastDialog.ToastType.Success).show();
                        tvStartStation.setText("您希望在哪里上车");
                        tvStartStation.setTextColor(getResources().getColor(R.color.wt_hint));
                        startInfo = null;
                        tvEndStation.setText("您希望在哪里下车");
                        tvEndStation.setTextColor(getResources().getColor(R.color.wt_hint));
                        endInfo = null;
                        tvStartTime.setText("去程上车时间");
                        tvStartTime.setTextColor(getResources().getColor(R.color.wt_hint));
                        startTime = null;
                        tvEndTime.setText("返程上车时间");
                        tvEndTime.setTextColor(getResources().getColor(R.color.wt_hint));
                        endTime = null;
                        etRemark.setText("");


                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        // The failure toast carries the exception's tip text as extra detail under
                        // "提交失败" (submit failed).
                        DialogFactory.createToastDialog(mContext, "提交失败", e.getTip(), ToastDialog.ToastType.Error).show();
                    }
                });
        subscriptions.add(subscribe);
    }
}

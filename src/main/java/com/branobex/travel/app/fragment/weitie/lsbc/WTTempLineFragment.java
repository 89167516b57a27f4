/*
 * Builds and submits a temporary charter-bus order: a start point, an end point, any number of
 * intermediate stops, a bus type, a departure time, contact name and phone, and optional invoice
 * data. Taps open picker activities, and their results come back as RxBus events that initData
 * subscribes to. Each location change starts a Baidu driving-route search, and the route distance,
 * stored in mileage, is combined with the chosen bus's prices to show a fare. The submit button
 * runs check and then upload, which posts everything together. The stop views and their plan nodes
 * are kept in two parallel lists indexed by stop position.
 */
package com.branobex.travel.app.fragment.weitie.lsbc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTInvoiceActivity;
import com.branobex.travel.app.activity.weitie.WTSelectedBusActivity2;
import com.branobex.travel.app.activity.weitie.WTSelectedLocationActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.AddPlanNode;
import com.branobex.travel.app.bean.Invoice;
import com.branobex.travel.app.event.SelectedBusTypeEvent;
import com.branobex.travel.app.event.SelectedLocationEvent;
import com.branobex.travel.app.listener.MyOnGetRoutPlanResultListener;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.JsonUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.TimeDialog;
import com.branobex.travel.app.widget.dialog.TimeDialog2;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class WTTempLineFragment extends BaseFragment2 implements View.OnClickListener {
    @Bind(R.id.et_start_station)
    TextView etStartStation;
    @Bind(R.id.btn_add_station)
    ImageButton btnAddStation;
    @Bind(R.id.et_end_station)
    TextView etEndStation;
    @Bind(R.id.tv_bus_type)
    TextView tvBusType;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.et_name)
    ClearEditText etName;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @Bind(R.id.ll_add_station)
    LinearLayout llAddStation;
    @Bind(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @Bind(R.id.tv_distance)
    TextView tvDistance;

    /**
     * Created lazily on the first tap of the start-time field, and reused afterwards.
     */
    private TimeDialog2 timeDialog;
    /**
     * Last bus-type selection. It stays null until one arrives, and both calculatePrice and check
     * depend on it being set.
     */
    private SelectedBusTypeEvent event;
    /**
     * Parallel to wayNodes: the stop at index i has its row view here and its plan node there.
     * Both lists must be added to and removed from together.
     */
    private List<View> addStationViews;
    private List<AddPlanNode> wayNodes;
    private RoutePlanSearch mSearch;
    private AddPlanNode startNode;
    private AddPlanNode endNode;
    /**
     * Route distance in meters from the first driving route line. Zero means no route has been
     * found yet, so calculatePrice does nothing.
     */
    private int mileage;

    private Subscription sub_carType;
    private Subscription sub_location;
    private Subscription sub_invoice;
    private Invoice invoice;

    /**
     * Sets up the title bar and the parallel stop lists before subscribing, because the location
     * handler indexes both lists. Each subscription observes on the main thread, since its handler
     * writes to views. Each one is added to the base class's subscriptions list.
     */
    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.setTitleText(getString(R.string.wt_tab_bus_rental));
        titleBar.addServiceBtn();
        titleBar.addBackBtn();

        addStationViews = new ArrayList<>();
        wayNodes = new ArrayList<>();

        // A bus pick updates the label and recomputes the fare. The fare only appears once a route
        // distance is also known.
        sub_carType = RxBus.getDefault().toObservable(SelectedBusTypeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedBusTypeEvent>() {
                    @Override
                    public void call(SelectedBusTypeEvent selectedBusTypeEvent) {
                        event = selectedBusTypeEvent;
                        tvBusType.setText(selectedBusTypeEvent.bus.getName());

                        calculatePrice();
                    }
                });
        subscriptions.add(sub_carType);

        // The event type decides which point the picked place fills. For a stop, position is the
        // tag that was sent with the picker intent, so it selects the matching row and the
        // matching wayNodes slot. Every branch ends by requesting a new route.
        sub_location = RxBus.getDefault().toObservable(SelectedLocationEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectedLocationEvent>() {
                    @Override
                    public void call(SelectedLocationEvent selectedLocationEvent) {
                        if (selectedLocationEvent.type == WTSelectedLocationActivity.Location_Start) {
                            etStartStation.setText(selectedLocationEvent.info.name);
                            etStartStation.setTextColor(UIUtils.getColor(R.color.wt_text));
                            startNode = new AddPlanNode(selectedLocationEvent.info.name,
                                    selectedLocationEvent.info.location.latitude, selectedLocationEvent.info.location.longitude);

                        } else if (selectedLocationEvent.type == WTSelectedLocationActivity.Location_End) {
                            etEndStation.setText(selectedLocationEvent.info.name);
                            etEndStation.setTextColor(UIUtils.getColor(R.color.wt_text));
                            endNode = new AddPlanNode(selectedLocationEvent.info.name,
                                    selectedLocationEvent.info.location.latitude, selectedLocationEvent.info.location.longitude);

                        } else if (selectedLocationEvent.type == WTSelectedLocationActivity.Location_Add) {
                            // The position must still be a valid index. Deleting a stop while its
                            // picker is open would shift the indexes.
                            View temp = addStationViews.get(selectedLocationEvent.position);
                            if (temp != null) {
                                TextView et_add_station_name = (TextView) temp.findViewById(R.id.et_add_station_name);
                                et_add_station_name.setText(selectedLocationEvent.info.name);

                                // This replaces the placeholder node added with the row, so the
                                // real coordinates now pass checkWay and check.
                                wayNodes.set(selectedLocationEvent.position, new AddPlanNode(selectedLocationEvent.info.name,
                                        selectedLocationEvent.info.location.latitude, selectedLocationEvent.info.location.longitude));

                            }

                        }
                        calculateDistance();
                    }
                });
        subscriptions.add(sub_location);

        // Keeps the latest invoice, which is then sent back to the invoice screen and merged into
        // the upload.
        sub_invoice = RxBus.getDefault().toObservable(Invoice.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Invoice>() {
                    @Override
                    public void call(Invoice data) {
                        invoice = data;
                    }
                });
        subscriptions.add(sub_invoice);
    }

    /**
     * ButterKnife.bind must run before addListener, because the listener fields are null until the
     * binder fills them.
     */
    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_lsbc, null);
        ButterKnife.bind(this, view);

        addListener();

        return view;
    }

    private void addListener() {
        btnAddStation.setOnClickListener(this);
        tvBusType.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        etStartStation.setOnClickListener(this);
        etEndStation.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        showView(5);
    }

    /**
     * The isShowing guard keeps a second tap from showing the same dialog twice. The select
     * listener only sets the text, so check later reads the time back from the view.
     */
    private void showTimeDialog() {
        if (timeDialog == null) {
            timeDialog = new TimeDialog2(mContext);
            timeDialog.setTimeType(TimeDialog.TimeType.Both);
            timeDialog.setOnTimeSelectListener(new TimeDialog2.OnTimeSelectListener() {
                @Override
                public void onSelect(String time) {
                    tvStartTime.setText(time);
                    tvStartTime.setTextColor(UIUtils.getColor(R.color.wt_text));
                }
            });
        }

        if (!timeDialog.isShowing())
            timeDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The stop-row buttons and name fields carry their list index as a view tag. That one tag
        // is how this handler knows which stop a delete or location pick refers to.
        switch (v.getId()) {
            case R.id.btn_add_station://添加停靠点
                // The tag is read from size() before the add, so it equals the index the new row
                // gets. For example, with two stops the new row is tagged 2.
                View addStationView = LayoutInflater.from(mContext).inflate(R.layout.layout_wt_add_station, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(47));
                addStationView.setLayoutParams(lp);

                ImageButton btn_delet = (ImageButton) addStationView.findViewById(R.id.btn_delet);
                btn_delet.setTag(addStationViews.size());
                btn_delet.setOnClickListener(this);

                TextView et_add_station_name = (TextView) addStationView.findViewById(R.id.et_add_station_name);
                et_add_station_name.setTag(addStationViews.size());
                et_add_station_name.setOnClickListener(this);

                llAddStation.addView(addStationView);
                addStationViews.add(addStationView);

                // The placeholder node has zero coordinates, so no route is searched and submit is
                // refused until this stop gets a real place.
                wayNodes.add(new AddPlanNode("", 0, 0));
                break;

            case R.id.btn_delet://删除停靠点
                // Removing by int index removes that position, not a matching object. For example,
                // deleting stop 1 of three shifts the old stop 2 down to index 1. The loop below
                // then retags it as 1.
                int index = (Integer) v.getTag();
                llAddStation.removeView(addStationViews.remove(index));
                wayNodes.remove(index);
                // keep the position tags of the remaining stops in line with the lists
                for (int i = index; i < addStationViews.size(); i++) {
                    View stationView = addStationViews.get(i);
                    stationView.findViewById(R.id.btn_delet).setTag(i);
                    stationView.findViewById(R.id.et_add_station_name).setTag(i);
                }
                // The route is searched again for the smaller set of stops. If the remaining
                // points are incomplete, calculateDistance returns without searching.
                calculateDistance();
                break;

            case R.id.et_start_station://出发地点
                Intent startIntent = new Intent(mContext, WTSelectedLocationActivity.class);
                startIntent.putExtra("type", WTSelectedLocationActivity.Location_Start);
                startActivity(startIntent);
                break;

            case R.id.et_add_station_name://添加停靠点地点
                Intent addIntent = new Intent(mContext, WTSelectedLocationActivity.class);
                addIntent.putExtra("type", WTSelectedLocationActivity.Location_Add);
                addIntent.putExtra("position", ((Integer) v.getTag()).intValue());
                startActivity(addIntent);
                break;

            case R.id.et_end_station://目的地地点
                Intent endIntent = new Intent(mContext, WTSelectedLocationActivity.class);
                endIntent.putExtra("type", WTSelectedLocationActivity.Location_End);
                startActivity(endIntent);
                break;

            case R.id.tv_bus_type://车型
                Intent busintent = new Intent(mContext, WTSelectedBusActivity2.class);
                // Opens the bus picker. The selection returns through the SelectedBusTypeEvent
                // subscription, not as an activity result.
                busintent.putExtra("type", 2);
                startActivity(busintent);
                break;

            case R.id.tv_start_time://出发时间
                showTimeDialog();
                break;

            case R.id.rl_invoice://发票信息
                Intent invoiceIntent = new Intent(mContext, WTInvoiceActivity.class);
                // The invoice already received is passed back under the key "data" so the invoice
                // screen gets it. On the first visit no extra is sent.
                if (invoice != null)
                    invoiceIntent.putExtra("data", invoice);

                startActivity(invoiceIntent);
                break;

            case R.id.rl_submit://提交
                // Submits only when every field passes validation, checked in the order used by
                // check.
                if (check()) {
                    upload();
                }
                break;

        }
    }

    /**
     * Fare is startMoney plus kilometers times kmPrice, then divided by 100 for display. For
     * example, startMoney 50000, mileage 12500 and kmPrice 400 give 50000 + 12.5 × 400 = 55000,
     * shown as ￥550.00.
     */
    private void calculatePrice() {
        if (event == null || mileage == 0) {
            return;
        }

        float price = event.bus.getStartMoney() + mileage / 1000f * event.bus.getKmPrice();
        tvPrice.setText(String.format("￥%.2f", price / 100f));
    }


    /**
     * Creates the route search and its listener on the first call, even if the points are not
     * complete yet. Results arrive asynchronously in the listener, so mileage and the fare update
     * later, and only for an error-free result with at least one route line. The search uses a
     * fixed current city, a fee-first driving policy, and all stops in list order as pass-by
     * points.
     */
    private void calculateDistance() {
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(new MyOnGetRoutPlanResultListener() {
                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                    if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        List<DrivingRouteLine> dataList = drivingRouteResult.getRouteLines();

                        if (dataList != null && dataList.size() > 0) {
                            DrivingRouteLine routeLine = dataList.get(0);
                            tvDistance.setText(String.format("%.2fkm", routeLine.getDistance() / 1000f));
                            mileage = routeLine.getDistance();

                            calculatePrice();
                        }
                    }
                }
            });
        }

        if (!checkWay()) {
            return;
        }

        List<PlanNode> ways = new ArrayList<>();
        for (AddPlanNode n : wayNodes) {
            ways.add(n.getPlanNode());
        }

        mSearch.drivingSearch(new DrivingRoutePlanOption().currentCity("上海市")
                        .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST)
                        .from(startNode.getPlanNode())
                        .to(endNode.getPlanNode())
                        .passBy(ways)
        );
    }

    /**
     * Silent form of the first three checks in check. A point counts as unset if it is null or
     * either coordinate is exactly zero.
     */
    private boolean checkWay() {
        if (startNode == null || startNode.addrLat == 0 || startNode.addrLon == 0) {
            return false;
        }

        if (endNode == null || endNode.addrLat == 0 || endNode.addrLon == 0) {
            return false;
        }

        for (AddPlanNode node : wayNodes) {
            if (node == null || node.addrLat == 0 || node.addrLon == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Validates in a fixed order and shows an error toast for the first failure only: start, end,
     * each stop, bus type, departure time, name, phone. Empty text counts as missing. The phone is
     * only checked for being empty.
     */
    private boolean check() {
        if (startNode == null || startNode.addrLat == 0 || startNode.addrLon == 0) {
            showToastDialog(getString(R.string.wt_lsbc_from_null), ToastDialog.ToastType.Error);
            return false;
        }
        if (endNode == null || endNode.addrLat == 0 || endNode.addrLon == 0) {
            showToastDialog(getString(R.string.wt_lsbc_to_null), ToastDialog.ToastType.Error);
            return false;
        }
        for (AddPlanNode node : wayNodes) {
            if (node == null || node.addrLat == 0 || node.addrLon == 0) {
                showToastDialog(getString(R.string.wt_lsbc_stop_hint), ToastDialog.ToastType.Error);
                return false;
            }
        }
        if (event == null) {
            showToastDialog(getString(R.string.wt_lsbc_vehicle_null), ToastDialog.ToastType.Error);
            return false;
        }

        String sendTime = tvStartTime.getText().toString();
        String contactsName = etName.getText().toString();
        String contactsPhone = etPhone.getText().toString();

        if (TextUtils.isEmpty(sendTime)) {
            showToastDialog(getString(R.string.wt_lsbc_departure_time_null), ToastDialog.ToastType.Error);
            return false;
        }

        if (TextUtils.isEmpty(contactsName)) {
            showToastDialog(getString(R.string.wt_lsbc_name_null), ToastDialog.ToastType.Error);
            return false;
        }

        if (TextUtils.isEmpty(contactsPhone)) {
            showToastDialog(getString(R.string.wt_lsbc_mobile_null), ToastDialog.ToastType.Error);
            return false;
        }

        return true;
    }

    /**
     * Relies on check having passed, since event and the nodes are used without null tests. The
     * addresses are sent as one JSON array ordered start, stops, end. Mileage is sent in
     * kilometers.
     */
    private void upload() {
        List<AddPlanNode> tempNode = new ArrayList<>();
        tempNode.add(startNode);
        for (AddPlanNode n : wayNodes) {
            tempNode.add(n);
        }
        tempNode.add(endNode);

        String addrJson = JsonUtil.toJson(tempNode);
        String sendTime = tvStartTime.getText().toString();
        String contactsName = etName.getText().toString();
        String contactsPhone = etPhone.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("carModelItemId", event.bus.getItemId());
        map.put("addrJson", addrJson);
        map.put("sendTime", sendTime);
        map.put("contactsName", contactsName);
        map.put("contactsPhone", contactsPhone);
        map.put("mileage", mileage / 1000f);

        // Invoice entries are merged last, so any key they share with the fields above replaces
        // that field's value.
        if (invoice != null)
            map.putAll(invoice.getMap());

        Subscription sub = NetWorkManager.getYDApi().addTemporaryCharter(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadDialog(getString(R.string.wt_lsbc_submitting));
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String datas) {
                        dimissLoadDialog();
                        // The host activity is finished only after the success toast is dismissed.
                        DialogFactory.createToastDialog(mContext, getString(R.string.wt_lsbc_submit_success), ToastDialog.ToastType.Success, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                ((Activity) mContext).finish();
                            }
                        }).show();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        showToastDialog(e);
                    }
                });

        subscriptions.add(sub);
    }

    /**
     * Releases the route search before the base teardown. It then unsubscribes the bus-type and
     * location streams, so no further events reach this fragment's views.
     */
    @Override
    public void onDestroy() {
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
        sub_carType.unsubscribe();
        sub_location.unsubscribe();
    }
}

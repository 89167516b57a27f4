/*
 * Lets the user pick seats on one bus run and hands the chosen seat codes back through RxBus.
 * initData reads the run, the date, the route and station numbers and the seat count from the
 * launching Intent. createContentView then uses that run to set up the seat map and header.
 * loadData posts the same values to the seat-list service and refills the seats list. The confirm
 * button is enabled only while the seat map reports a non-empty selection; pressing it joins the
 * selection into one code, posts it in a Seat and closes the screen.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.bean.Seat;
import com.branobex.travel.app.bean.SeatTypeManager;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.SeatView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WTSelectedSeatActivity extends BaseLoadingActivity{
    @Bind(R.id.tv_route_name)
    TextView tvRouteName;
    @Bind(R.id.tv_route_time)
    TextView tvRouteTime;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.seatView)
    SeatView seatView;
    private List<Seat> seats;//座位信息
    private List<String> selectedSeats;//已选择的座位列表
    private String seatCode;//已选择的座位
    private BusTimeTable data;//已经选择的车次信息
    private String date;//选择的日期

    private int routeSeq;
    private int lineType;
    private int startStationSeq;
    private int endStationSeq;

    private int seatNum;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wt_seat_title));
        titleBar.addServiceBtn();
        seats = new ArrayList<>();
        // The run must be present, because createContentView, setData and loadData all dereference
        // data without a check.
        data = (BusTimeTable) getIntent().getSerializableExtra("data");
        date = getIntent().getStringExtra("date");
        // Each getIntExtra default applies only when the Intent lacks that key, and loadData sends
        // the value on unchanged.
        routeSeq = getIntent().getIntExtra("routeSeq", 99);
        lineType = getIntent().getIntExtra("lineType", 999);
        startStationSeq = getIntent().getIntExtra("startStationSeq", 999);
        endStationSeq = getIntent().getIntExtra("endStationSeq", 999);
        seatNum = getIntent().getIntExtra("seatNum", 0);
    }

    @Override
    public View createContentView() {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_wt_selected_seat, null);
        ButterKnife.bind(this, v);
        seatView.setOnSeatSelectedListener(new SeatView.OnSeatSelectedListener() {
            @Override
            public void onSelected(List<String> selectedList) {
                // The listener's list replaces selectedSeats wholesale. A null or empty list
                // disables confirm, so getSeatCode only runs once at least one seat is chosen.
                selectedSeats = selectedList;
                if (selectedSeats != null && selectedSeats.size() > 0){
                    btnConfirm.setEnabled(true);
                }else{
                    btnConfirm.setEnabled(false);
                }
            }
        });
        seatView.setSeatType(SeatTypeManager.SeatType.getSeatTypeWithModelId(data.getVehicleModel()));//设置座位类型
        // The seat map is handed this same seats instance, which loadData later clears and refills
        // in place rather than replacing it.
        seatView.setSeatStatus(seats);//设置座位信息
        seatView.setSeatNum(seatNum);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Seat seat = new Seat();
                seat.setSeatCode(getSeatCode());
                // The posted Seat carries only the joined seat code, and it is posted before
                // finish is called.
                RxBus.getDefault().post(seat);
                finish();
            }
        });
        setData();
        return v;
    }

    private String getSeatCode(){
        StringBuilder builder = new StringBuilder();
        // Every entry is appended followed by a comma, and then the trailing comma is dropped:
        // ["3","4"] builds "3,4," and returns "3,4".
        for(String s : selectedSeats){
            builder.append(s);
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private void setData(){
        tvRouteName.setText(data.getRouteName());
        // Reformats the yyyy-MM-dd date into a month-and-day form and joins it with the departure
        // time, separated by two spaces.
        String day = DateUtil.changeTimeFormat("yyyy-MM-dd", date, "M月d日");
        String time = String.format("%s  %s", day, data.getDepartureTime());
        tvRouteTime.setText(time);
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("type", lineType);
        map.put("routeCode", data.getRouteCode());
        map.put("startStationSeq", startStationSeq);
        map.put("endStationSeq", endStationSeq);
        map.put("reserveTime", date);
        map.put("vehicleModel", data.getVehicleModel());
        Subscription sub = NetWorkManager.getYDApi().seatList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<List<Seat>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Seat>>() {
                    @Override
                    public void onSuccess(List<Seat> result) {
                        // Clearing first keeps a repeated load from piling new seats onto those
                        // from an earlier response.
                        seats.clear();
                        if(result != null && result.size()> 0){
                            seats.addAll(result);
                            showView(5);
                        }else{
                            // A null or empty reply sets the empty text before switching view; a
                            // failed request sets the error text instead.
                            setEmptyText(getString(R.string.wt_seat_empty));
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException re) {
                        setErrorText(getString(R.string.wt_seat_load_fail));
                        showView(3);
                    }
                });
        subscriptions.add(sub);
    }
}

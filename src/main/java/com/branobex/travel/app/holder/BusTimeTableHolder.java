/*
 * Shows one bus timetable entry as a list row and starts a reservation when its button is tapped.
 * initView inflates the row and binds its views, and refreshView fills them from mData and hooks
 * up the button. A tap opens WTReserveOrderActivity directly, except when the travel date is
 * today: then check asks the server first and opens the screen only if the server allows it. The
 * constructor's date, route sequence, line type and seat number are passed on unchanged as extras.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTReserveOrderActivity;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.BusTimeTable;
import com.branobex.travel.app.net.BaseHttpResult;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.DateUtil;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BusTimeTableHolder extends BaseHolder<BusTimeTable> {

    @Bind(R.id.tv_routeCode) TextView tvRouteCode;
    @Bind(R.id.tv_vehicleNo) TextView tvVehicleNo;
    @Bind(R.id.btn_reserve) Button btnReserve;

    /**
     * Travel date, expected in yyyy-MM-dd form because that is the pattern the today check parses
     * it with.
     */
    private String date;
    private int routeSeq;
    private int lineType;
    private int seatNum;
    /**
     * Stays false unless the six-argument constructor sets it.
     */
    private boolean isCompanyBus;

    public BusTimeTableHolder(Context context, String date, int routeSeq, int lineType, int seatNum) {
        super(context);
        this.date = date;
        this.routeSeq = routeSeq;
        this.lineType = lineType;
        this.seatNum = seatNum;
    }

    public BusTimeTableHolder(Context context, String date, int routeSeq, int lineType, int seatNum, boolean isCompanyBus) {
        super(context);
        this.date = date;
        this.routeSeq = routeSeq;
        this.lineType = lineType;
        this.seatNum = seatNum;
        this.isCompanyBus = isCompanyBus;
    }

    @Override
    protected View initView() {
        // Inflating with no parent drops the root's layout params, so the next line replaces them
        // with full width and a fixed 60dp height converted to pixels.
        View convertView = LayoutInflater.from(context).inflate(R.layout.listitem_wt_time_table, null);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(60)));
        // Fills the three @Bind fields through the matching view binder; they are null until this
        // runs, so refreshView must come after initView.
        ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void refreshView() {
        tvRouteCode.setText(String.format("%s (%s - %s)", mData.getRouteCode(), mData.getDepartureTime(), mData.getArrivalTime()));
        tvVehicleNo.setText(String.format("%s", mData.getVehicleNo()));
        // debounce passes a tap on only once 300 ms go by with no further tap, so a quick burst of
        // taps opens one reservation, 300 ms after the last tap.
        RxView.clicks(btnReserve).debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same-day reservations must be confirmed by the server first
                        if (DateUtil.isToday(date, "yyyy-MM-dd")) {
                            check(routeSeq, mData.getRouteCode());
                        } else {
                            // These extras are what the reservation screen receives; check builds
                            // the same set, so a change here must also be made there.
                            Intent intent = new Intent(context, WTReserveOrderActivity.class);
                            intent.putExtra("data", mData);
                            intent.putExtra("routeSeq", routeSeq);
                            intent.putExtra("date", date);
                            intent.putExtra("lineType", lineType);
                            intent.putExtra("routeCode", mData.getRouteCode());
                            intent.putExtra("seatNum", seatNum);
                            context.startActivity(intent);
                        }
                    }
                });
        btnReserve.setVisibility(View.VISIBLE);
    }

    /**
     * Posts routeSeq and routeCode to the isCanReserve endpoint and acts on the reply; both
     * branches cast context to BaseActivity, so the holder's context must be one.
     */
    private void check(int routeSeq, String routeCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", routeSeq);
        map.put("routeCode", routeCode);
        NetWorkManager.getYDApi().isCanReserve(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<Map>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<Map>() {
                    @Override
                    public void onSuccess(Map obj) {
                        // The flag is read as a double and truncated, so 1.0 allows booking; a
                        // missing key or any other value, such as 0.0, takes the error branch.
                        if (obj.get("isCanReserveToday") != null
                                && (int) ((double) obj.get("isCanReserveToday")) == 1) {
                            Intent intent = new Intent(context, WTReserveOrderActivity.class);
                            intent.putExtra("data", mData);
                            intent.putExtra("routeSeq", routeSeq);
                            intent.putExtra("date", date);
                            intent.putExtra("lineType", lineType);
                            intent.putExtra("routeCode", mData.getRouteCode());
                            intent.putExtra("seatNum", seatNum);
                            context.startActivity(intent);
                        } else {
                            // Takes msg and tip from the reply envelope returned by getData to
                            // explain the refusal.
                            BaseHttpResult<Map> result = getData();
                            ((BaseActivity) context).showToastDialog(result.msg, result.tip, ToastDialog.ToastType.Error);
                        }
                    }

                    // Request failures go to the activity's exception dialog, and no reservation
                    // screen opens.
                    @Override
                    public void _onError(ResultException exception) {
                        ((BaseActivity) context).showToastDialog(exception);
                    }
                });
    }
}

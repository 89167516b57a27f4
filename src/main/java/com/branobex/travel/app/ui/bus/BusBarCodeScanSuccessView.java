/*
 * Shows the details of a successful bus bar-code scan together with a running clock. The host
 * calls setBarCodeScanResultInfo and then notifyDataSetChanged, which copies the route, seat,
 * vehicle, station, date and departure fields into the inflated text views and starts a
 * once-a-second tick on a single background thread. Each tick sends message 101, and
 * handleChainMessage answers that message by writing the current time into the time view.
 * stopCountDown ends the tick and releases the executor, and the next notifyDataSetChanged with
 * data starts a fresh one.
 */
package com.branobex.travel.app.ui.bus;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.core.bean.BusBarCodeScanResultInfo;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.ui.browser.LoadableView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class BusBarCodeScanSuccessView extends LoadableView<TravelApplication> {

    private CommonDraweeView scanImg;
    private TextView time;
    private TextView routeName;
    private TextView seatCode;
    private TextView vehicleNo;
    private TextView startStationName;
    private TextView endStationName;
    private TextView reserveDate;
    private TextView startTime;
    private TextView routeCode;
    private BusBarCodeScanResultInfo barCodeScanResultInfo;
    private ScheduledExecutorService mCountDownThread;
    private ScheduledFuture<?> scheduledFuture;
    /**
     * Runs on the executor thread and only builds and sends a message; it does not touch any view
     * directly.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = 101;
            sendMessage(msg);
        }
    };

    /**
     * Static and shared by every instance; it formats as month-day followed by 24-hour hours,
     * minutes and seconds.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
    public BusBarCodeScanSuccessView(Context context) {
        super(context);
    }

    public BusBarCodeScanSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void tryQueryNewItems(int taskType) {

    }

    @Override
    protected View createContentView() {
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bar_code_scan_success_view, null);
        scanImg = (CommonDraweeView)contentView.findViewById(R.id.scan_img);
        time = (TextView)contentView.findViewById(R.id.time);
        routeName = (TextView)contentView.findViewById(R.id.route_name);
        routeCode = (TextView)contentView.findViewById(R.id.route_code);
        startStationName = (TextView)contentView.findViewById(R.id.start_station);
        endStationName = (TextView)contentView.findViewById(R.id.end_station);
        reserveDate = (TextView)contentView.findViewById(R.id.date_text);
        startTime = (TextView)contentView.findViewById(R.id.time_text);
        seatCode = (TextView)contentView.findViewById(R.id.seat_text);
        vehicleNo = (TextView)contentView.findViewById(R.id.vehicle_text);
        // Loads the scan image as soon as the views exist, so the picture is shown before any
        // result data arrives.
        updateIcon();
        return contentView;
    }

    /**
     * Reads the scan image from the cached config and falls back to an empty source when no config
     * is cached. scanImg must already be assigned, so this works only after createContentView.
     */
    public void updateIcon() {
        ConfigInfo configInfo = imContext.getTravelModule().getTravelRawCache().getConfigInfo();
        if (configInfo != null) {
            scanImg.loadMediaInfo(configInfo.getScanImg());
        } else {
            scanImg.loadMediaInfo("");
        }
    }

    /**
     * Synchronized so that concurrent callers cannot create two executors. The executor is built
     * lazily and then reused, and any earlier future is cancelled first, so repeated
     * notifyDataSetChanged calls on this view do not stack several ticks. The first tick fires
     * after one second and then every second after that.
     */
    private synchronized void startCountDown() {
        if (mCountDownThread == null) {
            mCountDownThread = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "travel-app");
                }
            });
        }
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        scheduledFuture = mCountDownThread.scheduleAtFixedRate(mCountDownRunnable, 1000L
                , 1000L, TimeUnit.MILLISECONDS);

    }

    @Override
    public void handleChainMessage(Message msg) {
        // The parent's handling runs before the tick check, so other message codes still reach it.
        super.handleChainMessage(msg);
        switch (msg.what) {
            case 101:
                time.setText(format.format(new Date()));
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the tick with interrupt, shuts down the executor and drops the executor and future references. Does
     * nothing if no countdown was started.
     */
    public void stopCountDown(){
        if (scheduledFuture!= null){
            scheduledFuture.cancel(true);
            scheduledFuture = null;
            // Shutting down and nulling the executor means startCountDown builds a new one next
            // time, through its null check.
            mCountDownThread.shutdown();
            mCountDownThread = null;
        }
    }

    public void setBarCodeScanResultInfo(BusBarCodeScanResultInfo barCodeScanResultInfo) {
        this.barCodeScanResultInfo = barCodeScanResultInfo;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // With no result data, nothing is written and no tick starts; the parent refresh above has
        // still run first.
        if (barCodeScanResultInfo != null) {
            routeName.setText(barCodeScanResultInfo.getRouteName());
            seatCode.setText(barCodeScanResultInfo.getSeatCode());
            vehicleNo.setText(barCodeScanResultInfo.getVehicleNo());
            startStationName.setText(barCodeScanResultInfo.getStartStationName());
            endStationName.setText(barCodeScanResultInfo.getEndStationName());
            reserveDate.setText(barCodeScanResultInfo.getReserveDate());
            startTime.setText(barCodeScanResultInfo.getSendOffTime());
            // The route code is wrapped in a format string resource instead of being set raw.
            routeCode.setText(getResources().getString(R.string.reservation_record_route_code, barCodeScanResultInfo.getRouteCode()));
            // Starting here ties the clock to data being shown; a repeat call cancels the running
            // tick and restarts it with a one-second delay.
            startCountDown();
        }
    }

    @Override
    public boolean isLoadDataEmpty() {
        return barCodeScanResultInfo == null;
    }

}

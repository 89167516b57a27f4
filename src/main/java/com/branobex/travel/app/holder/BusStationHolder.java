/*
 * Shows one bus route as a list row and lets the user expand it into the full station list fetched
 * from the server. initView inflates and binds the row once and keeps the header background.
 * refreshView then redraws the row for the current route, cancels any pending station request,
 * collapses the row and wires its buttons. Tapping expand calls loadRouteStation, which shows a
 * spinner and then showStation, either from the cached list or after the network reply, while
 * resetView returns the row to its collapsed two-row summary. The fields subscribe, routeStations
 * and isExpand carry state between these steps and are reset on each refresh.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.weitie.WTReserveActivity;
import com.branobex.travel.app.activity.weitie.WTRouteVehicleInfoActivity;
import com.branobex.travel.app.activity.weitie.WTStationDetailActivity;
import com.branobex.travel.app.bean.Route;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.app.DashView;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;

public class BusStationHolder extends BaseHolder<Route> {
    @Bind(R.id.tv_busline_name)
    TextView tvBuslineName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.btn_reserve)
    Button btnReserve;
    @Bind(R.id.btn_reserve_2)
    Button btnReserve2;
    @Bind(R.id.ll_noraml)
    LinearLayout llNoraml;
    @Bind(R.id.progressbar)
    CircleProgressBar progressbar;
    @Bind(R.id.fl_progress)
    FrameLayout flProgress;
    @Bind(R.id.ll_busStation)
    LinearLayout llBusStation;
    @Bind(R.id.fl_busStation)
    FrameLayout flBusStation;
    @Bind(R.id.btn_expand)
    Button btnExpand;
    @Bind(R.id.btn_status)
    Button btnStatus;
    @Bind(R.id.btn_menu)
    ImageButton btnMenu;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.fl_head)
    FrameLayout fl_head;
    /**
     * The station request started by loadRouteStation; it is unsubscribed on each refresh and, if
     * still running, when the row is detached.
     */
    private Subscription subscribe;
    /**
     * The header background from the layout, kept once so that each refresh can restore it after
     * an earlier route recoloured the header.
     */
    private Drawable headBackground;
    /**
     * Stations of the current route, filled by the first successful request and reused on later
     * expands. refreshView clears it so that a new route fetches its own list.
     */
    private List<RouteStation> routeStations;
    /**
     * True from the moment an expand starts until resetView runs. The network callback checks it
     * so that a reply arriving after the user collapsed the row is not shown.
     */
    private boolean isExpand;
    /**
     * Sent as the "type" request parameter and as the "lineType" extra to the reserve and vehicle
     * screens.
     */
    private int lineType;
    public interface OnMenuItemClickListener{
        void onClick(Route route, View v);
    }
    /**
     * Null when the two-argument constructor is used; menu taps then do nothing.
     */
    private OnMenuItemClickListener menuListener;
    /**
     * When true, the reserve buttons get view labels, stay enabled whatever the route's reserve
     * flag is, and the reserve screen receives the flag.
     */
    private boolean isCompanyBus;

    public BusStationHolder(Context context, int lineType) {
        super(context);
        this.lineType = lineType;
        isCompanyBus = false;
    }
    public BusStationHolder(Context context, int lineType,OnMenuItemClickListener onMenuItemClickListener) {
        super(context);
        this.lineType = lineType;
        menuListener = onMenuItemClickListener;
        isCompanyBus = false;
    }
    public BusStationHolder(Context context, int lineType, boolean isCompanyBus, OnMenuItemClickListener onMenuItemClickListener){
        super(context);
        this.lineType = lineType;
        this.menuListener = onMenuItemClickListener;
        this.isCompanyBus =  isCompanyBus;
    }

    @Override
    protected View initView() {
        // Inflates the row without a parent and binds the annotated fields before the header
        // background is read, since fl_head is only set by the bind.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_busline, null);
        ButterKnife.bind(this, view);
        headBackground = fl_head.getBackground();
        // A station request still running when the row leaves the window (the screen is closed)
        // is ended, and the row collapses, so its answer reaches no closed screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (subscribe != null && !subscribe.isUnsubscribed()) {
                    subscribe.unsubscribe();
                    resetView();
                }
            }
        });
        return view;
    }

    /**
     * Holders are reused for different routes, so every visual property set on one path is reset
     * here before the new route's data is applied.
     */
    @Override
    public void refreshView() {

        // Restores the default divider colour and header background first; without this, a route
        // with no remark would keep the previous route's colours.
        line.setBackgroundColor(context.getResources().getColor(R.color.appColor));
        fl_head.setBackgroundDrawable(headBackground);
        if(!StringUtils.isEmpty(mData.getRemark())) {
            try{
                // The remark is treated as a colour string such as "#3F51B5". The drawable is
                // copied and mutated so that recolouring it does not change the shared background
                // of other rows. A string that cannot be parsed throws, and the header keeps its
                // default look.
                GradientDrawable bgShape = (GradientDrawable) headBackground.getConstantState().newDrawable().mutate();
                bgShape.setColor(Color.parseColor(mData.getRemark()));
                fl_head.setBackgroundDrawable(bgShape);
                line.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvBuslineName.setText(mData.getRouteName());
        tvTime.setText(String.format("(%s - %s)", mData.getFirstTime(), mData.getLastTime()));
        // Cancels a station request made for the previous route so that its reply cannot fill this
        // row.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // Restores the expand label before resetView clears isExpand; a collapsed row already
        // shows this label.
        if (isExpand) {
            btnExpand.setText(context.getString(R.string.unfold_route_map));
        }
        resetView();
        if (routeStations != null) {
            routeStations.clear();
        }
        llBusStation.removeAllViews();
        //展开
        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: an expanded row collapses at once, and a collapsed one starts loading
                // its stations.
                if (isExpand) {
                    resetView();
                    btnExpand.setText(context.getString(R.string.unfold_route_map));
                } else {
                    loadRouteStation(mData.getRouteSeq());
                }
            }
        });

        // Debounced by 300 ms: a burst of taps yields one reserve launch, 300 ms after the last
        // tap.
        RxView.clicks(btnReserve).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToReserve();
            }
        });
        RxView.clicks(btnReserve2).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                goToReserve();
            }
        });
        // Only a value of 1 enables reserving; any other value disables both buttons.
        if(mData.getCanReserve() == 1) {
            btnReserve.setEnabled(true);
            btnReserve2.setEnabled(true);
        } else {
            btnReserve.setEnabled(false);
            btnReserve2.setEnabled(false);
        }

        // Comes after the reserve-flag check so that company buses override it and are always
        // enabled.
        if(isCompanyBus){
            btnReserve.setText("查看");
            btnReserve2.setText("查看班次");
            btnReserve.setEnabled(true);
            btnReserve2.setEnabled(true);
        } else {
            btnReserve.setText(context.getString(R.string.wt_book));
            btnReserve2.setText(context.getString(R.string.wt_book));
        }

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuListener != null){
                    menuListener.onClick(mData, v);
                }
            }
        });

        //查看车辆状况
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vehicle-status screen with the same routeSeq and lineType the station
                // request uses.
                Intent intent = new Intent(context, WTRouteVehicleInfoActivity.class);
                intent.putExtra("routeSeq", mData.getRouteSeq());
                intent.putExtra("lineType", lineType);
                context.startActivity(intent);
            }
        });

        //初始化沿途站
        llNoraml.removeAllViews();
        // The collapsed summary always has exactly two rows: index 0 is the start station, with
        // the dash below only, and index 1 is the end station, with the dash above only. The
        // layout parameters come from llBusStation, but each row is added to llNoraml.
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_busline_item_2, llBusStation, false);
            TextView tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
            TextView tv_busline_image = (TextView) view.findViewById(R.id.tv_busline_image);
            DashView dashLine_top = (DashView) view.findViewById(R.id.dashLine_top);
            DashView dashLine_bottom = (DashView) view.findViewById(R.id.dashLine_bottom);

            tv_station_name.setText(i == 0 ? mData.getStartStationName() : mData.getEndStationName());

            if (i == 0) {
                tv_busline_image.setText("起");
                tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_blue);

                dashLine_top.setVisibility(View.INVISIBLE);
                dashLine_bottom.setVisibility(View.VISIBLE);

            } else if (i == 1) {
                tv_busline_image.setText("终");
                tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_orange);

                dashLine_top.setVisibility(View.VISIBLE);
                dashLine_bottom.setVisibility(View.INVISIBLE);

            }
            llNoraml.addView(view);
        }
    }

    /**
     * Passes the current route and the holder's lineType and company flag to the reserve screen.
     */
    private void goToReserve() {
        Intent intent = new Intent(context, WTReserveActivity.class);
        intent.putExtra("routeSeq", mData.getRouteSeq());
        intent.putExtra("lineType", lineType);
        intent.putExtra("typeStr", mData.getTypeStr());
        intent.putExtra("isCompanyBus", isCompanyBus);
        context.startActivity(intent);
    }

    /**
     * Collapsed state: hides the spinner and station list, shows the two-row summary and the first
     * reserve button. It leaves the expand label and the cached stations unchanged.
     */
    private void resetView() {
        isExpand = false;
        flProgress.setVisibility(View.GONE);
        llBusStation.setVisibility(View.GONE);
        llNoraml.setVisibility(View.VISIBLE);
        btnReserve.setVisibility(View.VISIBLE);
        btnReserve2.setVisibility(View.GONE);

    }

    /**
     * A routeSeq of 0 is ignored and the row stays collapsed. Otherwise the spinner is shown
     * first, and a non-empty cached list is displayed without a new request.
     */
    private void loadRouteStation(int routeSeq) {
        if (routeSeq == 0) {
            return;
        }
        isExpand = true;
        showLoading();
        if (routeStations != null && routeStations.size() > 0) {
            showStation();
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("routeSeq", routeSeq);
        params.put("type", lineType);
        subscribe = NetWorkManager.getYDApi().getRouteStation(PostRequestBody.create(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<RouteStation>>() {
                    @Override
                    public void onSuccess(List<RouteStation> data) {
                        // Replaces the cache with a fresh copy of the reply. An empty reply
                        // collapses the row instead of showing an empty list.
                        routeStations = new ArrayList<RouteStation>();
                        routeStations.addAll(data);
                        if (isExpand) {
                            if (routeStations.isEmpty()) {
                                resetView();
                            } else {
                                showStation();
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Any failure collapses the row and shows an error toast with the tip
                        // carried by the exception.
                        resetView();
                        DialogFactory.createToastDialog(context, context.getString(R.string.wt_load_fail), e.getTip(), ToastDialog.ToastType.Error).show();
                    }

                });

    }

    /**
     * Loading state: only the spinner area is visible while stations are fetched.
     */
    private void showLoading() {
        flProgress.setVisibility(View.VISIBLE);
        llBusStation.setVisibility(View.GONE);
        llNoraml.setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it switches to the expanded layout, moving
     * reserving to the second button and changing the expand label to fold.
     */
    private void showStation() {

        if (routeStations != null && routeStations.size() > 0) {
            flProgress.setVisibility(View.GONE);
            llBusStation.setVisibility(View.VISIBLE);
            llNoraml.setVisibility(View.GONE);
            btnExpand.setText(context.getString(R.string.fold_route_map));
            btnReserve.setVisibility(View.GONE);
            btnReserve2.setVisibility(View.VISIBLE);

            // If the child count matches the station count, the rows are taken to be built
            // already, which happens when the user re-expands the same route. After a refresh the
            // container is empty, so rows are rebuilt.
            if (llBusStation.getChildCount() == routeStations.size()) {
                return;
            }
            llBusStation.removeAllViews();
            for (int i = 0; i < routeStations.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_busline_item, llBusStation, false);
                TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
                TextView tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
                TextView tv_busline_image = (TextView) view.findViewById(R.id.tv_busline_image);
                DashView dashLine_top = (DashView) view.findViewById(R.id.dashLine_top);
                DashView dashLine_bottom = (DashView) view.findViewById(R.id.dashLine_bottom);
                if (routeStations.get(i).getRouteVehicleInfo() != null) {

                    if (routeStations.get(i).getRouteVehicleInfo().getType() == 0) {
                        tv_status.setVisibility(View.GONE);
                        tv_status.setText(String.format("%s已到达", routeStations.get(i).getRouteVehicleInfo().getVehicleNo()));
                    } else if (routeStations.get(i).getRouteVehicleInfo().getType() == 1) {
                        tv_status.setVisibility(View.GONE);
                        tv_status.setText(String.format("%s正在行驶中", routeStations.get(i).getRouteVehicleInfo().getVehicleNo()));
                    }
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                tv_station_name.setText(routeStations.get(i).getStationName());

                // For five stations, index 0 gets the blue start mark, index 4 the orange end
                // mark, and indexes 1 to 3 a plain mark with dashes on both sides. With a single
                // station, index 0 takes the start branch only.
                if (i == 0) {
                    tv_busline_image.setText("起");
                    tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_blue);

                    dashLine_top.setVisibility(View.INVISIBLE);
                    dashLine_bottom.setVisibility(View.VISIBLE);

                } else if (i == routeStations.size() - 1) {
                    tv_busline_image.setText("终");
                    tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_orange);

                    dashLine_top.setVisibility(View.VISIBLE);
                    dashLine_bottom.setVisibility(View.INVISIBLE);
                } else {
                    tv_busline_image.setText("");
                    tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_normal);

                    dashLine_top.setVisibility(View.VISIBLE);
                    dashLine_bottom.setVisibility(View.VISIBLE);

                }

                // The station is stored as the row's tag, so the click handler reads the id from
                // the tapped view instead of from the loop variable.
                view.setTag(routeStations.get(i));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteStation routeStation = (RouteStation) v.getTag();
                        Intent intent = new Intent(context, WTStationDetailActivity.class);
                        intent.putExtra("id", routeStation.getId());
                        context.startActivity(intent);
                    }
                });
                llBusStation.addView(view);
            }
        }
    }

}

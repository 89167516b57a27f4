/*
 * Shows one bus route as a list card. refreshView fills in the name, the first and last times, the
 * header colour and margins, and a two-row start/end summary, and it wires the buttons to the
 * reserve, vehicle-status and menu actions. The expand button fetches the route's stations over
 * the network, caches them in routeStations and swaps the summary for the full station list; a
 * second press collapses the card. isExpand, routeStations and subscribe are shared by
 * refreshView, the click handlers and the network callbacks. refreshView resets all three, so a
 * recycled card never shows an earlier route's stations.
 */
package com.branobex.travel.app.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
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
import com.branobex.travel.app.bean.NearByStation;
import com.branobex.travel.app.bean.RouteStation;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.StringUtils;
import com.branobex.travel.app.util.UIUtils;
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

public class BusStationHolder2 extends RecyclerView.ViewHolder {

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
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.fl_head)
    FrameLayout fl_head;
    @Bind(R.id.line)
    View line;
    /**
     * Captured once from the layout's own header background, so each refresh starts from a fresh
     * copy rather than a drawable already recoloured for an earlier route.
     */
    private Drawable.ConstantState headBackground;
    private Context context;
    private NearByStation.RouteListEntity mData;
    /**
     * Set true as soon as expand is pressed and false by resetView; the network callback checks it
     * so that a collapse during loading keeps the list hidden.
     */
    private boolean isExpand;
    /**
     * Null until the first successful load; refreshView empties it instead of nulling it, and an
     * empty or null list makes the next expand fetch again.
     */
    private List<RouteStation> routeStations;
    /**
     * Holds the most recent station request, which refreshView and the detach listener end.
     */
    private Subscription subscribe;
    /**
     * Sent as "type" in the station request and as "lineType" to every screen opened from the
     * card.
     */
    private int lineType;
    private OnMenuItemClickListener menuListener;
    /**
     * A station request still running when the card leaves the window (the screen is closed) is
     * ended, and the card collapses, so its answer reaches no closed screen.
     */
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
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
    };

    /**
     * Without a listener, menuListener stays null and taps on the menu button do nothing.
     */
    public BusStationHolder2(View itemView, int lineType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.lineType = lineType;
        itemView.addOnAttachStateChangeListener(detachListener);
    }

    public BusStationHolder2(View itemView, int lineType,OnMenuItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.lineType = lineType;
        this.menuListener = listener;
        itemView.addOnAttachStateChangeListener(detachListener);
    }

    /**
     * position 0 and isLast only choose the outer margins; data replaces mData, which every click
     * handler reads when tapped.
     */
    public void refreshView(final NearByStation.RouteListEntity data, final int position,final boolean isLast) {
        mData = data;
        // The divider colour is restored first; it turns transparent only when a remark colour is
        // applied successfully below.
        line.setBackgroundColor(context.getResources().getColor(R.color.appColor));
        if (headBackground == null && fl_head.getBackground() != null) {
            headBackground = fl_head.getBackground().getConstantState();
        }
        if (headBackground != null) {
            fl_head.setBackgroundDrawable(headBackground.newDrawable(context.getResources()));
        }
        // The remark is parsed as a colour string such as "#FF8800". An unparsable value, or a
        // background that is not a GradientDrawable, throws here and is caught, leaving the
        // default header and divider. mutate keeps the new colour from spreading to other
        // drawables sharing that state.
        if (!StringUtils.isEmpty(mData.getRemark())) {
            try {
                GradientDrawable drawable = (GradientDrawable) fl_head.getBackground().mutate();
                drawable.setColor(Color.parseColor(mData.getRemark()));
                line.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /*设置外边距*/
        if(position==0){
            int dip_10 = UIUtils.dip2px(10);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)ll_main.getLayoutParams();
            lp.setMargins(dip_10,UIUtils.dip2px(15),dip_10,0);
            ll_main.setLayoutParams(lp);
        }else if(isLast){
            int dip_10 = UIUtils.dip2px(10);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)ll_main.getLayoutParams();
            lp.setMargins(dip_10,0,dip_10,UIUtils.dip2px(15));
            ll_main.setLayoutParams(lp);
        }else{
            int dip_10 = UIUtils.dip2px(10);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)ll_main.getLayoutParams();
            lp.setMargins(dip_10,0,dip_10,0);
            ll_main.setLayoutParams(lp);
        }


        tvBuslineName.setText(mData.getRouteName());
        tvTime.setText(String.format("(%s - %s)", mData.getFirstTime(), mData.getLastTime()));
        // Ending the previous binding's request keeps its answer from expanding this recycled card
        // with another route's stations.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        // resetView clears isExpand, so the label is set back to the unfold text here, before the
        // flag is lost.
        if (isExpand) {
            btnExpand.setText(context.getString(R.string.unfold_route_map));
        }
        resetView();
        // Emptying the cache forces the next expand to fetch stations for the new route.
        if (routeStations != null) {
            routeStations.clear();
        }
        llBusStation.removeAllViews();



        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpand) {
                    resetView();
                    btnExpand.setText(context.getString(R.string.unfold_route_map));
                } else {
                    loadRouteStation(mData.getRouteSeq());
                }
            }
        });
        // debounce emits only after 300 ms without a further tap, so a burst of taps opens one
        // reserve screen. btnReserve shows while the card is collapsed and btnReserve2 while it is
        // expanded; both open the same screen.
        RxView.clicks(btnReserve).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(context, WTReserveActivity.class);
                intent.putExtra("routeSeq", mData.getRouteSeq());
                intent.putExtra("lineType", lineType);
                context.startActivity(intent);
            }
        });
        RxView.clicks(btnReserve2).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(context, WTReserveActivity.class);
                intent.putExtra("routeSeq", mData.getRouteSeq());
                intent.putExtra("lineType", lineType);
                context.startActivity(intent);
            }
        });

        // Only the value 1 enables reserving; any other value disables both buttons.
        if (data.getCanReserve() == 1) {
            btnReserve.setEnabled(true);
            btnReserve2.setEnabled(true);
        } else {
            btnReserve.setEnabled(false);
            btnReserve2.setEnabled(false);
        }
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuListener!=null){
                    menuListener.onClick(mData,v);
                }
            }
        });
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WTRouteVehicleInfoActivity.class);
                intent.putExtra("routeSeq", mData.getRouteSeq());
                intent.putExtra("lineType", lineType);
                context.startActivity(intent);
            }
        });


        ///////////////////////////////////////////////////////////////////////////
        // 绘制线路
        ///////////////////////////////////////////////////////////////////////////
        llNoraml.removeAllViews();
        // The collapsed summary always has exactly two rows: i = 0 shows the start station and i =
        // 1 the end station, whatever the route length.
        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_busline_item_2, llBusStation, false);
            TextView tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
            TextView tv_busline_image = (TextView) view.findViewById(R.id.tv_busline_image);
            DashView dashLine_top = (DashView) view.findViewById(R.id.dashLine_top);
            DashView dashLine_bottom = (DashView) view.findViewById(R.id.dashLine_bottom);
            tv_station_name.setText(i==0?mData.getStartStationName():mData.getEndStationName());
            if (i == 0) {
                tv_busline_image.setText("起");
                tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_blue);
                dashLine_top.setVisibility(View.INVISIBLE);
                dashLine_bottom.setVisibility(View.VISIBLE);
            }else if (i == 1) {
                tv_busline_image.setText("终");
                tv_busline_image.setBackgroundResource(R.drawable.busline_item_station_bg_orange);
                dashLine_top.setVisibility(View.VISIBLE);
                dashLine_bottom.setVisibility(View.INVISIBLE);
            }
            llNoraml.addView(view);
        }
    }


    /**
     * Puts the card back into its collapsed state. It leaves llBusStation's rows and the expand
     * label alone, so a later expand can reuse the built rows.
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
     * A routeSeq of 0 is ignored, and the card stays collapsed. When the cache already has
     * stations, they are shown at once; otherwise a request carrying routeSeq and type is made.
     */
    private void loadRouteStation(int routeSeq) {
        if (routeSeq == 0) {
            return;
        }
        isExpand = true;
        showLoading();
        if (routeStations != null && routeStations.size() > 0) {
            showStation();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("routeSeq", routeSeq);
            map.put("type", lineType);
            subscribe = NetWorkManager.getYDApi().getRouteStation(PostRequestBody.create(map)).compose(SchedulersCompat.<List<RouteStation>>applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<List<RouteStation>>() {
                @Override
                public void onSuccess(List<RouteStation> data) {
                    // The data is copied into a new list. If the card was collapsed meanwhile, the
                    // list is only stored, and the next expand shows it from the cache without a
                    // request.
                    routeStations = new ArrayList<>();
                    routeStations.addAll(data);
                    if (isExpand) {
                        showStation();
                    }
                }

                @Override
                public void _onError(ResultException e) {
                    resetView();
                    DialogFactory.createToastDialog(context, context.getString(R.string.wt_load_fail), e.getTip(), ToastDialog.ToastType.Error).show();
                }
            });
        }

    }

    private void showLoading() {
        flProgress.setVisibility(View.VISIBLE);
        llBusStation.setVisibility(View.GONE);
        llNoraml.setVisibility(View.GONE);
    }

    /**
     * Collapses the card when there are no stations.
     */
    private void showStation() {
        if (routeStations == null || routeStations.size() <= 0) {
            resetView();
            return;
        }
        flProgress.setVisibility(View.GONE);
        llBusStation.setVisibility(View.VISIBLE);
        llNoraml.setVisibility(View.GONE);

        btnExpand.setText(context.getString(R.string.fold_route_map));
        btnReserve.setVisibility(View.GONE);
        btnReserve2.setVisibility(View.VISIBLE);

        // When the row count equals the station count, the rows are already built for this list
        // and are kept. For example, collapsing and re-expanding a route with 12 stations reuses
        // its 12 rows. refreshView empties llBusStation, so a new route always rebuilds.
        if(llBusStation.getChildCount()==routeStations.size()){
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

            // Vehicle type 0 gives an "arrived" line and type 1 a "moving" line, each prefixed
            // with the vehicle number. Any other type leaves tv_status as the inflated layout set
            // it.
            if(routeStations.get(i).getRouteVehicleInfo()!=null){
                if(routeStations.get(i).getRouteVehicleInfo().getType()==0){
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(String.format("%s已到达",routeStations.get(i).getRouteVehicleInfo().getVehicleNo()));
                } else if(routeStations.get(i).getRouteVehicleInfo().getType()==1){
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(String.format("%s正在行驶中",routeStations.get(i).getRouteVehicleInfo().getVehicleNo()));
                }
            }else{
                tv_status.setVisibility(View.GONE);
            }

            tv_station_name.setText(routeStations.get(i).getStationName());
            // The first row gets the start label and blue badge, the last the end label and orange
            // badge, and the rest a plain badge. With a single station, the i == 0 branch wins, so
            // that row is only marked as the start.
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
            // The station is stored on the row, so the click handler reads it from the tapped view
            // rather than from the loop index.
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

    /**
     * Receives the card's current route and the tapped menu button.
     */
    public interface OnMenuItemClickListener{
        void onClick(NearByStation.RouteListEntity item,View view);
    }
}

/*
 * Renders the home screen summary: the current bus route, a featured ticket and an article, each
 * with tap targets that open related screens. Loading follows the LoadableView cycle.
 * tryQueryNewItems asks the travel API wrapper for the home index, and receiveResult stores the
 * result when the mark's status is 0. isLoadDataEmpty reports whether anything has been stored.
 * notifyDataSetChanged copies the stored info into the views and posts notice and background
 * events on the default EventBus. The homeIndexInfo field is the state shared by rendering and the
 * click handler.
 */
package com.branobex.travel.app.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branobex.travel.app.R;
import com.branobex.travel.app.TravelApplication;
import com.branobex.travel.app.event.MainHomeBgEvent;
import com.branobex.travel.app.event.MainHomeNoticeEvent;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.util.PhoUtil;
import com.branobex.travel.core.bean.HomeIndexInfo;
import com.branobex.travel.core.bean.RouteItem;
import com.branobex.travel.core.task.mark.HomeIndexTaskMark;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.ui.browser.LoadableView;

import org.greenrobot.eventbus.EventBus;

public class HomeIndexView extends LoadableView<TravelApplication> implements View.OnClickListener {
    private CommonDraweeView articleIcon;
    private TextView articleTitle;
    /**
     * Null until a result with task status 0 arrives; after that, both notifyDataSetChanged and
     * onClick read it.
     */
    private HomeIndexInfo homeIndexInfo;
    private TextView routeDirection;
    private TextView routeName;
    private TextView routeRealMap;
    private TextView routeVehicleNo;
    private CommonDraweeView ticketIcon;
    private TextView ticketPrice;
    private TextView ticketTitle;

    public HomeIndexView(Context context) {
        super(context);
    }

    public HomeIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        // Inflated with a null root, so the layout params of the layout's own root element are not
        // applied here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_home_view, null);
        View routeLayout = view.findViewById(R.id.bus_layout);
        routeLayout.setOnClickListener(this);
        this.routeName = (TextView) view.findViewById(R.id.route_name);
        this.routeDirection = (TextView) view.findViewById(R.id.route_direction);
        this.routeVehicleNo = (TextView) view.findViewById(R.id.vehicle_no);
        this.routeRealMap = (TextView) view.findViewById(R.id.route_real_map);
        // The map link and the vehicle number share one click case, which opens the real-time map
        // for the current route.
        this.routeRealMap.setOnClickListener(this);
        this.routeVehicleNo.setOnClickListener(this);
        View travelLayout = view.findViewById(R.id.travel_layout);
        travelLayout.setOnClickListener(this);
        this.ticketIcon = (CommonDraweeView) view.findViewById(R.id.ticket_icon);
        this.ticketTitle = (TextView) view.findViewById(R.id.ticket_title);
        this.ticketPrice = (TextView) view.findViewById(R.id.ticket_price);
        // The article block uses the car_layout id, so tapping it opens the car home screen.
        View articleLayout = view.findViewById(R.id.car_layout);
        articleLayout.setOnClickListener(this);
        this.articleIcon = (CommonDraweeView) view.findViewById(R.id.article_icon);
        this.articleTitle = (TextView) view.findViewById(R.id.article_title);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // While no data has been loaded, nothing is drawn and the base notifyDataSetChanged is
        // skipped as well.
        if (homeIndexInfo != null) {
            HomeIndexInfo.NoticeInfo noticeInfo = homeIndexInfo.notice;
            // The notice event is posted even when the notice is null, so subscribers can receive
            // an event that holds a null notice.
            EventBus.getDefault().post(new MainHomeNoticeEvent(noticeInfo));
            HomeIndexInfo.RouteInfo routeInfo = homeIndexInfo.routeInfo;
            routeRealMap.setText(getResources().getString(R.string.main_home_index_real_map));
            if (routeInfo != null) {
                routeName.setText(routeInfo.routeName);
                routeVehicleNo.setText(routeInfo.vehicleNo);
                routeDirection.setText(routeInfo.busLineStr);
                // The background image event is posted only when a route is present.
                EventBus.getDefault().post(new MainHomeBgEvent(routeInfo.stationImg));
            } else {
                // no route in service: show placeholder texts
                routeVehicleNo.setText("沪_ _ _");
                routeName.setText("现不在运营时间中...");
                routeDirection.setText("------");
            }
            HomeIndexInfo.ArticleInfo articleInfo = homeIndexInfo.article;
            // When the article or ticket block is null, its views are left with whatever they
            // showed before.
            if (articleInfo != null) {
                articleIcon.loadMediaInfo(articleInfo.titleImg);
                articleTitle.setText(articleInfo.title);
            }
            HomeIndexInfo.TicketInfo ticketInfo = homeIndexInfo.ticket;
            if (ticketInfo != null) {
                ticketIcon.loadMediaInfo(ticketInfo.titleImg);
                ticketTitle.setText(ticketInfo.name);
                // startPrice is divided by 100 before formatting; for example, 1250 is rendered
                // from 12.5.
                ticketPrice.setText(PhoUtil.renderPrice(getContext(), ((double) ticketInfo.startPrice) / 100.0d));
            }
            super.notifyDataSetChanged();
        }
    }

    @Override
    protected void tryQueryNewItems(int start) {
        // The start index is ignored; the whole home index is fetched as one request, passing this
        // view along with the task mark.
        this.imContext.getTravelModule().getTravelApiServiceWrapper().getHomeIndexInfo(this, (HomeIndexTaskMark) this.mTaskMark);
    }

    @Override
    public boolean isLoadDataEmpty() {
        return this.homeIndexInfo == null;
    }

    @Override
    public void receiveResult(ATaskMark taskMark, ActionException reason, Object result) {
        // A result for another kind of mark, or one with a non-zero status, leaves the previous
        // data in place; the super call still runs in every case.
        if (taskMark instanceof HomeIndexTaskMark && taskMark.getTaskStatus() == 0) {
            this.homeIndexInfo = (HomeIndexInfo) result;
        }
        super.receiveResult(taskMark, reason, result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bus_layout:
                this.imContext.getPhoManager().showBusRouteFrame();
                return;
            case R.id.car_layout:
                this.imContext.getPhoManager().showCarHomeFrame();
                return;
            case R.id.route_real_map:
            case R.id.vehicle_no:
                // Both null checks make taps before any data arrives, or while no route is
                // present, do nothing.
                if (this.homeIndexInfo != null) {
                    HomeIndexInfo.RouteInfo routeInfo = this.homeIndexInfo.routeInfo;
                    if (routeInfo != null) {
                        // Only the type, sequence and name are copied into the new RouteItem; the
                        // vehicle number is passed to the frame as a separate argument.
                        RouteItem routeItem = new RouteItem();
                        routeItem.setType(routeInfo.type);
                        routeItem.setRouteSeq(routeInfo.routeSeq);
                        routeItem.setRouteName(routeInfo.routeName);
                        this.imContext.getPhoManager().showSingleBusRealTimeMapFrame(routeItem, routeInfo.type, routeInfo.vehicleNo);
                        return;
                    }
                    return;
                }
                return;
            case R.id.travel_layout:
                this.imContext.getPhoManager().showGroupTicketFrame();
                return;
            default:
                return;
        }
    }
}

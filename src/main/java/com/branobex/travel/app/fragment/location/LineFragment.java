/*
 * Shows the bus routes near a map position for one travel direction, and lets the user follow or
 * unfollow a route, open its timetable page or view its route map. initData reads the direction
 * and position from the arguments, and loadData posts them to the nearby-station API. The returned
 * NearByStation is stored in a field that the list adapter reads directly, and it is also
 * broadcast on RxBus. createLoadedView builds the RecyclerView; if the data arrives once the view
 * exists, onSuccess builds a new adapter. A follow toggle sends the route's routeSeq, the
 * direction and the new flag, then updates that one route in place and redraws its row.
 */
package com.branobex.travel.app.fragment.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mapapi.model.LatLng;
import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.activity.weitie.WeiTieActivity;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.NearByStation;
import com.branobex.travel.app.event.NearBusStationEvent;
import com.branobex.travel.app.holder.BusStationHolder2;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

/**
 * 路线规划里面的类型
 */

public class LineFragment extends BaseFragment2 {

    /**
     * Direction values for type; the value is passed to each row holder, sent as "type" in both
     * requests and carried in NearBusStationEvent.
     */
    public final static int LineType_GO=0;
    public final static int LineType_BACK=1;

    /**
     * Latest API result; the adapter reads its route list on every count and bind, so it must be
     * set before the list lays out any rows.
     */
    private NearByStation nearByStation;
    private LatLng latLng;
    /**
     * Defaults to LineType_GO here, and initData falls back to LineType_GO when the argument is
     * absent.
     */
    private int type=0;
    private RecyclerView.Adapter<BusStationHolder2> adapter;
    private RecyclerView recyclerView;
    private Subscription subscribe;

    /**
     * The direction and position travel in the arguments Bundle, so initData can read them back in
     * a fresh instance.
     */
    public static LineFragment create(int lineType,LatLng latLng){
        LineFragment fragment =new LineFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("lineType",lineType);
        bundle.putParcelable("latlng",latLng);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        type=getArguments().getInt("lineType",LineType_GO);
        latLng=getArguments().getParcelable("latlng");
    }

    @Override
    protected View createLoadedView() {
        // The list is built in code rather than inflated, and it is kept in a field so onSuccess
        // can tell whether the view exists yet.
        recyclerView =new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent divider 10dp high acts as vertical spacing between route cards.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.transparent))
                .size(UIUtils.dip2px(10))
                .build());
        setBusLineData();
        return recyclerView;
    }

    /**
     * Builds a new adapter and footer wrapper each time it is called and replaces whatever adapter
     * the list had; it is called from createLoadedView and again after each successful load.
     */
    private void setBusLineData(){
        adapter= new RecyclerView.Adapter<BusStationHolder2>() {
            @Override
            public BusStationHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                View view =LayoutInflater.from(mContext).inflate(R.layout.listitem_busline,null);
                return new BusStationHolder2(view, type, new BusStationHolder2.OnMenuItemClickListener() {
                    @Override
                    public void onClick(final NearByStation.RouteListEntity route, View v) {
                        // The sheet always has three entries, and the first one's label depends on
                        // the route's follow flag: 0 shows the follow text and any other value
                        // shows the unfollow text.
                        SheetDialog dialog=DialogFactory.createSheetDialog(mContext, null, new String[]{route.getIsFollow()==0?getString(R.string.wt_line_focus_on_the_route):getString(R.string.wt_line_unfocus_on_the_route), getString(R.string.wt_line_timetable), getString(R.string.wt_line_whole_process)}, new SheetDialog.OnSheetDialogItemClickListener() {
                            @Override
                            public void onItemClick(int position, String data) {
                                if(position==0){
                                    // Sends the opposite flag: a route with isFollow 0 sends 1,
                                    // and a route with any other value sends 0.
                                    addandCanel(route,route.getIsFollow()==0?1:0);
                                }else if(position==1){
                                    Intent intent =new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("title",getString(R.string.wt_title_timetable));
                                    intent.putExtra("url",route.getDetailUrl());
                                    startActivity(intent);

                                }else {
                                    // Third entry: the gallery gets a one-item list holding this
                                    // route's map image and starts at index 0.
                                    ArrayList<String> images =new ArrayList<String>();
                                    images.add(route.getRouteMapImg());
                                    Intent intent =new Intent(mContext, GalleryActivity.class);
                                    intent.putExtra("data",images);
                                    intent.putExtra("index",0);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Item colour is set after creation and before show, so every entry is
                        // drawn in blue.
                        dialog.setItemColor(getResources().getColor(R.color.blue));
                        dialog.show();
                    }
                });
            }

            @Override
            public void onBindViewHolder(BusStationHolder2 holder, int position) {
                // The third argument is true only for the final route, e.g. with 4 routes only
                // position 3 gets true.
                holder.refreshView(nearByStation.getRouteList().get(position),position,position==(getItemCount()-1));
            }

            @Override
            public int getItemCount() {
                return nearByStation.getRouteList().size();
            }
        };

        // Only a footer is added, so wrapper positions match route-list indices; addandCanel
        // relies on this when it notifies a row by its list index.
        HeaderAndFooterWrapper wrapper =new HeaderAndFooterWrapper<>(adapter);

        Button btnCustom = new Button(mContext);
        btnCustom.setText(getString(R.string.wt_tab_i_want_tailor));
        btnCustom.setTextColor(getResources().getColor(R.color.drak_blue));
        btnCustom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnCustom.setBackgroundResource(R.drawable.youhui_obtain_btn_bg);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Margins of 30dp at the sides and bottom and 10dp at the top keep the button away from
        // the list edges and the last route card.
        lp.setMargins(UIUtils.dip2px(30),UIUtils.dip2px(10),UIUtils.dip2px(30), UIUtils.dip2px(30));
        btnCustom.setLayoutParams(lp);
        btnCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  =new Intent(mContext, WeiTieActivity.class);
                // Opens WeiTieActivity with its "type" extra set to 3.
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        wrapper.addFootView(btnCustom);

        recyclerView.setAdapter(wrapper);

    }

    /**
     * Replaces the stored position and then calls showView(1); loadData reads this field when it
     * builds the next request.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        showView(1);
    }

    /**
     * latLng must be non-null here because its longitude and latitude are read without a check.
     */
    @Override
    public void loadData() {
        Map<String ,Object> map=new HashMap<>();
        map.put("lon",latLng.longitude);
        map.put("lat",latLng.latitude);
        map.put("type",type);
        // The request runs on the schedulers given by applyIoSchedulers, and the handle is kept so
        // that it can be registered with the base class's subscriptions.
        subscribe = NetWorkManager.getYDApi()
                .getNearbyStation(PostRequestBody.create(map))
                .compose(SchedulersCompat.<NearByStation>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<NearByStation>() {
                    @Override
                    public void onSuccess(NearByStation result) {
                        nearByStation=result;
                        // When the result arrives before createLoadedView has run, the field is
                        // only stored, and the adapter built later in createLoadedView picks it
                        // up.
                        if(recyclerView!=null){
                            setBusLineData();
                        }
                        // Other subscribers receive both the direction and the full result, so
                        // they can tell the go and back results apart.
                        RxBus.getDefault().post(new NearBusStationEvent(type,nearByStation));
                        showView(5);
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // The error text is set before showView(3) is called.
                        setErrorText(getString(R.string.load_error));
                        showView(3);
                    }
                });
        subscriptions.add(subscribe);
    }


    /**
     * Holds the current follow request so the load dialog's dismiss listener can pass it to
     * unBindSub.
     */
    private Subscription addAndCanel;

    /**
     * 加入  取消  路线
     */
    private void addandCanel(final NearByStation.RouteListEntity route, final int isFollow){
        // The new flag is sent together with routeSeq and the direction; the UI changes only after
        // the server answers successfully.
        Map<String ,Object> map=new HashMap<>();
        map.put("routeSeq",route.getRouteSeq());
        map.put("type",type);
        map.put("isFollow",isFollow);
        addAndCanel = NetWorkManager.getYDApi()
                .addOrCancel(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The blocking dialog appears at subscription time; dismissing it calls
                        // unBindSub with whatever addAndCanel holds at that moment.
                        showLoadDialog(getString(R.string.wt_line_operation), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                unBindSub(addAndCanel);
                            }
                        });
                    }
                })
                .subscribe(new BaseHttpResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dimissLoadDialog();
                        // indexOf compares with equals, so if a reload has replaced the list and
                        // no equal entry remains, it returns -1 and no row is touched.
                        int oldIndex= nearByStation.getRouteList().indexOf(route);
                        if(oldIndex>=0){
                            nearByStation.getRouteList().get(oldIndex).setIsFollow(isFollow);
                            // Notifies through the list's current adapter, the wrapper, at the
                            // same index, which is valid because the wrapper has no header.
                            recyclerView.getAdapter().notifyItemChanged(oldIndex);
                        }
                        // The toast text follows the flag that was sent: 0 gives the unfollow
                        // success message and 1 gives the follow success message.
                        DialogFactory.createToastDialog(mContext,isFollow==0? getString(R.string.wt_line_unfocus_on_success): getString(R.string.wt_line_focus_on_success), ToastDialog.ToastType.Success).show();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        // The failure toast adds the exception's tip as a second line of text.
                        DialogFactory.createToastDialog(mContext, getString(R.string.wt_line_operation_failure), e.getTip(), ToastDialog.ToastType.Error).show();
                    }


                });
        subscriptions.add(addAndCanel);
    }


}

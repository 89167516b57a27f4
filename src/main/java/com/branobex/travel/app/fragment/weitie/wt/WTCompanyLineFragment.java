/*
 * Lists company bus routes for one line type page by page, with pull-to-refresh, load-more and an
 * action sheet for each route. The refresh and load-more handlers set the page held in dataList
 * before reload(). loadData builds each request from that page, the type and the areaPid extras,
 * and merges the response into dataList's result list, which backs the adapter. A row's menu can
 * follow or unfollow the route through addandCanel, open its timetable page or show its route map
 * image.
 */
package com.branobex.travel.app.fragment.weitie.wt;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.GalleryActivity;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Route;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusStationHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;

public class WTCompanyLineFragment extends BaseFragment2 {
    public static final int LineType_GO = 0;
    public static final int LineType_BACK = 1;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private int type = LineType_GO;
    private BaseList<Route> dataList;
    private CommomAdapter<Route> adapter;
    /**
     * Extra parameters (areaPid) that loadData merges into every route list request.
     */
    private Map<String,Object> bundle;
    private Subscription subscribe;
    /**
     * Pending follow or unfollow request; passed to unBindSub when the loading dialog is
     * dismissed.
     */
    private Subscription addAndCanel;

    public static WTCompanyLineFragment create(int lineType){
        WTCompanyLineFragment fragment = new WTCompanyLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lineType",lineType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getInt("lineType",LineType_GO);
        // create() never stores areaPid, so fragments built through it send areaPid 0 unless the
        // arguments are filled some other way.
        int areaPid = getArguments().getInt("areaPid",0);
        bundle = new HashMap<>();
        bundle.put("areaPid", areaPid);

        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_line,null);
        ButterKnife.bind(this,view);

        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // loadData reads the page number from dataList, so it is set before reload(); page
                // 1 makes onSuccess clear the old rows instead of appending.
                dataList.setPageNo(1);
                reload();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Advances the page so the next request fetches the following page and onSuccess
                // appends to the rows already shown.
                dataList.nextPage();
                reload();
            }
        });

        // A 10dp transparent header leaves a gap above the first route.
        View headView = new View(getContext());
        headView.setLayoutParams(new AbsListView.LayoutParams(-1, UIUtils.dip2px(10)));
        headView.setBackgroundColor(Color.TRANSPARENT);
        listView.addHeaderView(headView);

        // The adapter is given dataList's result list, and loadData and addandCanel change that
        // list in place and then notify the adapter.
        listView.setAdapter(adapter = new CommomAdapter<Route>(listView,dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new BusStationHolder(mContext,type, true, new BusStationHolder.OnMenuItemClickListener() {

                    @Override
                    public void onClick(final Route route,View v) {

                        SheetDialog sheetDialog = DialogFactory.createSheetDialog(mContext, null,
                                new String[]{(route.getIsFollow()==0 ? getString(R.string.wt_line_focus_on_the_route) : getString(R.string.wt_line_unfocus_on_the_route)), getString(R.string.wt_line_timetable), getString(R.string.wt_line_whole_process)}
                                , new SheetDialog.OnSheetDialogItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, String data) {
                                        // Item 0 toggles follow: a route with isFollow 0 sends 1,
                                        // and any other value sends 0, matching the label chosen
                                        // when the sheet was built.
                                        if (position == 0) {
                                            //添加或者取消
                                            addandCanel(route, route.getIsFollow() == 0 ? 1 : 0);
                                        } else if (position == 1) {
                                            Intent intent = new Intent(mContext,WebViewActivity.class);
                                            intent.putExtra("title", getString(R.string.wt_title_timetable));
                                            intent.putExtra("url", route.getDetailUrl());
                                            startActivity(intent);
                                        } else {
                                            //路线图
                                            ArrayList<String> mData = new ArrayList<>();
                                            // Any item after the first two opens GalleryActivity
                                            // with a one-element list holding the route's map
                                            // image, starting at index 0.
                                            mData.add(route.getRouteMapImg());
                                            Intent intent = new Intent(mContext, GalleryActivity.class);
                                            intent.putExtra("data",mData);
                                            intent.putExtra("index",0);
                                            startActivity(intent);
                                        }
                                    }
                                });

                        sheetDialog.setItemColor(getResources().getColor(R.color.blue));
                        sheetDialog.show();



                    }
                });
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        // Page number and size come from dataList, so the refresh and load-more handlers decide
        // which page is fetched; the bundle entries are merged last and would replace pageNo,
        // pageSize or type if they used the same keys.
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());

        map.put("pageSize", dataList.getPageSize());
        map.put("type", type);

        if(bundle!=null && bundle.size()>0){
            map.putAll(bundle);
        }

        subscribe = NetWorkManager.getYDApi().getRouteListEnterprise(PostRequestBody.create(map))
        .compose(SchedulersCompat.<BaseList<Route>>applyIoSchedulers())
        .subscribe(new BaseHttpResultSubscriber<BaseList<Route>>() {
            @Override
            public void onSuccess(BaseList<Route> datas) {
                // Page 1 replaces the rows and later pages append; a null response leaves hasNext
                // false.
                if (dataList.getPageNo() == 1) {
                    dataList.getResult().clear();
                }
                dataList.setHasNext(datas != null && datas.isHasNext());
                if (datas != null && datas.getResult() != null) {
                    dataList.getResult().addAll(datas.getResult());
                }
                // showView(4) is used only when page 1 returns no rows; page 2 returning nothing
                // keeps the rows, uses showView(5) and completes with hasNext false.
                if ((dataList.getPageNo() == 1 && dataList.getResult().size() == 0)) {
                    showView(4);
                } else {
                    showView(5);
                    // ptrLayout is null while the views are unbound, so the adapter refresh and
                    // allRefreshComplete(hasNext) run only while the layout exists.
                    if(ptrLayout!=null){
                        adapter.notifyDataSetChanged();
                        ptrLayout.allRefreshComplete(dataList.isHasNext());
                    }
                }
            }

            @Override
            public void _onError(ResultException e) {
                // The server's own message becomes the error text here.
                setErrorText(e.getMessage());
                showView(3);
            }
        });
        subscriptions.add(subscribe);
    }

    /**
     * Sends the new follow state for one route while a loading dialog is shown. isFollow is the
     * value to store (1 follows, 0 unfollows), not the route's current value. On success it
     * updates the matching row and shows a toast; on error it shows the exception's tip.
     */
    private void addandCanel(final Route route, final int isFollow) {
        Map<String,Object> map = new HashMap<>();
        map.put("routeSeq", route.getRouteSeq());
        map.put("type", type);
        map.put("isFollow", isFollow);
        addAndCanel = NetWorkManager.getYDApi().addOrCancel(PostRequestBody.create(map))
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dismiss listener reads addAndCanel when it fires, because the field
                        // is assigned only after subscribe() returns.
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
                        // indexOf compares with Route.equals, and the row is updated only when
                        // found (index 0 or more), so the next sheet shows the stored state.
                        int oldIndex=dataList.getResult().indexOf(route);
                        if(oldIndex>=0) dataList.getResult().get(oldIndex).setIsFollow(isFollow);
                        adapter.notifyDataSetChanged();
                        DialogFactory.createToastDialog(mContext,isFollow == 0 ? getString(R.string.wt_line_unfocus_on_success) : getString(R.string.wt_line_focus_on_success), ToastDialog.ToastType.Success).show();
                    }

                    @Override
                    public void _onError(ResultException e) {
                        dimissLoadDialog();
                        // The failure toast shows a fixed title plus the exception's tip, and the
                        // row's follow state stays unchanged.
                        DialogFactory.createToastDialog(mContext,getString(R.string.wt_line_operation_failure),e.getTip(), ToastDialog.ToastType.Error).show();
                    }
                });
        subscriptions.add(addAndCanel);
    }
}

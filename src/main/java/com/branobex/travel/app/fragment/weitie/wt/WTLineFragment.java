/*
 * Shows a paged list of routes for one direction, type 0 or 1, filtered by area, with
 * pull-to-refresh, load-more and a per-route sheet to follow or unfollow the route, open its
 * timetable page or view its map image. initData turns the arguments into the filter map bundle
 * and listens for WTLocationSelectedEvent to rebuild that filter and restart at page 1.
 * createLoadedView wires the refresh handlers and an adapter over dataList's result list. loadData
 * merges paging, type and filter into one request and replaces or appends results, while
 * addandCanel posts a follow change and patches the matching row in place.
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
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusStationHolder;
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 微铁路线的fragment
 */

public class WTLineFragment extends BaseFragment2 {
    /**
     * These match the two pages WTHomeFragment creates and are sent to the server as "type".
     */
    public static final int LineType_GO = 0;//去车
    public static final int LineType_BACK = 1;//回车
    /**
     * The list request in flight; loadData cancels an unfinished one first, so a late reply for an
     * older page or filter cannot overwrite the list.
     */
    private Subscription subscribe;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Holds the page number, page size, hasNext flag and result list; the adapter wraps the same
     * result list, so loads mutate it in place and then notify.
     */
    private BaseList<Route> dataList;
    private CommomAdapter<Route> adapter;
    private int type = 0;
    /**
     * Kept so that dismissing the loading dialog can unsubscribe the follow request.
     */
    private Subscription addAndCanel;
    /**
     * Filter entries merged into each list request; an event replaces the whole map instead of
     * editing it.
     */
    private Map<String, Object> bundle;

    /**
     * With no "areaPid" argument, initData reads the default 0 and the filter becomes areaPid 0
     * and areaId 0.
     */
    public static WTLineFragment create(int type) {
        WTLineFragment f = new WTLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lineType", type);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 999 means no area and omits the key; any other id is stored, so create(1, -1) leads initData
     * to send areaPid -1 with isFollow 1.
     */
    public static WTLineFragment create(int type, int routeLocationId) {
        WTLineFragment f = new WTLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lineType", type);
        if (routeLocationId != 999)
            bundle.putInt("areaPid", routeLocationId);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getInt("lineType", 0);
        // areaPid is always put, even for the negative ids, which also add one flag key: -2 gives
        // areaPid -2 and isPark 1, while 12 gives only areaPid 12.
        int areaPid = getArguments().getInt("areaPid", 0);
        bundle = new HashMap<>();
        bundle.put("areaPid", areaPid);
        if (areaPid == 0) {
            bundle.put("areaId", 0);
        } else if (areaPid == -1) {
            bundle.put("isFollow", 1);
        } else if (areaPid == -2) {
            bundle.put("isPark", 1);
        } else if (areaPid == -3) {
            bundle.put("isExhibition", 1);
        }

        dataList = new BaseList<>();
        dataList.init();
        Subscription subscribe = RxBus.getDefault().toObservable(WTLocationSelectedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WTLocationSelectedEvent>() {
            @Override
            public void call(WTLocationSelectedEvent wtLocationSelectedEvent) {
                // Page 1 must be set before reloading so that onSuccess clears rows from the
                // previous filter instead of appending to them.
                createBundle(wtLocationSelectedEvent);
                dataList.setPageNo(1);
                showView(1);
            }
        });
        subscriptions.add(subscribe);
    }

    /**
     * Unlike initData, the ids -1, -2 and -3 put only their flag here, with no areaPid. Id 5 with
     * a son of id 7 gives areaPid 5 and areaId 7, and with no son just areaPid 5. selectedData
     * must be non-null, because it is dereferenced.
     */
    private void createBundle(WTLocationSelectedEvent wtLocationSelectedEvent) {
        bundle = new HashMap<>();
        if (wtLocationSelectedEvent.selectedData.getId() == 0) {
            bundle.put("areaPid", 0);
            bundle.put("areaId", 0);
        } else if (wtLocationSelectedEvent.selectedData.getId() == -1) {
            bundle.put("isFollow", 1);
        } else if (wtLocationSelectedEvent.selectedData.getId() == -2) {
            bundle.put("isPark", 1);
        } else if (wtLocationSelectedEvent.selectedData.getId() == -3) {
            bundle.put("isExhibition", 1);
        } else {
            bundle.put("areaPid", wtLocationSelectedEvent.selectedData.getId());
            if (wtLocationSelectedEvent.son != null) {
                bundle.put("areaId", wtLocationSelectedEvent.son.getId());
            }
        }
    }


    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_line, null);
        ButterKnife.bind(this, view);
        // Keys the stored last-update time to this fragment.
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes the reply replace the list rather than extend it.
                dataList.setPageNo(1);
                reload();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Moves to the next page, and onSuccess appends that page because its number is no
                // longer 1.
                dataList.nextPage();
                reload();
            }
        });
        // A transparent spacer 10 dp high and as wide as the list (-1 is MATCH_PARENT); it is
        // added before setAdapter, which ListView required before Android 4.4.
        View head = new View(getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, UIUtils.dip2px(10.0F));
        head.setLayoutParams(layoutParams);
        head.setBackgroundColor(Color.TRANSPARENT);
        listView.addHeaderView(head);

        // The adapter reads dataList's result list directly, so every change there needs
        // notifyDataSetChanged.
        listView.setAdapter(adapter = new CommomAdapter<Route>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new BusStationHolder(mContext, type, new BusStationHolder.OnMenuItemClickListener() {
                    @Override
                    public void onClick(final Route route, View v) {
                        // The first label follows the route's current state: isFollow 0 offers
                        // "follow", and any other value offers "unfollow".
                        SheetDialog sheetDialog = DialogFactory.createSheetDialog(mContext, null, new String[]{route.getIsFollow() == 0 ? getString(R.string.wt_line_focus_on_the_route) : getString(R.string.wt_line_unfocus_on_the_route), getString(R.string.wt_line_timetable), getString(R.string.wt_line_whole_process)}, new SheetDialog.OnSheetDialogItemClickListener() {
                            @Override
                            public void onItemClick(int position, String data) {
                                if (position == 0) {
                                    // Sends the opposite state: isFollow 0 sends 1, and any other
                                    // value sends 0.
                                    addandCanel(route, route.getIsFollow() == 0 ? 1 : 0);
                                } else if (position == 1) {
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("title", getString(R.string.wt_title_timetable));
                                    intent.putExtra("url", route.getDetailUrl());
                                    startActivity(intent);
                                } else {
                                    // The gallery receives a single-image list and opens at index
                                    // 0.
                                    ArrayList<String> strings = new ArrayList<String>();
                                    strings.add(route.getRouteMapImg());
                                    Intent intent = new Intent(mContext, GalleryActivity.class);
                                    intent.putExtra("data", strings);
                                    intent.putExtra("index", 0);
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
        // Paging and direction go first, and the filter entries are added after them; the filter
        // keys never use these three names.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        map.put("type", type);
        if (bundle != null && bundle.size() > 0) {
            map.putAll(bundle);
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        subscribe = NetWorkManager.getYDApi().getRouteListByArea(PostRequestBody.create(map)).compose(SchedulersCompat.<BaseList<Route>>applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<BaseList<Route>>() {
            @Override
            public void onSuccess(BaseList<Route> datas) {
                // Page 1 clears the old rows; a null reply is treated as having no next page.
                if (dataList.getPageNo() == 1) {
                    dataList.getResult().clear();
                }
                dataList.setHasNext(datas != null && datas.isHasNext());
                if (datas != null && datas.getResult() != null) {
                    dataList.getResult().addAll(datas.getResult());
                }
                // An empty first page shows state 4 without touching the adapter; otherwise the
                // adapter is notified and the refresh or load-more indicator is closed with the
                // hasNext flag, but only while the views are still bound.
                if (dataList.getPageNo() == 1 && (datas == null || datas.getResult() == null || datas.getResult().size() == 0)) {
                    showView(4);
                } else {
                    showView(5);
                    if (ptrLayout != null) {
                        adapter.notifyDataSetChanged();
                        ptrLayout.allRefreshComplete(dataList.isHasNext());
                    }
                }
            }

            @Override
            public void _onError(ResultException e) {
                setErrorText(e.getMessage());
                showView(3);
            }
        });
        subscriptions.add(subscribe);
    }


    /**
     * The parameter type shadows the field: this.type is the list direction, and type is the new
     * follow value, 1 to follow and 0 to unfollow.
     */
    private void addandCanel(final Route route, final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("routeSeq", route.getRouteSeq());
        map.put("type", this.type);
        map.put("isFollow", type);
        // The loading dialog opens when the request is subscribed, and dismissing it cancels the
        // request.
        addAndCanel = NetWorkManager.getYDApi().addOrCancel(PostRequestBody.create(map)).compose(SchedulersCompat.<String>applyIoSchedulers()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoadDialog(getString(R.string.wt_line_operation), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        unBindSub(addAndCanel);
                    }
                });
            }
        }).subscribe(new BaseHttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String data) {
                dimissLoadDialog();
                // indexOf uses Route.equals, and when a refresh has since removed the route it
                // returns -1 and no row is changed. For example, following a route sets its
                // isFollow to 1 and shows the follow-success toast.
                int oldIndex = dataList.getResult().indexOf(route);
                if (oldIndex >= 0) dataList.getResult().get(oldIndex).setIsFollow(type);
                adapter.notifyDataSetChanged();
                DialogFactory.createToastDialog(mContext, type == 0 ? getString(R.string.wt_line_unfocus_on_success) : getString(R.string.wt_line_focus_on_success), ToastDialog.ToastType.Success).show();
            }

            @Override
            public void _onError(ResultException e) {
                dimissLoadDialog();
                DialogFactory.createToastDialog(mContext, getString(R.string.wt_line_operation_failure), e.getTip(), ToastDialog.ToastType.Error).show();
            }
        });
        subscriptions.add(addAndCanel);
    }

}

/*
 * Lists coupons from getCouponList for one status, given to create, in a ListView with
 * pull-to-refresh and load-more. Both gestures only change the paging state in dataList and call
 * reload, and loadData builds its request from that state. The success callback merges the page
 * into dataList's result list, which the adapter reads directly, and the error callback steps the
 * page number back. Whether the outcome goes to showView or to the refresh layout depends on
 * whether ptrLayout has been bound yet.
 */
package com.branobex.travel.app.fragment.mine.youhui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Youhui;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.YouhuiHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 优惠券
 */
public class YouhuiFragment extends BaseFragment2 {
    /**
     * Values sent as the "status" request field. initData replaces the default below with the
     * "type" argument, which Bundle returns as 0 if the key is absent.
     */
    public static final int Type_WSY = 2;
    public static final int Type_YSY = 3;
    public static final int Type_YGQ = 4;

    private int type = Type_WSY;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    /**
     * Holds both the paging state and the row list. The adapter is handed dataList.getResult()
     * itself, so the callbacks change the rows by mutating that list and then notifying.
     */
    private BaseList<Youhui> dataList;
    private CommomAdapter<Youhui> adapter;

    public static YouhuiFragment create(int type) {
        YouhuiFragment fragment = new YouhuiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getInt("type");
        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_youhui, null);
        ButterKnife.bind(this, rootView);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                dataList.setPageNo(1);
                reload();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // The page is advanced before the request. If it fails, _onError steps it back by
                // one, for example from 3 to 2, so the next attempt asks for the same page.
                dataList.nextPage();
                reload();
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<Youhui>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new YouhuiHolder(mContext, type);
            }
        });
        return rootView;
    }


    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", dataList.getPageNo());
        params.put("pageSize", dataList.getPageSize());
        params.put("status", type);
        Subscription subscription = NetWorkManager.getYDApi().getCouponList(PostRequestBody.create(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Youhui>>() {

                    @Override
                    public void onSuccess(BaseList<Youhui> t) {
                        dataList.setHasNext(t.isHasNext());
                        // Page 1 replaces the rows, while later pages append to them.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (t.getResult() != null && t.getResult().size() > 0) {
                            dataList.getResult().addAll(t.getResult());
                            // ptrLayout is set only when createLoadedView binds the views, so
                            // while it is null the outcome goes through showView instead of the
                            // adapter.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty first page switches to view state 4 even when the list is
                            // bound. An empty later page keeps the rows already loaded and just
                            // ends load-more with the server's hasNext flag.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Page 1 is never decremented, so a failed refresh retries page 1.
                        if (dataList.getPageNo() > 1) {
                            dataList.setPageNo(dataList.getPageNo() - 1);
                        }
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            showView(3);
                        } else {
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}

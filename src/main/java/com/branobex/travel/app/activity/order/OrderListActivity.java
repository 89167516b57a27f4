/*
 * Shows a paged list of the user's orders, filtered by the "orderType" intent extra, which also
 * picks the title. loadData posts page number, page size and type, and its success handler merges
 * the page into dataList, whose result list the adapter displays. While the views are not yet
 * bound (ptrLayout still null), results switch the screen state through showView. Once bound,
 * results refresh the adapter and end the pull-to-refresh or load-more state. The empty view
 * offers a button that opens TravelActivity.
 */
package com.branobex.travel.app.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.travel.TravelActivity;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.OrderList;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.OrderListHolder;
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

public class OrderListActivity extends BaseLoadingActivity {

    /**
     * 待付款
     */
    public static final int Order_DFK = 0;
    /**
     * 已付款
     */
    public static final int Order_YFK = 1;
    /**
     * 已过期
     */
    public static final int Order_YSY = 4;
    /**
     * 全部
     */
    public static final int Order_All = 3;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private BaseList<OrderList> dataList;
    private CommomAdapter<OrderList> adapter;
    /**
     * Overwritten in initData by the intent extra, whose default of 999 makes the screen finish.
     * The same value is passed to each OrderListHolder.
     */
    private int type = 3;


    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("orderType", 999);
        if (type == 999) {
            finish();
        }
        titleBar.setTitleText(getTitleText());
        titleBar.addBackBtn();

        dataList = new BaseList<>();
        // Must be set up here, before createContentView hands its result list to the adapter and
        // loadData reads its page number and size.
        dataList.init();

        //空视图
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_empty, null);
        view.findViewById(R.id.btn_gowl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelActivity.class);
                startActivity(intent);
            }
        });
        // The inflated empty layout, with its button wired to TravelActivity, is handed to the
        // base class.
        setEmptyView(view);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_list, null);
        ButterKnife.bind(this, view);
        initList();
        return view;
    }

    private String getTitleText() {
        String text = "";
        // Unmatched types fall to mine_unknown, including 999 when the extra is missing.
        switch (type) {
            case Order_DFK:
                text = getString(R.string.mine_pending_payment);
                break;
            case Order_YFK:
                text = getString(R.string.mine_paid);
                break;
            case Order_All:
                text = getString(R.string.mine_full_order);
                break;
            case Order_YSY:
                text = getString(R.string.mine_expired);
                break;
            default:
                text = getString(R.string.mine_unknown);
                break;
        }
        return text;
    }

    private void initList() {
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // The refresh handler only ends the refresh state and sends no request; the load-more
        // handler below likewise only ends its state.
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrLayout.refreshComplete();
            }

        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                ptrLayout.allRefreshComplete();
            }
        });
        // The adapter is built over dataList.getResult(). loadData adds into that same list and
        // then calls notifyDataSetChanged on this adapter.
        listView.setAdapter(adapter = new CommomAdapter<OrderList>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new OrderListHolder(OrderListActivity.this.context, OrderListActivity.this.type);
            }
        });
        // Load more starts enabled or not according to dataList's current hasNext flag.
        ptrLayout.loadMoreComplete(dataList.isHasNext());
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        map.put("type", type);

        subscriptions.add(NetWorkManager.getYDApi().getOrderList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseList<OrderList>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<OrderList>>() {
                    @Override
                    public void onSuccess(BaseList<OrderList> result) {
                        // Page 1 clears the old rows before adding, so a first page replaces the
                        // list while later pages append. Example: a page 1 with no rows calls
                        // showView(4) even when the list is already bound, while an empty page 2
                        // only ends the refresh with the new hasNext.
                        dataList.setHasNext(result.isHasNext());
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // ptrLayout stays null until createContentView binds the views, so
                            // this check separates the first load from loads on a list already
                            // shown.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Before the views are bound, the failure message goes to the error text
                        // and showView(3). After binding, it is shown as a toast and the refresh
                        // state ends with the unchanged hasNext.
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            showView(3);
                        } else {
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                }));
    }
}

/*
 * Lists the user's charter bus orders in a paged pull-to-refresh list. initData creates dataList,
 * which holds the page number, page size, has-next flag and the item list. createContentView binds
 * the views and gives the adapter that same item list. loadData posts the page number and size to
 * the order list API on IO schedulers and merges the reply into dataList. It then either switches
 * the loading screen's state or updates the adapter and ptrLayout, depending on whether the
 * content view has been bound yet.
 */
package com.branobex.travel.app.activity.mine.charterbus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.CharterBus;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.CharterBusHolder;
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

public class CharterBusOrderActivity extends BaseLoadingActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private CommomAdapter<CharterBus> adapter;
    private BaseList<CharterBus> dataList;


    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_charter_order_title));
        titleBar.addBackBtn();
        // init runs before the adapter receives the result list and before loadData reads the page
        // number and size.
        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pull_refresh_list, null);
        ButterKnife.bind(this, contentView);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrLayout.allRefreshComplete();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                ptrLayout.allRefreshComplete();
            }
        });
        // The adapter wraps the same list object that dataList.getResult returns, so the clear and
        // addAll in onSuccess change the rows directly, and they appear after
        // notifyDataSetChanged. Each row gets a CharterBusHolder.
        listView.setAdapter(adapter = new CommomAdapter<CharterBus>(listView, dataList.getResult()) {

            @Override
            protected BaseHolder getHolder() {
                return new CharterBusHolder(CharterBusOrderActivity.this.context);
            }
        });
        return contentView;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        // The subscription is stored in the activity's subscriptions collection, which is
        // inherited from the base class.
        subscriptions.add(NetWorkManager.getYDApi().charterBusOrderList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseList<CharterBus>> applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<CharterBus>>() {
                    @Override
                    public void onSuccess(BaseList<CharterBus> result) {
                        // The has-next flag is copied before merging, because every later
                        // ptrLayout call reports it.
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 replaces the list instead of appending to it, so reloading page 1
                        // with ten items still shows ten, not twenty.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // A null ptrLayout means the content view is not bound yet, so the
                            // data is handed over through showView(5) instead of through the
                            // adapter.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty reply on page 1, or one that arrives before binding, shows
                            // the empty state. On a later page, it only ends the refresh and keeps
                            // the rows already loaded.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Before binding, the error message goes to the full-screen error state.
                        // After binding, the list stays visible and the error appears as a toast.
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

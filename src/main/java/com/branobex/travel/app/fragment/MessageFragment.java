/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initData creates
 * the shared page state. createLoadedView binds the views and wires the refresh handlers and the
 * adapter to that state. loadData posts the current page number and size, then merges the response
 * into the list. Whether ptrLayout is bound decides if a result switches the whole page state or
 * updates the list in place.
 */
package com.branobex.travel.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Message;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.MessageHolder;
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

public class MessageFragment extends BaseFragment2{
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private CommomAdapter<Message> adapter;
    /**
     * Holds the page number, page size, has-next flag and the result list the adapter shows.
     * initData must create it before createLoadedView reads getResult.
     */
    private BaseList<Message> dataList;
    @Override
    protected void initData() {
        super.initData();
        dataList = new BaseList<>();
        dataList.init();
        titleBar.setTitleText(getString(R.string.main_tab_message));
        showTitleBar(true);
    }
    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes onSuccess clear the old items before it adds the
                // fresh ones.
                dataList.setPageNo(1);
                reload();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                dataList.nextPage();
                reload();
            }
        });
        // The adapter receives dataList.getResult(). loadData edits that same list with clear and
        // addAll instead of replacing it, then calls notifyDataSetChanged.
        listView.setAdapter(adapter=new CommomAdapter<Message>(listView,dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new MessageHolder(mContext);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Page number and size are read when the request is built, so the handlers must update
        // dataList before a load starts.
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        NetWorkManager.getYDApi().messageList(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Message>>() {
                    @Override
                    public void onSuccess(BaseList<Message> result) {
                        dataList.setHasNext(result.isHasNext());
                        if(dataList.getPageNo() == 1){
                            dataList.getResult().clear();
                        }
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // ptrLayout stays null until createLoadedView binds the views, so null
                            // here marks the first load, and the page state is switched instead of
                            // notifying the adapter.
                            if (ptrLayout == null) {
                                // loaded state
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty later page only ends the load-more. An empty first page, or
                            // an empty result before the views exist, shows the empty state.
                            if (ptrLayout != null && dataList.getPageNo() != 1) {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            } else {
                                // empty state
                                showView(4);
                            }
                        }
                    }
                    @Override
                    public void _onError(ResultException e) {
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            // error state
                            showView(3);
                        } else {
                            showToastDialog(e);
                            // Rolls back the page advanced for load-more: a failed request for
                            // page 3 leaves pageNo at 2, so the failed page is not counted as
                            // loaded.
                            if (dataList.getPageNo() > 1) {
                                dataList.setPageNo(dataList.getPageNo() - 1);
                            }
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
    }
}

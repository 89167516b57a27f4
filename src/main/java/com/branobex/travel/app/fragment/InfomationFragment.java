/*
 * Shows one paged list of information items for the type given to create, with pull-to-refresh and
 * load-more. The paging state lives in dataList: a refresh resets pageNo to 1 and load-more
 * advances it before calling reload. loadData sends the current pageNo, pageSize and type, then
 * clears the shown rows on page 1 or appends to them on later pages. The adapter reads from the
 * list returned by dataList.getResult(), the same call loadData uses to clear and fill the rows.
 */
package com.branobex.travel.app.fragment;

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
import com.branobex.travel.app.bean.Infomation;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.InfomationHolder;
import com.branobex.travel.app.net.BaseHttpResult;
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

public class InfomationFragment extends BaseFragment2 {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private String type;
    private BaseList<Infomation> dataList;
    private CommomAdapter<Infomation> adapter;

    /**
     * The only place the "type" argument is set. initData reads it back from getArguments, so a
     * fragment made without create has no arguments there.
     */
    public static InfomationFragment create(String type) {
        InfomationFragment fragment = new InfomationFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        type = getArguments().getString("type");

        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pull_refresh_list, null);
        ButterKnife.bind(this, rootView);

        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to the first page, so the success handler clears the old rows
                // instead of appending.
                dataList.setPageNo(1);
                reload();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Advances the page in dataList before reloading; if that page then fails,
                // _onError steps pageNo back.
                dataList.nextPage();
                reload();
            }
        });

        listView.setAdapter(adapter = new CommomAdapter<Infomation>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new InfomationHolder(mContext);
            }
        });

        return rootView;
    }

    @Override
    public void loadData() {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", dataList.getPageNo());
        requestMap.put("pageSize", dataList.getPageSize());
        requestMap.put("type", type);

        NetWorkManager.getYDApi().infomationList(PostRequestBody.create(requestMap))
                .compose(SchedulersCompat.<BaseHttpResult<BaseList<Infomation>>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Infomation>>() {
                    @Override
                    public void onSuccess(BaseList<Infomation> result) {
                        dataList.setHasNext(result.isHasNext());

                        // Page 1 replaces the rows and later pages are appended. For example, with
                        // 20 items per page, pages 1, 2 and 3 leave 60 rows after the third load.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());

                            // ptrLayout is null while the views are not bound yet, and then the
                            // page is shown through showView(5). Otherwise the adapter is
                            // refreshed and the pull or load-more indicator is stopped with the
                            // current hasNext.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty page 1 leads to showView(4). An empty later page only stops
                            // the indicator and leaves the rows already shown.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            showView(3);
                        } else {
                            // Steps back after a failed later page so that pageNo matches the last
                            // page actually appended. If page 3 fails, pageNo returns to 2; page 1
                            // is never lowered.
                            if (dataList.getPageNo() > 1) {
                                dataList.setPageNo(dataList.getPageNo() - 1);
                            }
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
    }
}

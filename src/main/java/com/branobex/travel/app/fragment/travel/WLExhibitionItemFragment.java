/*
 * Lists exhibition services of the type given to create in a RecyclerView that offers load-more
 * only; pull-to-refresh is disabled and its handler just ends the refresh. The load-more handler
 * advances dataList's page unless the previous request failed, then calls reload, and loadData
 * builds its request from dataList's paging state. The success callback merges pages into
 * dataList's result list, which the inner adapter reads for both the count and the binding. The
 * error callback marks the page as failed instead of changing pageNo.
 */
package com.branobex.travel.app.fragment.travel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.ExhibitionService;
import com.branobex.travel.app.holder.WLExhibitionServiceHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.UIUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

import java.util.HashMap;
import java.util.Map;

public class WLExhibitionItemFragment extends BaseFragment2 {
    /**
     * Values sent as the "type" request field; WLExhibitionServiceFragment creates one page with
     * each of them.
     */
    public static final int Type_Current = 1;
    public static final int Type_History = 2;

    private int type;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private BaseList<ExhibitionService> dataList;
    /**
     * The inner adapter is kept so onSuccess can notify it. The RecyclerView itself receives it
     * wrapped in RecyclerAdapterWithHF.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    // Set when the current page failed to load, so the next load-more asks for it again.
    private boolean pageFailed;

    public static WLExhibitionItemFragment create(int type) {
        WLExhibitionItemFragment fragment = new WLExhibitionItemFragment();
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
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pull_refresh_recyclerview, null);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(getResources().getColor(R.color.white_gray))
                .size(UIUtils.dip2px(1))
                .build());
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_wl_exhibition_service, null);
                return new WLExhibitionServiceHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((WLExhibitionServiceHolder) holder).refreshView(dataList.getResult().get(position));
            }

            @Override
            public int getItemCount() {
                // The count follows the shared result list, so the rows change only after
                // onSuccess mutates that list and calls notifyDataSetChanged.
                return dataList.getResult().size();
            }
        };
        recyclerView.setAdapter(new RecyclerAdapterWithHF(adapter));
        ptrLayout.setLastUpdateTimeRelateObject(true);
        ptrLayout.setPullRefreshEnable(false);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull refresh is disabled just above, so any refresh that does start ends at once
                // without a request.
                ptrLayout.allRefreshComplete();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // A failed request leaves pageNo on the page that failed, so skipping nextPage
                // retries it. For example, if page 3 fails, the next load-more asks for page 3
                // again, not 4. The flag is cleared before reload, and _onError sets it again if
                // the retry also fails.
                if (!pageFailed) {
                    dataList.nextPage();
                }
                pageFailed = false;
                reload();
            }
        });

        return rootView;
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();

        params.put("type", type);
        params.put("pageNo", dataList.getPageNo());
        params.put("pageSize", dataList.getPageSize());
        NetWorkManager.getYDApi().exhibitionList(PostRequestBody.create(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<ExhibitionService>>() {
                    @Override
                    public void onSuccess(BaseList<ExhibitionService> t) {
                        pageFailed = false;
                        dataList.setHasNext(t.isHasNext());
                        // Page 1 replaces the rows, while later pages append to them.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (t.getResult() != null && t.getResult().size() > 0) {
                            dataList.getResult().addAll(t.getResult());
                            // ptrLayout stays null until createLoadedView binds the views, so
                            // until then the result is reported through showView instead of the
                            // adapter.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty first page switches to view state 4. An empty later page
                            // keeps the loaded rows and just ends load-more with the server's
                            // hasNext flag.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Before the views are bound, the error goes to view state 3 and
                        // pageFailed stays unset. Once they are bound, the error shows as a toast,
                        // the failed page is flagged for retry, and load-more ends with the
                        // current hasNext value.
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            showView(3);
                        } else {
                            pageFailed = true;
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
    }
}

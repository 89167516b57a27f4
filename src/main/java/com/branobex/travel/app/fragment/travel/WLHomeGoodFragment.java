/*
 * Lists the goods of one category as a single page of the home tab pager, with pull-to-refresh and
 * load-more. create puts the category id into the fragment's arguments, and initData reads it back
 * and sets up the paging state. loadData sends pageNo, pageSize and categoryId to groupTicket and
 * merges the reply into the list the adapter shows. A pull resets the paging through dataList.init
 * before reload, and load-more calls dataList.nextPage first. A failed later page steps pageNo
 * back by one.
 */
package com.branobex.travel.app.fragment.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLazyFragment;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.WLGood;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLGoodHolder;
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

import rx.Subscription;

/**
 * 文旅中展示goods列表
 *
 */
public class WLHomeGoodFragment extends BaseLazyFragment {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private CommomAdapter<WLGood> adapter;
    private BaseList<WLGood> dataList;
    private Subscription subscribe;
    /**
     * The category id, read from the arguments in initData.
     */
    private int id;

    /**
     * Arguments are kept by Android when it recreates the fragment, so the id survives where a
     * constructor argument would not.
     */
    public static Fragment create(int id) {
        WLHomeGoodFragment fragment = new WLHomeGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        dataList = new BaseList<>();
        dataList.init();
        // getArguments returns null if the fragment was not built through create, so create is the
        // required entry point.
        id = getArguments().getInt("id");
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pull_refresh_list, null);
        ButterKnife.bind(this, view);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are left to the enclosing ViewPager instead of starting a pull.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The paging state is reset before reloading, so onSuccess takes its page-1 path
                // when init returns to the first page.
                dataList.init();
                reload();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Moves the paging state forward before the request is made.
                dataList.nextPage();
                reload();
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<WLGood>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new WLGoodHolder(mContext);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> goodlist_map = new HashMap<>();
        goodlist_map.put("pageNo", dataList.getPageNo());
        goodlist_map.put("pageSize", dataList.getPageSize());
        // categoryId limits the results to this tab's category.
        goodlist_map.put("categoryId", id);

        subscribe = NetWorkManager.getYDApi().groupTicket(PostRequestBody.create(goodlist_map))
                .compose(SchedulersCompat.<BaseHttpResult<BaseList<WLGood>>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<WLGood>>() {
                    @Override
                    public void onSuccess(BaseList<WLGood> result) {
                        dataList.setHasNext(result.isHasNext());
                        // The first page replaces the list, and later pages append to it.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // A null ptrLayout means the views are not bound, so the state is
                            // switched through showView instead of the adapter.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty first page, or a reply that arrives before the views exist,
                            // shows showView(4).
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
                            // After a failed later page, pageNo drops by one: a failed request for
                            // page 3 leaves it at 2, the last page merged. Page 1 is left as it
                            // is.
                            if (dataList.getPageNo() > 1) {
                                dataList.setPageNo(dataList.getPageNo() - 1);
                            }
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }

                });
        subscriptions.add(subscribe);
    }
}

/*
 * Shows a paged list of articles of the food type under a title bar that has a back button.
 * initData sets up the title and an empty paging state. createLoadedView inflates the layout,
 * binds the views and builds an adapter over dataList's result list. loadData posts the page
 * number, page size and type to articleList and merges the reply into that same list. Whether
 * ptrLayout is null decides if a result goes through showView or through the adapter and the
 * refresh layout. The pull and load-more handlers only call allRefreshComplete; they neither
 * change the page nor send a request.
 */
package com.branobex.travel.app.fragment.travel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Article;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLTabListHolder;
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

/**
 * 美食推荐
 *
 */
public class WLFoodFragment extends BaseFragment2 {

    /**
     * Values for the type field of the articleList request; this fragment sends only Type_Food.
     */
    public static final int Type_Viewspot = 1;
    public static final int Type_Hotl = 2;
    public static final int Type_Food = 3;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private CommomAdapter<Article> adapter;
    /**
     * Holds the page number, page size, hasNext flag and result list; the adapter is given this
     * result list, and onSuccess edits it in place.
     */
    private BaseList<Article> dataList;


    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wl_tab_food));
        dataList = new BaseList<>();
        // This must run before createLoadedView, which passes dataList.getResult() to the adapter.
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wl_hotel, null);
        ButterKnife.bind(this, view);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the pull gesture at once; no reload is started here.
                ptrLayout.allRefreshComplete();
            }
        });

        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // Load-more ends the same way, without moving to another page or sending a
                // request.
                ptrLayout.allRefreshComplete();
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<Article>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                return new WLTabListHolder(mContext);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        // The request body carries the current paging values and type 3 (Type_Food).
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        map.put("type", Type_Food);

        // The subscription is stored in the inherited subscriptions collection.
        subscriptions.add(NetWorkManager.getYDApi().articleList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseHttpResult<BaseList<Article>>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Article>>() {
                    @Override
                    public void onSuccess(BaseList<Article> result) {
                        // hasNext is copied first because every later branch passes it to
                        // allRefreshComplete.
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 replaces the list, and later pages append to it: page 1 with 10
                        // items leaves 10, and then page 2 with 10 more leaves 20.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // ptrLayout is set only by ButterKnife.bind in createLoadedView and
                            // cleared on unbind, so null means the list views do not exist right
                            // now.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty reply on page 1, or before the views exist, goes to
                            // showView(4); an empty later page only ends loading with the current
                            // hasNext.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Without views, the error text is set and showView(3) is called; with
                        // views, a toast dialog is shown and the loading indicator is stopped.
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

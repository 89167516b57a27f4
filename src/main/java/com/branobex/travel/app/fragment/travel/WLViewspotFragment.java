/*
 * Shows a paged list of scenic-spot articles using the same layout and row holder as the hotel
 * list. initData sets the title and creates the paging state, createLoadedView binds the views and
 * gives the adapter the state's result list, and loadData requests type 1 articles for the current
 * page. The reply is written into that shared list, and the callbacks pick between showView states
 * and list updates depending on whether views are bound. Pull-down and load-more only stop the
 * animation and fetch nothing.
 */
package com.branobex.travel.app.fragment.travel;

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

public class WLViewspotFragment extends BaseFragment2 {
    /**
     * Type codes for the "type" request field; only Type_Viewspot is sent here.
     */
    public static final int Type_Viewspot = 1;
    public static final int Type_Hotl = 2;
    public static final int Type_Food = 3;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Paging state whose result list is the adapter's backing list, so changes must be made to
     * that list in place.
     */
    private BaseList<Article> dataList;
    private CommomAdapter<Article> adapter;


    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wl_tab_senic_spot));
        // Both createLoadedView and loadData read this object, so it is built here.
        dataList = new BaseList<Article>();
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        // Inflates fragment_wl_hotel, the same layout the hotel list uses, so it must contain
        // listView and ptrLayout.
        View view = View.inflate(mContext, R.layout.fragment_wl_hotel, null);
        ButterKnife.bind(this, view);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the pull-down at once; no page is fetched and the page number stays as it
                // is.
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
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        // Type 1 selects scenic spots; with dataList at, say, page 1 and size 10, the body carries
        // pageNo 1, pageSize 10, type 1.
        map.put("type", Type_Viewspot);

        // The subscription goes only into the base class's collection; unlike the hotel list, no
        // field keeps it.
        subscriptions.add(NetWorkManager.getYDApi()
                .articleList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseList<Article>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Article>>() {
                    @Override
                    public void onSuccess(BaseList<Article> result) {
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 clears earlier rows so a reload replaces them; other pages
                        // append.
                        if (dataList.getPageNo() == 1) dataList.getResult().clear();

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // With no bound views the page state changes to 5; otherwise the
                            // adapter redraws and the layout gets hasNext.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // Empty replies on page 1 or before binding show state 4; on later
                            // pages the shown rows remain and only the load-more is ended.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Before binding, the message becomes the error text for state 3; after
                        // binding, a toast is shown and the list keeps its rows.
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

/*
 * Shows a paged list of hotel articles inside a pull-to-refresh layout. initData sets the title
 * bar and creates the paging state, createLoadedView binds the views and attaches an adapter over
 * that state's result list, and loadData posts page number, page size and type 2 to the article
 * list endpoint. The reply is merged into the same result list the adapter was given. The
 * callbacks use showView when no views are bound and update the list otherwise. The refresh and
 * load-more handlers only end the animation and start no request.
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

import rx.Subscription;

public class WLHotelFragment extends BaseFragment2 {
    /**
     * Article type codes for the request's "type" field; this fragment sends only Type_Hotl.
     */
    public static final int Type_Viewspot = 1;
    public static final int Type_Hotl = 2;
    public static final int Type_Food = 3;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Holds the page number, page size, hasNext flag and rows; its result list is handed to the
     * adapter, so onSuccess edits that list in place rather than replacing it.
     */
    private BaseList<Article> dataList;
    private CommomAdapter<Article> adapter;
    /**
     * The latest article request; it is also added to the base class's subscriptions.
     */
    private Subscription subscription;


    @Override
    protected void initData() {
        super.initData();
        showTitleBar(true);
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wl_tab_hotel));
        // Created here because createLoadedView and loadData both read its result list and page
        // values.
        dataList = new BaseList<Article>();
        dataList.init();
    }

    @Override
    protected View createLoadedView() {
        View view = View.inflate(mContext, R.layout.fragment_wl_hotel, null);
        ButterKnife.bind(this, view);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down ends the refresh at once without loading again, and nothing in this
                // fragment changes the page number.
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
        // The adapter gets dataList.getResult() itself, and each row is drawn by a
        // WLTabListHolder.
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
        // Page number and size come straight from dataList, so each call asks for whatever page
        // dataList currently holds.
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        map.put("type", Type_Hotl);

        subscription = NetWorkManager.getYDApi()
                .articleList(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseList<Article>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Article>>() {
                    @Override
                    public void onSuccess(BaseList<Article> result) {
                        // hasNext is copied first so every branch below reports the server's value
                        // to the layout.
                        dataList.setHasNext(result.isHasNext());
                        // On page 1 the old rows are dropped before adding, so a reload replaces
                        // the list; on any other page new rows are appended.
                        if (dataList.getPageNo() == 1) dataList.getResult().clear();

                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // A null ptrLayout means the views are not bound yet, so the page
                            // state is switched instead of redrawing the adapter.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty reply on page 1, or before views exist, shows state 4; on a
                            // later page the rows already shown stay and only the load-more ends.
                            if (ptrLayout == null || dataList.getPageNo() == 1) {
                                showView(4);
                            } else {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Without bound views the error message goes to the error page shown by
                        // state 3; with views, a toast appears and the rows already shown are
                        // kept.
                        if (ptrLayout == null) {
                            setErrorText(e.getMessage());
                            showView(3);
                        } else {
                            showToastDialog(e);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
        // Registered with the base class's collection, as well as kept in the field.
        subscriptions.add(subscription);
    }
}

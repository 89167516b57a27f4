/*
 * Shows a paged list of coupon records fetched from getCouponList with a fixed type of 2. initData
 * sets the title and creates an empty BaseList. createContentView binds the views, installs
 * refresh and load-more handlers, and builds the adapter over dataList's result list. loadData
 * posts the page number and size, then clears or appends that list and notifies the adapter. On
 * success, empty or error, the outcome either goes to the base class's showView states or ends the
 * refresh spinner, depending on whether ptrLayout is bound yet.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Youhui;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.IntegralYouhuiHistoryHolder;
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
 * 积分兑换历史
 */
public class IntegralConversionHistoryActivity extends BaseLoadingActivity
{
    @Bind(R.id.listView)
    ListView                          listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout             ptrLayout;
    private CommomAdapter<Youhui> adapter;
    /**
     * Holds the paging state (page number, page size, has-next flag) and the accumulated rows that
     * the adapter displays.
     */
    private BaseList<Youhui>      dataList;

    @Override
    protected void initData()
    {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_points_exchange_history));
        titleBar.addBackBtn();
        // Must exist before createContentView runs, because the adapter is built from
        // dataList.getResult(); a null dataList there would throw.
        dataList = new BaseList<>();
        dataList.init();
    }

    @Override
    public View createContentView()
    {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_integral_conversion_history, null);
        ButterKnife.bind(this, rootView);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        // Neither handler fetches anything: both only end the refresh animation, so the list
        // changes only through loadData.
        ptrLayout.setPtrHandler(new PtrDefaultHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                ptrLayout.allRefreshComplete();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler()
        {
            @Override
            public void loadMore()
            {
                ptrLayout.allRefreshComplete();
            }
        });

        // The adapter is kept in a field so onSuccess can call notifyDataSetChanged after it
        // changes the list the adapter was built from.
        listView.setAdapter(adapter = new CommomAdapter<Youhui>(listView,dataList.getResult())
        {
            @Override
            protected BaseHolder<Youhui> getHolder()
            {
                return new IntegralYouhuiHistoryHolder(context);
            }
        });

        return rootView;
    }

    @Override
    public void loadData()
    {
        // Request body: the current page number and page size taken from dataList, plus a fixed
        // type of 2.
        Map<String, Object> data = new HashMap<>();
        data.put("pageNo", dataList.getPageNo());
        data.put("pageSize", dataList.getPageSize());
        data.put("type" , 2);
        Subscription subscribe = NetWorkManager.getYDApi()
                                               .getCouponList(PostRequestBody.create(data))
                                               .compose(SchedulersCompat.<BaseList<Youhui>>applyIoSchedulers())
                                               .subscribe(new BaseHttpResultSubscriber<BaseList<Youhui>>()
                                               {
                                                   @Override
                                                   public void onSuccess(BaseList<Youhui> result)
                                                   {
                                                       dataList.setHasNext(result.isHasNext());
                                                       // On page 1 the old rows are cleared first, so a
                                                       // first load replaces the list; any other page
                                                       // number appends to it.
                                                       if (dataList.getPageNo() == 1)
                                                       {
                                                           dataList.getResult().clear();
                                                       }
                                                       if(result.getResult() != null && result.getResult().size() > 0){
                                                           dataList.getResult().addAll(result.getResult());
                                                           // ptrLayout is assigned only by ButterKnife.bind in
                                                           // createContentView; while it is still null, the
                                                           // rows are stored and the base class is asked for
                                                           // state 5 instead of touching the list widgets.
                                                           if (ptrLayout == null)
                                                           {
                                                               showView(5);
                                                           }
                                                           else
                                                           {
                                                               adapter.notifyDataSetChanged();
                                                               ptrLayout.allRefreshComplete(dataList.isHasNext());
                                                           }
                                                       }else{
                                                           // An empty result on a later page with the layout
                                                           // bound only updates the load-more state; an empty
                                                           // first page (or an unbound layout) switches to
                                                           // state 4, e.g. page 1 returning zero rows calls
                                                           // showView(4).
                                                           if(ptrLayout != null && dataList.getPageNo() != 1){
                                                               ptrLayout.allRefreshComplete(dataList.isHasNext());
                                                           }else{
                                                               showView(4);
                                                           }
                                                       }
                                                   }

                                                   @Override
                                                   public void _onError(ResultException e)
                                                   {
                                                       // Before the layout is bound, the server message
                                                       // becomes the error text for state 3; afterwards the
                                                       // list stays visible, a toast reports the error and
                                                       // the spinner stops with the current has-next flag.
                                                       if (ptrLayout == null)
                                                       {
                                                           setErrorText(e.getMessage());
                                                           showView(3);
                                                       }
                                                       else
                                                       {
                                                           showToastDialog(e);
                                                           ptrLayout.allRefreshComplete(dataList.isHasNext());
                                                       }
                                                   }
                                               });
        subscriptions.add(subscribe);
    }
}

/*
 * Shows the user's points balance in a header and a paged log of point records, with
 * pull-to-refresh and load-more. Both gestures change the page number held in dataList before
 * calling the inherited reload. loadData sends that page number and the page size, clears the rows
 * on page 1, otherwise appends them, and tells the pull layout whether more pages exist. A pull
 * and every onResume also re-fetch the user, and the header balance is refreshed from
 * UserCommonData. initData sets the status-bar color and onDestroy sets it back to white.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Integral;
import com.branobex.travel.app.bean.UserEntity;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.IntegralHolder;
import com.branobex.travel.app.manager.UserCommonData;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.UIUtils;
import com.branobex.travel.app.widget.app.IntegralHeadView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class IntegralActivity extends BaseLoadingActivity {
    @Bind(R.id.headview)
    IntegralHeadView headview;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.btn_back_white)
    ImageButton btn_back_white;

    /**
     * Holds the page number, page size, hasNext flag and the accumulated rows; its result list is
     * the one handed to the adapter, so loadData clears and fills it in place.
     */
    private BaseList<Integral> dataList;
    private CommomAdapter<Integral> adapter;

    @Override
    protected void initData() {
        super.initData();
        // Sets the status bar to this opaque color; onDestroy puts back white.
        BarUtils.setColorNoTranslucent(this, 0xff167eba);
        dataList = new BaseList<>();
        dataList.init();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.mine_points_title));
    }

    @Override
    public View createContentView() {
        // The inherited title bar is hidden, and btn_back_white takes over closing the screen.
        showTitleBar(false);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_integral, null);
        ButterKnife.bind(this, view);
        btn_back_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the cached balance at once; getUserInfo later replaces it with the server's value.
        headview.setIntegral(UserCommonData.getInstance().getUserEntity().getIntegral());
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            	// A pull refreshes both balance and log: setting page 1 before reload makes
            	// loadData's success path drop the old rows.
            	getUserInfo();
                dataList.setPageNo(1);
                reload();
            }
        });
        ptrLayout.setLoadMoreEnable(true);
        ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
            @Override
            public void loadMore() {
                // The page is advanced before reload; if that request fails, _onError steps it
                // back.
                dataList.nextPage();
                reload();
            }
        });
        listView.setAdapter(adapter = new CommomAdapter<Integral>(listView, dataList.getResult()) {

            @Override
            protected BaseHolder getHolder() {
                return new IntegralHolder(context);
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        // Example: after two load-more gestures from page 1 the request carries pageNo 3 with the
        // BaseList's page size.
        param.put("pageNo", dataList.getPageNo());
        param.put("pageSize", dataList.getPageSize());

        Subscription sub = NetWorkManager.getYDApi().pointsLog(PostRequestBody.create(param))
                .compose(SchedulersCompat.<BaseList<Integral>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<Integral>>() {
                    @Override
                    public void onSuccess(BaseList<Integral> result) {
                        // hasNext is stored first, so every branch below passes the new value to
                        // allRefreshComplete.
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 replaces the list, while later pages append to it.
                        if (dataList.getPageNo() == 1) {
                            dataList.getResult().clear();
                        }
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            dataList.getResult().addAll(result.getResult());
                            // With ptrLayout null, as the view binder's unbind leaves it, only
                            // showView(5) runs; otherwise the adapter is notified and the spinners
                            // stop.
                            if (ptrLayout == null) {
                                showView(5);
                            } else {
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        } else {
                            // An empty later page only stops the load-more spinner. An empty first
                            // page also updates the list and stops the spinner, then calls showView(5).
                            if (ptrLayout != null && dataList.getPageNo() != 1) {
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }else{
                                if (ptrLayout != null) {
                                    adapter.notifyDataSetChanged();
                                    ptrLayout.allRefreshComplete(dataList.isHasNext());
                                }
                                showView(5);
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException ex) {
                        // Undoes nextPage after a failed load-more: a failed page 3 leaves pageNo
                        // at 2, so the next load-more asks for page 3 again. Page 1 is not
                        // lowered.
                        if (dataList.getPageNo() > 1) {
                            dataList.setPageNo(dataList.getPageNo() - 1);
                        }
                        // Without the pull layout the error text is set and showView(3) is called;
                        // with it, a toast shows and the spinners stop.
                        if (ptrLayout == null) {
                            setErrorText(ex.getMessage());
                            showView(3);
                        } else {
                            showToastDialog(ex);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Fetches the current user, stores it in UserCommonData and redraws the balance. headview is
     * null-checked because the response can arrive after the views are unbound. Errors are
     * ignored, so the last balance stays.
     */
    private void getUserInfo() {
        Subscription sub = NetWorkManager.getYDApi().getUserInfo(PostRequestBody.create())
                .compose(SchedulersCompat.<UserEntity>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<UserEntity>() {

                    @Override
                    public void onSuccess(UserEntity result) {
                        UserCommonData.getInstance().setUserEntity(result);
                        if (headview!=null){
                            headview.setIntegral(UserCommonData.getInstance().getUserEntity().getIntegral());
                        }
                    }

                    @Override
                    public void _onError(ResultException ex) {

                    }
                });
        subscriptions.add(sub);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume updates the header balance when the user returns to this
        // screen.
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the status bar back to white after initData changed its color.
        BarUtils.setColorNoTranslucent(this, UIUtils.getColor(R.color.white));
    }
}

/*
 * Shows the coupon exchange history as a pull-to-refresh list filled with five locally built
 * coupons. The base class drives the steps: initData sets the title and fills dataList,
 * createContentView inflates the layout and binds the list adapter to dataList's result list, and
 * loadData switches the shown state. createContentView reads dataList, so it relies on initData
 * having run first. Pull-to-refresh and load-more fetch nothing.
 */
package com.branobex.travel.app.activity.mine.youhui;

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
import com.branobex.travel.app.holder.YouhuiObtainHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 优惠券兑换历史
 */

public class YouhuiObtainHistoryActivity extends BaseLoadingActivity{
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;

    private BaseList<Youhui> dataList;
    private CommomAdapter<Youhui> adapter;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleText(getString(R.string.mine_coupon_exchange_history_title));
        titleBar.addBackBtn();
        dataList = new BaseList<>();
        dataList.init();
        // Entries go into dataList.getResult(), the same list the adapter is later built over, so
        // they appear without a separate notify.
        addTestData();
    }

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_youhui_obtain_history,null);
        ButterKnife.bind(this,rootView);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No data is requested on pull; the handler only calls allRefreshComplete to close
                // the refresh state.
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
        // The adapter wraps the live result list, and each row is drawn by a new
        // YouhuiObtainHolder.
        listView.setAdapter(adapter = new CommomAdapter<Youhui>(listView,dataList.getResult()){
            @Override
            protected BaseHolder getHolder() {
                return new YouhuiObtainHolder(context);
            }
        });
        return rootView;
    }

    @Override
    public void loadData() {
        showView(5);
    }


    /**
     * 添加测试数据
     */
    private void addTestData(){
        // Builds five coupons with rising values: for i from 0 to 4, money is 1000 to 5000 and
        // points are 5 to 25. All text fields are the same fixed strings.
        for (int i = 0; i < 5; i++) {
            Youhui youhui = new Youhui();
            youhui.setMoney(1000 * (i+1));
            youhui.setDiscountDetail("单笔订单满100元可用");
            youhui.setValidDateDetail("一辈子有效");
            youhui.setCouponTypeTitle("单程票");
            youhui.setCouponCode("JKQU4517");
            youhui.setUseRule("这个是使用的规章，你看着随便给我来点东西也是好的吧");
            youhui.setPoints(5 * (i+1));
            dataList.getResult().add(youhui);
        }
    }
}

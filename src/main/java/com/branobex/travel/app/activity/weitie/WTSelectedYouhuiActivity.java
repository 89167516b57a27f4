/*
 * Shows the coupons usable for a payment, lets the user choose one and returns that choice through
 * RxBus. initData reads the coupon type, amount and route, plus an optional preselected coupon,
 * from the Intent. loadData requests the current page of usable coupons and merges it into
 * dataList, whose result list backs the adapter. Each row holder reports select and unselect taps,
 * and the callback keeps alreadySelectedYouhui, selectedPosition and the items' selected flags in
 * step. The select button posts a SelectedYouhuiEvent with the type and the current choice, which
 * may be null, and then finishes.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.WTYouhui;
import com.branobex.travel.app.event.SelectedYouhuiEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WTYouhuiHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class WTSelectedYouhuiActivity extends BaseLoadingActivity{
    /**
     * These are the values for selectedType: it is sent as couponType and returned in the event,
     * and SelectedType_WL is the fallback when the Intent has none.
     */
    public static final int SelectedType_WL = 2;
    public static final int SelectedType_WT = 3;//微铁优惠券
    public static final int SelectedType_Card = 4;//卡券优惠券
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.btn_selected)
    Button btnSelected;
    private BaseList<WTYouhui> dataList;
    private CommomAdapter<WTYouhui> adapter;
    private WTYouhui alreadySelectedYouhui;
    /**
     * Index into dataList's result list of the chosen coupon. It starts at 0 and is set to -1 once
     * the chosen row is unselected.
     */
    private int selectedPosition;
    private int selectedType = SelectedType_WL;//获取可选优惠券的类型
    private int payment;//支付金额
    private int routeSeq;//线路编号

    @Override
    protected void initData() {
        super.initData();
        setTitle(getString(R.string.mine_coupon_my_coupon));
        titleBar.addBackBtn();
        dataList = new BaseList<>();
        dataList.init();
        selectedType = getIntent().getIntExtra("selectedType", SelectedType_WL);
        payment = getIntent().getIntExtra("payment", 0);
        // 999 doubles as the no-route marker: when routeSeq still holds this value, loadData
        // leaves it out of the request.
        routeSeq = getIntent().getIntExtra("routeSeq", 999);
        if(getIntent().hasExtra("alreadySelected")) {
            alreadySelectedYouhui = (WTYouhui) getIntent().getSerializableExtra("alreadySelected");
        }
    }

    @Override
    public View createContentView() {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_wt_youhui, null);
        ButterKnife.bind(this, v);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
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
        listView.setAdapter(adapter = new CommomAdapter<WTYouhui>(listView, dataList.getResult()) {
            @Override
            protected BaseHolder getHolder() {
                WTYouhuiHolder holder = new WTYouhuiHolder(context, new WTYouhuiHolder.OnItemSelectedListener() {
                    @Override
                    public void onSelected(View v, boolean isSelected) {
                        WTYouhuiHolder wtYouhuiHolder = (WTYouhuiHolder) v.getTag();
                        if(isSelected){
                            // If a coupon is already chosen at another row, that row's flag is
                            // cleared first, so only the newly tapped row stays marked.
                            if(alreadySelectedYouhui != null && selectedPosition != wtYouhuiHolder.getPosition())
                                dataList.getResult().get(selectedPosition).setSelected(false);
                            dataList.getResult().get(wtYouhuiHolder.getPosition()).setSelected(true);
                            alreadySelectedYouhui = wtYouhuiHolder.getData();
                            selectedPosition = wtYouhuiHolder.getPosition();
                            adapter.notifyDataSetChanged();
                        }else{
                            // Only unselecting the recorded row drops the choice; unselecting any
                            // other row just clears that row's flag.
                            if(selectedPosition == wtYouhuiHolder.getPosition()){
                                alreadySelectedYouhui = null;
                                selectedPosition = -1;
                            }
                            dataList.getResult().get(wtYouhuiHolder.getPosition()).setSelected(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                return holder;
            }
        });
        btnSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alreadySelectedYouhui is null when nothing is chosen, and the event carries it
                // as it is.
                RxBus.getDefault().post(new SelectedYouhuiEvent(selectedType, alreadySelectedYouhui));
                finish();
            }
        });
        return v;
    }

    @Override
    public void loadData() {
        final Map<String, Object> map = new HashMap<>();
        map.put("pageNo", dataList.getPageNo());
        map.put("pageSize", dataList.getPageSize());
        map.put("couponType", selectedType);
        map.put("money", payment);
        if(routeSeq != 999){
            map.put("routeSeq", routeSeq);
        }
        Subscription sub = NetWorkManager.getYDApi().getCanUseCoupon(PostRequestBody.create(map))
                .compose(SchedulersCompat.<BaseList<WTYouhui>>applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<BaseList<WTYouhui>>() {
                    @Override
                    public void onSuccess(BaseList<WTYouhui> result) {
                        // hasNext is copied before anything else, so every allRefreshComplete call
                        // below reports whether more pages exist.
                        dataList.setHasNext(result.isHasNext());
                        // Page 1 replaces the list, while later pages append to it.
                        if (dataList.getPageNo() == 1){
                            dataList.getResult().clear();
                        }
                        if(result.getResult() != null && result.getResult().size() > 0){
                            dataList.getResult().addAll(result.getResult());
                            // A coupon preselected through the Intent is matched by id against the
                            // loaded items, so its row shows as selected and selectedPosition
                            // points at it.
                            if(alreadySelectedYouhui != null)
                                checkData();
                            if (ptrLayout == null){
                                showView(5);
                            }else{
                                adapter.notifyDataSetChanged();
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }
                        }else{
                            // An empty later page only ends loading with the current hasNext,
                            // while an empty first page, or any page while ptrLayout is null,
                            // calls showView(4).
                            if (ptrLayout != null && dataList.getPageNo() != 1){
                                ptrLayout.allRefreshComplete(dataList.isHasNext());
                            }else{
                                showView(4);
                            }
                        }
                    }

                    @Override
                    public void _onError(ResultException re) {
                        // With ptrLayout null the message goes to the error view; otherwise it is
                        // shown in a toast dialog, the list stays, and loading ends.
                        if (ptrLayout == null){
                            setErrorText(re.getMessage());
                            showView(3);
                        }else{
                            showToastDialog(re);
                            ptrLayout.allRefreshComplete(dataList.isHasNext());
                        }
                    }
                });
        subscriptions.add(sub);
    }

    private void checkData(){
        // The loop scans the whole list, so every item with a matching id is flagged, and with
        // duplicate ids the last match sets selectedPosition.
        for(int i = 0; i < dataList.getResult().size(); i++){
            if(alreadySelectedYouhui.getId() == dataList.getResult().get(i).getId()){
                dataList.getResult().get(i).setSelected(true);
                selectedPosition = i;
            }
        }
    }
}

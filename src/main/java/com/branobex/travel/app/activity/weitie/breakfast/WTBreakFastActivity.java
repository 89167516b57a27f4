/*
 * Shows the breakfasts a user can buy for one route and date, keeps a running total, and hands the
 * chosen items back to the caller. Route, date and any earlier selection arrive as intent extras
 * in initData, and loadData posts them to the breakfast list endpoint to fill breakFastList. Each
 * count change arrives over RxBus as a BreakFastBuyChangeEvent, is copied onto the matching item,
 * and triggers calculatePrice, which rebuilds selectedBreakFast and the total. Confirm posts the
 * selection as a BreakFastBuyEvent and closes the screen.
 */
package com.branobex.travel.app.activity.weitie.breakfast;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BreakFast;
import com.branobex.travel.app.event.BreakFastBuyChangeEvent;
import com.branobex.travel.app.event.BreakFastBuyEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BreakFastHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WTBreakFastActivity extends BaseLoadingActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The adapter is built on this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<BreakFast> breakFastList;
    /**
     * Seeded from the "selectedData" extra, then rebuilt by every calculatePrice call from items
     * whose count is above zero.
     */
    private List<BreakFast> selectedBreakFast;
    private int routeSeq;
    private int lineType;
    private String routeCode;
    private String date;

    @Override
    protected void initData() {
        super.initData();
        breakFastList = new ArrayList<>();
        selectedBreakFast = new ArrayList<>();

        date = getIntent().getStringExtra("date");

        // Missing extras fall back to fixed defaults; these values are only forwarded as request
        // parameters in loadData.
        routeSeq = getIntent().getIntExtra("routeSeq", 99);
        lineType = getIntent().getIntExtra("lineType", 999);
        routeCode = getIntent().getStringExtra("routeCode");

        if (getIntent().hasExtra("selectedData")) {
            // The extra must hold an ArrayList of BreakFast; createContentView copies its counts
            // onto listed items with the same id.
            ArrayList<BreakFast> alreadSelected = (ArrayList<BreakFast>) getIntent().getSerializableExtra("selectedData");
            selectedBreakFast.addAll(alreadSelected);
        }
        setTitle(getString(R.string.wt_breakfast_title));
        titleBar.addBackBtn();
        // Observed on the main thread because calculatePrice writes to tvPrice.
        Subscription subscription = RxBus.getDefault().toObservable(BreakFastBuyChangeEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BreakFastBuyChangeEvent>() {
            @Override
            public void call(BreakFastBuyChangeEvent breakFastBuyChangeEvent) {
                for (BreakFast breakFast : breakFastList) {
                    // Ids are compared with ==, and only the first item with a matching id takes
                    // the new count.
                    if (breakFast.getId() == breakFastBuyChangeEvent.breakFast.getId()) {
                        breakFast.setBuyCount(breakFastBuyChangeEvent.breakFast.getBuyCount());
                        break;
                    }
                }
                calculatePrice();

            }
        });
        subscriptions.add(subscription);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_breakfast_list, null);
        // Binding has to come before calculatePrice, which writes to tvPrice.
        ButterKnife.bind(this, view);
        if (selectedBreakFast != null && selectedBreakFast.size() > 0) {
            // Each listed item takes the count of every selected entry with its id, so with
            // duplicate ids the last one wins.
            for (BreakFast sameBF : breakFastList) {

                for (BreakFast selectedBF : selectedBreakFast) {
                    if (sameBF.getId() == selectedBF.getId()) {
                        sameBF.setBuyCount(selectedBF.getBuyCount());
                    }
                }
            }
        }
        // Sets the total text, zero when nothing is counted, before any change event arrives.
        calculatePrice();
        listView.setAdapter(new CommomAdapter<BreakFast>(listView, breakFastList) {

            @Override
            protected BaseHolder getHolder() {
                return new BreakFastHolder(context, listView);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection posts nothing, but the screen still closes.
                if (selectedBreakFast.size() > 0) {
                    RxBus.getDefault().post(new BreakFastBuyEvent(selectedBreakFast));
                }
                finish();
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("routeSeq", routeSeq);
        params.put("routeCode", routeCode);
        params.put("type", lineType);
        params.put("reverseDate", date);
        // The request carries route, type and date as a body built from the map; the subscription
        // is kept in the base class's subscriptions collection.
        Subscription subscription = NetWorkManager.getYDApi().getBreakfastList(PostRequestBody.create(params)).compose(SchedulersCompat.<List<BreakFast>>applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<List<BreakFast>>() {
            @Override
            public void onSuccess(List<BreakFast> data) {
                // Cleared first so a repeated load replaces the items instead of appending to
                // them.
                breakFastList.clear();
                // A null or empty response shows the empty-list text in place of the list.
                if (data != null && data.size() > 0) {
                    breakFastList.addAll(data);
                    showView(5);
                } else {
                    setEmptyText(getString(R.string.wt_breakfast_empty));
                    showView(4);
                }
            }

            @Override
            public void _onError(ResultException e) {
                // Any failure passed to _onError shows the load-failure text instead of the list.
                setErrorText(getString(R.string.wt_breakfast_load_fail));
                showView(3);
            }
        });
        subscriptions.add(subscription);

    }

    /**
     * Sums buyCount times money over all items and rebuilds selectedBreakFast on the way, so the
     * list posted on confirm follows the latest counts.
     */
    private void calculatePrice() {
        int price = 0;
        selectedBreakFast.clear();
        for (BreakFast breakFast : breakFastList) {
            // For example, counts 2 at 1500 and 1 at 800 give 3800, which the cents comment below
            // turns into ￥38.00.
            price += breakFast.getBuyCount() * breakFast.getMoney();
            if (breakFast.getBuyCount() > 0) {
                selectedBreakFast.add(breakFast);
            }
        }
        // money is in cents
        tvPrice.setText(String.format("%s: ￥%.2f", getString(R.string.wl_order_total), price / 100f));
    }
}

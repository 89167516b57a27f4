/*
 * Shows the bus models two per row in a plain list. loadData posts type 1 on the IO schedulers and
 * appends the results to busList; createLoadedView then pairs busList into BusTypeLine rows in
 * lineList and hands them to a CommomAdapter that makes a BusTypeHolder per row. lineList is built
 * only from what busList holds when createLoadedView runs.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.Bus2;
import com.branobex.travel.app.bean.BusTypeLine;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusTypeHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WTMainCarTypeFragment2 extends BaseFragment2 {
    @Bind(R.id.listView)
    ListView listView;

    private List<Bus2> busList;

    private List<BusTypeLine> lineList;

    @Override
    protected void initData() {
        super.initData();
        busList = new ArrayList<>();
        lineList = new ArrayList<>();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_maincartype2, null);
        ButterKnife.bind(this, view);
        // Pair the buses two per row; an odd last one gets a row of its own
        BusTypeLine line = null;
        // For five buses, indices 0 and 1 fill the first line, 2 and 3 the second, and index 4
        // starts a third that the last-index check adds; with four, index 3 adds the second line
        // and the check never fires.
        for (int i = 0; i < busList.size(); i++) {
            if (i % 2 == 0) {
                line = new BusTypeLine();
                line.leftBus = busList.get(i);
                if (i == busList.size() - 1) {
                    lineList.add(line);
                }
            } else {
                // line is never null here, since each odd index follows the even one that created
                // it.
                line.rightBus = busList.get(i);
                lineList.add(line);
            }
        }

        listView.setAdapter(new CommomAdapter<BusTypeLine>(listView, lineList) {
            @Override
            protected BaseHolder getHolder() {
                return new BusTypeHolder(mContext);
            }
        });

        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        Subscription subscription = NetWorkManager.getYDApi().getCarModel2(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Bus2>>() {

                    @Override
                    public void onSuccess(List<Bus2> datas) {
                        // A null or empty result passes 4; otherwise the buses are appended and 5
                        // is passed.
                        if (datas != null && datas.size() > 0) {
                            busList.addAll(datas);
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Every failure shows the same fixed message with state 3.
                        setErrorText("没有可用车型");
                        showView(3);

                    }
                });

        subscriptions.add(subscription);
    }
}

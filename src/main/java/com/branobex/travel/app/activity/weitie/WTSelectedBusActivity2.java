/*
 * Lets the user pick one vehicle model from a two-column list and sends it out over RxBus.
 * loadData fills busList with Bus2 results, and createLine pairs them into the BusTypeLine rows
 * shown by the CommomAdapter. Checking a bus marks only that bus in busList, stores its position
 * in currentIndex and rebuilds the rows. The confirm button then posts a SelectedBusTypeEvent for
 * that bus and closes the screen, or shows an error dialog if nothing is picked.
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
import com.branobex.travel.app.bean.Bus2;
import com.branobex.travel.app.bean.BusTypeLine;
import com.branobex.travel.app.event.SelectedBusTypeEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BusTypeHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class WTSelectedBusActivity2 extends BaseLoadingActivity {

    public static final int CarModelType_CQ = 1;
    public static final int CarModelType_LS = 2;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.btn_selected)
    Button btn_selected;

    /**
     * 1是 长期，2是临时
     */
    private int type;

    private List<Bus2> busList;

    private List<BusTypeLine> lineList;

    private CommomAdapter<BusTypeLine> adapter;

    /**
     * The value 9999 means no bus has been chosen; any other value is a position in busList.
     */
    private int currentIndex = 9999;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wt_lsbc_select_vehicle_title));
        type = getIntent().getIntExtra("type", CarModelType_CQ);
        busList = new ArrayList<>();
        lineList = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_selected_bus2, null);
        ButterKnife.bind(this, view);
        // The adapter keeps this same lineList instance, so later createLine calls that clear and
        // refill it change what the list shows once notifyDataSetChanged runs.
        createLine();

        listView.setAdapter(adapter = new CommomAdapter<BusTypeLine>(listView, lineList) {
            @Override
            protected BaseHolder getHolder() {
                return new BusTypeHolder(context, 102, new BusTypeHolder.OnItemCheckLinstener() {
                    @Override
                    public void onChecked(Bus2 bus, int index) {
                        // index is used as a position in busList. The loop unchecks every bus and
                        // checks only that one, so an out-of-range index leaves no bus checked
                        // while currentIndex still keeps that index.
                        currentIndex = index;

                        for (int i = 0; i < busList.size(); i++) {
                            busList.get(i).setCheck(false);

                            if (i == index) {
                                busList.get(i).setCheck(true);
                            }
                        }

                        createLine();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        btn_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a position stored by onChecked gets past this check, and it must still be
                // within busList or get throws.
                if (currentIndex != 9999) {
                    RxBus.getDefault().post(new SelectedBusTypeEvent(busList.get(currentIndex)));
                    finish();
                } else {
                    showToastDialog(getString(R.string.wt_lsbc_vehicle_null), ToastDialog.ToastType.Error);
                }
            }
        });

        return view;
    }

    /**
     * Pairs consecutive buses into rows. An even position starts a new line with that bus as
     * leftBus, and an odd position fills rightBus and adds the line. For example, 3 buses give
     * rows (0,1) and (2, no right bus), and an empty busList gives no rows.
     */
    private void createLine() {
        lineList.clear();
        BusTypeLine line = null;
        for (int i = 0; i < busList.size(); i++) {

            if (i % 2 == 0) {
                line = new BusTypeLine();
                line.leftBus = busList.get(i);

                if (i == (busList.size() - 1)) {
                    lineList.add(line);
                }
            } else {
                line.rightBus = busList.get(i);
                lineList.add(line);
            }
        }
    }

    @Override
    public void loadData() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        Subscription subscription = NetWorkManager.getYDApi().
                getCarModel2(PostRequestBody.create(params)).
                compose(SchedulersCompat.applyIoSchedulers()).
                subscribe(new BaseHttpResultSubscriber<List<Bus2>>() {
                    @Override
                    public void onSuccess(List<Bus2> datas) {
                        // A null or empty reply takes the showView(4) branch. Otherwise the
                        // results are appended, so repeated loads add the same buses again.
                        if (datas != null && datas.size() > 0) {
                            busList.addAll(datas);
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Every error shows the same empty-list message from resources.
                        setErrorText(getString(R.string.wt_lsbc_select_vehicle_empty));
                        showView(3);
                    }
                });

        subscriptions.add(subscription);
    }

}

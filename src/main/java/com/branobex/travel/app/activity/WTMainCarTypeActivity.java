/*
 * Shows car models two per row. loadData fetches the model list into busList, and
 * createContentView pairs busList into BusTypeLine rows for a list of BusTypeHolder items. The
 * pairing reads busList only once, so a successful load must come before the view is built. Rows
 * are not rebuilt if busList changes later.
 */
package com.branobex.travel.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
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

/**
 * 车型介绍
 */
public class WTMainCarTypeActivity extends BaseLoadingActivity {
	@Bind(R.id.listView)
	ListView listView;
	private List<Bus2> busList;
	private List<BusTypeLine> lineList;

	@Override
	protected void initData() {
		super.initData();
		busList = new ArrayList<>();
		lineList = new ArrayList<>();
		titleBar.addBackBtn();
		titleBar.setTitleText("车型介绍");
	}

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_wt_maincartype2, null);
		ButterKnife.bind(this, view);
		BusTypeLine busTypeLine = null;
		// Even indexes start a new row as its left car, and odd indexes fill the right slot and
		// add the row. With 5 cars, rows hold (0,1), (2,3) and (4, null); with 4 cars, two full
		// rows; with none, the list is empty.
		for (int i = 0; i < busList.size(); i++) {
			if (i % 2 == 0) {
				busTypeLine = new BusTypeLine();
				busTypeLine.leftBus = busList.get(i);
				if (i == busList.size() - 1) {// 单号时最后一位添加
					lineList.add(busTypeLine);
				}
			} else {
				busTypeLine.rightBus = busList.get(i);
				lineList.add(busTypeLine);
			}
		}
		listView.setAdapter(new CommomAdapter<BusTypeLine>(listView, lineList) {
			@Override
			protected BaseHolder getHolder() {
				return new BusTypeHolder(context);
			}
		});
		return view;
	}

	@Override
	public void loadData() {
		Map<String, Object> map = new HashMap<>();
		// Sends type 1 as the car-model category filter.
		map.put("type", 1);
		Subscription subscribe = NetWorkManager.getYDApi().getCarModel2(PostRequestBody.create(map))
				.compose(SchedulersCompat.applyIoSchedulers())
				.subscribe(new BaseHttpResultSubscriber<List<Bus2>>() {

					@Override
					public void onSuccess(List<Bus2> datas) {
						// A null or empty reply takes the other showView branch, and nothing is
						// added to busList.
						if (datas != null && datas.size() > 0) {
							busList.addAll(datas);
							showView(5);
						} else {
							showView(4);
						}
					}

					@Override
					public void _onError(ResultException e) {
						// Every request failure shows this fixed text rather than the exception
						// message.
						setErrorText("没有可用车型");
						showView(3);
					}
				});
		subscriptions.add(subscribe);
	}

}

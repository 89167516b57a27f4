/*
 * Shows a paged list of Journey records from seatReserveList whose status equals the type passed
 * to create. initData reads that type back from the arguments and, for two of the types,
 * subscribes to a bus event. createLoadedView connects pull refresh and load more to dataList's
 * paging and builds a JourneyHolder for each row. loadData sends pageNo, pageSize and status,
 * clears the rows when on page 1, appends the reply, and records hasNext to decide whether more
 * can be loaded.
 */
package com.branobex.travel.app.fragment.mine.journey;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseList;
import com.branobex.travel.app.bean.Journey;
import com.branobex.travel.app.event.JourneyCommentEvent;
import com.branobex.travel.app.event.SeatReserveCancelEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.JourneyHolder;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 行程页面
 */
public class JourneyFragment extends BaseFragment2 {
	/**
	 * These values are sent as the request's status and passed to JourneyHolder. Only Type_WSY and
	 * Type_YSY get bus subscriptions in initData.
	 */
	public static final int Type_WSY = 0;
	public static final int Type_YSY = 2;
	public static final int Type_YSX = 4;
	public static final int Type_QRCode = 5;

	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.ptrLayout)
	PtrClassicFrameLayout ptrLayout;

	/**
	 * Holds the paging state (pageNo, pageSize, hasNext) together with the row list that the
	 * adapter displays.
	 */
	private BaseList<Journey> dataList;
	private CommomAdapter<Journey> adapter;

	private int type = JourneyFragment.Type_WSY;

	/**
	 * Stores the type under "type" in the arguments, which initData reads back.
	 */
	public static JourneyFragment create(int type) {
		JourneyFragment f = new JourneyFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData() {
		super.initData();

		// The fragment must be built through create. A fragment made with the plain constructor
		// has no arguments, so this call would fail.
		type = getArguments().getInt("type");

		dataList = new BaseList<Journey>();
		dataList.init();

		if (type == JourneyFragment.Type_WSY) {
			// 取消预约后从列表中移除该行程
			Subscription subscribe = RxBus.getDefault().toObservable(SeatReserveCancelEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SeatReserveCancelEvent>() {
				@Override
				public void call(SeatReserveCancelEvent seatReserveCancelEvent) {
					if (seatReserveCancelEvent.journey != null) {
						// Removes the row at the event's index in the result list, not at its
						// ListView position, which the header shifts by one.
						dataList.getResult().remove(seatReserveCancelEvent.position);
						adapter.notifyDataSetChanged();
					}
				}
			});
			subscriptions.add(subscribe);
		} else if (type == JourneyFragment.Type_YSY) {
			// 行程评论后刷新
			Subscription subscribe = RxBus.getDefault().toObservable(JourneyCommentEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<JourneyCommentEvent>() {
				@Override
				public void call(JourneyCommentEvent event) {
					// Starts a refresh through the handler set in createLoadedView, which resets
					// pageNo to 1 and reloads.
					ptrLayout.autoRefresh();
				}
			});
			subscriptions.add(subscribe);
		}

	}

	@Override
	protected View createLoadedView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_youhui, null);
		ButterKnife.bind(this, view);

		ptrLayout.setLastUpdateTimeRelateObject(this);
		ptrLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull refresh restarts from page 1, so onSuccess clears the old rows before
				// adding the new ones.
				dataList.setPageNo(1);
				reload();
			}
		});
		ptrLayout.setLoadMoreEnable(true);
		ptrLayout.setLoadMoreHandler(new PtrFrameLayout.LoadMoreHandler() {
			@Override
			public void loadMore() {
				// dataList.nextPage moves pageNo forward before reload. If that page then fails,
				// _onError steps pageNo back.
				dataList.nextPage();
				reload();
			}
		});

		// Each row's holder receives this fragment's type, so one adapter class serves every list
		// type.
		listView.setAdapter(adapter = new CommomAdapter<Journey>(listView, dataList.getResult()) {
			@Override
			protected BaseHolder getHolder() {
				return new JourneyHolder(mContext, type);
			}
		});

		// The header is 40 dp tall. Once it is added, each row's ListView position is one more
		// than its index in dataList's result list.
		TextView head = new TextView(mContext);
		head.setText(getString(R.string.my_trip_hint));
		head.setGravity(Gravity.CENTER);
		head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		head.setTextColor(getResources().getColor(R.color.dark_gray));
		head.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40)));
		listView.addHeaderView(head);

		return view;
	}

	@Override
	public void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("pageNo", dataList.getPageNo());
		params.put("pageSize", dataList.getPageSize());
		params.put("status", type);

		Subscription subscribe = NetWorkManager.getYDApi().seatReserveList(PostRequestBody.create(params)).compose(SchedulersCompat.<BaseList<Journey>> applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<BaseList<Journey>>() {
			@Override
			public void onSuccess(BaseList<Journey> result) {
				// hasNext is copied before any branch, so every allRefreshComplete call below
				// reports the reply's value.
				dataList.setHasNext(result.isHasNext());
				if (dataList.getPageNo() == 1) {
					dataList.getResult().clear();
				}
				if (result.getResult() != null && result.getResult().size() > 0) {
					dataList.getResult().addAll(result.getResult());
					// A null ptrLayout means the loaded view was never built, so the first load
					// switches state with showView(5). Later loads only redraw and end the
					// refresh.
					if (ptrLayout == null) {
						showView(5);
					} else {
						adapter.notifyDataSetChanged();
						ptrLayout.allRefreshComplete(dataList.isHasNext());
					}
				} else {
					// An empty reply on a page after the first just ends loading and keeps the
					// rows. An empty page 1, or one arriving before the view exists, passes 4 to
					// showView.
					if (ptrLayout != null && dataList.getPageNo() != 1) {
						ptrLayout.allRefreshComplete(dataList.isHasNext());
					} else {
						showView(4);
					}
				}
			}

			@Override
			public void _onError(ResultException e) {
				// Before the view exists, an error shows the text with state 3. Afterwards it
				// shows a toast dialog, steps pageNo back by one (for example 3 becomes 2, while 1
				// stays 1), and ends the refresh.
				if (ptrLayout == null) {
					setErrorText(e.getMessage());
					showView(3);
				} else {
					showToastDialog(e);
					if (dataList.getPageNo() > 1) {
						dataList.setPageNo(dataList.getPageNo() - 1);
					}
					ptrLayout.allRefreshComplete(dataList.isHasNext());
				}
			}
		});

		subscriptions.add(subscribe);

	}
}

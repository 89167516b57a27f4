/*
 * Shows the saved-items list requested with flag "2" and fills it from the reply's expired list.
 * initData creates the rows and listens on the main thread for CollectEvent. createLoadedView
 * binds the views and gives the rows to a CollectZXAdapter. loadData picks the view state through
 * showView, and onDestroy unsubscribes the bus listener if it exists.
 */
package com.branobex.travel.app.fragment.mine.collect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CollectZXAdapter;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.event.CollectEvent;
import com.branobex.travel.app.net.BaseHttpResultSubscriber;
import com.branobex.travel.app.net.api.NetWorkManager;
import com.branobex.travel.app.net.api.PostRequestBody;
import com.branobex.travel.app.net.converter.ResultException;
import com.branobex.travel.app.rxjava.transformer.SchedulersCompat;
import com.branobex.travel.app.util.RxBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的收藏列表（flag=2）
 */
public class CollectZXFragment extends BaseFragment2 {
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.ptrLayout)
	PtrClassicFrameLayout ptrLayout;

	/**
	 * Rows for the list. They are replaced on a non-empty load and lose one entry on each matching
	 * bus event.
	 */
	private List<CollectItem.ExpiredListEntity> dataList;
	private CollectZXAdapter adapter;
	/**
	 * Bus subscription from initData; it is checked for null in onDestroy before being
	 * unsubscribed.
	 */
	private Subscription subscribe;

	@Override
	protected void initData() {
		super.initData();
		dataList = new ArrayList<>();

		subscribe = RxBus.getDefault().toObservable(CollectEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectEvent>() {
			@Override
			public void call(CollectEvent collectEvent) {
				// Only Type_ZX events with data remove a row, taken at the event's position.
				// Unlike the flag "1" list, no closeAllItems call follows.
				if (collectEvent.type == CollectEvent.Type_ZX && collectEvent.data != null) {
					dataList.remove(collectEvent.position);
					adapter.notifyDataSetChanged();
				}
			}
		});

	}

	@Override
	protected View createLoadedView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.pull_refresh_list, null);

		ButterKnife.bind(this, view);

		ptrLayout.setLastUpdateTimeRelateObject(this);
		// Both pull refresh and load more are disabled. Any refresh that still begins is completed
		// straight away with no request.
		ptrLayout.setPullRefreshEnable(false);
		ptrLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				ptrLayout.allRefreshComplete();
			}
		});
		ptrLayout.setLoadMoreEnable(false);

		listView.setAdapter(adapter = new CollectZXAdapter(mContext, dataList));

		return view;
	}

	@Override
	public void loadData() {
		Map<String, Object> params = new HashMap<>();
		// The flag "2" selects this list, and its rows come from getExpiredList.
		params.put("flag", "2");

		Subscription subscribe = NetWorkManager.getYDApi().collectList(PostRequestBody.create(params)).compose(SchedulersCompat.<CollectItem> applyIoSchedulers())
				.subscribe(new BaseHttpResultSubscriber<CollectItem>() {
					@Override
					public void onSuccess(CollectItem result) {
						// A non-empty expired list replaces the rows and passes 5 to showView.
						// Otherwise the old rows stay, the adapter is still notified, and 4 is
						// passed.
						if (result != null && result.getExpiredList() != null && result.getExpiredList().size() > 0) {
							dataList.clear();
							dataList.addAll(result.getExpiredList());
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							showView(5);
						} else {
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							showView(4);
						}
					}

					@Override
					public void _onError(ResultException e) {
						// The error message is shown as the error text, with state 3.
						setErrorText(e.getMessage());
						showView(3);
					}
				});
		// The request subscription joins the inherited subscriptions collection, not the bus
		// field.
		subscriptions.add(subscribe);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (subscribe != null) {
			subscribe.unsubscribe();
		}
	}

}

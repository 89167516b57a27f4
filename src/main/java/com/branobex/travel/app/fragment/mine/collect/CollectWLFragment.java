/*
 * Shows the saved-items list requested with flag "1" and fills it from the reply's effect list.
 * initData creates the row list and subscribes to CollectEvent on the main thread.
 * createLoadedView inflates the layout, binds the views and hands the rows to a CollectWLAdapter.
 * loadData replaces the rows and picks a view state through showView, and onDestroy ends the bus
 * subscription.
 */
package com.branobex.travel.app.fragment.mine.collect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CollectWLAdapter;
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
 * 我的收藏列表（flag=1）
 */
public class CollectWLFragment extends BaseFragment2 {
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.ptrLayout)
	PtrClassicFrameLayout ptrLayout;

	/**
	 * Rows shown by the list. They are created in initData and handed to the adapter, replaced on
	 * a non-empty load, and shortened by one on each matching bus event.
	 */
	private List<CollectItem.ExpiredListEntity> dataList;
	private CollectWLAdapter adapter;
	/**
	 * Bus subscription made in initData; onDestroy unsubscribes it.
	 */
	private Subscription subscribe;

	@Override
	protected void initData() {
		super.initData();

		dataList = new ArrayList<>();

		subscribe = RxBus.getDefault().toObservable(CollectEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CollectEvent>() {
			@Override
			public void call(CollectEvent collectEvent) {
				// Only Type_WL events that carry data act here. The entry at the event's position
				// is removed, the list is redrawn, and then the adapter's closeAllItems is called.
				if (collectEvent.type == CollectEvent.Type_WL && collectEvent.data != null) {
					dataList.remove(collectEvent.position);
					adapter.notifyDataSetChanged();
					adapter.closeAllItems();

				}
			}
		});
	}

	@Override
	protected View createLoadedView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.pull_refresh_list, null);

		ButterKnife.bind(this, view);

		ptrLayout.setLastUpdateTimeRelateObject(this);
		// Pull refresh and load more are both turned off. If a refresh starts anyway, the handler
		// ends it at once without loading anything.
		ptrLayout.setPullRefreshEnable(false);
		ptrLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				ptrLayout.allRefreshComplete();
			}
		});
		ptrLayout.setLoadMoreEnable(false);

		listView.setAdapter(adapter = new CollectWLAdapter(mContext, dataList));

		return view;
	}

	@Override
	public void loadData() {
		Map<String, Object> params = new HashMap<>();
		// The flag "1" selects this list, and the rows are taken from getEffectList of the reply.
		params.put("flag", "1");

		Subscription subscribe = NetWorkManager.getYDApi().collectList(PostRequestBody.create(params)).compose(SchedulersCompat.<CollectItem> applyIoSchedulers())
				.subscribe(new BaseHttpResultSubscriber<CollectItem>() {
					@Override
					public void onSuccess(CollectItem result) {
						// A non-empty effect list replaces all rows and passes 5 to showView. A
						// null result or an empty list leaves any earlier rows in dataList, still
						// notifies the adapter, and passes 4.
						if (result != null && result.getEffectList() != null && result.getEffectList().size() > 0) {
							dataList.clear();
							dataList.addAll(result.getEffectList());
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
						// On failure, the exception's message becomes the error text and 3 is
						// passed to showView.
						setErrorText(e.getMessage());
						showView(3);
					}
				});
		// The request's subscription goes into the inherited subscriptions collection, kept apart
		// from the bus subscription field.
		subscriptions.add(subscribe);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		subscribe.unsubscribe();
	}
}

/*
 * Shows, read-only, the breakfasts recorded for one order. initData reads the order id from the
 * "id" extra, and loadData posts it to the breakfast order endpoint. The result is copied into
 * breakFastShowList, the list the adapter was built on in createContentView, and the adapter is
 * then told to refresh. Empty or failed results show their own text instead of rows.
 */
package com.branobex.travel.app.activity.weitie.breakfast;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.BreakFastShow;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.BreakFastShowHolder;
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

public class WTBreakFastShowActivity extends BaseLoadingActivity {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Shared with the adapter, so it is cleared and refilled in place and never reassigned after
     * initData.
     */
    private List<BreakFastShow> breakFastShowList;
    private String id;


    @Override
    protected void initData() {
        super.initData();
        // Sent as "orderId" in loadData; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        breakFastShowList = new ArrayList<>();
        setTitle(getString(R.string.wt_breakfast_detail_title));
        titleBar.addBackBtn();
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_breakfast_list_show, null);
        ButterKnife.bind(this, view);
        listView.setAdapter(new CommomAdapter<BreakFastShow>(listView, breakFastShowList) {

            @Override
            protected BaseHolder getHolder() {
                return new BreakFastShowHolder(context, listView);
            }
        });
        return view;
    }


    @Override
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        Subscription subscription = NetWorkManager.getYDApi().getBreakfasOrderList(PostRequestBody.create(params)).compose(SchedulersCompat.<List<BreakFastShow>>applyIoSchedulers()).subscribe(new BaseHttpResultSubscriber<List<BreakFastShow>>() {
            @Override
            public void onSuccess(List<BreakFastShow> data) {
                // Clearing before adding makes a repeated load replace the rows rather than append
                // them.
                breakFastShowList.clear();
                if (data != null && data.size() > 0) {
                    breakFastShowList.addAll(data);
                    showView(5);
                } else {
                    setEmptyText(getString(R.string.wt_breakfast_empty));
                    showView(4);
                }
                // Skipped when the list view is not bound yet; otherwise the refresh makes the
                // rows match the refilled list, including an emptied one.
                if (listView != null) {
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void _onError(ResultException e) {
                // Any error reported through _onError shows the load-failure text in place of the
                // list.
                setErrorText(getString(R.string.wt_breakfast_load_fail));
                showView(3);
            }
        });
        subscriptions.add(subscription);

    }

}

/*
 * Shows a two-level area picker. The parent list comes from the "data" intent extra, and the child
 * list shows the sub-entries of the parent that was tapped last, starting with the first. Tapping
 * a child posts a WTLocationSelectedEvent that pairs the chosen parent with that child, then
 * closes the screen. Nothing is loaded remotely.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.adapter.CommomAdapter;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.RouteLocation;
import com.branobex.travel.app.event.WTLocationSelectedEvent;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.SelectedWTLocationHolder;
import com.branobex.travel.app.holder.SelectedWTLocationSonHolder;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.MyListView;

import java.util.ArrayList;

/**
 * 选择区域
 */
public class WTSelectedRouteLocationActivity extends BaseLoadingActivity {

    @Bind(R.id.listView_parent)
    MyListView listViewParent;
    @Bind(R.id.listView_son)
    MyListView listViewSon;

    /**
     * Child adapter, referenced from the parent adapter's click handler so it can be refreshed
     * after sonDataList changes.
     */
    private CommomAdapter<RouteLocation.SonListEntity> adapter;
    private ArrayList<RouteLocation> dataList;
    private ArrayList<RouteLocation.SonListEntity> sonDataList;
    /**
     * Index of the parent whose children are shown. It starts at 0, which matches the first
     * parent's list loaded in initData.
     */
    private int parentIndex;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText(getString(R.string.wt_select_area));
        dataList = (ArrayList<RouteLocation>) getIntent().getSerializableExtra("data");
        sonDataList = new ArrayList<>();
        // Requires a non-null, non-empty "data" extra; an empty list fails here on get(0).
        sonDataList.addAll(dataList.get(0).getSonList());
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_wt_selected_route_location, null);
        ButterKnife.bind(this, view);
        listViewParent.setAdapter(new CommomAdapter<RouteLocation>(listViewParent, dataList) {
            @Override
            protected BaseHolder getHolder() {
                return new SelectedWTLocationHolder(WTSelectedRouteLocationActivity.this.context);
            }

            @Override
            public void onItemClickInner(View view, int position, RouteLocation routeLocation) {
                super.onItemClickInner(view, position, routeLocation);
                parentIndex = position;
                // The list is emptied and refilled in place because the child adapter holds this
                // same ArrayList; assigning a new list would leave the adapter showing the old
                // children.
                sonDataList.clear();
                sonDataList.addAll(routeLocation.getSonList());
                adapter.notifyDataSetChanged();
            }
        });

        listViewSon.setAdapter(adapter = new CommomAdapter<RouteLocation.SonListEntity>(listViewSon, sonDataList) {
            @Override
            protected BaseHolder getHolder() {
                return new SelectedWTLocationSonHolder(WTSelectedRouteLocationActivity.this.context);
            }

            @Override
            public void onItemClickInner(View view, int position, RouteLocation.SonListEntity sonListEntity) {
                super.onItemClickInner(view, position, sonListEntity);
                // Pairs the child with the parent chosen most recently. If no parent was tapped
                // this is index 0, the parent whose children were shown first.
                RxBus.getDefault().post(new WTLocationSelectedEvent(dataList.get(parentIndex), sonListEntity));
                finish();
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        // Calls showView(5) straight away, with no loading step, because all the data arrived with
        // the intent.
        showView(5);
    }
}

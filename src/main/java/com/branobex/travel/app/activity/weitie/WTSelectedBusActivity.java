/*
 * Shows the vehicle models returned by the server as an expandable list: each Bus is a group, and
 * the entries of its getCarModelItemList are that group's children. initData creates busList and
 * reads the type extra, which loadData and the adapter both depend on. createContentView binds the
 * list and attaches the adapter, which reads busList directly. loadData posts the type to
 * getCarModel, appends the results to busList and refreshes the adapter. Tapping any child closes
 * the screen.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseLoadingActivity;
import com.branobex.travel.app.bean.Bus;
import com.branobex.travel.app.holder.BusTypeChildHolder;
import com.branobex.travel.app.holder.BusTypeGroupHolder;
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

public class WTSelectedBusActivity extends BaseLoadingActivity {

    /**
     * These are the values accepted for the type extra and sent as the request's type parameter;
     * CarModelType_CQ is used when the extra is missing.
     */
    public static final int CarModelType_CQ = 1;
    public static final int CarModelType_LS = 2;

    @Bind(R.id.listView)
    ExpandableListView listView;


    /**
     * 1是 长期，2临时
     */
    private int type;

    private List<Bus> busList;

    @Override
    protected void initData() {
        super.initData();
        titleBar.addBackBtn();
        titleBar.setTitleText("选择车型");
        busList = new ArrayList<>();
        type = getIntent().getIntExtra("type", CarModelType_CQ);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_wt_selected_bus, null);
        // Binding has to come before the adapter and listener are set, because it is what fills
        // listView. The adapter field is set when the activity is constructed, so it is already
        // non-null here.
        ButterKnife.bind(this, view);

        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Any child tap only closes the screen; nothing about the chosen item is passed on
                // here. Returning false reports the click as not handled.
                WTSelectedBusActivity.this.finish();

                return false;
            }
        });

        return view;
    }

    @Override
    public void loadData() {

        Map<String, Object> params = new HashMap<>();
        params.put("type", type);

        Subscription subscription = NetWorkManager.getYDApi().
                getCarModel(PostRequestBody.create(params)).
                compose(SchedulersCompat.applyIoSchedulers()).
                subscribe(new BaseHttpResultSubscriber<List<Bus>>() {
                    @Override
                    public void onSuccess(List<Bus> datas) {
                        // A null or empty reply takes the showView(4) branch. Otherwise the
                        // results are appended rather than replacing the list, so calling loadData
                        // twice would list each model twice.
                        if (datas != null && datas.size() > 0) {
                            busList.addAll(datas);
                            adapter.notifyDataSetChanged();
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Every error shows the same fixed message, whatever e contains.
                        setErrorText("没有可用车型");
                        showView(3);
                    }
                });

        subscriptions.add(subscription);
    }


    /**
     * Groups map one-to-one to busList entries. getGroup, getChild and both id methods return
     * plain positions rather than data, so the ids are not stable and hasStableIds reports false.
     */
    private BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return busList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A bus whose item list is null counts as having 0 children, so no rows appear under
            // that group.
            return busList.get(groupPosition).getCarModelItemList() != null ?
                    busList.get(groupPosition).getCarModelItemList().size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            BusTypeChildHolder holder;
            // Each recycled row keeps its holder in the view tag, so a holder is created only when
            // convertView is null and reused otherwise.
            if (convertView == null) {
                holder = new BusTypeChildHolder(context);
                convertView = holder.getRootView();
                convertView.setTag(holder);
            } else {
                holder = (BusTypeChildHolder) convertView.getTag();
            }
            holder.setData(busList.get(groupPosition));

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            BusTypeGroupHolder holder;
            if (convertView == null) {
                holder = new BusTypeGroupHolder(context);
                convertView = holder.getRootView();
                convertView.setTag(holder);
            } else {
                holder = (BusTypeGroupHolder) convertView.getTag();
            }


            // No null check is needed here: getChildrenCount returns 0 for a null item list, so
            // this line only runs when the list exists.
            holder.setData(busList.get(groupPosition).getCarModelItemList().get(childPosition));

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };
}

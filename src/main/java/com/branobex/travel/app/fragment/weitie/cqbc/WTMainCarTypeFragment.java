/*
 * Lists Bus entries as groups and their car model items as children in an expandable list, where
 * tapping a child opens its detail web page. loadData posts a request with type 1 on the IO
 * schedulers and appends the returned entries to busList; the anonymous adapter reads busList
 * directly for counts and row data. initData must run before any adapter call, since busList is
 * null until then.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.activity.WebViewActivity;
import com.branobex.travel.app.base.BaseFragment2;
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

public class WTMainCarTypeFragment extends BaseFragment2 {

    @Bind(R.id.listView)
    ExpandableListView listView;

    /**
     * Appended to by each successful load and read by every adapter method.
     */
    private List<Bus> busList;

    @Override
    protected void initData() {
        super.initData();
        busList = new ArrayList<>();
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wt_maincartype, null);
        ButterKnife.bind(this, view);
        // The adapter field is created with the fragment, before initData, but it reads busList
        // only when the list asks for rows.
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        Subscription subscription = NetWorkManager.getYDApi().getCarModel(PostRequestBody.create(map))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseHttpResultSubscriber<List<Bus>>() {

                    @Override
                    public void onSuccess(List<Bus> datas) {
                        // A null or empty result passes 4; a non-empty one is appended and passes
                        // 5.
                        if (datas != null && datas.size() > 0) {
                            busList.addAll(datas);
                            showView(5);
                        } else {
                            showView(4);
                        }
                    }

                    @Override
                    public void _onError(ResultException e) {
                        // Every request failure shows the same fixed text with state 3, ignoring
                        // the exception's message.
                        setErrorText("没有可用车型");
                        showView(3);

                    }
                });

        subscriptions.add(subscription);
    }

    private BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            return busList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group with a null or empty item list reports 0 children, so it expands to nothing
            // instead of failing; a list of three items gives 3.
            int size = 0;
            if (busList.get(groupPosition).getCarModelItemList() != null
                    && busList.get(groupPosition).getCarModelItemList().size() > 0) {
                size = busList.get(groupPosition).getCarModelItemList().size();
            }
            return size;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the position itself, not the Bus, so getGroup yields an Integer.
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
            // Ids are plain positions, which shift when the list changes, hence false.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows use BusTypeChildHolder; a recycled row carries its holder in the tag, so
            // only new rows are built and every row is refilled from busList.
            BusTypeChildHolder holder;
            if (convertView == null) {
                holder = new BusTypeChildHolder(getContext());
                convertView = holder.getRootView();
                convertView.setTag(holder);
            } else {
                holder = (BusTypeChildHolder) convertView.getTag();
            }
            holder.setData(busList.get(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows reuse BusTypeGroupHolder the same way, filled from the item at
            // childPosition in the group's item list.
            BusTypeGroupHolder holder;
            if (convertView == null) {
                holder = new BusTypeGroupHolder(getContext());
                convertView = holder.getRootView();
                convertView.setTag(holder);
            } else {
                holder = (BusTypeGroupHolder) convertView.getTag();
            }
            holder.setData(busList.get(groupPosition).getCarModelItemList().get(childPosition));
            // The listener is set again on every bind, so a recycled row opens the item for its
            // current positions rather than the ones it was first built for.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WebViewActivity with the item's name as the title extra and its
                    // getH5DetailUrl value as the url extra.
                    Bus.CarModelItemListEntity carModelItemListEntity = busList.get(groupPosition).getCarModelItemList().get(childPosition);
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", carModelItemListEntity.getName());
                    intent.putExtra("url", carModelItemListEntity.getH5DetailUrl());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // With children not selectable, taps are left to the row's own click listener set in
            // getChildView.
            return false;
        }
    };


}

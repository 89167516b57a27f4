/*
 * Shows a list of combos passed in when the fragment is created, with no network call. create
 * stores the list in the arguments, initData reads it back, createLoadedView binds a vertical
 * recycler view whose adapter draws each combo with a WLGoodComboHolder, and loadData picks the
 * page state from whether the list has items.
 */
package com.branobex.travel.app.fragment.travel.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseFragment2;
import com.branobex.travel.app.bean.BaseCombo;
import com.branobex.travel.app.holder.WLGoodComboHolder;

import java.util.ArrayList;

/**
 * 套餐
 */
public class WLGoodComboFragment extends BaseFragment2 {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<BaseCombo> dataList;

    /**
     * The list is stored as a Serializable under "dataList", the same key initData reads.
     */
    public static WLGoodComboFragment create(ArrayList<BaseCombo> dataList) {
        WLGoodComboFragment fragment = new WLGoodComboFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", dataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by create; a fragment built another way has null arguments and this
        // line throws.
        dataList = (ArrayList<BaseCombo>) getArguments().getSerializable("dataList");
    }

    @Override
    protected View createLoadedView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wl_good_combo, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new RecyclerView.Adapter<WLGoodComboHolder>() {
            @Override
            public WLGoodComboHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated without a parent and wrapped in a WLGoodComboHolder.
                View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_wl_good_combo, null);
                return new WLGoodComboHolder(view);
            }

            @Override
            public void onBindViewHolder(WLGoodComboHolder holder, int position) {
                // position runs from 0 to getItemCount() - 1, so it always indexes inside
                // dataList.
                holder.setData(dataList.get(position));
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        });
        return view;
    }

    @Override
    public void loadData() {
        // A list with items shows state 5; a null or empty list shows state 4.
        if (dataList != null && dataList.size() > 0) {
            showView(5);
        } else {
            showView(4);
        }
    }
}

/*
 * Lists the annual-card packages passed in the arguments as a checkable list in which any number
 * of rows can be selected. initData takes the list from the Bundle. createLoadedView inflates the
 * layout, binds recyclerView with ButterKnife and attaches an adapter over that same list. Each
 * row's click flips the item's selected flag in place and restyles its holder. loadData only
 * chooses between showView(5) for a non-empty list and showView(4) otherwise.
 */
package com.branobex.travel.app.fragment.mine.card;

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
import com.branobex.travel.app.bean.CardDetail;
import com.branobex.travel.app.holder.CardAnnualCardSetMealHolder;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 年卡  选套餐
 */

public class CardAnnualCardSetMealFragment extends BaseFragment2{

    /**
     * Shared by the adapter and the click handlers; the selected flags changed by taps are stored
     * on these items, so a caller holding the same objects can read the choices.
     */
    private List<CardDetail.CardPckEntity> dataList;
    private RecyclerView.Adapter adapter;

    /**
     * The list is stored as a Serializable, so the package entries must be serializable too.
     */
    public static CardAnnualCardSetMealFragment create(ArrayList<CardDetail.CardPckEntity> dataList){
        CardAnnualCardSetMealFragment fragment =new CardAnnualCardSetMealFragment();
        Bundle bundle =new Bundle();
        bundle.putSerializable("dataList",dataList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // The unchecked cast assumes create was used; getItemCount dereferences this list, so a
        // missing argument would fail once the list lays out rows.
        dataList= (List<CardDetail.CardPckEntity>) getArguments().getSerializable("dataList");
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected View createLoadedView() {
        View view=LayoutInflater.from(mContext).inflate(R.layout.fragment_card_annualcard_setmeal,null);
        ButterKnife.bind(this,view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter=new RecyclerView.Adapter<CardAnnualCardSetMealHolder>() {
            @Override
            public CardAnnualCardSetMealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view=LayoutInflater.from(mContext).inflate(R.layout.listitem_card_annualcard_setmeal,null);
                // Items inflated with a null parent carry no layout params, so a full-width,
                // wrap-height params object is set explicitly.
                RecyclerView.LayoutParams lp=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                int dip_8= UIUtils.dip2px(10);
                // 10dp padding on the left, top and right, with none at the bottom.
                view.setPadding(dip_8,dip_8,dip_8,0);
                return new CardAnnualCardSetMealHolder(view);
            }

            @Override
            public void onBindViewHolder(final CardAnnualCardSetMealHolder holder, final int position) {
                holder.setData(dataList.get(position), position,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A toggle without limit: a selected item becomes unselected and the
                        // reverse, and other rows are not affected.
                        if(dataList.get(position).isSelected()){
                            dataList.get(position).setSelected(false);
                            holder.changeUnChecked();
                        }else{
                            dataList.get(position).setSelected(true);
                            holder.changeChecked();
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        });

        return view;
    }

    @Override
    public void  loadData() {

        // A null list and an empty list both lead to showView(4).
        if(dataList!=null&&dataList.size()>0){
            showView(5);
        }else{
            showView(4);
        }

    }
}

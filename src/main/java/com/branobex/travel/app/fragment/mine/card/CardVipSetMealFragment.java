/*
 * Shows the VIP packages passed in the arguments as a single-choice list and announces each new
 * choice on RxBus as a CardSetMealEvent. initData reads the list from the arguments, and
 * createLoadedView inflates the layout, binds recyclerView and attaches the adapter. currentIndex
 * records the chosen row, and each click moves the selected flag from the old item to the new one.
 * loadData only decides between showView(5) and showView(4) based on whether the list has items.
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
import com.branobex.travel.app.event.CardSetMealEvent;
import com.branobex.travel.app.holder.CardVipSetMealHolder;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP 选套餐
 */

public class CardVipSetMealFragment extends BaseFragment2 {

    private List<CardDetail.VipPcksEntity> dataList ;
    private RecyclerView.Adapter adapter;
    /**
     * 999 means no row is chosen yet; any other value is the list index of the selected package.
     */
    private int currentIndex=999;

    public static CardVipSetMealFragment create(ArrayList<CardDetail.VipPcksEntity> dataList){
        CardVipSetMealFragment fragment =new CardVipSetMealFragment();
        Bundle bundle =new Bundle();
        bundle.putSerializable("dataList",dataList);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initData() {
        super.initData();
        // The unchecked cast relies on the list having been stored by create.
        dataList= (List<CardDetail.VipPcksEntity>) getArguments().getSerializable("dataList");
    }

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected View createLoadedView() {
        View view=LayoutInflater.from(mContext).inflate(R.layout.fragment_card_vip_setmeal,null);
        ButterKnife.bind(this,view);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter=new RecyclerView.Adapter<CardVipSetMealHolder>() {
            @Override
            public CardVipSetMealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view= LayoutInflater.from(mContext).inflate(R.layout.listitem_card_vip_setmeal,null);
                // Set explicitly because the row was inflated without a parent, which leaves it
                // with no layout params.
                RecyclerView.LayoutParams lp=new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                int dip_8= UIUtils.dip2px(10);
                view.setPadding(dip_8,dip_8,dip_8,0);
                return new CardVipSetMealHolder(view);
            }

            @Override
            public void onBindViewHolder(final CardVipSetMealHolder holder, final int position) {

                // position is captured when the row is bound, and notifyDataSetChanged rebinds
                // every row after each choice, so the listeners are rebuilt for the current
                // positions.
                holder.setData(dataList.get(position), position,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already chosen does nothing, so no duplicate
                        // event is posted.
                        if (position==currentIndex)return;

                        dataList.get(position).setSelected(true);
                        holder.changeChecked();
                        // Clears the earlier choice, e.g. with row 2 chosen, tapping row 4
                        // unselects item 2 and then sets currentIndex to 4.
                        if(currentIndex!=999){
                            dataList.get(currentIndex).setSelected(false);
                        }
                        currentIndex=position;
                        // Redraws all rows so the row that was chosen before shows as unchecked
                        // again.
                        adapter.notifyDataSetChanged();

                        // The event carries 0 and the chosen entry.
                        RxBus.getDefault().post(new CardSetMealEvent(0,dataList.get(position)));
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
    public void loadData() {
        if(dataList!=null&&dataList.size()>0){
            showView(5);
        }else{
            showView(4);
        }
    }
}

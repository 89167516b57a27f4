/*
 * Adapts favourite products to a swipe-to-reveal list built on the daimajia BaseSwipeAdapter. The
 * library calls generateView when it needs a new row, which creates a fresh WLGoodHolder2, and
 * fillValues to bind a position's item to a row. The list is stored as passed in, so later changes
 * to it appear after notifyDataSetChanged.
 */
package com.branobex.travel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branobex.travel.app.R;
import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.WLGoodHolder2;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

/**
 * Favourite products (swipe a row open to delete it): one WLGoodHolder2 per row.
 */
public class CollectWLAdapter extends BaseSwipeAdapter {
    private final Context context;
    private final List<CollectItem.ExpiredListEntity> dataList;

    public CollectWLAdapter(Context context, List<CollectItem.ExpiredListEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row returns the same id, the swipe layout inside the row view, which the library
        // uses to open and close rows.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return new WLGoodHolder2(context).getRootView();
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Relies on the holder having stored itself as its root view's tag; the cast is unchecked.
        BaseHolder<CollectItem.ExpiredListEntity> holder = (BaseHolder<CollectItem.ExpiredListEntity>) convertView.getTag();
        holder.setPosition(position);
        // Position is set before data, so the holder's binding code can already use it.
        holder.setData(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }
}

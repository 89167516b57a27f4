/*
 * Adapts favourite news entries to a plain ListView with row recycling. getView reuses the holder
 * stored on a recycled row's tag and creates a new InfomationHolder2 otherwise, then binds the
 * entry at that position. The list is stored as passed in, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.branobex.travel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branobex.travel.app.bean.CollectItem;
import com.branobex.travel.app.holder.BaseHolder;
import com.branobex.travel.app.holder.InfomationHolder2;

import java.util.List;

/**
 * Favourite news items: one InfomationHolder2 row (swipe to delete, tap to read) per entry.
 */
public class CollectZXAdapter extends BaseAdapter {
    private final Context context;
    private final List<CollectItem.ExpiredListEntity> dataList;

    public CollectZXAdapter(Context context, List<CollectItem.ExpiredListEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<CollectItem.ExpiredListEntity> holder;
        // A null tag fails instanceof as well, so a recycled row without a holder gets a new one
        // instead of a ClassCastException.
        if (convertView != null && convertView.getTag() instanceof InfomationHolder2) {
            holder = (BaseHolder<CollectItem.ExpiredListEntity>) convertView.getTag();
        } else {
            holder = new InfomationHolder2(context);
        }
        // Position is set before data so the holder's binding code sees the right index; a reused
        // holder otherwise keeps the previous row's index.
        holder.setPosition(position);
        holder.setData(dataList.get(position));
        return holder.getRootView();
    }
}

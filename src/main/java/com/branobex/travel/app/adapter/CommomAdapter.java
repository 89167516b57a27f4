package com.branobex.travel.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.branobex.travel.app.holder.BaseHolder;

import java.util.List;

/**
 * List adapter over a list of items, one holder per row. It registers itself as the list's item
 * click listener and reports taps through onItemClickInner with the position in the data (header
 * rows are skipped).
 */
public abstract class CommomAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {

    protected List<T> mDatas;
    private ListView mListView;

    public CommomAdapter(ListView listView, List<T> datas) {
        this.mDatas = datas;
        this.mListView = listView;
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder<T>) convertView.getTag();
        } else {
            holder = getHolder();
        }
        holder.setPosition(position);
        holder.setData(mDatas.get(position));
        return holder.getRootView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - mListView.getHeaderViewsCount();
        if (index >= 0 && index < getCount()) {
            onItemClickInner(view, index, mDatas.get(index));
        }
    }

    /**
     * Called when a data row is tapped; position indexes the data list.
     */
    public void onItemClickInner(View view, int position, T data) {
    }

    /**
     * Creates the holder of one row.
     */
    protected abstract BaseHolder getHolder();
}

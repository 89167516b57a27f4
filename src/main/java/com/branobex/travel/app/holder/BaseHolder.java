package com.branobex.travel.app.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list row holders. The constructor builds the row with initView() and tags the root
 * view with the holder, so an adapter can reuse it from a convertView; setData stores the item and
 * calls refreshView() to show it.
 */
public abstract class BaseHolder<T> {
    protected Context context;
    protected ViewGroup parent;
    protected View mRootView;
    protected T mData;
    protected int mPosition;
    protected int mType;

    public BaseHolder() {
        mRootView = initView();
        mRootView.setTag(this);
    }

    public BaseHolder(Context context) {
        this(context, null);
    }

    public BaseHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        mRootView = initView();
        mRootView.setTag(this);
    }

    protected abstract View initView();

    public abstract void refreshView();

    public View getRootView() {
        return mRootView;
    }

    public void setData(T data) {
        mData = data;
        refreshView();
    }

    public T getData() {
        return mData;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setType(int type) {
        mType = type;
    }
}

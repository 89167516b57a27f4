// Stand-in for base-rvadapter's HeaderAndFooterWrapper: wraps a RecyclerView adapter and adds
// footer views after its items, as the ultra-ptr stand-in's RecyclerAdapterWithHF does.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.recyclerview.RecyclerAdapterWithHF;

public class HeaderAndFooterWrapper<T> extends RecyclerAdapterWithHF {
    @SuppressWarnings("unchecked")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void addFootView(View view) {
        addFooter(view);
    }
}

/*
 * Connects WLExhibitionItemFragment's recyclerView and ptrLayout to views found by ID in an
 * inflated layout. A missing ID fails the binding. unbind sets both fields back to null, which the
 * fragment's ptrLayout null checks then see.
 */
package com.branobex.travel.app.fragment.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WLExhibitionItemFragment$$ViewBinder<T extends WLExhibitionItemFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.ptrLayout = null;
    }
}

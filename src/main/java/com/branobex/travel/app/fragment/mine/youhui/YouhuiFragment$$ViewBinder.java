/*
 * Connects YouhuiFragment's listView and ptrLayout fields to views found by ID in an inflated
 * layout, and clears them again on unbind. bind fails when either ID is absent instead of leaving
 * a field null; after unbind both fields are null.
 */
package com.branobex.travel.app.fragment.mine.youhui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class YouhuiFragment$$ViewBinder<T extends YouhuiFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.ptrLayout = null;
    }
}

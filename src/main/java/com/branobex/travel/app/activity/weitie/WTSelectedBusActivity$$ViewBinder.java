/*
 * Connects a WTSelectedBusActivity to its layout. bind finds the view with id listView in the
 * source and casts it into the target's listView field, and unbind sets that field back to null.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTSelectedBusActivity$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTSelectedBusActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}

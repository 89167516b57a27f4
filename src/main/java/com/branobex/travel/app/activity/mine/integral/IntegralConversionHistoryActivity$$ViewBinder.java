/*
 * Wires the history screen's list view and pull-to-refresh layout from a view tree into the
 * activity's fields, and clears both fields again on unbind.
 */
package com.branobex.travel.app.activity.mine.integral;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class IntegralConversionHistoryActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.integral.IntegralConversionHistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails the bind instead of leaving the field
        // null; castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.ptrLayout = null;
    }
}

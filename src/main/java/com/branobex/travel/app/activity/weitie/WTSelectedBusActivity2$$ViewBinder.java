/*
 * Connects a WTSelectedBusActivity2 to its layout. bind finds the listView and btn_selected views
 * by id in the source and casts each into the target's matching field. unbind sets both fields
 * back to null, so the target no longer refers to those views.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTSelectedBusActivity2$$ViewBinder<T extends com.branobex.travel.app.activity.weitie.WTSelectedBusActivity2>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.btn_selected, "field 'btn_selected'");
        target.btn_selected = finder.castView(view, R.id.btn_selected, "field 'btn_selected'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
        target.btn_selected = null;
    }
}

/*
 * Binds the view with id listView from the source into the fragment's listView field, failing with
 * the field name if it is missing, and nulls that field on unbind.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTMainCarTypeFragment2$$ViewBinder<T extends WTMainCarTypeFragment2> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.listView = null;
    }
}

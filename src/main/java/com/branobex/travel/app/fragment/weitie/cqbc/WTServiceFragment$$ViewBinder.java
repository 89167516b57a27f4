/*
 * Binds the view with id ll_main into the fragment's llMain field, failing with the field name if
 * it is absent, and nulls that field on unbind.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTServiceFragment$$ViewBinder<T extends WTServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    }

    @Override public void unbind(T target) {
        target.llMain = null;
    }
}

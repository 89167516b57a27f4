/*
 * Looks up the views with ids tablayout and viewpager in the source and casts them into the
 * fragment's matching fields, stopping with the field name if either is absent; unbind nulls both
 * so the fragment keeps no views afterwards.
 */
package com.branobex.travel.app.fragment.weitie.cqbc;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WTLCharteredBusFragment$$ViewBinder<T extends WTLCharteredBusFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        target.tablayout = null;
        target.viewpager = null;
    }
}

/*
 * Connects WLExhibitionServiceFragment's autoScroll, rlResever, tab strip and pager fields to
 * views found by ID in an inflated layout, and sets them to null on unbind.
 */
package com.branobex.travel.app.fragment.travel;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.AutoScrollBanner;

public class WLExhibitionServiceFragment$$ViewBinder<T extends WLExhibitionServiceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of the four IDs fails here instead of
     * leaving a field null. The tab strip and the pager are found under the sticky-nav IDs, not
     * under IDs that match their field names.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.autoScroll, "field 'autoScroll'");
        target.autoScroll = finder.castView(view, R.id.autoScroll, "field 'autoScroll'");
        view = finder.findRequiredView(source, R.id.rl_resever, "field 'rlResever'");
        target.rlResever = finder.castView(view, R.id.rl_resever, "field 'rlResever'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        target.autoScroll = null;
        target.rlResever = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}

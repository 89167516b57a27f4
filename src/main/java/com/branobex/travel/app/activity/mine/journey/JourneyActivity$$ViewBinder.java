/*
 * Looks up the title bar, tab layout and view pager by id in the given source and assigns them to
 * the matching JourneyActivity fields. unbind resets all three fields to null, so the activity no
 * longer holds the views.
 */
package com.branobex.travel.app.activity.mine.journey;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class JourneyActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.journey.JourneyActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: if an id is missing the bind fails, using the quoted field
        // name in its message.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.titlebar = null;
        target.tablayout = null;
        target.viewpager = null;
    }
}

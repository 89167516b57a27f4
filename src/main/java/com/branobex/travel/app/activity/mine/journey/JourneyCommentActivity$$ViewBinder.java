/*
 * Binds the driver-name text, the star-row container, the comment input and the submit button of
 * the comment screen into JourneyCommentActivity's fields. unbind sets all four fields back to
 * null, so no view references remain after teardown.
 */
package com.branobex.travel.app.activity.mine.journey;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class JourneyCommentActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.journey.JourneyCommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted name only labels the failure message; a missing id fails the whole bind
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
        target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
        view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar'");
        target.llStar = finder.castView(view, R.id.ll_star, "field 'llStar'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.btn_comment, "field 'btnComment'");
        target.btnComment = finder.castView(view, R.id.btn_comment, "field 'btnComment'");
    }

    @Override
    public void unbind(T target) {
        target.tvDriverName = null;
        target.llStar = null;
        target.etContent = null;
        target.btnComment = null;
    }
}

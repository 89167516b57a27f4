/*
 * Binds the tabbed information screen's back and search buttons, tab strip and pager to views in
 * its inflated layout, and clears them again. bind finds each required view by id, casts it to the
 * field type and stores it on the target, failing with the quoted field description when a view is
 * absent. unbind nulls the same four fields.
 */
package com.branobex.travel.app.activity.information;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class InformationActivity$$ViewBinder<T extends com.branobex.travel.app.activity.information.InformationActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
		target.btnSearch = (ImageButton) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
		view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
		target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
		view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
	}

	@Override
	public void unbind(T target) {
		target.btnBack = null;
		target.btnSearch = null;
		target.tablayout = null;
		target.viewpager = null;
	}
}

/*
 * Connects the search screen's nine view fields to views from its inflated layout, and releases
 * them again. bind looks up each view by resource id with the finder, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same nine fields back to null. Every
 * lookup is required, so a missing view or one of the wrong type makes the finder fail with the
 * quoted field description instead of leaving a null field.
 */
package com.branobex.travel.app.activity.information;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.CircleProgressBar;
import com.branobex.travel.app.widget.app.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InfomationSearchActivity$$ViewBinder<T extends com.branobex.travel.app.activity.information.InfomationSearchActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
		target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
		view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
		target.btnSearch = (ImageButton) finder.castView(view, R.id.btn_search, "field 'btnSearch'");
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = (ClearEditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
		target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
		target.ptrLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
		view = finder.findRequiredView(source, R.id.listView_history, "field 'listViewHistory'");
		target.listViewHistory = (ListView) finder.castView(view, R.id.listView_history, "field 'listViewHistory'");
		view = finder.findRequiredView(source, R.id.loadProgress, "field 'loadProgress'");
		target.loadProgress = (CircleProgressBar) finder.castView(view, R.id.loadProgress, "field 'loadProgress'");
		view = finder.findRequiredView(source, R.id.fl_empty, "field 'flEmpty'");
		target.flEmpty = (FrameLayout) finder.castView(view, R.id.fl_empty, "field 'flEmpty'");
	}

	@Override
	public void unbind(T target) {
		target.btnBack = null;
		target.btnSearch = null;
		target.etSearch = null;
		target.llSearch = null;
		target.listView = null;
		target.ptrLayout = null;
		target.listViewHistory = null;
		target.loadProgress = null;
		target.flEmpty = null;
	}
}

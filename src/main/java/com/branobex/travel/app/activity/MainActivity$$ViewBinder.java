/*
 * Connects the layout's views to MainActivity's annotated fields. bind looks up each of seven
 * views by id in the source, casts it to the field's type and assigns it to the target. unbind
 * sets the same seven fields back to null, so the two methods must list the same fields.
 */
package com.branobex.travel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class MainActivity$$ViewBinder<T extends com.branobex.travel.app.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call fails when the id is missing from the layout. The description
        // string names the field in that failure. castView then converts the view to the field's
        // declared type.
        View view;
        view = finder.findRequiredView(source, R.id.btn_collect, "field 'btnCollect'");
        target.btnCollect = finder.castView(view, R.id.btn_collect, "field 'btnCollect'");
        view = finder.findRequiredView(source, R.id.btn_card, "field 'btnCard'");
        target.btnCard = finder.castView(view, R.id.btn_card, "field 'btnCard'");
        view = finder.findRequiredView(source, R.id.btn_company, "field 'btnCompany'");
        target.btnCompany = finder.castView(view, R.id.btn_company, "field 'btnCompany'");
        view = finder.findRequiredView(source, R.id.btn_car, "field 'btnCar'");
        target.btnCar = finder.castView(view, R.id.btn_car, "field 'btnCar'");
        view = finder.findRequiredView(source, R.id.btn_invite, "field 'btnInvite'");
        target.btnInvite = finder.castView(view, R.id.btn_invite, "field 'btnInvite'");
        view = finder.findRequiredView(source, R.id.iv_guide, "field 'iv_guide'");
        target.iv_guide = finder.castView(view, R.id.iv_guide, "field 'iv_guide'");
        view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tv_version_code'");
        target.tv_version_code = finder.castView(view, R.id.tv_version_code, "field 'tv_version_code'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views once they are no longer
        // needed.
        target.btnCollect = null;
        target.btnCard = null;
        target.btnCompany = null;
        target.btnCar = null;
        target.btnInvite = null;
        target.iv_guide = null;
        target.tv_version_code = null;
    }
}

/*
 * Connects the apply form's layout views to the activity's fields and releases them again. bind
 * looks up each id in the given source with findRequiredView, which reports the quoted field
 * description when the view is missing, then casts the view to the field's declared type. unbind
 * clears the same seven fields so the activity stops holding the views.
 */
package com.branobex.travel.app.activity.travel;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.TitleBar;
import com.branobex.travel.app.widget.app.ClearEditText;

public class WLExhibitionApplyActivity$$ViewBinder<T extends WLExhibitionApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair uses the same id for lookup and for cast; the description string appears only in
    // the error raised when that id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_user_company, "field 'etUserCompany'");
    target.etUserCompany = finder.castView(view, R.id.et_user_company, "field 'etUserCompany'");
    view = finder.findRequiredView(source, R.id.et_user_job, "field 'etUserJob'");
    target.etUserJob = finder.castView(view, R.id.et_user_job, "field 'etUserJob'");
    view = finder.findRequiredView(source, R.id.et_user_email, "field 'etUserEmail'");
    target.etUserEmail = finder.castView(view, R.id.et_user_email, "field 'etUserEmail'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign'");
    target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
  }

  @Override public void unbind(T target) {
    // Must stay in step with bind: a field added there needs clearing here too.
    target.titlebar = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.etUserCompany = null;
    target.etUserJob = null;
    target.etUserEmail = null;
    target.btnSign = null;
  }
}

/*
 * Binds the question layout to a QuestionHolder. Each of the nine required views is looked up by
 * id and cast onto the matching holder field, which covers the title, input and container for the
 * choose, edit and photo sections. bind must run before the holder reads any of these fields, and
 * unbind sets the same nine fields back to null so the holder no longer holds the views.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.NetImageView;
import com.branobex.travel.app.widget.app.ClearEditText;

public class QuestionHolder$$ViewBinder<T extends com.branobex.travel.app.holder.QuestionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is absent from the source view. The
    // quoted field name is used only in that error message, and castView uses it again if the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_choose_question_title, "field 'tvChooseQuestionTitle'");
    target.tvChooseQuestionTitle = (TextView) finder.castView(view, R.id.tv_choose_question_title, "field 'tvChooseQuestionTitle'");
    view = finder.findRequiredView(source, R.id.rb_choose_values, "field 'rbChooseValues'");
    target.rbChooseValues = (RadioGroup) finder.castView(view, R.id.rb_choose_values, "field 'rbChooseValues'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
    target.llChoose = (LinearLayout) finder.castView(view, R.id.ll_choose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.tv_edit_question_title, "field 'tvEditQuestionTitle'");
    target.tvEditQuestionTitle = (TextView) finder.castView(view, R.id.tv_edit_question_title, "field 'tvEditQuestionTitle'");
    view = finder.findRequiredView(source, R.id.et_edit_values, "field 'etEditValues'");
    target.etEditValues = (ClearEditText) finder.castView(view, R.id.et_edit_values, "field 'etEditValues'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = (LinearLayout) finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    view = finder.findRequiredView(source, R.id.tv_photo_question_title, "field 'tvPhotoQuestionTitle'");
    target.tvPhotoQuestionTitle = (TextView) finder.castView(view, R.id.tv_photo_question_title, "field 'tvPhotoQuestionTitle'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = (NetImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
  }

  /**
   * Clears exactly the fields that bind assigned. Any use of the holder's views after this point
   * will hit null.
   */
  @Override public void unbind(T target) {
    target.tvChooseQuestionTitle = null;
    target.rbChooseValues = null;
    target.llChoose = null;
    target.tvEditQuestionTitle = null;
    target.etEditValues = null;
    target.llEdit = null;
    target.tvPhotoQuestionTitle = null;
    target.ivPhoto = null;
    target.llPhoto = null;
  }
}

/*
 * Butter Knife binder for UserFaceActivity. bind finds the photo button, the face container and
 * the camera-status text by id in the source, casts each to its field type and assigns it, failing
 * at bind time if an id is missing or has the wrong type. unbind sets the same three fields back
 * to null.
 */
package com.branobex.travel.app.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class UserFaceActivity$$ViewBinder<T extends com.branobex.travel.app.activity.mine.UserFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto'");
    target.btnTakePhoto = finder.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'");
    view = finder.findRequiredView(source, R.id.fl_face, "field 'flFace'");
    target.flFace = finder.castView(view, R.id.fl_face, "field 'flFace'");
    view = finder.findRequiredView(source, R.id.tv_init_camera, "field 'tv_init_camera'");
    target.tv_init_camera = finder.castView(view, R.id.tv_init_camera, "field 'tv_init_camera'");
  }

  @Override
  public void unbind(T target) {
    target.btnTakePhoto = null;
    target.flFace = null;
    target.tv_init_camera = null;
  }
}

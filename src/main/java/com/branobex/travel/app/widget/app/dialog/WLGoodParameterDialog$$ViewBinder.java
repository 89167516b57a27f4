/*
 * Binds the seven views of the goods parameter dialog layout to the dialog's fields and clears
 * them again. bind finds each id in the source, raises an error if any is missing, casts the view
 * to the declared field type and assigns it. unbind sets the same seven fields to null, so bind
 * must run before the dialog reads them and they must not be used after unbind.
 */
package com.branobex.travel.app.widget.app.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class WLGoodParameterDialog$$ViewBinder<T extends WLGoodParameterDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups is not significant; each pair of calls handles one field on its own.
    view = finder.findRequiredView(source, R.id.rl_hotel, "field 'rlHotel'");
    target.rlHotel = finder.castView(view, R.id.rl_hotel, "field 'rlHotel'");
    view = finder.findRequiredView(source, R.id.ll_viewspots, "field 'llViewspots'");
    target.llViewspots = finder.castView(view, R.id.ll_viewspots, "field 'llViewspots'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.nsv_user_people, "field 'nsvUserPeople'");
    target.nsvUserPeople = finder.castView(view, R.id.nsv_user_people, "field 'nsvUserPeople'");
    view = finder.findRequiredView(source, R.id.tv_hotl, "field 'tvHotl'");
    target.tvHotl = finder.castView(view, R.id.tv_hotl, "field 'tvHotl'");
    view = finder.findRequiredView(source, R.id.rl_hotel_number, "field 'rlHotelNumber'");
    target.rlHotelNumber = finder.castView(view, R.id.rl_hotel_number, "field 'rlHotelNumber'");
  }

  /**
   * Clearing the fields drops the dialog's references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.rlHotel = null;
    target.llViewspots = null;
    target.tvPrice = null;
    target.btnNext = null;
    target.nsvUserPeople = null;
    target.tvHotl = null;
    target.rlHotelNumber = null;
  }
}

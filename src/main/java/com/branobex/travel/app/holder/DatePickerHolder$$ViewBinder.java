/*
 * Binds the day and price text views of DatePickerHolder by id and nulls them in unbind. Both
 * views are required and are cast to TextView, so a layout without either id fails during bind.
 */
package com.branobex.travel.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class DatePickerHolder$$ViewBinder<T extends DatePickerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_datepicker_day, "field 'tvDatepickerDay'");
    target.tvDatepickerDay = finder.castView(view, R.id.tv_datepicker_day, "field 'tvDatepickerDay'");
    view = finder.findRequiredView(source, R.id.tv_datepicker_price, "field 'tvDatepickerPrice'");
    target.tvDatepickerPrice = finder.castView(view, R.id.tv_datepicker_price, "field 'tvDatepickerPrice'");
  }

  @Override
  public void unbind(T target) {
    target.tvDatepickerDay = null;
    target.tvDatepickerPrice = null;
  }
}

/*
 * Binds the four TextView fields of an order list row holder to their views by resource id, and
 * sets them back to null on unbind.
 */
package com.branobex.travel.app.ui.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;

public class TravelOrderIndicatorRecyclerView$ItemViewHolder$$ViewBinder<T extends TravelOrderIndicatorRecyclerView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a row layout without one of these ids fails while binding
        // instead of leaving the field null; the quoted text names the field in that failure.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.valid_date, "field 'validDate'");
        target.validDate = finder.castView(view, R.id.valid_date, "field 'validDate'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the holder keeps no reference to the row's views after
        // unbind.
        target.name = null;
        target.status = null;
        target.validDate = null;
        target.price = null;
    }
}

/*
 * Wires the six widget fields of GroupTicketDetailRecyclerView.GridViewHolder to their views by id
 * through ButterKnife's Finder, and clears them again in unbind. Every lookup uses
 * findRequiredView, so a row layout missing any of these ids fails inside bind instead of leaving
 * a null field. castView then checks that each view has the declared field type.
 */
package com.branobex.travel.app.ui.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;

public class GroupTicketDetailRecyclerView$GridViewHolder$$ViewBinder<T extends GroupTicketDetailRecyclerView.GridViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description handed to the finder, used in the error it
        // raises if the id is missing or the view has the wrong type; each pair of calls repeats
        // this pattern for one field.
        view = (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = (FrameLayout) finder.castView(view, R.id.root_view, "field 'rootView'");

        view = (View) finder.findRequiredView(source, R.id.icon_view, "field 'iconView'");
        target.iconView = (CommonDraweeView) finder.castView(view, R.id.icon_view, "field 'iconView'");

        view = (View) finder.findRequiredView(source, R.id.viewspot_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.viewspot_title, "field 'title'");

        view = (View) finder.findRequiredView(source, R.id.viewspot_desc, "field 'desc'");
        target.desc = (TextView) finder.castView(view, R.id.viewspot_desc, "field 'desc'");

        view = (View) finder.findRequiredView(source, R.id.viewspot_price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.viewspot_price, "field 'price'");

        view = (View) finder.findRequiredView(source,R.id.check_icon,"field 'checkIcon'");
        target.checkIcon = (ImageView) finder.castView(view, R.id.check_icon, "field 'checkIcon'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind so the holder no longer keeps references to the row's
        // views.
        target.rootView = null;
        target.iconView = null;
        target.title = null;
        target.desc = null;
        target.price = null;
        target.checkIcon = null;
    }
}

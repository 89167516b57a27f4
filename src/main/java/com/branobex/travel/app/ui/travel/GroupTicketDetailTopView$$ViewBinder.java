package com.branobex.travel.app.ui.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.fresco.CommonDraweeView;
import com.branobex.travel.app.ui.widget.ExpandCollapseTextView;

/**
 * Wires the seven widget fields of GroupTicketDetailTopView to the views in its inflated layout by
 * id, and nulls them in unbind. Each lookup goes through findRequiredView, so a missing id fails
 * during bind rather than leaving a null field. castView checks each view against the declared
 * field type, which also covers the project's own ExpandCollapseTextView and CommonDraweeView. The
 * hotel fields and the FrameLayout that later holds the view spot list all come from this one
 * binding.
 */
public class GroupTicketDetailTopView$$ViewBinder<T extends GroupTicketDetailTopView> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field for the finder's error message if the id is missing or
        // the view's type does not match; each following pair repeats this pattern.
        view = (View) finder.findRequiredView(source, R.id.detail_introduce, "field 'introduce'");
        target.introduce = (ExpandCollapseTextView) finder.castView(view, R.id.detail_introduce, "field 'introduce'");

        view = (View) finder.findRequiredView(source, R.id.hotel_item_layout, "field 'hotelItemLayout'");
        target.hotelItemLayout = (LinearLayout) finder.castView(view, R.id.hotel_item_layout, "field 'hotelItemLayout'");

        view = (View) finder.findRequiredView(source, R.id.hotel_mobile, "field 'hotelMobile'");
        target.hotelMobile = (ImageView) finder.castView(view, R.id.hotel_mobile, "field 'hotelMobile'");

        view = (View) finder.findRequiredView(source, R.id.hotel_name, "field 'hotelName'");
        target.hotelName = (TextView) finder.castView(view, R.id.hotel_name, "field 'hotelName'");

        view = (View) finder.findRequiredView(source, R.id.hotel_location, "field 'hotelLocation'");
        target.hotelLocation = (TextView) finder.castView(view, R.id.hotel_location, "field 'hotelLocation'");

        view = (View) finder.findRequiredView(source, R.id.hotel_icon, "field 'hotelIcon'");
        target.hotelIcon = (CommonDraweeView) finder.castView(view, R.id.hotel_icon, "field 'hotelIcon'");

        view = (View) finder.findRequiredView(source, R.id.viewspot_list, "field 'viewSpotFrameLayout'");
        target.viewSpotFrameLayout = (FrameLayout) finder.castView(view, R.id.viewspot_list, "field 'viewSpotFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set in bind so the target view no longer holds the inflated
        // children.
        target.introduce = null;
        target.hotelItemLayout = null;
        target.hotelMobile = null;
        target.hotelName = null;
        target.hotelLocation = null;
        target.hotelIcon = null;
        target.viewSpotFrameLayout = null;
    }
}

/*
 * Wires the confirm-order screen's fourteen view fields to the views found under a given source
 * through ButterKnife's finder, and clears them again on unbind. Each field is looked up by its
 * layout id and then cast to the declared field type on the target activity.
 */
package com.branobex.travel.app.activity.travel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.MyListView;
import com.branobex.travel.app.widget.UserCenterItem;
import com.branobex.travel.app.widget.app.OrderItemView;

public class WLConfirmOrderActivity$$ViewBinder<T extends com.branobex.travel.app.activity.travel.WLConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each found view is cast and stored on the
        // target straight away.
        View view;
        // Required lookup: the quoted field description is what ButterKnife reports if the id is
        // not present under the source, so a layout without one of these ids fails at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        // The cast takes its type from the field being assigned (TextView here). A view of a
        // different class under the same id fails here with the same description.
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.oi_date, "field 'oiDate'");
        target.oiDate = finder.castView(view, R.id.oi_date, "field 'oiDate'");
        view = finder.findRequiredView(source, R.id.oi_time, "field 'oiTime'");
        target.oiTime = finder.castView(view, R.id.oi_time, "field 'oiTime'");
        view = finder.findRequiredView(source, R.id.uc_basic_info, "field 'ucBasicInfo'");
        target.ucBasicInfo = finder.castView(view, R.id.uc_basic_info, "field 'ucBasicInfo'");
        view = finder.findRequiredView(source, R.id.uc_youhui, "field 'ucYouhui'");
        target.ucYouhui = finder.castView(view, R.id.uc_youhui, "field 'ucYouhui'");
        view = finder.findRequiredView(source, R.id.oi_user_name, "field 'oiUserName'");
        target.oiUserName = finder.castView(view, R.id.oi_user_name, "field 'oiUserName'");
        view = finder.findRequiredView(source, R.id.oi_user_phone, "field 'oiUserPhone'");
        target.oiUserPhone = finder.castView(view, R.id.oi_user_phone, "field 'oiUserPhone'");
        view = finder.findRequiredView(source, R.id.oi_user_idcard, "field 'oiUserIdcard'");
        target.oiUserIdcard = finder.castView(view, R.id.oi_user_idcard, "field 'oiUserIdcard'");
        view = finder.findRequiredView(source, R.id.oi_user_address, "field 'oiUserAddress'");
        target.oiUserAddress = finder.castView(view, R.id.oi_user_address, "field 'oiUserAddress'");
        view = finder.findRequiredView(source, R.id.oi_user_youhui, "field 'oiUserYouhui'");
        target.oiUserYouhui = finder.castView(view, R.id.oi_user_youhui, "field 'oiUserYouhui'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
        target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same fourteen fields that bind sets, so the target stops referencing the views
        // of the released layout.
        target.tvName = null;
        target.listView = null;
        target.oiDate = null;
        target.oiTime = null;
        target.ucBasicInfo = null;
        target.ucYouhui = null;
        target.oiUserName = null;
        target.oiUserPhone = null;
        target.oiUserIdcard = null;
        target.oiUserAddress = null;
        target.oiUserYouhui = null;
        target.llInfo = null;
        target.tvPrice = null;
        target.btnNext = null;
    }
}

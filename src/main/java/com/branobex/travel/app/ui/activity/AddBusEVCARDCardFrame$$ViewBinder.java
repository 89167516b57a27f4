/*
 * Connects the EVCARD bind form's views to AddBusEVCARDCardFrame. bind looks up five views by id,
 * casts them into the target's fields, and routes clicks on the verify-code and submit views to
 * its onClick. unbind clears the five fields again.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class AddBusEVCARDCardFrame$$ViewBinder<T extends AddBusEVCARDCardFrame> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a view of the wrong type makes findRequiredView or castView fail, and the
     * quoted field or method description names the failing binding.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bus_card_number, "field 'busCardNumber'");
        target.busCardNumber = finder.castView(view, R.id.bus_card_number, "field 'busCardNumber'");
        view = finder.findRequiredView(source, R.id.bus_card_password, "field 'busCardPwd'");
        target.busCardPwd = finder.castView(view, R.id.bus_card_password, "field 'busCardPwd'");
        view = finder.findRequiredView(source, R.id.pwd_verify_get, "field 'pwdVerifyGet' and method 'onClick'");
        target.pwdVerifyGet = finder.castView(view, R.id.pwd_verify_get, "field 'pwdVerifyGet'");
        // Clicks pass through a DebouncingOnClickListener, which drops a click that follows too
        // closely on one it has just passed on, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verify_content, "field 'verifyContent'");
        target.verifyContent = finder.castView(view, R.id.verify_content, "field 'verifyContent'");
        view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
        target.button = finder.castView(view, R.id.submit, "field 'button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind are left on the views.
     */
    @Override public void unbind(T target) {
        target.busCardNumber = null;
        target.busCardPwd = null;
        target.pwdVerifyGet = null;
        target.verifyContent = null;
        target.button = null;
    }
}

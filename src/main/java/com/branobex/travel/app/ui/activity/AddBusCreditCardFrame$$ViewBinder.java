/*
 * Connects the views of the credit-card bus card form to AddBusCreditCardFrame and routes three
 * clicks to its onClick. bind looks up each view by id in the source, casts it into the matching
 * field of the target, and attaches debounced click listeners. unbind clears the same twelve
 * fields. bind must run before the activity touches any of these fields, and after unbind they are
 * null again.
 */
package com.branobex.travel.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.branobex.travel.app.R;

public class AddBusCreditCardFrame$$ViewBinder<T extends AddBusCreditCardFrame> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails when the id is missing from the source, and the quoted
     * string names the field or method in that failure. castView fails the same way for a view of
     * the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.mobile_text, "field 'mobileText'");
        target.mobileText = finder.castView(view, R.id.mobile_text, "field 'mobileText'");
        view = finder.findRequiredView(source, R.id.email_text, "field 'emailText'");
        target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'");
        view = finder.findRequiredView(source, R.id.user_birth_date, "field 'userBirthDate'");
        target.userBirthDate = finder.castView(view, R.id.user_birth_date, "field 'userBirthDate'");
        view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
        target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
        view = finder.findRequiredView(source, R.id.card_type, "field 'cardType'");
        target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
        view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
        target.cardNum = finder.castView(view, R.id.card_num, "field 'cardNum'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.male, "field 'male'");
        target.male = finder.castView(view, R.id.male, "field 'male'");
        view = finder.findRequiredView(source, R.id.female, "field 'female'");
        target.female = finder.castView(view, R.id.female, "field 'female'");
        view = finder.findRequiredView(source, R.id.credit_card, "field 'creditCard'");
        target.creditCard = finder.castView(view, R.id.credit_card, "field 'creditCard'");
        // The submit view is both stored in the button field and wired for clicks, so its
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
        target.button = finder.castView(view, R.id.submit, "field 'button'");
        // DebouncingOnClickListener drops a click that follows too closely on one it has just
        // passed on, so a fast double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The birth date and card type views are only click targets and have no field, so only a
        // listener is attached. All three listeners call the same onClick, which tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.user_birth_update, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_type_select, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind are left on the views.
     */
    @Override public void unbind(T target) {
        target.nameText = null;
        target.mobileText = null;
        target.emailText = null;
        target.userBirthDate = null;
        target.addressText = null;
        target.cardType = null;
        target.cardNum = null;
        target.radioGroup = null;
        target.male = null;
        target.female = null;
        target.creditCard = null;
        target.button = null;
    }
}

/*
 * Binds the nine view fields of WTInvoiceActivity to a layout and releases them again. bind finds
 * each required id, casts the view to the field's type and assigns it. Seven of the fields are
 * ClearEditText inputs for title, tax number, address, phone, bank, bank account and postal
 * address. The content field is a TextView and the save control is a Button. unbind sets all nine
 * fields back to null.
 */
package com.branobex.travel.app.activity.weitie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.widget.app.ClearEditText;

public class WTInvoiceActivity$$ViewBinder<T extends WTInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invoiceTitle, "field 'etInvoiceTitle'");
    target.etInvoiceTitle = (ClearEditText) finder.castView(view, R.id.et_invoiceTitle, "field 'etInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.et_invoiceTaxNo, "field 'etInvoiceTaxNo'");
    target.etInvoiceTaxNo = (ClearEditText) finder.castView(view, R.id.et_invoiceTaxNo, "field 'etInvoiceTaxNo'");
    view = finder.findRequiredView(source, R.id.et_companyAddr, "field 'etCompanyAddr'");
    target.etCompanyAddr = (ClearEditText) finder.castView(view, R.id.et_companyAddr, "field 'etCompanyAddr'");
    view = finder.findRequiredView(source, R.id.et_companyPhone, "field 'etCompanyPhone'");
    target.etCompanyPhone = (ClearEditText) finder.castView(view, R.id.et_companyPhone, "field 'etCompanyPhone'");
    view = finder.findRequiredView(source, R.id.et_companyBank, "field 'etCompanyBank'");
    target.etCompanyBank = (ClearEditText) finder.castView(view, R.id.et_companyBank, "field 'etCompanyBank'");
    view = finder.findRequiredView(source, R.id.et_companyBankNo, "field 'etCompanyBankNo'");
    target.etCompanyBankNo = (ClearEditText) finder.castView(view, R.id.et_companyBankNo, "field 'etCompanyBankNo'");
    view = finder.findRequiredView(source, R.id.et_postAddr, "field 'etPostAddr'");
    target.etPostAddr = (ClearEditText) finder.castView(view, R.id.et_postAddr, "field 'etPostAddr'");
    // The invoice content field is cast to TextView, not ClearEditText, because the activity fills
    // it from a sheet dialog rather than by typing.
    view = finder.findRequiredView(source, R.id.et_invoiceContent, "field 'etInvoiceContent'");
    target.etInvoiceContent = (TextView) finder.castView(view, R.id.et_invoiceContent, "field 'etInvoiceContent'");
    // The save button is bound last; the activity attaches its click listener only after the
    // optional prefill.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btn_save, "field 'btnSave'");
  }

  @Override
  public void unbind(T target) {
    // Clears all nine fields in the same order bind assigned them; each new binding needs a line
    // here too.
    target.etInvoiceTitle = null;
    target.etInvoiceTaxNo = null;
    target.etCompanyAddr = null;
    target.etCompanyPhone = null;
    target.etCompanyBank = null;
    target.etCompanyBankNo = null;
    target.etPostAddr = null;
    target.etInvoiceContent = null;
    target.btnSave = null;
  }
}

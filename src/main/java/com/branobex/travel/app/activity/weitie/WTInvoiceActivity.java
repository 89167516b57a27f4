/*
 * Collects invoice details in a form, which can be prefilled from a serialized Invoice passed as
 * the "data" extra. On save it posts a new Invoice on RxBus and finishes. onCreate binds the
 * views, builds the three content choices for a sheet dialog, prefills the form if the extra is
 * present, then wires the save button. createData copies every field into a fresh Invoice of type
 * 2 but requires only the title and tax number. If either is empty, an error toast dialog is shown
 * and the screen stays open.
 */
package com.branobex.travel.app.activity.weitie;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branobex.travel.app.R;
import com.branobex.travel.app.base.BaseActivity;
import com.branobex.travel.app.bean.Invoice;
import com.branobex.travel.app.util.RxBus;
import com.branobex.travel.app.widget.app.ClearEditText;
import com.branobex.travel.app.widget.dialog.DialogFactory;
import com.branobex.travel.app.widget.dialog.SheetDialog;
import com.branobex.travel.app.widget.dialog.ToastDialog;

/**
 * 微铁的服务报销设置
 */

public class WTInvoiceActivity extends BaseActivity {
    @Bind(R.id.et_invoiceTitle)
    ClearEditText  etInvoiceTitle;
    @Bind(R.id.et_invoiceTaxNo)
    ClearEditText  etInvoiceTaxNo;
    @Bind(R.id.et_companyAddr)
    ClearEditText  etCompanyAddr;
    @Bind(R.id.et_companyPhone)
    ClearEditText  etCompanyPhone;
    @Bind(R.id.et_companyBank)
    ClearEditText  etCompanyBank;
    @Bind(R.id.et_companyBankNo)
    ClearEditText  etCompanyBankNo;
    @Bind(R.id.et_postAddr)
    ClearEditText  etPostAddr;
    @Bind(R.id.et_invoiceContent)
    TextView       etInvoiceContent;
    @Bind(R.id.btn_save)
    Button         btnSave;
    /**
     * A new object replaces this on each save, so the instance prefilled from the extra is not
     * changed by saving.
     */
    private Invoice    invoice;
    private String[] strs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wt_invoice);
        ButterKnife.bind(this);

        // These are the three choices offered by the content sheet dialog, listed in the order
        // they appear.
        strs = new String[] {
                getString(R.string.wt_lsbc_consultation_service),
                getString(R.string.wt_lsbc_service_charge),
                getString(R.string.wt_lsbc_cart_fee)
        };

        etInvoiceContent.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                SheetDialog dialog = DialogFactory.createSheetDialog(context,
                        getString(R.string.wt_lsbc_dialog_billing_information), strs, new SheetDialog.OnSheetDialogItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {
                        // Shows the chosen text and recolors it #666666; a value prefilled by
                        // initData does not get this color change.
                        etInvoiceContent.setText(data);
                        etInvoiceContent.setTextColor(Color.parseColor("#666666"));
                    }
                });

                dialog.setItemColor(getResources().getColor(R.color.blue));
                dialog.show();
            }
        });

        // Prefill runs only when the extra is present. initData dereferences invoice, so it must
        // not be called without it.
        if (getIntent().hasExtra("data")) {
            this.invoice = (Invoice) getIntent().getSerializableExtra("data");
            initData();
        }

        btnSave.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                createData();
            }
        });
    }

    /**
     * Copies each non-empty field of the passed invoice into its view. A null or empty field
     * leaves that view with whatever the layout gives it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(invoice.getInvoiceTitle()))
            etInvoiceTitle.setText(invoice.getInvoiceTitle());
        if (!TextUtils.isEmpty(invoice.getInvoiceTaxNo()))
            etInvoiceTaxNo.setText(invoice.getInvoiceTaxNo());
        if (!TextUtils.isEmpty(invoice.getCompanyAddr()))
            etCompanyAddr.setText(invoice.getCompanyAddr());
        if (!TextUtils.isEmpty(invoice.getCompanyPhone()))
            etCompanyPhone.setText(invoice.getCompanyPhone());
        if (!TextUtils.isEmpty(invoice.getCompanyBank()))
            etCompanyBank.setText(invoice.getCompanyBank());
        if (!TextUtils.isEmpty(invoice.getCompanyBankNo()))
            etCompanyBankNo.setText(invoice.getCompanyBankNo());
        if (!TextUtils.isEmpty(invoice.getPostAddr()))
            etPostAddr.setText(invoice.getPostAddr());
        if (!TextUtils.isEmpty(invoice.getInvoiceContent()))
            etInvoiceContent.setText(invoice.getInvoiceContent());
    }

    /**
     * 创建数据
     */
    private void createData() {
        // Builds a new Invoice from the views' current text, always with invoice type 2.
        invoice = new Invoice();
        invoice.setInvoiceType(2);
        invoice.setInvoiceTitle(etInvoiceTitle.getText().toString());
        invoice.setInvoiceTaxNo(etInvoiceTaxNo.getText().toString());
        invoice.setCompanyAddr(etCompanyAddr.getText().toString());
        invoice.setCompanyPhone(etCompanyPhone.getText().toString());
        invoice.setCompanyBank(etCompanyBank.getText().toString());
        invoice.setCompanyBankNo(etCompanyBankNo.getText().toString());
        invoice.setPostAddr(etPostAddr.getText().toString());
        invoice.setInvoiceContent(etInvoiceContent.getText().toString());

        // Only the title and tax number are required. For example, a filled title with an empty
        // tax number shows the error dialog and keeps the screen open.
        if (hasTitleAndTaxNo()) {
            // The saved Invoice is posted to RxBus before finish closes this screen.
            RxBus.getDefault().post(invoice);
            finish();
        } else {
            showToastDialog(getString(R.string.wt_lsbc_no_null_hint), ToastDialog.ToastType.Error);
        }
    }

    /**
     * 填写了发票抬头和纳税人识别号
     */
    private boolean hasTitleAndTaxNo() {
        // Reads the invoice built by createData, so it only reflects the form after createData has
        // copied the fields.
        return !TextUtils.isEmpty(invoice.getInvoiceTitle())
                && !TextUtils.isEmpty(invoice.getInvoiceTaxNo());
    }


    /**
     * 所有字段都已填写
     */
    private boolean isAllFilled() {
        // Checks all eight text fields of invoice and needs each one to be non-empty, unlike
        // hasTitleAndTaxNo, which checks two.
        return !TextUtils.isEmpty(invoice.getInvoiceTitle())
                && !TextUtils.isEmpty(invoice.getInvoiceTaxNo())
                && !TextUtils.isEmpty(invoice.getCompanyAddr())
                && !TextUtils.isEmpty(invoice.getCompanyPhone())
                && !TextUtils.isEmpty(invoice.getCompanyBank())
                && !TextUtils.isEmpty(invoice.getCompanyBankNo())
                && !TextUtils.isEmpty(invoice.getPostAddr())
                && !TextUtils.isEmpty(invoice.getInvoiceContent());
    }

}

/*
 * Collects the invoice details of a charter order through setters and turns them into a key/value
 * map in getMap. The map always holds invoiceType and adds each text field only when it is
 * non-null and non-empty.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Invoice data of a charter order; getMap gives the request keys. */
public class Invoice implements Serializable {
    /**
     * An int that always goes into the map, even at its 0 default.
     */
    private int invoiceType;
    private String invoiceTitle;
    private String invoiceTaxNo;
    private String invoiceContent;
    private String companyAddr;
    private String companyPhone;
    private String companyBank;
    private String companyBankNo;
    private String postAddr;

    /** The invoice keys for the order request; empty texts are left out. */
    public Map<String, Object> getMap() {
        // A new HashMap on each call, so changing it does not touch this Invoice, and key order is
        // not kept.
        Map<String, Object> map = new HashMap<>();
        // The int is boxed to an Integer when it is stored as an Object value.
        map.put("invoiceType", invoiceType);
        // keys and values are matched by index, so a new field must go into both arrays at the
        // same position, or keys will pair with the wrong values.
        String[] keys = {"invoiceTitle", "invoiceTaxNo", "invoiceContent", "companyAddr", "companyPhone", "companyBank", "companyBankNo", "postAddr"};
        String[] values = {invoiceTitle, invoiceTaxNo, invoiceContent, companyAddr, companyPhone, companyBank, companyBankNo, postAddr};
        for (int i = 0; i < keys.length; i++) {
            // Example: invoiceType 2, invoiceTitle "Team A", invoiceTaxNo "" and all other fields
            // null gives {invoiceType=2, invoiceTitle=Team A}; the empty tax number is skipped
            // just like a null. Whitespace-only text has a length above 0 and is kept.
            if (values[i] != null && values[i].length() > 0) map.put(keys[i], values[i]);
        }
        return map;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyBank() {
        return companyBank;
    }

    public void setCompanyBank(String companyBank) {
        this.companyBank = companyBank;
    }

    public String getCompanyBankNo() {
        return companyBankNo;
    }

    public void setCompanyBankNo(String companyBankNo) {
        this.companyBankNo = companyBankNo;
    }

    public String getPostAddr() {
        return postAddr;
    }

    public void setPostAddr(String postAddr) {
        this.postAddr = postAddr;
    }
}

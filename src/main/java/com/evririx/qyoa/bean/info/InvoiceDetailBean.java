/*
 * Holds one invoice's read-only details, tied to its order by orderId.
 */
package com.evririx.qyoa.bean.info;

/**
 * An invoice of an order. invoiceStatus: 0 applied, 1 issued, 2 refused.
 */
public class InvoiceDetailBean {

    private String orderId;
    private String invoiceKind;
    /**
     * An unset int reads 0, the same as applied, so a missing value can't be told from an
     * application.
     */
    private int invoiceStatus;
    private String title;
    private String invoiceCode;
    private String invoiceNumber;

    public String getOrderId() {
        return orderId;
    }

    public String getInvoiceKind() {
        return invoiceKind;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
}

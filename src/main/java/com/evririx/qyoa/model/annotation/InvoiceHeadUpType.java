/*
 * Source-only annotation grouping two string constants, company and person, for invoice header
 * type values.
 */
package com.evririx.qyoa.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InvoiceHeadUpType {
    // 公司
    String COMPANY = "company";
    // 个人
    String PERSON = "person";
}

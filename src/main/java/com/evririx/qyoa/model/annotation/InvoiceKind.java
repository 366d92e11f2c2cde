package com.evririx.qyoa.model.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 发票种类
@Retention(RetentionPolicy.SOURCE)
public @interface InvoiceKind {
    // 纸质普票
    String PAPER_GENERAL = "paper_general";
    // 纸质专票
    String PAPER_SPECIAL = "paper_special";
    // 电子普票
    String ELECTRONIC_GENERAL = "electronic_general";
}

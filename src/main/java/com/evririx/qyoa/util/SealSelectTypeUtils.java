/*
 * Maps seal names to two-digit type codes, and signature request keys to display labels.
 */
package com.evririx.qyoa.util;

/**
 * 印章类型
 */
public class SealSelectTypeUtils {
    /**
     * 获取 盖章印章类型
     */
    public static String getSealType(String typeState) {
        // 全部 and any name not listed give an empty string; a null argument throws
        // NullPointerException here, as a null type does in getSignRequest.
        String type = "";
        switch (typeState) {
            case "公章":
                type = "01";
                break;
            case "财务专用章":
                type = "02";
                break;
            case "发票专用章":
                type = "03";
                break;
            case "合同专用章":
                type = "04";
                break;
            case "法定代表人名章":
                type = "05";
                break;
            case "其他":
                type = "99";
                break;
            case "全部":
                type = "";
                break;
        }
        return type;
    }

    /**
     * Unknown keys return null, so callers must handle a missing label.
     */
    public static String getSignRequest(String type) {
        switch (type) {
            case "LegalPersonSign":
                return "法定代表人签字";
            case "AgentSign":
                return "经办人签字";
            case "firmSeal":
                return "企业印章";
        }
        return null;
    }

}

/*
 * Converts between Chinese node-type labels and their keys in both directions. getNodeType and
 * getNodeText are inverses for the five listed pairs, and anything else gives "".
 */
package com.evririx.qyoa.util;

public class ContractNodeTypeUtils {

    /**
     * Example: "签字并签章" gives "seal-and-sign", which getNodeText turns back into "签字并签章". A null
     * type throws NullPointerException.
     */
    public static String getNodeType(String type) {
        String str = "";
        switch (type) {
            case "发起":
                str = "issue";
                break;
            case "表单审批":
                str = "check";
                break;
            case "签字审批":
                str = "sign";
                break;
            case "签章审批":
                str = "seal";
                break;
            case "签字并签章":
                str = "seal-and-sign";
                break;
        }
        return str;
    }

    public static String getNodeText(String type) {
        String str = "";
        switch (type) {
            case "issue":
                str = "发起";
                break;
            case "check":
                str = "表单审批";
                break;
            case "sign":
                str = "签字审批";
                break;
            case "seal":
                str = "签章审批";
                break;
            case "seal-and-sign":
                str = "签字并签章";
                break;
        }
        return str;
    }
}

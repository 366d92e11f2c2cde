/*
 * Maps a participant's signing status key to its Chinese label, returning "" for any key not
 * listed.
 */
package com.evririx.qyoa.util;

public class ContractPersonSignStatusUtils {

    public static String getSignStatus(String status) {
        String statusStr = "";
        // Some keys share names with ContractNodeStatusUtils but get different labels here. For
        // example, "completed" gives 完成签署 instead of 已完成, and "refuse" gives 拒绝签署 instead of 已拒绝.
        // A null status throws NullPointerException.
        switch (status) {
            case "issue":
                statusStr = "发起合同";
                break;
            case "pending":
                statusStr = "待处理";
                break;
            case "recall":
                statusStr = "撤回";
                break;
            case "processing":
                statusStr = "处理中";
                break;
            case "re_sign":
                statusStr = "待重签";
                break;
            case "completed":
                statusStr = "完成签署";
                break;
            case "drop":
                statusStr = "废弃";
                break;
            case "refuse":
                statusStr = "拒绝签署";
                break;
            case "sign_fail":
                statusStr = "签署失败";
                break;
            case "issue_abandon":
                statusStr = "发起作废";
                break;
            case "approval_abandon":
                statusStr = "待作废审批";
                break;
            case "agree_abandon":
                statusStr = "已同意作废";
                break;
            case "refuse_abandon":
                statusStr = "已拒绝作废";
                break;
            case "invalid":
                statusStr = "已失效";
                break;
            case "is_signed":
                statusStr = "正在签署";
                break;
        }
        return statusStr;
    }
}

/*
 * Maps a contract status code to how a TextView shows it: the label text, the text colour and, in
 * one of the two methods, a background drawable. Both static methods switch on the code and write
 * straight into the TextView they are given, keeping no state between calls. getContractStatus
 * sets background, text and colour for each code. getContractStatusType sets only text and colour,
 * and groups several codes into shared branches that pick the label with nested ternaries. A code
 * that matches no case leaves the TextView exactly as it was.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.widget.TextView;

import com.evririx.qyoa.R;

/**
 * Holds only static methods and no fields, so calls from any screen are independent of each other.
 */
public class ContractStatusUtils {
    /**
     * 合同状态显示方法
     * @param context
     * @param contractStatus
     */
    public static void getContractStatus(Context context, String contractStatus, TextView tv){
        // A String switch throws NullPointerException when contractStatus is null. An unknown code
        // falls through every case, so the view keeps its earlier background, text and colour.
        switch (contractStatus) {
            // "wait_for_me" and "copy_of_me" share the same drawable and colour, so only the label
            // tells them apart.
            case "wait_for_me":        //待我审签
                tv.setBackgroundResource(R.drawable.contract_copy_of_me);
                tv.setText("待我审签");
                tv.setTextColor(context.getResources().getColor(R.color.contractCopyOfMe));
                break;
            case "wait_for_other":        //待他人审签
                tv.setBackgroundResource(R.drawable.contract_wait_for_other);
                tv.setText("待他人审签");
                tv.setTextColor(context.getResources().getColor(R.color.contractWaitForOther));
                break;
            case "copy_of_me":          //抄送给我
                tv.setBackgroundResource(R.drawable.contract_copy_of_me);
                tv.setText("抄送给我");
                tv.setTextColor(context.getResources().getColor(R.color.contractCopyOfMe));
                break;
            case "completed":         //已完成
                tv.setBackgroundResource(R.drawable.contract_completed);
                tv.setText("已完成");
                tv.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                break;
            case "drafts":              //草稿箱
                tv.setBackgroundResource(R.drawable.contract_drafts);
                tv.setText("草稿箱");
                tv.setTextColor(context.getResources().getColor(R.color.contractDrafts));
                break;
            // "issue" reuses the completed badge and colour but shows its own label 已发起.
            case "issue":               //发起合同
                tv.setBackgroundResource(R.drawable.contract_completed);
                tv.setText("已发起");
                tv.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                break;
            case "refuse":           //已拒绝
                tv.setBackgroundResource(R.drawable.contract_refuse);
                tv.setText("已拒绝");
                tv.setTextColor(context.getResources().getColor(R.color.contractRefuse));
                break;
            case "overdue":           //已过期
                tv.setBackgroundResource(R.drawable.contract_overdue);
                tv.setText("已过期");
                tv.setTextColor(context.getResources().getColor(R.color.contractOverdue));
                break;
            case "recall":            //已撤回
                tv.setBackgroundResource(R.drawable.contract_recall);
                tv.setText("已撤回");
                tv.setTextColor(context.getResources().getColor(R.color.contractRecall));
                break;
            case "to_abandon":        //待作废
                tv.setBackgroundResource(R.drawable.contract_to_abandon);
                tv.setText("待作废");
                tv.setTextColor(context.getResources().getColor(R.color.contractToAbandon));
                break;
            case "approval_abandon":    //待作废审批
                tv.setBackgroundResource(R.drawable.contract_approval_abandon);
                tv.setText("待作废审批");
                tv.setTextColor(context.getResources().getColor(R.color.contractApprovalAbandon));
                break;
            case "abandon":            //已作废
                tv.setBackgroundResource(R.drawable.contract_abandon);
                tv.setText("已作废");
                tv.setTextColor(context.getResources().getColor(R.color.contractAbandon));
                break;
            // "issue_abandon" shares the abandon drawable and colour with "abandon"; only the
            // label differs.
            case "issue_abandon":        //发起作废
                tv.setBackgroundResource(R.drawable.contract_abandon);
                tv.setText("发起作废");
                tv.setTextColor(context.getResources().getColor(R.color.contractAbandon));
                break;
        }
    }

    /**
     * 合同状态显示方法
     * @param context
     * @param contractStatus
     */
    public static void getContractStatusType(Context context, String contractStatus, TextView tv){
        // Same null and unknown-code rules as above. No background is set here, so whatever
        // background the caller gave the view stays in place.
        switch (contractStatus) {
            case "wait_for_me":        //待我审签
            case "re_sign":
            case "copy_of_me":          //抄送给我
                // All three codes take the contractCopyOfMe colour. The label test runs copy_of_me
                // first, then wait_for_me, and anything else in this group, which here is
                // "re_sign", gets 待重签.
                tv.setText(contractStatus.equals("copy_of_me") ? "抄送给我" : ("wait_for_me".equals(contractStatus) ? "待我审签" : "待重签"));
                tv.setTextColor(context.getResources().getColor(R.color.contractCopyOfMe));
                break;
            case "wait_for_other":        //待他人审签
            case "pending":
                // "pending" shows 待处理 and "wait_for_other" shows 待他人审签, both in the wait-for-other
                // colour.
                tv.setText("pending".equals(contractStatus)?"待处理":"待他人审签");
                tv.setTextColor(context.getResources().getColor(R.color.contractWaitForOther));
                break;
            case "completed":         //已完成
                tv.setText("已完成");
                tv.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                break;
            case "issue":               //发起合同
            case "is_signed":            //正在签署
                // "issue" becomes 发起合同 and "is_signed" becomes 正在签署; both use the abandon colour,
                // not the completed colour used for "issue" in getContractStatus.
                tv.setText("issue"
                        .equals(contractStatus) ? "发起合同" : ("is_signed".equals(contractStatus) ? "正在签署" : "已作废"));
                tv.setTextColor(context.getResources().getColor(R.color.contractAbandon));
                break;
            case "refuse":           //已拒绝
                tv.setText("已拒绝");
                tv.setTextColor(context.getResources().getColor(R.color.contractRefuse));
                break;
            case "recall":            //已撤回
                tv.setText("已撤回");
                tv.setTextColor(context.getResources().getColor(R.color.contractRecall));
                break;
            case "to_abandon":        //待作废
                tv.setText("待作废");
                tv.setTextColor(context.getResources().getColor(R.color.contractToAbandon));
                break;
            case "approval_abandon":    //待作废审批
                tv.setText("待作废审批");
                tv.setTextColor(context.getResources().getColor(R.color.contractApprovalAbandon));
                break;
            case "abandon":            //已作废
            case "issue_abandon":        //发起作废
                // For the two codes in this branch, "issue_abandon" shows 发起作废 and "abandon" shows
                // 已作废.
                tv.setText("issue_abandon".equals(contractStatus)
                        ? "发起作废"
                        : ("issue".equals(contractStatus) ? "发起合同" : ("is_signed".equals(contractStatus) ? "正在签署" : "已作废")));
                tv.setTextColor(context.getResources().getColor(R.color.contractAbandon));
                break;
            case "processing":       // 处理中
                tv.setText("处理中");
                // "processing" is the only code in this file that uses the contractWaitForMe
                // colour.
                tv.setTextColor(context.getResources().getColor(R.color.contractWaitForMe));
                break;
            case "overdue":           //已过期
            case "invalid":           // 已失效
                // "invalid" shows 已失效 and "overdue" shows 已过期, both in the overdue colour.
                tv.setText("invalid".equals(contractStatus)?"已失效":"已过期");
                tv.setTextColor(context.getResources().getColor(R.color.contractOverdue));
                break;
        }
    }

}

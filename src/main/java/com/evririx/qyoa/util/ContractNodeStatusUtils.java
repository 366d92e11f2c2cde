/*
 * Styles a contract status badge: for a status key it sets a TextView's background drawable,
 * Chinese label and text colour. Keys that share a look fall through to one case, where a ternary
 * picks the label. Adding a key therefore means either writing a new case or joining a group and
 * extending its ternary.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.widget.TextView;

import com.evririx.qyoa.R;

public class ContractNodeStatusUtils {

    public static void getNodeStatus(Context context, String status, TextView tvStatus) {
        // An unknown key leaves the TextView unchanged, and a null status throws
        // NullPointerException.
        switch (status) {
            case "drafts":
                tvStatus.setBackgroundResource(R.drawable.node_contract_drafts);
                tvStatus.setText("草稿箱");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractDrafts));
                break;
            case "wait_for_me":
            case "copy_of_me":
            case "re_sign":
                tvStatus.setBackgroundResource(R.drawable.node_contract_copy_of_me);
                // "copy_of_me" gives 抄送给我, "wait_for_me" gives 待我审签, and the remaining key of this
                // group, "re_sign", gives 待重签.
                String str = "copy_of_me".equals(status) ? "抄送给我" : ("wait_for_me".equals(status)) ? "待我审签" : "待重签";
                tvStatus.setText(str);
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractCopyOfMe));
                break;
            case "processing":
                // "processing" uses the wait_fir_me drawable and the contractWaitForMe colour,
                // while "wait_for_me" itself falls in the copy_of_me group above.
                tvStatus.setBackgroundResource(R.drawable.node_contract_wait_fir_me);
                tvStatus.setText("处理中");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractWaitForMe));
                break;
            case "to_abandon":
                tvStatus.setBackgroundResource(R.drawable.node_contract_to_abandon);
                tvStatus.setText("已发起作废");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractToAbandon));
                break;
            case "wait_for_other":
            case "pending":
                tvStatus.setBackgroundResource(R.drawable.node_contract_wait_for_other);
                // "pending" shares the wait_for_other look and shows 待处理.
                tvStatus.setText("wait_for_other".equals(status) ? "待他人审签" : "待处理");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractWaitForOther));
                break;
            case "refuse":
                tvStatus.setBackgroundResource(R.drawable.node_contract_refuse);
                tvStatus.setText("已拒绝");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractRefuse));
                break;
            case "recall":
                tvStatus.setBackgroundResource(R.drawable.node_contract_recall);
                tvStatus.setText("已撤回");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractRecall));
                break;
            case "abandon":
            case "issue_abandon":
                tvStatus.setBackgroundResource(R.drawable.node_contract_abandon);
                // "issue_abandon" shows 发起作废 here, while "to_abandon" above shows 已发起作废 with its
                // own drawable and colour.
                tvStatus.setText("abandon".equals(status) ? "已作废" : "发起作废");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractAbandon));
                break;
            case "approval_abandon":
                tvStatus.setBackgroundResource(R.drawable.node_contract_approval_abandon);
                tvStatus.setText("待作废审批");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractApprovalAbandon));
                break;
            case "completed":
            case "issue":
                tvStatus.setBackgroundResource(R.drawable.node_contract_completed);
                // "issue" shares the completed look and shows 已发起.
                tvStatus.setText("completed".equals(status) ? "已完成" : "已发起");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                break;
            case "overdue":
            case "invalid":
                tvStatus.setBackgroundResource(R.drawable.node_contract_overdue);
                // "invalid" shares the overdue look and shows 已失效.
                tvStatus.setText("overdue".equals(status) ? "已过期" : "已失效");
                tvStatus.setTextColor(context.getResources().getColor(R.color.contractOverdue));
                break;
        }
    }
}

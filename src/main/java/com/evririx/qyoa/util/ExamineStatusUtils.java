/*
 * Maps an approval status code string to the text colour, background drawable and label of a
 * status badge TextView. Each of the codes "0" to "5" sets all three properties together; codes
 * "1" and "2" share colour and background and differ only in label.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.widget.TextView;

import com.evririx.qyoa.R;

public class ExamineStatusUtils {


    /**
     * type must not be null, because a switch on a null String throws NullPointerException. A code
     * outside "0" to "5" matches no case and leaves the view as it was, so a reused view keeps its
     * previous badge.
     */
    public static void showExamineStatue(Context context, TextView textView, String type) {
        switch (type) {
            case "0":
                textView.setTextColor(context.getResources().getColor(R.color.colorOrange_fa));
                textView.setBackgroundResource(R.drawable.contract_copy_of_me);
                textView.setText("审批中");
                break;
            case "1":
                textView.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                textView.setBackgroundResource(R.drawable.contract_completed);
                textView.setText("已完成");
                break;
            case "2":
                textView.setTextColor(context.getResources().getColor(R.color.contractCompleted));
                textView.setBackgroundResource(R.drawable.contract_completed);
                textView.setText("审批通过");
                break;
            case "3":
                textView.setTextColor(context.getResources().getColor(R.color.contractRefuse));
                textView.setBackgroundResource(R.drawable.contract_refuse);
                textView.setText("审批拒绝");
                break;
            case "4":
                textView.setTextColor(context.getResources().getColor(R.color.contractRecall));
                textView.setBackgroundResource(R.drawable.contract_recall);
                textView.setText("已撤销");
                break;
            case "5":
                textView.setTextColor(context.getResources().getColor(R.color.colorGray_7f));
                textView.setBackgroundResource(R.drawable.contract_overdue);
                textView.setText("已过期");
                break;
        }

    }
}

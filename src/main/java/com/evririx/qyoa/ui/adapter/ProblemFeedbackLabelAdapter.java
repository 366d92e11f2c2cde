/*
 * Feeds a ListView or GridView with selectable problem labels and keeps at most one of them
 * selected. getView draws each label in a selected or normal style according to its bean's flag.
 * setSelectPosition toggles the tapped label, clears all the others, redraws the list and then
 * reports the tapped bean to the optional listener. The selection state lives in the beans
 * themselves.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.listener.OnSelectProblemListener;

import java.util.ArrayList;
import java.util.List;

public class ProblemFeedbackLabelAdapter extends BaseAdapter {
    private List<ProblemFlagBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Index of the last tapped label, or -1 before any tap; drawing reads the beans' flags, not
     * this value.
     */
    private int mSelectPosition = -1;
    OnSelectProblemListener mListener;

    public ProblemFeedbackLabelAdapter(Context context) {
        mContext = context;
    }

    public void setOnSelectProblemListener(OnSelectProblemListener listener){
        mListener = listener;
    }

    public void setDat(List<ProblemFlagBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView is inflated, with no
        // parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_feedback_label_item, null);
        }
        // The label view is looked up again on every call, because no holder is stored on the row.
        TextView mFlag = convertView.findViewById(R.id.select_flag);
        ProblemFlagBean bean = mList.get(position);
        mFlag.setText(bean.getFlag());
        if (bean.isSelect()) {
            mFlag.setBackgroundResource(R.drawable.bg_operation_flag_select);
            mFlag.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            mFlag.setBackgroundResource(R.drawable.bg_operation_flag_normal);
            mFlag.setTextColor(mContext.getResources().getColor(R.color.colorMain));
        }
        return convertView;
    }

    /**
     * Flips the tapped bean and then clears every other entry. Example: with labels A, B, C and B
     * selected, tapping C at position 2 turns C on and clears B. Tapping B again while it is the
     * only selected label turns it off, leaving none selected. The listener gets the bean in both
     * cases, so it has to check isSelect itself.
     */
    public void setSelectPosition(int selectPosition, ProblemFlagBean bean) {
        mSelectPosition = selectPosition;
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }
        for (int i = 0; i < mList.size(); i++) {
            if (i == mSelectPosition) {
                // Stores the passed bean at the tapped slot, replacing whatever object was there.
                mList.set(selectPosition, bean);
            } else {
                ProblemFlagBean mBean = mList.get(i);
                mBean.setSelect(false);
                mList.set(i, mBean);
            }
        }
        notifyDataSetChanged();
        setClickData(bean);
    }

    /**
     * Does nothing if no listener has been set.
     */
    private void setClickData(ProblemFlagBean bean){
        if (mListener != null){
            mListener.onSelectProblem(bean);
        }
    }
}

/*
 * Lists departments in a RecyclerView, one row for each DeptsInfo in the list given to
 * setDeptData. Each row shows the department name inside a fixed phrase that
 * DeptNameHolder.setData builds.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DeptsInfo;

import java.util.ArrayList;
import java.util.List;

public class UserDeptAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty by default, so the adapter shows no rows until setDeptData is called.
     */
    private List<DeptsInfo> mList = new ArrayList<>();

    public UserDeptAdapter(Context context) {
        mContext = context;

    }

    /**
     * The list is kept by reference and must not be null, because getCusItemCount calls size on
     * it. notifyDataSetChanged makes the RecyclerView rebind every row from the new list.
     */
    public void setDeptData(List<DeptsInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = getView(parent, R.layout.user_dept_item);
        return new DeptNameHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeptNameHolder) holder).setData(position, mList.get(position));
    }

    public class DeptNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deptName)
        TextView mDeptName;

        /**
         * ButterKnife.bind fills mDeptName from the inflated user_dept_item view, so setData can
         * use it right away.
         */
        public DeptNameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The row text wraps the name, so name "A" gives "从A删除". With an empty or null name, the
         * text view is cleared.
         */
        public void setData(int position, DeptsInfo deptsInfo) {
            if (!TextUtils.isEmpty(deptsInfo.getDeptName())) {
                mDeptName.setText("从" + deptsInfo.getDeptName() + "删除");
            } else {
                mDeptName.setText("");
            }
        }
    }
}

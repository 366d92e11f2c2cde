/*
 * Shows one editable row per DeptsInfo entry, holding labels, a department, a comma-joined role
 * list, a post name, an order number and a delete view. setDeptsInfo swaps in the caller's list
 * and refreshes all rows. Taps on delete, role and department go through setListener to one
 * OnOperateDepartListener, together with a type string, the bound position and the entry. After
 * the list changes, romeDepartItem or refreshDepartItem bring the rows up to date.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.util.DisposeTextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑员工界面部门适配器
 */
public class CompileDepartAdapter extends BaseAdapter {
    private Context mContext;
    private OnOperateDepartListener mListener;
    /**
     * Starts empty. After setDeptsInfo it is the caller's list itself, and refreshDepartItem
     * writes into it, so it must allow set.
     */
    private List<DeptsInfo> mList = new ArrayList<>();

    public CompileDepartAdapter(Context context){
        mContext = context;
    }
    public void setDeptsInfo(List<DeptsInfo> list){
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ComplieDepartHolder(getView(parent,R.layout.compile_depart_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComplieDepartHolder departHolder = (ComplieDepartHolder) holder;
        departHolder.setData(position,mList.get(position));
    }


    public class ComplieDepartHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.depart)
        TextView mDepart;
        @BindView(R.id.deptName)
        TextView mDeptName;
        @BindView(R.id.role)
        TextView mRole;
        @BindView(R.id.roleName)
        TextView mRoleName;
        @BindView(R.id.edDutyName)
        TextView mEdDutyName;
        @BindView(R.id.edDeptSort)
        TextView mEdDeptSort;
        @BindView(R.id.deleteDepart)
        TextView mDeleteDepart;

        public ComplieDepartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(final int position, final DeptsInfo departs){
            // The delete view hides when only one department is listed, so this screen cannot take
            // the count below one; because this is decided at bind time, going from two rows to
            // one needs every row rebound.
            if (mList.size() == 1){
                mDeleteDepart.setVisibility(View.GONE);
            }else {
                mDeleteDepart.setVisibility(View.VISIBLE);
            }
            // The label text and "*" go through disposeBehindRed43, and the result is parsed as
            // HTML.
            mDepart.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("部门","*")));
            mRole.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("角色","*")));
            mDeptName.setText(TextUtils.isEmpty(departs.getDeptName()) ? "请选择部门" : departs.getDeptName());

            StringBuilder stringBuilder = new StringBuilder();
            List<RolesInfo> roles = departs.getRoles();
            // A null role list shows the select-role prompt, while an empty one leaves the text
            // blank; null roles and blank names are skipped.
            if (roles != null){
                for (RolesInfo rolesInfo : roles){
                    if (rolesInfo != null && !TextUtils.isEmpty(rolesInfo.getRoleName())){
                        stringBuilder.append(rolesInfo.getRoleName()).append(",");
                    }
                }
                // Example: roles A and B build "A,B," and the trailing comma is dropped to give
                // "A,B".
                if (stringBuilder.toString().endsWith(",")){
                    stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
                }
            }else {
                stringBuilder = new StringBuilder("请选择角色");
            }

            mRoleName.setText(stringBuilder.toString());
            // Without a post name the text is cleared and the hint is set.
            if (TextUtils.isEmpty(departs.getPostName())){
                mEdDutyName.setText("");
                mEdDutyName.setHint("请输入职务名称");
            }else {
                mEdDutyName.setText(departs.getPostName());
            }
            // Concatenating with an empty string turns the order number into its text form.
            mEdDeptSort.setText(""+departs.getOrderNum());
            mDeleteDepart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("departDelete",position,departs);
                }
            });
            mRoleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("selectRole",position,departs);
                }
            });
            mDeptName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("selectDepart",position,departs);
                }
            });
        }
    }

    public interface OnOperateDepartListener{
        void onOperateDepart(String type, int position, Object object);
    }

    /**
     * The event is dropped when no listener is set.
     */
    private void setListener(String type, int position, DeptsInfo info){
        if (mListener != null){
            mListener.onOperateDepart(type,position,info);
        }
    }

    public void setOnOperateDepartListener(OnOperateDepartListener listener){
        this.mListener = listener;
    }

    public void romeDepartItem(int position){
        notifyItemRemoved(position);
        // The full refresh rebinds the remaining rows, so their captured positions and delete
        // visibility match the shortened list, which the caller must already have updated.
        notifyDataSetChanged();
    }
    public void refreshDepartItem(int position,DeptsInfo info){
        // Writes the entry back at position before rebinding that single row; the position must be
        // within the list.
        mList.set(position,info);
        notifyItemChanged(position);
    }
}

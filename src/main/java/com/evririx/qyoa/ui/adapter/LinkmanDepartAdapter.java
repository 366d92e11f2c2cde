/*
 * Shows department entries as RecyclerView rows, each with department, post, sort number and role.
 * setDeptData swaps in the list, and the base class's count and bind hooks read it. Each row's
 * holder fills its views and wires a click on the role text. When a row has several distinct
 * roles, that click makes showRoleDialog open one shared selection dialog listing them.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.widget.dialog.SelectSignTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class LinkmanDepartAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced wholesale by setDeptData; the item count and every bind read it, so it must not be
     * null.
     */
    private List<DeptsInfo> mList = new ArrayList<>();
    /**
     * Created on the first role click and then reused for every row, as is mRoleList.
     */
    private SelectSignTypeDialog mTypeDialog;
    private List<String> mRoleList;

    public LinkmanDepartAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 展示部门数据
     *
     * @param deptsInfoList
     */
    public void setDeptData(List<DeptsInfo> deptsInfoList) {
        this.mList = deptsInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkmanDepartHolder(getView(parent, R.layout.linkman_depart_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkmanDepartHolder linkmanDepartHolder = (LinkmanDepartHolder) holder;
        linkmanDepartHolder.setData(position, mList.get(position));
    }

    public class LinkmanDepartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deptName)
        TextView mDeptName;
        @BindView(R.id.roleName)
        TextView mRoleName;
        @BindView(R.id.dutyName)
        TextView mDutyName;
        @BindView(R.id.deptSort)
        TextView mDeptSort;
        @BindView(R.id.nextGo)
        ImageView mNextGo;

        public LinkmanDepartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, DeptsInfo info) {
            String deptName = null;
            // An empty or null department name falls back to a prompt to choose a department; the
            // post below falls back the same way to a not-set label.
            if (!TextUtils.isEmpty(info.getDeptName())) {
                deptName = info.getDeptName();
            } else {
                deptName = "请选择部门";
            }
            mDeptName.setText(deptName);

            String dutyName = null;
            if (!TextUtils.isEmpty(info.getPostName())) {
                dutyName = info.getPostName();
            } else {
                dutyName = "未设置职务";
            }
            mDutyName.setText(dutyName);

            mDeptSort.setText(info.getOrderNum() + "");

            // Builds a comma-separated list of distinct role names in first-seen order; padding
            // both sides with commas makes contains match whole names only. Trace for A, B, A:
            // "A,", then "A,B,", then the last A is already present so the trailing comma is cut,
            // giving "A,B". For A, B the last name is appended bare, giving "A,B". One role A
            // gives "A", and no roles leave "".
            String roleName = "";
            for (int i = 0; i < info.getRoles().size(); i++) {
                RolesInfo rolesInfo = info.getRoles().get(i);
                if (i == info.getRoles().size() - 1) {
                    if (!("," + roleName).contains("," + rolesInfo.getRoleName() + ",")) {
                        roleName += rolesInfo.getRoleName();
                    } else {
                        roleName = roleName.substring(0, roleName.length() - 1);
                    }
                } else {
                    if (!("," + roleName).contains("," + rolesInfo.getRoleName() + ",")) {
                        roleName += (rolesInfo.getRoleName() + ",");
                    }

                }
            }
            // A comma appears only with two or more distinct names: the first is shown, the arrow
            // appears and the text is clickable. Otherwise the single name or nothing is shown and
            // the arrow is hidden.
            if (roleName.contains(",")) {
                String[] roleNameList = roleName.split(",");
                mRoleName.setText(roleNameList[0]);
                mNextGo.setVisibility(View.VISIBLE);
                mRoleName.setEnabled(true);
            } else {
                mRoleName.setText(roleName);
                mNextGo.setVisibility(View.GONE);
                mRoleName.setEnabled(false);
            }
            // The listener is set on every bind, but a disabled view does not dispatch clicks, so
            // the dialog opens only for rows with several roles.
            mRoleName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRoleDialog(mRoleName, info.getRoles());
                }
            });
        }
    }


    /**
     * Collects one row's distinct role names into the shared mRoleList, clearing what the previous
     * click left. It then shows the shared dialog anchored to the clicked view and hands it that
     * same list object each time.
     */
    private void showRoleDialog(View view, List<RolesInfo> rolesInfos) {
        if (mTypeDialog == null) {
            mTypeDialog = new SelectSignTypeDialog(mContext);
        }
        if (mRoleList == null) {
            mRoleList = new ArrayList<>();
        } else {
            mRoleList.clear();
        }
        for (int i = 0; i < rolesInfos.size(); i++) {
            RolesInfo rolesInfo = rolesInfos.get(i);
            if (!mRoleList.contains(rolesInfo.getRoleName())) {
                mRoleList.add(rolesInfo.getRoleName());
            }
        }
        mTypeDialog.setClickedView(view).show();
        mTypeDialog.setDepartData(mRoleList);
    }

}

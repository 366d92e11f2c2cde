/*
 * Shows roles in a RecyclerView, one row per RolesInfo with its name and a select or normal icon.
 * The BaseAdapter hooks report the count, build rows from select_roles_item and bind each row
 * through RolesHolder.setData. Tapping a row's select layout only reports the position and role to
 * the registered listener; the selection itself is not changed here. A changed role is pushed back
 * through refreshRolesItem, which redraws just that row.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.RolesInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择角色adapter
 */
public class SelectRolesAdapter extends BaseAdapter {

    private List<RolesInfo> mList = new ArrayList<>();
    private Context mContext;
    private OnSelectRolesListener mListener;

    public SelectRolesAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置角色数据
     * @param rolesList 角色数据
     */
    public void setRolesData(List<RolesInfo> rolesList) {
        // The caller's list object is kept as is, so later changes to it show on the next bind; a
        // null list would make getCusItemCount throw.
        this.mList = rolesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new RolesHolder(getView(parent, R.layout.select_roles_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RolesHolder) holder).setData(position, mList.get(position));
    }

    /**
     * 刷新角色数据
     * @param position 位置
     * @param roles 数据
     */
    public void refreshRolesItem(int position, RolesInfo roles) {
        // Replaces the entry and redraws only that row; the position must lie inside the list or
        // set throws.
        mList.set(position, roles);
        notifyItemChanged(position);
    }

    class RolesHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.roleName)
        TextView mRoleName;
        @BindView(R.id.selectIv)
        ImageView mSelectIv;
        @BindView(R.id.select)
        LinearLayout mSelect;

        public RolesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, RolesInfo roles) {
            // A null or empty name clears the text, so a recycled row never keeps the previous
            // role's name.
            if (!TextUtils.isEmpty(roles.getRoleName())) {
                mRoleName.setText(roles.getRoleName());
            } else {
                mRoleName.setText("");
            }
            if (roles.isSelect()) {
                mSelectIv.setImageResource(R.mipmap.select);
            } else {
                mSelectIv.setImageResource(R.mipmap.normal);
            }
            // mListener is read when the click happens, not at bind time, so a listener set after
            // binding still gets clicks; the position passed on is the one captured when the row
            // was bound.
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null) {
                        mListener.onSelectRoles(position, roles);
                    }
                }
            });
        }
    }

    public interface OnSelectRolesListener {
        /**
         * info is the RolesInfo bound to the tapped row, passed as Object, so the receiver has to
         * cast it back.
         */
        void onSelectRoles(int position, Object info);
    }

    public void setOnSelectRolesListener(OnSelectRolesListener listener) {
        this.mListener = listener;
    }
}

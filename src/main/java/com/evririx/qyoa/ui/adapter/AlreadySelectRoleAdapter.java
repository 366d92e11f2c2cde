/*
 * Shows the roles already selected, one role name per row. The rows reuse the selected-person row
 * layout and have no click handling. setAlreadySelectRole replaces the whole list and refreshes
 * every row.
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
import com.evririx.qyoa.bean.info.RolesInfo;

import java.util.ArrayList;
import java.util.List;

public class AlreadySelectRoleAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is 0 until setAlreadySelectRole is called. A null list passed
     * there would make getCusItemCount throw.
     */
    private List<RolesInfo> mList = new ArrayList<>();
    private Context mContext;

    public AlreadySelectRoleAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the person row layout, whose alreadySelectPerson text view shows the role name.
        return new AlreadySelectPersonHolder(getView(parent, R.layout.already_select_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlreadySelectPersonHolder alreadySelectPersonHolder = (AlreadySelectPersonHolder) holder;
        alreadySelectPersonHolder.setData(position, mList.get(position));
    }

    /**
     * Stores the caller's list itself, without copying it.
     */
    public void setAlreadySelectRole(List<RolesInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    class AlreadySelectPersonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alreadySelectPerson)
        TextView mAlreadySelectPerson;

        public AlreadySelectPersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A blank role name clears whatever text the recycled row showed before.
         */
        public void setData(final int position, final RolesInfo bean) {
            if (!TextUtils.isEmpty(bean.getRoleName())) {
                mAlreadySelectPerson.setText(bean.getRoleName());
            } else {
                mAlreadySelectPerson.setText("");
            }
        }
    }
}

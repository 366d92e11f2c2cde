/*
 * Lists roles in a RecyclerView with a tick icon each, for picking one or several. setPersonData
 * takes the list, rebuilds mSelectList from beans already flagged selected and refreshes every
 * row. setData draws each row and forwards row taps to OnSelectRoleListener.onSelectPerson.
 * setSelectPosition toggles a role, keeps the selection to one role when multiple choice is off,
 * and reports the current selection through onSelectedPerson.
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
import com.evririx.qyoa.listener.OnSelectRoleListener;

import java.util.ArrayList;
import java.util.List;

public class SelectRoleAdapter extends BaseAdapter {

    private Context mContext;

    private List<RolesInfo> mList = new ArrayList<>();
    private List<RolesInfo> mSelectList = new ArrayList<>();
    private boolean mIsMultipleChoice = false;
    /**
     * -1 means nothing is selected, and then setSelectPosition skips the single-choice clearing
     * step.
     */
    private int mSelectPosition = -1;
    private OnSelectRoleListener mListener;

    public SelectRoleAdapter(Context context) {
        mContext = context;
    }

    /**
     * 是否多选角色
     */
    public void setMultipleChoice(boolean isChoice) {
        this.mIsMultipleChoice = isChoice;
    }

    public void setOnSelectRoleListener(OnSelectRoleListener listener) {
        mListener = listener;
    }

    public void setPersonData(List<RolesInfo> list) {
        this.mList = list;
        // The selection is rebuilt from the new beans' flags. mSelectPosition ends as the index of
        // the last flagged bean: flags on 1 and 4 give 4, and no flags give -1.
        mSelectList.clear();
        mSelectPosition = -1;
        for (RolesInfo bean : mList) {
            if (bean.isSelect()) {
                mSelectList.add(bean);
                // indexOf uses RolesInfo.equals and returns the first match, so a bean equal to an
                // earlier one reports the earlier index.
                mSelectPosition = mList.indexOf(bean);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoleHolder(getView(parent, R.layout.select_role_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RoleHolder) holder).setData(position, mList.get(position));
    }

    /**
     * 选中角色
     */
    public void setSelectPosition(int position, RolesInfo bean) {
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }
        if (bean.isSelect()) {
            mSelectList.add(bean);
        } else {
            mSelectList.remove(bean);
        }
        mList.set(position, bean);
        notifyItemChanged(position);

        // In single-choice mode, tapping a different role than last time unticks the old one. For
        // example, tapping 0 then 2 leaves only role 2 in mSelectList. Tapping the same role again
        // just toggles it off.
        if (!mIsMultipleChoice && mSelectPosition != -1) {
            if (mSelectPosition != position) {
                // 当前选中的position不相等时
                RolesInfo b = mList.get(mSelectPosition);
                mSelectList.remove(b);
                b.setSelect(false);
                mList.set(mSelectPosition, b);
                notifyItemChanged(mSelectPosition);
            }
        }

        // The listener gets the live mSelectList object after the old pick has been cleared.
        if (mListener != null) {
            mListener.onSelectedPerson(mSelectList);
        }
        // Stored last, so that the comparison above sees the previous tap.
        mSelectPosition = position;
    }

    class RoleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_person_iv)
        ImageView mSelectPersonIv;
        @BindView(R.id.select_person)
        LinearLayout mSelectPerson;
        @BindView(R.id.friendName)
        TextView mFriendName;


        public RoleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, RolesInfo info) {
            if (info.isSelect()) {
                mSelectPersonIv.setImageResource(R.mipmap.select);
            } else {
                mSelectPersonIv.setImageResource(R.mipmap.normal);
            }

            if (!TextUtils.isEmpty(info.getRoleName())) {
                mFriendName.setText(info.getRoleName());
            } else {
                mFriendName.setText("");
            }

            // A tap only reports the bound position and role; it changes no selection itself.
            mSelectPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onSelectPerson(position, info);
                    }
                }
            });

        }
    }
}

/*
 * Lists the people already selected as tappable names. Tapping a name gives its position and entry
 * to an OnDeleteNodeListener. removeData removes the entry from the list, refreshes the rows and
 * sends the shortened list back through onRefreshView. A type string can be set, and each bind
 * compares it with one fixed value.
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
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.listener.OnDeleteNodeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选人员
 */
public class AlreadySelectPersonAdapter extends BaseAdapter {
    private List<PersonBookBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Starts as an empty string because setAlreadyPersonData calls equals on it. Passing null to
     * setSelectPersonType would make binding throw.
     */
    private String mSelectPersonType = "";
    private OnDeleteNodeListener<PersonBookBean> mListener;

    public AlreadySelectPersonAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sets the listener used by both row taps and removeData.
     */
    public void setOnDeleteImageListener(OnDeleteNodeListener listener) {
        mListener = listener;
    }

    public void setSelectPersonType(String type) {
        mSelectPersonType = type;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlreadySelectPersonHolder(getView(parent, R.layout.already_select_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlreadySelectPersonHolder alreadySelectPersonHolder = (AlreadySelectPersonHolder) holder;
        alreadySelectPersonHolder.setAlreadyPersonData(position, mList.get(position));
    }

    /**
     * Stores the caller's list itself. removeData later changes that same list.
     */
    public void setAlreadySelectPerson(List<PersonBookBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The position must be in range, and the list must allow removal. The full refresh rebinds the
     * remaining rows, so each tap listener captures a position that is valid again.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onRefreshView(mList);
        }
    }

    class AlreadySelectPersonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alreadySelectPerson)
        TextView mAlreadySelectPerson;

        public AlreadySelectPersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both branches use the same order: the alias name if it is not empty, then the user name,
         * and otherwise an empty string. The empty string clears text left from a recycled row.
         */
        public void setAlreadyPersonData(final int position, final PersonBookBean bean) {
            if (mSelectPersonType.equals("firmMemberType")) {
                if (!TextUtils.isEmpty(bean.getAliasName())) {
                    mAlreadySelectPerson.setText(bean.getAliasName());
                } else if (!TextUtils.isEmpty(bean.getUserName())) {
                    mAlreadySelectPerson.setText(bean.getUserName());
                } else {
                    mAlreadySelectPerson.setText("");
                }
            } else {
                if (!TextUtils.isEmpty(bean.getAliasName())) {
                    mAlreadySelectPerson.setText(bean.getAliasName());
                } else if (!TextUtils.isEmpty(bean.getUserName())) {
                    mAlreadySelectPerson.setText(bean.getUserName());
                } else {
                    mAlreadySelectPerson.setText("");
                }
            }
            // The entry is read from mList when the tap happens, using the position captured at
            // bind. For a list of A and B, tapping the second row passes 1 and B.
            mAlreadySelectPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onDeleteNode(position, mList.get(position));
                    }
                }
            });
        }
    }
}

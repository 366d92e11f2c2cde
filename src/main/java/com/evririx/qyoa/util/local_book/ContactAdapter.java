/*
 * Shows a list of Contacts in a RecyclerView and tracks which ones the user has ticked. Each row's
 * select area reports a tap to the registered OnSelectContactListener through onSelect.
 * LocalContactActivity answers by calling setSelectPosition, which flips the contact's flag, keeps
 * mSelectList in step and clears the earlier pick when only single choice is allowed. It then
 * hands the whole selected list back through onSelectContact.
 */
package com.evririx.qyoa.util.local_book;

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
import com.evririx.qyoa.listener.OnSelectContactListener;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter {

    /**
     * setContactData stores the caller's list itself, so the set calls in setSelectPosition write
     * into that same list.
     */
    private List<Contacts> mList = new ArrayList<>();
    private OnSelectContactListener mListener;
    /**
     * Holds the currently flagged Contacts from mList; removals go through List.remove(Object) and
     * so depend on Contacts equality.
     */
    private List<Contacts> mSelectList = new ArrayList<>();
    /**
     * Starts at 0, so on the first single-choice tap row 0 is cleared as if it were the earlier
     * pick.
     */
    private int mSelectPosition = 0;    //上次选中的位置
    private boolean mIsMultipleChoice = false;  //是否支持多选
    private Context mContext;

    public ContactAdapter(Context context) {
        mContext = context;
    }

    public void setContactData(List<Contacts> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(getView(parent, R.layout.location_contact_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.setData(position, mList.get(position));
    }

    public void setMultipleChoice(boolean multipleChoice) {
        mIsMultipleChoice = multipleChoice;
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friendHead)
        ImageView nFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        @BindView(R.id.selectImage)
        ImageView mSelectImage;
        @BindView(R.id.select)
        LinearLayout mSelect;

        public ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rows are recycled, so every view is rebound from the contact here; the click listener
         * captures this row's position and contact and is replaced on each bind.
         */
        public void setData(final int position, final Contacts contacts) {

            mSelect.setVisibility(View.VISIBLE);

            // An empty name or phone clears the view's current text.
            if (!TextUtils.isEmpty(contacts.getName())) {
                mFriendName.setText(contacts.getName());
            } else {
                mFriendName.setText("");
            }
            if (!TextUtils.isEmpty(contacts.getPhone())) {
                mFriendPhone.setText(contacts.getPhone());
            } else {
                mFriendPhone.setText("");
            }
            if (contacts.isSelect()) {
                mSelectImage.setImageResource(R.mipmap.select);
            } else {
                mSelectImage.setImageResource(R.mipmap.normal);
            }

            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //通过接口将点击的position传递给Activity
                    if (mListener != null) {
                        mListener.onSelect(position, contacts);
                    }
                }
            });

        }
    }

    public void setOnSelectContactListener(OnSelectContactListener listener) {
        mListener = listener;
    }

    /**
     * Single-choice example: row 2 is picked (mSelectPosition 2), then row 5 is tapped. Row 5
     * flips to selected and joins mSelectList, row 2 is unflagged, removed and redrawn, the
     * listener gets a one-item list, and mSelectPosition becomes 5. Tapping row 5 again unflags
     * it, skips the earlier-pick step because the positions match, and reports an empty list.
     */
    public void setSelectPosition(int position, Contacts contacts) {
        //根据传递过来的选择的位置，记录此通讯人的选中状态
        if (contacts.isSelect()) {
            contacts.setSelect(false);
        } else {
            contacts.setSelect(true);
        }
        //将选中的数据统一放在一个队列里，方便在Activity点击选择时统一处理
        if (contacts.isSelect()) {
            mSelectList.add(contacts);
        } else {
            mSelectList.remove(contacts);
        }

        mList.set(position, contacts);
        //刷新选中的位置
        notifyItemChanged(position);

        //如果为单选，则需要刷新上次的选中位置
        if (!mIsMultipleChoice) {
            // The size check keeps a stale position from indexing past the end after
            // setContactData swapped in a shorter list.
            if (mSelectPosition != -1 && mSelectPosition != position
                    && mSelectPosition < mList.size()) {
                Contacts contact = mList.get(mSelectPosition);
                mSelectList.remove(contact);
                contact.setSelect(false);
                mList.set(mSelectPosition, contact);
                notifyItemChanged(mSelectPosition);
            }
        }

        if (mListener != null) {
            // The listener receives the live mSelectList rather than a copy, so later taps change
            // the list it already holds.
            mListener.onSelectContact(mSelectList);
        }
        mSelectPosition = position;
    }
}

/*
 * Lists seal-use people in a RecyclerView with avatar, name, phone and a select icon, and tracks
 * which of them are selected. A row tap only goes to OnSelectSealUseListener.onSelectPerson.
 * setSelectPosition toggles an item, keeps mSelectList in step, redraws the affected rows and
 * reports the current selection through onSelectedPerson. In single-choice mode, the default, a
 * new pick also clears the previously picked row.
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
import com.evririx.qyoa.bean.info.SealUseInfo;
import com.evririx.qyoa.listener.OnSelectSealUseListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择用印人适配器
 */
public class SelectSealUseAdapter extends BaseAdapter {

    private Context mContext;
    private List<SealUseInfo> mList = new ArrayList<>();
    /**
     * Selected items in the order they were picked; the same list object is handed to the listener
     * on each call.
     */
    private List<SealUseInfo> mSelectList = new ArrayList<>();
    private OnSelectSealUseListener mListener;
    /**
     * Position of the last toggled row, -1 before any toggle; in single-choice mode it marks the
     * row to clear on the next pick.
     */
    private int mSelectPosition = -1;
    private boolean mIsMultipleChoice = false;

    public SelectSealUseAdapter(Context context) {
        this.mContext = context;
    }

    public void setMultipleChoice(boolean isMultipleChoice) {
        this.mIsMultipleChoice = isMultipleChoice;
    }

    public void setOnSelectSealUseListener(OnSelectSealUseListener listener) {
        this.mListener = listener;
    }

    public void setSealUserList(List<SealUseInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SealUseHolder(getView(parent, R.layout.select_seal_use_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SealUseHolder) holder).setData(position, mList.get(position));
    }

    /**
     * 选中用印人
     * @param position 下标
     * @param info 用印人信息
     */
    public void setSelectPosition(int position, SealUseInfo info) {
        // Flips the item's flag, so tapping a selected person deselects them.
        if (info.isSelect()) {
            info.setSelect(false);
        } else {
            info.setSelect(true);
        }
        if (info.isSelect()) {
            mSelectList.add(info);
        } else {
            mSelectList.remove(info);
        }
        mList.set(position, info);
        notifyItemChanged(position);
        // Example in single-choice mode: tapping row 2 and then row 5 first selects 2, then
        // selects 5 and, because mSelectPosition is 2, clears row 2 and drops it from mSelectList,
        // leaving only row 5. Tapping row 5 again deselects it and skips this block because the
        // positions match.
        if (!mIsMultipleChoice) {
            // 单选时取消上一次选中的item
            if (mSelectPosition != -1 && mSelectPosition != position) {
                SealUseInfo data = mList.get(mSelectPosition);
                mSelectList.remove(data);
                data.setSelect(false);
                mList.set(mSelectPosition, data);
                notifyItemChanged(mSelectPosition);
            }
        }
        if (mListener != null) {
            mListener.onSelectedPerson(mSelectList);
        }
        // Stored even when the tap deselected the row, so a later pick elsewhere sets this row to
        // unselected again, which leaves it as it is.
        mSelectPosition = position;
    }

    public class SealUseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        @BindView(R.id.select_person)
        LinearLayout mSelectPerson;
        @BindView(R.id.select_person_iv)
        ImageView mSelectPersonIv;

        public SealUseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, SealUseInfo info) {
            if (info.isSelect()) {
                mSelectPersonIv.setImageResource(R.mipmap.select);
            } else {
                mSelectPersonIv.setImageResource(R.mipmap.normal);
            }
            // Without an image URL the avatar view shows the default head.
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                // The stored image value goes through Utils.getImageUrl before Glide loads it,
                // with defualt_head as the fallback image.
                GlideUtil.getInstance().displayImage(mContext, mFriendHead,
                        Utils.getImageUrl(info.getImgUrl()), R.mipmap.defualt_head);
            } else {
                mFriendHead.setImageResource(R.mipmap.defualt_head);
            }
            if (!TextUtils.isEmpty(info.getAuthenPhone())) {
                mFriendPhone.setText(info.getAuthenPhone());
            } else {
                mFriendPhone.setText("");
            }
            // 优先显示别名
            if (!TextUtils.isEmpty(info.getAliasName())) {
                mFriendName.setText(info.getAliasName());
            } else if (!TextUtils.isEmpty(info.getUserName())) {
                mFriendName.setText(info.getUserName());
            }
            // The click only forwards the position and item to the listener; the selection changes
            // only through setSelectPosition.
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

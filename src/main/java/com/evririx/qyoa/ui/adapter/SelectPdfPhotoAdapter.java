/*
 * Shows sign images in a RecyclerView and lets the user tick them, either one at a time or several
 * at once. setPhotoData supplies the beans, and onCusBindViewHolder hands each bean with its index
 * to PhotoHolder.setData. A tap on an item's select area goes to setSelectSign. That method flips
 * the bean's select flag, keeps mSelectSignMap keyed by list index in step with the flags, clears
 * the earlier pick in single-choice mode and passes the whole map to the listener.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.listener.OnSelectSignListener;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPdfPhotoAdapter extends BaseAdapter {

    private Context mContext;

    private List<ProblemFlagBean> mList = new ArrayList<>();
    private boolean mIsMultipleChoice = false;
    /**
     * Starts at 0, and setSelectSign overwrites it on every call with the index just tapped;
     * single-choice mode uses it to find the earlier pick.
     */
    private int mSelectPosition;
    /**
     * Selected beans keyed by their list index. setSelectSign adds and removes entries,
     * removeSelectStatus only removes, and the listener receives this same map object each time.
     */
    private Map<Integer, ProblemFlagBean> mSelectSignMap = new HashMap<>();
    private OnSelectSignListener mListener;

    public SelectPdfPhotoAdapter(Context context) {
        mContext = context;
    }

    /**
     * 是否多选签章
     */
    public void setMultipleChoice(boolean isChoice) {
        this.mIsMultipleChoice = isChoice;
    }

    public void setOnSelectSignListener(OnSelectSignListener listener) {
        mListener = listener;
    }

    public void setPhotoData(List<ProblemFlagBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(getView(parent, R.layout.select_sign_photo_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoHolder) holder).setData(position, mList.get(position));
    }

    public void setSelectSign(int position, ProblemFlagBean bean) {
        bean.setSelect(!bean.isSelect());
        if (bean.isSelect()) {
            mSelectSignMap.put(position, bean);
        } else {
            mSelectSignMap.remove(position);
        }
        mList.set(position, bean);
        notifyItemChanged(position);

        // In single-choice mode, tapping a different item unticks the item at the last tapped
        // index. For example, tapping 3 after 1 leaves only index 3 in the map and ticked. Tapping
        // the same item again only toggles it.
        if (!mIsMultipleChoice && mSelectPosition != -1) {
            if (mSelectPosition != position) {
                // 当前选中的position不相等时
                mSelectSignMap.remove(mSelectPosition);

                ProblemFlagBean b = mList.get(mSelectPosition);
                b.setSelect(false);
                mList.set(mSelectPosition, b);
                notifyItemChanged(mSelectPosition);
            }
        }

        if (mListener != null) {
            mListener.onSelectSign(mSelectSignMap);
        }
        // Stored after the listener call so that the next tap is compared against this one.
        mSelectPosition = position;
    }

    /**
     * 切换选中状态并移除已选中的章
     */
    public void removeSelectStatus(int position, ProblemFlagBean bean) {
        // Toggles the flag, then removes the index from mSelectSignMap whatever the new flag is,
        // and does not call the listener.
        bean.setSelect(!bean.isSelect());
        mList.set(position, bean);
        notifyItemChanged(position);
        mSelectSignMap.remove(position);
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.signPhoto)
        ImageView mSignPhoto;
        @BindView(R.id.select_img)
        ImageView mSelectImg;
        @BindView(R.id.select)
        LinearLayout mSelect;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, ProblemFlagBean bean) {
            GlideUtil.getInstance().displayImage(mContext, mSignPhoto, bean.getFlag(), R.mipmap.empty_img);
            if (bean.isSelect()) {
                mSelectImg.setImageResource(R.mipmap.select);
            } else {
                mSelectImg.setImageResource(R.mipmap.normal);
            }

            // The click handler captures the position and bean from this bind and is replaced
            // whenever the holder is bound again.
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectSign(position, bean);
                }
            });

        }
    }

}

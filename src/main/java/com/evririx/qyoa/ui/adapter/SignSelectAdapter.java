/*
 * Shows sign images, each with a select icon, and tracks which are chosen. Selection lives in two
 * places: each ProblemFlagBean's select flag, which drives the icon, and mSelectSignMap, which the
 * listener receives. A tap on a row's select area goes through setSelectSign. In single-choice
 * mode, the default, that tap also clears the previously tapped row. The mode is read on every
 * tap, so changing it affects only later taps.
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

/**
 * 选择签章
 */
public class SignSelectAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProblemFlagBean> mList = new ArrayList<>();
    private boolean mIsMultipleChoice = false;// 是否多选签章
    /**
     * Keys are the adapter positions of the tapped rows.
     */
    private Map<Integer, ProblemFlagBean> mSelectSignMap = new HashMap<>();// 所有选中的签章
    /**
     * Position of the last tapped row, set at the end of every setSelectSign call, including taps
     * that deselect.
     */
    private int mSelectPosition;// 当前选中项
    private OnSelectSignListener mListener;

    public SignSelectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        mIsMultipleChoice = multipleChoice;
    }

    public void setOnSelectSignListener(OnSelectSignListener listener) {
        mListener = listener;
    }

    public void setPhotoData(List<ProblemFlagBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoHolder(getView(viewGroup, R.layout.select_sign_photo_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoHolder) holder).setData(position, mList.get(position));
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
            // 图片
            GlideUtil.getInstance().displayImage(mContext, mSignPhoto, bean.getFlag());
            // 选择状态
            if (bean.isSelect()) {
                mSelectImg.setImageResource(R.mipmap.select);
            } else {
                mSelectImg.setImageResource(R.mipmap.normal);
            }
            // 点击选择
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position and bean captured at bind time; rebinding the holder
                    // installs a new listener with fresh values.
                    setSelectSign(position, bean);
                }
            });
        }
    }

    /**
     * 选中签章
     */
    public void setSelectSign(int position, ProblemFlagBean bean) {
        // 取反
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }
        // 加入map
        if (bean.isSelect()) {
            // Flag and map are kept in step: a selected bean is stored under its position, and a
            // deselected one is removed.
            mSelectSignMap.put(position, bean);
        } else {
            mSelectSignMap.remove(position);
        }

        // 设置点击项目状态
        mList.set(position, bean);
        notifyItemChanged(position);

        // 如果单选
        if (!mIsMultipleChoice) {
            // Single-choice trace: row 2 was tapped last and row 5 is tapped now. Row 5 becomes
            // selected, and row 2 is unselected, removed from the map and redrawn, so the map
            // holds only 5. Tapping 5 again deselects it, and because the positions match, nothing
            // else is touched.
            if (mSelectPosition != -1) {
                if (mSelectPosition != position) {
                    // 清除上次选中项
                    mSelectSignMap.remove(mSelectPosition);
                    bean = mList.get(mSelectPosition);
                    bean.setSelect(false);
                    mList.set(mSelectPosition, bean);
                    notifyItemChanged(mSelectPosition);
                }
            }
        }

        // 回调
        if (mListener != null) {
            // The listener receives the live map, not a copy.
            mListener.onSelectSign(mSelectSignMap);
        }
        // 从新赋值
        mSelectPosition = position;
    }

}

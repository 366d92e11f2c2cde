/*
 * Shows a list of seals through the project's BaseAdapter hooks. setData swaps in a list and
 * refreshes all rows, getCusItemCount sizes the list, and each bound row is filled by
 * SealHolder.setData from the entry at its position. The holder shows name, image, default star,
 * type label and creation day. It shows the more-operation button only when SpUserUtil.IsAdmin()
 * returns true, and clicks on it go to the OnMoreListener with the row's position and entry.
 * deleteSign and refreshItem let the caller update rows after such an operation.
 */
package com.evririx.qyoa.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.listener.OnMoreListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 印章管理适配器
 */
public class MySealAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so the count is 0 before setData. setData stores the caller's list object
     * itself, and deleteSign later removes from that same object.
     */
    private List<FirmSealInfo> mList = new ArrayList<>();
    OnMoreListener mListener;

    public MySealAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.mListener = listener;
    }

    //设置数据
    public void setData(List<FirmSealInfo> list) {
        // Passing a null list here makes getCusItemCount throw on its next call.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.my_seal_item);
        return new SealHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SealHolder viewHolder = (SealHolder) holder;
        viewHolder.setData(position, mList.get(position));
    }

    public class SealHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.default_logo)
        ImageView mDefaultLogo;//默认标识
        @BindView(R.id.moreOperation)
        LinearLayout mMoreOperation;//查看更多
        @BindView(R.id.sealImage)
        ImageView mSealImage;//印章图片
        @BindView(R.id.sealName)
        TextView mSealName;//印章名称
        @BindView(R.id.createTime)
        TextView mCreateTime;//创建时间
        @BindView(R.id.sealType)
        TextView mSealType;//印章类型
        @BindView(R.id.forReferenceIv)
        TextView mForReferenceIv;

        public SealHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(int position, FirmSealInfo sealInfo) {
            // Visibility is set in both branches because holders are recycled, and a reused row
            // would otherwise keep the state of its earlier binding.
            if(SpUserUtil.IsAdmin()){
                mMoreOperation.setVisibility(View.VISIBLE);
            }else{
                mMoreOperation.setVisibility(View.GONE);
            }
            //查看更多
            mMoreOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onMore(position, sealInfo);
                    }
                }
            });
            if (!TextUtils.isEmpty(sealInfo.getName())) {
                mSealName.setText(sealInfo.getName());
            } else {
                mSealName.setText("");
            }
            //印章图片
            if (!TextUtils.isEmpty(sealInfo.getSealSaveID())) {
                // The saved-image id goes through Utils.getImageUrl with seal_empty as the
                // placeholder. An empty id sets that same placeholder directly.
                GlideUtil.getInstance().displayImage(mContext, mSealImage, Utils.getImageUrl(sealInfo.getSealSaveID()), R.mipmap.seal_empty);
            } else {
                mSealImage.setImageResource(R.mipmap.seal_empty);
            }

            //默认标识
            if (sealInfo.getDefaultSeal() == 0) {//非默认印章
                mDefaultLogo.setImageResource(R.mipmap.star_normal);
            } else {//默认印章
                mDefaultLogo.setImageResource(R.mipmap.star_logo);
            }

            //印章类型
            mSealType.setText(judgeSealType(sealInfo.getSealType()));

            //创建时间
            if (!TextUtils.isEmpty(sealInfo.getCreationDate())) {
                // Keeps only the text before the first space: a value "A B" shows 创建时间:A, while a
                // value with no space is shown whole after the label.
                if (sealInfo.getCreationDate().contains(" ")) {
                    String[] timeList = sealInfo.getCreationDate().split(" ");
                    mCreateTime.setText("创建时间:" + timeList[0]);
                } else {
                    mCreateTime.setText("创建时间:" + sealInfo.getCreationDate());
                }
            } else {
                mCreateTime.setText("");
            }
        }
    }

    /**
     * position must lie in 0..size-1, or remove throws IndexOutOfBoundsException. The full refresh
     * rebinds every remaining row, so the positions their more-operation listeners pass match the
     * shortened list.
     */
    public void deleteSign(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        // Rebinds a single row for an entry changed in place; it neither reads nor changes mList.
        notifyItemChanged(position);
    }

    //类型(01：法定名称章 02：财务专用章 03：发票专用章 04：合同专用章 05：法人名称章 99：其他类型章) 
    private String judgeSealType(String type) {
        String types = "";
        if (type.equals("01")) {
            types += " 法定名称章 ";
        }
        if (type.equals("02")) {
            types += " 财务专用章 ";
        }
        if (type.equals("03")) {
            types += " 发票专用章 ";
        }
        if (type.equals("04")) {
            types += " 合同专用章 ";
        }
        if (type.equals("05")) {
            types += " 法人名称章 ";
        }
        if (type.equals("99")) {
            types += " 其他类型章";
        }
        return types;
    }

}

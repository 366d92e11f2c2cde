/*
 * Lists personal signatures. setSealData replaces the list and refreshes every row. Each row's
 * SignHolder shows name, image, creation day and default star from the PersonSignInfo at its
 * position. The more-operation button forwards the position and entry to the OnMoreListener.
 * Unlike the seal list, the button's visibility is never changed here, and deleteSign removes by
 * object rather than by index.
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
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.listener.OnMoreListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签名适配器
 */
public class MySignAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty until setSealData. It then holds the caller's list object itself, which deleteSign
     * modifies in place.
     */
    private List<PersonSignInfo> mList = new ArrayList<>();
    OnMoreListener mListener;

    public MySignAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnMoreListener(OnMoreListener listener) {
        this.mListener = listener;
    }

    public void setSealData(List<PersonSignInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.my_sign_item);
        return new SignHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignHolder viewHolder = (SignHolder) holder;
        // The position from RecyclerView indexes straight into mList, so the list must not shrink
        // without a refresh.
        viewHolder.setData(position, mList.get(position));
    }


    public class SignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.default_logo)
        ImageView mDefaultLogo;//默认标识
        @BindView(R.id.moreOperation)
        LinearLayout mMoreOperation;//更多操作
        @BindView(R.id.sealImage)
        ImageView mSealImage;//签名图片
        @BindView(R.id.sealName)
        TextView mSealName;//签名名称
        @BindView(R.id.createTime)
        TextView mCreateTime;//创建时间


        public SignHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void setData(int position, PersonSignInfo sealInfo) {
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
            //签名图片
            if (!TextUtils.isEmpty(sealInfo.getSignatureSaveID())) {
                // Uses sign_empty both as the loading placeholder and as the image when no saved
                // id exists.
                GlideUtil.getInstance().displayImage(mContext, mSealImage, Utils.getImageUrl(sealInfo.getSignatureSaveID()), R.mipmap.sign_empty);
            } else {
                mSealImage.setImageResource(R.mipmap.sign_empty);
            }
            //创建时间
            if (!TextUtils.isEmpty(sealInfo.getCreationDate())) {
                if (sealInfo.getCreationDate().contains(" ")) {
                    String[] timeList = sealInfo.getCreationDate().split(" ");
                    // Shows the text before the first space, without the label the seal list adds;
                    // for example, "A B" shows A.
                    mCreateTime.setText(timeList[0]);
                } else {
                    mCreateTime.setText(sealInfo.getCreationDate());
                }
            } else {
                mCreateTime.setText("");
            }
            //默认标识
            if (sealInfo.getDefaultSignature() == 0) {//非默认签名
                mDefaultLogo.setImageResource(R.mipmap.star_normal);
            } else {//默认签名
                mDefaultLogo.setImageResource(R.mipmap.star_logo);
            }

        }
    }


    /**
     * Removes the first element equal to sealInfo, following List.remove(Object). It then
     * refreshes every row so the positions captured by click listeners match the shorter list. If
     * nothing matches, the list is unchanged but still refreshed.
     */
    public void deleteSign(PersonSignInfo sealInfo) {
        mList.remove(sealInfo);
        notifyDataSetChanged();
    }

    /**
     * Rebinds only that row, for an entry changed in place.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }


}

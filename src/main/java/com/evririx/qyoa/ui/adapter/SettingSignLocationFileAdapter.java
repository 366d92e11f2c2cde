/*
 * Shows a list of files, each with a selected or unselected icon, and lets the user toggle files
 * in or out of a selection that never drops below one file once it has one. setFileData supplies
 * both lists. Each row tap goes through changeSelect, which edits the selection list in place and
 * reports it to the listener, and then the tapped row is redrawn. The selection list is the very
 * object the caller passed, so the caller's list changes along with it.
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
import com.evririx.qyoa.bean.net.contract.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 签章定位：选择生效文件列表Adapter
 */
public class SettingSignLocationFileAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileInfo> mFileList;// 文件数据
    private List<FileInfo> mSelectList;// 已选文件列表
    private OnSelectFileListener mListener;


    public SettingSignLocationFileAdapter(Context context) {
        mContext = context;
    }

    /**
     * 选择文件回调
     */
    public interface OnSelectFileListener {
        void onSelectFile(List<FileInfo> selectList);
    }

    public void setOnSelectFileListener(OnSelectFileListener listener) {
        mListener = listener;
    }

    public void setFileData(List<FileInfo> fileData, List<FileInfo> selectList) {
        mFileList = fileData;
        // A null selection becomes a new empty list, so contains, add and remove never meet null.
        mSelectList = selectList != null ? selectList : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FileHolder(viewGroup);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FileHolder) holder).setFileData(position, mFileList.get(position));
    }

    @Override
    public int getCusItemCount() {
        // Returns 0 until setFileData gives a non-null file list.
        return mFileList == null ? 0 : mFileList.size();
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_iv)
        ImageView mSelectIv;
        @BindView(R.id.select)
        LinearLayout mSelect;
        @BindView(R.id.file_name)
        TextView mFileName;

        public FileHolder(ViewGroup parent) {
            super(getView(parent, R.layout.setting_sign_location_file_item));
            ButterKnife.bind(this, itemView);
        }

        public void setFileData(int position, FileInfo info) {
            // 显示状态
            if (mSelectList.contains(info)) {
                // Membership uses FileInfo equality, so an entry in the selection list only shows
                // as selected if it equals the row's item.
                mSelectIv.setImageResource(R.mipmap.select);
            } else {
                mSelectIv.setImageResource(R.mipmap.normal);
            }
            // 文件名称
            if (!TextUtils.isEmpty(info.getFileName())) {
                mFileName.setText(info.getFileName());
            } else {
                mFileName.setText("");
            }

            /**
             * 视图点击
             */
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeSelect(position);
                    // Redraws the tapped row even when changeSelect refused to deselect the last
                    // file; the icon then simply stays selected.
                    notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * 改变选择
     */
    private void changeSelect(int position) {
        FileInfo info = mFileList.get(position);
        boolean isSelected = mSelectList.contains(info);
        // 至少选择一个文件
        if (isSelected) {
            // Deselecting is refused when this is the only selected file. With [A] selected,
            // tapping A returns early with no change and no callback; with [A, B] selected,
            // tapping A leaves [B].
            if (mSelectList.size() < 2) {
                return;
            }
        }

        if (isSelected) {
            mSelectList.remove(info);
        } else {
            mSelectList.add(info);
        }
        // 回调
        if (mListener != null) {
            // The listener gets the live selection list, not a copy.
            mListener.onSelectFile(mSelectList);
        }
    }
}

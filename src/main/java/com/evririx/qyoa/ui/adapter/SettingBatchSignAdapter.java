/*
 * Lists files for batch signing, each row showing a file name and a select icon, and keeps the set
 * of selected files. setFileData seeds mSelectList from items already flagged selected. A row tap
 * only goes to OnSelectSettingAreaFileListener.onSelectSettingFile. setSelectPosition toggles a
 * file, redraws it, clears the previous pick when multiple choice is off, and passes the selection
 * to onAlreadySelectSettingFile.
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
import com.evririx.qyoa.listener.OnSelectSettingAreaFileListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量签字文件适配器
 */
public class SettingBatchSignAdapter extends BaseAdapter {

    private Context mContext;
    private List<FileInfo> mList = new ArrayList<>();
    private List<FileInfo> mSelectList = new ArrayList<>();
    private OnSelectSettingAreaFileListener mListener;
    /**
     * Last toggled position. It starts at 0 until setFileData resets it to -1, so after
     * setFileData the first single-choice pick leaves preselected files alone.
     */
    private int mSelectPosition;
    private boolean mIsMultipleChoice = false;

    public SettingBatchSignAdapter(Context context) {
        this.mContext = context;
    }

    public void setMultipleChoice(boolean isMultipleChoice) {
        this.mIsMultipleChoice = isMultipleChoice;
    }

    /**
     * Keeps the caller's list and replaces mSelectList with its preselected files, so they are included
     * when the listener is next called.
     */
    public void setFileData(List<FileInfo> list) {
        this.mList = list;
        // Clearing first keeps files from an earlier list out of the selection.
        mSelectList.clear();
        mSelectPosition = -1;
        for (FileInfo bean : mList) {
            if (bean.isSelect()) {
                mSelectList.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectSettingAreaFileListener(OnSelectSettingAreaFileListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(getView(parent, R.layout.setting_sign_location_file_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FileHolder) holder).setFileData(position, mList.get(position));
    }

    public class FileHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_name)
        TextView mFileName;
        @BindView(R.id.select_iv)
        ImageView mSelectIv;
        @BindView(R.id.select)
        LinearLayout mSelect;

        public FileHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setFileData(int position, FileInfo bean) {
            if (bean.isSelect()) {
                mSelectIv.setImageResource(R.mipmap.select);
            } else {
                mSelectIv.setImageResource(R.mipmap.normal);
            }
            if (!TextUtils.isEmpty(bean.getFileName())) {
                mFileName.setText(bean.getFileName());
            }
            // The listener gets the row's bean; its selection changes only through
            // setSelectPosition.
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                if (mListener != null) {
                    mListener.onSelectSettingFile(position, bean);
                }
                }
            });
        }
    }

    /**
     * 选中文件
     * @param position 下标
     * @param bean 文件信息
     */
    public void setSelectPosition(int position, FileInfo bean) {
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
        // When bean comes from a row click it is the mList element itself, so the flag change is
        // already in the list and only a redraw is needed.
        notifyItemChanged(position);
        // Example with multiple choice off: file 0 preselected through setFileData, then a tap on
        // 3 selects 3 without clearing 0 because mSelectPosition is -1, so both are reported; a
        // tap on 4 next clears 3 but still not 0.
        if (!mIsMultipleChoice) {
            if (mSelectPosition != -1 && mSelectPosition != position) {
                // 当前选择的不等于将要选择的item时
                // 去掉选择的item
                FileInfo data = mList.get(mSelectPosition);
                mSelectList.remove(data);
                data.setSelect(false);
                mList.set(mSelectPosition, data);
                notifyItemChanged(mSelectPosition);
            }
        }
        if (mListener != null) {
            mListener.onAlreadySelectSettingFile(mSelectList);
        }
        // Stored after the listener call, so the next single-choice pick clears this row.
        mSelectPosition = position;
    }
}

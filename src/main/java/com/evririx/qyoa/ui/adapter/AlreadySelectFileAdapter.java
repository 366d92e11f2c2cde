/*
 * Lists the files already selected, one row each, with the file's name, its size in brackets and a
 * number starting at 1. When deletion is on, a row can be swiped open to show a delete button. A
 * delete tap only reports the position and file to an OnDeleteNodeListener. removeData removes the
 * item from the list and sends the shortened list to the same listener through onRefreshView.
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
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选文件
 */
public class AlreadySelectFileAdapter extends BaseAdapter {

    private List<FileInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Read in every bind, so changing it affects only rows bound afterwards, unless the list is
     * refreshed again.
     */
    private boolean mIsDelete = false;//是否可删除
    /**
     * Shared by the delete button in each row and by removeData.
     */
    private OnDeleteNodeListener<FileInfo> mListener;

    public AlreadySelectFileAdapter(Context context) {
        mContext = context;
    }

    public void setDelete(boolean delete) {
        mIsDelete = delete;
    }

    public void setOnDeleteNodeListener(OnDeleteNodeListener listener) {
        mListener = listener;
    }

    /**
     * Stores the caller's list itself. Later removeData calls change that same list.
     */
    public void setSelectFileData(List<FileInfo> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(getView(parent, R.layout.already_select_file_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileHolder fileHolder = (FileHolder) holder;
        fileHolder.setData(position, mList.get(position));
    }

    /**
     * The position must be in range, and the list must allow removal, or remove throws. The full
     * refresh rebinds the remaining rows, so their numbers and the positions they captured match
     * the shortened list.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onRefreshView(mList);
        }
    }

    public class FileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fileName)
        TextView mFileName;
        @BindView(R.id.fileSize)
        TextView mFileSize;
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.close_swip)
        SwipeRevealLayout mCloseSwip;
        @BindView(R.id.fileNum)
        TextView mFileNum;

        public FileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int p, final FileInfo bean) {
            // An empty name or size clears whatever text a recycled row showed before.
            if (!TextUtils.isEmpty(bean.getFileName())) {
                mFileName.setText(bean.getFileName());
            } else {
                mFileName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getFileSize())) {
                mFileSize.setText("(" + bean.getFileSize() + ")");
            } else {
                mFileSize.setText("");
            }
            //滑动删除是否可用
            if (mIsDelete) {
                mCloseSwip.setLockDrag(false);
            } else {
                mCloseSwip.setLockDrag(true);
            }
            // The number is the position plus one, so position 0 shows 文件1.
            mFileNum.setText("文件" + (p + 1));
            //删除
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onDeleteNode(p, bean);
                    }
                    mCloseSwip.close(true);
                }
            });
        }
    }
}

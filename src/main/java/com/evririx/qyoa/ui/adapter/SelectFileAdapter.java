/*
 * Lists local files with a tick, name, size and a pdf or word icon, in single or multiple choice
 * mode. Taps on a row's select area go to the listener. setSelectPosition toggles a file, keeps
 * mSelectList in step with the ticks and hands that list to the listener after each toggle.
 * setFileData swaps in a new list and looks up the picks already made, so a pick survives a reload
 * only when the new list still holds it.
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
import com.evririx.qyoa.listener.OnSelectFileListener;
import com.evririx.qyoa.util.file_util.LocalFileBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFileAdapter extends BaseAdapter {

    private List<LocalFileBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Position last toggled, or -1; in single choice mode the next toggle at another position
     * unticks the file here.
     */
    private int mSelectPosition;
    private boolean mIsMultipleChoice = false;//是否可以多选
    /**
     * Ticked files, each carrying its position in mList; this same list object is handed to the
     * listener.
     */
    private List<LocalFileBean> mSelectList = new ArrayList<>();
    private OnSelectFileListener mListener;

    public SelectFileAdapter(Context context) {
        this.mContext = context;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        this.mIsMultipleChoice = multipleChoice;
    }

    public void setOnSelectFileListener(OnSelectFileListener listener) {
        this.mListener = listener;
    }

    public void setFileData(List<LocalFileBean> list) {
        this.mList = list;
        mSelectPosition = -1;
        // A pick that is still listed keeps its tick and gets its new position. A pick that is not
        // listed can no longer be cleared by position, so it is unticked and dropped.
        for (int i = mSelectList.size() - 1; i >= 0; i--) {
            LocalFileBean bean = mSelectList.get(i);
            bean.setPosition(list.indexOf(bean));
            if (bean.getPosition() != -1) {
                // The loop runs from the end, so with several picks the earliest still listed
                // wins: if the first pick is now at 7 and the second at 3, mSelectPosition ends at
                // 7.
                mSelectPosition = bean.getPosition();
            } else {
                bean.setSelect(false);
                mSelectList.remove(i);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(getView(parent, R.layout.select_file_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileHolder fileHolder = (FileHolder) holder;
        fileHolder.setData(position, mList.get(position));

    }

    public class FileHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_iv)
        ImageView mSelectIv;
        @BindView(R.id.select)
        LinearLayout mSelect;
        @BindView(R.id.fileLogo)
        ImageView mFileLogo;
        @BindView(R.id.fileName)
        TextView mFileName;
        @BindView(R.id.fileSize)
        TextView mFileSize;

        public FileHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, LocalFileBean bean) {
            if (bean.isSelect())
                mSelectIv.setImageResource(R.mipmap.select);
            else
                mSelectIv.setImageResource(R.mipmap.normal);

            if (!TextUtils.isEmpty(bean.getFileName()))
                mFileName.setText(bean.getFileName());
            else
                mFileName.setText("");

            if (!TextUtils.isEmpty(bean.getFileSize()))
                mFileSize.setText(bean.getFileSize());
            else
                mFileSize.setText("");

            // A pdf type gets the pdf icon and any other non-empty type gets the word icon; an
            // empty type leaves the icon unchanged.
            if (!TextUtils.isEmpty(bean.getFileType())) {
                if (bean.getFileType().equals("pdf"))
                    mFileLogo.setImageResource(R.mipmap.ico_pdf);
                else
                    mFileLogo.setImageResource(R.mipmap.ico_word);
            }

            // Reports the tap only; the tick changes when setSelectPosition is called.
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onSelectedFile(position, bean);
                }
            });
        }
    }

    /**
     * Flips the tick on bean at position and adds it to or removes it from mSelectList. In single
     * choice mode with file 2 ticked, a call for file 5 ticks 5, unticks 2, and the listener gets
     * [5]. In multiple choice mode file 2 stays and the listener gets [2, 5].
     */
    public void setSelectPosition(int position, LocalFileBean bean) {
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }

        bean.setPosition(position);

        if (bean.isSelect())
            mSelectList.add(bean);
        else
            mSelectList.remove(bean);


        mList.set(position, bean);
        notifyItemChanged(position);

        if (!mIsMultipleChoice) {
            if ((mSelectPosition != -1) && (mSelectPosition != position)) {
                LocalFileBean localFileBean = mList.get(mSelectPosition);
                mSelectList.remove(localFileBean);

                localFileBean.setSelect(false);
                mList.set(mSelectPosition, localFileBean);
                notifyItemChanged(mSelectPosition);
            }
        }

        if (mListener != null)
            mListener.onSelectFile(mSelectList);

        // Stored even after an untick, so in single choice mode the next toggle elsewhere unticks
        // this already clear file again.
        mSelectPosition = position;
    }
}

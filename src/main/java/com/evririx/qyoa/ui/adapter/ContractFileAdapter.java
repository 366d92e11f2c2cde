/*
 * Shows a numbered list of contract files and, in complete mode, lets the user tick files on and
 * off, reporting the current ticked set to a listener. setFileList replaces the list and clears
 * the ticked map. onCusBindViewHolder hands each row to ContractFileHolder.setFileData, whose row
 * click calls setSelectSign. setSelectSign flips the FileInfo's select flag, keeps mSelectSignMap
 * in step with it, redraws that row and passes the whole map to the listener. Rows read
 * mIsComplete only when they are drawn, so setComplete should be called before the list is bound.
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
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractFileAdapter extends BaseAdapter {
    public interface OnSelectFileListener {
        void onSelectFile(Map<Integer, FileInfo> selectSign);
    }

    private List<FileInfo> mList = new ArrayList<>();
    private Context mContext;
    private boolean mIsComplete = false;
    /**
     * Holds the ticked files keyed by row position. Only setSelectSign adds or removes entries,
     * and setting a new list empties it.
     */
    private Map<Integer, FileInfo> mSelectSignMap = new HashMap<>();
    private int mSelectPosition;

    private OnSelectFileListener mListener;

    public ContractFileAdapter(Context context) {
        mContext = context;
    }

    public void setComplete(boolean complete) {
        mIsComplete = complete;
    }

    public void setOnSelectFileListener(OnSelectFileListener listener) {
        mListener = listener;
    }

    public void setFileList(List<FileInfo> fileList) {
        mList = fileList;
        mSelectSignMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractFileHolder(getView(parent, R.layout.contract_file_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContractFileHolder fileHolder = (ContractFileHolder) holder;
        fileHolder.setFileData(position, mList.get(position));
    }

    public class ContractFileHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fileName)
        TextView mFileName;
        @BindView(R.id.fileSize)
        TextView mFileSize;
        @BindView(R.id.fileNum)
        TextView mFileNum;
        @BindView(R.id.selectFile)
        ImageView mSelectFile;
        @BindView(R.id.selectFileLl)
        LinearLayout mSelectFileLl;

        public ContractFileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setFileData(final int position, final FileInfo info) {
            if (!TextUtils.isEmpty(info.getFileName())) {
                mFileName.setText(info.getFileName());
            } else {
                mFileName.setText("");
            }
            // Row labels count from one, so position 0 reads "文件1" and position 2 reads "文件3".
            mFileNum.setText("文件" + (position + 1));
            if (mIsComplete) {
                mSelectFile.setVisibility(View.VISIBLE);
                mSelectFileLl.setEnabled(true);
                if (!TextUtils.isEmpty(info.getFileUse())) {
                    // In complete mode, a file whose use is "abandon" is marked selected every
                    // time it is drawn. The map of ticked files changes only in setSelectSign.
                    if ("abandon".equals(info.getFileUse())) {
                        info.setSelect(true);
                    }
                }
                if (info.isSelect()) {
                    GlideUtil.getInstance().displayImage(mContext, mSelectFile, R.mipmap.select, R.mipmap.empty_img);
                } else {
                    GlideUtil.getInstance().displayImage(mContext, mSelectFile, R.mipmap.normal, R.mipmap.empty_img);
                }
            } else {
                mSelectFile.setVisibility(View.GONE);
                mSelectFileLl.setEnabled(false);
            }
            // The listener is attached in both modes. Outside complete mode, setEnabled(false)
            // above keeps taps from reaching it.
            mSelectFileLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectSign(position, info);
                }
            });
        }
    }

    public void setSelectSign(final int position, FileInfo info) {

        // A ticked file becomes unticked and is dropped from the map, and an unticked one becomes
        // ticked and is stored under its position. For example, tapping row 2 twice leaves the map
        // as it was.
        info.setSelect(!info.isSelect());
        if (info.isSelect()) {
            mSelectSignMap.put(position, info);
        } else {
            mSelectSignMap.remove(position);
        }
        mList.set(position, info);
        notifyItemChanged(position);
        // The listener receives the adapter's own map, so later taps change the same object it was
        // handed.
        if (null != mListener) {
            mListener.onSelectFile(mSelectSignMap);
        }
        mSelectPosition = position;
    }
}

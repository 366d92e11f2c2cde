/*
 * Feeds a RecyclerView rows built from two parallel arrays, titles and icon resource ids, which
 * setUseData sets together. The title array alone sets the row count, and each bound row shows the
 * title and the icon at its position. A tap on a row's icon goes to the listener set with
 * setOnItemClickListener, with type "openUse", the row position and a null info object.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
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

public class UseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so the row count is zero before setUseData is called; mImage stays null until
     * then.
     */
    private String[] mTitle = new String[]{};
    private int[] mImage;//图标
    private OnItemClickListener mListener;//点击事件

    public UseAdapter(Context context) {
        mContext = context;
    }

    /**
     * image must hold at least as many entries as title, because rows are counted from title but
     * both arrays are read at the same position.
     */
    public void setUseData(String[] title, int[] image) {
        mTitle = title;
        mImage = image;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mTitle.length;//item数量
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = getView(parent, R.layout.default_use_item);
        return new UseHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UseHolder) holder).setData(position);
    }

    class UseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.useLogo)
        ImageView mUseLogo;
        @BindView(R.id.deleteIv)
        ImageView mDeleteIv;
        @BindView(R.id.useName)
        TextView mUseName;
        @BindView(R.id.delete)
        LinearLayout mDelete;

        public UseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position) {
            // mListener is read when the tap happens, so a listener set after binding still gets
            // taps. With no listener set, the tap is ignored.
            mUseLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onItemClick("openUse", position, null);
                }
            });
            mUseName.setText(mTitle[position]);
            mUseLogo.setImageResource(mImage[position]);
        }
    }

    //实现点击事件
    public interface OnItemClickListener {
        void onItemClick(String type, int position, Object info);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}

/*
 * Lists seal type names as plain text rows in a RecyclerView. setSealType swaps in the caller's
 * list and redraws everything; the BaseAdapter hooks then report its size, inflate
 * select_seal_type_item rows and hand each string to SealTypeHolder for display. Rows have no
 * click handling and no selection state.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择印章适配器
 */
public class SelectSealTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList = new ArrayList<>();

    public SelectSealTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setSealType(List<String> selectSealType) {
        // The given list object is kept, not copied; passing null would make getCusItemCount
        // throw.
        this.mList = selectSealType;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SealTypeHolder(getView(parent, R.layout.select_seal_type_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SealTypeHolder) holder).setSealTypeData(position, mList.get(position));
    }

    /**
     * Holds the row's single text view, filled by ButterKnife.bind in the constructor before any
     * bind call.
     */
    public class SealTypeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sealType)
        TextView mSealType;

        public SealTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setSealTypeData(int position, String sealType) {
            // A null or empty seal type clears the text view.
            if (!TextUtils.isEmpty(sealType)) {
                mSealType.setText(sealType);
            } else {
                mSealType.setText("");
            }
        }
    }
}

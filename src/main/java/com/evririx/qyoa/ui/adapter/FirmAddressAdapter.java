/*
 * Shows a list of address strings in a RecyclerView, one item per string, through the base
 * adapter's count, create and bind hooks. setData swaps in the list and redraws. Each bound holder
 * writes its string into the detail text and wires the more-options view to report its position to
 * the registered OnAddressMoreListener. The listener is optional and can be set at any time,
 * because each click reads it only when it happens.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.listener.OnAddressMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FirmAddressAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is zero before setData is called; setData replaces this reference
     * with the caller's list.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    OnAddressMoreListener mListener;

    public void setOnAddressListener(OnAddressMoreListener l){
        this.mListener = l;
    }
    public FirmAddressAdapter(Context context){
        this.mContext = context;
        setEmptyContent("暂未设置详细地址");
    }

    public void setData(List<String> data){
        mList = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirmAddressHolder(getView(parent,R.layout.firm_address_item));
    }

    @Override
    public void onCusBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FirmAddressHolder)holder).setData(position);
    }

    /**
     * Ids are plain positions, so an item's id changes when an item is inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class FirmAddressHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.moreOperation)
        LinearLayout mMoreOperation;

        @BindView(R.id.detail_address)
        TextView mDetailAddress;

        @BindView(R.id.addressName)
        TextView mAddressName;


        public FirmAddressHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int pos){

            // A null or empty string clears the text, so a recycled row never keeps the previous
            // address.
            if (!TextUtils.isEmpty(mList.get(pos))){
               mDetailAddress.setText(mList.get(pos));
            } else {
               mDetailAddress.setText("");
            }

            // Replaced on each bind, so a recycled view reports the position it was last bound to;
            // a row rebound from 5 to 2 reports 2.
            mMoreOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.onAddressMore(pos);
                    }

                }
            });

        }
    }
}

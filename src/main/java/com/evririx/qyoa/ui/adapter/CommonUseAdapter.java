/*
 * Shows a list of UsesInfo entries in a RecyclerView as rows with a logo, a name and a delete
 * area. setUseData swaps in the caller's list and refreshes every row, and the overridden count,
 * create and bind methods then read that list by position. Each row reports its taps through a
 * single OnDeleteUseListener, and the type string it passes tells a delete tap from a logo tap.
 * The delete area is shown only for entries whose isSelect is true.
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
import com.evririx.qyoa.base.BaseNotEmptyAdapter;
import com.evririx.qyoa.bean.info.UsesInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonUseAdapter extends BaseNotEmptyAdapter {

    /**
     * Starts empty so the count is zero before any data arrives; setUseData then stores the
     * caller's own list, which must not be null.
     */
    private List<UsesInfo> mList = new ArrayList<>();
    private Context mContext;
    private OnDeleteUseListener mListener;

    public CommonUseAdapter(Context context){
        mContext = context;
    }

    public void setUseData(List<UsesInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new UseHolder(getView(parent, R.layout.default_use_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UseHolder useHolder = (UseHolder) holder;
        // The holder is given the position it was bound at, and its click listeners keep that
        // value until the row is bound again.
        useHolder.setData(position,mList.get(position));
    }

    class UseHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.useLogo)
        ImageView mUseLogo;
        @BindView(R.id.deleteIv)
        ImageView mDeleteIv;
        @BindView(R.id.useName)
        TextView mUseName;
        @BindView(R.id.delete)
        LinearLayout mDelete;


        public UseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(final int position, final UsesInfo info){
            // When the entry is not selected, the whole delete area is hidden, so the red icon
            // only needs setting in the selected branch.
            if (info.isSelect()){
                mDelete.setVisibility(View.VISIBLE);
                mDeleteIv.setImageResource(R.mipmap.delete_red);
            }else {
                mDelete.setVisibility(View.GONE);
            }

            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // Both taps go through onDeleteUse, where "deleteUse" and "openUse" tell
                        // them apart; the object passed is the row's UsesInfo.
                        mListener.onDeleteUse("deleteUse",position,info);
                    }
                }
            });

            mUseLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.onDeleteUse("openUse",position,info);
                    }
                }
            });

            mUseName.setText(TextUtils.isEmpty(info.getApplicationName()) ? "" : info.getApplicationName());
            // The logo loads only when an application id is present; otherwise the empty image
            // shows.
            if (!TextUtils.isEmpty(info.getApplicationId())){
                GlideUtil.getInstance().displayImage(mContext,mUseLogo,Utils.getImageUrl(info.getApplicationLogo()),R.mipmap.empty_img);
            }else{
                mUseLogo.setImageResource(R.mipmap.empty_img);
            }
        }
    }

    /**
     * The position is ignored and every row is rebound, so each row's listeners pick up its
     * current position.
     */
    public void refreshItem(int position){
        notifyDataSetChanged();
    }

    public interface OnDeleteUseListener{
        void onDeleteUse(String type, int position, Object object);
    }
    public void setOnDeleteUseListener(OnDeleteUseListener listener){
        mListener = listener;
    }
}

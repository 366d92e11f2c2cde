/*
 * Shows a list of UsesInfo entries in a RecyclerView as icon-and-name cells, and setCommonUseData
 * replaces the whole list and refreshes every cell. The overridden count, create and bind methods
 * read the list by position. Each cell's icon depends on whether it sits at the last position:
 * earlier cells load the entry's logo, while the last one always gets the fixed all_use_iv image.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class CommonUseApproveAdapter extends BaseNotEmptyAdapter {

    /**
     * Empty until setCommonUseData is called; after that it is the caller's list itself, so its
     * size also decides which cell counts as last.
     */
    private List<UsesInfo> mList = new ArrayList<>();
    private Context mContext;

    public CommonUseApproveAdapter(Context context){
        mContext = context;
    }

    public void setCommonUseData(List<UsesInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonUseHolder(getView(parent,R.layout.common_use_approve_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonUseHolder commonUseHolder = (CommonUseHolder) holder;
        commonUseHolder.setData(position,mList.get(position));
    }

    class CommonUseHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.function_image)
        ImageView mFunctionImage;
        @BindView(R.id.function_name)
        TextView mFunctionName;


        public CommonUseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setData(int position, UsesInfo info){
            // the last item is the "all uses" entry and shows a fixed icon
            if (position != mList.size()-1){
                // The logo loads only when a path is present; otherwise the image view shows the
                // empty placeholder.
                if (!TextUtils.isEmpty(info.getApplicationLogo())){
                    GlideUtil.getInstance().displayImage(mContext,mFunctionImage, Utils.getImageUrl(info.getApplicationLogo()),R.mipmap.empty_img);
                }else {
                    mFunctionImage.setImageResource(R.mipmap.empty_img);
                }
            }else {
                  mFunctionImage.setImageResource(R.mipmap.all_use_iv);
            }
            // The name still comes from the entry at every position, the last one included.
            mFunctionName.setText(TextUtils.isEmpty(info.getApplicationName()) ? "" :info.getApplicationName());
        }
    }
}

/*
 * Shows a firm's seals, each with an image, a name, a creation date and, when the seal has an
 * application, an approver row with the apply-use name. setSealList replaces the list, turns on
 * the base adapter's placeholder when the list is null or empty, and then redraws. The count
 * treats a null list as zero, so the adapter can be attached before any data arrives.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.List;

public class FirmSealAdapter extends BaseAdapter {

    /**
     * Null until setSealList is called; getCusItemCount maps null to zero items.
     */
    private List<FirmSealInfo>  mList;
    private Context mContext;
    public FirmSealAdapter(Context c){
        this.mContext = c;
        setEmptyContent("暂无印章");
    }


    public void setSealList(List<FirmSealInfo> data){
        this.mList = data;
        if(mList==null||mList.isEmpty()){
            // Null and empty input are treated alike: both show the placeholder.
            setPlaceHolder(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {

        // With a null list the count is zero, so no bind ever indexes into it.
        return mList==null?0:mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SealHolder(getView(parent,R.layout.firm_seal_item));
    }

    @Override
    public void onCusBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SealHolder) holder).setSealData(position,mList.get(position));
    }

    public class SealHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.sealName)
        TextView mSealName;


        @BindView(R.id.make_seal_time)
        TextView mMakeSealTime;

        @BindView(R.id.approver_person)
        TextView mProverPerson;

        @BindView(R.id.sealImage)
        ImageView mSealImage;

        @BindView(R.id.approver)
        LinearLayout mAppRover;


        public SealHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Each visible field is written on every bind, empty values included, so a recycled row
         * carries nothing over from its previous seal.
         */
        public void setSealData(int p,FirmSealInfo model){
            if(!TextUtils.isEmpty(model.getName())){
                mSealName.setText(model.getName());
            }else{
                mSealName.setText("");
            }

            // With no save id, no image load starts and the view shows the empty seal.
            if(!TextUtils.isEmpty(model.getSealSaveID())){
                // Utils.getImageUrl turns the save id into an image address, with the empty seal
                // as placeholder.
                GlideUtil.getInstance().displayImage(mContext,mSealImage, Utils.getImageUrl(model.getSealSaveID()),R.mipmap.seal_empty);

            }else{
                mSealImage.setImageResource(R.mipmap.seal_empty);
            }
            if(!TextUtils.isEmpty(model.getCreationDate())){
                mMakeSealTime.setText(model.getCreationDate());

            }else{
                mMakeSealTime.setText("");
            }

            // The approver row shows only when isIfApply is true; otherwise GONE hides it and
            // frees its space, so any stale approver name stays out of sight.
            if (model.isIfApply()){
                mAppRover.setVisibility(View.VISIBLE);
                mProverPerson.setText(TextUtils.isEmpty(model.getApplyUseName())?"":model.getApplyUseName());
            }else{
                mAppRover.setVisibility(View.GONE);
            }
        }
    }
}

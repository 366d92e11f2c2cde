/*
 * Lists personal signatures, each row with a name, a signature image, an upload time and an
 * add-sign view. setSignData replaces the list, shows the placeholder when the list is null or
 * empty, then redraws; the count treats null as zero. Each bind writes every shown field, using
 * empty text where a value is absent.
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
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class FirmSignAdapter extends BaseAdapter {
    /**
     * Starts empty; it can become null through setSignData, which getCusItemCount allows for.
     */
    private List<PersonSignInfo> mList = new ArrayList<>();
    private Context mContext;
    public FirmSignAdapter(Context c){
        this.mContext = c;
        setEmptyContent("暂无签名");
    }
    public void setSignData(List<PersonSignInfo> data){
        this.mList = data;
        if(mList == null||mList.isEmpty()){
            // Null and empty lists both show the base adapter's placeholder.
            setPlaceHolder(true);
        }
        notifyDataSetChanged();

    }


    @Override
    public int getCusItemCount() {
        // With a null list the count is zero, so onCusBindViewHolder never reads from it.
        return mList==null?0:mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignHolder(getView(parent,R.layout.firm_my_sign_item));
    }




    @Override
    public void onCusBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SignHolder) holder).setSignData(position,mList.get(position));
    }

    public class SignHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.signName)
        TextView mSignName;


        @BindView(R.id.uploadTime)
        TextView mUploadTime;

        @BindView(R.id.signImage)
        ImageView mSignImage;

        @BindView(R.id.addSign)
        LinearLayout mAddSign;

        public SignHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setSignData(int pos,PersonSignInfo model){


            // A null or empty name becomes empty text, so a recycled row drops the old name.
            mSignName.setText(TextUtils.isEmpty(model.getName())?"":model.getName());

            // With no save id, no load starts and the image view shows the empty placeholder.
            if(!TextUtils.isEmpty(model.getSignatureSaveID())){

                // Utils.getImageUrl maps the save id to an image address, with the empty signature
                // as placeholder.
                GlideUtil.getInstance().displayImage(mContext,mSignImage, Utils.getImageUrl(model.getSignatureSaveID()),R.mipmap.sign_empty);
            }else{
                mSignImage.setImageResource(R.mipmap.sign_empty);
            }

            if(!TextUtils.isEmpty(model.getCreationDate())){
                // The outer check already guarantees a date here, so the text is always the prefix
                // label followed by that date.
                mUploadTime.setText(TextUtils.isEmpty(model.getCreationDate())?"":"上传时间"+model.getCreationDate());

            }else{
                mUploadTime.setText("");
            }

            mAddSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}

/*
 * Shows contract templates in a RecyclerView, each row with a name and an icon. setCommonContract
 * replaces the list and redraws it. Each bind takes the matching TemplateListInfo and fills the
 * CommonHolder views, loading the icon through GlideUtil.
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
import com.evririx.qyoa.bean.net.contract.template.TemplateListInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonContractAdapter extends BaseNotEmptyAdapter {

    private static final String TAG = "CommonContractAdapter";

    /**
     * After setCommonContract this is the caller's list reference. It must not be null, because
     * the item count reads its size.
     */
    private List<TemplateListInfo> mList = new ArrayList();
    private Context mContext;

    public CommonContractAdapter(Context context) {
        this.mContext = context;
    }

    public void setCommonContract(List<TemplateListInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonHolder(getView(parent, R.layout.common_contract_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CommonHolder) holder).setData(position, mList.get(position));
    }

    public class CommonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commonImage)
        ImageView mCommonImage;
        @BindView(R.id.commonName)
        TextView mCommonName;

        public CommonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * An empty or null name is shown as blank text, so a reused row does not keep its previous
         * name.
         */
        public void setData(int position, TemplateListInfo info) {
            if (!TextUtils.isEmpty(info.getTemplateName())) {
                mCommonName.setText(info.getTemplateName());
            } else {
                mCommonName.setText("");
            }

            // The icon value passes through Utils.getImageUrl before loading. When it is empty, no
            // load starts and the image view shows the empty placeholder.
            if (!TextUtils.isEmpty(info.getIcon())) {
                GlideUtil.getInstance().displayImage(mContext, mCommonImage, Utils.getImageUrl(info.getIcon()), R.mipmap.empty_img);
            } else {
                // Setting the image here, instead of skipping it, keeps a reused row from showing
                // the icon of the template it held before.
                mCommonImage.setImageResource(R.mipmap.empty_img);
            }
        }
    }
}

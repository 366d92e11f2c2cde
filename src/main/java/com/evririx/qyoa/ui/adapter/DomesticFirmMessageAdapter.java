/*
 * Shows the user's firms as list rows, each with a logo, a name, an approval-status icon and an
 * action label. setFirmList swaps in a new list and redraws. The base adapter asks for the count,
 * creates holders from one row layout and binds each row by position. Each row's action label
 * reports the firm's status code, its position and the firm to a single optional listener set from
 * outside.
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
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.UserFirmInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DomesticFirmMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserFirmInfo> mList = new ArrayList<>();
    private OnTextClickListener mListener;

    public DomesticFirmMessageAdapter(Context context) {
        this.mContext = context;
        setEmptyContent("暂时未绑定企业");
    }

    /**
     * The list is kept by reference, not copied, so later edits by the caller show only after
     * another refresh. Passing null makes getCusItemCount throw.
     */
    public void setFirmList(List<UserFirmInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, and viewType is ignored.
        return new FirmHolder(getView(parent,R.layout.domestic_firm_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((FirmHolder) holder).setData(position,mList.get(position));
    }

    public class FirmHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.firmImage)
        ImageView mFirmImage;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.firmStatus)
        ImageView mFirmStatus;
        @BindView(R.id.exchange)
        TextView mExchange;

        public FirmHolder(View itemView) {
            super(itemView);
            // Binding here fills the four view fields, so they are set before setData runs.
            ButterKnife.bind(this,itemView);
        }

        /**
         * The name is set only when non-empty; otherwise the row keeps whatever it already
         * shows. An empty logo shows the default image.
         */
        public void setData(final int position, final UserFirmInfo info){

            if (!TextUtils.isEmpty(info.getCompanyName())){
                mFirmName.setText(info.getCompanyName());
            }

            if (!TextUtils.isEmpty(info.getImgUrl())){
                GlideUtil.getInstance().displayImage(mContext, mFirmImage, Utils.getImageUrl(info.getImgUrl()),R.mipmap.company_default);
            } else {
                mFirmImage.setImageResource(R.mipmap.company_default);
            }

            // Status codes 0 to 3 each set the icon, label text and colour. Any other code leaves
            // whatever a recycled row showed before, as with the name above.
            switch (info.getAuthenStatus()){
                case 0:
                    mFirmStatus.setImageResource(R.mipmap.not_approve);
                    mExchange.setText("前往认证");
                    mExchange.setTextColor(mContext.getResources().getColor(R.color.contractWaitForMe));
                    break;
                case 1:
                    mFirmStatus.setImageResource(R.mipmap.apply_approve);
                    mExchange.setText("切换企业");
                    mExchange.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                    break;
                case 2:
                    mFirmStatus.setImageResource(R.mipmap.approve_error);
                    mExchange.setText("重新认证");
                    mExchange.setTextColor(mContext.getResources().getColor(R.color.colorDelete));
                    break;
                case 3:
                    mFirmStatus.setImageResource(R.mipmap.approve_medium);
                    mExchange.setText("查看进度");
                    mExchange.setTextColor(mContext.getResources().getColor(R.color.contractWaitForMe));
                    break;
            }

            // A fresh listener is set on every bind, so a click reports this bind's position and
            // firm rather than those of a row the holder showed earlier. With no listener set,
            // clicks do nothing.
            mExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // The status passed as type is read at click time from the same info
                        // object.
                        mListener.onTextClick(info.getAuthenStatus(),position,info);
                    }
                }
            });
        }
    }

    public interface OnTextClickListener{
        void onTextClick(int type,int position,UserFirmInfo info);
    }

    /**
     * Only one listener is held. A later call replaces it, and null turns clicks off.
     */
    public void setOnTextClickListener(OnTextClickListener listener){
        this.mListener = listener;
    }
}

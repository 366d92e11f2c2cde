/*
 * Lists resources with an icon and a name, and turns taps into named actions for one listener.
 * setUseData replaces the list and redraws it. Each bind hands a row to UseHolder.setData, which
 * shows the add button only for rows whose info is selected and wires two clicks. The add button
 * reports "addUse" and the logo reports "openUse", both with the row position and a null object.
 * Icons load from the URL built by Utils.getImageUrl and fall back to the empty image.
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
import com.evririx.qyoa.bean.info.ResourcesInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultUseAdapter extends BaseAdapter {
    public interface OnItemClickListener {
        void onItemClick(String action, int position, Object object);
    }

    private Context mContext;
    private List<ResourcesInfo> mList = new ArrayList<>();
    private int mDeleteType = 1;

    private OnItemClickListener mListener;

    public DefaultUseAdapter(Context context) {
        mContext = context;
    }

    public void setUseData(List<ResourcesInfo> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public void setDeleteType(int type) {
        mDeleteType = type;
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
        useHolder.setData(position, mList.get(position));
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

        public UseHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position, ResourcesInfo info) {
            // The container's visibility is set in both branches because holders are recycled.
            // Without the else, a row could keep the button shown for an earlier selected row.
            if (info.isSelect()) {
                mDelete.setVisibility(View.VISIBLE);
                mDeleteIv.setImageResource(R.mipmap.add_blue);
            } else {
                mDelete.setVisibility(View.GONE);
            }
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // The position is captured when the row is bound, so it is the index the
                        // row had at that time. If no listener is set, the tap does nothing.
                        mListener.onItemClick("addUse", position, null);
                    }
                }
            });
            mUseLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick("openUse", position, null);
                    }
                }
            });

            mUseName.setText(TextUtils.isEmpty(info.getResourceName()) ? "" : info.getResourceName());
            // A missing icon sets the placeholder directly instead of loading from an empty URL.
            // This also overwrites any image left over from a recycled row.
            if (!TextUtils.isEmpty(info.getIcon())) {
                GlideUtil.getInstance().displayImage(mContext, mUseLogo, Utils.getImageUrl(info.getIcon()), R.mipmap.empty_img);
            } else {
                mUseLogo.setImageResource(R.mipmap.empty_img);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener info) {
        mListener = info;
    }
}

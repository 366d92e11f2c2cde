/*
 * Shows the people who use a seal in a RecyclerView through the project's BaseAdapter hooks. Each
 * row shows a head image and a name from a SealUseInfo. When the item carries no image URL, the
 * holder shows the default head and asks UserInfoModel for the user's info by id, then loads the
 * first returned user's image. Each holder remembers which item it last bound, so a response that
 * arrives after the row was recycled is dropped.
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
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SealUseInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SealUsePersonAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty until setSealUseData is called, so the count starts at zero.
     */
    private List<SealUseInfo> mList = new ArrayList<>();

    public SealUsePersonAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setSealUseData(List<SealUseInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        // getView is inherited from the base adapter and inflates the seal-use item layout.
        return new SealUseHolder(getView(viewGroup, R.layout.seal_use_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SealUseHolder holder = (SealUseHolder) viewHolder;
        holder.setData(i, mList.get(i));
    }

    class SealUseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personHead)
        ImageView mUseHead;
        @BindView(R.id.personName)
        TextView mUseName;
        /**
         * The item this holder currently shows; the async callback compares against it to detect
         * recycling.
         */
        private SealUseInfo mBoundInfo;

        public SealUseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, SealUseInfo info) {
            // Must be set before the request below starts, since the callback reads it.
            mBoundInfo = info;
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                // With a URL present no request is made, and the default head is passed as the
                // fallback.
                GlideUtil.getInstance().displayImage(mContext, mUseHead, Utils.getImageUrl(info.getImgUrl()),
                        R.mipmap.defualt_head);
            } else {
                mUseHead.setImageResource(R.mipmap.defualt_head);
                // The lookup is keyed by "userIds" and carries this single user's id.
                Map<String, Object> map = new HashMap<>();
                map.put("userIds", info.getUserId());
                new UserInfoModel().getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int what, RespBean<List<LoginInfo>> bean) {
                        // Compares by identity. Example: the holder binds item A and sends a
                        // request, then is recycled to show item B; when A's reply arrives
                        // mBoundInfo is B, so the method returns without touching B's head image.
                        if (mBoundInfo != info) {
                            return;
                        }
                        // Only a success code with a non-empty list changes the image, and only
                        // the first user in that list is used; otherwise the default head stays.
                        if (bean.getCode() == Common.RESPONSE_CODE) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                LoginInfo info = bean.getData().get(0);
                                GlideUtil.getInstance().displayImage(mContext, mUseHead, Utils.getImageUrl(info.getImgUrl()),
                                        R.mipmap.defualt_head);
                            }
                        }
                    }
                });
            }
            // An empty name clears the text, so a recycled row never shows the previous person's
            // name.
            if (!TextUtils.isEmpty(info.getUserName())) {
                mUseName.setText(info.getUserName());
            } else {
                mUseName.setText("");
            }
        }
    }
}

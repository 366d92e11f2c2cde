/*
 * Lists participants in a RecyclerView, showing an avatar, name and phone for each JoinUserInfo.
 * The caller must call setUserMap before rows with a non-empty user id bind, since mMap has no
 * default. setUserData replaces the list and refreshes all rows. Each row first resets its views,
 * then fills them from the map. When a user has no logo, it fetches the avatar by id and applies
 * the result only if the holder still shows that user id.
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
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UserInfo;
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

public class InternalAllPersonAdapter extends BaseAdapter {
    private List<JoinUserInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Null until setUserMap; binding reads it without a null check.
     */
    private Map<String, UserInfo> mMap;

    public InternalAllPersonAdapter(Context context) {
        this.mContext = context;
    }

    public void setUserMap(Map<String, UserInfo> map) {
        this.mMap = map;
    }


    /**
     * Keeps the list by reference and rebinds every visible row; a null list would make
     * getCusItemCount throw.
     */
    public void setUserData(List<JoinUserInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllPersonHolder(getView(parent, R.layout.internal_all_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AllPersonHolder) holder).setData(position, mList.get(position));
    }

    /**
     * Inner class so setData can read the adapter's mMap and mContext.
     */
    class AllPersonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        /**
         * User id of the row currently bound, compared in the avatar callback to drop responses
         * for a previous row.
         */
        private String mBoundUserId;

        public AllPersonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Rows whose user id is empty or absent from the map return early after the views are
         * cleared.
         */
        public void setData(int position, JoinUserInfo info) {
            // Updated before the early returns, so rebinding to a row without an id still
            // invalidates pending requests from the earlier row.
            mBoundUserId = info.getUserId();
            // Resetting first keeps a recycled holder from showing the previous user's name, phone
            // or avatar when this user's fields are empty.
            mFriendName.setText("");
            mFriendPhone.setText("");
            mFriendHead.setImageResource(R.mipmap.defualt_head);
            if (TextUtils.isEmpty(info.getUserId())) {
                return;
            }
            UserInfo userInfo = mMap.get(info.getUserId());
            if (userInfo == null) {
                return;
            }
            // Only the user name is used here, not the nickname.
            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                mFriendName.setText(userInfo.getUserName());
            }
            if (!TextUtils.isEmpty(userInfo.getLogo())) {
                GlideUtil.getInstance().displayImage(mContext, mFriendHead,
                        Utils.getImageUrl(userInfo.getLogo()),
                        R.mipmap.defualt_head);
            } else {
                // Captured at request time; non-empty because of the check above, so the later
                // equals call cannot throw even when mBoundUserId is null.
                final String requestUserId = info.getUserId();
                Map<String, Object> infoMap = new HashMap<>();
                infoMap.put("userIds", userInfo.getUserId());
                new UserInfoModel().getUserInfoById(mContext, infoMap,
                        new HttpListener<List<LoginInfo>>() {
                            @Override
                            public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                                // Needs the success code and an unchanged bound user id; only the
                                // first returned entry's imgUrl is drawn.
                                if (respBean.getCode() == Common.RESPONSE_CODE && requestUserId.equals(mBoundUserId)) {
                                    if (respBean.getData() != null && respBean.getData().size() > 0) {
                                        LoginInfo mLoginInfo = respBean.getData().get(0);
                                        GlideUtil.getInstance().displayImage(mContext,
                                                mFriendHead, Utils.getImageUrl(mLoginInfo.getImgUrl()),
                                                R.mipmap.defualt_head);
                                    }
                                }
                            }
                        });
            }
            // An empty phone leaves the "" set during the reset.
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                mFriendPhone.setText(userInfo.getPhone());
            }

        }

    }

}

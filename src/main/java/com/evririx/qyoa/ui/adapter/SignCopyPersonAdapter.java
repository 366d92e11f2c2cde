/*
 * Lists users with a display name and an avatar. When a user has a logo, it is loaded at once.
 * Otherwise the row shows the default head and fetches the user's image through UserInfoModel. A
 * per-row token in the avatar view's tag makes the row ignore answers that arrive after it has
 * been rebound.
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

/**
 * 抄送人Adapter
 */
public class SignCopyPersonAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserInfo> mList = new ArrayList<>();

    public SignCopyPersonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSignCopyData(List<UserInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        // The list starts empty, so the count is 0 before setSignCopyData.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SignCopyHolder(getView(viewGroup, R.layout.sign_copy_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SignCopyHolder) holder).setSignCopyData(position, mList.get(position));
    }

    public class SignCopyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userHead)
        ImageView mUserHead;
        @BindView(R.id.userName)
        TextView mUserName;

        public SignCopyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSignCopyData(int position, UserInfo userInfo) {
            if (userInfo != null) {
                String userName = "";
                // The name falls back from nickname to user name to an empty string, so text left
                // from a recycled row never remains.
                if (!TextUtils.isEmpty(userInfo.getNickname())) {
                    userName = userInfo.getNickname();
                } else if (!TextUtils.isEmpty(userInfo.getUserName())) {
                    userName = userInfo.getUserName();
                }
                mUserName.setText(userName);
                // 头像
                if (!TextUtils.isEmpty(userInfo.getLogo())) {
                    // Clearing the token means any avatar request still running for this view's
                    // earlier user is ignored when it returns.
                    mUserHead.setTag(R.id.userHead, null);
                    GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(userInfo.getLogo()), R.mipmap.defualt_head);
                } else {
                    // 获取用户头像
                    Map<String, Object> map = new HashMap<>();
                    map.put("userIds", userInfo.getUserId());
                    // A fresh object per bind makes the token unique, so only the request started
                    // by the latest binding can match it.
                    final Object requestToken = new Object();
                    mUserHead.setTag(R.id.userHead, requestToken);
                    // The default head shows while the request runs, replacing whatever image the
                    // recycled view held.
                    mUserHead.setImageResource(R.mipmap.defualt_head);
                    new UserInfoModel().getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                            // Identity check. If the view was rebound meanwhile, say from user A
                            // to user B, the tag now holds B's token or null, so A's reply is
                            // dropped instead of putting A's image on B's row.
                            if (mUserHead.getTag(R.id.userHead) != requestToken) {
                                return;
                            }
                            // Only a success code with at least one entry is used, and only the
                            // first entry's image URL; on any other answer the default head stays.
                            if (respBean.getCode() == Common.RESPONSE_CODE && respBean.getData() != null && respBean.getData().size() > 0) {
                                LoginInfo info = respBean.getData().get(0);
                                // 头像
                                GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(info.getImgUrl()), R.mipmap.defualt_head);
                            }
                        }
                    });
                }
            }
        }
    }
}

/*
 * Lists address-book members, each with an avatar, a display name and a phone number.
 * setMemberData only swaps the list reference and does not notify, so refreshing the view is left
 * to the caller. When a member has no image url, the holder shows the default head and asks the
 * user-info service for the profile image. The reply arrives later and holders are recycled, so
 * each holder remembers the model it was last bound to and ignores replies for any other model.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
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

public class FirmMemberAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is zero before data arrives; setMemberData replaces it by
     * reference.
     */
    private List<PersonBookBean> mList = new ArrayList<>();

    private Context mContext;

    public FirmMemberAdapter(Context context){
        this.mContext = context;
        setEmptyContent("暂无内部成员");
    }

    public void setMemberData(List<PersonBookBean> data){
        this.mList = data;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirmMemberHolder(getView(parent, R.layout.firm_dept_member_item));
    }

    @Override
    public void onCusBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FirmMemberHolder)holder).setMemberData(position,mList.get(position));
    }

    public class FirmMemberHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.friendHead)
        ImageView mFriendHead;

        @BindView(R.id.friendName)
        TextView mFriendName;

        @BindView(R.id.friendPhone)
        TextView mFriendPhone;

        /**
         * The model this holder was last bound to; the async avatar callback compares against it
         * to drop stale replies.
         */
        private PersonBookBean mBoundModel;
        public FirmMemberHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setMemberData(int pos,PersonBookBean model){
            mBoundModel = model;
            // Captured for the callback to compare with mBoundModel; if the row is rebound before
            // the reply arrives, the two differ and the reply is dropped.
            final PersonBookBean bound = model;

            // The name falls back from alias to user name to empty text; with an empty alias and a
            // user name set, the row shows the user name. Writing empty text matters because
            // recycled rows keep their old text.
            if (!TextUtils.isEmpty(model.getAliasName())){
                mFriendName.setText(model.getAliasName());
            }else{
                if (!TextUtils.isEmpty(model.getUserName())){
                    mFriendName.setText(model.getUserName());
                }else{
                    mFriendName.setText("");
                }
            }

            if (!TextUtils.isEmpty(model.getAuthenPhone())){
                mFriendPhone.setText(model.getAuthenPhone());
            }else{
                mFriendPhone.setText("");
            }

            // With an image url, the avatar loads directly, with the default head passed as the
            // placeholder resource.
            if (!TextUtils.isEmpty(model.getImgUrl())){
                GlideUtil.getInstance().displayImage(mContext,mFriendHead, Utils.getImageUrl(model.getImgUrl()), R.mipmap.defualt_head);

            }else{
                // Set first, so a recycled row never shows the previous member's avatar while the
                // lookup runs.
                mFriendHead.setImageResource(R.mipmap.defualt_head);
                // No avatar in the address book entry: fetch it from the user's profile
                Map<String,Object> map = new HashMap<>();
                // The lookup is keyed by this member's user id under userIds, and only the first
                // returned profile is used.
                map.put("userIds",model.getUserId());
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<LoginInfo>> data) {
                        if (mBoundModel != bound){
                            return;
                        }
                        // Only a success code with a non-empty list changes the image; any other
                        // reply leaves the default head.
                        if (data.getCode() == Common.RESPONSE_CODE){
                            if (data.getData() != null && data.getData().size() > 0){

                                LoginInfo info = data.getData().get(0);
                                GlideUtil.getInstance().displayImage(mContext,mFriendHead, Utils.getImageUrl(info.getImgUrl()), R.mipmap.defualt_head);
                            }
                        }
                    }
                });
            }


        }
    }
}

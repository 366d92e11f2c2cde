/*
 * Lists external contacts, one row each, showing an avatar, a display name and a phone number. The
 * display name is built from the alias, the user name and the approval status. setMemberData swaps
 * the list and redraws. When a contact has no image, binding shows the default and asks the server
 * for the user's details to load the avatar later. The row's tag holds the bound contact, so a
 * late reply can tell whether the row still shows it.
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
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.LoginInfo;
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

public class DomesticSearchMemberAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExternalLinkmanBean> mList = new ArrayList<>();

    public DomesticSearchMemberAdapter(Context context) {
        this.mContext = context;
        setEmptyContent("暂无联系人");
    }

    /**
     * Kept by reference, and null makes the count call throw.
     */
    public void setMemberData(List<ExternalLinkmanBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, and viewType is not used.
        return new FirmMemberHolder(getView(parent, R.layout.firm_dept_member_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((FirmMemberHolder) holder).setData(position,mList.get(position));
    }

    public class FirmMemberHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;

        public FirmMemberHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

        public void setData(int i, ExternalLinkmanBean externalLinkmanBean) {

            // Built in steps. Alias A with status 1 and user name B gives "A(B)", and any status
            // other than 1 gives "A(未认证)". An empty alias with status 1 and user name B gives
            // "(B)".
            String name = "";
            if (!TextUtils.isEmpty(externalLinkmanBean.getAliasName())){
                name += externalLinkmanBean.getAliasName();
            }

            if (externalLinkmanBean.getAuthenStatus() == 1){
                if (!TextUtils.isEmpty(externalLinkmanBean.getUserName())){
                    name += "(" + externalLinkmanBean.getUserName() + ")";
                }
            } else {
                name += "(未认证)";
            }

            // When alias and user name match, the whole built text is replaced by the alias alone.
            // So alias B with user name B shows just "B", even when the contact is not approved.
            if (TextUtils.equals(externalLinkmanBean.getAliasName(), externalLinkmanBean.getUserName())){
                name = externalLinkmanBean.getAliasName();
            }

            mFriendName.setText(name);

            // The phone is shown when present and cleared otherwise.
            if (!TextUtils.isEmpty(externalLinkmanBean.getAuthenPhone())){
                mFriendPhone.setText(externalLinkmanBean.getAuthenPhone());
            } else {
                mFriendPhone.setText("");
            }

            // The tag records which contact this row currently shows, and the avatar callback
            // compares against it.
            itemView.setTag(externalLinkmanBean);

            if (!TextUtils.isEmpty(externalLinkmanBean.getImgUrl())){
                GlideUtil.getInstance().displayImage(mContext,mFriendHead, Utils.getImageUrl(externalLinkmanBean.getImgUrl()),R.mipmap.defualt_head);
            } else {

                mFriendHead.setImageResource(R.mipmap.defualt_head);
                Map<String, Object> map = new HashMap<>();
                // The request sends this contact's user id under userIds and uses only the first
                // user returned.
                map.put("userIds", externalLinkmanBean.getUserId());
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int flag, RespBean<List<LoginInfo>> respBean) {

                        // Rows are recycled, so by the time the reply arrives this holder may show
                        // another contact. Comparing identity with the tag drops the stale reply
                        // instead of drawing the wrong avatar.
                        if (itemView.getTag() != externalLinkmanBean) {
                            return;
                        }
                        // Only a success code with at least one user updates the image. Otherwise
                        // the default image set above stays.
                        if (respBean.getCode() == Common.RESPONSE_CODE && respBean.getData() != null && respBean.getData().size() > 0){
                            LoginInfo loginInfo = respBean.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(loginInfo.getImgUrl()), R.mipmap.defualt_head);
                        }
                    }
                });
            }
        }
    }
}

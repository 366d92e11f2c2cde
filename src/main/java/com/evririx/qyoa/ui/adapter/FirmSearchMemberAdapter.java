/*
 * Lists member search results, each row with an avatar, an alias and a phone number, and uses an
 * empty-state image rather than text. setMemberData replaces the list without a redraw, so the
 * caller refreshes the view. Rows with no image url show the default head and ask the user-info
 * service for one. Each holder keeps its last bound model and drops replies that arrive after it
 * has been rebound.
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

public class FirmSearchMemberAdapter extends BaseAdapter {

    /**
     * Empty until setMemberData is called, which replaces it by reference.
     */
    private List<PersonBookBean> mList = new ArrayList<>();

    private Context mContext;

    public FirmSearchMemberAdapter(Context context){
        this.mContext = context;
        // The empty state here is an image, where the other adapters here set text.
        setEmptyImage(R.mipmap.fill_member_message_iv);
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
        ((FirmMemberHolder)holder).setData(position,mList.get(position));
    }

    public class FirmMemberHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.friendHead)
        ImageView mFriendHead;

        @BindView(R.id.friendName)
        TextView mFriendName;

        @BindView(R.id.friendPhone)
        TextView mFriendPhone;

        /**
         * The last model bound to this holder; the callback below compares the model it captured
         * with this one to detect recycling.
         */
        private PersonBookBean mBoundModel;
        public FirmMemberHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setData(int pos,PersonBookBean model){
            mBoundModel = model;

            // Only the alias is shown, with no fall-back to the user name, so a member without an
            // alias gets a blank name.
            if (!TextUtils.isEmpty(model.getAliasName())){
                mFriendName.setText(model.getAliasName());
            } else {
                mFriendName.setText("");
            }

            // Empty text is written explicitly so recycled rows lose the previous phone number.
            if (!TextUtils.isEmpty(model.getAuthenPhone())){
                mFriendPhone.setText(model.getAuthenPhone());
            } else {
                mFriendPhone.setText("");
            }

            // A present url loads at once, with the default head as placeholder and no network
            // lookup.
            if (!TextUtils.isEmpty(model.getImgUrl())){
                GlideUtil.getInstance().displayImage(mContext,mFriendHead, Utils.getImageUrl(model.getImgUrl()), R.mipmap.defualt_head);

            }else{
                // No avatar in the address book entry: fetch it from the user's profile
                mFriendHead.setImageResource(R.mipmap.defualt_head);
                Map<String,Object> map = new HashMap<>();
                // One user id per lookup; of the returned profiles only the first is read.
                map.put("userIds",model.getUserId());
                UserInfoModel userInfoModel = new UserInfoModel();
                userInfoModel.getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<LoginInfo>> data) {
                        // The callback holds the model of this bind. If the holder was rebound,
                        // for example row 3 scrolled away and reused for row 9, mBoundModel
                        // differs and the late avatar is discarded.
                        if (mBoundModel != model){
                            return;
                        }
                        // Any other code, a null list or an empty list leaves the default head in
                        // place.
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

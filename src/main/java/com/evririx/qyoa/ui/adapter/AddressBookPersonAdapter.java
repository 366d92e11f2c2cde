/*
 * Lists address-book contacts using BaseAdapter's custom hooks for count, creation and binding.
 * The constructor passes an empty-state text to BaseAdapter. Each row shows the contact's name,
 * phone and avatar. When a contact has no image URL, the avatar is fetched by user id, and the
 * view is tagged with its bean so that a reply arriving after the view was rebound is ignored.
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

public class AddressBookPersonAdapter extends BaseAdapter {

    private Context mContext;
    private List<PersonBookBean> mList = new ArrayList<>();

    public AddressBookPersonAdapter(Context context) {
        this.mContext = context;
        // Empty-state text handed to BaseAdapter.
        setEmptyContent("暂无联系人");
    }

    /**
     * Stores the caller's list object and sends no notification here, so the caller has to trigger
     * the refresh.
     */
    public void setPersonData(List<PersonBookBean> list) {
        this.mList = list;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        return new PersonHolder(getView(parent, R.layout.address_book_person_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonHolder personHolder = (PersonHolder) holder;
        personHolder.setData(position, mList.get(position));
    }

    class PersonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.letter)
        TextView mLetter;
        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;

        public PersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * mLetter is not written here. Empty name or phone values clear the recycled view's
         * previous text.
         */
        public void setData(int position, PersonBookBean bean) {
            if (!TextUtils.isEmpty(bean.getAliasName())) {
                mFriendName.setText(bean.getAliasName());
            } else if (!TextUtils.isEmpty(bean.getUserName())) {
                mFriendName.setText(bean.getUserName());
            } else {
                mFriendName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getAuthenPhone())) {
                mFriendPhone.setText(bean.getAuthenPhone());
            } else {
                mFriendPhone.setText("");
            }
            // The tag records which bean this view now shows. For example, if the view is bound to
            // A and then rebound to B before A's lookup replies, the tag holds B and A's reply is
            // dropped.
            mFriendHead.setTag(R.id.friendHead, bean);
            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(bean.getImgUrl()), R.mipmap.defualt_head);
            } else {

                Map<String, Object> mStringObjectHashMap = new HashMap<>();
                // The user id is sent under the "userIds" key.
                mStringObjectHashMap.put("userIds", bean.getUserId());
                UserInfoModel regModel = new UserInfoModel();
                regModel.getUserInfoById(mContext, mStringObjectHashMap, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int id, RespBean<List<LoginInfo>> result) {
                        // Compares by identity, not equals, so only the exact bean from this bind
                        // counts as still current.
                        if (mFriendHead.getTag(R.id.friendHead) != bean) {
                            return;
                        }
                        if (result.getCode() == Common.RESPONSE_CODE) {
                            // A failing code or empty data leaves the current avatar as it is.
                            if (result.getData() != null && result.getData().size() > 0) {
                                LoginInfo regResult = result.getData().get(0);
                                GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(regResult.getImgUrl()), R.mipmap.defualt_head);
                            }
                        }
                    }
                });

            }
        }
    }
}

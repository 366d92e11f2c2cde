/*
 * Shows a list of external contacts through the BaseAdapter hooks for item count, holder creation
 * and binding. Callers supply the list with setExternalLinkmanData. Each row's holder builds a
 * display name from the alias, the user name and the verification status, shows the verified phone
 * and loads an avatar. When a contact has no image URL, the holder asks UserInfoModel for that
 * user's info and loads the first returned image. It drops that answer if the holder has since
 * been bound to another contact.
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

/**
 * Description:外部联系人列表
 */
public class ExternalLinkmanAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExternalLinkmanBean> mList = new ArrayList<>();

    public ExternalLinkmanAdapter(Context context) {
        mContext = context;

        setEmptyContent("暂无联系人");
    }

    /**
     * The list is kept by reference and this method does not notify the adapter, so the caller
     * must trigger a refresh. A null list would make getCusItemCount throw.
     */
    public void setExternalLinkmanData(List<ExternalLinkmanBean> list) {
        mList = list;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new LinkmanHolder(getView(parent, R.layout.firm_dept_member_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LinkmanHolder) holder).setData(position, mList.get(position));
    }

    /**
     * The holder is a non-static inner class so that its image loading can use the adapter's
     * mContext.
     */
    public class LinkmanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_view)
        LinearLayout mSelectImage;
        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;

        /**
         * Holds the bean most recently bound to this holder, so the asynchronous avatar callback
         * can tell whether the row was recycled for another contact.
         */
        private ExternalLinkmanBean mBoundBean;

        public LinkmanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, ExternalLinkmanBean bean) {
            mBoundBean = bean;
            mSelectImage.setVisibility(View.GONE);
            String text = "";
            // Example: alias "A", status 1 and user "B" give "A(B)". Any status other than 1 gives
            // "A" plus the unverified suffix. A null alias with verified user "B" gives "(B)".
            if (!TextUtils.isEmpty(bean.getAliasName())) {
                text += bean.getAliasName();
            }
            // authentication status 1: verified
            if (bean.getAuthenStatus() == 1) {
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    text += "(" + bean.getUserName() + ")";
                }
            } else {
                text += "(未认证)";
            }

            // When the alias equals the user name, the text becomes the alias alone: alias "B" and
            // user "B" give "B" rather than "B(B)". This also drops the unverified suffix.
            if (bean.getAliasName() != null && bean.getAliasName().equals(bean.getUserName())) {
                text = bean.getAliasName();
            }

            mFriendName.setText(text);

            if (!TextUtils.isEmpty(bean.getAuthenPhone())) {
                mFriendPhone.setText(bean.getAuthenPhone());
            } else {
                // The text is cleared explicitly because a recycled holder would otherwise keep
                // the previous contact's phone.
                mFriendPhone.setText("");
            }

            if (!TextUtils.isEmpty(bean.getImgUrl())) {
                GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(bean.getImgUrl()), R.mipmap.defualt_head);
            } else {
                // The default head is set first so that a recycled row does not show the previous
                // contact's picture while the request runs.
                mFriendHead.setImageResource(R.mipmap.defualt_head);
                Map<String, Object> params = new HashMap<>();
                params.put("userIds", bean.getUserId());
                new UserInfoModel().getUserInfoById(mContext, params, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int code, RespBean<List<LoginInfo>> respBean) {
                        // Compares by reference. If the holder was rebound before the response
                        // arrived, the result is discarded so that the avatar of the wrong contact
                        // is not drawn.
                        if (mBoundBean != bean) {
                            return;
                        }
                        // Only the first entry is used, and only when the code matches
                        // Common.RESPONSE_CODE and the data is non-empty. Otherwise the default
                        // head stays.
                        if (respBean.getCode() == Common.RESPONSE_CODE && null != respBean.getData() && respBean.getData().size() > 0) {
                            LoginInfo data = respBean.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(data.getImgUrl()), R.mipmap.defualt_head);
                        }
                    }
                });
            }
        }

    }

}

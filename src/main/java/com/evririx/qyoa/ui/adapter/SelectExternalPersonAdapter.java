/*
 * Shows external contacts as rows with avatar, name, phone and a tick, and treats the tick as a
 * single choice: each toggle unticks the row toggled before. setPersonData loads the list and
 * finds the ticked row, and the holder draws each row and passes taps to the listener.
 * setSelectPosition flips a row, unticks the earlier one and reports the result. mList and
 * mSelectPosition are shared by these steps, so setPersonData must run before any toggle. A row
 * without an image URL fetches the user's avatar over the network and applies it only if the row
 * still shows the same contact.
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
 * @explain 选择外部联系的人
 */
public class SelectExternalPersonAdapter extends BaseAdapter {

    private List<ExternalLinkmanBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Index of the row last ticked or toggled, or -1 when none is known; setSelectPosition unticks
     * the row at this index.
     */
    private int mSelectPosition;

    private OnSelectPersonListener mListener;

    public SelectExternalPersonAdapter(Context context) {
        this.mContext = context;
    }

    public void setPersonData(List<ExternalLinkmanBean> list) {
        this.mList = list;
        // Starts at -1 and ends as the last ticked index, so with ticks at 1 and 4 only 4 is
        // remembered and later toggles untick only that one.
        this.mSelectPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect())
                this.mSelectPosition = i;
        }

        notifyDataSetChanged();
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
        LinkmanHolder linkmanHolder = (LinkmanHolder) holder;
        linkmanHolder.setData(position, mList.get(position));

    }

    /**
     * Flips the tick on bean, which must be the row at position, and redraws it. If the previously
     * remembered row differs, that row is unticked and redrawn. For example, with row 2 ticked, a
     * call for row 5 ticks 5, unticks 2 and reports (5, bean); a second call for row 5 unticks it
     * and reports (-1, null).
     */
    public void setSelectPosition(int position, ExternalLinkmanBean bean) {
        if (bean.isSelect()) {
            bean.setSelect(false);
        } else {
            bean.setSelect(true);
        }

        mList.set(position, bean);
        notifyItemChanged(position);

        if ((mSelectPosition != -1) && (mSelectPosition != position)) {
            ExternalLinkmanBean linkmanBean = mList.get(mSelectPosition);
            linkmanBean.setSelect(false);

            mList.set(mSelectPosition, linkmanBean);
            notifyItemChanged(mSelectPosition);
        }

        if (mListener != null) {
            if (bean.isSelect()) {
                mListener.onSelect(position, bean);
            } else {
                mListener.onSelect(-1, null);
            }
        }

        // Stored even when the row was just unticked; a later toggle elsewhere then sets that row
        // to false again, which leaves it unticked.
        mSelectPosition = position;
    }

    public class LinkmanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_view)
        LinearLayout mSelectView;
        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        @BindView(R.id.selectImage)
        ImageView mSelectImage;

        public LinkmanHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, ExternalLinkmanBean bean) {
            mSelectView.setVisibility(View.VISIBLE);

            if (bean.isSelect())
                mSelectImage.setImageResource(R.mipmap.select);
            else
                mSelectImage.setImageResource(R.mipmap.normal);

            // Builds the label from the alias plus a suffix: alias Li with status 1 and user name
            // Wang gives Li(Wang), and any other status appends the fixed bracketed marker
            // instead.
            String userName = "";
            if (!TextUtils.isEmpty(bean.getAliasName()))
                userName = userName + bean.getAliasName();

            if (bean.getAuthenStatus() == 1) {//已认证
                if (!TextUtils.isEmpty(bean.getUserName()))
                    userName = userName + "(" + bean.getUserName() + ")";
            } else {
                userName = userName + "(未认证)";
            }

            // When alias and user name are equal only the alias is shown, which also drops the
            // status marker, so Li and Li gives Li.
            if (bean.getAliasName() != null && bean.getAliasName().equals(bean.getUserName()))
                userName = bean.getAliasName();

            mFriendName.setText(userName);

            // Cleared when empty, so the text view never keeps what it showed before.
            if (!TextUtils.isEmpty(bean.getAuthenPhone()))
                mFriendPhone.setText(bean.getAuthenPhone());
            else
                mFriendPhone.setText("");

            if (!TextUtils.isEmpty(bean.getImgUrl()))
                GlideUtil.getInstance().displayImage(mContext, mFriendHead, (Utils.getImageUrl(bean.getImgUrl())), R.mipmap.defualt_head);
            else {
                // The default head is set first so a recycled row does not keep another contact's
                // picture while the lookup runs.
                mFriendHead.setImageResource(R.mipmap.defualt_head);
                Map<String, Object> postmap = new HashMap<>();
                postmap.put("userIds", bean.getUserId());

                UserInfoModel userModel = new UserInfoModel();
                userModel.getUserInfoById(mContext, postmap, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<LoginInfo>> response) {
                        if ((response.getCode() == Common.RESPONSE_CODE) && (response.getData() != null)) {
                            if (response.getData().size() <= 0)
                                return;
                            // The reply arrives later and is dropped if this holder now shows
                            // another position or the list no longer holds this bean there, so the
                            // avatar lands only on its own row.
                            if (getAdapterPosition() != position || position >= mList.size() || mList.get(position) != bean)
                                return;
                            LoginInfo userInfoBean = response.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext, mFriendHead, (Utils.getImageUrl(userInfoBean.getImgUrl())), R.mipmap.defualt_head);
                        }
                    }
                });
            }

            // Only passes the tap on; the tick changes only when setSelectPosition is called.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSelectPerson(position, bean);
                    }
                }
            });
        }
    }

    public interface OnSelectPersonListener {
        void onSelectPerson(int position, ExternalLinkmanBean person);

        void onSelect(int position, ExternalLinkmanBean person);
    }

    public void setOnSelectPersonListener(OnSelectPersonListener listener) {
        this.mListener = listener;
    }
}

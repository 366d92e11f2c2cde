/*
 * Shows the carbon-copy people and roles attached to an item, with per-row delete buttons that
 * appear only in edit mode. Each CarbonCopyInfo's user type picks the row kind: 0 gives a person
 * row with an avatar and a name, and 1 gives a role row with a name. A delete click reports an
 * action string and the row's bound position to the listener. Person rows with no stored avatar
 * fetch one by user id, and that reply is drawn only if the holder still shows the same entry.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteImageListener;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCopyPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * setSelectPersonData replaces this with the caller's own list, so removals here also change
     * that list. The empty default gives zero rows.
     */
    private List<CarbonCopyInfo> mList = new ArrayList<>();
    /**
     * These must match CarbonCopyInfo.getUserType values, which getItemViewType returns unchanged.
     */
    private static final int SELECT_CARBON = 0;
    private static final int SELECT_ROLE = 1;
    private OnDeleteImageListener mListener;
    /**
     * Decides whether bound rows show their delete buttons. It is false until setEDit is called.
     */
    private boolean mIsEdit;

    public SelectCopyPersonAdapter(Context context) {
        mContext = context;
    }

    /**
     * The new flag only shows as rows are next bound, because nothing here refreshes the list.
     */
    public void setEDit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        this.mListener = listener;
    }

    public void setSelectPersonData(List<CarbonCopyInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The user type is the view type. For example, type 0 inflates person_node_item.
        return mList.get(position).getUserType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case SELECT_CARBON:
                return new PersonHolder(getView(parent, R.layout.person_node_item));
            case SELECT_ROLE:
                return new RoleHolder(getView(parent, R.layout.already_select_role_item));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case SELECT_CARBON:
                PersonHolder personHolder = (PersonHolder) holder;
                personHolder.setData(position);
                break;
            case SELECT_ROLE:
                RoleHolder roleHolder = (RoleHolder) holder;
                roleHolder.setData(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while the row still
     * takes parent's layout params.
     */
    protected View getView(ViewGroup parent, final @LayoutRes int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    /**
     * This removes the entry from the caller's list too. The full refresh rebinds every remaining
     * row, so each delete button's captured position matches the shortened list.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public class PersonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.personHead)
        ImageView mPersonHead;
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.delete_node_person)
        LinearLayout mDeleteNodePerson;
        /**
         * Holds the entry from the most recent bind. The avatar callback checks it to ignore
         * replies meant for an earlier entry.
         */
        private CarbonCopyInfo mBoundInfo;

        public PersonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            CarbonCopyInfo info = mList.get(position);
            // The handler keeps this bind's position, and it stays correct until the list shifts
            // and the row is rebound.
            mDeleteNodePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteImage("selectPersonAction", position);
                    }
                }
            });
            // The name falls back from alias, to user name, to blank. Setting the blank case
            // clears text left over from a reused holder.
            if (!TextUtils.isEmpty(info.getAliasName())) {
                mPersonName.setText(info.getAliasName());
            } else if (!TextUtils.isEmpty(info.getUserName())) {
                mPersonName.setText(info.getUserName());
            } else {
                mPersonName.setText(null);
            }
            // Visibility is set on every bind so a reused holder follows the current edit flag.
            if (mIsEdit) {
                mDeleteNodePerson.setVisibility(View.VISIBLE);
            } else {
                mDeleteNodePerson.setVisibility(View.GONE);
            }
            // Assigned before the request so the callback's identity check sees this entry.
            mBoundInfo = info;
            if (!TextUtils.isEmpty(info.getUserHead())) {
                GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(info.getUserHead()), R.mipmap.defualt_head);
            } else {
                // No head image on the item, look it up from the user's info
                mPersonHead.setImageResource(R.mipmap.defualt_head);
                // The user id is sent under the key userIds. Only the first LoginInfo of a reply
                // with the success code is used.
                Map<String, Object> map = new HashMap<>();
                map.put("userIds",info.getUserId());
                new UserInfoModel().getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int tag, RespBean<List<LoginInfo>> response) {
                        // The holder was rebound to another entry before the reply came, so this
                        // image would land on the wrong row.
                        if (mBoundInfo != info) {
                            return;
                        }
                        // A failure code or an empty list keeps the default head.
                        if(response.getCode()==Common.RESPONSE_CODE){
                            if(response.getData()!=null&&response.getData().size()>0){
                                LoginInfo loginInfo=response.getData().get(0);
                                GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(loginInfo.getImgUrl()), R.mipmap.defualt_head);
                            }
                        }
                    }
                });
            }
        }
    }

    public class RoleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.delete_node_person)
        LinearLayout mDeleteNodePerson;

        public RoleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Role rows have no avatar. An empty user name leaves the name text unchanged, and the
         * delete button follows the edit flag just as in person rows.
         */
        public void setData(int position) {
            CarbonCopyInfo info = mList.get(position);
            mDeleteNodePerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteImage("selectRoleAction", position);
                    }
                }
            });
            if (!TextUtils.isEmpty(info.getUserName())) {
                mPersonName.setText(info.getUserName());
            }
            if (mIsEdit) {
                mDeleteNodePerson.setVisibility(View.VISIBLE);
            } else {
                mDeleteNodePerson.setVisibility(View.GONE);
            }
        }
    }
}

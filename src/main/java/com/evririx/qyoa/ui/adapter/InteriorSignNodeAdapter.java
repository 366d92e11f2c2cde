/*
 * Renders one RecyclerView row per InternalNodeInfo, showing its name, a status icon, a colour for
 * the views above and below the icon, up to three participants and, for some statuses, a time and
 * the joined remarks. The caller passes the node list through setNodeData and a
 * user-id-to-UserInfo map through setUserMap. Each row reads that map for participant names and
 * avatars. When a user has no logo, a per-user network request supplies the avatar, and its result
 * is applied only if the holder still shows the same node. Status strings go through isFinish and
 * isShowTime. Taps on the all-persons view go to an optional OnAllPersonClickListener with the
 * position and the node.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.ContractCurrentInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UserInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ContractNodeStatusUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteriorSignNodeAdapter extends BaseAdapter {
    /**
     * Node rows, kept by reference rather than copied; must not be null, because getCusItemCount
     * calls size on it.
     */
    private List<InternalNodeInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Lookup from a join user's id to that user's profile. It starts empty, so names and avatars
     * stay unset until setUserMap supplies entries.
     */
    private Map<String, UserInfo> mUserMap = new HashMap<>();
    /**
     * Optional; while null, taps on the all-persons view do nothing.
     */
    private OnAllPersonClickListener mListener;

    public InteriorSignNodeAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Replaces the list reference and rebinds every visible row; a null list would make the next
     * item count throw.
     */
    public void setNodeData(List<InternalNodeInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old names and avatars until
     * they are rebound; call it before setNodeData to have the first pass use it.
     */
    public void setUserMap(Map<String, UserInfo> map) {
        this.mUserMap = map;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates interior_sign_node_item; viewType is ignored because there is one row
        // kind.
        return new SignNodeHolder(getView(parent, R.layout.interior_sign_node_item));
    }

    /**
     * The cast holds because onCusCreateViewHolder only creates SignNodeHolder rows.
     */
    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SignNodeHolder) holder).setSignNodeData(position, mList.get(position));
    }

    /**
     * Non-static inner class, so binding reads the adapter's mList, mContext, mUserMap and
     * mListener directly.
     */
    public class SignNodeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topView)
        View mTopView;
        @BindView(R.id.bottomView)
        View mBottomView;
        @BindView(R.id.status_tag)
        ImageView mStatusTag;
        @BindView(R.id.nodeName)
        TextView mNodeName;
        @BindView(R.id.node_status)
        TextView mNodeStatus;
        @BindView(R.id.personHead)
        ImageView mPersonHead;
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.personOne)
        FrameLayout mPersonOne;
        @BindView(R.id.styleViewOne)
        TextView mStyleViewOne;
        @BindView(R.id.personHeadTwo)
        ImageView mPersonHeadTwo;
        @BindView(R.id.personNameTwo)
        TextView mPersonNameTwo;
        @BindView(R.id.personTwo)
        FrameLayout mPersonTwo;
        @BindView(R.id.styleViewTwo)
        TextView mStyleViewTwo;
        @BindView(R.id.allPersonView)
        LinearLayout mAllPersonView;
        @BindView(R.id.personHeadThree)
        ImageView mPersonHeadThree;
        @BindView(R.id.personNameThree)
        TextView mPersonNameThree;
        @BindView(R.id.personThree)
        FrameLayout mPersonThree;
        @BindView(R.id.node_time)
        TextView mNodeTime;
        @BindView(R.id.signRemark)
        TextView mSignRemark;
        /**
         * Node most recently bound here. Avatar callbacks compare it by identity against the node
         * they were started for, so a response that arrives after the holder is recycled is
         * ignored.
         */
        private InternalNodeInfo mBoundInfo;


        public SignNodeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * mBoundInfo is updated before the null check, so even a null node invalidates any avatar
         * request still pending from an earlier binding; for null the views are otherwise left as
         * they were.
         */
        public void setSignNodeData(int position, InternalNodeInfo dataInfo) {
            mBoundInfo = dataInfo;
            if (dataInfo == null) {
                return;
            }
            // The last row hides its bottom view; with 4 nodes, only position 3 does.
            if (position == mList.size() - 1) {
                mBottomView.setVisibility(View.GONE);
            } else {
                mBottomView.setVisibility(View.VISIBLE);
            }
            // Position 0 is always labelled "发起申请", whatever its node name; other rows use the
            // node name only when it is non-empty.
            if (position == 0) {
                mNodeName.setText("发起申请");
            } else if (!TextUtils.isEmpty(dataInfo.getNodeName())) {
                mNodeName.setText(dataInfo.getNodeName());
            }

            // The node status must be non-null, because isFinish calls equals on it. Finished
            // nodes use green and the sign_pass icon, all others gray c7 and sign_stay. Row 0
            // always gets a white top view.
            if (isFinish(dataInfo.getNodeStatus())) {
                if (position == 0) {
                    mTopView.setBackgroundResource(R.color.colorWhite);
                } else {
                    mTopView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
                }
                mBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
                mStatusTag.setImageResource(R.mipmap.sign_pass);
            } else {
                if (position == 0) {
                    mTopView.setBackgroundResource(R.color.colorWhite);
                } else {
                    mTopView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGray_c7));
                }
                mBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGray_c7));
                mStatusTag.setImageResource(R.mipmap.sign_stay);
            }
            // When current is null, mNodeStatus is not touched. Otherwise a null or empty status
            // is passed as "" to ContractNodeStatusUtils, which writes into mNodeStatus.
            ContractCurrentInfo contractCurrentInfo = dataInfo.getCurrent();
            if (contractCurrentInfo != null) {
                ContractNodeStatusUtils.getNodeStatus(mContext, TextUtils.isEmpty(dataInfo.getCurrent().getStatus()) ? "" : dataInfo.getCurrent().getStatus(),
                        mNodeStatus);
            }

            // A new listener is attached on every bind, capturing this bind's position and node;
            // mListener is read at tap time, so a listener set later still takes effect.
            mAllPersonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAllPersonClick(position, dataInfo);
                    }
                }
            });
            // joinRemark collects the remarks of all join users, and the block at the end decides
            // whether to show it.
            List<JoinUserInfo> joinUserList = dataInfo.getJoinUserList();
            String joinRemark = "";
            if (joinUserList != null) {
                // The visibility ladder, worked through: size 2 shows person one, style view one
                // and person two, and hides style view two, person three and the all-persons view.
                // Size 5 shows both persons and both style views, and shows the all-persons view
                // in place of person three. Size 0 hides everything.
                int joinSize = joinUserList.size();
                if (joinSize >= 1) {
                    mPersonOne.setVisibility(View.VISIBLE);
                } else {
                    mPersonOne.setVisibility(View.GONE);
                }
                if (joinSize > 1) {
                    mStyleViewOne.setVisibility(View.VISIBLE);
                } else {
                    // Style view two is also hidden here, and again at the next check, so with one
                    // or zero users neither style view remains.
                    mStyleViewOne.setVisibility(View.GONE);
                    mStyleViewTwo.setVisibility(View.GONE);
                }
                if (joinSize >= 2) {
                    mPersonTwo.setVisibility(View.VISIBLE);
                } else {
                    mPersonTwo.setVisibility(View.GONE);
                }
                if (joinSize > 2) {
                    mStyleViewTwo.setVisibility(View.VISIBLE);
                } else {
                    mStyleViewTwo.setVisibility(View.GONE);
                }
                if (joinSize >= 3) {
                    mPersonThree.setVisibility(View.VISIBLE);
                } else {
                    mPersonThree.setVisibility(View.GONE);
                }

                // More than three users: the third slot is hidden and the all-persons view takes
                // its place.
                if (joinSize > 3) {
                    mAllPersonView.setVisibility(View.VISIBLE);
                    mPersonThree.setVisibility(View.GONE);
                } else {
                    mAllPersonView.setVisibility(View.GONE);
                }

                // Slot one gets the nickname, or the user name if the nickname is empty. A user
                // missing from mUserMap leaves both the name and the avatar of the slot untouched.
                // The avatar comes from the logo, or from a fetch by user id when the logo is
                // empty.
                if (joinSize >= 1) {
                    JoinUserInfo joinUserInfo = joinUserList.get(0);
                    UserInfo userInfo = mUserMap.get(joinUserInfo.getUserId());
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getNickname())) {
                            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                                mPersonName.setText(userInfo.getNickname());
                            }
                        } else if (!TextUtils.isEmpty(userInfo.getUserName())) {
                            mPersonName.setText(userInfo.getUserName());
                        }
                        if (!TextUtils.isEmpty(userInfo.getLogo())) {
                            GlideUtil.getInstance().displayImage(mContext, mPersonHead,
                                    Utils.getImageUrl(userInfo.getLogo()),
                                    R.mipmap.defualt_head);
                        } else {
                            // The request sends the single user id under "userIds". Only onSuccess
                            // is handled, and only the first returned entry's imgUrl is drawn.
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("userIds", joinUserInfo.getUserId());
                            new UserInfoModel().getUserInfoById(mContext, infoMap,
                                    new HttpListener<List<LoginInfo>>() {
                                        @Override
                                        public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                                            // Requires the success code, and requires that this
                                            // holder still shows the node it showed when the
                                            // request started; a rebound holder discards the
                                            // response.
                                            if (respBean.getCode() == Common.RESPONSE_CODE && mBoundInfo == dataInfo) {
                                                if (respBean.getData() != null && respBean.getData().size() > 0) {
                                                    LoginInfo mLoginInfo = respBean.getData().get(0);
                                                    GlideUtil.getInstance().displayImage(mContext,
                                                            mPersonHead, Utils.getImageUrl(mLoginInfo.getImgUrl()),
                                                            R.mipmap.defualt_head);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }

                // Slot two repeats the slot-one steps with index 1 and the Two views.
                if (joinSize >= 2) {
                    JoinUserInfo joinUserInfo = joinUserList.get(1);
                    UserInfo userInfo = mUserMap.get(joinUserInfo.getUserId());
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getNickname())) {
                            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                                mPersonNameTwo.setText(userInfo.getNickname());
                            }
                        } else if (!TextUtils.isEmpty(userInfo.getUserName())) {
                            mPersonNameTwo.setText(userInfo.getUserName());
                        }
                        if (!TextUtils.isEmpty(userInfo.getLogo())) {
                            GlideUtil.getInstance().displayImage(mContext, mPersonHeadTwo,
                                    Utils.getImageUrl(userInfo.getLogo()),
                                    R.mipmap.defualt_head);
                        } else {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("userIds", joinUserInfo.getUserId());
                            new UserInfoModel().getUserInfoById(mContext, infoMap,
                                    new HttpListener<List<LoginInfo>>() {
                                        @Override
                                        public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                                            if (respBean.getCode() == Common.RESPONSE_CODE && mBoundInfo == dataInfo) {
                                                if (respBean.getData() != null && respBean.getData().size() > 0) {
                                                    LoginInfo mLoginInfo = respBean.getData().get(0);
                                                    GlideUtil.getInstance().displayImage(mContext,
                                                            mPersonHeadTwo, Utils.getImageUrl(mLoginInfo.getImgUrl()),
                                                            R.mipmap.defualt_head);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }
                // Slot three is filled whenever there are at least three users, including when
                // more than three have hidden its view.
                if (joinSize >= 3) {
                    JoinUserInfo joinUserInfo = joinUserList.get(2);
                    UserInfo userInfo = mUserMap.get(joinUserInfo.getUserId());
                    if (userInfo != null) {
                        if (!TextUtils.isEmpty(userInfo.getNickname())) {
                            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                                mPersonNameThree.setText(userInfo.getNickname());
                            }
                        } else if (!TextUtils.isEmpty(userInfo.getUserName())) {
                            mPersonNameThree.setText(userInfo.getUserName());
                        }
                        if (!TextUtils.isEmpty(userInfo.getLogo())) {
                            GlideUtil.getInstance().displayImage(mContext, mPersonHeadThree,
                                    Utils.getImageUrl(userInfo.getLogo()),
                                    R.mipmap.defualt_head);
                        } else {
                            Map<String, Object> infoMap = new HashMap<>();
                            infoMap.put("userIds", joinUserInfo.getUserId());
                            new UserInfoModel().getUserInfoById(mContext, infoMap,
                                    new HttpListener<List<LoginInfo>>() {
                                        @Override
                                        public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                                            if (respBean.getCode() == Common.RESPONSE_CODE && mBoundInfo == dataInfo) {
                                                if (respBean.getData() != null && respBean.getData().size() > 0) {
                                                    LoginInfo mLoginInfo = respBean.getData().get(0);
                                                    GlideUtil.getInstance().displayImage(mContext,
                                                            mPersonHeadThree, Utils.getImageUrl(mLoginInfo.getImgUrl()),
                                                            R.mipmap.defualt_head);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                }
                // Remarks are joined in list order with no separator; for example, "同意" followed
                // by "OK" gives "同意OK". Empty remarks are skipped.
                for (JoinUserInfo userInfo : joinUserList) {
                    if (!TextUtils.isEmpty(userInfo.getRemark())) {
                        joinRemark = joinRemark + userInfo.getRemark();
                    }
                }

            } else {
                // With a null join list, only slot one is made visible; the other slots keep
                // whatever visibility they had before.
                mPersonOne.setVisibility(View.VISIBLE);
            }

            // The time and the remarks appear only when current exists and isShowTime accepts its
            // status, with empty mapped to "". The remark is shown after the "审批意见：" prefix and
            // parsed with Html.fromHtml.
            if (dataInfo.getCurrent() != null && isShowTime(TextUtils.isEmpty(dataInfo.getCurrent().getStatus()) ? "" : dataInfo.getCurrent().getStatus())) {
                mNodeTime.setVisibility(View.VISIBLE);
                mNodeTime.setText(dataInfo.getCurrent().getCurrentStatusDate());
                if (!TextUtils.isEmpty(joinRemark)) {
                    mSignRemark.setVisibility(View.VISIBLE);
                    mSignRemark.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinRemark)));
                } else {
                    mSignRemark.setVisibility(View.GONE);
                }
            } else {
                mNodeTime.setVisibility(View.GONE);
                mSignRemark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing null stops tap reporting, because each tap checks mListener first.
     */
    public void setOnAllPersonClickListener(OnAllPersonClickListener listener) {
        mListener = listener;
    }

    public interface OnAllPersonClickListener {
        void onAllPersonClick(int position, InternalNodeInfo nodeInfo);
    }

    /**
     * Returns false for the six statuses listed below and true for anything else, including "" and
     * unknown values. For example, "completed" gives true and "pending" gives false. Status must
     * be non-null.
     */
    private boolean isShowTime(String status) {
        if (status.equals("pending") || status.equals("processing")
                || status.equals("is_signed") || status.equals("re_sign")
                || status.equals("sign_fail") || status.equals("approval_abandon")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only for the ten statuses listed below. Any other value, including "", counts
     * as unfinished, and a null status throws.
     */
    public boolean isFinish(String status) {
        if (status.equals("completed") || status.equals("issue") ||
                status.equals("refuse") || status.equals("recall")
                || status.equals("issue_abandon") || status.equals("agree_abandon")
                || status.equals("refuse_abandon") || status.equals("abandon")
                || status.equals("invalid") || status.equals("to_abandon")
        ) {
            return true;
        }
        return false;
    }

}

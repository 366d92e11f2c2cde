/*
 * Shows the external parties of a contract in a RecyclerView, one row per InternalNodeInfo, using
 * a company layout or a person layout chosen from each node's subject type. The node list and a
 * user map keyed by id are handed in from outside. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder passes the node and its
 * position to that holder's fill method. Both holders read mUserMap for names, phones and logos,
 * and both build a status line from a join user's name, date and sign status, using isShowTime to
 * decide whether the date appears. The person row may also fetch a missing avatar over the
 * network.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UserInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ContractNodeStatusUtils;
import com.evririx.qyoa.util.ContractPersonSignStatusUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外部人员展示
 */

public class ExternalNodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to load images and to run the avatar request.
     */
    private Context mContext;

    /**
     * Starts empty so that getItemCount is zero before any data arrives. setExternalNodeData keeps
     * the passed list itself as this field.
     */
    private List<InternalNodeInfo> mList = new ArrayList<>();

    /**
     * User details keyed by id. Firm rows look up the node's subject id, and person rows look up
     * the first join user's user id.
     */
    private Map<String, UserInfo> mUserMap = new HashMap<>();


    /**
     * Only swaps the map and does not notify. Rows already on screen keep what they show until
     * they are bound again, so set the map before setExternalNodeData when both change.
     */
    public void setUserMap(Map<String, UserInfo> userMap) {
        mUserMap = userMap;
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int FIRM_TYPE = 0;
    private static final int PERSON_TYPE = 1;

    /**
     * Every row is redrawn, because the whole list reference may have changed.
     */
    public void setExternalNodeData(List<InternalNodeInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public ExternalNodeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact subject type "company" gives a firm row. Every other value gives a person
        // row.
        if (mList.get(position).getSubjectType().equals("company")) {
            return FIRM_TYPE;
        }
        return PERSON_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two below, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case FIRM_TYPE:
                holder = new FirmNodeHolder(getView(parent, R.layout.external_node_firm_item));
                break;
            case PERSON_TYPE:
                holder = new PersonNodeHolder(getView(parent, R.layout.external_node_person_item));
                break;
        }
        return holder;
    }

    protected View getView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout parameters.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case FIRM_TYPE:
                ((FirmNodeHolder) holder).setFirmData(position, mList.get(position));
                break;
            case PERSON_TYPE:
                ((PersonNodeHolder) holder).setPersonNodeData(position, mList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Row for a company node. It shows the firm's name and logo, plus status lines for the agent,
     * the legal person and the seal keeper found among the node's join users.
     */
    public class FirmNodeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.external_index)
        TextView mExternalIndex;
        @BindView(R.id.external_status)
        TextView mExternalStatus;
        @BindView(R.id.firmLogo)
        ImageView mFirmLogo;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.agentName)
        TextView mAgentName;
        @BindView(R.id.agentPhone)
        TextView mAgentPhone;
        @BindView(R.id.firmSign)
        TextView mFirmSign;
        @BindView(R.id.agentSign)
        TextView mAgentSign;
        @BindView(R.id.legalPersonSign)
        TextView mLegalPersonSign;
        @BindView(R.id.firmSignText)
        TextView mFirmSignText;
        @BindView(R.id.firmSignView)
        LinearLayout mFirmSignView;
        @BindView(R.id.agentSignText)
        TextView mAgentSignText;
        @BindView(R.id.agentSignView)
        LinearLayout mAgentSignView;
        @BindView(R.id.legalPersonSignText)
        TextView mLegalPersonSignText;
        @BindView(R.id.legalPersonSignView)
        LinearLayout mLegalPersonSignView;
        @BindView(R.id.pullDown)
        LinearLayout mPullDown;
        @BindView(R.id.sealAdmin)
        LinearLayout mSealAdmin;
        @BindView(R.id.sealAdminText)
        TextView mSealAdminText;
        @BindView(R.id.agentSignRemark)
        TextView mAgentSignRemark;
        @BindView(R.id.legalPersonSignRemark)
        TextView mLegalPersonSignRemark;

        /**
         * ButterKnife.bind fills the annotated fields through
         * ExternalNodeAdapter$FirmNodeHolder_ViewBinding, so they can be used as soon as
         * construction ends.
         */
        public FirmNodeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row in three steps. First every optional view is reset. Then the firm name and
         * logo come from mUserMap. Finally one pass over the join users lets each role write only
         * its own lines.
         */
        public void setFirmData(int position, InternalNodeInfo info) {
            // One-based label, so position 0 shows 接收1.
            mExternalIndex.setText("接收" + (position + 1));
            ContractNodeStatusUtils.getNodeStatus(mContext, info.getNodeStatus(), mExternalStatus);
            // A recycled row still shows the node it was bound to before, so everything set below
            // only for some nodes starts from the layout's state.
            mFirmLogo.setImageResource(R.mipmap.company_default);
            mFirmName.setText("");
            mAgentName.setText("");
            mAgentPhone.setText("");
            mFirmSignText.setText("");
            mAgentSign.setVisibility(View.GONE);
            mAgentSignView.setVisibility(View.GONE);
            mAgentSignText.setText("");
            mAgentSignRemark.setVisibility(View.GONE);
            mLegalPersonSign.setVisibility(View.GONE);
            mLegalPersonSignView.setVisibility(View.GONE);
            mLegalPersonSignText.setText("");
            mLegalPersonSignRemark.setVisibility(View.GONE);
            // Shown below when any join user is the seal keeper, wherever it is in the list.
            mSealAdmin.setVisibility(View.GONE);
            mSealAdminText.setText("");
            // A node with no subject id, or whose id is not in mUserMap, keeps the blank name and
            // the default logo set above.
            if (!TextUtils.isEmpty(info.getSubjectId())) {
                UserInfo userInfo = mUserMap.get(info.getSubjectId());
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getUserName())) {//认证名称
                        mFirmName.setText(userInfo.getUserName());
                    }
                    if (!TextUtils.isEmpty(userInfo.getLogo())) {
                        // The company default image is passed to displayImage together with the
                        // URL, in the same way it serves as the reset image above.
                        GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(userInfo.getLogo()), R.mipmap.company_default);
                    }
                }
            }
            // With no join users, the agent, legal person and seal keeper lines stay as reset above.
            if (info.getJoinUserList() == null || info.getJoinUserList().size() == 0) {
                return;
            }
            // These flags make the lines visible; they start hidden above.
            if (info.isAgentSign()) {
                mAgentSign.setVisibility(View.VISIBLE);
                mAgentSignView.setVisibility(View.VISIBLE);
            }
            if (info.isLegalPersonSign()) {
                mLegalPersonSignView.setVisibility(View.VISIBLE);
                mLegalPersonSign.setVisibility(View.VISIBLE);
            }
            // Each role has its own block, so a join user is handled only by the block matching
            // its sign role. If two users share a role, the later user's text overwrites the
            // earlier one's. Text is also written for a role whose flag above leaves its line
            // hidden.
            for (JoinUserInfo joinUserInfo : info.getJoinUserList()) {
                // Set again for each join user. It is true only when a date was appended and the
                // status keeps the time, and it decides whether the text is split at "于 ".
                boolean isEmployee = false;

                if ("seal_keeper".equals(joinUserInfo.getSignRole())) {
                    mSealAdmin.setVisibility(View.VISIBLE);
                    // Built from the name, then "于 " and the date, then a space and the status
                    // label. Each part is skipped when its value is empty.
                    String signStatusText = "";
                    if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {//用户姓名
                        signStatusText += joinUserInfo.getUserName();
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getCurrentStatusDate())) {//时间
                        signStatusText += "于 " + joinUserInfo.getCurrentStatusDate();
                        isEmployee = true;
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getSignStatus())) {
                        signStatusText += " " + ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                    }
                    // When isShowTime is false, the name and date are dropped and the line holds
                    // only the status label.
                    if (!isShowTime(joinUserInfo.getSignStatus())) {
                        signStatusText = ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                        isEmployee = false;
                    }
                    // For name "Li", date "D" and status label "S", the text is "Li于 D S".
                    // Splitting on "于 " gives "Li" and "D S" (a name may hold 于 itself), so the
                    // line shows "Li" followed by "于 D S" through disposeBehindGray7f.
                    if (isEmployee) {
                        String[] signStatusArr = signStatusText.split("于 ");
                        mSealAdminText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(signStatusArr[0], "于 " + signStatusArr[1])));
                    } else
                        mSealAdminText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", signStatusText)));
                }
                // The agent's text goes to both the agent line and mFirmSignText, so the firm's
                // own sign line mirrors the agent's.
                if ("agent".equals(joinUserInfo.getSignRole())) {
                    if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {
                        // Name and phone fill the row header behind fixed labels only when
                        // present. Otherwise they stay blank from the reset.
                        mAgentName.setText("经办人:" + joinUserInfo.getUserName());
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getPhone())) {
                        mAgentPhone.setText("手机号:" + joinUserInfo.getPhone());
                    }
                    String signStatusText = "";
                    if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {//用户姓名
                        signStatusText += joinUserInfo.getUserName();
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getCurrentStatusDate())) {//时间
                        signStatusText += "于 " + joinUserInfo.getCurrentStatusDate();
                        isEmployee = true;
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getSignStatus())) {
                        signStatusText += " " + ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                    }
                    if (!isShowTime(joinUserInfo.getSignStatus())) {
                        signStatusText = ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                        isEmployee = false;
                    }
                    if (isEmployee) {
                        String[] signStatusArr = signStatusText.split("于 ");
                        // Same split as the seal keeper line: the name before "于 " and the rest
                        // passed as the second argument.
                        mAgentSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(signStatusArr[0], "于 " + signStatusArr[1])));
                        mFirmSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(signStatusArr[0], "于 " + signStatusArr[1])));
                        // A remark is shown only together with the form that carries a date. The
                        // other branch hides it.
                        if (!TextUtils.isEmpty(joinUserInfo.getRemark())) {
                            mAgentSignRemark.setVisibility(View.VISIBLE);
                            mAgentSignRemark.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUserInfo.getRemark())));
                        } else {
                            mAgentSignRemark.setVisibility(View.GONE);
                        }
                    } else {
                        mAgentSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", signStatusText)));
                        mFirmSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", signStatusText)));
                        mAgentSignRemark.setVisibility(View.GONE);
                    }
                }
                // Follows the same status line steps as the agent block, but writes only the legal
                // person line and its remark.
                if ("legalPerson".equals(joinUserInfo.getSignRole())) {
                    String signStatusText = "";
                    if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {//用户姓名
                        signStatusText += joinUserInfo.getUserName();
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getCurrentStatusDate())) {//时间
                        signStatusText += "于 " + joinUserInfo.getCurrentStatusDate();
                        isEmployee = true;
                    }
                    if (!TextUtils.isEmpty(joinUserInfo.getSignStatus())) {
                        signStatusText += " " + ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                    }
                    if (!isShowTime(joinUserInfo.getSignStatus())) {
                        signStatusText = ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                        isEmployee = false;
                    }
                    if (isEmployee) {
                        String[] signStatusArr = signStatusText.split("于 ");
                        mLegalPersonSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(signStatusArr[0], "于 " + signStatusArr[1])));
                        if (!TextUtils.isEmpty(joinUserInfo.getRemark())) {
                            mLegalPersonSignRemark.setVisibility(View.VISIBLE);
                            mLegalPersonSignRemark.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUserInfo.getRemark())));
                        } else {
                            mLegalPersonSignRemark.setVisibility(View.GONE);
                        }
                    } else {
                        mLegalPersonSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", signStatusText)));
                        mLegalPersonSignRemark.setVisibility(View.GONE);
                    }

                }

            }
        }

    }

    /**
     * Decides whether a join user's date may appear. It returns false for the six statuses listed
     * and true for any other value, null included. For example, "processing" shows only its status
     * label, while a status not in the list keeps the name and date.
     */
    private boolean isShowTime(String signStatus) {
        if ("processing".equals(signStatus) || "pending".equals(signStatus)
                || "is_signed".equals(signStatus) || "re_sign".equals(signStatus)
                || "sign_fail".equals(signStatus) || "approval_abandon".equals(signStatus)) {
            return false;
        }
        return true;
    }

    /**
     * Row for an individual node. Only the first join user of the node is shown.
     */
    public class PersonNodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.acceptor)
        TextView mAcceptor;
        @BindView(R.id.friendHead)
        ImageView mFriendHead;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        @BindView(R.id.external_status)
        TextView mExternalStatus;
        @BindView(R.id.firmSignText)
        TextView mFirmSignText;
        @BindView(R.id.personSignRemark)
        TextView mPersonRemark;
        /**
         * The node last bound to this holder. The avatar callback compares it by reference, so a
         * response for an earlier node does not change a row that has since been recycled.
         */
        private InternalNodeInfo mBoundInfo;

        public PersonNodeHolder(final View itemView) {
            super(itemView);
            // Fills the annotated fields through ExternalNodeAdapter$PersonNodeHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the status line from the first join user, then sets the avatar, name and phone
         * from mUserMap. When the map has no entry for that user id, it falls back to the join
         * user's own name and phone.
         */
        public void setPersonNodeData(int position, InternalNodeInfo info) {
            // Recorded before anything else, so that a request started by an earlier bind can see
            // the holder has moved on.
            mBoundInfo = info;
            mAcceptor.setText("接收" + (position + 1));
            ContractNodeStatusUtils.getNodeStatus(mContext, info.getNodeStatus(), mExternalStatus);
            // A recycled row still shows the person it was bound to before.
            mFriendHead.setImageResource(R.mipmap.defualt_head);
            mFriendName.setText("");
            mFriendPhone.setText("");
            mFirmSignText.setText("");
            mPersonRemark.setVisibility(View.GONE);
            // Plays the same part as isEmployee in the firm row: it decides whether the status
            // text is split at "于 ".
            boolean isEmployer = false;
            if (info.getJoinUserList() == null || info.getJoinUserList().size() == 0) {
                return;
            }
            // Any further join users in the list are not shown.
            JoinUserInfo joinUserInfo = info.getJoinUserList().get(0);
            String signStatusText = "";
            if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {//用户姓名
                signStatusText += joinUserInfo.getUserName();
            }
            if (!TextUtils.isEmpty(joinUserInfo.getCurrentStatusDate())) {//时间
                signStatusText += "于 " + joinUserInfo.getCurrentStatusDate();
                isEmployer = true;
            }

            if (!TextUtils.isEmpty(joinUserInfo.getSignStatus())) {
                signStatusText += " " + ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
            }
            // A status that hides the time reduces the line to the status label and turns off the
            // split below.
            if (!isShowTime(joinUserInfo.getSignStatus())) {
                signStatusText = ContractPersonSignStatusUtils.getSignStatus(joinUserInfo.getSignStatus());
                isEmployer = false;
            }

            if (isEmployer) {
                // For "Li于 D S" this gives "Li" and "D S". The gray part is then "于 D S".
                String[] signStatusTexts = signStatusText.split("于 ");
                mFirmSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(signStatusTexts[0], "于 " + signStatusTexts[1])));
                // The remark shows only in the form that carries a date, and only when it is not
                // empty.
                if (TextUtils.isEmpty(joinUserInfo.getRemark())) {
                    mPersonRemark.setVisibility(View.GONE);
                } else {
                    mPersonRemark.setVisibility(View.VISIBLE);
                    mPersonRemark.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUserInfo.getRemark())));
                }
            } else {
                mPersonRemark.setVisibility(View.GONE);
                mFirmSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", signStatusText)));
            }
            // Keyed by the join user's user id, unlike the firm row, which uses the node's subject
            // id.
            UserInfo userInfo = mUserMap.get(joinUserInfo.getUserId());

            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getLogo())) {//头像
                    GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(userInfo.getLogo()), R.mipmap.defualt_head);
                } else {//第二次查询
                    // The default head shows while the request runs. It stays if the request fails
                    // or returns no data.
                    mFriendHead.setImageResource(R.mipmap.defualt_head);
                    HashMap<String, Object> param = new HashMap<>();
                    // Asks for this one user by id. The first entry of the reply supplies the
                    // image URL.
                    param.put("userIds", userInfo.getUserId());
                    new UserInfoModel().getUserInfoById(mContext, param, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int flag, RespBean<List<LoginInfo>> t) {
                            // The holder was rebound to another node while the request ran, so
                            // this reply no longer belongs to the row shown here.
                            if (mBoundInfo != info) {
                                return;
                            }
                            // Only a response whose code equals Common.RESPONSE_CODE and holds at
                            // least one entry updates the avatar.
                            if (t.getCode() == Common.RESPONSE_CODE) {
                                if (t.getData() != null && t.getData().size() > 0) {
                                    LoginInfo userInfo = t.getData().get(0);
                                    GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(userInfo.getImgUrl()), R.mipmap.defualt_head);
                                }
                            }
                        }
                    });
                }
                // With a map entry, phone and name come only from that entry. If the entry has
                // them empty, the row stays blank even when the join user has them.
                if (!TextUtils.isEmpty(userInfo.getPhone())) {//手机号
                    mFriendPhone.setText(userInfo.getPhone());
                }
                if (!TextUtils.isEmpty(userInfo.getUserName())) {//认证名称
                    mFriendName.setText(userInfo.getUserName());
                }
            } else {
                // With no map entry, the join user's own phone and name are used. Each is shown
                // only when it is not empty.
                if (!TextUtils.isEmpty(joinUserInfo.getPhone())) {//手机号
                    mFriendPhone.setText(joinUserInfo.getPhone());
                }
                if (!TextUtils.isEmpty(joinUserInfo.getUserName())) {//用户认证名称
                    mFriendName.setText(joinUserInfo.getUserName());
                }
            }
        }

    }
}

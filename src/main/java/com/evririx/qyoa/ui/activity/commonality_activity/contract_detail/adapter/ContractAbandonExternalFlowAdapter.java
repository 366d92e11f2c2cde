/*
 * Renders the external parties of a contract-abandon flow as a RecyclerView list, one row per
 * node, using either a company layout or a person layout. getItemViewType picks the layout from
 * the node's subject type and onCreateViewHolder inflates it. onBindViewHolder then hands the node
 * and its position to the matching holder's setData. Both holders turn join-user roles and
 * statuses into display text through the shared helpers setNodeStatus and approvalPersonStatus,
 * which read resources from the adapter's context. The person holder may fetch an avatar over the
 * network, and it applies the result only if it is still showing the same node.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.abandon.ContractAbandonJoinUser;
import com.evririx.qyoa.bean.abandon.ContractAbandonNode;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractAbandonExternalFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Context used to inflate rows, read colours and load images; it is also passed to the
     * user-info request.
     */
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list. The adapter therefore shows
     * whatever that list holds when RecyclerView asks for a position or the count.
     */
    private List<ContractAbandonNode> mList = new ArrayList<>();

    public ContractAbandonExternalFlowAdapter(Context context, List<ContractAbandonNode> externalAbandonNodes) {
        this.mContext = context;
        this.mList = externalAbandonNodes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type codes come from getItemViewType: 0 inflates the company row and 1 inflates the
        // person row.
        switch (i) {
            case 0:
                return new CompanyHolder(getView(viewGroup, R.layout.contract_abandon_external_company_item));
            case 1:
                return new PersonHolder(getView(viewGroup, R.layout.contract_abandon_external_person_item));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The type is worked out again from the position, so each cast matches the holder that
        // onCreateViewHolder created for the same code.
        switch (getItemViewType(i)) {
            case 0:
                CompanyHolder ch = (CompanyHolder) viewHolder;
                ch.setData(i, mList.get(i));
                break;
            case 1:
                PersonHolder personHolder = (PersonHolder) viewHolder;
                personHolder.setData(i, mList.get(i));
                break;
        }
    }
    protected View getView(ViewGroup viewGroup, int layoutId) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it here; RecyclerView attaches the row itself.
        return LayoutInflater.from(mContext).inflate(layoutId, viewGroup, false);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Requires a non-null subject type. The match is exact and case-sensitive, so any other
        // value, such as "Company", is drawn as a person row.
        if (mList.get(position).getSubjectType().equals("company")) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * Company row: shows the company name and logo, the agent's contact line and sign status, and
     * a legal-person section that is shown only when the node has such a user.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.external_index)
        TextView mExternalIndex;
        @BindView(R.id.external_status)
        TextView mExternalStatus;
        @BindView(R.id.firmLogo)
        ImageView mFirmLogo;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.agentMessage)
        TextView mAgentMessage;
        @BindView(R.id.legalPersonSign)
        TextView mLegalPersonSign;
        @BindView(R.id.agentSignRemark)
        TextView mAgentSignRemark;
        @BindView(R.id.sealStatusTv)
        TextView mSealStatusTv;
        @BindView(R.id.legalPersonSignView)
        LinearLayout mLegalPersonSignView;
        @BindView(R.id.legalPersonSignRemark)
        TextView mLegalPersonSignRemark;
        @BindView(R.id.legalPersonSignText)
        TextView mLegalPersonSignText;

        public CompanyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills every view from one node. Because holders are recycled, some views are reset
         * before the role loop, which touches them only for certain roles.
         */
        public void setData(int index, ContractAbandonNode externalAbandonNode) {
            // The position label is one-based, so the row at position 0 gets the label text
            // followed by 1.
            mExternalIndex.setText("接收" + (index + 1));
            // An empty or null status is passed on as "". The switch in setNodeStatus would throw
            // on null, and "" simply matches no case.
            setNodeStatus(mExternalStatus, TextUtils.isEmpty(externalAbandonNode.getNodeStatus()) ? "" : externalAbandonNode.getNodeStatus());
            mFirmName.setText(TextUtils.isEmpty(externalAbandonNode.getSubjectName()) ? "" : externalAbandonNode.getSubjectName());
            boolean isHaveLegal = false;
            // Reset before the loop so that, when this node has no agent or admin user, a recycled
            // row keeps no seal status or remark from the node it showed before.
            mSealStatusTv.setText("");
            mAgentSignRemark.setText("");
            mAgentSignRemark.setVisibility(View.GONE);
            // Each join user is handled by its role. Agent and admin users both write the seal
            // status and remark views, so when several are present the last one in the list
            // decides what is shown.
            for (ContractAbandonJoinUser joinUser : externalAbandonNode.getJoinUsers()) {
                if ("agent".equals(joinUser.getSignRole())) {
                    String agentName = TextUtils.isEmpty(joinUser.getUsername()) ? "" : joinUser.getUsername();
                    String agentPhone = TextUtils.isEmpty(joinUser.getPhone()) ? "" : joinUser.getPhone();
                    String agentMessage = "经办人:" + agentName + " 手机号:" + agentPhone;
                    // An agent who has left only gets a suffix on the contact line. The seal
                    // status and remark keep whatever was set earlier in this bind, or the reset
                    // values.
                    if (joinUser.isLeave()) {
                        agentMessage = agentMessage + "(已离职)";
                    } else {
                        // For these four statuses the user's name is shown before the status
                        // phrase; for any other status only the phrase is shown. For example,
                        // status completed with a date shows the name, then the date-prefixed
                        // agreed phrase.
                        if ("refuse_abandon".equals(joinUser.getStatus()) || "completed".equals(joinUser.getStatus()) ||
                                "applying_seal".equals(joinUser.getStatus()) || "refuse".equals(joinUser.getStatus())) {
                            mSealStatusTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(TextUtils.isEmpty(joinUser.getUsername()) ? "" : joinUser.getUsername(),
                                    approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                        } else {
                            mSealStatusTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("",approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                        }
                        mAgentSignRemark.setText(TextUtils.isEmpty(joinUser.getRemark()) ? "" : Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUser.getRemark())));
                        mAgentSignRemark.setVisibility(TextUtils.isEmpty(joinUser.getRemark()) ? View.GONE : View.VISIBLE);
                    }
                    mAgentMessage.setText(agentMessage);
                } else if ("admin".equals(joinUser.getSignRole())) {
                    if ("refuse_abandon".equals(joinUser.getStatus()) || "completed".equals(joinUser.getStatus()) ||
                            "applying_seal".equals(joinUser.getStatus()) || "refuse".equals(joinUser.getStatus())) {
                        // The conditional binds before the concatenation, so the transfer suffix
                        // is added only when the user name is non-empty. An empty name yields ""
                        // with no suffix.
                        mSealStatusTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(
                                TextUtils.isEmpty(joinUser.getUsername()) ? "" : joinUser.getUsername() + "(离职转交)",
                                approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                    } else {
                        mSealStatusTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                    }
                    mAgentSignRemark.setText(TextUtils.isEmpty(joinUser.getRemark()) ? "" : Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUser.getRemark())));
                    mAgentSignRemark.setVisibility(TextUtils.isEmpty(joinUser.getRemark()) ? View.GONE : View.VISIBLE);
                } else if ("legalPerson".equals(joinUser.getSignRole())) {
                    // Records that a legal-person user exists. After the loop, this flag shows or
                    // hides both legal-person views.
                    isHaveLegal = true;
                    String legalPersonName = TextUtils.isEmpty(joinUser.getUsername()) ? "" : joinUser.getUsername();
                    if ("refuse_abandon".equals(joinUser.getStatus()) || "completed".equals(joinUser.getStatus()) ||
                            "applying_seal".equals(joinUser.getStatus()) || "refuse".equals(joinUser.getStatus())) {
                        mLegalPersonSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(legalPersonName, approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                    } else {
                        mLegalPersonSignText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                    }
                    mLegalPersonSignRemark.setVisibility(TextUtils.isEmpty(joinUser.getRemark()) ? View.GONE : View.VISIBLE);
                    mLegalPersonSignRemark.setText(TextUtils.isEmpty(joinUser.getRemark()) ? "" : Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUser.getRemark())));
                }
            }
            mLegalPersonSign.setVisibility(isHaveLegal ? View.VISIBLE : View.GONE);
            mLegalPersonSignView.setVisibility(isHaveLegal ? View.VISIBLE : View.GONE);
            // With a logo path, Glide loads the resolved URL and is given the default image
            // resource. Without a path, the default is set directly, so a recycled row never keeps
            // another company's logo.
            int defaultLogo = R.mipmap.company_default;
            if (!TextUtils.isEmpty(externalAbandonNode.getCompanyLogo())) {
                GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(externalAbandonNode.getCompanyLogo()), defaultLogo);
            } else {
                mFirmLogo.setImageResource(defaultLogo);
            }
        }
    }

    /**
     * Person row: shows only the first join user of the node, with avatar, name, phone, remark and
     * sign status.
     */
    class PersonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.externalIndex)
        TextView mExternalIndex;
        @BindView(R.id.node_status)
        TextView mNodeStatus;
        @BindView(R.id.personHead)
        ImageView mPersonHead;
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.personPhone)
        TextView mPersonPhone;
        @BindView(R.id.signStatusText)
        TextView mSignStatusText;
        @BindView(R.id.personSignRemark)
        TextView mPersonSignRemark;
        /**
         * The node this holder last bound. The avatar callback compares it by reference to drop a
         * response that arrives after the holder has been reused for another node.
         */
        private ContractAbandonNode mBoundNode;

        public PersonHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int index, ContractAbandonNode externalAbandonNode) {
            mExternalIndex.setText("接收" + (index + 1));
            mBoundNode = externalAbandonNode;
            setNodeStatus(mNodeStatus, TextUtils.isEmpty(externalAbandonNode.getNodeStatus()) ? "" : externalAbandonNode.getNodeStatus());
            // With a null or empty join-user list, only the index and node status are updated, and
            // the remaining views keep their earlier contents.
            if (externalAbandonNode.getJoinUsers() != null && externalAbandonNode.getJoinUsers().size() != 0) {
                ArrayList<ContractAbandonJoinUser> joinUsers = externalAbandonNode.getJoinUsers();
                ContractAbandonJoinUser joinUser = joinUsers.get(0);
                // The avatar from the node is used when present. Otherwise the user's profile is
                // requested by user id, and the first returned record supplies the image URL.
                if (!TextUtils.isEmpty(joinUser.getAvatar())) {
                    GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(joinUser.getAvatar()), R.mipmap.defualt_head);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userIds", joinUser.getUserId());
                    UserInfoModel userInfoModel = new UserInfoModel();
                    userInfoModel.getUserInfoById(mContext, map, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int taskId, RespBean<List<LoginInfo>> response) {
                            // The image is applied only on the success code, and only if this
                            // holder still shows the same node object. A slow response therefore
                            // cannot paint over a row that now shows someone else.
                            if (response.getCode() == Common.RESPONSE_CODE && mBoundNode == externalAbandonNode) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    LoginInfo user = response.getData().get(0);
                                    GlideUtil.getInstance().displayImage(mContext, mPersonHead, Utils.getImageUrl(user.getImgUrl()), R.mipmap.defualt_head);
                                }
                            }
                        }
                    });
                }
                String personName = TextUtils.isEmpty(joinUser.getUsername()) ? "" : joinUser.getUsername();
                String personPhone = TextUtils.isEmpty(joinUser.getPhone()) ? "" : joinUser.getPhone();
                mPersonPhone.setText("手机号：" + personPhone);
                mPersonName.setText(personName);
                mPersonSignRemark.setVisibility(TextUtils.isEmpty(joinUser.getRemark()) ? View.GONE : View.VISIBLE);
                mPersonSignRemark.setText(TextUtils.isEmpty(joinUser.getRemark()) ? "" : joinUser.getRemark());
                mPersonSignRemark.setText(TextUtils.isEmpty(joinUser.getRemark()) ? "" : Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", joinUser.getRemark())));
                // Unlike the company row, applying_seal is not in this set, so for that status
                // only the status phrase is shown, without the name.
                if ("refuse_abandon".equals(joinUser.getStatus()) || "refuse".equals(joinUser.getStatus()) || "completed".equals(joinUser.getStatus())) {
                    mSignStatusText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f(personName, approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                } else {
                    mSignStatusText.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("", approvalPersonStatus(joinUser.getCurrentStatusDate(), joinUser.getStatus()))));
                }
            }
        }
    }

    /**
     * Maps a node status to a label, a text colour and a background. Values not listed, including
     * "", change nothing, so the view keeps its earlier label and styling.
     */
    private void setNodeStatus(TextView mNodeStatus, String nodeStatus) {
        switch (nodeStatus) {
            case "completed":
                mNodeStatus.setText("已完成");
                mNodeStatus.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeCompleteTVColor));
                mNodeStatus.setBackgroundResource(R.drawable.contract_node_complete_status);
                break;
            case "to_abandon":
            // processing and approval_abandon share the pending-approval label; only to_abandon
            // gets the other label.
            case "processing":
            case "approval_abandon":
                mNodeStatus.setText("to_abandon".equals(nodeStatus) ? "待作废" : "待作废审批");
                mNodeStatus.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeDoingStatusTVColor));
                mNodeStatus.setBackgroundResource(R.drawable.contract_node_doing_status);
                break;
            case "refuse":
                mNodeStatus.setText("已拒绝");
                mNodeStatus.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeRefuseStatusTVColor));
                mNodeStatus.setBackgroundResource(R.drawable.contract_node_refuse_status);
                break;
            case "invalid":
            case "overdue":
                mNodeStatus.setText("已失效");
                mNodeStatus.setBackgroundResource(R.drawable.contract_overdue);
                mNodeStatus.setTextColor(mContext.getResources().getColor(R.color.contractOverdue));
                break;
        }
    }

    /**
     * Builds the per-user status phrase. Only the refuse, completed and applying_seal outcomes
     * carry a date, prefixed when signDate is non-empty; for example, completed with an empty date
     * gives the agreed phrase alone. refuse_abandon and refuse both map to the same phrase. Any
     * unlisted or null status falls to the final expired label.
     */
    private String approvalPersonStatus(String signDate, String status) {
        String statusText = "";
        if ("refuse_abandon".equals(status) || "refuse".equals(status)) {
            statusText = (TextUtils.isEmpty(signDate) ? "" : "于 " + signDate) + "拒绝作废";
        } else if ("0".equals(status) || "pending".equals(status)) {
            statusText = "待处理";
        } else if ("processing".equals(status)) {
            statusText = "处理中";
        } else if ("completed".equals(status)) {
            statusText = (TextUtils.isEmpty(signDate) ? "" : "于 " + signDate) + "同意作废";
        } else if ("is_signed".equals(status)) {
            statusText = "签署中";
        } else if ("re_sign".equals(status)) {
            statusText = "重新签署";
        } else if ("applying_seal".equals(status)) {
            statusText = (TextUtils.isEmpty(signDate) ? "" : "于 " + signDate) + "申请用印";
        } else if ("sign_fail".equals(status)) {
            statusText = "签署失败";
        } else {
            statusText = "已失效";
        }
        return statusText;
    }

}

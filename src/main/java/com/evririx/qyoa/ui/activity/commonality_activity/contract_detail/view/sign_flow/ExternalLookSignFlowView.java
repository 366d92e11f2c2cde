/*
 * Custom LinearLayout that inflates its own layout and, given a ContractDetailInfo, shows the
 * first internal node's subject: logo, name and node status. It also shows an agent line, plus a
 * signing line when the last internal node has a completion time. Callers construct it, with the
 * two-argument form used when it is inflated from XML, and then call setContractDetailInfo. That
 * method needs a non-empty internal node list and a UserInfo entry for the first node's subject
 * id.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.UserInfo;
import com.evririx.qyoa.util.ContractNodeStatusUtils;
import com.evririx.qyoa.util.ContractPersonSignStatusUtils;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

public class ExternalLookSignFlowView extends LinearLayout {

    private Context mContext;
    @BindView(R.id.internal_status)
    TextView mInternalStatus;
    @BindView(R.id.userLogo)
    ImageView mUserLogo;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.agentMessage)
    TextView mAgentMessage;
    @BindView(R.id.firmSignText)
    TextView mFirmSignText;
    @BindView(R.id.signFlowHint)
    TextView mSignFlowHint;

    public ExternalLookSignFlowView(Context context) {
        // Passes null attrs so both construction paths inflate and bind the same way.
        this(context,null);
    }

    public ExternalLookSignFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateView();
    }

    private void onCreateView(){
        inflate(mContext, R.layout.external_look_sign_flow_view,this);
        // Binding must follow inflate, since the ids are looked up among the children that inflate
        // just added.
        ButterKnife.bind(this);
    }

    public void setContractDetailInfo(ContractDetailInfo contractDetailInfo){
        boolean isAbandon = contractDetailInfo.getAbandonInfo() != null;
        // The sign-flow hint is hidden whenever abandon info is present.
        mSignFlowHint.setVisibility(isAbandon ? View.GONE : View.VISIBLE);
        InternalNodeInfo nodeInfo = contractDetailInfo.getInternalNodeList().get(0);
        UserInfo userInfo = contractDetailInfo.getUserInfoMap().get(nodeInfo.getSubjectId());
        // Logo and name are set only when present; otherwise whatever the views already show
        // stays.
        if (!TextUtils.isEmpty(userInfo.getLogo())) {
            GlideUtil.getInstance().displayImage(mContext, mUserLogo, Utils.getImageUrl(userInfo.getLogo()), R.mipmap.defualt_head);
        }
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            mUserName.setText(userInfo.getUserName());
        }
        ContractNodeStatusUtils.getNodeStatus(mContext, nodeInfo.getNodeStatus(), mInternalStatus);
    
        // With a single internal node, this is the same node as the first one.
        InternalNodeInfo infoNode = contractDetailInfo.getInternalNodeList().get(contractDetailInfo.getInternalNodeList().size() - 1);
        if (!TextUtils.isEmpty(infoNode.getCompleteTime())) {
            // The completion time only decides whether the line is written; the text itself uses
            // the current entry's status date and its mapped sign status.
            mFirmSignText.setText("发起方 于 " + infoNode.getCurrent().getCurrentStatusDate() + " " + ContractPersonSignStatusUtils.getSignStatus(infoNode.getCurrent().getStatus()));
        }
        StringBuilder builder = new StringBuilder();
        // An empty company id adds only the subject's phone. Otherwise each join user of the first
        // node whose join function is issue adds a name part and an account part, and a missing
        // part becomes a space.
        if (TextUtils.isEmpty(contractDetailInfo.getCompanyId())){
            if (!TextUtils.isEmpty(userInfo.getPhone())){
                builder.append("手机号：");
                builder.append(userInfo.getPhone());
            }
        }else {
            for (JoinUserInfo joinUserInfo : nodeInfo.getJoinUserList()){
                if (joinUserInfo.getJoinFunction().equals("issue")){
                    builder.append(TextUtils.isEmpty(joinUserInfo.getUserName()) ? " ":("发起人:" + joinUserInfo.getUserName() + " "));
                    builder.append(TextUtils.isEmpty(joinUserInfo.getPhone()) ?  " " : ("  账号:" + joinUserInfo.getPhone()));
                }
            }
        }
        mAgentMessage.setText(builder.toString());
    }
    
}

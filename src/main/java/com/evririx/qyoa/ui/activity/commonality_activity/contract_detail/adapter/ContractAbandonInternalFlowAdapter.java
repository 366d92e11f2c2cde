/*
 * Fills a RecyclerView with the internal signing nodes of a contract abandon flow, one row per
 * ContractAbandonNode. The constructor's list is kept by reference and read both for the row count
 * and for each bind, so the caller's later changes to it show on the next bind. Each bind passes
 * the node and its position to AbandonHolder.setData. setData styles the timeline connectors and
 * status icon through isFinish and labels the status through setPersonStatus. It loads the avatar
 * from the join user, or asks UserInfoModel for the user's record when the join user has no
 * avatar.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.content.Context;
import android.text.Html;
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

/**
 * 中止签署内部签署的适配器
 */

public class ContractAbandonInternalFlowAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The empty initial list is replaced in the constructor; mList.size() needs the argument to be
     * non-null.
     */
    private List<ContractAbandonNode> mList = new ArrayList<>();

    public ContractAbandonInternalFlowAdapter(Context context,List<ContractAbandonNode> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position uses the same row layout, so the view-type argument i is not read.
        return new AbandonHolder(getView(viewGroup,R.layout.contract_abandon_internal_flow_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AbandonHolder abandonHolder = (AbandonHolder) viewHolder;
        // The position is passed along so setData can tell the first and last rows apart when
        // drawing connectors.
        abandonHolder.setData(i,mList.get(i));
    }

    /**
     * Inner, not static, so setData can read the adapter's mList size and mContext.
     */
    class AbandonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topView)
        View mTopView;
        @BindView(R.id.status_tag)
        ImageView mStatusTag;
        @BindView(R.id.bottomView)
        View mBottomView;
        @BindView(R.id.nodeName)
        TextView mNodeName;
        @BindView(R.id.node_status)
        TextView mNodeStatus;
        @BindView(R.id.node_time)
        TextView mNodeTime;
        @BindView(R.id.personHead)
        ImageView mPersonHead;
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.signRemark)
        TextView mSignRemark;

        public AbandonHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above; they stay null until this call.
            ButterKnife.bind(this,itemView);
        }

        public void setData(int position, ContractAbandonNode abandonNode){
            // The lower connector is hidden on the last row only. For example, with 3 nodes only
            // position 2 loses it, so the timeline ends at the final marker.
            mBottomView.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
            mNodeName.setText(TextUtils.isEmpty(abandonNode.getNodeName()) ? "" : abandonNode.getNodeName());
            // Only the first join user of a node is shown. With a null or empty join user list,
            // the row is reset to the layout's look and only the node name is set.
            if (abandonNode.getJoinUsers() != null && abandonNode.getJoinUsers().size() != 0){
                final ContractAbandonJoinUser abandonJoinUser = abandonNode.getJoinUsers().get(0);
                setPersonStatus(mNodeStatus,abandonJoinUser.getStatus());
                // A node counts as done when its first join user has left, or else when the node
                // status is completed. Done nodes get green connectors and the pass icon.
                if (isFinish(abandonNode.getNodeStatus(),abandonJoinUser.isLeave())){
                    /**
                     * 下面签署的要么标志为完成，要么已离职
                     */
                    mTopView.setBackgroundResource(position == 0 ? R.color.colorWhite : R.color.colorGreen);
                    mBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
                    mStatusTag.setImageResource(R.mipmap.sign_pass);
                }else {
                    // Same first-row rule as the done branch: position 0 keeps a white upper
                    // connector so the line starts at the first marker. Unfinished nodes use gray.
                    mTopView.setBackgroundResource(position == 0 ? R.color.colorWhite : R.color.colorGray_c7);
                    mBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGray_c7));
                    mStatusTag.setImageResource(R.mipmap.sign_stay);
                }
                // Records which join user this holder now shows; the async callback below compares
                // against this tag.
                mPersonHead.setTag(R.id.personHead, abandonJoinUser);
                if (!TextUtils.isEmpty(abandonJoinUser.getAvatar())) {
                    GlideUtil.getInstance().displayImage(mContext,mPersonHead,Utils.getImageUrl(abandonJoinUser.getAvatar()),R.mipmap.defualt_head);
                }else {
                    // The default head is shown at once and stays if the lookup fails or returns
                    // no records.
                    mPersonHead.setImageResource(R.mipmap.defualt_head);
                    Map<String,Object> params = new HashMap<>();
                    // The lookup is keyed by this single user id, and only the first returned
                    // LoginInfo is used.
                    params.put("userIds",abandonJoinUser.getUserId());
                    new UserInfoModel().getUserInfoById(mContext, params, new HttpListener<List<LoginInfo>>() {
                        @Override
                        public void onSuccess(int method, RespBean<List<LoginInfo>> respBean) {
                            // Compares references with the tag set earlier. If the holder was
                            // rebound in the meantime, setData has retagged it with another user
                            // or cleared the tag to null, so a late response for the old user does
                            // not overwrite the current row.
                            if (mPersonHead.getTag(R.id.personHead) == abandonJoinUser && respBean.getCode() == Common.RESPONSE_CODE && respBean.getData() != null && respBean.getData().size() > 0){
                                LoginInfo loginInfo = respBean.getData().get(0);
                                GlideUtil.getInstance().displayImage(mContext,mPersonHead,Utils.getImageUrl(loginInfo.getImgUrl()),R.mipmap.defualt_head);
                            }
                        }
                    });
                }
                // A user who has left gets the suffix appended, so username A becomes A(已离职). An
                // empty username leaves the field blank, even for a user who has left.
                mPersonName.setText(TextUtils.isEmpty(abandonJoinUser.getUsername()) ? "" :
                        (abandonJoinUser.isLeave() ? (abandonJoinUser.getUsername() + "(已离职)") : abandonJoinUser.getUsername()));
                // The time is shown only for completed, refuse_abandon, issue, refuse and
                // applying_seal, and only when a status date exists. Any other status, pending for
                // example, clears the field.
                mNodeTime.setText(("completed".equals(abandonJoinUser.getStatus()) || "refuse_abandon".equals(abandonJoinUser.getStatus())
                        || "issue".equals(abandonJoinUser.getStatus()) || "refuse".equals(abandonJoinUser.getStatus())
                        || "applying_seal".equals(abandonJoinUser.getStatus())) && !TextUtils.isEmpty(abandonJoinUser.getCurrentStatusDate()) ? abandonJoinUser.getCurrentStatusDate() : "");
                // Visibility and text both follow the remark, so a reused holder never keeps an
                // earlier node's remark.
                mSignRemark.setVisibility(TextUtils.isEmpty(abandonJoinUser.getRemark()) ? View.GONE : View.VISIBLE);
                // The helper's HTML output, prefixed with the 审批意见 label, is rendered through
                // Html.fromHtml.
                mSignRemark.setText(!TextUtils.isEmpty(abandonJoinUser.getRemark()) ? Html.fromHtml(DisposeTextViewUtils.disposeBehindGray7f("审批意见：", abandonJoinUser.getRemark())) : "");
            }else {
                // Resets every view the branch above sets. RecyclerView reuses holders, and a row
                // with no join user would otherwise show the previous node's values.
                mNodeStatus.setText("");
                // A resource id of 0 removes the status label's background.
                mNodeStatus.setBackgroundResource(0);
                mNodeTime.setText("");
                mPersonName.setText("");
                // Clearing the tag makes any pending avatar callback for the previous user skip
                // its update.
                mPersonHead.setTag(R.id.personHead, null);
                mPersonHead.setImageResource(R.mipmap.defualt_head);
                mSignRemark.setVisibility(View.GONE);
                mSignRemark.setText("");
                mTopView.setBackgroundResource(R.color.colorGray_c7);
                mBottomView.setBackgroundResource(R.color.colorGray_c7);
                mStatusTag.setImageResource(R.mipmap.attestation_iv);
            }
        }
    }

    /**
     * Returns true for a user who has left without reading nodeStatus; otherwise equals is called
     * on nodeStatus, so it must not be null.
     */
    private boolean isFinish(String nodeStatus,boolean isLeave){
        if (isLeave){
            return true;
        }else if (nodeStatus.equals("completed")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 设置节点的状态
     */
    private void setPersonStatus(TextView textView, String status){
        // A String switch needs a non-null status. Statuses not listed leave the TextView's text,
        // colour and background as they were.
        switch (status){
            case "completed":
            case "issue":
                // The two cases share one style and differ only in the label text.
                textView.setText(status.equals("issue") ? "已发起" : "已完成");
                textView.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeCompleteTVColor));
                textView.setBackgroundResource(R.drawable.contract_node_complete_status);
                break;
            case "0":
            case "processing":
            case "re_sign":
            case "is_signed":
            case "pending":
            case "applying_seal":
                // The chained checks pick the label, and both "0" and "processing" fall through to
                // 处理中.
                textView.setText("applying_seal".equals(status) ? "申请用印" : "pending".equals(status) ? "待处理" : "is_signed".equals(status) ? "签署中" : "re_sign".equals(status) ? "重新签署" : "处理中");
                textView.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeDoingStatusTVColor));
                textView.setBackgroundResource(R.drawable.contract_node_doing_status);
                break;
            case "refuse":
            case "refuse_abandon":
                textView.setText("已拒绝");
                textView.setTextColor(mContext.getResources().getColor(R.color.contractAbandonNodeRefuseStatusTVColor));
                textView.setBackgroundResource(R.drawable.contract_node_refuse_status);
                break;
            case "invalid":
                textView.setText("已失效");
                textView.setBackgroundResource(R.drawable.contract_overdue);
                textView.setTextColor(mContext.getResources().getColor(R.color.contractOverdue));
                break;
        }
    }

}

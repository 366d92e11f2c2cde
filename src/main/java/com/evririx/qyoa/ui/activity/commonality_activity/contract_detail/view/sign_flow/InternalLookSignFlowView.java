/*
 * Custom LinearLayout that shows a contract's internal signing nodes in a vertical list and its
 * carbon-copy recipients in a five-column grid, both from one ContractDetailInfo. setInternalData
 * stores the detail and toggles the hint from the abandon info. It then fills each section, or
 * hides that section's label when its list is null or empty. Tapping all-persons on a node comes
 * back through onAllPersonClick, which opens a dialog of that node's join users resolved against
 * the stored user map.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.bean.info.JoinUserInfo;
import com.evririx.qyoa.bean.info.UserInfo;
import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.ui.adapter.InteriorSignNodeAdapter;
import com.evririx.qyoa.ui.adapter.SignCopyPersonAdapter;
import com.evririx.qyoa.widget.dialog.InternalAllPersonDialog;

import java.util.ArrayList;
import java.util.List;

public class InternalLookSignFlowView extends LinearLayout implements InteriorSignNodeAdapter.OnAllPersonClickListener {

    private Context mContext;
    /**
     * Set in setInternalData and read only to hide the hint.
     */
    private boolean mIsHaveAbandonFlow = false;
    @BindView(R.id.internalLabel)
    LinearLayout mInternalLabel;
    @BindView(R.id.internal_recycler)
    RecyclerView mInternalRecycler;
    @BindView(R.id.copyLabel)
    LinearLayout mCopyLabel;
    @BindView(R.id.copyRecycler)
    RecyclerView mCopyRecycler;
    @BindView(R.id.internalHint)
    TextView mInternalHint;
    private InteriorSignNodeAdapter mInternalNodeAdapter;
    private SignCopyPersonAdapter mSignCopyAdapter;
    private InternalAllPersonDialog mPersonDialog;
    /**
     * Kept so the later click path can read the user map; setInternalData must run before any
     * dialog is shown.
     */
    private ContractDetailInfo detailInfo;

    public InternalLookSignFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreateView();
    }

    public InternalLookSignFlowView(Context context) {
        this(context, null);
    }

    private void onCreateView(){
        inflate(mContext, R.layout.internal_look_sign_flow_view,this);
        ButterKnife.bind(this);
    }

    public void setInternalData(ContractDetailInfo contractDetailInfo) {
        this.detailInfo = contractDetailInfo;
        mIsHaveAbandonFlow = contractDetailInfo.getAbandonInfo() != null;
        mInternalHint.setVisibility(mIsHaveAbandonFlow ? View.GONE : View.VISIBLE);
        // Both helpers read detailInfo, which is why it is assigned before they run.
        judgeInternal();
        judgeCopyPerson();
    }

    /**
     * Runs on every setInternalData that has nodes, so each call builds a fresh adapter and layout
     * manager instead of updating the old ones.
     */
    private void initInternalNodeAdapter() {
        this.mInternalNodeAdapter = new InteriorSignNodeAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mInternalRecycler.setLayoutManager(linearLayoutManager);
        mInternalRecycler.setAdapter(mInternalNodeAdapter);
        mInternalNodeAdapter.setPlaceHolder(true);
        mInternalNodeAdapter.setOnAllPersonClickListener(this);
    }

    @Override
    public void onAllPersonClick(int pos, InternalNodeInfo internalNodeInfo) {
        // A node with a null or empty join user list opens no dialog.
        if (internalNodeInfo.getJoinUserList() != null && internalNodeInfo.getJoinUserList().size() != 0){
            showPersonDialog(internalNodeInfo.getJoinUserList());
        }
    }

    /**
     * 判断是否展示内部签署
     */
    private void judgeInternal() {
        List<InternalNodeInfo> internalNodeInfos = detailInfo.getInternalNodeList();
        // With no nodes, no adapter is created, so mInternalNodeAdapter stays as it was and the
        // label is hidden.
        if (internalNodeInfos == null || internalNodeInfos.size() == 0) {
            mInternalLabel.setVisibility(View.GONE);
        } else {
            initInternalNodeAdapter();
            mInternalLabel.setVisibility(View.VISIBLE);
            mInternalNodeAdapter.setUserMap(detailInfo.getUserInfoMap());
            mInternalNodeAdapter.setNodeData(detailInfo.getInternalNodeList());
        }
    }

    /**
     * 判断抄送人员
     */
    private void judgeCopyPerson() {
        List<CarbonCopyInfo> carbonCopyList = detailInfo.getCarbonCopy();
        List<UserInfo> userInfoList = new ArrayList<>();
        if (carbonCopyList == null || carbonCopyList.size() == 0) {
            mCopyLabel.setVisibility(View.GONE);
        } else {
            mCopyLabel.setVisibility(View.VISIBLE);
            initSignCopyAdapter();
            for (int i = 0; i < carbonCopyList.size(); i++) {
                CarbonCopyInfo info = carbonCopyList.get(i);
                // An entry with neither id adds an empty UserInfo. An id missing from the map adds
                // null. Either way the list keeps one element per carbon-copy entry.
                UserInfo userInfo = new UserInfo();
                if (!TextUtils.isEmpty(info.getUserId())) {
                    userInfo = detailInfo.getUserInfoMap().get(info.getUserId());
                }
                // a role id takes precedence over the user id
                if (!TextUtils.isEmpty(info.getRoleId())) {
                    userInfo = detailInfo.getUserInfoMap().get(info.getRoleId());
                }
                userInfoList.add(userInfo);
            }
            mSignCopyAdapter.setSignCopyData(userInfoList);
        }
    }

    private void initSignCopyAdapter() {
        // Five recipients per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mCopyRecycler.setLayoutManager(gridLayoutManager);
        this.mSignCopyAdapter = new SignCopyPersonAdapter(mContext);
        mSignCopyAdapter.setPlaceHolder(true);
        mCopyRecycler.setAdapter(mSignCopyAdapter);
    }

    /**
     * 展示所有的人员
     */
    private void showPersonDialog(List<JoinUserInfo> list) {
        // Created on the first tap and reused afterwards, each time with the node's own list.
        if (mPersonDialog == null) {
            mPersonDialog = new InternalAllPersonDialog(mContext);
        }
        mPersonDialog.showPersonDialog(list, detailInfo.getUserInfoMap());
    }
}

/*
 * Collects an external company signer (company name, agent name and phone, and optional agent and
 * legal-representative sign flags) and returns it to the caller as a NodeInfo result. A shared
 * TextWatcher keeps the name and phone fields mirrored in mFName, mAName and mAPhone, and enables
 * the add button only when all three are valid; the IME search action on the company field lists
 * matching companies to pick from. Pressing add checks for duplicates locally, then runs a chain
 * of requests: look up the account by phone, match the name, resolve the company with mIsMe set,
 * and ask the server whether the user belongs to that company. The chain ends in edFinish, either
 * directly or through the hint dialog's confirm button, and the steps pass results along through
 * fields.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.UserAccount;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDialogClickListener;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectExternalPersonActivity;
import com.evririx.qyoa.ui.adapter.SearchFirmNameAdapter;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.dialog.AddExternalHintDialog;
import com.evririx.qyoa.widget.pop.SearchFirmPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述:添加企业外部接收方
 */
public class AddFirmExternalActivity extends BaseBinderActivity implements SearchFirmPop.OnItemClickListener, OnDialogClickListener, RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "AddFirmExternalActivity";

    /**
     * Panel that holds the company search results; whether it is shown also decides what the back
     * key does.
     */
    @BindView(R.id.search_result)
    LinearLayout mSearchResult;

    @BindView(R.id.edFirmName)
    EditText mEdFirmName;
    @BindView(R.id.edAgentName)
    EditText mEdAgentName;
    @BindView(R.id.edAgentPhone)
    EditText mEdAgentPhone;

    @BindView(R.id.agentSign)
    TextView mAgentSign;
    @BindView(R.id.legalPersonSign)
    TextView mLegalPersonSign;
    @BindView(R.id.addFirm)
    TextView mAddFirm;
    @BindView(R.id.firmName)
    TextView mFirmName;
    @BindView(R.id.agentName)
    TextView mAgentName;
    @BindView(R.id.agentPhone)
    TextView mAgentPhone;
    @BindView(R.id.firmSeal)
    TextView mFirmSeal;
    @BindView(R.id.search_resultRecycler)
    RecyclerView mSearchResultRecycler;
    @BindView(R.id.select_person)
    LinearLayout mSelectPerson;
    @BindView(R.id.firmLinear)
    LinearLayout mFirmLinear;

    private boolean mIsAgent = false;//是否添加经办人标识
    private boolean mIsLegal = false;//是否添加法定代表人标识
    /**
     * Node being filled in; edFinish writes every result field into it before it is returned.
     */
    private NodeInfo mNodeInfo;
    /**
     * Mirrors of the three input fields, refreshed by the watcher on each edit and also assigned
     * directly when prefilling, picking a result or resolving a company.
     */
    private String mFName;
    private String mAName;
    private String mAPhone;
    private Context mContext;
    private SerializableList mSerializableList;
    /**
     * Receivers already on the contract, passed in under "addSignExternal"; isExist compares the
     * typed company name against them.
     */
    private ArrayList<NodeInfo> mExternalList;
    private FirmOperationModel mFirmOperationModel;
    private SearchFirmNameAdapter mCompanyAdapter;
    private List<FirmInfo> mCompanyList;
    /**
     * Company id, set only by tapping a search result or by the resolving query; it becomes the
     * node's subject id and is sent to inspectPersonFirm.
     */
    private String mFirmId;
    /**
     * Sign requirement tags sent as the node's flow text; it starts with "firmSeal", and the two
     * toggles add or remove "AgentSign" and "LegalPersonSign".
     */
    private List<String> mClaimList;
    /**
     * Either the first join user of the node being edited or a blank object; the account lookup
     * overwrites its id, and edFinish copies that id into the result.
     */
    private JoinUserListInfo mJoinUserListInfo;
    private AddExternalHintDialog mHintDialog;
    /**
     * Agent avatar, taken from the account lookup or from a contact chosen in the picker.
     */
    private String mImageUrl;
    //根据用户手机号获取到userId
    private String mUserId;
    private UserInfoModel mUserInfoModel;
    private String mFirmImage = "";
    /**
     * Chooses how queryFirm's callback reads the reply: false fills the pick list, true takes the
     * first match and continues the add chain. The flag is also passed to the query itself.
     */
    private boolean mIsMe = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_firm_external;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "添加企业签署方");
        mContext = this;
    }

    @Override
    public void initData() {
        mSerializableList = (SerializableList) getIntent().getSerializableExtra("addSignExternal");
        mExternalList = mSerializableList.getList();
        // Order matters: setViewListener attaches the watcher and creates mClaimList before
        // getIntentData runs, so prefilled text updates the fields and button, and the toggles
        // have a list to add their tags to.
        initCompanyAdapter();
        setViewListener();
        setViewData();
        initSearchFirmPop();
        getIntentData();
    }

    private void setViewData() {
        mFirmName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("企业名称", "*")));
        mAgentName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("经办人姓名", "*")));
        mAgentPhone.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("经办人手机号", "*")));

        // Runs a company search from the keyboard's search action. It returns true only for that
        // action, so other editor actions keep their default handling.
        mEdFirmName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean isSousuo = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // mFName comes from the watcher; an empty name only closes the result panel
                    // and sends no request.
                    if (!TextUtils.isEmpty(mFName)) {
                        mIsMe = false;
                        queryFirm();
                    } else {
                        showHind(false);
                    }

                    isSousuo = true;
                }
                return isSousuo;
            }
        });
    }

    private void initSearchFirmPop() {
        mHintDialog = new AddExternalHintDialog(mContext);
        mHintDialog.setOnDialogClickListener(this);
    }

    /**
     * One watcher is shared by all three fields, so any edit re-reads all three texts and
     * recomputes whether the add button is enabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mFName = mEdFirmName.getText().toString();
            mAName = mEdAgentName.getText().toString();
            mAPhone = mEdAgentPhone.getText().toString();
            if (judgeEd()) {
                mAddFirm.setEnabled(true);
            } else {
                mAddFirm.setEnabled(false);
            }
        }
    };

    /**
     * Returns false at the first check that fails: empty company, empty name, empty phone, then
     * Utils.isMobile. For example, a phone of "123" passes the empty check but fails the mobile
     * check.
     */
    private boolean judgeEd() {
        boolean isJudge = true;
        if (TextUtils.isEmpty(mFName)) {
            isJudge = false;
        } else if (TextUtils.isEmpty(mAName)) {
            isJudge = false;
        } else if (TextUtils.isEmpty(mAPhone)) {
            isJudge = false;
        } else if (!Utils.isMobile(mAPhone)) {
            isJudge = false;
        }
        return isJudge;
    }

    private void setViewListener() {
        mEdFirmName.addTextChangedListener(mTextWatcher);
        mEdAgentName.addTextChangedListener(mTextWatcher);
        mEdAgentPhone.addTextChangedListener(mTextWatcher);
        mClaimList = new ArrayList<>();
        mClaimList.add("firmSeal");
        mFirmOperationModel = new FirmOperationModel();
        mUserInfoModel = new UserInfoModel();
    }

    @OnClick({R.id.agentSign, R.id.legalPersonSign, R.id.addFirm, R.id.search_result, R.id.select_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agentSign:
                judgeAgent();
                break;
            case R.id.legalPersonSign:
                judgeLegal();
                break;
            case R.id.addFirm:
                judgeFirm();
                break;
            case R.id.search_result:
                showHind(false);
                break;
            case R.id.select_person:
                Map<String, String> params = new HashMap<>();
                params.put("intentEntrance", "addFirmPersonIntent");
                params.put("selectPersonTitle", "添加企业签署方");
                // Opens the contact picker; its reply comes back through onActivityResult under
                // SELECT_PERSON_CODE.
                IntentUtils.switchActivityForResult((Activity) mContext, SelectExternalPersonActivity.class, Common.SELECT_PERSON_CODE, params);
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes an open result panel; otherwise it finishes the activity itself. Back
     * returns false without calling the superclass, while every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mSearchResult.isShown()) {
                    showHind(false);
                } else {
                    finish();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Looks up the account registered under the typed phone, sent as a one-element account list.
     */
    private void judgePhone() {
        UserAccount userAccount = new UserAccount();
        userAccount.setUserAccount(mAPhone);
        List<UserAccount> accountList = new ArrayList<>();
        accountList.add(userAccount);
        mUserInfoModel.getUserInfoByUserAccount(mContext, accountList, new HttpListener<List<LoginInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<LoginInfo>> bean) {
                super.onSuccess(requestCode, bean);
                if (bean.getCode() == Common.RESPONSE_CODE) {
                    if (bean.getData() != null && !bean.getData().isEmpty() && bean.getData().get(0) != null) {
                        //获取到的数据判断姓名是否和手机号对应的姓名一致
                        if (bean.getData().get(0).getUserName().equals(mAName)) {
                            mUserId = bean.getData().get(0).getUserId();
                            mImageUrl = bean.getData().get(0).getImgUrl();
                            mJoinUserListInfo.setId(bean.getData().get(0).getId());
                            // mIsMe is set before queryFirm so that its callback takes the first
                            // matching company and goes on to addFirmData instead of showing the
                            // pick list.
                            mIsMe = true;
                            queryFirm();
                        } else {
                            ToastUtil.showWarnToast(mContext, "输入的手机号,姓名不匹配,请重新输入");
                        }
                    } else {
                        // No account for this phone: the dialog lets the user go on anyway, and
                        // confirming calls edFinish with whatever mUserId holds at that moment.
                        showHintDialog("当前用户【" + mAName + " " + mAPhone + "】暂不是轻营平台用户，请确认是否继续提交！");
                    }
                } else {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });

    }

    /**
     * Both local checks run before any request, so a duplicate or the user's own company never
     * reaches the server.
     */
    private void judgeFirm() {
        if (isExist()) {
            ToastUtil.showWarnToast(mContext, "已经添加该企业，无法重复添加，请重新输入!");
        } else {
            if (isPresentFirm()) {
                ToastUtil.showWarnToast(mContext, "外部接收方不能添加当前企业!");
            } else {
                judgePhone();
            }
        }
    }

    /**
     * Only entries that have a name and are not marked as edit are compared, using exact string
     * equality. Example: an entry "A" with isEdit false and mFName "A" gives true.
     */
    private boolean isExist() {
        boolean isExistFirm = false;
        if (mExternalList != null && mExternalList.size() != 0) {
            for (NodeInfo nodeInfo : mExternalList) {
                if (!TextUtils.isEmpty(nodeInfo.getNodeName()) && !nodeInfo.isEdit()) {
                    if (nodeInfo.getNodeName().equals(mFName)) {
                        isExistFirm = true;
                        break;
                    }
                }
            }
        }
        return isExistFirm;
    }

    /*
    判断添加的是否是当前企业
     */
    private boolean isPresentFirm() {
        boolean isPresentFirm = false;
        SysCompanyInfo sysCompanyInfo = SpUserUtil.getPresentFirmInfo();
        if (sysCompanyInfo != null) {
            // A null mFName becomes "" so the comparison with the stored company name can run.
            String firmName = mFName == null ? "" : mFName;
            if (firmName.equals(sysCompanyInfo.getCompanyName())) {
                isPresentFirm = true;
            }
        }
        return isPresentFirm;
    }

    /*
    调用接口校验：查询是否是当前企业的经办人
     */
    private void addFirmData() {
        // The server answers whether mUserId belongs to mFirmId. False shows the hint dialog,
        // where confirming still finishes; true finishes straight away.
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", mFirmId);
        map.put("userId", mUserId);
        mFirmOperationModel.inspectPersonFirm(mContext, map, new HttpListener<Boolean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Boolean> bean) {
                super.onSuccess(requestCode, bean);
                if (bean.getCode() == Common.RESPONSE_CODE) {
                    if (!bean.getData()) {
                        showHintDialog("经办人【" + mAName + "】不在当前企业【" + mFName + "】请与经办人核实企业信息!");
                    } else {
                        edFinish();
                    }
                } else {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }

    /*
    添加经办人：
     */
    private void judgeAgent() {
        // Flips the agent flag together with its highlight and tag. Besides the click,
        // getIntentData calls it to restore a saved true state.
        if (mIsAgent) {
            mIsAgent = false;
            mAgentSign.setBackgroundResource(R.drawable.bg_stroke_gray_5);
            mAgentSign.setTextColor(getResources().getColor(R.color.colorGray_c7));
            mClaimList.remove("AgentSign");
        } else {
            mIsAgent = true;
            mAgentSign.setBackgroundResource(R.drawable.bg_stroke_main_5);
            mAgentSign.setTextColor(getResources().getColor(R.color.colorMain));
            mClaimList.add("AgentSign");
        }
    }

    /*
    添加法定代表人
     */
    private void judgeLegal() {
        // Same toggle for the legal-representative flag and its "LegalPersonSign" tag.
        if (mIsLegal) {
            mLegalPersonSign.setBackgroundResource(R.drawable.bg_stroke_gray_5);
            mLegalPersonSign.setTextColor(getResources().getColor(R.color.colorGray_c7));
            mIsLegal = false;
            mClaimList.remove("LegalPersonSign");
        } else {
            mLegalPersonSign.setBackgroundResource(R.drawable.bg_stroke_main_5);
            mLegalPersonSign.setTextColor(getResources().getColor(R.color.colorMain));
            mIsLegal = true;
            mClaimList.add("LegalPersonSign");
        }
    }

    /**
     * Builds a single join user with the "agent" function from the current fields and lookup
     * results, fills mNodeInfo as a company subject with item type 0, and returns it under
     * "addExternalType" with RESULT_OK.
     */
    private void edFinish() {
        ArrayList<JoinUserListInfo> joinUserListInfos = new ArrayList<>();
        JoinUserListInfo joinUserListInfo = new JoinUserListInfo();
        joinUserListInfo.setUserName(mAName);
        joinUserListInfo.setId(mJoinUserListInfo.getId());
        joinUserListInfo.setPhone(mAPhone);
        joinUserListInfo.setUserId(mUserId);
        joinUserListInfo.setUserHead(mImageUrl);
        joinUserListInfo.setJoinFunction("agent");
        joinUserListInfos.add(joinUserListInfo);

        mNodeInfo.setLegalPersonSign(mIsLegal);
        mNodeInfo.setFlowText(mClaimList);
        mNodeInfo.setSubjectId(mFirmId);
        mNodeInfo.setNodeName(mFName);
        mNodeInfo.setSubjectType("company");
        mNodeInfo.setSubjectName(mFName);
        mNodeInfo.setImageUrl(mFirmImage);
        mNodeInfo.setItemType(0);
        mNodeInfo.setJoinUserList(joinUserListInfos);
        mNodeInfo.setAgentSign(mIsAgent);
        Intent intent = new Intent();
        intent.putExtra("addExternalType", mNodeInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Confirm button of the hint dialog; it accepts the entry without the checks that failed.
     */
    @Override
    public void onConfirmClick() {
        edFinish();
    }

    /*
    获取启动小意图时候传递过来的数据
     */
    private void getIntentData() {
        // Blank defaults first; mNodeInfo is then replaced by the "nodePerson" extra, and when no
        // node was passed nothing is prefilled.
        mNodeInfo = new NodeInfo();
        mJoinUserListInfo = new JoinUserListInfo();
        mSerializableList = (SerializableList) getIntent().getSerializableExtra("addSignExternal");
        mExternalList = mSerializableList.getList();
        mNodeInfo = (NodeInfo) getIntent().getSerializableExtra("nodePerson");
        if (mNodeInfo == null) {
            return;
        }
        // Prefill runs only when the node has at least one join user. Each setText fires the
        // watcher, so the fields and the add button state follow.
        if (mNodeInfo.getJoinUserList() != null && mNodeInfo.getJoinUserList().size() != 0) {
            mJoinUserListInfo = mNodeInfo.getJoinUserList().get(0);
            if (mJoinUserListInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(mJoinUserListInfo.getPhone())) {
                mEdAgentPhone.setText(mJoinUserListInfo.getPhone());
                mAPhone = mJoinUserListInfo.getPhone();
            }
            if (!TextUtils.isEmpty(mJoinUserListInfo.getUserName())) {
                mEdAgentName.setText(mJoinUserListInfo.getUserName());
                mAName = mJoinUserListInfo.getUserName();
            }
            if (!TextUtils.isEmpty(mNodeInfo.getSubjectName())) {
                mEdFirmName.setText(mNodeInfo.getSubjectName());
                mFName = mNodeInfo.getSubjectName();
            }
            // For a node not marked editable the two sign toggles are disabled, though their saved
            // state is still restored below.
            if (!mNodeInfo.isEdit()){
                mAgentSign.setEnabled(false);
                mLegalPersonSign.setEnabled(false);
            }
            // Both flags start false, so one call turns each saved flag back on and adds its tag.
            if (mNodeInfo.isAgentSign()){
                judgeAgent();
            }
            if (mNodeInfo.isLegalPersonSign()){
                judgeLegal();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Common.SELECT_PERSON_CODE) {
            if (data == null) {
                return;
            }
            ExternalLinkmanBean linkman = (ExternalLinkmanBean) data.getSerializableExtra("selectPersonData");
            if (linkman == null) {
                return;
            }
            // setText fires the watcher, which updates mAName, mFName and mAPhone. mFirmId is not
            // set here; the resolving query fills it when add is pressed.
            if (!TextUtils.isEmpty(linkman.getUserName())) {
                mEdAgentName.setText(linkman.getUserName());
            }
            if (!TextUtils.isEmpty(linkman.getCompanyName())) {
                mEdFirmName.setText(linkman.getCompanyName());
            }
            if (!TextUtils.isEmpty(linkman.getAuthenPhone())) {
                mEdAgentPhone.setText(linkman.getAuthenPhone());
            }
            if (!TextUtils.isEmpty(linkman.getImgUrl())) {
                mImageUrl = linkman.getImgUrl();
            }
        }
    }

    private void initCompanyAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchResultRecycler.setLayoutManager(manager);
        mCompanyAdapter = new SearchFirmNameAdapter(mContext);
        mSearchResultRecycler.setAdapter(mCompanyAdapter);
        // Taps are caught by a touch listener on the list and reported back through
        // onItemClick(View, int).
        mSearchResultRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * The position indexes mCompanyList as it was stored when the results were shown. Picking a
     * company also sets its id and logo, then closes the panel.
     */
    @Override
    public void onItemClick(View view, int position) {
        FirmInfo firmInfo = mCompanyList.get(position);
        mFName = firmInfo.getCompanyName();
        mFirmId = firmInfo.getCompanyId();
        mFirmImage = firmInfo.getImgUrl();
        mEdFirmName.setText(mFName);
        showHind(false);
    }

    private void showHind(boolean isShow) {
        if (isShow) {
            mSearchResult.setVisibility(View.VISIBLE);
        } else {
            mSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * The text is set after the dialog is shown.
     */
    private void showHintDialog(String dHint) {
        mHintDialog.show();
        mHintDialog.setHintText(dHint);
    }

    /**
     * Callback of the search pop listener; it has no body, so list picks are handled only by
     * onItemClick(View, int).
     */
    @Override
    public void onItemClick(int position, FirmInfo firmInfo) {
    }

    private void queryFirm() {
        // The progress dialog is dismissed in onFinished, whatever the outcome.
        mFirmOperationModel.queryFirm(mContext, mFName, mIsMe, new HttpListener<List<FirmInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<FirmInfo>> bean) {
                super.onSuccess(requestCode, bean);
                if (!mIsMe) {
                    if (bean.getCode() != Common.RESPONSE_CODE) {
                        return;
                    }
                    // List mode: an empty result shows a toast and closes the panel.
                    if (bean.getData().size() == 0) {
                        ToastUtil.showCenterToast(mContext, "未搜索到企业，请重新输入");
                        showHind(false);
                    } else {
                        mCompanyList = bean.getData();
                        mCompanyAdapter.setCompanyList(mCompanyList);
                        ViewGroup.LayoutParams layoutParams = mSearchResultRecycler.getLayoutParams();
                        // Up to 5 results wrap their height; more get a fixed 750 px and scroll.
                        // For example, 8 results give a 750 px list.
                        if (mCompanyList.size() <= 5) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            layoutParams.height = 750;
                        }
                        mSearchResultRecycler.setLayoutParams(layoutParams);
                        showHind(true);
                    }
                } else {
                    if (bean.getCode() != Common.RESPONSE_CODE) {
                        return;
                    }
                    // Resolution mode: an empty result means the agent cannot be tied to this
                    // company, and the dialog lets the user continue anyway.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        showHintDialog("经办人【" + mAName + "】不在当前企业【" + mFName + "】请与经办人核实企业信息!");
                    } else {
                        // Only the first match is used. If "A" returns [X, Y], X's id, name and
                        // logo are taken, and the returned name replaces what was typed.
                        FirmInfo firmInfo = bean.getData().get(0);
                        mFirmId = firmInfo.getCompanyId();
                        mFName = firmInfo.getCompanyName();
                        mFirmId = firmInfo.getCompanyId();
                        mFirmImage = firmInfo.getImgUrl();
                        addFirmData();
                    }
                }
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }
}

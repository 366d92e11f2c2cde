/*
 * Routes a tapped message to the screen that handles it, and first switches the user's company
 * identity when the message needs that. A caller takes the shared instance, calls initReadMessage
 * with an activity context, may set the entrance and the offline flag, and then calls readMessage.
 * The instance keeps the current message in a field that later callbacks read. When a switch is
 * needed, exchange shows a progress dialog and CutIdentityUtils reports back through onExchange,
 * which resumes the same routing. Approval messages take one or two server queries before a web
 * flow page opens in approve or view mode.
 */
package com.evririx.qyoa.ui.fragment.message;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evririx.qyoa.base.AutoDisposeBaseActivity;
import com.evririx.qyoa.bean.abandon.ContractJsonInfo;
import com.evririx.qyoa.bean.abandon.MessageListInfo;
import com.evririx.qyoa.bean.abandon.TransmitParameter;
import com.evririx.qyoa.bean.info.CommonParamsBean;
import com.evririx.qyoa.bean.info.ExamineDetail;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ExamineOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplyFirmActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ApplySealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.CommonWebActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.ExchangeIdentityUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.net_utils.CutIdentityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadMessageUtils implements CutIdentityUtils.OnExchangeListener {

    private static final String TAG = "ReadMessageUtils";

    /**
     * Lazily created shared instance; it keeps whatever context, entrance and message the last
     * caller set.
     */
    private static ReadMessageUtils mReadMessageUtils;

    /**
     * Cast to AutoDisposeBaseActivity to show and dismiss the progress dialog, so it must be such
     * an activity whenever an identity switch runs.
     */
    private Context mContext;

    /**
     * Created again on each initReadMessage call, with this instance registered as its exchange
     * listener.
     */
    private CutIdentityUtils mIdentityUtils;

    /**
     * The message being routed; readMessage sets it, and the identity and network callbacks read
     * it later, so a new readMessage call made before they return replaces the message they act
     * on.
     */
    private MessageListInfo mMessageListInfo;

    //更新位置
    private int     mPosition        = 0;
    //入口
    private String mEntrance = "";

    /**
     * When true, a message tagged "undo" opens MessageActivity instead of being ignored.
     */
    private boolean mIsOffLineMessage = false;

    public static ReadMessageUtils getInstance() {
        if (mReadMessageUtils == null) {
            mReadMessageUtils = new ReadMessageUtils();
        }
        // Every lookup clears the offline flag, so a caller that needs it must call
        // setOffLineMessage after getInstance and before readMessage.
        mReadMessageUtils.setOffLineMessage(false);
        return mReadMessageUtils;
    }

    /**
     * Must run before readMessage, because the identity switch and every navigation use the stored
     * context.
     */
    public void initReadMessage(Context context) {
        mContext = context;
        initCutIdentity();
    }

    /**
     * Handed to CutIdentityUtils just before each identity switch.
     */
    public void setEntrance(String entrance) {
        mEntrance = entrance;
    }

    public void setOffLineMessage(boolean offLineMessage) {
        mIsOffLineMessage = offLineMessage;
    }

    /**
     * 初始化切换身份组件
     */
    private void initCutIdentity() {
        mIdentityUtils = new CutIdentityUtils(mContext);
        mIdentityUtils.setOnExchangeListener(this);
    }

    /**
     * Same as the two-argument form with position 0.
     */
    public void readMessage(MessageListInfo messageListInfo) {
        readMessage(0, messageListInfo);
    }

    /**
     * 读取消息
     * @param messageListInfo 消息实体
     */
    public void readMessage(int position, MessageListInfo messageListInfo) {
        mPosition         = position;
        mMessageListInfo = messageListInfo;
        // A message tagged "undo" never reaches routing: in offline mode it opens the message
        // list, otherwise nothing happens.
        if (mIsOffLineMessage) {
            if ("undo".equals(mMessageListInfo.getTags())) {
                IntentUtils.switchActivity(mContext, MessageActivity.class, null);
                return;
            }
        } else {
            if ("undo".equals(mMessageListInfo.getTags())) {
                return;
            }
        }
        // The company id decides whether the identity must change; if it must, routing continues
        // only from onExchange once the switch returns a login.
        if (ExchangeIdentityUtils.isNeedExchange(getMessageCompanyId())) {
            exchange();
        } else {
            intentMessage();
        }
    }

    /**
     * 切换身份
     */
    private void exchange() {
        ((AutoDisposeBaseActivity) mContext).showProgressDialog("正在切换...");
        // The entrance is set again on each switch, so the identity component gets the latest
        // value set on this instance.
        mIdentityUtils.setEntrance(mEntrance);
        mIdentityUtils.exchangeIdentity(getMessageCompanyId(), getMessageIdentity());
    }

    /**
     * Takes the content's company id and falls back to the accept user id when that is empty;
     * returns null when there is no message or no content.
     */
    private String getMessageCompanyId() {
        String companyId = null;
        if (mMessageListInfo != null && mMessageListInfo.getContent() != null) {
            companyId = mMessageListInfo.getContent().getCompanyId();
            if (TextUtils.isEmpty(companyId)) {
                companyId = mMessageListInfo.getAcceptUserId();
            }
        }
        return companyId;
    }

    /**
     * Login type from the message content, or null without content; it goes with the company id to
     * the identity switch.
     */
    private String getMessageIdentity() {
        String messageIdentity = null;
        if (mMessageListInfo != null && mMessageListInfo.getContent() != null) {
            messageIdentity = mMessageListInfo.getContent().getLoginType();
        }
        return messageIdentity;
    }

    /**
     * 根据类型跳转页面
     */
    private void intentMessage() {
        // The broadcast goes out before routing, including when the message falls through to the
        // message list.
        sendBroad();
        // A message with no tags, or with a tag not listed below, opens MessageActivity with
        // entrance "homeEntrance".
        if (mMessageListInfo != null && !TextUtils.isEmpty(mMessageListInfo.getTags())) {
            switch (mMessageListInfo.getTags()) {
                // Approval messages ask the server first, and the page opens only after the query
                // answers.
                case "oa":
                    //审批
                    queryProcessApprovalStatus();
                    break;
                // Contracts require authentication status 1; any other status shows a warning and
                // opens nothing.
                case "contract":
                    //合同
                    if (SpUserUtil.getAuthenStatus() != 1) {
                        ToastUtil.showWarnToast(mContext, "您还未实名认证，不能查看合同详情");
                        return;
                    }
                    // With a transmit parameter, the JSON decides the target: apply type
                    // "abandon_sign" with a seal id list opens the seal application. Any other
                    // case opens the contract detail with an empty second argument.
                    if (!TextUtils.isEmpty(mMessageListInfo.getTransmitParameter())) {
                        Gson gson = new Gson();
                        TransmitParameter transmitParameter = gson.fromJson(mMessageListInfo.getTransmitParameter(),
                                                                            TransmitParameter.class);
                        if ("abandon_sign".equals(transmitParameter.getContractSealApplyType())) {
                            gson                   = new Gson();
                            // The contract data and the seal ids are JSON strings nested inside
                            // the transmit parameter, so each is parsed on its own; the TypeToken
                            // keeps the List<String> element type.
                            ContractJsonInfo contractJsonObject = gson.fromJson(transmitParameter.getContractJson(), ContractJsonInfo.class);
                            List<String>     sealList           = gson.fromJson(transmitParameter.getSealIds(), new TypeToken<List<String>>() {
                            }.getType());
                            // A missing seal list falls back to the contract detail page.
                            if (sealList == null) {
                                ContractIntentUtils.switchContractDetail(mContext, mMessageListInfo.getContent().getContractId(), "");
                            } else {
                                ContractIntentUtils.switchContractApplySeal(mContext, mMessageListInfo.getContent().getContractId(),
                                                                            contractJsonObject.getJoinUserId(), sealList,
                                                                            transmitParameter.getApplicationOfSealId());
                            }
                        } else {
                            ContractIntentUtils.switchContractDetail(mContext, mMessageListInfo.getContent().getContractId(), "");
                        }
                    } else {
                        ContractIntentUtils.switchContractDetail(mContext, mMessageListInfo.getContent().getContractId(), "");
                    }
                    break;
                // The URL is the domain joined directly to the content URL, with no separator
                // added; for example domain "d/" and url "p" give "d/p".
                case "web":
                    //H5
                    String          url  = mMessageListInfo.getDomain() + mMessageListInfo.getContent().getUrl();
                    CommonParamsBean info = new CommonParamsBean();
                    info.setTitle("消息详情");
                    info.setHttpUrl(url);
                    Map<String, Object> toMap = new HashMap<>();
                    toMap.put("intentHttpUrl", info);
                    IntentUtils.switchActivity(mContext, CommonWebActivity.class, toMap);
                    break;
                case "news":
                    IntentExamineUtils.lockNew(mContext, mMessageListInfo.getContent().getArticleId());
                    break;
                case "seal":
                    IntentUtils.switchActivity(mContext, ApplySealActivity.class, null);
                    break;
                case "else":
                    IntentUtils.switchActivity(mContext, ApplyFirmActivity.class, null);
                    break;
                default:
                    Map<String, Object> map = new HashMap<>();
                    map.put("entrance", "homeEntrance");
                    IntentUtils.switchActivity(mContext, MessageActivity.class, map);
                    break;
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("entrance", "homeEntrance");
            IntentUtils.switchActivity(mContext, MessageActivity.class, map);
        }
    }

    /**
     * 跳转h5
     */
    private void intentH5(String type) {
        // Copies the six workflow ids from the message content into the web flow params. The type
        // is "approv" to act on the task or "view" to see it, as chosen by the queries below.
        SetWebFlowParams setWebFlowParams = new SetWebFlowParams();
        setWebFlowParams.setDataId(mMessageListInfo.getContent().getDataId());
        setWebFlowParams.setFormId(mMessageListInfo.getContent().getFormId());
        setWebFlowParams.setProcessDefinitionId(mMessageListInfo.getContent().getProcessDefinitionId());
        setWebFlowParams.setProcessInstanceId(mMessageListInfo.getContent().getProcessInstanceId());
        setWebFlowParams.setTaskDefinitionKey(mMessageListInfo.getContent().getTaskDefinitionKey());
        setWebFlowParams.setTaskId(mMessageListInfo.getContent().getTaskId());
        IntentExamineUtils.approveExamine(mContext, setWebFlowParams, type);
    }

    /**
     * 查询知会
     */
    private void queryExamineStatus() {
        // Second query, reached only when the approval-status query does not return true; it sends
        // the task definition key and process instance id.
        Map<String, Object> map = new HashMap<>();
        map.put("taskDefinitionKey", mMessageListInfo.getContent().getTaskDefinitionKey());
        map.put("processInstanceId", mMessageListInfo.getContent().getProcessInstanceId());
        ExamineOperationModel examineOperationModel = new ExamineOperationModel();
        examineOperationModel.queryExamineStatus(mContext, map, new HttpListener<ExamineDetail>() {
            @Override
            public void onSuccess(int i, RespBean<ExamineDetail> entity) {
                super.onSuccess(i, entity);
                // A non-success code shows the server's message; a success with no data is
                // reported as lacking permission to view the process.
                if (entity.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, entity.getMsg());
                    return;
                }
                if (entity.getData() == null) {
                    ToastUtil.showCenterToast(mContext, "您没有权限查看流程");
                    return;
                }
                // An actionType of "doing" opens the page in approve mode; any other value opens
                // it in view mode.
                if (entity.getData().getActionType().equals("doing")) {
                    intentH5("approv");
                } else {
                    intentH5("view");
                }
            }

            @Override
            public void onError(int i, RespBean<String> entity) {
                super.onError(i, entity);
                ToastUtil.showFailToast(mContext, entity.getMsg());
            }
        });
    }

    /**
     * 切换身份回调
     */
    @Override
    public void onExchange(LoginInfo loginInfo) {
        // Dismisses the dialog that exchange showed, whatever the outcome; a null login info ends
        // here without opening the message.
        LogUtils.i(TAG + " " + loginInfo);
        ((AutoDisposeBaseActivity) mContext).dismissProgressDialog();
        if (loginInfo == null) {
            return;
        }
        intentMessage();
    }

    /**
     * 发送广播
     */
    private void sendBroad() {
        // Posts a bean with action "messageAction" under the key "broadcastData" on the
        // "broadcastAction" channel of BroadcastManager.
        BroadMessageBean broadMessageBean = new BroadMessageBean();
        broadMessageBean.setAction("messageAction");
        Map<String, Object> broadcastData = new HashMap<>();
        broadcastData.put("broadcastData", broadMessageBean);
        BroadcastManager.getInstance().setManager("broadcastAction", broadcastData);
    }

    /**
     * 查询消息审批状态
     */
    private void queryProcessApprovalStatus() {
        // First step for "oa" messages; both ids come from the message content, so that content
        // must be present.
        ExamineOperationModel operationModel = new ExamineOperationModel();
        operationModel.queryProcessApprovalStatus(mContext, mMessageListInfo.getContent().getTaskDefinitionKey(),
                                                  mMessageListInfo.getContent().getProcessInstanceId(), new HttpListener<Boolean>() {
                    @Override
                    public void onError(int i, RespBean<String> entity) {
                        super.onError(i, entity);
                        ToastUtil.showFailToast(mContext, entity.getMsg());
                    }

                    @Override
                    public void onSuccess(int i, RespBean<Boolean> entity) {
                        super.onSuccess(i, entity);
                        // Only data that is exactly true opens approve mode; false or null falls
                        // through to queryExamineStatus.
                        if (Boolean.TRUE.equals(entity.getData())) {
                            //审批
                            intentH5("approv");
                        } else {
                            //知会
                            queryExamineStatus();
                        }
                    }
                });
    }
}

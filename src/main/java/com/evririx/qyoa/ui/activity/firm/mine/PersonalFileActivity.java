/*
 * Shows the signed-in user's personal file as a vertical list of four categories of labelled
 * fields. initView records the context, and initData then builds the RecyclerView and adapter
 * before sending one query keyed by the stored user and company ids. On a success code, the
 * callback fills four per-category value lists in the same order as the label arrays. It then
 * turns each label array and its value list into a PersonMessageBean and hands the combined list
 * to the adapter. Coded fields such as trial period, contract type and contract term are first
 * converted to display text by the three switch helpers.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.PersonMessageBean;
import com.evririx.qyoa.bean.info.PersonMessageInfo;
import com.evririx.qyoa.bean.info.PersonalFileInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.PersonMessageAdapter;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人档案
 */
public class PersonalFileActivity extends BaseBinderActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, which looks the view up by R.id.messageRecycler.
     */
    @BindView(R.id.messageRecycler)
    RecyclerView mMessageRecycler;

    /**
     * Set to this activity in initView and used as the Context for the layout manager, divider,
     * adapter, request and toasts.
     */
    private Context mContext;

    private PersonMessageAdapter mMessageAdapter;

    private int[] mIcon = {R.mipmap.message_work, R.mipmap.message_person, R.mipmap.message_bank, R.mipmap.message_contract};
    private String[] mCategory = {"工作信息","个人信息","银行卡信息","合同信息 "};
    /**
     * Row labels per category: each label's index must match the index of its value in the
     * matching value list, e.g. index 1 pairs the entry-time label with the entry time added
     * second in onSuccess.
     */
    private String[] mWorkContent = {"试用期","入职时间","计划转正时间","实际转正时间","司龄","岗位职级"};
    private String[] mPersonContent = {"身份证姓名","身份证号","首次参加工作时间","工龄","个人社保账号","个人公积金账号"};
    private String[] mBankContent = {"银行卡号","开户行"};
    /**
     * Eight labels, so the contract value list must receive eight entries in this order before
     * disContractMessage reads them by index.
     */
    private String[] mContractContent = {"合同公司","合同类型","首次合同起始日","首次合同到期日","现合同起始日","现合同到期日","合同期限","续签次数"};

    private UserInfoModel mUserInfoModel;
    /**
     * Category beans passed to the adapter; each dis method appends one, so the display order
     * follows the calls in onSuccess.
     */
    private List<PersonMessageBean> mMessageList;

    /**
     * Value lists created empty in initAdapter and filled only in the success callback; each needs
     * at least as many entries as its label array, because the dis methods read them with get(i)
     * up to the label count.
     */
    private List<String> mWorkContentList;
    private List<String> mPersonContentList;
    private List<String> mBankContentList;
    private List<String> mContractContentList;

    private static final String TAG = "PersonalFileActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_file;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "个人档案");
        mContext = this;
    }

    @Override
    public void initData() {
        // The adapter and the empty lists must exist before initHttp, because the success callback
        // adds into those lists and calls setMessageData.
        initAdapter();
        initHttp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        mWorkContentList = new ArrayList<>();
        mPersonContentList = new ArrayList<>();
        mBankContentList = new ArrayList<>();
        mContractContentList = new ArrayList<>();
        mMessageList = new ArrayList<>();
        //线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //默认垂直布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //关联布局管理器
        mMessageRecycler.setLayoutManager(linearLayoutManager);
        // Draws the divider_wide_bg_10 drawable between category rows in place of the default
        // divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mMessageRecycler.addItemDecoration(dividerItemDecoration);
        mMessageAdapter =new PersonMessageAdapter(mContext);
        mMessageRecycler.setAdapter(mMessageAdapter);
    }

    private void initHttp() {
        // The progress dialog is closed again in both branches of onSuccess and in onFinished.
        showProgressDialog("正在加载...");
        mUserInfoModel = new UserInfoModel();
        Map<String, Object> params = new HashMap<>();
        // The query is scoped to the user and company ids read from stored preferences.
        params.put("userId", SpUserUtil.getUserId());
        params.put("companyId", SpUserUtil.getCompanyID());
        mUserInfoModel.queryPersonalFile(mContext, params, new HttpListener<PersonalFileInfo>() {
            @Override
            public void onSuccess(int id, RespBean<PersonalFileInfo> response) {
                super.onSuccess(id, response);
                // Only a code equal to Common.RESPONSE_CODE counts as success; any other code
                // closes the dialog and shows the server message in a centred toast.
                if (response.getCode() == Common.RESPONSE_CODE) {
                    PersonalFileInfo data = response.getData();

                    //工作信息
                    //如果数据为空，这种情况下就显示为空
                    mWorkContentList.add(getUserPeriod(data.getTrialPeriod()));
                    mWorkContentList.add(data.getEntryTime());//入职时间
                    mWorkContentList.add(data.getPositiveDataPlan());//计划转正
                    // Fourth work value, paired with the actual regularisation time label at index
                    // 3.
                    mWorkContentList.add(data.getAutoPositiveData());
                    mWorkContentList.add(data.getWorkTimeInCompany());//司龄
                    // Sixth and last work value, matching the post-rank label at index 5.
                    mWorkContentList.add(data.getPostRank());

                    //个人信息
                    //如果数据为空，这种情况下就显示为空
                    mPersonContentList.add(data.getIdName());
                    mPersonContentList.add(data.getIdNumber());
                    mPersonContentList.add(data.getFirstWorkTime());
                    mPersonContentList.add(data.getWorkTime());
                    mPersonContentList.add(data.getSocialSecurityNum());
                    mPersonContentList.add(data.getAccumulationFund());

                    //银行卡
                    //如果数据为空，这种情况下就显示为空
                    mBankContentList.add(data.getCardNum());
                    mBankContentList.add(data.getOpeningBank());

                    //合同信息
                    //如果数据为空，这种情况下就显示为空
                    mContractContentList.add(data.getContractCompany());
                    // The contract type code is converted to text, e.g. "2" becomes the open-ended
                    // contract label; unknown codes become an empty string.
                    mContractContentList.add(getContractType(data.getContractType()));
                    mContractContentList.add(data.getFirstContractStartTime());
                    mContractContentList.add(data.getFirstContractEndTime());
                    mContractContentList.add(data.getNowContractStartTime());
                    mContractContentList.add(data.getNowContractEndTime());
                    // The contract term code is converted the same way, e.g. "4" gives the
                    // thirty-six-months-or-more label.
                    mContractContentList.add(getContractTime(data.getContractTimeType()));
                    mContractContentList.add(data.getContractRenewCount());

                    // Each call appends one category bean to mMessageList, so this call order is
                    // the on-screen order.
                    disWorkMessage();//工作信息
                    disPersonMessage();//个人信息
                    disBankMessage();//银行卡信息
                    disContractMessage();//合同信息

                    //添加数据
                    mMessageAdapter.setMessageData(mMessageList);
                    dismissProgressDialog();
                }else {
                    dismissProgressDialog();
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(int id, RespBean response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                // Runs after success or error, so the progress dialog is also closed after
                // onError, which does not close it itself.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Pairs each work label with the value at the same index; the loop runs over the label array,
     * so its six labels read indices 0 to 5 of mWorkContentList.
     */
    private void disWorkMessage() {
        PersonMessageBean workBean = new PersonMessageBean();
        workBean.setCategoryName("工作信息");
        workBean.setIcon(R.mipmap.message_work);
        List<PersonMessageInfo> workList = new ArrayList<>();
        for (int i = 0; i < mWorkContent.length; i++) {
            PersonMessageInfo messageInfo = new PersonMessageInfo();
            messageInfo.setMessageName(mWorkContent[i]);
            messageInfo.setMessageContent(mWorkContentList.get(i));
            workList.add(messageInfo);
        }
        workBean.setMessageList(workList);
        mMessageList.add(workBean);
    }

    /**
     * Same pairing for the six personal labels, reading indices 0 to 5 of mPersonContentList.
     */
    private void disPersonMessage() {
        PersonMessageBean personBean = new PersonMessageBean();
        personBean.setCategoryName("个人信息");
        personBean.setIcon(R.mipmap.message_person);
        List<PersonMessageInfo> personList = new ArrayList<>();
        for (int i = 0; i < mPersonContent.length; i++) {
            PersonMessageInfo messageInfo = new PersonMessageInfo();
            messageInfo.setMessageName(mPersonContent[i]);
            messageInfo.setMessageContent(mPersonContentList.get(i));
            personList.add(messageInfo);
        }
        personBean.setMessageList(personList);
        mMessageList.add(personBean);
    }

    /**
     * Same pairing for the two bank labels, reading indices 0 and 1.
     */
    private void disBankMessage() {
        PersonMessageBean bankBean = new PersonMessageBean();
        bankBean.setCategoryName("银行卡信息");
        bankBean.setIcon(R.mipmap.message_bank);
        List<PersonMessageInfo> bankList = new ArrayList<>();
        for (int i = 0; i < mBankContent.length; i++) {
            PersonMessageInfo messageInfo = new PersonMessageInfo();
            messageInfo.setMessageName(mBankContent[i]);
            messageInfo.setMessageContent(mBankContentList.get(i));
            bankList.add(messageInfo);
        }
        bankBean.setMessageList(bankList);
        mMessageList.add(bankBean);
    }

    /**
     * Same pairing for the eight contract labels, reading indices 0 to 7.
     */
    private void disContractMessage() {
        PersonMessageBean contractBean = new PersonMessageBean();
        contractBean.setCategoryName("合同信息");
        contractBean.setIcon(R.mipmap.message_contract);
        List<PersonMessageInfo> contractList = new ArrayList<>();
        for (int i = 0; i < mContractContent.length; i++) {
            PersonMessageInfo messageInfo = new PersonMessageInfo();
            messageInfo.setMessageName(mContractContent[i]);
            messageInfo.setMessageContent(mContractContentList.get(i));
            contractList.add(messageInfo);
        }
        contractBean.setMessageList(contractList);
        mMessageList.add(contractBean);
    }

    /**
     * 将试用期的value转换为文字
     * @param period 试用期
     * @return 文字
     */
    private String getUserPeriod(String period) {
        // Codes "0" to "6" map to text. An empty value returns early, and any other code falls
        // through the switch and returns this empty initial value, e.g. "7" gives "".
        String trialPeriod = "";//试用期
        // TextUtils.isEmpty also covers null, which would otherwise throw when the switch on the
        // string is evaluated.
        if (TextUtils.isEmpty(period)){
            return "";
        }
        switch (period){
            case "0":
                trialPeriod = "无试用期";
                break;
            case "1":
                trialPeriod = "一个月";
                break;
            case "2":
                trialPeriod = "两个月";
                break;
            case "3":
                trialPeriod = "三个月";
                break;
            case "4":
                trialPeriod = "四个月";
                break;
            case "5":
                trialPeriod = "五个月";
                break;
            case "6":
                trialPeriod = "六个月";
                break;
        }
        return trialPeriod;
    }

    /**
     * 获取合同类型：1固定期限劳务合同 2无固定期限劳务合同 3实习合同 4劳务派遣合同
     * @param type 合同类型
     * @return 文字
     */
    private String getContractType(String type) {
        // The empty initial value is also the result for any code outside "1" to "4".
        String retMsg = "";//返回的信息
        // Catches null before the string switch, which would throw on it.
        if (TextUtils.isEmpty(type)){
            return "";
        }else {
            switch (type){
                case "1":
                    retMsg = "固定期限劳务合同";
                    break;
                case "2":
                    retMsg = "无固定期限劳务合同";
                    break;
                case "3":
                    retMsg = "实习合同";
                    break;
                case "4":
                    retMsg = "劳务派遣合同";
                    break;
            }
        }
        return retMsg;
    }

    /**
     * 获取合同期限类型：1六个月 2十二个月 3二十四个月 4三十六个月及以上
     * @param timeType 合同期限类型
     * @return 文字
     */
    private String getContractTime(String timeType) {
        // Codes "1" to "4" map to term text; any other non-empty code returns this empty value.
        String retMsg = "";//返回的信息
        if (TextUtils.isEmpty(timeType)){
            return "";
        }else {
            switch (timeType){
                case "1":
                    retMsg = "六个月";
                    break;
                case "2":
                    retMsg = "十二个月";
                    break;
                case "3":
                    retMsg = "二十四个月";
                    break;
                case "4":
                    retMsg = "三十六个月及以上";
                    break;
            }
        }
        return retMsg;
    }
}

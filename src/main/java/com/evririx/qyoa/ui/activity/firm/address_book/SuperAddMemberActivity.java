/*
 * Screen for entering a new member's name, phone, job number and email plus one or more department
 * rows, each with roles, duty and sort number, which are all sent in one request. On start it
 * loads the company's departments, then its roles, and when both succeed it adds a first row
 * preset to the first department and the default role. Row actions from CompileDepartAdapter
 * arrive in onOperateDepart, which records the row in mDisPosition. The department and role
 * pickers return through onActivityResult, which updates that same row. Submitting runs
 * judgeEmpty, then getData reads each row back from its views and rejects duplicate departments,
 * then createMember posts the bean and closes the screen on success.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ReqLinkManBean;
import com.evririx.qyoa.bean.info.DeptChildBean;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.model.RolesModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.CompileDepartAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's OnOperateDepartListener, so delete and picker requests from any row come
 * back to this activity.
 */
public class SuperAddMemberActivity extends BaseBinderActivity implements CompileDepartAdapter.OnOperateDepartListener {
    private static final String TAG = "FirmFillMemberMessageActivity";
    private Context mContext;

    private CompileDepartAdapter mDepartAdapter;

    @BindView(R.id.edName)
    EditText mEdName;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.userName)
    EditText mUserName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.userPhone)
    EditText mUserPhone;
    @BindView(R.id.workNum)
    TextView mWorkNum;
    @BindView(R.id.edJobNum)
    EditText mEdJobNum;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.edEmailBox)
    EditText mEdEmailBox;

    @BindView(R.id.addDepart)
    LinearLayout mAddDepart;
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Optional person passed in under "selectPersonFinish"; it is used only to prefill the name
     * and phone fields.
     */
    private PersonBookBean mPersonBookBean;
    /**
     * Created once in initData and reused for every submit attempt; judgeEmpty and getData fill it
     * before createMember sends it.
     */
    private ReqLinkManBean mReqLinkmanBean;

    /**
     * Handed to the adapter on every add and sent as the member's depts on submit; its indexes
     * must match the adapter rows.
     */
    private List<DeptsInfo> mAddDeptList;//添加的部门--添加与展示适配器

    /**
     * Overwritten on every adapter callback and read when a picker result returns, so it always
     * names the row that opened the picker.
     */
    private int mDisPosition = 0;//被点击的部门位置
    /**
     * Reused across role picker launches; its list is replaced each time with the clicked row's
     * current roles.
     */
    private SerializableList mSerializableList;//角色集合

    private AddressBookModel mBookModel;

    /**
     * Replaced by the server list on load. Its first entry seeds every new row, and the add button
     * does nothing while the list is empty.
     */
    private List<DeptChildBean> mAllDeptList;//公司所有的部门
    private DeptChildBean mChildBean;//选中的部门

    private RolesModel mRolesModel;
    /**
     * Filled by queryFirmRoles; addDepart picks each new row's default role from it.
     */
    private List<RolesInfo> mAllRole;// 公司所有的角色

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_add_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler before any of them are used.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "填写成员信息");
        mContext = this;
        // Prefills name and phone if a person was passed in.
        getIntentData();
    }

    @Override
    public void initData() {
        initHttp();
        setTextColor();
        initDepartAdapter();
        mReqLinkmanBean = new ReqLinkManBean();
        // An empty name loads every department; on success this chains into the role query, which
        // then adds the first row.
        getCompanyDepart("");
    }

    private void initDepartAdapter() {
        mAddDeptList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        // Spaces the department rows apart with a wide divider drawable.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mDepartRecycler.addItemDecoration(dividerItemDecoration);
        mDepartAdapter = new CompileDepartAdapter(mContext);
        mDepartRecycler.setAdapter(mDepartAdapter);
        // Row callbacks come back to onOperateDepart.
        mDepartAdapter.setOnOperateDepartListener(this);
        mAllDeptList = new ArrayList<>();
        mAllRole = new ArrayList<>();
    }

    /**
     * Builds the phone and nickname labels with an asterisk appended and renders the markup with
     * Html.fromHtml.
     */
    private void setTextColor() {
        //手机号
        String disposePhone = DisposeTextViewUtils.disposeBehindRed43("手机号", "*");
        mPhone.setText(Html.fromHtml(disposePhone));
        //昵称
        String disposeNick = DisposeTextViewUtils.disposeBehindRed43("昵称", "*");
        mNickName.setText(Html.fromHtml(disposeNick));
    }

    private void initHttp() {
        mBookModel = new AddressBookModel();
        mRolesModel = new RolesModel();
    }

    //获取公司部门
    private void getCompanyDepart(String deptName) {
        showProgressDialog("正在加载...");
        // Only a non-empty list replaces mAllDeptList and triggers queryFirmRoles; an empty or
        // failed response leaves the screen with no rows and a disabled add button.
        mBookModel.getFirmTissue(mContext, 0, deptName, new HttpListener<List<DeptChildBean>>() {
            @Override
            public void onSuccess(int what, RespBean<List<DeptChildBean>> respEntity) {
                super.onSuccess(what, respEntity);
                switch (respEntity.getCode()) {
                    case Common.RESPONSE_CODE:
                        List<DeptChildBean> data = respEntity.getData();
                        if (data != null && data.size() != 0) {
                            mAllDeptList = respEntity.getData();
                            // Roles are fetched only after departments exist, because addDepart
                            // needs both.
                            queryFirmRoles("");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int what, RespBean<String> respBean) {
                super.onError(what, respBean);
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    //查询角色
    private void queryFirmRoles(String roleName) {
        // A non-empty roleName is sent as a filter; an empty one sends no parameters and fetches
        // every role.
        showProgressDialog("正在查询...");
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(roleName)) {
            params.put("roleName", roleName);
        }
        mRolesModel.getRolesList(mContext, params, new HttpListener<List<RolesInfo>>() {
            @Override
            public void onSuccess(int what, RespBean<List<RolesInfo>> respEntity) {
                super.onSuccess(what, respEntity);
                switch (respEntity.getCode()) {
                    case Common.RESPONSE_CODE:
                        mAllRole = respEntity.getData();
                        // Adds the first department row automatically once the roles arrive.
                        addDepart();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int what, RespBean respBean) {
                super.onError(what, respBean);
                // Shows the server's failure message.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    //获取可能携带的信息
    private void getIntentData() {
        // Only non-empty values overwrite the fields, so missing data leaves them blank.
        mPersonBookBean = (PersonBookBean) getIntent().getSerializableExtra("selectPersonFinish");
        if (mPersonBookBean != null) {
            if (!TextUtils.isEmpty(mPersonBookBean.getAliasName())) {
                mUserName.setText(mPersonBookBean.getAliasName());
            }
            if (!TextUtils.isEmpty(mPersonBookBean.getAuthenPhone())) {
                mUserPhone.setText(mPersonBookBean.getAuthenPhone());
            }
        }
    }

    @OnClick({R.id.addDepart, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addDepart://添加部门
                if (mAllDeptList.size() == 0) {//如果没有获取到部门,则不能向下操作
                    return;
                }
                addDepart();
                break;
            case R.id.submit:
                LogUtils.e("FirmFillMemberMessageActivity  " + ActionBroadcastUtils.getInstance().getAction());
                judgeEmpty();
                break;
        }
    }

    /**
     * Appends a row for the first department in mAllDeptList. The row gets one role: the last role
     * flagged as default, or a blank RolesInfo if none is flagged, e.g. roles [A, B(default),
     * C(default)] give [C]. With no roles loaded, the row gets an empty role list.
     */
    private void addDepart() {
        //增加部门
        DeptsInfo deptsInfo = new DeptsInfo();
        DeptChildBean deptChildBean = mAllDeptList.get(0);
        deptsInfo.setDeptId(deptChildBean.getId());
        deptsInfo.setDeptName(deptChildBean.getLabel());
        List<RolesInfo> addRole = new ArrayList<>();
        RolesInfo defaultRole = new RolesInfo();
        if (mAllRole.size() != 0) {
            for (RolesInfo it : mAllRole) {
                if (it.isDefault()) {
                    defaultRole = it;
                }
            }
            addRole.add(defaultRole);
        }
        deptsInfo.setRoles(addRole);
        mAddDeptList.add(deptsInfo);
        mDepartAdapter.setDeptsInfo(mAddDeptList);
        // Posted so that the scroll runs after the new row is laid out, bringing it into view.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    //提交之前判断
    private void judgeEmpty() {
        // Checks run in this order: name, phone present, phone format. The first failure shows a
        // toast and stops. The same mReqLinkmanBean is kept across attempts, so optional fields
        // are written on every attempt, and left empty they are cleared.
        String userName = mUserName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showCenterToast(mContext, "请输入联系人姓名");
            return;
        }
        mReqLinkmanBean.setAliasName(userName);
        String userPhone = mUserPhone.getText().toString();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showCenterToast(mContext, "请输入联系人手机号");
            return;
        }
        if (!Utils.isMobile(userPhone)) {
            ToastUtil.showCenterToast(mContext, "请输入正确手机号");
            return;
        }
        mReqLinkmanBean.setAuthenPhone(userPhone);
        String workNum = mEdJobNum.getText().toString();
        mReqLinkmanBean.setWorkNum(TextUtils.isEmpty(workNum) ? null : workNum);
        String emailBox = mEdEmailBox.getText().toString();
        mReqLinkmanBean.setCompanyEmail(TextUtils.isEmpty(emailBox) ? null : emailBox);
        //获取所有部门信息
        getData();
    }

    /**
     * Validates the rows in order and stops at the first bad row, showing a toast that names it by
     * its 1-based position.
     */
    private void getData() {
        //获取所有部门
        if (mAddDeptList.size() == 0) {
            ToastUtil.showCenterToast(mContext, "请添加部门");
            return;
        }
        // Inputs are read from each row view by child index (0 department, 2 role, 4 duty, 6 sort
        // number), so the row layout must keep that order.
        for (int i = 0; i < mDepartRecycler.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) mDepartRecycler.getChildAt(i);//获取每个item
            DeptsInfo deptsInfo = mAddDeptList.get(i);
            if (deptsInfo == null) {
                deptsInfo = new DeptsInfo();
                mAddDeptList.set(i, deptsInfo);
            }
            ViewGroup rlDepartName = (ViewGroup) viewGroup.getChildAt(0);
            TextView departName = rlDepartName.findViewById(R.id.deptName);
            String depName = departName.getText().toString();
            // The placeholder texts mean nothing has been picked for that row yet.
            if (depName.equals("请选择部门")) {
                ToastUtil.showCenterToast(mContext, "请选择第" + (i + 1) + "部门信息");
                return;
            }
            //获取角色信息
            ViewGroup rlRole = (ViewGroup) viewGroup.getChildAt(2);
            TextView tvRole = rlRole.findViewById(R.id.roleName);
            String roleText = tvRole.getText().toString();
            if (roleText.equals("请选择角色")) {
                ToastUtil.showCenterToast(mContext, "请选择第" + (i + 1) + "部门信息的角色");
                return;
            }
            //获取职务
            ViewGroup dutyRl = (ViewGroup) viewGroup.getChildAt(4);
            EditText ediDuty = dutyRl.findViewById(R.id.edDutyName);
            String dutyName = ediDuty.getText().toString();
            // An empty duty is stored as null rather than an empty string.
            deptsInfo.setPostName(TextUtils.isEmpty(dutyName) ? null : dutyName);
            //获取部门排序号
            ViewGroup sortName = (ViewGroup) viewGroup.getChildAt(6);
            EditText edit_num = sortName.findViewById(R.id.edDeptSort);
            String departSort = edit_num.getText().toString();
            // For example, "12" gives 12 and an empty field gives 0; "1a" or a value beyond int
            // range throws NumberFormatException, which shows a toast and aborts the submit.
            if (!TextUtils.isEmpty(departSort)) {
                try {
                    deptsInfo.setOrderNum(Integer.parseInt(departSort));
                } catch (NumberFormatException e) {
                    ToastUtil.showCenterToast(mContext, "请输入正确的第" + (i + 1) + "部门排序号");
                    return;
                }
            } else {
                deptsInfo.setOrderNum(0);
            }
        }
        // Each department name is compared with every row before it. For example, both [A, A, B]
        // and [A, B, A] are rejected.
        if (mAddDeptList.size() > 1) {
            for (int i = 1; i < mAddDeptList.size(); i++) {
                String presentDepart = "";
                if (i >= 1) {
                    presentDepart = mAddDeptList.get(i).getDeptName();
                }
                for (int j = 0; j < i; j++) {
                    String nextDepartName = mAddDeptList.get(j).getDeptName();
                    if (TextUtils.equals(nextDepartName, presentDepart)) {
                        ToastUtil.showCenterToast(mContext, "不能同时添加两个一样的部门");
                        return;
                    }
                }
            }
        }
        // Every row has passed the checks, so the whole list becomes the member's departments.
        mReqLinkmanBean.setDepts(mAddDeptList);
        createMember();
    }

    /**
     * Sends the single member wrapped in a list under userCompanyList. The server message is shown
     * on any successful response, but only Common.RESPONSE_CODE broadcasts through
     * ActionBroadcastUtils and closes the screen.
     */
    private void createMember() {
        showProgressDialog("正在修改...");
        List<ReqLinkManBean> list = new ArrayList<>();
        list.add(mReqLinkmanBean);
        Map<String, Object> params = new HashMap<>();
        params.put("userCompanyList", list);
        mBookModel.addUserFirm(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> respEntity) {
                super.onSuccess(what, respEntity);
                ToastUtil.showCenterToast(mContext, respEntity.getMsg());
                switch (respEntity.getCode()) {
                    case Common.RESPONSE_CODE:
                        ActionBroadcastUtils.getInstance().sendBroad();
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int what, RespBean respBean) {
                super.onError(what, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    /*以下是CompileDepartAdapter的点击事件回调,
      CompileDepartAdapter(编辑与增加部门)
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Both handled cases update the row at mDisPosition and
        // refresh only that adapter item.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //角色选择
            case Common.INTENT_SELECT_ROLE_CODE:
                if (data == null) {
                    return;
                }
                // The picker's list replaces the row's roles entirely; it does not merge with
                // them.
                SerializableList items = (SerializableList) data.getSerializableExtra("intentSelectRole");//角色
                DeptsInfo mCurrentShowDepartInfo = mAddDeptList.get(mDisPosition);
                List<RolesInfo> rolesItems = new ArrayList<>();
                rolesItems = items.getList();
                mCurrentShowDepartInfo.setRoles(rolesItems);
                mDepartAdapter.refreshDepartItem(mDisPosition, mCurrentShowDepartInfo);
                break;

            //部门选择
            case 49:
                if (data == null) {
                    return;
                }
                // Request code 49 is the one selectDepart passes to SelectDeptActivity; the chosen
                // department's label and id overwrite the row's.
                mChildBean = (DeptChildBean) data.getSerializableExtra("intentSelectInfo");
                DeptsInfo deptsInfo = mAddDeptList.get(mDisPosition);
                deptsInfo.setDeptName(mChildBean.getLabel());
                deptsInfo.setDeptId(mChildBean.getId());
                mDepartAdapter.refreshDepartItem(mDisPosition, deptsInfo);
                break;

            default:
                break;
        }
    }

    /**
     * The type string picks the action and disPosition names the row, which is saved first so that
     * picker results can find it later.
     */
    @Override
    public void onOperateDepart(String type, int disPosition, Object deptInfo) {
        mDisPosition = disPosition;
        DeptsInfo mCurrentShowDepartInfo;
        switch (type) {
            case "departDelete":
                // The row is removed from both the list and the adapter so that their indexes stay
                // aligned.
                mAddDeptList.remove(disPosition);
                mDepartAdapter.romeDepartItem(disPosition);
                break;
            case "selectDepart":
                //选择部门
                IntentUtils.switchActivityForResult(((Activity) mContext), SelectDeptActivity.class, 49, null);
                break;
            case "selectRole":
                Map<String, Object> intents = new HashMap<>();
                if (mSerializableList == null) {
                    mSerializableList = new SerializableList();
                }
                mCurrentShowDepartInfo = mAddDeptList.get(mDisPosition);
                // The row's current roles go out under intentSelectRole, the same key the result
                // is read back from.
                mSerializableList.setList(((ArrayList) mCurrentShowDepartInfo.getRoles()));
                intents.put("intentSelectRole", mSerializableList);
                IntentUtils.switchActivityForResult(((Activity) mContext), SelectRoleActivity.class, Common.INTENT_SELECT_ROLE_CODE, intents);
                break;

            default:
                break;
        }
    }


}

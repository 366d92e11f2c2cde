/*
 * Edits one company contact: initData reads the contact from the "intentUserInfo" intent extra,
 * fills the form, and starts requests for the user's current departments, all company departments
 * and all roles. The department rows live in mDeptsList, which is shared with
 * CompileDepartAdapter. The adapter's callbacks record the tapped row in mDisPosition, and
 * onActivityResult writes the picked department or roles back into that row. Submit runs
 * judgeEmpty, then getData, which reads each row's views into mDeptsList and checks them.
 * updateUserFirm then sends mReqLinkmanBean, and on success it broadcasts a refresh, asks two
 * detail screens to finish and closes this one.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.model.RolesModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.domestic.address_book.ExternalLinkmanDetailActivity;
import com.evririx.qyoa.ui.adapter.CompileDepartAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业版编辑通讯人
 */
public class FirmCompileFriendActivity extends BaseBinderActivity implements CompileDepartAdapter.OnOperateDepartListener {

    private static final String TAG = "FirmCompileFriendActivity";
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.userName)
    EditText mUsername;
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
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;

    private AddressBookModel mBookModel;

    private Context mContext;
    /**
     * Only warns, never truncates: once the nickname is 15 or more characters, every further edit
     * shows the toast again, for example typing a 16th character. It is attached at the end of
     * initData, so prefilling a long alias does not trigger it.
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
            if (TextUtils.isEmpty(mUsername.getText().toString())){
                return;
            }
            if (mUsername.getText().toString().length() >= 15){
                ToastUtil.showCenterToast(mContext,"昵称最多可输入15个字符");
            }

        }
    };

    /**
     * mLinkmanBean is the contact received through the intent and supplies id and userId;
     * mReqLinkmanBean is the request body that judgeEmpty and getData fill in.
     */
    private PersonBookBean mLinkmanBean;
    private ReqLinkManBean mReqLinkmanBean;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Null until queryFirmRoles succeeds; addDepart reads it to give a new row a default role.
     */
    private List<RolesInfo> mAllRole;
    /**
     * Company departments from getCompanyDepart. addDepart does nothing while this is empty, and
     * otherwise uses its first entry as the new row's department.
     */
    private List<DeptChildBean> mAllDeptList;
    /**
     * The same list object is handed to the adapter, so removals and additions here are what the
     * adapter shows; queryUserDept replaces it with the server's list.
     */
    private List<DeptsInfo> mDeptsList;
    private CompileDepartAdapter mDepartAdapter;
    /**
     * Index of the row last operated on in the adapter; onActivityResult writes the picked
     * department or roles into this row.
     */
    private int mDisPosition = 0;
    /**
     * Created once and reused to carry a row's roles to SelectRoleActivity.
     */
    private SerializableList mSerializableList;
    @BindView(R.id.nickName)
    TextView mNickName;
    private DeptChildBean mChildBean;
    private RolesModel mRolesModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the submit and addDepart clicks through
        // FirmCompileFriendActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTitleBar(true, true,false,"个人信息");
        // Used as Context for every request and toast, and cast to Activity in onOperateDepart to
        // start activities for a result.
        mContext = this;
    }

    @Override
    public void initData() {
        // DisposeTextViewUtils combines the label and the "*" marker into HTML, and Html.fromHtml
        // renders it on the label.
        mPhone.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("联系方式","*")));
        mNickName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("昵称","*")));
        mReqLinkmanBean = new ReqLinkManBean();
        mLinkmanBean = (PersonBookBean) getIntent().getSerializableExtra("intentUserInfo");
        // Without a contact nothing below runs: no fields are filled, no requests start and the
        // name watcher is not attached.
        if (mLinkmanBean == null){
            return;
        }
        
        if (!TextUtils.isEmpty(mLinkmanBean.getAliasName())){
            mUsername.setText(mLinkmanBean.getAliasName());
        }else {
            mUsername.setHint(getResources().getString(R.string.please_ed_name));
        }
        
        // With no image URL on the contact, the user is looked up by userId and the first returned
        // user's image is shown; the default head is the placeholder in both paths.
        if (!TextUtils.isEmpty(mLinkmanBean.getImgUrl())){
            GlideUtil.getInstance().displayImage(mContext,mUserHead, Utils.getImageUrl(mLinkmanBean.getImgUrl()),R.mipmap.defualt_head);
        }else {
            Map<String, Object> param = new HashMap<>();
            param.put("userIds", mLinkmanBean.getUserId());
            new UserInfoModel().getUserInfoById(mContext, param, new HttpListener<List<LoginInfo>>() {
                @Override
                public void onSuccess(int requestCode, RespBean<List<LoginInfo>> response) {
                    if (response.getCode() == Common.RESPONSE_CODE) {
                        if (null != response.getData() && response.getData().size() > 0) {
                            LoginInfo userInfo = response.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext,mUserHead,Utils.getImageUrl(userInfo.getImgUrl()), R.mipmap.defualt_head);
                        }
                    }
                }
            });
        }
        
        if (!TextUtils.isEmpty(mLinkmanBean.getAuthenPhone())){
            mUserPhone.setText(mLinkmanBean.getAuthenPhone());
        }else {
            mUserPhone.setHint(getResources().getString(R.string.please_ed_phone));
        }
        
        // A contact with activation 1 cannot have the phone edited; any other value leaves it
        // editable.
        if (mLinkmanBean.getActivation() == 1){
            mUserPhone.setEnabled(false);
        }else {
            mUserPhone.setEnabled(true);
        }
        
        if (TextUtils.isEmpty(mLinkmanBean.getWorkNum())){
            mEdJobNum.setHint("请输入工号");
        }else {
            mEdJobNum.setText(mLinkmanBean.getWorkNum());
        }
        if (TextUtils.isEmpty(mLinkmanBean.getCompanyEmail())){
            mEdEmailBox.setHint("请输入邮箱");
        }else {
            mEdEmailBox.setText(mLinkmanBean.getCompanyEmail());
        }
        // Starts empty so the addDepart size check works before the company department reply
        // arrives.
        mAllDeptList = new ArrayList<>();
        initDepartAdapter();
        // Must come before the three requests, which use mBookModel and mRolesModel.
        initHttp();
        // The three requests run at once and their replies can arrive in any order.
        queryUserDept();
        getCompanyDepart("");
        queryFirmRoles("");
        mUsername.addTextChangedListener(mTextWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_compile_friend;
    }

    private void initHttp() {
        mBookModel = new AddressBookModel();
        mRolesModel = new RolesModel();
    }



    /**
     * 修改当前的信息
     */
    private void updateUserFirm() {
        // The server takes a list under "userCompanyList"; here it always holds this single
        // contact.
        List<ReqLinkManBean> infoList = new ArrayList<>();
        infoList.add(mReqLinkmanBean);
        Map<String, Object> params = new HashMap<>();
        params.put("userCompanyList", infoList);
        mBookModel.updateUserFirm(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> response) {
                super.onSuccess(requestCode, response);
                // A non-success code shows the server message and leaves the form open for another
                // try.
                if (response.getCode() != Common.RESPONSE_CODE){
                    ToastUtil.showCenterToast(mContext,response.getMsg());
                    return;
                }
                ToastUtil.showCenterToast(mContext,"修改成功");
                // After success, a refresh is broadcast and ActivityUtility is asked to finish the
                // member and external contact detail activities before this one closes.
                ActionBroadcastUtils.getInstance().sendBroad();
                ActivityUtility.getInstance().finishActivity(FirmMemberDetailActivity.class);
                ActivityUtility.getInstance().finishActivity(ExternalLinkmanDetailActivity.class);
                finish();
            }

            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showCenterToast(mContext,response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Dismisses the "正在修改..." dialog shown in getData, on success and failure alike.
                dismissProgressDialog();
            }
        });
    }
    
    /**
     * 请求角色
     */
    private void queryFirmRoles(String query){
        // An empty query sends no "roleName", so the request carries no name filter.
        showProgressDialog("正在加载...");
        Map<String,Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(query)){
            param.put("roleName",query);
        }
        mRolesModel.getRolesList(mContext,param,new HttpListener<List<RolesInfo>>() {
            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext,response.getMsg());
            }

            @Override
            public void onSuccess(int requestCode, RespBean<List<RolesInfo>> response) {
                super.onSuccess(requestCode, response);
                if (response.getCode() != Common.RESPONSE_CODE){
                    return;
                }
                // On a failed code or an error, mAllRole keeps its previous value.
                mAllRole = response.getData();
            }
            @Override
            public void onFinished(int requestCode) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Vertical list with the divider drawable between rows; the adapter reports delete and select
     * taps back through onOperateDepart.
     */
    private void initDepartAdapter() {
        mDeptsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_wide_bg_10);
        decoration.setDrawable(drawable);
        mDepartRecycler.addItemDecoration(decoration);
        mDepartAdapter = new CompileDepartAdapter(mContext);
        mDepartRecycler.setAdapter(mDepartAdapter);
        mDepartAdapter.setOnOperateDepartListener(this);
    }

    /**
     * 请求当前用户的部门
     */
    private void queryUserDept() {
        mBookModel.queryDepartByUserId(mContext, mLinkmanBean.getUserId(), new HttpListener<LoginInfo>() {
            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showCenterToast(mContext,response.getMsg());
            }

            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> response) {
                super.onSuccess(requestCode, response);
                if (response.getCode() != Common.RESPONSE_CODE){
                    return;
                }
                // Replaces the list object, so rows added with addDepart before this reply arrives
                // are dropped, and the adapter receives the new list.
                mDeptsList = response.getData().getDepts();
                mDepartAdapter.setDeptsInfo(mDeptsList);
            }
        });
    }

    @Override
    public void onOperateDepart(String type,int position, Object o) {
        // The position is stored before branching so onActivityResult knows which row to update.
        mDisPosition = position;
        switch (type){
            case "departDelete":
                // Removes the row from both the shared list and the adapter at the same index.
                mDeptsList.remove(mDisPosition);
                mDepartAdapter.romeDepartItem(mDisPosition);
                break;
            case "selectRole":
                Map<String,Object> map = new HashMap<>();
                if (mSerializableList == null){
                    mSerializableList = new SerializableList();
                }
                // The row's current roles go to SelectRoleActivity under "intentSelectRole"; the
                // cast requires the row's roles list to be an ArrayList.
                mSerializableList.setList((ArrayList<RolesInfo>) mDeptsList.get(mDisPosition).getRoles());
                map.put("intentSelectRole",mSerializableList);
                IntentUtils.switchActivityForResult((Activity) mContext,SelectRoleActivity.class, Common.INTENT_SELECT_ROLE_CODE,map);
                break;
            case "selectDepart":
                // Request code 49 is the one onActivityResult handles as a department pick.
                IntentUtils.switchActivityForResult((Activity) mContext, SelectDeptActivity.class, 49,null);
                break;
            default:
                break;
        }
    }

    /**
     * Validates and collects the department rows, then sends the update. Row views are read for
     * department, role, post and sort order, then names are checked for duplicates, and only then
     * the request is sent. Any failed check shows a toast and returns without sending.
     */
    private void getData(){
        if (mDeptsList.size() == 0){
            return;
        }
        // Row view i is paired with mDeptsList entry i, and a null entry is replaced by a new
        // DeptsInfo before being filled.
        for (int i = 0; i < mDepartRecycler.getChildCount(); i++) {
            ViewGroup departGroup = (ViewGroup) mDepartRecycler.getChildAt(i);
            DeptsInfo deptsInfo = mDeptsList.get(i);
            if (deptsInfo ==  null){
                deptsInfo = new DeptsInfo();
                mDeptsList.set(i,deptsInfo);
            }

            //部门数据
            ViewGroup deptRow = (ViewGroup) departGroup.getChildAt(0);
            //选择部门
            TextView deptName = deptRow.findViewById(R.id.deptName);
            // A row still showing the placeholder text counts as not chosen; the row number in the
            // message is 1-based, so i = 2 reports "第3".
            String departName = deptName.getText().toString();
            if (departName.equals("请选择部门")){
                ToastUtil.showCenterToast(mContext,"请选择第"+(i+1)+"部门信息");
                return;
            }
            //角色信息
            ViewGroup roleRow = (ViewGroup) departGroup.getChildAt(2);
            //选择角色
            TextView roleName = roleRow.findViewById(R.id.roleName);
            String role = roleName.getText().toString();
            // Same placeholder check for the role text of the row.
            if (role.equals("请选择角色")){
                ToastUtil.showCenterToast(mContext,"请选择第"+(i+1)+"部门信息的角色");
                return;
            }
            //添加岗位信息
            ViewGroup dutyRow = (ViewGroup) departGroup.getChildAt(4);
            EditText postName = dutyRow.findViewById(R.id.edDutyName);
            String post = postName.getText().toString();
            // An empty post field leaves the entry's postName unchanged.
            if (!TextUtils.isEmpty(post)){
                deptsInfo.setPostName(post);
            }
            //添加部门排序id
            ViewGroup sortRow = (ViewGroup) departGroup.getChildAt(6);
            EditText edDeptSort = sortRow.findViewById(R.id.edDeptSort);
            String deptSort = edDeptSort.getText().toString();
            // The sort order is optional. If given, it must pass Utils.isNumeric. parseInt still
            // throws on input such as a digit string beyond int range, and that case gets the same
            // toast.
            if (!TextUtils.isEmpty(deptSort)){
                //判断部门排序是否是数字
                if (!Utils.isNumeric(deptSort)){
                    ToastUtil.showCenterToast(mContext,"您输入的不是数字类型");
                    return;
                }
                try {
                    deptsInfo.setOrderNum(Integer.parseInt(deptSort));
                } catch (NumberFormatException e) {
                    ToastUtil.showCenterToast(mContext,"您输入的不是数字类型");
                    return;
                }
            }
        }
        
        // Each row is compared by department name with every row before it.
        if (mDeptsList.size() > 1){
            for (int i = 1; i < mDeptsList.size(); i++) {
                String deptName;
                if (i >= 1){
                    deptName = mDeptsList.get(i).getDeptName();
                }else {
                    deptName = "";
                }
                // Example: rows named A, B, A. At i = 2 the loop reaches j = 0, finds A again and
                // stops the submit. TextUtils.equals also treats two null names as equal.
                for (int j = 0; j < i; j++) {
                    String deptNameOld = mDeptsList.get(j).getDeptName();
                    if (TextUtils.equals(deptNameOld,deptName)){
                        ToastUtil.showCenterToast(mContext,"不能同时添加两个一样的部门");
                        return;
                    }
                }
            }
        }
        // Reached only when every check passed; the dialog shown here is dismissed in
        // updateUserFirm's onFinished.
        mReqLinkmanBean.setDepts(mDeptsList);
        showProgressDialog("正在修改...");
        updateUserFirm();
    }

    /**
     * Both views reach this method through the binding class's debounced listeners.
     */
    @OnClick({R.id.submit,R.id.addDepart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                judgeEmpty();
                break;
            case R.id.addDepart:
                // Until getCompanyDepart has filled the list, no row can be added.
                if (mAllDeptList.size() == 0){
                    return;
                }
                DeptsInfo deptsInfo = new DeptsInfo();
                //设置第一个部门
                DeptChildBean childBean = mAllDeptList.get(0);
                deptsInfo.setDeptId(childBean.getId());
                deptsInfo.setDeptName(childBean.getLabel());
                List<RolesInfo> roles = new ArrayList<>();
                // Every role is scanned, and if several have isDefault set, the last one is used.
                if (mAllRole != null && mAllRole.size() != 0){
                    RolesInfo rolesInfo1 = null;
                    for (RolesInfo rolesInfo : mAllRole){
                        if (rolesInfo.isDefault()){
                            rolesInfo1 = rolesInfo;
                        }
                    }
                    roles.add(rolesInfo1);
                }
                deptsInfo.setRoles(roles);
                // Added to the shared list and passed to the adapter again so the new row appears.
                mDeptsList.add(deptsInfo);
                mDepartAdapter.setDeptsInfo(mDeptsList);
                // Posted so the scroll runs after the layout pass that adds the new row, which is
                // then brought into view.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Cancelled pickers change nothing.
        if (RESULT_OK != resultCode){
            return;
        }
        switch (requestCode) {
            case 49:
                if (data == null){
                    return;
                }
                //选择部门结果
                mChildBean = (DeptChildBean) data.getSerializableExtra("intentSelectInfo");
                // The picked department's label and id overwrite the row recorded in mDisPosition,
                // and only that adapter item is refreshed.
                DeptsInfo deptsInfo = mDeptsList.get(mDisPosition);
                deptsInfo.setDeptName(mChildBean.getLabel());
                deptsInfo.setDeptId(mChildBean.getId());
                mDepartAdapter.refreshDepartItem(mDisPosition,deptsInfo);
                break;
            case Common.INTENT_SELECT_ROLE_CODE:
                if (data == null){
                    return;
                }
                //选择角色结果
                SerializableList roleInfo = (SerializableList) data.getSerializableExtra("intentSelectRole");
                DeptsInfo deptsInfo1 = mDeptsList.get(mDisPosition);
                List<RolesInfo> roles = new ArrayList<>();
                // The returned roles replace the row's whole role list.
                deptsInfo1.setRoles(roleInfo.getList());
                mDepartAdapter.refreshDepartItem(mDisPosition,deptsInfo1);
                break;
            default:
                break;
        }

    }

    /**
     * 判断是否为空
     */
    private void judgeEmpty() {
        // id and userId are copied first, so they are set even if a later check stops the submit.
        mReqLinkmanBean.setId(mLinkmanBean.getId());
        mReqLinkmanBean.setUserId(mLinkmanBean.getUserId());
        String name = mUsername.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCenterToast(mContext, "请输入联系人姓名");
            return;
        }
        mReqLinkmanBean.setAliasName(name);

        String phone = mUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenterToast(mContext, "请输入联系人手机号");
            return;
        }
        mReqLinkmanBean.setAuthenPhone(phone);
        String jobNum = mEdJobNum.getText().toString();
        // The job number is optional, but if entered it must pass Utils.isNumeric or the submit
        // stops.
        if (!TextUtils.isEmpty(jobNum)){
            if (Utils.isNumeric(jobNum)){
                mReqLinkmanBean.setWorkNum(jobNum);
            }else {
                ToastUtil.showCenterToast(mContext,"您输入的不是数字类型");
                return;
            }
        }
        String email = mEdEmailBox.getText().toString();
        // The email is optional and is sent as typed, with no format check.
        if (!TextUtils.isEmpty(email)){
            mReqLinkmanBean.setCompanyEmail(email);
        }
        // Contact fields have passed; getData continues with the department rows and sends the
        // request.
        getData();
    }
    //获取企业下的全部部门。用来匹配
    private void getCompanyDepart(String query) {
        showProgressDialog("正在加载...");
        mBookModel.getFirmTissue(mContext, 0,query, new HttpListener<List<DeptChildBean>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<DeptChildBean>> response) {
                super.onSuccess(requestCode, response);
                if (response.getCode() != Common.RESPONSE_CODE){
                    return;
                }
                // A failed code or an empty reply leaves mAllDeptList as the empty list from
                // initData, which keeps addDepart inactive.
                if (response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                mAllDeptList = response.getData();
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                dismissProgressDialog();
                ToastUtil.showCenterToast(mContext, response.getMsg());
            }
        });
    }

}

/*
 * Shows one company member's profile and department list, and lets company admins edit or remove
 * that member. initView registers the activity with EventBus. initData takes the member from the
 * intent, reads the signed-in user's info to decide whether the admin panel shows, starts the
 * department query and builds the department list adapter. The query answer fills the name,
 * avatar, certification icon, phone, job number, email and departments. Deleting goes through a
 * confirmation dialog and then the delete request, and on success the screen sends the shared
 * broadcast and closes.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.LinkmanDepartAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述:	企业成员详情
 */
public class FirmMemberDetailActivity extends BaseBinderActivity {
    private static final String TAG = "FirmMemberDetailActivity";

    @BindView(R.id.friendHead)
    ImageView mFriendHead;
    @BindView(R.id.friendName)
    TextView mFriendName;
    @BindView(R.id.friendStatus)
    ImageView mFriendStatus;//认证状态
    @BindView(R.id.friendPhone)
    TextView mFriendPhone;//用户号码
    @BindView(R.id.jobNum)
    TextView mJobNum;//工号
    @BindView(R.id.emailBox)
    TextView mEmailBox;//邮箱
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;//所属部门列表
    @BindView(R.id.compile)
    TextView mCompile;//编辑
    @BindView(R.id.delete_friend)
    TextView mDeleteFriend;//删除
    /**
     * Shown only when the signed-in user's company marks them as admin, and hidden otherwise.
     */
    @BindView(R.id.disFriend)
    LinearLayout mDisFriend;

    private Context mContext;
    private AddressBookModel mBookModel;
    /**
     * Its user id drives both the department query and the delete request; the edit screen
     * receives the whole object.
     */
    private PersonBookBean mLinkmanBean;//联系人基础信息
    private LoginInfo mLoginInfo;
    /**
     * Replaced outright by each query answer, so it can become null when the server sends no
     * departments.
     */
    private List<DeptsInfo> mDeptList;
    private LinkmanDepartAdapter mDepartAdapter;
    private CommonDialog mCommonDialog;//公用提醒对话框

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_member_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,"个人信息");
        mContext = this;
        // Registering here lets onQueryThread receive events, and it pairs with the isRegistered
        // check in onDestroy.
        EventBus.getDefault().register(mContext);//注册订阅者
    }

    @Override
    public void initData() {
        // getIntentData starts the request whose answer writes into mDepartAdapter, and
        // initDepartAdapter creates that adapter right after.
        getIntentData();//获取传递的数据
        initDepartAdapter();//初始化部门列表
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.compile, R.id.delete_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compile:
                Map<String,Object> map = new HashMap<>();
                map.put("intentUserInfo",mLinkmanBean);
                // Sets the same "deleteMember" action the member list listens for before opening
                // the edit screen, as the list does before opening this screen.
                ActionBroadcastUtils.getInstance().setAction("deleteMember");//设置存储广播标签
                IntentUtils.switchActivity(mContext,FirmCompileFriendActivity.class,map);
                break;
            case R.id.delete_friend:
                showDeleteDialog();
                break;
        }
    }

    /**
     * 功能描述： 获取传递的数据
     */
    private void getIntentData() {
        mBookModel = new AddressBookModel();//初始化网络请求类
        // This extra must be present, because queryUserDept calls getUserId on it.
        mLinkmanBean = (PersonBookBean) getIntent().getSerializableExtra("intentUserInfo");
        // Reads the stored "userInfo" object; getSysCompany must return non-null for the admin
        // check below.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        //是否为管理员
        if (mLoginInfo.getSysCompany().isIsAdmin()) {
            mDisFriend.setVisibility(View.VISIBLE);
        } else {
            mDisFriend.setVisibility(View.GONE);
        }
        queryUserDept();//查询用户所属部门列表
    }

    /**
     * 功能描述： 查询用户所属部门列表
     */
    private void queryUserDept() {
        showProgressDialog("正在加载...");
        mBookModel.queryDepartByUserId(mContext,mLinkmanBean.getUserId(),new HttpListener<LoginInfo>(){
            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> resp) {
                super.onSuccess(requestCode, resp);
                switch (resp.getCode()) {
                    case Common.RESPONSE_CODE:
                        // With no departments the placeholder is turned off, and the code goes on
                        // to pass the same null or empty list to the adapter.
                        if (resp.getData().getDepts() == null || resp.getData().getDepts().size() == 0) {
                            mDepartAdapter.setPlaceHolder(false);
                            mDepartAdapter.notifyDataSetChanged();
                        }
                        mDeptList = resp.getData().getDepts();
                        mDepartAdapter.setDeptData(mDeptList);
                        LoginInfo data = resp.getData();
                        //设置用户名
                        if (!TextUtils.isEmpty(data.getAliasName())) {
                            mFriendName.setText(data.getAliasName());//设置用户名
                        } else if (!TextUtils.isEmpty(data.getUserName())) {
                            mFriendName.setText(data.getUserName());//设置用户名
                        }
                        //用户头像
                        if (!TextUtils.isEmpty(data.getImgUrl())) {
                            // The avatar loads only when a URL is present; Utils.getImageUrl
                            // builds the address, and R.mipmap.defualt_head is the fallback image.
                            GlideUtil.getInstance().displayImage(mContext,mFriendHead, Utils.getImageUrl(data.getImgUrl()),R.mipmap.defualt_head);
                        }
                        // Only status 1 counts as certified; every other value shows the
                        // uncertified icon.
                        if (data.getAuthenStatus() == 1) {
                            mFriendStatus.setImageResource(R.mipmap.attestation_iv);
                        } else {
                            mFriendStatus.setImageResource(R.mipmap.not_attestation_iv);
                        }
                        //认证号码(手机号)
                        if (!TextUtils.isEmpty(data.getAuthenPhone())) {
                            // An empty phone leaves the view untouched, whereas job number and
                            // email fall back to a "not set" text.
                            mFriendPhone.setText(data.getAuthenPhone());
                        }
                        //工号
                        mJobNum.setText(TextUtils.isEmpty(data.getWorkNum()) ? "未设置工号" : data.getWorkNum());
                        //邮箱
                        mEmailBox.setText(TextUtils.isEmpty(data.getCompanyEmail()) ? "未设置邮箱" : data.getCompanyEmail());
                        break;
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> resp) {
                super.onError(requestCode, resp);
                ToastUtil.showFailToast(mContext,resp.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 功能描述： 初始化部门列表
     */
    private void initDepartAdapter() {
        mDeptList = new ArrayList<>();//创建 部门列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(manager);//item显示样式
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_wide_bg_10);
        dividerItemDecoration.setDrawable(drawable);
        mDepartRecycler.addItemDecoration(dividerItemDecoration);
        mDepartAdapter = new LinkmanDepartAdapter(mContext);
        mDepartRecycler.setAdapter(mDepartAdapter);
        // The placeholder stays on until an answer with no departments turns it off.
        mDepartAdapter.setPlaceHolder(true);
    }

    /**
     * 功能描述： 设置对话框
     */
    private void showDeleteDialog() {
        // The dialog and its listener are built once and reused, so later calls only show it
        // again.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    showProgressDialog("正在删除");
                    // Deletes by the member's user id; the progress dialog opened above is closed
                    // in onFinished.
                    mBookModel.deleteFirmLinkman(mContext, mLinkmanBean.getUserId(), new HttpListener<String>() {
                        @Override
                        public void onFinished(int requestCode) {
                            super.onFinished(requestCode);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(int requestCode, RespBean resp) {
                            super.onError(requestCode, resp);
                            ToastUtil.showFailToast(mContext, resp.getMsg());
                        }

                        @Override
                        public void onSuccess(int requestCode, RespBean<String> resp) {
                            super.onSuccess(requestCode, resp);
                            switch (resp.getCode()) {
                                case Common.RESPONSE_CODE:
                                    ToastUtil.showSuccessToast(mContext, "删除成员成功");
                                    // The member list's listener reloads from page one on a
                                    // "deleteMember" message, the action set before this screen
                                    // opened.
                                    ActionBroadcastUtils.getInstance().sendBroad();//发送更新信息广播
                                    finish();
                                    break;
                                default:
                                    ToastUtil.showFailToast(mContext, resp.getMsg());
                                    break;
                            }
                        }
                    });
                }
            });
        }
        mCommonDialog.show();
        // The hint is set again after show on every call.
        mCommonDialog.setDialogHint("将该用户从企业中删除？");//设置提醒语
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryThread(String message) {
        LogUtils.i("FirmMemberDetailActivity:" + message);//打印信息
        queryUserDept();//查询用户所属部门列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if the activity is still registered.
        if (EventBus.getDefault().isRegistered(mContext)) {//检查订阅者是否注册
            EventBus.getDefault().unregister(mContext);//注销订阅者
        }
    }
}

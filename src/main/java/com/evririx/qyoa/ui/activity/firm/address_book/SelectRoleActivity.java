/*
 * Lets the user pick roles from the firm's role list and returns the picked list as the activity
 * result. initData reads the incoming picks from the intent and moves roles of type 1 or 3 into
 * mOriginalList, which is not shown. It then fetches all roles, marks the ones already picked and
 * drops types 1 and 3 from the displayed list. Toggling a row in the full list, or tapping a
 * search hit, updates the shared picked list and the horizontal strip above it. On finish the
 * roles held back in mOriginalList are put in front of the picked ones, and the list is returned
 * under the same extra key.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.RolesModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.AlreadySelectRoleAdapter;
import com.evririx.qyoa.ui.adapter.SelectRolesAdapter;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives row taps from the full-list adapter through onSelectRoles. The search adapter has its
 * own separate listener.
 */
public class SelectRoleActivity extends BaseBinderActivity implements SelectRolesAdapter.OnSelectRolesListener {

    /*************************************控件定义区*****************************************/
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.selectRoleRecycler)
    RecyclerView mSelectRoleRecycler;
    @BindView(R.id.selectRole)
    LinearLayout mSelectRole;
    @BindView(R.id.allRoleRecycler)
    RecyclerView mAllRoleRecycler;
    @BindView(R.id.searchResult)
    LinearLayout mSearchResult;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.searchResultLl)
    LinearLayout mSearchResultLl;
    @BindView(R.id.allRole)
    LinearLayout mAllRole;

    /****************************************变量定义区*****************************************/
    private static final String TAG = "SelectRoleActivity";

    //全部角色
    private SelectRolesAdapter mAllRolesAdapter;
    /**
     * Rows shown in the full list. The server's data replaces it, and positions reported by the
     * adapter index into it.
     */
    private List<RolesInfo> mAllRolesList;

    //从已选列表中移出的角色，完成时重新加入
    private List<RolesInfo> mOriginalList;

    //已选择的角色列表
    private List<RolesInfo> mSelectRolesList;
    private AlreadySelectRoleAdapter mSelectRolesAdapter;

    //序列化角色集合
    private SerializableList mSerializableList;

    /**
     * Holds this activity. It is set in initView and used by the adapters, toasts and the request.
     */
    private Context mContext;

    private RolesModel mRolesModel;

    //搜索关键字
    private String mSearchName;

    //搜索结果
    private List<RolesInfo> mSearchList;
    private SelectRolesAdapter mSearchAdapter;
    /*****************************************方法区********************************************/

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_roles;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, true, false, "选择角色",
                "完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty picked list blocks finishing even when type 1 or 3 roles are
                        // held back, because this check runs before they are re-added.
                        if (mSelectRolesList.size() == 0){
                            ToastUtil.showWarnToast(mContext,"请选择角色");
                            return;
                        }

                        // Re-inserts the held-back roles at indexes 0 to n-1 and keeps their
                        // order: held-back [A, B] and picked [C] give [A, B, C].
                        for (int i = 0;i<mOriginalList.size();i++){
                            RolesInfo rolesInfo = mOriginalList.get(i);
                            mSelectRolesList.add(i,rolesInfo);
                        }

                        // Reuses the SerializableList received in initData as the result
                        // container, so the caller reads it under the same extra key.
                        mSerializableList.setList((ArrayList) mSelectRolesList);
                        Intent intent = new Intent();
                        intent.putExtra("intentSelectRole",mSerializableList);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
        mContext = this;
    }

    @Override
    public void initData() {
        // Reads the caller's current picks under the same key that is used for the result.
        mSerializableList = (SerializableList) getIntent().getSerializableExtra("intentSelectRole");

        // Must exist before initSelectRoleAdapter runs, because that method fills it with the type
        // 1 and 3 roles.
        mOriginalList = new ArrayList<>();

        setViewListener();
        initHttp();
        // Runs before initRolesAdapter, because the request started there reads mSelectRolesList
        // in its success callback to mark picked rows.
        initSelectRoleAdapter();
        initRolesAdapter();
        initSearchAdapter();
    }

    private void initHttp() {
        mRolesModel = new RolesModel();
    }

    private void initRolesAdapter() {

        mAllRolesList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAllRoleRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration departDivider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        departDivider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mAllRoleRecycler.addItemDecoration(departDivider);

        mAllRolesAdapter = new SelectRolesAdapter(mContext);
        mAllRoleRecycler.setAdapter(mAllRolesAdapter);
        // setPlaceHolder is passed false again only when the filtered server list turns out empty.
        mAllRolesAdapter.setPlaceHolder(true);
        mAllRolesAdapter.setOnSelectRolesListener(this);

        queryFirmRoles();
    }

    private void queryFirmRoles() {
        showProgressDialog("正在查询");
        //组装参数
        HashMap<String, Object> params = new HashMap<>();

        // The request carries an empty parameter map.
        mRolesModel.getRolesList(mContext, params, new HttpListener<List<RolesInfo>>() {
            @Override
            public void onSuccess(int what, RespBean<List<RolesInfo>> successBean) {
                super.onSuccess(what, successBean);

                // Responses with any other code change nothing here, so the list and the adapter
                // stay as they were.
                if (successBean.getCode() == Common.RESPONSE_CODE) {
                    mAllRolesList = successBean.getData();

                    //设置修改已经选择的角色列表
                    if (mSelectRolesList.size()>0){
                        for (int i = 0;i<mAllRolesList.size();i++){
                            RolesInfo rolesInfo1 = mAllRolesList.get(i);
                            for (int j=0;j<mSelectRolesList.size();j++){
                                RolesInfo rolesInfo2 = mSelectRolesList.get(j);

                                if (rolesInfo1.getRoleId().equals(rolesInfo2.getRoleId())){
                                    rolesInfo1.setSelect(true);
                                }
                            }
                        }
                    }

                    //过滤角色类型为1或3的角色
                    for (int i = 0;i<mAllRolesList.size();i++){
                        RolesInfo rolesInfo = mAllRolesList.get(i);
                        if (rolesInfo.getRoleType() == 1 || rolesInfo.getRoleType() == 3){
                            // Stepping i back after a removal keeps the element that shifts into
                            // slot i from being skipped. Types [1, 3, 2]: index 0 is removed, i
                            // returns to 0, index 0 is removed again, and [2] is kept.
                            mAllRolesList.remove(i);
                            i--;
                        }
                    }

                    // With nothing left to show, the adapter gets no data, only the placeholder
                    // switch and a refresh.
                    if (mAllRolesList.size() == 0) {
                        mAllRolesAdapter.setPlaceHolder(false);
                        mAllRolesAdapter.notifyDataSetChanged();
                        return;
                    }
                    mAllRolesAdapter.setRolesData(mAllRolesList);
                }
            }

            @Override
            public void onError(int what, RespBean errorBean) {
                super.onError(what, errorBean);
                // The response's error message is shown as is.
                ToastUtil.showFailToast(mContext, errorBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    private void initSelectRoleAdapter() {
        mSelectRolesList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectRoleRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration departDivider = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        departDivider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_horizontal_bg_5));
        mSelectRoleRecycler.addItemDecoration(departDivider);

        mSelectRolesAdapter = new AlreadySelectRoleAdapter(mContext);
        mSelectRoleRecycler.setAdapter(mSelectRolesAdapter);

        mSelectRolesList = mSerializableList.getList();
        // A missing list becomes empty, so the size checks elsewhere can run.
        if (mSelectRolesList == null) {
            mSelectRolesList = new ArrayList<>();
        }

        // Collects the entries to drop: those without a name, and type 1 or 3 roles, which also go
        // into mOriginalList to be restored on finish. Removal waits until after the loop so that
        // indexes stay valid while iterating.
        List<RolesInfo> errorList = new ArrayList<>();
        for (int i = 0; i < mSelectRolesList.size(); i++) {
            RolesInfo rolesInfo = mSelectRolesList.get(i);
            if (TextUtils.isEmpty(rolesInfo.getRoleName())){
                errorList.add(rolesInfo);
            }else {
                //角色类型为1或3的角色不在已选列表中显示，完成时重新加入
                if (rolesInfo.getRoleType() == 1 || rolesInfo.getRoleType() == 3){
                    mOriginalList.add(rolesInfo);
                    errorList.add(rolesInfo);
                }
            }

        }

        for (RolesInfo info:errorList){
            // remove(Object) drops the first element equal to info.
            mSelectRolesList.remove(info);
        }

        showSelectRoles();
    }

    @Override
    public void onSelectRoles(int toPosition, Object object) {
        // toPosition is the row index in the full-list adapter, used below to write the role back
        // and redraw that row.
        RolesInfo rolesInfo = (RolesInfo) object;

        //改变数据源
        if (rolesInfo.isSelect()) {
            rolesInfo.setSelect(false);
        } else {
            rolesInfo.setSelect(true);
        }
        // Runs after the flag flip, because disSelectData chooses between add and remove from the
        // new state.
        disSelectData(rolesInfo);
        mAllRolesList.set(toPosition, rolesInfo);
        mAllRolesAdapter.refreshRolesItem(toPosition, rolesInfo);
    }

    private void disSelectData(RolesInfo rolesInfo) {
        if (rolesInfo.isSelect()) {
            mSelectRolesList.add(rolesInfo);
        } else {
            // Removes every entry with the same role id, not only the first, and steps i back
            // after each removal.
            for (int i = 0; i < mSelectRolesList.size(); i++) {
                RolesInfo selectedRole = mSelectRolesList.get(i);
                if (selectedRole.getRoleId().equals(rolesInfo.getRoleId())) {
                    mSelectRolesList.remove(i);
                    i--;
                }
            }
        }
        showSelectRoles();
    }

    private void showSelectRoles() {

        // The picked strip is hidden while the list is empty.
        if (mSelectRolesList.size() > 0) {
            mSelectRole.setVisibility(View.VISIBLE);
        } else {
            mSelectRole.setVisibility(View.GONE);
        }

        // Hands the current list to the strip adapter after each change.
        mSelectRolesAdapter.setAlreadySelectRole(mSelectRolesList);
    }

    private void setViewListener() {
        // The watcher only records the text; the search itself runs on the keyboard's search
        // action.
        mSearch.addTextChangedListener(mTextWatcher);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //判断是否有搜索内容
                    if (TextUtils.isEmpty(mSearchName)){
                        ToastUtil.showWarnToast(mContext,"请输入搜索内容");
                        return false;
                    }

                    //清空搜索结果
                    mSearchList.clear();
                    mSearchAdapter.notifyDataSetChanged();

                    //筛选出搜索结果
                    for (int i=0;i<mAllRolesList.size();i++){
                        RolesInfo rolesInfo = mAllRolesList.get(i);
                        // Matching is a case-sensitive substring test on the role name. It runs
                        // over the roles left after types 1 and 3 were filtered out.
                        if (rolesInfo.getRoleName().contains(mSearchName)){
                            mSearchList.add(rolesInfo);
                        }
                    }

                    // Search hits replace the full list on screen until the text is cleared, back
                    // is pressed or a hit is tapped.
                    mSearchResultLl.setVisibility(View.VISIBLE);
                    mAllRole.setVisibility(View.GONE);
                    mSearchAdapter.setRolesData(mSearchList);
                    // Returning true marks the action as handled; the empty-text case above
                    // returns false.
                    return true;
                }
                return false;
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //获取搜索名称
            mSearchName = mSearch.getText().toString();

            //如果搜索内容为空显示全部角色
            if (TextUtils.isEmpty(mSearchName)) {
                // Clearing the text switches back to the full list. Non-empty text changes nothing
                // on screen until a search is submitted.
                showView();
            }
        }
    };

    private void showView() {
        mSearchResultLl.setVisibility(View.GONE);
        mAllRole.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While results are shown, back only closes them and the activity stays open. Otherwise
        // the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchResultLl.isShown()) {
            showView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initSearchAdapter() {

        mSearchList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mSearchRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration departDivider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        departDivider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSearchRecycler.addItemDecoration(departDivider);

        mSearchAdapter = new SelectRolesAdapter(mContext);
        mSearchRecycler.setAdapter(mSearchAdapter);

        // Search hits use their own listener, which only adds to the picked list and never removes
        // from it.
        mSearchAdapter.setOnSelectRolesListener(new SelectRolesAdapter.OnSelectRolesListener() {
            @Override
            public void onSelectRoles(int toPosition, Object object) {
                // Returns to the full list first, so the view switches even when the pick is
                // refused.
                showView();
                RolesInfo rolesInfo = mSearchList.get(toPosition);

                //判断集合中是否有相同的角色
                for (RolesInfo role : mSelectRolesList) {
                    if (role.getRoleId().equals(rolesInfo.getRoleId())) {
                        ToastUtil.showWarnToast(mContext, "同一个内部成员，不能选择相同的角色");
                        return;
                    }
                }
                //添加到已选集合
                mSelectRolesList.add(rolesInfo);
                mSelectRolesAdapter.setAlreadySelectRole(mSelectRolesList);
                showSelectRoles();

                //选中全部角色集合中的数据
                for (int i=0;i<mAllRolesList.size();i++){
                    RolesInfo rolesInfo1 = mAllRolesList.get(i);
                    if (rolesInfo1.getRoleId().equals(rolesInfo.getRoleId())){
                        rolesInfo1.setSelect(true);
                        mAllRolesAdapter.refreshRolesItem(i,rolesInfo1);
                    }
                }
            }
        });
    }
}

/*
 * Lets the user pick roles from a server list, with search, and returns the picked roles to the
 * caller. getIntentData reads the SelectPersonParamsBean extra "selectPersonParams", seeds
 * mSelectRoleList with its preselected roles and loads the full list through queryRole(""). Roles
 * whose roleId matches a preselected one are marked as selected. Pressing the keyboard search
 * action queries by name and swaps the search list in for the full list; clearing the text or
 * pressing back swaps it out again. The adapters report picks through OnSelectRoleListener, which
 * keeps the horizontal selected bar in step, and the "添加" button hands mSelectRoleList back
 * through judgeInto.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.SelectPersonParamsBean;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectRoleListener;
import com.evririx.qyoa.model.RolesModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.AlreadySelectRoleAdapter;
import com.evririx.qyoa.ui.adapter.SelectRoleAdapter;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRoleActivity extends BaseBinderActivity implements OnSelectRoleListener {

  private static final String TAG = "SelectRoleActivity";
  @BindView(R.id.search)
  EditText mSearch;
  @BindView(R.id.selectRecycler)
  RecyclerView mSelectRecycler;
  @BindView(R.id.personRecycler)
  RecyclerView mPersonRecycler;
  @BindView(R.id.searchRecycler)
  RecyclerView mSearchRecycler;
  private Context mContext;
  private SelectPersonParamsBean mParamsBean;
  private SelectRoleAdapter      mRoleAdapter;//职位列表的适配器
  private SelectRoleAdapter      mSearchAdapter;//搜索列表的适配器
  List<RolesInfo>                mSearchList;//搜索数据
  private List<RolesInfo>        mRoleList;//职位列表数据

  private AlreadySelectRoleAdapter mSelectPersonAdapter;//已经选中的数据
  /**
   * Starts as the params bean's preselected list, is replaced wholesale in onSelectedPerson, gets
   * appended to by the search path, and is what judgeInto returns.
   */
  private ArrayList<RolesInfo>   mSelectRoleList;//已经选中的数据
  private RolesModel             mRolesModel;//数据处理模型
  /**
   * Updated on every text change; the editor search action reads it, and a search response that
   * arrives while it is empty is dropped.
   */
  private String                 mRoleName;//搜索内容
  /**
   * Wrapper that carries mSelectRoleList as a Serializable intent extra.
   */
  private SerializableList       mSerializableList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_select_role;
  }

  @Override
  public void initView() {
    initSearchAdapter();
  }

  @Override
  public void initData() {
    getIntentData();
    //搜索监听
    mSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only clearing the text changes the view here; typing alone never sends a query, which
        // waits for the search action.
        mRoleName = mSearch.getText().toString();
        if (TextUtils.isEmpty(mRoleName)) {
          showView();
        }
      }
    });
    mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action is consumed even when the text is empty, so an empty box sends no
        // query.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (!TextUtils.isEmpty(mRoleName)) queryRole(mRoleName);
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Leaves mSelectRecycler untouched; only the full and search lists trade places.
   */
  private void showView() {
    mSearchRecycler.setVisibility(View.GONE);
    mPersonRecycler.setVisibility(View.VISIBLE);
  }

  /**
   * 返回键：搜索列表显示时回到角色列表
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While search results are showing, back returns to the full list and super is skipped for
    // that press.
    if (keyCode == KeyEvent.KEYCODE_BACK && mSearchRecycler.isShown()) {
      showView();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 获取意图参数
   */
  private void getIntentData() {
    mSelectRoleList = new ArrayList<>();
    Intent intent = getIntent();
    mParamsBean = (SelectPersonParamsBean) intent.getSerializableExtra("selectPersonParams");
    mSelectRoleList = mParamsBean.getPersonList();
    //传递数据实体
    mSerializableList = new SerializableList();
    initTitleBar(true, true, true, false, mParamsBean.getTitle(), "添加",
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            judgeInto();
          }
        });
    mContext = this;
    // mContext is set just above because initRoleAdapter and initSelectAdapter pass it to their
    // layout managers and adapters; initRoleAdapter also creates mRoleList, which the response to
    // queryRole("") appends to.
    initRoleAdapter();
    mRolesModel = new RolesModel();
    // An empty name adds no "roleName" parameter, so the server returns the full list.
    queryRole("");
  }

  /**
   * 查询角色列表
   *
   * @param roleName 搜索内容
   */
  private void queryRole(String roleName) {
    Map<String, Object> params = new HashMap<>();
    if (!TextUtils.isEmpty(roleName))
      params.put("roleName", roleName);
    mRolesModel.getRolesList(mContext, params, new HttpListener<List<RolesInfo>>() {
      @Override
      public void onSuccess(int requestCode, RespBean<List<RolesInfo>> respBean) {
        super.onSuccess(requestCode, respBean);
        // A non-success code shows the server message and stops; a null data list is ignored
        // without a message.
        if (respBean.getCode() != Common.RESPONSE_CODE) {
          ToastUtil.showFailToast(mContext, respBean.getMsg());
          return;
        }
        if (respBean.getData() == null) return;
        // Routing uses the name the request was sent with. An empty name sends the result to the
        // full role list.
        if (TextUtils.isEmpty(roleName)) {
          // Marks each returned role whose roleId is in the selected list, using nested loops. For
          // example, returned A, B and C with B preselected gives B.setSelect(true), and all three
          // are added.
          if (mSelectRoleList != null && mSelectRoleList.size() > 0) {
            List<RolesInfo> rolesInfos = new ArrayList<>();
            //遍历通过roleId判断是否被选中
            for (RolesInfo roleDate : respBean.getData()) {
              for (RolesInfo Date : mSelectRoleList) {
                if (TextUtils.equals(roleDate.getRoleId(), Date.getRoleId())) {
                  roleDate.setSelect(true);
                }
              }
              rolesInfos.add(roleDate);
            }
            // This appends rather than replaces; the empty-name query is sent only from
            // getIntentData, so the list is filled once.
            mRoleList.addAll(rolesInfos);
          } else
            mRoleList.addAll(respBean.getData());
          if (mRoleList.size() == 0) {
            // With no roles, the placeholder flag set true in initRoleAdapter is turned off and
            // the adapter is refreshed instead of receiving data.
            mRoleAdapter.setPlaceHolder(false);
            mRoleAdapter.notifyDataSetChanged();
          } else
            mRoleAdapter.setPersonData(mRoleList);
        } else {
          // An empty search result, or one that arrives after the text was cleared, returns
          // early. The previous search list and the current visibility stay as they were.
          if (respBean.getData().size() == 0 || TextUtils.isEmpty(mRoleName)) return;
          // The old results are cleared only after the new ones prove non-empty, then the search
          // list replaces the full list on screen.
          mSearchList.clear();
          mSearchRecycler.setVisibility(View.VISIBLE);
          mPersonRecycler.setVisibility(View.GONE);
          if (mSelectRoleList != null && mSelectRoleList.size() > 0) {
            List<RolesInfo> rolesInfos = new ArrayList<>();
            //遍历通过roleId判断是否被选中
            for (RolesInfo RoleInfo : respBean.getData()) {
              for (RolesInfo Date : mSelectRoleList) {
                if (TextUtils.equals(RoleInfo.getRoleId(), Date.getRoleId())) {
                  RoleInfo.setSelect(true);
                }
              }
              rolesInfos.add(RoleInfo);
            }
            mSearchList.addAll(rolesInfos);
          } else
            mSearchList.addAll(respBean.getData());
          mSearchAdapter.setPersonData(mSearchList);
        }
      }

      @Override
      public void onError(int requestCode, RespBean respBean) {
        super.onError(requestCode, respBean);
        // Failures show the response message, and the lists keep their current contents.
        ToastUtil.showFailToast(mContext, respBean.getMsg());
      }
    });
  }

  /**
   * 角色列表 适配器
   */
  private void initRoleAdapter() {
    mRoleList = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    mPersonRecycler.setLayoutManager(layoutManager);
    mRoleAdapter = new SelectRoleAdapter(mContext);
    mPersonRecycler.setAdapter(mRoleAdapter);
    mRoleAdapter.setPlaceHolder(true);
    // Single or multiple choice comes from the caller's params bean.
    mRoleAdapter.setMultipleChoice(mParamsBean.isMultipleChoice());
    mRoleAdapter.setOnSelectRoleListener(this);
    // Runs here so the selected bar is built after getIntentData has set mSelectRoleList.
    initSelectAdapter();
  }

  /**
   * 角色列表点击某项时，更新该位置的选中状态
   *
   * @param rolesInfo 被点击的角色
   */
  @Override
  public void onSelectPerson(int position, RolesInfo rolesInfo) {
    // The click goes back to the adapter, which owns the selection state of its rows.
    mRoleAdapter.setSelectPosition(position, rolesInfo);
  }

  /**
   * 选中角色列表返回 角色列表选中方法 传递过来的是已选中的数据
   *
   * @param rolesInfos 选中的角色列表
   */
  @Override
  public void onSelectedPerson(List<RolesInfo> rolesInfos) {
    // The adapter's list becomes the shared selected list and must be an ArrayList for this cast
    // to succeed.
    mSelectRoleList = (ArrayList<RolesInfo>) rolesInfos;
    if (mSelectRoleList.size() == 0) mSelectRecycler.setVisibility(View.GONE);
    else {
      mSelectRecycler.setVisibility(View.VISIBLE);
      mSelectPersonAdapter.setAlreadySelectRole(mSelectRoleList);
    }
  }

  /**
   * 选中角色列表 适配器
   */
  private void initSelectAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    // Selected roles scroll sideways, spaced by a horizontal divider drawable.
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mSelectRecycler.setLayoutManager(layoutManager);
    DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
    decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_horizontal_bg_5));
    mSelectRecycler.addItemDecoration(decoration);
    mSelectPersonAdapter = new AlreadySelectRoleAdapter(mContext);
    mSelectRecycler.setAdapter(mSelectPersonAdapter);
    // The bar is hidden when nothing is preselected and shown with the preselected roles
    // otherwise.
    if (mSelectRoleList.size() == 0) mSelectRecycler.setVisibility(View.GONE);
    else {
      mSelectRecycler.setVisibility(View.VISIBLE);
      mSelectPersonAdapter.setAlreadySelectRole(mSelectRoleList);
    }
  }

  /**
   * 搜索列表 适配器
   */
  private void initSearchAdapter() {
    mSearchList = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mSearchRecycler.setLayoutManager(layoutManager);
    mSearchAdapter = new SelectRoleAdapter(mContext);
    mSearchRecycler.setAdapter(mSearchAdapter);
    mSearchAdapter.setOnSelectRoleListener(new OnSelectRoleListener() {
      @Override
      public void onSelectPerson(int position, RolesInfo rolesInfo) {
        mSearchAdapter.setSelectPosition(position, rolesInfo);
      }

      @Override
      public void onSelectedPerson(List<RolesInfo> rolesInfos) {
        // Any pick in the search results returns to the full list first, even when the pick is
        // rejected below.
        showView();
        if (rolesInfos.size() == 0) return;
        //被选中的数据
        RolesInfo rolesInfo = rolesInfos.get(0);
        int i = 0;
        //统计角色列表中相同roleId的数量，并检查是否已在已选列表中
        for (RolesInfo RoleInfo : mRoleList) if (RoleInfo.getRoleId().equals(rolesInfo.getRoleId())) i++;
        // A role already in the selected list is refused with a toast, and the full list is left
        // unchanged.
        for (RolesInfo RoleInfo : mSelectRoleList) {
          if (RoleInfo.getRoleId().equals(rolesInfo.getRoleId())) {
            ToastUtil.showCenterToast(mContext, "一个节点内，不能选择同一个角色");
            return;
          }
        }
        //添加到已经选择列表中
        if (i == 0) {
          mSelectRecycler.setVisibility(View.VISIBLE);
          mSelectRoleList.add(rolesInfo);
          mSelectPersonAdapter.setAlreadySelectRole(mSelectRoleList);
        }
        //给和已选中人员相同的角色 添加选中标识
        for (int j = 0; j < mRoleList.size(); j++) {
          RolesInfo rolesInfo1 = mRoleList.get(j);
          if (rolesInfo.getRoleId().equals(rolesInfo1.getRoleId())) mRoleAdapter.setSelectPosition(j, rolesInfo1);
        }
      }
    });
  }

  /**
   * 点击添加 按类型返回选中的角色
   */
  private void judgeInto() {
    String type = mParamsBean.getType();
    // Only "operationSelectRole" sets a result; any other type finishes without one.
    switch (type) {
      case "operationSelectRole"://选中角色 返回添加人员界面
        Intent intent = new Intent();
        mSerializableList.setList(mSelectRoleList);
        intent.putExtra("selectPersonFinish", mSerializableList);
        setResult(Activity.RESULT_OK, intent);
        break;
    }
    finish();
  }
}

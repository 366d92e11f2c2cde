/*
 * Shows every company member in one list and switches to a second list of name-search results.
 * initData wires the text watcher and both adapters before queryFriend starts loading pages of
 * members into mPersonList. searchMember fills mSearchList from a name search started by the
 * search button. showView is the way back from results to the full list, used when the field is
 * cleared, on Back, and when a full-list entry is picked. Tapping an entry in either list opens
 * FirmMemberDetailActivity with that member as intentUserInfo.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.LinkmanBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.PersonInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.FirmSearchMemberAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmSearchMemberActivity extends BaseBinderActivity implements RecyclerItemClickListener.OnItemClickListener {


    private static final String TAG = "FirmSearchMemberActivity";
    @BindView(R.id.edSealName)
    EditText mEdSealName;
    @BindView(R.id.searchSeal)
    LinearLayout mSearchSeal;
    @BindView(R.id.searchSealRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.allPersonRecycler)
    RecyclerView mAllPersonRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    private Context mContext;
    private AddressBookModel mBookModel;
    private FirmOperationModel mFirmModel;
    private FirmSearchMemberAdapter mAllPersonAdapter;
    private FirmSearchMemberAdapter mSearchAdapter;

    /**
     * Replaced whole by each search that has results; positions from search-list item clicks index
     * into it.
     */
    private List<PersonBookBean> mSearchList;
    /**
     * Grows page by page in queryFriend and is never cleared. The full-list adapter is given this
     * list, and full-list click positions index into it.
     */
    private List<PersonBookBean> mPersonList;
    // pageNum
    private PageBean mPageBean;

    /**
     * Only clearing the text does anything: an empty field switches back to the full list. Typing
     * does not search; that needs the search button.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
            String content = mEdSealName.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showView();
            }
        }

        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s,
                                  int start, int before, int count) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTitleBar(false, true, false, "搜索部门成员");
        mTitle.setText("搜索部门成员");
        mContext = this;
    }

    @Override
    public void initData() {
        mEdSealName.addTextChangedListener(mTextWatcher);
        initMemberAdapter();
        mFirmModel = new FirmOperationModel();
        mPageBean = new PageBean();
        mBookModel = new AddressBookModel();
        // Runs last because its callback appends to mPersonList and to the adapter, which
        // initMemberAdapter creates, and it reads mPageBean.
        queryFriend();

    }

    /**
     * Description :   初始化适配器
     */
    private void initMemberAdapter() {
        mSearchList = new ArrayList<>();
        mPersonList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSearchRecycler.addItemDecoration(decoration);
        mSearchAdapter = new FirmSearchMemberAdapter(mContext);
        mSearchRecycler.setAdapter(mSearchAdapter);
        // This activity is the click listener for search results; see onItemClick.
        mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));

        LinearLayoutManager allPersonLayout = new LinearLayoutManager(mContext);
        allPersonLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mAllPersonRecycler.setLayoutManager(allPersonLayout);
        DividerItemDecoration allPersonDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        allPersonDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mAllPersonRecycler.addItemDecoration(allPersonDecoration);
        mAllPersonAdapter = new FirmSearchMemberAdapter(mContext);
        mAllPersonRecycler.setAdapter(mAllPersonAdapter);

        mAllPersonRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing until the first page of members has arrived.
                if (null == mPersonList || mPersonList.size() == 0) {
                    return;
                }
                // Hides any search results first, so the full list shows when the user comes back
                // from the detail screen.
                showView();
                Map<String, Object> intent = new HashMap<>();
                intent.put("intentUserInfo", mPersonList.get(position));
                IntentUtils.switchActivity(mContext, FirmMemberDetailActivity.class, intent);
            }
        }));
    }

    /**
     * Description :   按姓名搜索公司成员
     */
    private void searchMember(String name) {
        showProgressDialog("正在搜索...");
        Map<String, Object> params = new HashMap<>();
        // 成员姓名
        params.put("aliasName", name);
        mBookModel.searchFirmMember(mContext, params, new HttpListener<LinkmanBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<LinkmanBean> respBean) {
                super.onSuccess(requestCode, respBean);
                // A non-success code or a missing body returns quietly. Only an empty result list
                // gets a toast, and in all three cases the current view stays as it is.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (respBean.getData() == null) {
                    return;
                }
                if (respBean.getData().getList() == null || respBean.getData().getList().size() == 0) {
                    ToastUtil.showCenterToast(mContext, "未搜索到成员");
                    return;
                }
                // Results switch the screen to the search list; showView switches it back.
                mSearchRecycler.setVisibility(View.VISIBLE);
                mAllPersonRecycler.setVisibility(View.GONE);
                mSearchList = respBean.getData().getList();
                mSearchAdapter.setMemberData(mSearchList);
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog shown at the start of the search is dismissed here.
                dismissProgressDialog();
            }
        });
    }

    private void showView() {
        mSearchRecycler.setVisibility(View.GONE);
        mAllPersonRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While search results are showing, Back returns to the full list. The key is not passed
        // to super, so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mSearchRecycler.isShown()) {
            showView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick({R.id.back, R.id.searchSeal})
    public void onClick(View view) {
        switch (view.getId()) {
            //          返回
            case R.id.back:
                // The on-screen back button follows the same rule as the Back key.
                if (mSearchRecycler.isShown()) {
                    showView();
                    return;
                }
                finish();
                break;
//                搜索成员请求
            case R.id.searchSeal:
                String sealName = mEdSealName.getText().toString();
                // An empty field only shows a warning; no request is sent.
                if (TextUtils.isEmpty(sealName)) {
                    ToastUtil.showWarnToast(mContext, "请输入要搜索的成员姓名");
                    return;
                }
                searchMember(sealName);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_search_member;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (null == mSearchList || mSearchList.size() == 0) {
            return;
        }
        Map<String, Object> intent = new HashMap<>();
        intent.put("intentUserInfo", mSearchList.get(position));
        IntentUtils.switchActivity(mContext, FirmMemberDetailActivity.class, intent);
    }

    /**
     * Description :   查询公司部门成员
     */
    private void queryFriend() {
        // Each successful non-empty page is appended. Then mPageBean.plus() moves to the next page
        // and the method calls itself, so all pages load one after another. This stops when a page
        // comes back empty or the code is not success. Example: pages of 2, 3 and 0 members make
        // three requests and leave 5 members in the list.
        Map<String, Object> params = new HashMap<>();
        // pageNum
        params.put("pageNum", mPageBean.getPageIndex());
        // pageSize
        params.put("pageSize", mPageBean.getPageSize());
        mFirmModel.queryFriend(mContext, params, new HttpListener<PersonInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<PersonInfo> respBean) {
                super.onSuccess(requestCode, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (respBean.getData().getList().size() == 0) {
                    return;
                }
                int position = mPersonList.size();
                mPersonList.addAll(respBean.getData().getList());
                mAllPersonAdapter.setMemberData(mPersonList);
                mAllPersonAdapter.notifyDataSetChanged();
                mPageBean.plus();
                queryFriend();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                // An error stops the paging, and members already loaded stay in the list.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

}

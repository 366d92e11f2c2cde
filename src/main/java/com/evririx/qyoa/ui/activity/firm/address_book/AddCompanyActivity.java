/*
 * Lets the user search companies by name and pick one, which is handed back to the calling screen
 * as the result. Each edit copies the name field into mFirmName and, if the text is non-empty,
 * empties the result list. The keyboard's search action shows the typed name as the first row,
 * queries the firm model, and appends the matches, dropping the typed row when a returned company
 * has the same name. Picking a row calls onAddFirm. That method rejects a name already in the list
 * passed in under "firmData"; otherwise it returns the pick under "addCompanyName" with RESULT_OK.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SearchFirmAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加所属企业
 */
public class AddCompanyActivity extends BaseBinderActivity implements SearchFirmAdapter.OnAddFirmListener{
    private static final String TAG = "AddCompanyActivity";

    private Context mContext;

    /**
     * Copy of the firm-name field, refreshed by the watcher after every edit; the search action
     * reads this copy rather than the field.
     */
    private String mFirmName;

    @BindView(R.id.edCompanyName)
    EditText mEdCompanyName;
    @BindView(R.id.edFirmName)
    EditText mEdFirmName;
    @BindView(R.id.delete)
    LinearLayout mDelete;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;

    /**
     * Only afterTextChanged does work. Non-empty text empties the result list so results of an
     * earlier search vanish once the user edits; text that becomes empty leaves the list alone.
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
            mFirmName = mEdFirmName.getText().toString();
            if(!TextUtils.isEmpty(mFirmName)){
                //当编辑器中的文字改变时先清除数据
                mSearchList.clear();
                //清除数据再刷新列表
                mSearchAdapter.notifyDataSetChanged();
            }
        }
    };

    @BindView(R.id.submit)
    TextView mSubmit;

    private FirmOperationModel mOperationModel;

    private SearchFirmAdapter mSearchAdapter;
    // 搜索列表
    private List<FirmInfo> mSearchList;
    //已添加企业列表
    private List<FirmInfo> mFirmList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_company;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "添加所属企业");
        // initFirmAdapter and the query callbacks use mContext, so it has to be set before
        // initData runs.
        mContext = this;
    }

    @Override
    public void initData() {
        mEdFirmName.addTextChangedListener(mTextWatcher);
        initFirmAdapter();
        initHttp();
        mEdFirmName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other actions return false and keep their
                // default handling, and a search with an empty name is consumed but does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mFirmName)) {
                        mSearchList.clear();
                        // The typed name goes in as row 0 so a company the server doesn't know can
                        // still be picked; typing "Acme" shows an "Acme" row before the query
                        // answers.
                        FirmInfo info = new FirmInfo();
                        info.setCompanyName(mFirmName);
                        mSearchList.add(0,info);
                        mSearchAdapter.notifyDataSetChanged();
                        mOperationModel.queryFirm(mContext, mFirmName, false, new HttpListener<List<FirmInfo>>() {
                            @Override
                            public void onSuccess(int i, RespBean<List<FirmInfo>> firmInfoRespBean) {
                                super.onSuccess(i, firmInfoRespBean);
                                if (firmInfoRespBean.getCode() == Common.RESPONSE_CODE) {
                                    // With no matches the list holds only the typed row, which is
                                    // shown alone.
                                    if(firmInfoRespBean.getData() == null || firmInfoRespBean.getData().size() == 0){
                                        mSearchAdapter.setFirmData(mSearchList);
                                    }else {
                                        mSearchList.addAll(firmInfoRespBean.getData());
                                        // 结果中已有同名企业时去掉手动加入的第一项
                                        int num = 0;
                                        // Example: [typed "Acme", "Acme", "Acme Ltd"] reaches a
                                        // count of 2 at the second entry, so row 0 is removed. The
                                        // break straight after the removal ends the for-each
                                        // before it can step over the changed list.
                                        for (FirmInfo firmInfo :mSearchList){
                                            if(firmInfo.getCompanyName().equals(mFirmName)){
                                                num++;
                                            }
                                            if(num > 1){
                                                mSearchList.remove(0);
                                                break;
                                            }
                                        }
                                        mSearchAdapter.setFirmData(mSearchList);
                                    }

                                } else {
                                    // A reply with a non-success code shows the server's message
                                    // and leaves the list as set before the query.
                                    ToastUtil.showCenterToast(mContext, firmInfoRespBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(int i, RespBean respBean) {
                                super.onError(i, respBean);
                                ToastUtil.showFailToast(mContext, respBean.getMsg());

                            }

                            @Override
                            public void onFinished(int i) {
                                super.onFinished(i);
                                // Runs after both success and error, so the dialog is dismissed on
                                // either path.
                                dismissProgressDialog();
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // Null when the caller passes no "firmData"; onAddFirm checks for that.
        mFirmList = (List<FirmInfo>) getIntent().getSerializableExtra("firmData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the delete click; they stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.delete)
    public void onClick() {
        // Clearing the field fires the watcher, which skips empty text, so the list is cleared
        // here instead.
        mEdFirmName.setText("");
        mSearchList.clear();
        //清除数据再刷新列表
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化搜索的适配器
     */
    private void initFirmAdapter() {
        mSearchList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(layoutManager);
        mSearchAdapter = new SearchFirmAdapter(mContext);
        mSearchAdapter.setType("search");
        mSearchRecycler.setAdapter(mSearchAdapter);
        // The adapter's add callback lands in onAddFirm.
        mSearchAdapter.setOnAddFirmListener(this);
    }

    private void initHttp() {
        mOperationModel = new FirmOperationModel();
    }

    @Override
    public void onAddFirm(int position, FirmInfo data) {
        // Names are compared with exact equals, so an existing "Acme" blocks "Acme" but not
        // "acme".
        if(mFirmList != null && mFirmList.size() != 0){
            for (FirmInfo firmInfo: mFirmList){
                if(firmInfo.getCompanyName().equals(data.getCompanyName())){
                    ToastUtil.showCenterToast(mContext,"同一外部联系人不能同时添加两个一样的公司");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        // The whole FirmInfo picked from the list is handed back, not just its name.
        intent.putExtra("addCompanyName", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}

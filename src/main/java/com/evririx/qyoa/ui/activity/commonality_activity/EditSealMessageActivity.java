/*
 * Edits seal information: a name field, plus a five-column grid of the people who may use the
 * seal. Typing shows a clear button only while the name is not empty, and the clear button empties
 * the field. The adapter reports clicks by id: id 1 opens SelectPersonActivity for multiple choice
 * with the current list, id 2 does nothing, and any other id removes the person at that position.
 * The picker's result replaces the list's contents in place, and each change is followed by
 * notifyDataSetChanged.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.SelectPersonParamsBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.ui.adapter.SelectUseSealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SerializableList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 编辑印章页面
 */
public class EditSealMessageActivity extends BaseBinderActivity implements SelectUseSealAdapter.OnImageClickListener, OnCommonListener {

    /**
     * Prefix for the log lines written by the request callbacks.
     */
    private static final String TAG = "EditSealMessageActivity";
    @BindView(R.id.edSealName)
    EditText mEdSealName;
    @BindView(R.id.delete_ed)
    LinearLayout mDeleteEd;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.sealRecycler)
    RecyclerView mSealRecycler;

    private Context mContext;
    private String mSealName;
    private SelectUseSealAdapter mUserSealAdapter;
    private ArrayList<PersonBookBean> mUserSealList;
    /**
     * Holds the last list returned by the person picker.
     */
    private SerializableList mSerializableList;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "印章信息");
        mContext = this;
        // 初始化数据
        mSerializableList = new SerializableList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_seal_message;
    }
    /**
     * ButterKnife.bind runs after super.onCreate because the binding looks up views in the
     * window's decor view, so the layout must already be set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void initData() {
        // 设置EditText显示输入
        mEdSealName.addTextChangedListener(mTextWatcher);
        initSealAdapter();
    }

    /**
     * 监听
     * @param view
     */
    @OnClick({
            R.id.confirm,
            R.id.delete_ed
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_ed:
                //清空EditText
                mEdSealName.setText("");
                // The name is cleared as well as the field, so mSealName stays empty even before
                // the watcher runs.
                mSealName = "";
                break;
            case R.id.confirm:

                break;
            default:
        }
    }

    // 监听EditText输入
    private TextWatcher mTextWatcher = new TextWatcher() {

        // Copies the text into mSealName and, when it is not empty, moves the cursor to the end
        // and shows the clear button; for example, typing A shows it and deleting A hides it.
        public void afterTextChanged(Editable ed) {
            // 使用该页面标识判断设置按钮显示
            mSealName = mEdSealName.getText().toString();
            if (judgeEd()) {
                mEdSealName.setSelection(mSealName.length());
                // 设置输入框后面的删除功能
                mDeleteEd.setVisibility(View.VISIBLE);
            } else {
                mDeleteEd.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * 判断输入信息不为空
     * @return
     */
    private boolean judgeEd() {
        // Null and empty names both count as empty.
        return !TextUtils.isEmpty(mSealName);
    }

    /**
     * 初始化适配器
     */
    private void initSealAdapter() {
        // The adapter gets this same list object, so later clear, addAll and remove calls show up
        // after notifyDataSetChanged.
        mUserSealList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
        mSealRecycler.setLayoutManager(gridLayoutManager);
        mUserSealAdapter = new SelectUseSealAdapter(mContext, mUserSealList);
        // A vertical divider with the wide drawable separates the grid rows.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_5));
        mSealRecycler.addItemDecoration(dividerDecoration);
        mUserSealAdapter.setOnImageClickListener(this);
        mSealRecycler.setAdapter(mUserSealAdapter);
    }

    @Override
    public void onImageClick(int id, int position) {
        switch (id) {
            // 添加
            case 1:
                HashMap<String, Object> map = new HashMap<>();

                SelectPersonParamsBean selectPersonParamsBean = new SelectPersonParamsBean();
                selectPersonParamsBean.setTitle("添加印章使用者");
                selectPersonParamsBean.setMultipleChoice(true);
                selectPersonParamsBean.setType("editSelectPersonType");// 编辑印章页面选人
                selectPersonParamsBean.setSelectPersonType("firmMemberType");
                // The current users go to the picker inside the parameter bean, along with the
                // title, multiple-choice mode and the picker type strings.
                selectPersonParamsBean.setPersonList(mUserSealList);
                map.put("selectPersonParams", selectPersonParamsBean);
                IntentUtils.switchActivityForResult(this, SelectPersonActivity.class,
                        Common.EDIT_SELECT_PERSON_CODE , map);
                break;
            case 2:
                break;
            default:
                // 删除人员
                mUserSealList.remove(position);
                // 刷新列表
                mUserSealAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 添加印章使用人
            case Common.EDIT_SELECT_PERSON_CODE:
                // The picker returns its choice under "selectPersonFinish"; it replaces the
                // adapter's list contents.
                mSerializableList = (SerializableList) data.getSerializableExtra("selectPersonFinish");
                // The list is cleared and refilled, not reassigned, so the adapter keeps the same
                // list object.
                mUserSealList.clear();
                mUserSealList.addAll(mSerializableList.getList());
                mUserSealAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    @Override
    public void onRequestSuccess(int mRequestCode, Object data) {
        // Request results are only logged.
        LogUtils.e(TAG + " onRequestSuccess " + data);
    }

    @Override
    public void onRequestError(int requestCode, String msg) {
        LogUtils.e(TAG + " onRequestError " + msg);
    }
}

/*
 * Shows the second-level help entries under one category chosen on the first help page. initData
 * reads the category id and name from the intent extras and titles the page with the name when it
 * is present. It then opens a progress dialog, builds the list, creates the model and requests the
 * children, in that order, since queryChildren needs mCenterModel. The request's onFinished closes
 * the dialog, and tapping a row opens that entry's detail page.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.HelpCenterInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.HelpCenterModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.HelpCenterSecondAdapter;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * des:帮助中心二级页面
 */

public class HelpCenterSecondActivity extends BaseBinderActivity
        implements RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "HelpCenterSecondActivity";
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.helpCenterSecondRecycler)
    RecyclerView mHelpCenterSecondRecycler;

    private Context mContext;
    private String mCategoryId;
    private String mCategoryName;
    private HelpCenterModel mCenterModel;
    /**
     * Starts empty and is replaced by the server's list; row taps index into it.
     */
    private List<HelpCenterInfo> mHelpCenterList;
    private HelpCenterSecondAdapter mSecondAdapter;

    @Override
    public void initView() {
        // The title is left blank here and filled from the category name in initData.
        initTitleBar(false, true, false, "");
        mContext = this;
        // Back always closes this page, because it has no inner view to unwind.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mCategoryId = getIntent().getStringExtra("categoryId");
        mCategoryName = getIntent().getStringExtra("categoryName");
        // Without a name, the title stays blank.
        if (!TextUtils.isEmpty(mCategoryName)) {
            mTitle.setText(mCategoryName);
        }
        showProgressDialog("正在加载...");
        // initAdapter and initHttp must come before queryChildren, which uses both the adapter and
        // the model.
        initAdapter();
        initHttp();
        queryChildren();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        mHelpCenterList = new ArrayList<>();
        //设置RecyclerView的Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHelpCenterSecondRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Rows are separated by the divider_wide_bg_10 drawable instead of the default line.
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mHelpCenterSecondRecycler.addItemDecoration(decoration);
        mSecondAdapter = new HelpCenterSecondAdapter(mContext);
        mHelpCenterSecondRecycler.setAdapter(mSecondAdapter);
        mHelpCenterSecondRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    private void initHttp() {
        mCenterModel = new HelpCenterModel();
    }

    private void queryChildren() {
        // The category id is appended to the URL; Java string concatenation turns a missing id
        // into the text null.
        mCenterModel.getHelpCenterTwo(mContext, NetWorkUrl.GET_HELP_CENTER_TWO + mCategoryId, new HttpListener<List<HelpCenterInfo>>() {
            @Override
            public void onSuccess(int tag, RespBean<List<HelpCenterInfo>> respBean) {
                super.onSuccess(tag, respBean);
                // A non-success code shows the server's message and leaves the list empty.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                } else {
                    // Null or empty data ends quietly, with an empty list.
                    if (respBean.getData() == null || respBean.getData().size() == 0) {
                        return;
                    }
                    mHelpCenterList = respBean.getData();
                    mSecondAdapter.setSecondData(mHelpCenterList);
                }
            }

            @Override
            public void onError(int tag, RespBean<String> respBean) {
                super.onError(tag, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int tag) {
                super.onFinished(tag);
                // Closes the dialog opened in initData.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center_second;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions match mHelpCenterList because the adapter received that same list.
        HelpCenterInfo helpCenterBean = mHelpCenterList.get(position);
        IntentExamineUtils.helpCenterDetail(mContext, helpCenterBean.getId(), helpCenterBean.getTitle());
    }
}

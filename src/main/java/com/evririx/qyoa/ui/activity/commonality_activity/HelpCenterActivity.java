/*
 * Runs the help center's first page. The page shows a grid of question categories loaded from the
 * server, plus a search box whose results replace the grid. initData wires the text watcher and
 * the editor listener, builds both adapters, and then requests the categories under a progress
 * dialog that the request's onFinished closes. Typing keeps mSearchContent current, and the
 * keyboard's search action sends that text with searchHelp. A successful search shows the result
 * panel and hides the grid and greeting; hindSearchView reverses that. Tapping a category opens
 * either a detail page or HelpCenterSecondActivity, and tapping a result opens the detail page.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.HelpCenterInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.HelpCenterModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.HelpCenterSearchAdapter;
import com.evririx.qyoa.ui.adapter.QuestionCategoryGridViewAdapter;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:帮助中心
 */

public class HelpCenterActivity extends BaseBinderActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener, RecyclerItemClickListener.OnItemClickListener {
    private static final String TAG = "HelpCenterActivity";
    @BindView(R.id.back)
    RelativeLayout mGoBack;
    @BindView(R.id.searchQuestion)
    EditText mSearchQuestion;
    @BindView(R.id.categoryGridView)
    MyGridView mCategoryGridView;
    @BindView(R.id.clearEd)
    LinearLayout mClearEd;
    @BindView(R.id.searchResult)
    TextView mSearchResult;
    @BindView(R.id.searchResultView)
    LinearLayout mSearchResultView;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.helloIntoHelpCenter)
    TextView mHelloIntoHelpCenter;

    /**
     * Set in initView and used by the adapters, requests and toasts below, so initView has to run
     * before initData.
     */
    private Context mContext;
    /**
     * Starts empty and is replaced by the category list from the server; grid positions index into
     * it, so it must stay in step with the grid adapter's data.
     */
    private List<HelpCenterInfo> mCategoryList;
    private QuestionCategoryGridViewAdapter mGridViewAdapter;
    private HelpCenterModel mCenterModel;
    /**
     * Last text in the search box, kept by the watcher. It is null until the first edit, and
     * TextUtils.isEmpty treats that as empty in searchHelp.
     */
    private String mSearchContent;
    private HelpCenterSearchAdapter mSearchAdapter;
    /**
     * Result rows shown by mSearchAdapter; the result click handler indexes into it, and
     * hindSearchView empties it.
     */
    private List<HelpCenterInfo> mSearchList;

    //文本变化监听器
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reading the whole field on each edit keeps mSearchContent current for the search
            // action.
            mSearchContent = mSearchQuestion.getText().toString();
            // Emptying the box, by typing or with the clear button, closes any shown results and
            // hides the clear button; any text shows the button again.
            if (TextUtils.isEmpty(mSearchContent)) {
                hindSearchView();
            } else {
                mClearEd.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void initView() {
        initTitleBar(false, true, false, "帮助中心");
        mTitle.setText("帮助中心");
        mContext = this;
    }

    @Override
    public void initData() {
        // The dialog is dismissed only in the category request's onFinished.
        showProgressDialog("正在加载...");
        // Order matters: the adapters create mSearchList, which hindSearchView clears, and
        // initHttp creates mCenterModel, which searchHelp needs.
        disSearchEdit();
        initAdapter();
        initSearchAdapter();
        initHttp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back and clear click handlers to the layout's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.clearEd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back first closes the results and returns to the grid; only a press with no
                // results shown leaves the page.
                if (mSearchResultView.isShown()) {
                    hindSearchView();
                } else {
                    finish();
                }
                break;
            case R.id.clearEd:
                // Emptying the box also fires the watcher, which calls hindSearchView as well; the
                // second call only sets the same visibilities again.
                mSearchQuestion.setText("");
                hindSearchView();
                break;
        }
    }

    private void initAdapter() {
        mCategoryList = new ArrayList<>();
        mGridViewAdapter = new QuestionCategoryGridViewAdapter(mContext);
        mCategoryGridView.setAdapter(mGridViewAdapter);
        // Grid taps arrive at the AdapterView onItemClick below, which reads mCategoryList by
        // position.
        mCategoryGridView.setOnItemClickListener(this);
    }

    private void initSearchAdapter() {
        mSearchList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(layoutManager);
        mSearchAdapter = new HelpCenterSearchAdapter(mContext);
        mSearchRecycler.setAdapter(mSearchAdapter);
        // Row taps arrive at the onItemClick(View, int) overload below.
        mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * Hooks up the search box: the watcher tracks the text, and the editor listener catches the
     * search key.
     */
    private void disSearchEdit() {
        mSearchQuestion.addTextChangedListener(mTextWatcher);
        mSearchQuestion.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action runs a query and returns true to consume it; any other
        // action returns false and is passed on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchHelp();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match mCategoryList because the grid adapter was given that same list in
        // initHttp.
        HelpCenterInfo centerBean = mCategoryList.get(position);
        // A category whose children are null or empty opens the detail page for itself; a category
        // with children opens the second-level list.
        if (centerBean.getChildren() == null || centerBean.getChildren().size() == 0) {
            IntentExamineUtils.helpCenterDetail(mContext, centerBean.getId(), centerBean.getTitle());
        } else {
            Map<String, String> map = new HashMap<>();
            // These keys are the extras that HelpCenterSecondActivity.initData reads back.
            map.put("categoryId", centerBean.getId());
            map.put("categoryName", centerBean.getHelpCenterName());
            IntentUtils.switchActivity(mContext, HelpCenterSecondActivity.class, map);
        }
    }

    private void initHttp() {
        mCenterModel = new HelpCenterModel();
        Map<String, Object> map = new HashMap<>();
        // clientType "mobile" is the only parameter of the first-level category request.
        map.put("clientType", "mobile");
        mCenterModel.getHelpCenterOne(mContext, map, new HttpListener<List<HelpCenterInfo>>() {
            @Override
            public void onSuccess(int tag, RespBean<List<HelpCenterInfo>> respBean) {
                super.onSuccess(tag, respBean);
                // A response code other than Common.RESPONSE_CODE shows the server's message and
                // leaves the grid unchanged.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                } else {
                    // A success with no data keeps the empty grid and shows no message.
                    if (respBean.getData() == null) {
                        return;
                    }
                    mCategoryList = respBean.getData();
                    mGridViewAdapter.setCategoryData(mCategoryList);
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

    /**
     * 搜索帮助中心
     */
    private void searchHelp() {
        // Guards against an untouched or cleared box; nothing is sent then.
        if (TextUtils.isEmpty(mSearchContent)) {
            ToastUtil.showCenterToast(mContext, "请输入搜索内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("title", mSearchContent);
        map.put("clientType", "mobile");
        // No progress dialog is shown for a search, so this listener has no onFinished.
        mCenterModel.helpCenterSearch(mContext, map, new HttpListener<List<HelpCenterInfo>>() {
            @Override
            public void onSuccess(int tag, RespBean<List<HelpCenterInfo>> respBean) {
                super.onSuccess(tag, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                } else {
                    // A null list counts as no results, but unlike an empty list it leaves the
                    // grid showing.
                    if (respBean.getData() == null) {
                        ToastUtil.showCenterToast(mContext, "未搜索到任何结果");
                        return;
                    }
                    mSearchResultView.setVisibility(View.VISIBLE);
                    mCategoryGridView.setVisibility(View.GONE);
                    mHelloIntoHelpCenter.setVisibility(View.GONE);
                    // With three results, for example, searchCount reads 共3条结果 and follows the
                    // quoted query in the header.
                    String searchCount = "共" + respBean.getData().size() + "条结果";
                    String result = DisposeTextViewUtils.disposeCenterBlueBehindGray50("搜索 “", mSearchContent, "”，" + searchCount);
                    // The helper's output is parsed as HTML before display.
                    mSearchResult.setText(Html.fromHtml(result));
                    // An empty list shows the header and a toast and empties the current result
                    // list.
                    if (respBean.getData().size() == 0) {
                        mSearchList.clear();
                        mSearchAdapter.notifyDataSetChanged();
                        ToastUtil.showCenterToast(mContext, "未搜索到任何结果");
                        return;
                    }
                    // The response list replaces mSearchList, so later row taps and hindSearchView
                    // work on the rows just shown.
                    mSearchList = respBean.getData();
                    mSearchAdapter.setSearchData(mSearchList);
                }
            }

            @Override
            public void onError(int tag, RespBean<String> respBean) {
                super.onError(tag, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    /**
     * Returns to the category view: it hides the clear button and result panel, shows the grid and
     * greeting, and empties the result list so stale rows are not shown. The search text is left
     * as it is.
     */
    private void hindSearchView() {
        mClearEd.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.GONE);
        mCategoryGridView.setVisibility(View.VISIBLE);
        mSearchList.clear();
        mSearchAdapter.notifyDataSetChanged();
        mHelloIntoHelpCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When results are shown, Back only hides them and the key is not passed to super, so the
        // page stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mSearchResultView.isShown()) {
            hindSearchView();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions index into mSearchList, which holds the rows last given to mSearchAdapter.
        HelpCenterInfo centerBean = mSearchList.get(position);
        IntentExamineUtils.helpCenterDetail(mContext, centerBean.getId(), centerBean.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }
}

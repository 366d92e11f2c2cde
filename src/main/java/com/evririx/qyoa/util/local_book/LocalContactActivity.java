/*
 * Lets the user pick contacts from the device address book and hands the choice back to the screen
 * that asked. initView reads the IntentParamBean from the "intentParams" extra and wires up the
 * search field. initData builds the adapter and, after 200 ms, loads all contacts and posts
 * message 16 to fill the list. Row taps flow through onSelect into the adapter's
 * setSelectPosition, which returns its selection through onSelectContact. The title bar's 选择
 * button runs judgeSelect, and a search key press raises message 17, which filters by name and
 * shows the results popup through message 18.
 */
package com.evririx.qyoa.util.local_book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.listener.OnRecyclerItemClickListener;
import com.evririx.qyoa.listener.OnSelectContactListener;
import com.evririx.qyoa.ui.activity.firm.address_book.SuperAddMemberActivity;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.pop.SearchLocationContactPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalContactActivity extends BaseBinderActivity
        implements OnSelectContactListener, OnRecyclerItemClickListener {

    private static final String TAG = "LocalContactActivity";
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.localRecycler)
    RecyclerView mLocalRecycler;
    @BindView(R.id.searchView)
    LinearLayout mSearchView;
    private ContactAdapter mContactAdapter;
    private List<Contacts> mContactList;
    /**
     * After the first tap this is the adapter's own selection list, so it reflects every later tap
     * without further assignment.
     */
    private List<Contacts> mSelectList;
    /**
     * Kept current by mTextWatcher on every edit; the search reads this field rather than the
     * EditText.
     */
    private String mSearchName;
    private List<Contacts> mSearchList;
    private SearchLocationContactPop mContactPop;
    private IntentParamBean mParamBean;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_contact;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, true, false, "通讯录",
                "选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        judgeSelect();
                    }
                });

        Intent intent = getIntent();
        // The caller must supply this extra, because initAdapter and judgeSelect read mParamBean
        // without a null check.
        mParamBean = (IntentParamBean) intent.getSerializableExtra("intentParams");

        mSelectList = new ArrayList<>();

        mContext = this;
        mSearch.addTextChangedListener(mTextWatcher);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    judgeSearch();
                    return true;
                }
                return false;
            }
        });

        initSearchPop();
    }

    private void judgeSearch() {
        Message message = new Message();
        message.what = 17;
        mHandler.sendMessage(message);
    }

    @Override
    public void initData() {
        initAdapter();

        showProgressDialog("正在加载...");
        // mRunnable runs on mHandler's thread, the one that created the activity, so the contact
        // query runs there and the progress dialog stays up until message 16 dismisses it.
        mHandler.postDelayed(mRunnable, 200);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mSearchName = mSearch.getText().toString();
        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //读取手机通讯录
            mContactList = ContactUtils.loadAllContacts(mContext);

            Message message = new Message();
            message.what = 16;
            mHandler.sendMessage(message);
        }
    };

    // 16：通讯录加载完成，17：按名称搜索，18：显示搜索结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    dismissProgressDialog();
                    mContactAdapter.setContactData(mContactList);
                    mHandler.removeCallbacks(mRunnable);
                    break;
                case 17:
                    // The Thread is invoked with run, not start, so the filtering happens
                    // synchronously on the handler's thread and mSearchList is complete before
                    // message 18 is sent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (mSearchList == null) {
                                mSearchList = new ArrayList<>();
                            } else {
                                mSearchList.clear();
                            }
                            // An empty query leaves mSearchList empty, yet message 18 is still
                            // sent and the popup opens with no rows.
                            if (TextUtils.isEmpty(mSearchName)) {
                                return;
                            }
                            for (int j = 0;j < mContactList.size();j++) {
                                Contacts contacts = mContactList.get(j);
                                // This is a case-sensitive substring test on the name: for the
                                // query "an", "Plan" matches but "Annex" does not.
                                if (contacts.getName().contains(mSearchName))
                                mSearchList.add(contacts);
                            }
                        }
                    }).run();

                    Message message = new Message();
                    message.what = 18;
                    mHandler.sendMessage(message);
                    break;
                case 18:
                    // The popup receives the same mSearchList object, which the next search clears
                    // and refills in place.
                    mContactPop.showWindow(mSearchView);
                    mContactPop.setSearchData(mSearchList);
                    break;
            }
        }
    };

    private void initAdapter() {
        mContactList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLocalRecycler.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mLocalRecycler.addItemDecoration(divider);

        mContactAdapter = new ContactAdapter(mContext);
        // This reads mParamBean, so initView must already have stored it.
        mContactAdapter.setMultipleChoice(mParamBean.isMultipleChoice());
        mLocalRecycler.setAdapter(mContactAdapter);
        mContactAdapter.setOnSelectContactListener(this);
    }

    @Override
    public void onSelectContact(Object multipleObject) {
        LogUtils.i(TAG + " " + multipleObject);
        // Keeps a reference to the adapter's list rather than a copy.
        mSelectList = (List<Contacts>) multipleObject;
    }

    @Override
    public void onSelect(int position, Object simpleObject) {
        Contacts contacts = (Contacts) simpleObject;
        mContactAdapter.setSelectPosition(position, contacts);
    }

    private void judgeSelect() {
        // Null covers the case where no tap has reported a selection yet.
        if (mSelectList == null || mSelectList.size() == 0) {
            ToastUtil.showCenterToast(mContext, "请先选择通讯人");
        } else {
            switch (mParamBean.getJoinType()) {
                case "superAdd":
                    PersonBookBean bean = new PersonBookBean();
                    // Only the first selected contact is used, even in multiple-choice mode.
                    bean.setAliasName(mSelectList.get(0).getName());
                    bean.setAuthenPhone(mSelectList.get(0).getPhone());
                    Map<String, Object> map = new HashMap<>();
                    map.put("selectPersonFinish", bean);
                    // Opens SuperAddMemberActivity with the chosen person under
                    // "selectPersonFinish"; the finish after the switch then closes this picker.
                    IntentUtils.switchActivity(mContext, SuperAddMemberActivity.class, map);
                    break;
                case "generalAdd":
                    PersonBookBean bookBean = new PersonBookBean();
                    bookBean.setAliasName(mSelectList.get(0).getName());
                    bookBean.setAuthenPhone(mSelectList.get(0).getPhone());
                    Intent intent = new Intent();
                    intent.putExtra("generalData", bookBean);
                    // generalAdd returns the person to the caller as an activity result under
                    // "generalData" instead of opening another screen.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
            // Every branch, including an unmatched non-null joinType, ends by closing the picker.
            finish();
        }
    }

    private void initSearchPop() {
        mContactPop = new SearchLocationContactPop(mContext);
        mContactPop.setOnRecyclerItemClickListener(this);
    }

    @Override
    public void onRecyclerItemClick(Object applyBean) {

    }
}

/*
 * Lets the user pick one or more people from the enterprise member list, with paging, local name
 * search and a horizontal strip of people already chosen. The SelectPersonParamsBean read from the
 * intent must be loaded before any adapter is built, because it supplies the title, the type
 * string, the single or multiple choice setting and the starting selection. mSelectList is shared
 * by the full list, the search list and the chosen strip. queryFriend fetches pages one after
 * another until the server returns an empty list, marking members already in mSelectList as
 * selected. The title bar's right button hands the choice back, either as an activity result or by
 * opening the add-member screen, then finishes.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.app.Activity;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.SelectPersonParamsBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.PersonInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnSelectPersonListener;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.SuperAddMemberActivity;
import com.evririx.qyoa.ui.adapter.AlreadySelectPersonAdapter;
import com.evririx.qyoa.ui.adapter.SelectPersonAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:单选人/多选人
 */
public class SelectPersonActivity extends BaseBinderActivity implements OnSelectPersonListener, OnLoadMoreListener, OnRefreshListener, OnDeleteNodeListener {
    private static final String TAG = "FirmSelectPersonActivity";
    /**
     * mSearch 输入框
     */
    @BindView(R.id.search)
    EditText mSearch;
    /**
     * mPersonRecycler 此企业下的人
     */
    @BindView(R.id.personRecycler)
    RecyclerView mPersonRecycler;

    @BindView(R.id.sideLetterBar)
    SideLetterBar mSideLetterBar;
    @BindView(R.id.letterBar)
    TextView mLetterBar;
    /**
     * mSelectRecycler 已经选择的人
     */
    @BindView(R.id.selectRecycler)
    RecyclerView mSelectRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * mSearchRecycler 搜索结果
     */
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.searchLl)
    LinearLayout mSearchLl;
    private FirmOperationModel mFirmModel;
    /**
     * Paging cursor shared by refresh, load-more and the automatic next-page request; its refresh
     * flag tells the reply handler whether to clear the list first.
     */
    private PageBean mPageBean;
    private Context mContext;
    //所有数据
    private List<PersonBookBean> mPersonList;
    private SelectPersonAdapter mPersonAdapter;
    /**
     * Wrapper that carries mSelectList as a serializable extra in the result intent.
     */
    private SerializableList mSerializableList;
    //已选择的数据
    private ArrayList<PersonBookBean> mSelectList;
    private AlreadySelectPersonAdapter mSelectPersonAdapter;
    /**
     * Search results are the same bean objects held in mPersonList, so marking a hit selected also
     * changes that person in the full list.
     */
    private SelectPersonAdapter mSearchPersonAdapter;
    private List<PersonBookBean> mSearchPersonList;
    /**
     * Holds the last text typed in the box, or the name last passed to queryFriend; the keyboard
     * search action reads it.
     */
    private String mSearchName;
    private SelectPersonParamsBean mParamsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_person;
    }

    @Override
    public void initView() {
        mContext = this;
        // Order matters: initSearPop creates the model and page bean, getIntentData loads
        // mParamsBean, and initSearchAdapter then reads the select type from it.
        initSearPop();
        getIntentData();
        initSearchAdapter();
    }

    private void initSearPop() {
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mFirmModel = new FirmOperationModel();
        mPageBean = new PageBean();
    }

    @Override
    public void initData() {
        // initPersonAdapter also builds the chosen strip, so both adapters exist before the first
        // page arrives and before any tap callback.
        initPersonAdapter();
        mSearch.addTextChangedListener(mTextWatcher);
        mSearch.setOnEditorActionListener(mActionListener);
        //查询此企业下的人员
        queryFriend("");
    }

    private void getIntentData() {
        mPersonList = new ArrayList<>();
        mSelectList = new ArrayList<>();
        // The bean must be present, since its getters are called right away; mSelectList then
        // becomes the bean's own list, replacing the empty one made above.
        mParamsBean = (SelectPersonParamsBean) getIntent().getSerializableExtra("selectPersonParams");
        mSelectList = mParamsBean.getPersonList();
        mSerializableList = new SerializableList();
        // The right-hand action labelled 添加 is routed to judgeInto through TitleBarRight.
        initTitleBar(true,true,true,false,mParamsBean.getTitle(),"添加",new TitleBarRight());
    }

    private class TitleBarRight implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            judgeInto();
        }
    }

    private void judgeInto(){
        // Chooses the exit by the caller's type string; for every type, unknown ones included, the
        // screen finishes afterwards.
        switch (mParamsBean.getType()){
            //返回已选择的人员
            case "editSelectPersonType":
                Intent data = new Intent();
                // The whole selection travels back to the caller under the key selectPersonFinish.
                mSerializableList.setList(mSelectList);
                data.putExtra("selectPersonFinish", mSerializableList);
                setResult(Activity.RESULT_OK, data);
                break;
            case "addMemberPersonType":
                //将选择的第一个人传递到添加成员页面
                Map<String, Object> map = new HashMap<>();
                // Only the first chosen person is sent on, and get(0) needs mSelectList to hold at
                // least one entry.
                PersonBookBean personBook = mSelectList.get(0);
                map.put("selectPersonFinish",personBook);
                IntentUtils.switchActivity(mContext, SuperAddMemberActivity.class,map);
                break;
            default:
                break;
        }
        // For addMemberPersonType this runs right after starting the add-member screen, so that
        // screen takes this one's place.
        finish();
    }

    /**
     * 初始化所有人 adapter
     */
    private void initPersonAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mPersonRecycler.setLayoutManager(manager);
        mPersonAdapter = new SelectPersonAdapter(mContext);
        // The placeholder flag starts on and is turned off when a page comes back empty.
        mPersonAdapter.setPlaceHolder(true);
        mPersonAdapter.setSelectPersonType(mParamsBean.getSelectPersonType());
        mPersonRecycler.setAdapter(mPersonAdapter);
        mPersonAdapter.setMultipleChoice(mParamsBean.isMultipleChoice());
        mPersonAdapter.setOnSelectPersonListener(this);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_1));
        mPersonRecycler.addItemDecoration(itemDecoration);
        //初始化已经选择的人
        initSelectAdapter();
    }

    @Override
    public void onSelectPerson(int position, PersonBookBean personBook) {
        //改变adapter 选中状态
        if (!personBook.isSelect()) {
            // isSelect still holds the state from before this tap, so an unselected person is
            // added to mSelectList and a selected one is removed.
            addSelectPerson(personBook);
        } else {
            removeSelectPerson(personBook);
        }
        // The adapter row is updated only after mSelectList has changed; onDeleteNode uses the
        // same call when a chip is removed from the strip.
        mPersonAdapter.setSelectPosition(position, personBook);
    }

    /**
     * @describe 判断 是否需要显示选择的person
     */
    private void judgeSelectList() {
        // In single-choice mode the chosen strip is never shown or refreshed here.
        if(!mParamsBean.isMultipleChoice()){
            return;
        }
        // An empty selection hides the strip; otherwise the adapter is given the current list.
        int taskSize = mSelectList.size();
        if (taskSize == 0) {
            mSelectRecycler.setVisibility(View.GONE);
        } else {
            mSelectRecycler.setVisibility(View.VISIBLE);
            mSelectPersonAdapter.setAlreadySelectPerson(mSelectList);
        }
    }

    /**
     * 初始化 已经选择的人 adapter
     */
    private void initSelectAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectRecycler.setLayoutManager(manager);
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_horizontal_bg_5));
        mSelectRecycler.addItemDecoration(itemDecoration);
        mSelectPersonAdapter = new AlreadySelectPersonAdapter(mContext);
        mSelectPersonAdapter.setOnDeleteImageListener(this);
        mSelectPersonAdapter.setSelectPersonType(mParamsBean.getSelectPersonType());
        mSelectRecycler.setAdapter(mSelectPersonAdapter);
        // The strip is filled only when the caller passed a starting selection, and
        // judgeSelectList still skips it in single-choice mode.
        if (mSelectList != null && mSelectList.size() > 0) {
            judgeSelectList();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Moves to the next page and clears the refresh flag, so the reply appends to the list
        // instead of clearing it.
        mPageBean.plus();
        mPageBean.setRefresh(false);
        queryFriend("");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets the cursor and list; with the refresh flag set, the next reply stops the
        // pull-to-refresh indicator and clears again before adding its page.
        mPageBean.clear();
        mPersonList.clear();
        mPageBean.setRefresh(true);
        queryFriend("");
    }

    /**
     * @describe 查询此企业下的人员
     */
    private void queryFriend(String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SpUserUtil.getToken());
        Map<String, Object> bizParams = new HashMap<>();
        bizParams.put("pageNum", mPageBean.getPageIndex());
        bizParams.put("pageSize", mPageBean.getPageSize());
        // A non-empty name adds a userName filter to the query.
        if (!TextUtils.isEmpty(userName)) {
            //参数中加上userName 表示查询此userName
            bizParams.put("userName", userName);
        }
        mSearchName = userName;
        mFirmModel.queryFriend(mContext, bizParams, new HttpListener<PersonInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<PersonInfo> respBody) {
                super.onSuccess(requestId, respBody);
                // Replies with any code other than Common.RESPONSE_CODE are ignored, which also
                // stops the chain of page requests.
                switch (respBody.getCode()) {
                    case Common.RESPONSE_CODE:
                        // On a refresh the old list is cleared only when the reply arrives, and
                        // the refresh indicator stops here.
                        if (mPageBean.isRefresh()) {
                            mRefreshLayout.finishRefresh();
                            mPersonList.clear();
                            mPersonAdapter.notifyDataSetChanged();
                        }
                        // An empty page ends the chain of requests: the placeholder is turned off
                        // and no further page is requested.
                        if (respBody.getData().getList().size() == 0) {
                            mPersonAdapter.setPlaceHolder(false);
                            mPersonAdapter.notifyDataSetChanged();
                            return;
                        }
                        //循环遍历 更新数据的选择状态
                        if (mSelectList != null && mSelectList.size() > 0) {
                            // Each returned member whose userId matches a chosen one is marked
                            // selected, so rows keep their state across pages; for example, with A
                            // and B chosen, a page holding A and C marks only A.
                            List<PersonBookBean> bookBeans = new ArrayList<>();
                            for (PersonBookBean li : respBody.getData().getList()) {
                                for (PersonBookBean ss : mSelectList) {
                                    if (TextUtils.equals(li.getUserId(), ss.getUserId())) {
                                        li.setSelect(true);
                                    }
                                }
                                bookBeans.add(li);
                            }
                            mPersonList.addAll(bookBeans);
                        } else {
                            mPersonList.addAll(respBody.getData().getList());
                        }
                        // The adapter gets the whole accumulated list each time, not just the new
                        // page.
                        mPersonAdapter.setPersonData(mPersonList);
                        //这里mPersonList有值
                        mPersonAdapter.notifyDataSetChanged();
                        //继续加载下一页，直到返回空列表
                        mPageBean.plus();
                        // The refresh flag is cleared so the next reply appends; each successful
                        // non-empty page thus triggers the next request.
                        mPageBean.setRefresh(false);
                        // The name is not carried on, so every following page is fetched without a
                        // filter.
                        queryFriend("");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int requestId, RespBean<String> respBody) {
                super.onError(requestId, respBody);
                // A failed load-more steps the page index back so the same page can be requested
                // again; a failed refresh keeps its index.
                if (!mPageBean.isRefresh()) mPageBean.minus();
                ToastUtil.showFailToast(mContext, respBody.getMsg());
            }
        });
    }

    /**
     * @describe 删除已选择的人，并更新全部列表中的选择状态
     */
    @Override
    public void onDeleteNode(int position, Object object) {
        // Removes the chip from the strip adapter, then finds each row in the full list with the
        // same userId and updates it through setSelectPosition, as a tap on that row would.
        PersonBookBean personBook = (PersonBookBean) object;
        mSelectPersonAdapter.removeData(position);
        for (int i = 0; i < mPersonList.size(); i++) {
            PersonBookBean personBean = mPersonList.get(i);
            if (personBean.getUserId().equals(personBook.getUserId())) {
                mPersonAdapter.setSelectPosition(i, personBean);
            }
        }
    }

    /**
     * @describe 删除item-
     */
    private void removeSelectPerson(PersonBookBean personBook) {
        // Removes every entry with the person's userId; i steps back after each removal so the
        // element shifted into slot i is checked too, e.g. with A, A, B both copies of A go.
        for (int i = 0; i < mSelectList.size(); i++) {
            if (mSelectList.get(i).getUserId().equals(personBook.getUserId())) {
                mSelectList.remove(i);
                mSelectPersonAdapter.notifyItemMoved(i, mSelectList.size());
                i--;
            }
        }
        // The strip's visibility and contents are then refreshed from the shortened list.
        judgeSelectList();
    }

    /**
     * @describe 更新选择的数据
     */
    @Override
    public void onRefreshView(List mList) {
        // The list passed in becomes mSelectList and the strip is hidden when it is empty; the
        // cast needs it to be an ArrayList at runtime.
        mSelectList = (ArrayList<PersonBookBean>) mList;
        if (mList.size() == 0) {
            mSelectRecycler.setVisibility(View.GONE);
        } else {
            mSelectRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectedPerson(List<PersonBookBean> personList) {

    }

    /**
     * @describe 监听输入框文本变化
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
            // Each edit updates mSearchName for the keyboard search action; clearing the box hides
            // the search results and shows the full list again, and typing alone never searches.
            mSearchName = mSearch.getText().toString();
            //清空搜索数据 显示联系人数据
            if(TextUtils.isEmpty(mSearchName)){
                showView();
            }

        }
    };

    /**
     * @describe 监听输入键盘按钮事件
     */
    private TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search key is consumed, even when the name is empty; other actions return
            // false so default handling goes on.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    if (!TextUtils.isEmpty(mSearchName)) {
                        // Old results are cleared before searchPerson rebuilds them from the
                        // loaded list.
                        mSearchPersonList.clear();
                        mSearchPersonAdapter.notifyDataSetChanged();
                        searchPerson(mSearchName);
                    }
                    return true;
                default:
                    return false;
            }

        }
    };

    /**
     * @describe 初始化搜索 adapter
     */
    private void initSearchAdapter() {
        mSearchPersonList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(manager);
        mSearchPersonAdapter = new SelectPersonAdapter(mContext);
        mSearchPersonAdapter.setSelectPersonType(mParamsBean.getSelectPersonType());
        mSearchRecycler.setAdapter(mSearchPersonAdapter);
        // A tap on a search hit closes the search and adds the person unless mSelectList already
        // holds one with the same getId; a duplicate gives a warning instead.
        mSearchPersonAdapter.setOnSelectPersonListener(new OnSelectPersonListener() {
            @Override
            public void onSelectPerson(int position, PersonBookBean person) {
                showView();
                boolean isExists = false;
                //查询所在添加的列表中是否存在
                for (PersonBookBean g : mSelectList) {
                    if (g.getId().equals(person.getId())) {
                        isExists = true;
                        break;
                    }
                }
                //判断是否相同 相同提示，不同添加
                if (isExists) {
                    ToastUtil.showWarnToast(mContext, "一个节点内，不能选择同一个审批人");
                } else {
                    addSelectPerson(person);
                }
                //循环遍历--判断全部列表中的数据状态
                for (int i = 0; i < mPersonList.size(); i++) {
                    // Rows in the full list with the same userId that are not yet shown as
                    // selected are updated, so the full list agrees with the strip; rows already
                    // selected are left alone.
                    PersonBookBean personBean = mPersonList.get(i);
                    if (person.getUserId().equals(personBean.getUserId())) {
                        if (personBean.isSelect() == false) {
                            mPersonAdapter.setSelectPosition(i, personBean);
                        }
                    }
                }
            }

            @Override
            public void onSelectedPerson(List<PersonBookBean> personList) {

            }
        });
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mSearchRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * @describe 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While search results are visible, back closes them; returning false without calling
            // super keeps the activity open.
            if (mSearchRecycler.isShown()) {
                showView();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @describe 查询选择
     */
    private void searchPerson(String name) {
        mSearchPersonList.clear();
        // Searches only the members already loaded; a member matches when its alias contains the
        // name, and the user name is checked only when there is no alias, e.g. alias Wang with
        // user name Li does not match Li.
        for (PersonBookBean memberBean : mPersonList) {
            if (!TextUtils.isEmpty(memberBean.getAliasName())) {
                if (memberBean.getAliasName().contains(name)) {
                    mSearchPersonList.add(memberBean);
                }
            } else {
                if (!TextUtils.isEmpty(memberBean.getUserName())) {
                    if (memberBean.getUserName().contains(name)) {
                        mSearchPersonList.add(memberBean);
                    }
                }
            }
        }
        int positionStart = mSearchPersonList.size();
        //显示搜索结果
        mSearchLl.setVisibility(View.VISIBLE);
        // Search results take the full list's place on screen until showView runs.
        mRefreshLayout.setVisibility(View.GONE);
        // Hits already in mSelectList are marked selected; since they are the same objects as in
        // mPersonList, the full list's beans change too.
        if (mSelectList != null && mSelectList.size() > 0) {
            List<PersonBookBean> bookBeans = new ArrayList<>();
            for (PersonBookBean li : mSearchPersonList) {
                for (PersonBookBean ss : mSelectList) {
                    if (TextUtils.equals(li.getUserId(), ss.getUserId())) {
                        li.setSelect(true);
                    }
                }
                bookBeans.add(li);
            }
            mSearchPersonList.clear();
            mSearchPersonList.addAll(bookBeans);
        }
        mSearchPersonAdapter.setPersonData(mSearchPersonList);
        mSearchPersonAdapter.notifyItemChanged(positionStart, mSearchPersonList.size());
    }

    /**
     * @describe 显示 列表数据
     */
    private void showView() {
        //隐藏搜索
        mSearchLl.setVisibility(View.GONE);
        // Reached by clearing the box, by the back key and by a tap on a search hit.
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * @describe 新增
     */
    private void addSelectPerson(PersonBookBean personBook) {
        // Appends without a duplicate check; the full list only adds rows that are not selected,
        // and the search list checks ids first.
        mSelectList.add(personBook);
        mSelectPersonAdapter.setAlreadySelectPerson(mSelectList);
        judgeSelectList();
    }

}

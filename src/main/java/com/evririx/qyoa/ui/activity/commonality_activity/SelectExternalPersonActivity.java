/*
 * Lets the user pick one external contact, either from a paged list or from a separate search
 * list, and returns the pick to the caller. initView wires up the refresh layout, the search box
 * and both adapters, then loads the first page. initData reads the entry mode, the preselected
 * contact and the title from the intent, and sets up the title bar's add button. Every load goes
 * through queryExternalLinkman, which resets or advances the shared PageBean and, depending on
 * mIsSearch, fills either mLinkmanList or mSearchList. If the chosen contact lists companies, a
 * company is picked in UserFirmDialog before the result is returned, unless the entry mode is
 * "addPersonIntent".
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanInfo;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.bean.info.UserFirmInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SelectExternalPersonAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.UserFirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectExternalPersonActivity extends BaseBinderActivity implements OnLoadMoreListener, OnRefreshListener,
		UserFirmDialog.OnSelectFirmListener {

	@BindView(R.id.search)
	EditText mSearch;
	@BindView(R.id.searchLayout)
	View mSearchLayout;
	@BindView(R.id.personRecycler)
	RecyclerView mPersonRecycler;
	@BindView(R.id.searchRecycler)
	RecyclerView mSearchRecycler;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;

	private Context mContext;
	/**
	 * Holds the entry mode from the intent; "addPersonIntent" skips the company dialog.
	 */
	private String mIntentEntrance = "";
	/**
	 * Paging state shared by refresh, load-more and search queries. queryExternalLinkman clears or
	 * advances it before each request.
	 */
	private PageBean mPageBean;
	/**
	 * True while the search box holds text. It decides which list a response fills and whether
	 * pull gestures stay enabled.
	 */
	private boolean mIsSearch;
	/**
	 * Holds the current search text, which is sent as aliasName when it is not empty.
	 */
	private String mSearchName;
	private AddressBookModel mBookModel;
	private List<ExternalLinkmanBean> mSearchList;
	private List<ExternalLinkmanBean> mLinkmanList;
	private List<UserFirmInfo> mFirmList;
	private String mTitle = "";
	/**
	 * The currently chosen contact. It starts as the one passed in "selectPersonData" and is
	 * returned in the result under the same key.
	 */
	private ExternalLinkmanBean mLinkmanBean;

	private SelectExternalPersonAdapter mLinkmanAdapter;
	/**
	 * A separate adapter for search results, shown in mSearchRecycler in place of the full list.
	 */
	private SelectExternalPersonAdapter mSearchLinkmanAdapter;

	private UserFirmDialog mUserFirmDialog;

	/**
	 * 检索选人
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
			// Clearing the box switches back to the full list, re-enables pulling and reloads page
			// one without a name filter. Typing text only clears old search results; the search
			// itself waits for the keyboard's search action.
			mSearchName = mSearch.getText().toString();
			if (TextUtils.isEmpty(mSearchName)) {
				mSearchRecycler.setVisibility(View.GONE);
				mPersonRecycler.setVisibility(View.VISIBLE);
				mIsSearch = false;
				mRefreshLayout.setEnableLoadMore(true);
				mRefreshLayout.setEnableRefresh(true);
				queryExternalLinkman(false);
			} else {
				mIsSearch = true;
				// 重新检索的时候，先清空数据
				mSearchList.clear();
				mSearchLinkmanAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_external_person;
	}

	@Override
	public void initView() {
		mContext = this;
		mRefreshLayout.setOnLoadMoreListener(this);
		mRefreshLayout.setOnRefreshListener(this);

		mSearch.addTextChangedListener(mTextWatcher);
		mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// The search action runs a query only when text is present. It then swaps to the
				// search list and empties it so results start fresh. The action is consumed even
				// when the box is empty.
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					if (mIsSearch) {
						mSearchRecycler.setVisibility(View.VISIBLE);
						mPersonRecycler.setVisibility(View.GONE);
						mSearchList.clear();
						queryExternalLinkman(false);
					}
					return true;
				}
				return false;
			}
		});

		initLinkmanAdapter();
		initSearchLinkmanAdapter();

		// mFirmList must exist before the add button can fill it. initHttp creates the page and
		// model objects that queryExternalLinkman needs, so it runs after both adapters are ready.
		mFirmList = new ArrayList<>();
		initHttp();
	}

	@Override
	public void initData() {
		mIntentEntrance = getIntent().getStringExtra("intentEntrance");
		mLinkmanBean = (ExternalLinkmanBean) getIntent().getSerializableExtra("selectPersonData");
		mTitle = getIntent().getStringExtra("selectPersonTitle");
		// On the add button, no pick shows a toast, and the "addPersonIntent" entry mode returns
		// at once. Otherwise, a pick with companies opens the company dialog and a pick without
		// companies returns straight away.
		initTitleBar(true, true, true, false, mTitle, "添加", new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mLinkmanBean == null) {
					ToastUtil.showCenterToast(mContext, "请选择签署人");
				} else if (mIntentEntrance.equals("addPersonIntent")) {
					selectFinish();
				} else {
					if (mLinkmanBean.getCompanies() != null && mLinkmanBean.getCompanies().size() != 0) {
						mFirmList.clear();
						// Only company names are copied. Null entries are skipped, so the dialog
						// can list fewer firms than getCompanies returns.
						for (FirmInfo firmInfo : mLinkmanBean.getCompanies()) {
							UserFirmInfo userFirmInfo = new UserFirmInfo();
							if (firmInfo != null) {
								userFirmInfo.setCompanyName(firmInfo.getCompanyName());
								mFirmList.add(userFirmInfo);
							}
						}
						initFirmDialog(mFirmList);
					} else {
						selectFinish();
					}
				}

			}
		});
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		queryExternalLinkman(true);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		queryExternalLinkman(false);
	}

	private void initHttp() {
		mPageBean = new PageBean();
		mBookModel = new AddressBookModel();

		queryExternalLinkman(false);
	}

	private void queryExternalLinkman(final boolean isLoadMore) {
		// Load-more moves to the next page and later appends. Any other call resets to the first
		// page and marks the result as a refresh that replaces the list.
		if (isLoadMore) {
			mPageBean.plus();
			mPageBean.setRefresh(false);
		} else {
			mPageBean.clear();
			mPageBean.setRefresh(true);
		}

		Map<String, Object> map = new HashMap<>();
		map.put("pageNum", mPageBean.getPageIndex());
		map.put("pageSize", mPageBean.getPageSize());
		if (!TextUtils.isEmpty(mSearchName)) {
			map.put("aliasName", mSearchName);
		}

		mBookModel.queryExternalLinkman(mContext, map, new HttpListener<ExternalLinkmanInfo>() {
			@Override
			public void onSuccess(int requestCode, RespBean<ExternalLinkmanInfo> respBean) {
				super.onSuccess(requestCode, respBean);

				// In the full-list branch, pulling is re-enabled. Responses whose code is not
				// Common.RESPONSE_CODE, or that carry no data, are dropped.
				if (!mIsSearch) {
					mRefreshLayout.setEnableLoadMore(true);
					mRefreshLayout.setEnableRefresh(true);
					if (respBean.getCode() != Common.RESPONSE_CODE) {
						return;
					}

					if (respBean.getData() == null) {
						return;
					}

					List<ExternalLinkmanBean> lists = respBean.getData().getList();
					// An empty page turns off the adapter placeholder. The end-of-list toast shows
					// only when the server reports a non-zero total, so a contact list that is
					// empty overall stays silent.
					if (lists.size() == 0) {
						mLinkmanAdapter.setPlaceHolder(false);
						mLinkmanAdapter.notifyDataSetChanged();

						if (respBean.getData().getTotal() != 0) {
							ToastUtil.showCenterToast(mContext, "已经加载到底了...");
						}
						return;
					}

					// A refresh replaces the list, while load-more appends to it.
					if (mPageBean.isRefresh()) {
						mLinkmanList.clear();
					}

					mLinkmanList.addAll(respBean.getData().getList());

					// Re-marks the chosen contact by id among the loaded items, so it stays
					// checked across pages and refreshes.
					if (mLinkmanBean != null) {
						for (int i = 0; i < mLinkmanList.size(); i++) {
							ExternalLinkmanBean linkmanBean = mLinkmanList.get(i);
							if (linkmanBean.getId().equals(mLinkmanBean.getId())) {
								linkmanBean.setSelect(true);
								mLinkmanList.set(i, linkmanBean);
							}
						}
					}

					mLinkmanAdapter.setPersonData(mLinkmanList);
				} else {
					// In the search branch, pulling stays off. Results are appended to
					// mSearchList, which the callers empty before each new search.
					mRefreshLayout.setEnableLoadMore(false);
					mRefreshLayout.setEnableRefresh(false);
					mSearchList.addAll(respBean.getData().getList());

					if (mLinkmanBean != null) {
						for (int i = 0; i < mSearchList.size(); i++) {
							ExternalLinkmanBean linkmanBean = mSearchList.get(i);
							if (linkmanBean.getId().equals(mLinkmanBean.getId())) {
								linkmanBean.setSelect(true);
								mSearchList.set(i, linkmanBean);
							}
						}
					}

					mSearchLinkmanAdapter.setPersonData(mSearchList);
				}
			}

			@Override
			public void onError(int requestCode, RespBean<String> respBean) {
				super.onError(requestCode, respBean);
				// Steps the page back so that the next load-more asks for the same page again.
				if (isLoadMore) mPageBean.minus();
				ToastUtil.showFailToast(mContext, respBean.getMsg());
			}

			@Override
			public void onFinished(int requestCode) {
				super.onFinished(requestCode);
				// Stops both the load-more and the refresh indicators, whichever of them started
				// this request.
				mRefreshLayout.finishLoadMore();
				mRefreshLayout.finishRefresh();
			}
		});
	}

	private void initLinkmanAdapter() {
		mLinkmanList = new ArrayList<>();

		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
		mPersonRecycler.setLayoutManager(mLinearLayoutManager);

		DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_1));
		mPersonRecycler.addItemDecoration(decoration);

		mLinkmanAdapter = new SelectExternalPersonAdapter(mContext);
		// Only the full-list adapter starts with a placeholder; it is switched off once an empty
		// page arrives.
		mLinkmanAdapter.setPlaceHolder(true);
		mPersonRecycler.setAdapter(mLinkmanAdapter);
		mLinkmanAdapter.setOnSelectPersonListener(new SelectExternalPersonAdapter.OnSelectPersonListener() {
			@Override
			public void onSelectPerson(int position, ExternalLinkmanBean linkmanBean) {
				// The adapter tracks the tapped position itself, and onSelect then reports the
				// contact to keep as the pick.
				mLinkmanAdapter.setSelectPosition(position, linkmanBean);
			}

			@Override
			public void onSelect(int position, ExternalLinkmanBean linkmanBean) {
				mLinkmanBean = linkmanBean;
			}
		});
	}

	private void initSearchLinkmanAdapter() {
		mSearchList = new ArrayList<>();

		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
		mSearchRecycler.setLayoutManager(mLinearLayoutManager);

		DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_1));
		mSearchRecycler.addItemDecoration(decoration);

		mSearchLinkmanAdapter = new SelectExternalPersonAdapter(mContext);
		mSearchRecycler.setAdapter(mSearchLinkmanAdapter);
		mSearchLinkmanAdapter.setOnSelectPersonListener(new SelectExternalPersonAdapter.OnSelectPersonListener() {
			@Override
			public void onSelectPerson(int position, ExternalLinkmanBean linkmanBean) {

				// Clears the check mark on every search item before the adapter marks the new
				// position. This clearing happens only when a pick already exists.
				for (int i = 0; i < mSearchList.size(); i++) {
					ExternalLinkmanBean bean = mSearchList.get(i);
					if (mLinkmanBean != null) {
						bean.setSelect(false);
						mSearchList.set(i, bean);
						mSearchLinkmanAdapter.notifyItemChanged(i);
					}
				}

				mSearchLinkmanAdapter.setSelectPosition(position, linkmanBean);
			}

			@Override
			public void onSelect(int position, ExternalLinkmanBean linkmanBean) {
				// Mirrors the search pick into the full list. If the contact is selected, only the
				// item with its id stays checked; if it came back unselected, every item is
				// unchecked. A null pick leaves the full list untouched.
				mLinkmanBean = linkmanBean;
				if (mLinkmanBean != null) {
					if (mLinkmanBean.isSelect()) {
						for (int i = 0; i < mLinkmanList.size(); i++) {
							ExternalLinkmanBean bean = mLinkmanList.get(i);
							bean.setSelect(false);
							if (bean.getId().equals(mLinkmanBean.getId())) {
								bean.setSelect(true);
								mLinkmanList.set(i, bean);
							}
						}
					} else {
						for (int i = 0; i < mLinkmanList.size(); i++) {
							ExternalLinkmanBean bean = mLinkmanList.get(i);
							bean.setSelect(false);
							mLinkmanList.set(i, bean);
						}
					}
					mLinkmanAdapter.setPersonData(mLinkmanList);
				}
			}
		});
	}

	private void initFirmDialog(List<UserFirmInfo> firmInfoList) {
		// The dialog is created once and reused; later taps only refill it with the current firms.
		if (mUserFirmDialog == null) {
			mUserFirmDialog = new UserFirmDialog(mContext);
			mUserFirmDialog.setOnSelectFirmListener(this);
		}

		mUserFirmDialog.showFirmDialog(firmInfoList);
	}

	@Override
	public void onSelectFirm(Object object) {
		// Copies the chosen company's name and image address onto the picked contact before
		// returning it.
		UserFirmInfo firmInfo = (UserFirmInfo) object;
		if (mLinkmanBean != null) {
			mLinkmanBean.setCompanyName(firmInfo.getCompanyName());
			mLinkmanBean.setImgUrl(firmInfo.getImgUrl());
		}

		selectFinish();
	}

	private void selectFinish() {
		// The result carries mLinkmanBean under "selectPersonData", the same key that passed the
		// preselection in.
		Intent intent = new Intent();
		intent.putExtra("selectPersonData", mLinkmanBean);
		setResult(RESULT_OK, intent);
		finish();
	}
}

/*
 * Shows the company's members as a paged, pull-to-refresh list and opens related screens from the
 * header buttons. initView builds the adapter and paging state, wires refresh and load-more, loads
 * the first page, and registers with the broadcast manager and EventBus; onDestroyView removes
 * both registrations. Every load goes through getHttpData, which proceeds only for identity type 2
 * and reloads the stored login info, then through queryLinkman, whose callbacks replace or append
 * rows depending on the PageBean refresh flag. A first-run guide over three header views is built
 * when an EventBus event reports it unfinished, and it is shown once the fragment is visible.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.LinkmanBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmExternalLinkmanActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmGeneralAddFriendActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmMemberDetailActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmSearchMemberActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmSuperAddFriendActivity;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmTissueActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.ui.adapter.AddressBookPersonAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 企业通讯录界面
 */

public class FirmAddressBookFragment extends BaseBinderFragment implements OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener, OnRefreshListener {
    private static final String TAG = "FirmAddressBookFragment";
    @BindView(R.id.personRecycler)
    RecyclerView mPersonRecycler;
    @BindView(R.id.sideLetterBar)
    SideLetterBar mSidLetterBar;
    @BindView(R.id.letterBar)
    TextView mLetterBar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.firm_framework)
    LinearLayout mFirmFramework;
    @BindView(R.id.external_contact)
    LinearLayout mExternalContact;
    @BindView(R.id.add_friend)
    LinearLayout mAddFriend;
    @BindView(R.id.search)
    LinearLayout mSearch;
    @BindView(R.id.iv_add_friend)
    ImageView mIvAddFriend;
    @BindView(R.id.me_qr_code)
    LinearLayout mMeQrCode;
    @BindView(R.id.iv_me_qr_code)
    ImageView mIvMeQrCode;
    @BindView(R.id.layout_contact)
    View mLayoutContact;

    private AddressBookPersonAdapter mPersonAdapter;
    /**
     * These are the rows shown by mPersonAdapter. queryLinkman appends each page here and hands
     * the same list to the adapter, so the list and the adapter's notifications must change
     * together.
     */
    private List<PersonBookBean> mPersonList;
    private AddressBookModel mBookModel;
    /**
     * Holds the page index and the refresh flag, which onRefresh, onLoadMore, the broadcast
     * listener and the query callbacks all read or change.
     */
    private PageBean mPageBean;
    /**
     * Reloaded on every getHttpData call that passes the identity check. It stays null until then,
     * which makes the add-friend click do nothing.
     */
    private LoginInfo mLoginInfo;

    /**
     * Set by initNewbieGuide. showNewbie nulls it after showing, so each built guide appears at
     * most once.
     */
    private Controller newbieController;

    /**
     * Registered in initView and removed in onDestroyView. Only the deleteMember type is acted on;
     * any other type falls through the switch unchanged.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String type, Object data) {
            if (TextUtils.isEmpty(type)) {
                return;
            }

            switch (type) {
                case "deleteMember":
                    //删除成员后刷新
                    mPageBean.clear();
                    // Together with clear, the refresh flag makes the success callback empty
                    // mPersonList before adding the first page, so a removed member no longer
                    // appears.
                    mPageBean.setRefresh(true);
                    getHttpData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_address_book;
    }

    @Override
    protected void initView(View rootView) {
        // initPersonAdapter must run first because it creates mPageBean, mBookModel and
        // mPersonList, which the listeners set next and getHttpData depend on.
        initPersonAdapter();
        mNestedScrollView.scrollTo(0, 0);
        setViewListener();
        getHttpData();

        //添加成员广播监听
        BroadcastManager.getInstance().addListener(mListener);
        // This pairs with unregister in onDestroyView. Registering the same subscriber twice makes
        // EventBus throw, so this must not run again without onDestroyView in between.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data data) {
        Integer isNewbie = data.getModules().get("firmAddressBook");
        if (isNewbie == null || isNewbie != 1) {
            if (data.getIdentityType() == 2) {
                initNewbieGuide();
                showNewbie();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the guide labelled firmAddressBook without showing it. It has three steps, each
     * highlighting a rounded rectangle: the QR code icon, then the add-friend icon, then the
     * contact area. Each step has its own layout placed below the highlight. pad is 5dp converted
     * to pixels.
     */
    private void initNewbieGuide() {
        int pad = Utils.dp2pxs(mContext, 5);
        newbieController = NewbieGuide.with(this)
                .setLabel("firmAddressBook")
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mIvMeQrCode, HighLight.Shape.ROUND_RECTANGLE, pad, Utils.dp2pxs(mContext, 5), new RelativeGuide(R.layout.view_newbie_firm_address_book_1, Gravity.BOTTOM))
                )
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mIvAddFriend, HighLight.Shape.ROUND_RECTANGLE, pad, Utils.dp2pxs(mContext, 5), new RelativeGuide(R.layout.view_newbie_firm_address_book_2, Gravity.BOTTOM) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View anchor) {
                                        super.offsetMargin(marginInfo, parent, anchor);
                                        // Moves the second step's layout 260dp to the left of
                                        // where the default RelativeGuide placement, computed by
                                        // super, would put it.
                                        marginInfo.leftMargin = marginInfo.leftMargin - Utils.dp2pxs(mContext, 260);
                                    }
                                })
                )
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(mLayoutContact, HighLight.Shape.ROUND_RECTANGLE, pad, 0, new RelativeGuide(R.layout.view_newbie_firm_address_book_3, Gravity.BOTTOM))
                )
                .build();
    }

    private void showNewbie() {
        // Shows the guide only when one has been built and the fragment is visible. If the
        // fragment is hidden, the guide stays pending and onHiddenChanged tries again. After
        // showing, the controller is dropped and NewbieGuideModel records the guide as done.
        if (newbieController != null && !this.isHidden()) {
            newbieController.show();
            newbieController = null;
            //设置新手引导已完成
            NewbieGuideModel.updateGuide(mContext, "firmAddressBook", null);
        }
    }

    /**
     * One handler serves all five header views, telling them apart by id.
     */
    @OnClick({R.id.firm_framework, R.id.external_contact, R.id.add_friend, R.id.me_qr_code, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            //企业组织架构
            case R.id.firm_framework:
                IntentUtils.switchActivity(mContext, FirmTissueActivity.class, null);
                break;
            //自己二维码
            case R.id.me_qr_code:
                Map params = new HashMap<String, Object>();
                // intoScanCode set to 1 is passed through IntentUtils' params map to
                // FirmMyQrCodeActivity.
                params.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmMyQrCodeActivity.class, params);
                break;
            //外部联系人
            case R.id.external_contact:
                IntentUtils.switchActivity(mContext, FirmExternalLinkmanActivity.class, null);
                break;
            case R.id.search:
                IntentUtils.switchActivity(mContext, FirmSearchMemberActivity.class, null);
                break;
            //添加好友
            case R.id.add_friend:
                // mLoginInfo is null until getHttpData has loaded it, so an early tap is silently
                // ignored.
                if (mLoginInfo == null) {
                    return;
                }

                if (mLoginInfo.getSysCompany() == null) {
                    ToastUtil.showCenterToast(mContext, "未加入任何企业");
                    return;
                }
                // Admins of the joined company get the super add-friend screen; other members get
                // the general one.
                if (mLoginInfo.getSysCompany().isIsAdmin()) {
                    IntentUtils.switchActivity(mContext, FirmSuperAddFriendActivity.class, null);
                } else {
                    IntentUtils.switchActivity(mContext, FirmGeneralAddFriendActivity.class, null);
                }
                break;
        }

    }


    /**
     * 初始化成员管理适配器
     */
    private void initPersonAdapter() {
        mPageBean = new PageBean();
        mBookModel = new AddressBookModel();
        mPersonList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mPersonRecycler.setLayoutManager(linearLayoutManager);
        mPersonAdapter = new AddressBookPersonAdapter(mContext);
        // The placeholder stays on until a page comes back empty, at which point queryLinkman
        // turns it off.
        mPersonAdapter.setPlaceHolder(true);
        mPersonRecycler.setAdapter(mPersonAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mPersonRecycler.addItemDecoration(divider);
        // Taps are caught by a touch listener on the RecyclerView, not by the adapter, and reach
        // onItemClick with the tapped position.
        mPersonRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * 给View设置监听
     */
    private void setViewListener() {
        // While the side bar is touched, it shows the current letter in mLetterBar as an overlay.
        mSidLetterBar.setOverlay(mLetterBar);
        mSidLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(int position, String letter) {
                ToastUtil.showCenterToast(mContext, "position  " + position + "  letter  " + letter);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Requests the page that mPageBean currently names. The callbacks use mPageBean.isRefresh() to
     * choose between replacing and appending rows.
     */
    private void queryLinkman() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPageBean.getPageIndex());
        params.put("pageSize", mPageBean.getPageSize());

        mBookModel.searchFirmMember(mContext, params, new HttpListener<LinkmanBean>() {
            @Override
            public void onSuccess(int tag, RespBean<LinkmanBean> response) {
                super.onSuccess(tag, response);
                // A non-success code or a missing list returns early, leaving the rows and the
                // page number unchanged.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    return;
                }

                if (response.getData().getList() == null) {
                    return;
                }
                // An empty page turns off the placeholder, and past page 1 it also tells the user
                // the end has been reached. Execution then continues, so an empty refresh still
                // clears the old rows below.
                if (response.getData().getList().size() == 0) {
                    mPersonAdapter.setPlaceHolder(false);
                    mPersonAdapter.notifyDataSetChanged();
                    if (response.getData().getPageNum() != 1) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                }
                // On refresh the old rows are cleared first, so the insert range below starts at
                // 0.
                if (mPageBean.isRefresh()) {
                    mPersonList.clear();
                    mPersonAdapter.notifyDataSetChanged();
                }

                int lastSize = mPersonList.size();
                mPersonList.addAll(response.getData().getList());
                mPersonAdapter.setPersonData(mPersonList);
                // For example, with 20 rows shown and 15 arriving, positions 20 to 34 are
                // announced as inserted, with a count of 15.
                mPersonAdapter.notifyItemRangeInserted(lastSize, mPersonList.size() - lastSize);


            }

            @Override
            public void onError(int tag, RespBean<String> response) {
                super.onError(tag, response);
                // A failed load-more undoes the page increment from onLoadMore, so the next
                // attempt asks for the same page. A failed refresh keeps the reset page.
                if (!mPageBean.isRefresh()) mPageBean.minus();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int tag) {
                super.onFinished(tag);
                // Closes the progress dialog and stops both the load-more and the refresh
                // indicators.
                dismissProgressDialog();
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the query, and the refresh flag is cleared so the results are
        // appended.
        mPageBean.plus();
        mPageBean.setRefresh(false);
        queryLinkman();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while no rows are loaded.
        if (mPersonList == null || mPersonList.size() == 0) {
            return;
        }
        // Sets the action to deleteMember, the same type mListener reacts to, before opening the
        // detail screen with the tapped row's bean.
        ActionBroadcastUtils.getInstance().setAction("deleteMember");
        PersonBookBean personBookBean = mPersonList.get(position);
        Map<String, Object> params = new HashMap<>();
        params.put("intentUserInfo", personBookBean);
        IntentUtils.switchActivity(mContext, FirmMemberDetailActivity.class, params);
    }

    /**
     * 获取网络请求数据
     */
    private void getHttpData() {
        int identityType = SpUserUtil.getUserIdentityTyp();
        // Only identity type 2 loads members. For other types nothing is requested and mLoginInfo
        // is not reloaded.
        if (identityType != 2) {
            return;
        }

        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        queryLinkman();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Goes back to the first page and marks a refresh, so the response replaces the current
        // rows.
        mPageBean.clear();
        mPageBean.setRefresh(true);
        getHttpData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tries to show a pending guide on every visibility change. showNewbie itself refuses
        // while the fragment is hidden.
        showNewbie();
        if (!hidden) {
            // Reapplies the white status bar settings each time the fragment becomes visible.
            hideStatusBar(mContext.getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both registrations made in initView, so neither the event bus nor the broadcast
        // manager calls into the destroyed view afterwards.
        EventBus.getDefault().unregister(this);
        BroadcastManager.getInstance().removeListener(mListener);
    }
}

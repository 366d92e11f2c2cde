/*
 * Runs the attendance apply screen: a list with at most one pending clock-in anomaly, a
 * five-column grid of frequently used request forms, and buttons for the apply record, pending
 * anomalies and going back. initView only wires the views, models and dialog; data is loaded by
 * clockAbnormal and queryDefaultUse each time onHiddenChanged reports the fragment shown. mUseList
 * is shared state: queryDefaultUse replaces it, grid taps index into it, and the anomaly dialog is
 * filled from it. A form picked in the dialog is started with a clock time built from the anomaly
 * that onDisAbnormal stored just before opening the dialog.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.DummyClockInfo;
import com.evririx.qyoa.bean.info.ResourcesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ClockModel;
import com.evririx.qyoa.model.UseOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.clock.ApplyRecordActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.ui.adapter.DefaultUseAdapter;
import com.evririx.qyoa.ui.adapter.WaitDisAbnormalAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.DefaultUseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for both anomaly taps and dialog picks, so the call order onDisAbnormal then
 * onSelectUse is what links a picked form to an anomaly.
 */
public class ClockApplyFragment extends BaseBinderFragment implements WaitDisAbnormalAdapter.OnDisAbnormalListener, DefaultUseDialog.OnSelectUseListener {
    private static final String TAG = "ClockApplyFragment";
    private Context mContext;
    @BindView(R.id.abnormalRecycler)
    RecyclerView mAbnormalRecycler;
    @BindView(R.id.applyRecycler)
    RecyclerView mUseRecycler;
    @BindView(R.id.dummyNum)
    TextView mDummyNum;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.applyRecord)
    LinearLayout mApplyRecord;
    @BindView(R.id.back)
    RelativeLayout mGoBack;
    @BindView(R.id.waitDisAbnormal)
    LinearLayout mWaitDisAbnormal;
    private WaitDisAbnormalAdapter mAbnormalAdapter;
    private DefaultUseAdapter mUseAdapter;
    /**
     * Starts empty and is replaced by the response list of each successful form query, so grid
     * positions and dialog entries refer to this list.
     */
    private List<ResourcesInfo> mUseList;
    private List<DummyClockInfo> mAbnormalList;
    private ClockModel mClockModel;
    private UseOperationModel mOperationModel;
    /**
     * Set in onDisAbnormal before the dialog opens; onSelectUse reads it to choose the clock time.
     */
    private DummyClockInfo mDummyClockInfo;
    private DefaultUseDialog mUseDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_apply;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        mTitle.setText("申请");

        initAbnormalAdapter();
        initUseAdapter();
        // No request is sent here; both queries wait for onHiddenChanged.
        initHttp();
        initUseDialog();
    }

    @OnClick({R.id.waitDisAbnormal, R.id.back, R.id.applyRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.waitDisAbnormal:
                //待处理异常
                IntentExamineUtils.intentStatistics(mContext);
                break;
            case R.id.applyRecord:
                //申请记录
                IntentUtils.switchActivity(mContext, ApplyRecordActivity.class, null);
                break;
            case R.id.back:
                // Leaves the screen by finishing ClockInActivity through ActivityUtility rather
                // than by a fragment transaction.
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
                break;
        }
    }

    private void initAbnormalAdapter() {
        mAbnormalList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mAbnormalRecycler.setLayoutManager(manager);
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mAbnormalRecycler.addItemDecoration(dividerItemDecoration);
        mAbnormalAdapter = new WaitDisAbnormalAdapter(mContext);
        // Placeholder mode starts on for the anomaly list and is never switched off in this class.
        mAbnormalAdapter.setPlaceHolder(true);
        mAbnormalRecycler.setAdapter(mAbnormalAdapter);
        mAbnormalAdapter.setOnDisAbnormalListener(this);
    }

    private void initUseAdapter() {
        // Five form entries per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mUseRecycler.setLayoutManager(manager);

        mUseList = new ArrayList<>();
        mUseAdapter = new DefaultUseAdapter(mContext);
        mUseRecycler.setAdapter(mUseAdapter);
        mUseAdapter.setPlaceHolder(true);
        mUseAdapter.setOnItemClickListener(new DefaultUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, int position, Object obj) {
                // The position is used on mUseList, so it must line up with the list last given to
                // setUseData.
                ResourcesInfo resourcesInfo = mUseList.get(position);
                switch (tag) {
                    // Only the "openUse" tag is handled; any other tag does nothing.
                    case "openUse":
                        // Sets the "homeFlow" action first, then starts the form with an empty
                        // clock time, unlike onSelectUse which passes one.
                        ActionBroadcastUtils.getInstance().setAction("homeFlow");
                        IntentExamineUtils.sponsorExamine(mContext, resourcesInfo.getResourceId(), resourcesInfo.getResourceName(), "");
                        break;
                }
            }
        });
    }

    @Override
    public void onDisAbnormal(int position, Object obj) {
        // The tapped item is cast to DummyClockInfo and kept for onSelectUse.
        mDummyClockInfo = (DummyClockInfo) obj;
        // The dialog offers the same forms as the grid, taken from the current mUseList.
        mUseDialog.showUseDialog(mUseList);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // onHiddenChanged fires when a hide or show transaction changes this fragment, so both
        // lists are re-queried each time it is shown again.
        if (!hidden) {
            clockAbnormal();
            queryDefaultUse();
        }
    }

    private void initHttp() {
        mClockModel = new ClockModel();
        mOperationModel = new UseOperationModel();
    }

    //用户打卡异常
    private void clockAbnormal() {
        mClockModel.queryUserDummyClock(mContext, new HttpListener<DummyClockInfo>() {
            @Override
            public void onSuccess(int i, RespBean<DummyClockInfo> respBean) {
                super.onSuccess(i, respBean);

                // On a non-success code the count and anomaly list keep whatever they showed
                // before.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }

                if (respBean != null && respBean.getData() != null) {
                    // The pending count is shown with a unit suffix, e.g. 3 becomes "3个".
                    mDummyNum.setText(respBean.getData().getPendingErrorNum() + "个");
                    // If both the go-work and off-work clock values are empty there is nothing to
                    // act on and the list is hidden; otherwise the list is cleared and refilled
                    // with this single record.
                    if (TextUtils.isEmpty(respBean.getData().getGoWorkClock()) && TextUtils.isEmpty(respBean.getData().getOffWorkClock())) {
                        mAbnormalRecycler.setVisibility(View.GONE);
                    } else {
                        mAbnormalList.clear();
                        mAbnormalRecycler.setVisibility(View.VISIBLE);

                        mAbnormalList.add(respBean.getData());
                        mAbnormalAdapter.setAbnormalData(mAbnormalList);
                    }
                } else {
                    // With no data the count reads "0个" and the list is hidden.
                    mDummyNum.setText("0个");
                    mAbnormalRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int i, RespBean<String> respBean) {
                super.onError(i, respBean);
                // Shows the server's message as a failure toast.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    //常用使用
    private void queryDefaultUse() {
        Map<String, Object> map = new HashMap<>();
        // Asks only for the forms labelled "checking-in".
        map.put("label", "checking-in");
        mOperationModel.queryDefaultUse(mContext, map, new HttpListener<List<ResourcesInfo>>() {
            @Override
            public void onSuccess(int i, RespBean<List<ResourcesInfo>> respBean) {
                super.onSuccess(i, respBean);
                // The grid is hidden first, so it stays hidden on a bad code, on null data and on
                // an empty list, and shows only when at least one form arrives.
                mUseRecycler.setVisibility(View.GONE);
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }

                if (respBean.getData() == null) {
                    return;
                }

                // For an empty list the adapter leaves placeholder mode and redraws, but mUseList
                // still becomes the empty list so the dialog and grid taps see no forms.
                if (respBean.getData().size() == 0) {
                    mUseList = respBean.getData();
                    mUseAdapter.setPlaceHolder(false);
                    mUseAdapter.notifyDataSetChanged();
                    return;
                }

                mUseRecycler.setVisibility(View.VISIBLE);
                mUseList = respBean.getData();
                mUseAdapter.setUseData(mUseList);
            }

            @Override
            public void onError(int i, RespBean respBean) {
                super.onError(i, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int i) {
                super.onFinished(i);
                // The progress dialog is closed here rather than in onSuccess or onError.
                dismissProgressDialog();
            }
        });
    }

    private void initUseDialog() {
        // The null check keeps a single dialog instance for the fragment.
        if (mUseDialog == null) {
            mUseDialog = new DefaultUseDialog(mContext);
            mUseDialog.setOnSelectUseListener(this);
        }
    }

    //使用点击事件
    @Override
    public void onSelectUse(int position, ResourcesInfo resourcesInfo) {
        String clockDate = mDummyClockInfo.getReplaceClockDate();
        String clockTime;
        //点击待处理异常，按钮，取不同的打卡时间
        if (mDummyClockInfo.getGoWorkClockStatus() == 1 || mDummyClockInfo.getGoWorkClockStatus() == 7) {
            clockTime = clockDate + " " + mDummyClockInfo.getOffWorkClock();
        } else {
            clockTime = clockDate + " " + mDummyClockInfo.getGoWorkClock();
        }

        // Starts the picked form with the resource's id and name plus the derived clock time.
        IntentExamineUtils.sponsorExamine(mContext, resourcesInfo.getResourceId(), resourcesInfo.getResourceName(), clockTime);
    }
}

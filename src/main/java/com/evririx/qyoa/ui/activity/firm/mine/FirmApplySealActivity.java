/*
 * Lets the user pick one administrator for a seal and hands the choice back over EventBus.
 * initView reads the FirmSealInfo passed as "intentSealData", fills in the name, date and image,
 * and asks the server for the seal's users. initData builds the single-choice list that the
 * response fills. The title-bar action runs addData. addData writes the first selected user into
 * the seal info, marks it as applied, posts it, and closes both FirmSearchSealActivity and this
 * screen.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.EventData;
import com.evririx.qyoa.bean.info.SealUseInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectSealUseListener;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SelectSealUseAdapter;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请印章
 */
public class FirmApplySealActivity extends BaseBinderActivity implements OnSelectSealUseListener<SealUseInfo> {

    @BindView(R.id.sealName)
    TextView mSealName;
    @BindView(R.id.make_seal_time)
    TextView mMakeSealTime;
    @BindView(R.id.administratorSealRecycler)
    RecyclerView mPersonRecycler;
    @BindView(R.id.sealImage)
    ImageView mSealImage;

    private Context mContext;

    //印章数据
    private FirmSealInfo mSealInfo;

    private List<SealUseInfo> mSealUseList;
    private SelectSealUseAdapter mUseAdapter;

    //被选中印章使用人
    private List<SealUseInfo> mSelectList;

    private QueryFirmSealModel mSealModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_apply_seal;
    }

    @Override
    public void initView() {
        // The title-bar action button calls addData.
        initTitleBar(true, true, true, false, "完成", getResources().getString(R.string.accomplish_tv), v -> addData());

        mContext = this;

        mSealModel = new QueryFirmSealModel();

        getIntentData();
    }

    private void getIntentData() {
        mSealInfo = (FirmSealInfo) getIntent().getSerializableExtra("intentSealData");
        // Without the extra, nothing is displayed and no query is sent.
        if (mSealInfo == null) return;

        setContact();

        querySealUse();
    }

    private void setContact() {
        //印章名称
        if (!TextUtils.isEmpty(mSealInfo.getName())) mSealName.setText(mSealInfo.getName());
        // Empty fields leave the layout's default text; the image id is turned into a URL before
        // loading.
        if (!TextUtils.isEmpty(mSealInfo.getCreationDate()))
            mMakeSealTime.setText(mSealInfo.getCreationDate());
        if (!TextUtils.isEmpty(mSealInfo.getSealSaveID()))
            GlideUtil.getInstance().displayImage(mContext, mSealImage, Utils.getImageUrl(mSealInfo.getSealSaveID()));
    }

    @Override
    public void initData() {
        initSelectPersonAdapter();
    }

    private void initSelectPersonAdapter() {
        mSealUseList = new ArrayList<>();
        mSelectList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mPersonRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_white_1));
        mPersonRecycler.addItemDecoration(dividerItemDecoration);

        mUseAdapter = new SelectSealUseAdapter(mContext);
        mUseAdapter.setPlaceHolder(true);
        mUseAdapter.setOnSelectSealUseListener(this);
        // Single choice means addData only ever needs index 0 of the selected list.
        mUseAdapter.setMultipleChoice(false);
        mPersonRecycler.setAdapter(mUseAdapter);
    }

    private void querySealUse() {
        Map<String, Object> params = new HashMap<>();
        // Users are queried by the seal's id.
        params.put("sealId", mSealInfo.getId());

        // The callback relies on mUseAdapter, which initData creates.
        mSealModel.querySealUsePerson(mContext, params, new HttpListener<List<SealUseInfo>>() {
            @Override
            public void onSuccess(int requestId, RespBean<List<SealUseInfo>> data) {
                super.onSuccess(requestId, data);
                // A code other than Common.RESPONSE_CODE shows the server message and leaves the
                // list untouched.
                if (data.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, data.getMsg());
                    return;
                }

                // Null data leaves the placeholder. An empty list switches the placeholder off and
                // refreshes. Otherwise the returned list replaces mSealUseList and feeds the
                // adapter.
                if (data.getData() == null) return;
                if (data.getData().size() == 0) {
                    mUseAdapter.setPlaceHolder(false);
                    mUseAdapter.notifyDataSetChanged();
                } else {
                    mSealUseList = data.getData();
                    mUseAdapter.setSealUserList(mSealUseList);
                }
            }

            @Override
            public void onError(int requestId, RespBean data) {
                super.onError(requestId, data);
                ToastUtil.showFailToast(mContext, data.getMsg());
            }
        });
    }

    @Override
    public void onSelectPerson(int position, SealUseInfo info) {
        // The adapter does the marking; the selection arrives separately through onSelectedPerson.
        mUseAdapter.setSelectPosition(position, info);
    }

    @Override
    public void onSelectedPerson(List<SealUseInfo> users) {
        // Replaces the whole selection rather than merging into it.
        mSelectList = users;
    }

    private void addData() {
        // With nothing chosen, the user is warned and no event is posted.
        if (mSelectList == null || mSelectList.size() == 0) {
            ToastUtil.showWarnToast(mContext, "请选择印章管理员");
            return;
        }

        // Only the first selected user is written, consistent with single choice.
        mSealInfo.setApplyUseId(mSelectList.get(0).getUserId());
        mSealInfo.setApplyUseName(mSelectList.get(0).getUserName());
        mSealInfo.setIfApply(true);

        EventData<FirmSealInfo> event = new EventData<>();
        event.setBeam(mSealInfo);
        // The event is posted before the screens close, so subscribers receive the updated seal
        // info.
        EventBus.getDefault().post(event);

        // The search screen is closed as well, so the user returns to the screen before it.
        ActivityUtility.getInstance().finishActivity(FirmSearchSealActivity.class);

        finish();
    }
}

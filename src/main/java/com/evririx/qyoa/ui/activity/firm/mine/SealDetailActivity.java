/*
 * Shows one company seal's details and the people who use it. initView reads the seal passed in
 * the intent under "seal", and initData sets up a five-column grid before sending two independent
 * requests keyed by that seal's id. The detail callback fills the text views, writing 无 for empty
 * fields and keeping only the date part of timestamps. The usage callback feeds the list to the
 * adapter, or hides the grid when the list is empty. Non-success codes and errors only show a
 * toast.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SealUseInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SealUsePersonAdapter;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司印章详情
 */
public class SealDetailActivity extends BaseBinderActivity {

    @BindView(R.id.sealImage)
    ImageView mSealImage;
    @BindView(R.id.sealName)
    TextView mSealName;
    /**
     * Shown only when the seal is recorded (isRecord == 1), otherwise gone.
     */
    @BindView(R.id.forReferenceIv)
    TextView mForReferenceIv;
    @BindView(R.id.forReferenceTime)
    TextView mForReferenceTime;
    @BindView(R.id.sealSize)
    TextView mSealSize;
    @BindView(R.id.forReferenceOffice)
    TextView mForReferenceOffice;
    @BindView(R.id.sealType)
    TextView mSealType;
    @BindView(R.id.sealForm)
    TextView mSealForm;
    @BindView(R.id.createTime)
    TextView mCreateTime;
    @BindView(R.id.sealUseRecyclerView)
    RecyclerView mSealUseRecycler;

    /**
     * Seal passed by the caller; its id keys both requests, so the caller must put a FirmSealInfo
     * under "seal".
     */
    private FirmSealInfo mSealInfo;
    private QueryFirmSealModel mSignModel;

    private Context mContext;

    private List<SealUseInfo> mSealUseList;

    private LoginInfo mLoginInfo;

    private SealUsePersonAdapter mSealUseAdapter;
    private static final String TAG = "SealDetailActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_seal_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "印章详情");
        mContext = this;
        mSealInfo = (FirmSealInfo) getIntent().getSerializableExtra("seal");
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
    }

    @Override
    public void initData() {
        mSignModel = new QueryFirmSealModel();
        // The adapter must exist before querySealUseData, whose callback calls setSealUseData on
        // it.
        initSealUseAdapter();
        querySealDetail();//查询印章详情
        // The two requests are not chained and their callbacks touch different views, so either
        // may finish first.
        querySealUseData();//查询印章使用情况
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 使用适配器
     */
    private void initSealUseAdapter() {
        mSealUseList = new ArrayList<>();
        //网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        //关联布局管理器
        mSealUseRecycler.setLayoutManager(gridLayoutManager);
        mSealUseAdapter = new SealUsePersonAdapter(mContext);
        mSealUseRecycler.setAdapter(mSealUseAdapter);
    }

    private void querySealDetail() {
        mSignModel.querySealDetail(mContext, mSealInfo.getId(), new HttpListener<FirmSealInfo>() {
            @Override
            public void onSuccess(int id, RespBean<FirmSealInfo> response) {
                super.onSuccess(id, response);
                // A non-success code toasts the server message and leaves every detail view
                // unchanged.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                    return;
                }
                FirmSealInfo sealInfo = response.getData();
                //判断是否备案印章 1为备案
                if (sealInfo.getIsRecord() == 1) {
                    mForReferenceIv.setVisibility(View.VISIBLE);
                } else {
                    mForReferenceIv.setVisibility(View.GONE);
                }
                //印章图片
                if (!TextUtils.isEmpty(sealInfo.getSealSaveID())) {
                    GlideUtil.getInstance().displayImage(mContext, mSealImage, Utils.getImageUrl(sealInfo.getSealSaveID()), R.mipmap.empty_img);
                }
                //印章名称
                if (!TextUtils.isEmpty(sealInfo.getName())) {
                    mSealName.setText(sealInfo.getName());
                } else {
                    mSealName.setText("无");
                }
                //印章备案时间
                if (!TextUtils.isEmpty(sealInfo.getSealRecordTime())) {
                    // Keeps only the text before the first space, e.g. a value of the form "date
                    // time" shows only "date".
                    if (sealInfo.getSealRecordTime().contains(" ")) {
                        String[] split = sealInfo.getSealRecordTime().split(" ");
                        mForReferenceTime.setText(split[0]);
                    } else {
                        mForReferenceTime.setText(sealInfo.getSealRecordTime());
                    }
                } else {
                    mForReferenceTime.setText("无");
                }
                //印章尺寸
                if (!TextUtils.isEmpty(sealInfo.getSize())) {
                    mSealSize.setText(sealInfo.getSize());
                } else {
                    mSealSize.setText("无");
                }
                //印章备案单位名称
                if (!TextUtils.isEmpty(sealInfo.getSealRecordUnitName())) {
                    mForReferenceOffice.setText(sealInfo.getSealRecordUnitName());
                } else {
                    mForReferenceOffice.setText("无");
                }
                //印章类型
                String sealType = judgeSealType(sealInfo.getSealType());
                mSealType.setText(sealType);
                //创建时间
                if (!TextUtils.isEmpty(sealInfo.getCreationDate())) {
                    // Same day-only trimming as the record time.
                    if (sealInfo.getCreationDate().contains(" ")) {
                        String[] split = sealInfo.getCreationDate().split(" ");
                        mCreateTime.setText(split[0]);
                    } else {
                        mCreateTime.setText(sealInfo.getCreationDate());
                    }
                } else {
                    mCreateTime.setText("无");
                }
            }

            @Override
            public void onError(int id, RespBean response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });
    }

    /**
     * 判断印章类型
     *
     * @return 印章类型文字
     */
    private String judgeSealType(String type) {
        String sealForm = "";
        // An empty type gets a distinct fallback text, while a non-empty code other than 01–05 or
        // 99 returns the empty initial value.
        if (TextUtils.isEmpty(type)) {
            return "无印章类型";
        }
        // Separate ifs rather than else-if, but the codes differ, so at most one matches, e.g.
        // "03" sets only the invoice-seal label; each label starts with a space.
        if (type.equals("01")) {
            sealForm = " 法定名称章";
        }
        if (type.equals("02")) {
            sealForm = " 财务专用章";
        }
        if (type.equals("03")) {
            sealForm = " 发票专用章";
        }
        if (type.equals("04")) {
            sealForm = " 合同专用章";
        }
        if (type.equals("05")) {
            sealForm = " 法人名称章";
        }
        if (type.equals("99")) {
            sealForm = " 其他类型章";
        }
        return sealForm;
    }

    private void querySealUseData() {
        Map<String, Object> params = new HashMap<>();
        // Uses the same seal id as the detail query.
        params.put("sealId", mSealInfo.getId());
        mSignModel.querySealUsePerson(mContext, params, new HttpListener<List<SealUseInfo>>() {
            @Override
            public void onSuccess(int id, RespBean<List<SealUseInfo>> response) {
                super.onSuccess(id, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                    return;
                }
                // A null or empty list hides the grid and skips the adapter, so the adapter keeps
                // any data it already had.
                if (response.getData() == null || response.getData().size() == 0) {
                    mSealUseRecycler.setVisibility(View.GONE);
                } else {
                    // Replaces the initial empty list with the response list, which the adapter
                    // then receives.
                    mSealUseList = response.getData();
                    mSealUseAdapter.setSealUseData(mSealUseList);
                    mSealUseRecycler.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int id, RespBean<String> response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });
    }
}

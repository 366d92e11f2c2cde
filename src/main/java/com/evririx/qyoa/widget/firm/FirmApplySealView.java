/*
 * Builds a seal-picking panel from the firm_apply_seal_view layout: a list of seals, two toggles
 * for the seal type, a row that stamps the current date, and an apply button. The host must call
 * setFirmAllSeal first; until then, tapping a row does nothing. Tapping a row turns that seal into
 * a local PNG path, downloading the file when it is missing. It then copies the chosen seal type
 * onto the seal and passes the seal to the OnSelectSealListener. The apply button opens
 * FirmSearchSealActivity with the ids of the current list. The date row shows the current date and
 * reports it through OnAddSignTimeListener.
 */
package com.evririx.qyoa.widget.firm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnAddSignTimeListener;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.listener.OnSelectSealListener;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSearchSealActivity;
import com.evririx.qyoa.ui.adapter.FirmSealAdapter;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.net_utils.JudgeFileExistUtils;

import java.util.ArrayList;
import java.util.List;

public class FirmApplySealView extends LinearLayout implements RecyclerItemClickListener.OnItemClickListener, OnCommonListener {

    private static final String TAG = "FirmApplySealView";
    /**
     * Kept for inflating and for resources, and cast to Activity when the apply button is clicked,
     * so the host context must be an Activity.
     */
    private Context mContext;
    @BindView(R.id.applyRecycler)
    RecyclerView mApplyRecycler;
    private FirmSealAdapter mApplyAdapter;
    /**
     * The same list reference is handed to the adapter, so adapter positions index it directly; it
     * is null until setFirmAllSeal is called.
     */
    private List<FirmSealInfo> mApplyList;
    @BindView(R.id.select_seal_type)
    LinearLayout mSelectSealType;
    @BindView(R.id.sign_type)
    TextView mSignType;
    @BindView(R.id.applySeal)
    LinearLayout mApplySeal;
    @BindView(R.id.cu_form_iv)
    ImageView mCuFormIv;
    @BindView(R.id.cu_form_tv)
    TextView mCuFormTv;
    @BindView(R.id.cu_form)
    LinearLayout mCuForm;
    @BindView(R.id.check_remark_iv)
    ImageView mCheckRemarkIv;
    @BindView(R.id.check_remark_tv)
    TextView mCheckRemarkTv;
    @BindView(R.id.check_remark)
    LinearLayout mCheckRemark;
    @BindView(R.id.sealTypeView)
    LinearLayout mSealTypeView;
    @BindView(R.id.signTime)
    TextView mSignTime;
    @BindView(R.id.clickSignTime)
    LinearLayout mClickSignTime;
    /**
     * Row index of the latest tap.
     */
    private int mDownPosition = 0;
    private JudgeFileExistUtils mExistUtils;
    private OnSelectSealListener mSelectSealListener;
    /**
     * Starts as "seal" to match the cut-form toggle, which the layout shows as the default. It is
     * switched only by the two toggle handlers and is copied onto every seal chosen afterwards.
     */
    private String mSealType = "seal";
    private OnAddSignTimeListener mOnAddSignTimeListener;

    /**
     * Passing null turns off the date callback; getCurrentTime checks for null before calling.
     */
    public void setOnAddSignTimeListener(OnAddSignTimeListener onAddSignTimeListener) {
        mOnAddSignTimeListener = onAddSignTimeListener;
    }

    /**
     * Passing null turns off the seal callback; setSealInfo checks for null before calling.
     */
    public void setOnSelectSealListener(OnSelectSealListener onSelectSealListener) {
        mSelectSealListener = onSelectSealListener;
    }

    public FirmApplySealView(Context context) {
        super(context);
        mContext = context;
        onCreateView();
    }

    /**
     * Used when the view is declared in XML; it does the same setup as the one-argument
     * constructor.
     */
    public FirmApplySealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreateView();
    }


    /**
     * The order matters: the layout must be inflated before ButterKnife looks up views in it, and
     * binding must finish before initApplyAdapter uses mApplyRecycler.
     */
    private void onCreateView() {
        inflate(mContext, R.layout.firm_apply_seal_view, this);
        ButterKnife.bind(this);
        initApplyAdapter();
        initDownSign();
    }

    /**
     * Routes the five bound clickable views; select_seal_type is bound but its case does nothing.
     */
    @OnClick({R.id.applySeal, R.id.select_seal_type, R.id.cu_form, R.id.check_remark, R.id.clickSignTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applySeal:
                // Ids are collected in list order; a null list yields an empty id list rather than
                // skipping the launch.
                ArrayList<String> applySealId = new ArrayList<>();
                if (mApplyList != null) {
                    for (FirmSealInfo firmAllSeal : mApplyList) {
                        applySealId.add(firmAllSeal.getId());
                    }
                }
                FirmSearchSealActivity.startActivity((Activity) mContext, applySealId);
                break;
            case R.id.select_seal_type:
                break;
            case R.id.cu_form:
                selectCutForm();
                break;
            case R.id.check_remark:
                selectCheckRemark();
                break;
            case R.id.clickSignTime:
                getCurrentTime();
                break;
        }
    }

    /**
     * Shows the date and sends that same string to the listener, so the label and the callback
     * always agree.
     */
    private void getCurrentTime() {
        String currentDate = DateUtil.currentDate();
        mSignTime.setText(currentDate);
        if (mOnAddSignTimeListener != null) {
            mOnAddSignTimeListener.onAddSignTime(currentDate);
        }
    }

    private void initApplyAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mApplyRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Each row is separated by the divider_wide_bg_white_15 drawable instead of the default
        // list divider.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_white_15));
        mApplyRecycler.addItemDecoration(itemDecoration);
        mApplyAdapter = new FirmSealAdapter(mContext);
        mApplyAdapter.setPlaceHolder(true);
        mApplyRecycler.setAdapter(mApplyAdapter);
        // Row taps reach onItemClick through this touch listener, not through the adapter.
        mApplyRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * The two toggles are mutually exclusive: this one gets the main stroke and colour, the other
     * is greyed, and the seal type becomes "seal".
     */
    private void selectCutForm() {
        mCuForm.setBackgroundResource(R.drawable.bg_stroke_main_5);
        mCuFormIv.setImageResource(R.mipmap.cut_form_select);
        mCuFormTv.setTextColor(getResources().getColor(R.color.colorMain));

        mCheckRemark.setBackgroundResource(R.drawable.bg_stroke_gray_5);
        mCheckRemarkIv.setImageResource(R.mipmap.check_mark_normal);
        mCheckRemarkTv.setTextColor(getResources().getColor(R.color.colorGray_7f));
        mSealType = "seal";
    }

    /**
     * Mirror of selectCutForm; it highlights the check-remark toggle and sets the seal type to
     * "perforationSeal".
     */
    private void selectCheckRemark() {
        mCuForm.setBackgroundResource(R.drawable.bg_stroke_gray_5);
        mCuFormIv.setImageResource(R.mipmap.cut_form_normal);
        mCuFormTv.setTextColor(getResources().getColor(R.color.colorGray_7f));

        mCheckRemark.setBackgroundResource(R.drawable.bg_stroke_main_5);
        mCheckRemarkIv.setImageResource(R.mipmap.check_mark_select);
        mCheckRemarkTv.setTextColor(getResources().getColor(R.color.colorMain));
        mSealType = "perforationSeal";

    }

    /**
     * Only changes the label text; it does not change mSealType, which is what gets attached to
     * selected seals.
     */
    public void setSealType(String signType) {
        mSignType.setText(signType);
    }

    public void setShowSealType(boolean show) {
        if (show) {
            mSealTypeView.setVisibility(VISIBLE);
        } else {
            mSealTypeView.setVisibility(GONE);
        }
    }

    /**
     * Stores the reference without copying, so later changes to the caller's list show up in row
     * taps. A null list is allowed, because starDownSeal returns early when the list is null.
     */
    public void setFirmAllSeal(List<FirmSealInfo> list) {
        mApplyList = list;
        mApplyAdapter.setSealList(list);
    }


    @Override
    public void onItemClick(View view, int position) {
        mDownPosition = position;
        starDownSeal(position);
    }

    /**
     * A seal with save id abc gives the local path getDownSignPath() + "abc.png" and the URL
     * DOWNLOAD_PDF_FILE + "/abc". The guard only covers a null or empty list; position is assumed
     * to be a valid index.
     */
    private void starDownSeal(int position) {
        if (mApplyList == null || mApplyList.isEmpty()) {
            return;
        }

        String sealSavePath = DownLoadPathUtils.getDownSignPath() + mApplyList.get(position).getSealSaveID() + ".png";
        String downUrl = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + mApplyList.get(position).getSealSaveID();
        boolean isExist = JudgeFileExistUtils.judgeFileExists(sealSavePath);
        // When the file is missing the download runs asynchronously, so mSealType and mApplyList
        // are read when the response arrives, not at tap time.
        if (!isExist) {
            new FileModel().downLoadFile(mContext, downUrl, DownLoadPathUtils.getDownSignPath(),
                    mApplyList.get(position).getSealSaveID() + ".png", new HttpListener<String>() {
                        @Override
                        public void onSuccess(int requestCode, RespBean<String> t) {
                            super.onSuccess(requestCode, t);
                            String data = t.getData();
                            // The row is the position passed to this call. The stored path is the
                            // one in the response data, not sealSavePath.
                            FirmSealInfo firmSealInfo = mApplyList.get(position);
                            firmSealInfo.setSealSavePath(data);
                            // An empty type falls back to "seal"; otherwise the seal takes the
                            // current toggle choice.
                            if (TextUtils.isEmpty(mSealType)) {
                                firmSealInfo.setSealType("seal");
                            } else {
                                firmSealInfo.setSealType(mSealType);

                            }
                            setSealInfo(firmSealInfo);
                        }
                    });
        } else {
            FirmSealInfo firmSealInfo = mApplyList.get(position);
            if (TextUtils.isEmpty(mSealType)) {
                firmSealInfo.setSealType("seal");
            } else {
                firmSealInfo.setSealType(mSealType);

            }
            firmSealInfo.setSealSavePath(sealSavePath);
            setSealInfo(firmSealInfo);
        }
    }

    private void initDownSign() {
        mExistUtils = new JudgeFileExistUtils(mContext);
        mExistUtils.setOnCommonListener(this);
    }

    /**
     * Every selection is reported with the fixed tag "selectSeal".
     */
    private void setSealInfo(FirmSealInfo firmSealInfo) {
        if (mSelectSealListener != null) {
            mSelectSealListener.onSelectSeal("selectSeal", firmSealInfo);
        }
    }

    @Override
    public void onRequestSuccess(int flag, Object object) {
        LogUtils.i(TAG + " onRequestError " + object.toString());
    }

    @Override
    public void onRequestError(int flag, String error) {
        LogUtils.i(TAG + " onRequestError " + error);
    }
}

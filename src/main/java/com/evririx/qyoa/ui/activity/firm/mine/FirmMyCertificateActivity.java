/*
 * Fetches the company certificate from the server and shows the issuer, holder, certificate
 * number, serial number, company name and validity range. initView sets the title and context.
 * initData creates the model, reads the "intentFirmId" extra and starts the query. A progress
 * dialog covers the request and closes in onFinished. Empty fields leave their layout text in
 * place, and the validity range is rebuilt from the start and end date strings.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.FirmCertificateInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;

/**
 * 公司证书页面
 */

public class FirmMyCertificateActivity extends BaseBinderActivity {
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.issuing_authority)
    TextView mIssuingAuthority;
    @BindView(R.id.cardNum)
    TextView mCardNum;
    @BindView(R.id.serialNum)
    TextView mSerialNum;
    @BindView(R.id.validity_date)
    TextView mValidityDate;
    @BindView(R.id.firmName)
    TextView mFirmName;
    private static final String TAG = "FirmMyCertificateActivity";

    private Context mContext;
    private FirmOperationModel mOperationModel;
    // 企业id
    private String mFirmId;

    @Override
    public void initView() {
        initTitleBar(true, true, false, getResources().getString(R.string.my_certificate));
        mContext = this;
    }

    @Override
    public void initData() {
        //初始化网络请求
        initHttp();

        // FirmInfoActivity puts this extra under the same key.
        mFirmId = getIntent().getStringExtra("intentFirmId");

        queryFirmInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_my_certificate;
    }

    private void initHttp() {
        mOperationModel = new FirmOperationModel();
    }

    private void queryFirmInfo() {
        showProgressDialog("正在查询...");
        // The query takes only the context. The reply counts as success only when its code equals
        // Common.RESPONSE_CODE; otherwise the server's message is shown and no view changes.
        mOperationModel.queryFirmCertificate(mContext, new HttpListener<FirmCertificateInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<FirmCertificateInfo> bean) {
                super.onSuccess(requestCode, bean);
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }

                FirmCertificateInfo data = bean.getData();
                // With no data in the reply, every view keeps its layout text.
                if (data == null) {
                    return;
                }
                //发证机构
                if (!TextUtils.isEmpty(data.getIssuer())) {
                    mIssuingAuthority.setText(data.getIssuer());
                }
                //持有人
                if (!TextUtils.isEmpty(data.getAwardTo())) {
                    mUserName.setText(data.getAwardTo());
                }
                //证书编号
                if (!TextUtils.isEmpty(data.getCertNumber())) {
                    mCardNum.setText(data.getCertNumber());
                }
                //证书序列号
                if (!TextUtils.isEmpty(data.getSerialNumber())) {
                    mSerialNum.setText(data.getSerialNumber());
                }
                //公司名称
                if (!TextUtils.isEmpty(data.getPayer())) {
                    mFirmName.setText(data.getPayer());
                }
                //有效期
                String startDateValue = TextUtils.isEmpty(data.getStartDate()) ? "" : data.getStartDate();
                if (TextUtils.isEmpty(startDateValue)) {
                    mValidityDate.setText("无");
                    return;
                }
                // Only the text before the first space is used, so a "YYYY-MM-DD hh:mm:ss" value
                // keeps just its date. That part is then split on "-" and is expected to give at
                // least three pieces: year, month and day.
                String[] startData = startDateValue.split(" ");
                String endDataValue = TextUtils.isEmpty(data.getEndDate()) ? "" : data.getEndDate();
                if (TextUtils.isEmpty(endDataValue)) {
                    mValidityDate.setText("无");
                    return;
                }
                String[] endData = endDataValue.split(" ");
                String[] startDate_YMD = startData[0].split("-");
                //开始日期 年 月 日
                String startDate_Y = startDate_YMD[0];
                String startDate_M = startDate_YMD[1];
                String startDate_D = startDate_YMD[2];
                String[] endDate_YMD = endData[0].split("-");
                //结束日期 年 月 日
                String endDate_Y = endDate_YMD[0];
                String endDate_M = endDate_YMD[1];
                String endDate_D = endDate_YMD[2];
                // Rebuilds the range with dots and a dash, for example "YYYY-MM-DD …" to
                // "YYYY.MM.DD" for each end, joined as "YYYY.MM.DD-YYYY.MM.DD".
                mValidityDate.setText(startDate_Y + "." + startDate_M + "." + startDate_D + "-" + endDate_Y + "." + endDate_M + "." + endDate_D);

            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Closing the dialog here covers both the success path and the error path.
                dismissProgressDialog();
            }
        });
    }
}

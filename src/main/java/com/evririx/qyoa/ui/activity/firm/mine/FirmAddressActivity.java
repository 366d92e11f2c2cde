/*
 * Lists the logged-in user's company address and lets the user copy an entry or open the
 * add-address screen. initData builds the operation dialog first, then the RecyclerView adapter.
 * Adapter setup ends by reading the stored LoginInfo into mAddressList, so the dialog exists
 * before any row can report a "more" tap. A row's "more" tap records its index in mPosition and
 * opens the dialog. The chosen operation then acts on mAddressList at that index.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.listener.OnAddressMoreListener;
import com.evririx.qyoa.listener.OnAddressMoreOperationListener;
import com.evririx.qyoa.ui.adapter.FirmAddressAdapter;
import com.evririx.qyoa.util.CopyLinkTextHelper;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.AddressMoreOperationDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业地址
 *
 */
public class FirmAddressActivity extends BaseBinderActivity implements OnAddressMoreListener, OnAddressMoreOperationListener {
    private static final String TAG = "FirmAddressActivity";
    @BindView(R.id.addressRecycler)
    RecyclerView mAddressRecycler;
    @BindView(R.id.addNewFirm)
    LinearLayout mAddNewFirm;

    private List<String> mAddressList;
    private Context mContext;
    private FirmAddressAdapter mAddressAdapter;
    private AddressMoreOperationDialog mMoreOperationDialog;
    //当前操作的地址在列表中的位置
    private int mPosition = 0;
    private LoginInfo mLoginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_address;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "企业地址");

        mContext = this;

    }

    @Override
    public void initData() {
        initDialog();

        initAddressAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.addNewFirm)
    public void onClick() {
        // Opens the add-address screen with no extras.
        IntentUtils.switchActivity(mContext, AddFirmAddressActivity.class, null);
    }

    private void initAddressAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAddressRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mAddressRecycler.addItemDecoration(dividerItemDecoration);

        mAddressList = new ArrayList<>();

        mAddressAdapter = new FirmAddressAdapter(mContext);
        // Starts in placeholder mode. getIntentData turns it off and refreshes only when no
        // address is found; otherwise setData supplies the rows.
        mAddressAdapter.setPlaceHolder(true);
        mAddressAdapter.setOnAddressListener(this);
        mAddressRecycler.setAdapter(mAddressAdapter);

        // Must come after mAddressList and mAddressAdapter are created, since getIntentData writes
        // to both.
        getIntentData();
    }

    private void initDialog() {
        // The dialog is created once; the listener is set again on every call.
        if (mMoreOperationDialog == null) {
            mMoreOperationDialog = new AddressMoreOperationDialog(mContext);

        }
        mMoreOperationDialog.setOnAddressMoreOperationListener(this);
    }


    @Override
    public void onAddressMore(int position) {
        // The index is saved before showing the dialog so the later operation reads the row the
        // user tapped.
        mPosition = position;
        mMoreOperationDialog.show();
    }

    @Override
    public void onAddressMoreOperation(String type) {
        // The dialog closes for every type; a type matching no case does nothing further.
        mMoreOperationDialog.dismiss();
        switch (type) {
            case "copyAddress":
                // With one address at index 0 and mPosition 0, this copies that address string to
                // the clipboard.
                CopyLinkTextHelper.getInstance(mContext).CopyText(mAddressList.get(mPosition));
                ToastUtil.showCenterToast(mContext, "复制成功");
                break;
            case "deleteAddress":

                break;
        }
    }

    private void getIntentData() {
        // Reads the login info saved under "userInfo". A missing object or company returns early,
        // leaving the list empty and the adapter in placeholder mode.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null) return;

        if (mLoginInfo.getSysCompany() == null) return;

        // A null or empty company address is skipped, so the list ends with zero or one entry.
        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getCompanyAddr()))
            mAddressList.add(mLoginInfo.getSysCompany().getCompanyAddr());

        if (mAddressList.size() == 0) {
            mAddressAdapter.setPlaceHolder(false);
            mAddressAdapter.notifyDataSetChanged();
        } else {
            mAddressAdapter.setData(mAddressList);

        }
    }
}

/*
 * Centered dialog that lets the user pick one company from a list and confirm it. showFirmDialog
 * shows the dialog, fixes the list height when there are more than five entries and passes the
 * list to SelectFirmAdapter. The adapter reports each selection back through onSelectFirm, which
 * keeps only the latest one. Submit refuses to close until something is selected, then dismisses
 * and passes the chosen UserFirmInfo to the registered listener as an Object.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.UserFirmInfo;
import com.evririx.qyoa.ui.adapter.SelectFirmAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserFirmDialog extends BaseDialog implements
        SelectFirmAdapter.OnSelectFirmListener {

    @BindView(R.id.firmRecycler)
    RecyclerView mFirmRecycler;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.submit)
    TextView mSubmit;

    private OnSelectFirmListener mListener;
    private Context mContext;
    private List<UserFirmInfo> mFirmList;
    private SelectFirmAdapter mSelectFirmAdapter;
    /**
     * Holds the most recent selection and is never reset in this class, so it carries over to a
     * later showFirmDialog call with a new list.
     */
    private UserFirmInfo mUserFirmInfo;
    private int mPosition;

    public interface OnSelectFirmListener {
        void onSelectFirm(Object list);
    }

    public UserFirmDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_firm;
    }

    @Override
    protected void initView() {
        initFirmAdapter();
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cancel:
                dismiss();
                break;
            case R.id.submit:
                // Until the adapter reports a selection, submit only shows a toast and leaves the
                // dialog open.
                if (mUserFirmInfo == null){
                    ToastUtil.showCenterToast(mContext, "请选择企业");
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.onSelectFirm(mUserFirmInfo);
                }
                break;
        }
    }

    public void showFirmDialog(List<UserFirmInfo> firmList) {
        // The caller must pass a non-null list, since its size is read directly below.
        show();
        this.mFirmList = firmList;
        // With six or more entries, the recycler gets a fixed height from dp_300 so that the list
        // scrolls inside a bounded dialog; five or fewer keep the layout's own height. Nothing
        // restores the height, so a later, shorter list keeps the fixed value.
        if (firmList.size()>5){
            ViewGroup.LayoutParams params = mFirmRecycler.getLayoutParams();
            params.height = (int) mContext.getResources().getDimension(R.dimen.dp_300);
            mFirmRecycler.setLayoutParams(params);
        }
        mSelectFirmAdapter.setFirmData(mFirmList);
    }

    @Override
    public void onSelectFirm(int position, Object userInfo) {
        // The cast is unchecked, so the adapter must deliver UserFirmInfo objects.
        mUserFirmInfo = (UserFirmInfo) userInfo;
    }

    @Override
    protected int getPadding() {
        return 120;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    public void setOnSelectFirmListener(OnSelectFirmListener listener) {
        this.mListener = listener;
    }

    private void initFirmAdapter() {
        mFirmList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mFirmRecycler.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mFirmRecycler.addItemDecoration(divider);
        mSelectFirmAdapter = new SelectFirmAdapter(mContext);
        mFirmRecycler.setAdapter(mSelectFirmAdapter);
        mSelectFirmAdapter.setOnSelectFirmListener(this);
    }

}

/*
 * Centered dialog that shows the ApprovalSealListInfo batches passed in at construction, or a
 * no-data message when that list is null or empty. showBatchDialog shows the dialog first and then
 * picks which of the two views is visible. The list adapter is built only when there are items.
 * The back and close controls both just dismiss the dialog.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealListInfo;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter.ContractAbandonApprovalSealBatchAdapter;

import java.util.List;

public class ExamineApprovalSealBatchDialog extends BaseDialog {

    @BindView(R.id.notHaveData)
    TextView mNotHaveData;


    @BindView(R.id.applyBatchRecycler)
    RecyclerView mBatchRecycler;

    private Context mContext;
    private List<ApprovalSealListInfo> mBatchList;
    private ContractAbandonApprovalSealBatchAdapter mBatchAdapter;

    /**
     * The list is kept by reference, so changes the caller makes to it later appear the next time
     * showBatchDialog builds the adapter.
     */
    public ExamineApprovalSealBatchDialog(Context context, List<ApprovalSealListInfo> batchList) {
        super(context);
        this.mContext = context;
        this.mBatchList = batchList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_examine_approval_seal_batch;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 60;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.goBack, R.id.closeDialog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBack:
            case R.id.closeDialog:
                this.dismiss();
                break;
        }
    }


    public void showBatchDialog() {
        this.show();
        // Example: a null or zero-size list hides the recycler and shows mNotHaveData; a list of
        // two items shows the recycler and fills it.
        boolean empty = mBatchList == null || mBatchList.size() == 0;
        mBatchRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        mNotHaveData.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty){
            initBatchAdapter();
        }
    }

    private void initBatchAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBatchRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.divider_wide_bg_transparent_5);
        dividerItemDecoration.setDrawable(drawable);
        // Each call to showBatchDialog with data runs this setup again, so the divider is added
        // only when none is present; otherwise repeated shows would stack dividers.
        if (mBatchRecycler.getItemDecorationCount() == 0) {
            mBatchRecycler.addItemDecoration(dividerItemDecoration);
        }
        // Every show with data replaces any previous adapter with a new one over the current list.
        mBatchAdapter = new ContractAbandonApprovalSealBatchAdapter(mContext, mBatchList);
        mBatchRecycler.setAdapter(mBatchAdapter);
        mBatchAdapter.notifyDataSetChanged();
    }
}

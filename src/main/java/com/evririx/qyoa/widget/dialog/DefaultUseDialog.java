/*
 * Bottom-aligned dialog that lists resource entries; tapping a row closes the dialog and hands the
 * row index and its ResourcesInfo to an OnSelectUseListener. initUseAdapter sets up the list with
 * an empty backing list. showUseDialog shows the dialog, then replaces that list with the caller's
 * list and gives it to the adapter, so the list passed there is the one read on a tap. The cancel
 * button only dismisses.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.ResourcesInfo;
import com.evririx.qyoa.ui.adapter.ApplyDefaultUseAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DefaultUseDialog extends BaseDialog implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.DefaultUseRecycler)
    RecyclerView mDefaultUseRecycler;
    @BindView(R.id.cancel)
    TextView mCancel;
    public ApplyDefaultUseAdapter mUseAdapter;

    private Context mContext;
    private OnSelectUseListener mListener;
    private List<ResourcesInfo> mUseList;

    public DefaultUseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_default_use;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected void initView() {
        initUseAdapter();
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        this.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Dismisses before notifying; mUseList.get(position) relies on the tapped row index
        // falling inside the list last passed to showUseDialog.
        this.dismiss();
        if (mListener != null) {
            mListener.onSelectUse(position, mUseList.get(position));
        }
    }

    private void initUseAdapter() {
        // Starts empty so that mUseList is non-null before showUseDialog supplies the data.
        mUseList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDefaultUseRecycler.setLayoutManager(layoutManager);
        mUseAdapter = new ApplyDefaultUseAdapter(mContext);
        mDefaultUseRecycler.setAdapter(mUseAdapter);
        mDefaultUseRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    public void showUseDialog(List<ResourcesInfo> useList) {
        this.show();
        // The same list is kept here and given to the adapter, so in onItemClick a row position
        // maps to the mUseList entry at that index.
        this.mUseList = useList;
        mUseAdapter.setUseData(mUseList);
    }

    public void setOnSelectUseListener(OnSelectUseListener listener) {
        mListener = listener;
    }

    public interface OnSelectUseListener{
        void onSelectUse(int position, ResourcesInfo resourcesInfo);
    }
}

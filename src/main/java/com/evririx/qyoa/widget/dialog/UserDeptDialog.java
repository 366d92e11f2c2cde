/*
 * Bottom-anchored dialog that lists a user's departments and reports the one tapped, next to a
 * question about removing the user. initView builds the RecyclerView with a vertical layout, a
 * divider and a UserDeptAdapter. setDeptData then passes the list both to the adapter and to
 * mDeptList, which onItemClick indexes by the touched position. The tapped department goes to an
 * OnDeleteImageListener as its dept id, or as an empty string when its parent id is "0".
 * setUserName fills in the question text, and cancel just dismisses.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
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
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.listener.OnDeleteImageListener;
import com.evririx.qyoa.ui.adapter.UserDeptAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserDeptDialog extends BaseDialog implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.hintText)
    TextView mHintText;
    @BindView(R.id.deptRecycler)
    RecyclerView mDeptRecycler;
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * Starts as an empty list and is replaced by reference in setDeptData. It must hold the same
     * items as the adapter for touched positions to line up.
     */
    private List<DeptsInfo> mDeptList;
    private UserDeptAdapter mDeptAdapter;
    private Context mContext;
    private OnDeleteImageListener mListener;

    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        this.mListener = listener;
    }

    public UserDeptDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_dept;
    }

    @Override
    protected void initView() {
        initDeptAdapter();
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    private void initDeptAdapter() {
        mDeptList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mDeptRecycler.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mDeptRecycler.addItemDecoration(divider);
        mDeptAdapter = new UserDeptAdapter(mContext);
        mDeptRecycler.setAdapter(mDeptAdapter);
        mDeptRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * Needs initView to have run first, since mDeptAdapter is created only there.
     */
    public void setDeptData(List<DeptsInfo> deptList) {
        this.mDeptList = deptList;
        mDeptAdapter.setDeptData(mDeptList);
    }

    public void setUserName(String name) {
        mHintText.setText("确定将用户" + name + "从当前部门中删除吗");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Touches before any data arrives, or when the list is empty, are ignored.
        if (mDeptList == null || mDeptList.size() == 0) {
            return;
        }

        DeptsInfo deptInfo = mDeptList.get(position);
        // An entry whose parent id is "0" sends an empty id in place of its own, with the same
        // position.
        if (deptInfo.getParentId().equals("0")) {
            if (mListener != null) {
                mListener.onDeleteImage("", position);
            }
        } else {
            if (mListener != null) {
                mListener.onDeleteImage(deptInfo.getDeptId(), position);
            }
        }
    }
}

/*
 * Shows a screen-wide drop-down popup with a three-column grid of contract status options and
 * reports the index of the tapped option to a listener. The constructor inflates the layout, binds
 * the views, wires the dismiss area and builds the grid. Callers then pass the option labels and
 * the current status to setData, the anchor view to onShowPop, and a listener to
 * setOnContractStatusClickListener. Item taps are ignored until setData has supplied a non-empty
 * array and a listener is set.
 */
package com.evririx.qyoa.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.adapter.ContractStatusAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

public class ContractStatusPopWindow extends PopupWindow implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.dismissPop)
    LinearLayout mDismissPop;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private Context mContext;
    private ContractStatusAdapter mStatusAdapter;
    private String[] mList;
    private OnContractStatusClickListener mListener;

    public ContractStatusPopWindow(Context mContext) {
        this.mContext = mContext;
        this.onCreateView();
    }

    private void onCreateView() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_down, null);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        this.setContentView(popupView);
        this.setWidth(outMetrics.widthPixels);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before setViewListener and initStatusAdapter, which use mDismissPop
        // and mRecycleView.
        ButterKnife.bind(this, popupView);
        setViewListener();
        // Touches outside the popup dismiss it, and making it focusable lets it receive the back
        // key.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        initStatusAdapter();
    }

    private void setViewListener() {
        mDismissPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismissPop();
            }
        });
    }

    public void onShowPop(View view){
        showAsDropDown(view);
    }

    public void onDismissPop(){
        dismiss();
    }

    private void initStatusAdapter() {
        mStatusAdapter = new ContractStatusAdapter(mContext);
        // Three options per row; the vertical DividerItemDecoration draws its drawable below each
        // item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable horizontalDrawable = mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_15);
        horizontalDecoration.setDrawable(horizontalDrawable);
        mRecycleView.addItemDecoration(horizontalDecoration);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setAdapter(mStatusAdapter);
        // Taps are detected by a touch listener on the RecyclerView rather than by the adapter,
        // and they arrive at onItemClick below.
        mRecycleView.addOnItemTouchListener(new RecyclerItemClickListener(mContext,this));
    }

    public void setData(String[] mList, String status) {
        this.mList = mList;
        mStatusAdapter.setStatusData(mList, status);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The guard covers only a missing or empty list and a missing listener; the position is
        // passed on as given.
        if (mList == null || mList.length == 0 || mListener == null) {
            return;
        }
        mListener.onContractStatusClick(position);
    }

    public interface OnContractStatusClickListener{
        void onContractStatusClick(int position);
    }

    public void setOnContractStatusClickListener (OnContractStatusClickListener listener){
        mListener = listener;
    }
}

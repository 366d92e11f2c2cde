/*
 * A bottom-anchored dialog that lists seal categories from a fixed array of seven labels and
 * reports the chosen one. initView builds the RecyclerView with a divider, an adapter and a touch
 * listener, then copies the labels into mSealTypeList and hands that list to the adapter. A tapped
 * row goes through onItemClick, which passes both the label and its index to the registered
 * listener and closes the dialog. The close bar only dismisses. Callers should register the
 * listener before the user can tap, because taps with no listener are ignored.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnSelectSealTypeListener;
import com.evririx.qyoa.ui.adapter.SelectSealTypeAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择印章类型弹窗
 *
 */

public class SelectSealTypeDialog extends BaseDialog implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.close_dialog)
    LinearLayout mCloseDialog;
    @BindView(R.id.sealTypeRecycler)
    RecyclerView mSealTypeRecycler;
    private OnSelectSealTypeListener mListener;
    private SelectSealTypeAdapter mSealTypeAdapter;
    /**
     * Display order is the contract: a label's array index is the position given to the listener,
     * so the first entry, 全部, arrives as 0, and reordering this array changes the positions
     * callers receive.
     */
    private String[] mSealType = new String[]{"全部", "合同专用章", "公章", "法定代表人名章", "财务专用章", "发票专用章", "其他"};
    /**
     * Stays null until initSealTypeAdapter runs; onItemClick checks for null and empty before
     * reading it.
     */
    private List<String> mSealTypeList;
    private Context mContext;

    public SelectSealTypeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置印章类别选中监听
     *
     * @param listener
     */
    public void setOnSelectSealTypeListener(OnSelectSealTypeListener listener) {
        // With no listener set, a tapped row neither reports anything nor dismisses the dialog.
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_seal_type;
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
        initSealTypeAdapter();
    }

    @OnClick(R.id.close_dialog)
    public void onClick() {
        dismiss();
    }

    /**
     * 初始化印章类型
     */
    private void initSealTypeAdapter() {
        mSealTypeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mSealTypeRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        // The default divider drawable is replaced with the app's own, so the line's look comes
        // from divider_wide_bg_1.
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSealTypeRecycler.addItemDecoration(itemDecoration);
        mSealTypeAdapter = new SelectSealTypeAdapter(mContext);
        mSealTypeRecycler.setAdapter(mSealTypeAdapter);
        // RecyclerItemClickListener sends taps back to this dialog's onItemClick with the row
        // position, so rows need no click handlers in the adapter.
        mSealTypeRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, this));
        //加载印章类型
        for (int i = 0; i < mSealType.length; i++) {
            mSealTypeList.add(mSealType[i]);
        }
        // The adapter receives the filled list after the loop, so its first bind already shows all
        // seven entries.
        mSealTypeAdapter.setSealType(mSealTypeList);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards a tap that arrives before initView has built the list.
        if (mSealTypeList == null || mSealTypeList.size() == 0){
            return;
        }
        // The dialog is dismissed only after the listener has received the label and index.
        if (mListener != null){
            mListener.onSelectSealType(mSealTypeList.get(position),position);
            dismiss();
        }
    }
}

/*
 * A bubble popup shown below its anchor that lists strings in a ListView and reports which row was
 * tapped. The constructor inflates the layout, positions the bubble and attaches an empty adapter.
 * setDepartData then supplies the rows and sets the list height. Taps go through onItemClick to
 * the listener with the index and the string, and the popup stays open.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.evririx.qyoa.R;
import com.evririx.qyoa.listener.OnSelectDepartListener;
import com.evririx.qyoa.ui.adapter.SelectSignTypeAdapter;
import com.evririx.qyoa.widget.bubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择印签类型弹窗
 *
 */

public class SelectSignTypeDialog extends BubbleDialog implements AdapterView.OnItemClickListener {
    /**
     * Holds the ListView looked up once from the inflated content, so other methods never call
     * findViewById again.
     */
    SelectDepartViewHolder mViewHolder;
    private SelectSignTypeAdapter mDepartAdapter;
    private OnSelectDepartListener mListener;
    private Context mContext;
    /**
     * Starts as an empty list and is replaced by setDepartData. onItemClick indexes it, so it must
     * match what the adapter shows.
     */
    private List<String> mList;

    public void setOnSelectDepartListener(OnSelectDepartListener listener) {
        this.mListener = listener;
    }

    public SelectSignTypeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setTransParentBackground();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_depart, null);
        mViewHolder = new SelectDepartViewHolder(contentView);
        setBubbleContentView(contentView);
        setPosition(Position.BOTTOM);
        // Shifts the bubble 10 up and 50 right of its default placement relative to the anchor.
        setOffsetY(-10);
        setOffsetX(50);
        initDepartAdapter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mListener != null) {
            // The popup is not dismissed here; closing it after a selection is up to the caller.
            mListener.onSelectDepart(i, mList.get(i));
        }
    }

    private void initDepartAdapter() {
        mList = new ArrayList<>();
        mDepartAdapter = new SelectSignTypeAdapter(mContext);
        mViewHolder.mDepartListView.setAdapter(mDepartAdapter);
        mViewHolder.mDepartListView.setOnItemClickListener(this);
    }

    public void setDepartData(List<String> mData) {
        // The caller's list is stored by reference and also given to the adapter, so row i and
        // mList.get(i) refer to the same entry.
        mList = mData;
        mDepartAdapter.setDepartData(mList);
        ViewGroup.LayoutParams lp = mViewHolder.mDepartListView.getLayoutParams();
        // Up to three rows wrap their content. For example, 3 items wrap, while 4 or more get a
        // fixed height of 454 pixels and scroll inside it.
        if (mList.size() <= 3) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = 454;
        }
        mViewHolder.mDepartListView.setLayoutParams(lp);
    }

    private class SelectDepartViewHolder {
        ListView mDepartListView;

        public SelectDepartViewHolder(View contentView) {
            mDepartListView = contentView.findViewById(R.id.select_depart_listView);
        }
    }

}

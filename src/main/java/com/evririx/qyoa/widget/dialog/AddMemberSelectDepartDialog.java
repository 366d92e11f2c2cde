/*
 * Bubble popup listing departments to pick from. The constructor inflates the list layout, sets
 * the bubble position to BOTTOM with fixed offsets and attaches a SelectDepartAdapter.
 * setDepartData then hands the departments to both the adapter and mList. A tap on a row reads the
 * same position from mList and passes its index and department name to the OnSelectDepartListener,
 * so the adapter and mList must hold the same list in the same order.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.listener.OnSelectDepartListener;
import com.evririx.qyoa.ui.adapter.SelectDepartAdapter;
import com.evririx.qyoa.widget.bubble.BubbleDialog;

import java.util.ArrayList;
import java.util.List;

public class AddMemberSelectDepartDialog extends BubbleDialog implements AdapterView.OnItemClickListener {
    private Context mContext;
    private OnSelectDepartListener mListener;
    private List<DeptsInfo> mList;
    private SelectDepartAdapter mDepartAdapter;

    public void setOnSelectDepartListener(OnSelectDepartListener listener) {
        this.mListener = listener;
    }

    public AddMemberSelectDepartDialog(Context context) {
        super(context);
        this.mContext = context;
        this.setTransParentBackground();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_member_select_depat, null);
        // mViewHolder must be assigned before initDepartAdapter, which reads its list view.
        mViewHolder = new SelectDepartViewHolder(view);
        setBubbleContentView(view);
        setPosition(Position.BOTTOM);
        setOffsetY(-20);
        setOffsetX(50);
        initDepartAdapter();
    }


    /**
     * position indexes mList directly. The adapter's rows and mList must match for the right
     * department name to be reported.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListener != null) {
            mListener.onSelectDepart(position, mList.get(position).getDeptName());
        }
    }

    private void initDepartAdapter() {
        // Starts empty so mList is non-null before any data arrives.
        mList = new ArrayList<>();
        mDepartAdapter = new SelectDepartAdapter(mContext);
        mViewHolder.mDepartListView.setAdapter(mDepartAdapter);
        mViewHolder.mDepartListView.setOnItemClickListener(this);
    }

    /**
     * list must be non-null because its size is read right away. With up to three rows the list
     * wraps its content. With more it is fixed at 370 pixels and scrolls; for example 2
     * departments gives WRAP_CONTENT and 5 gives 370.
     */
    public void setDepartData(List<DeptsInfo> list) {
        mList = list;
        mDepartAdapter.setDepartData(mList);
        ViewGroup.LayoutParams param = mViewHolder.mDepartListView.getLayoutParams();
        if (list.size() <= 3) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            param.height = 370;
        }
        mViewHolder.mDepartListView.setLayoutParams(param);
    }


    /**
     * Created in the constructor and read by every later method.
     */
    SelectDepartViewHolder mViewHolder;

    private class SelectDepartViewHolder {
        ListView mDepartListView;

        public SelectDepartViewHolder(View view) {

            mDepartListView = view.findViewById(R.id.select_depart_listView);

        }
    }

}

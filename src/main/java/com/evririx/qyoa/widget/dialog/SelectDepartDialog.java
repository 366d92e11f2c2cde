/*
 * Shows a bubble popup listing departments and reports the tapped row's index and department name
 * to a listener. The constructor inflates the layout and hands it to BubbleDialog, placed below
 * with fixed offsets. It then attaches an adapter with this dialog as the item click listener.
 * setDepartData replaces both the list used for click lookups and the adapter's data, and caps the
 * list height once there are more than three entries.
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

/**
 * 选择部门
 */

public class SelectDepartDialog extends BubbleDialog implements AdapterView.OnItemClickListener {

  private Context mContext;

  private OnSelectDepartListener mListener;
  SelectDepartViewHolder mViewHolder;
  private SelectDepartAdapter mDepartAdapter;


  /**
   * Indexed by the click position, so it must hold the same entries, in the same order, as the
   * adapter.
   */
  private List<DeptsInfo> mList;
  public void setOnSelectDepartListener(OnSelectDepartListener listener) {
    this.mListener = listener;
  }
  public SelectDepartDialog(Context context) {
    super(context);
    mContext = context;
    setTransParentBackground();
    View layout = LayoutInflater.from(context).inflate(R.layout.dialog_select_depart, null);
    mViewHolder = new SelectDepartViewHolder(layout);
    setBubbleContentView(layout);
    setPosition(BubbleDialog.Position.BOTTOM);
    setOffsetY(-20);
    setOffsetX(50);
    initDepartAdapter();
  }
  private class SelectDepartViewHolder {
    ListView mDepartListView;
    public SelectDepartViewHolder(View layout) {
      mDepartListView = layout.findViewById(R.id.select_depart_listView);
    }
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (mListener != null) {
      mListener.onSelectDepart(position, mList.get(position).getDeptName());
    }
  }

  private void initDepartAdapter() {
    mList = new ArrayList<>();
    mDepartAdapter = new SelectDepartAdapter(mContext);
    mViewHolder.mDepartListView.setAdapter(mDepartAdapter);
    mViewHolder.mDepartListView.setOnItemClickListener(this);
  }

  public void setDepartData(List<DeptsInfo> list) {
    mList = list;
    mDepartAdapter.setDepartData(list);

    ViewGroup.LayoutParams params = mViewHolder.mDepartListView.getLayoutParams();
    // With three departments the list wraps to its content; with four or more its height is fixed
    // at 340 pixels, so it scrolls.
    if (list.size() <= 3) {
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else {
      params.height = 340;
    }
    mViewHolder.mDepartListView.setLayoutParams(params);
  }
}

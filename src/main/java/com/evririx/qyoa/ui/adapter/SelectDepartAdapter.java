/*
 * Adapts a list of DeptsInfo to bubble_select_item rows that each show one department name;
 * setDepartData replaces the whole list and redraws.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.DeptsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the department bubbles: one department name per row.
 */
public class SelectDepartAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so the adapter shows no rows until setDepartData is called.
     */
    private List<DeptsInfo> mList = new ArrayList<>();
    private Context mContext;

    public SelectDepartAdapter(Context context) {
        mContext = context;
    }

    public void setDepartData(List<DeptsInfo> list) {
        // Keeps the caller's list itself, not a copy; notifyDataSetChanged makes the attached list
        // view redraw from it.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when there is one, so inflation happens only for the first rows on
        // screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bubble_select_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.bubbleItemText);
        text.setText(mList.get(position).getDeptName());
        return convertView;
    }
}

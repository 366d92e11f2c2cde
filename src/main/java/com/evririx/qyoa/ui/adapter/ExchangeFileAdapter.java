/*
 * Adapts a list of FileInfo to rows, each showing one file name in a reused bubble_select_item
 * view; setDepartData replaces the whole list at once.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ExchangeFileDialog: one contract file name per row.
 */
public class ExchangeFileAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before any data arrives; setDepartData then stores the
     * caller's list itself, not a copy.
     */
    private List<FileInfo> mList = new ArrayList<>();
    private Context mContext;

    public ExchangeFileAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list shows no rows.
     */
    public void setDepartData(List<FileInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setDepartData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list view has no recycled row to hand back; otherwise the
        // recycled row's text is overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bubble_select_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.bubbleItemText);
        text.setText(mList.get(position).getFileName());
        return convertView;
    }
}

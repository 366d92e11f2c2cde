/*
 * Adapts plain strings to bubble_select_item rows, each showing one string as given; setDepartData
 * swaps in a new list and redraws.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evririx.qyoa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of SelectSignTypeDialog: one name (sign type or role) per row.
 */
public class SelectSignTypeAdapter extends BaseAdapter {
    /**
     * Empty at first, so getCount returns 0 before any data is set.
     */
    private List<String> mList = new ArrayList<>();
    private Context mContext;

    public SelectSignTypeAdapter(Context context) {
        mContext = context;
    }

    public void setDepartData(List<String> list) {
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
        // Row ids are simply positions; for example, the third string has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and its text is replaced below, so no stale value stays
        // visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bubble_select_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.bubbleItemText);
        text.setText(mList.get(position));
        return convertView;
    }
}

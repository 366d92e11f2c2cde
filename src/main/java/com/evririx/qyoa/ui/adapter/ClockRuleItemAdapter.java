/*
 * Supplies rule text rows for a ListView, one string per row. The location icon appears on every
 * row or on none, according to the flag fixed at construction. getView reuses a recycled row when
 * given one and reads its view references back from the row's tag instead of searching the layout
 * again.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evririx.qyoa.R;

import java.util.ArrayList;
import java.util.List;

public class ClockRuleItemAdapter extends BaseAdapter {

    private List<String> mList = new ArrayList();
    private Context mContext;
    private boolean isLocation;

    public ClockRuleItemAdapter(Context context, boolean isLocation) {
        this.mContext = context;
        this.isLocation = isLocation;
    }

    public void setData(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RuleHolder ruleHolder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // is stored as the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.clock_rule_item, null);
            ruleHolder = new RuleHolder();
            ruleHolder.rule = view.findViewById(R.id.ruleName);
            ruleHolder.locationIv = view.findViewById(R.id.locationIv);
            view.setTag(ruleHolder);
        } else {
            ruleHolder = (RuleHolder) view.getTag();
        }

        ruleHolder.rule.setText(mList.get(i));

        if (isLocation) {
            ruleHolder.locationIv.setVisibility(View.VISIBLE);
        } else {
            ruleHolder.locationIv.setVisibility(View.GONE);
        }

        return view;
    }

    class RuleHolder {
        TextView rule;
        ImageView locationIv;
    }


}
